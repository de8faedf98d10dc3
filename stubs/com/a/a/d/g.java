// Stand-in for the image loader's bitmap transformation.
package com.a.a.d;

import android.graphics.Bitmap;

public interface g {
    Bitmap a(Bitmap source);
}
