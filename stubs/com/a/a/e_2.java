// Stand-in for the image loader: reads the image at a Uri through the ContentResolver, decodes it
// with the framework, applies the transformations and sets it on the ImageView, all at once on the
// calling thread. An image that can't be read leaves the view as it was.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.a.a.d.g;

import java.io.IOException;
import java.io.InputStream;

public class e_2 {
    private final Context context;
    private Uri uri;
    private g[] transformations = new g[0];

    private e_2(Context context) {
        this.context = context;
    }

    public static e_2 b(Context context) {
        return new e_2(context);
    }

    public e_2 a(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** Asks for a plain bitmap, which is all this loader makes. */
    public e_2 a() {
        return this;
    }

    /** Asks to skip the memory cache; this loader has none, so every load reads the Uri. */
    public e_2 a(boolean skipMemoryCache) {
        return this;
    }

    public e_2 a(g[] transformations) {
        this.transformations = transformations;
        return this;
    }

    public void a(ImageView view) {
        if (uri == null) {
            return;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return;
            }
            for (g transformation : transformations) {
                bitmap = transformation.a(bitmap);
            }
            view.setImageBitmap(bitmap);
        } catch (IOException | SecurityException e) {
            Log.w("e_2", "Cannot load " + uri, e);
        }
    }
}
