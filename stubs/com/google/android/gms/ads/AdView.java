// Stand-in for the ads banner view: an empty view usable in a layout; loading fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad for the request; there is no ad server, so it is only logged. */
    public void a(c_2 request) {
        Log.i("AdView", "load " + request);
    }
}
