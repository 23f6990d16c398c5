/*
 * Single entry point for loading the image an ImageRequest describes, given an Android Context.
 */
package app.image;

import android.content.Context;

public interface ImageLoader {
    void load(Context context, ImageRequest imageRequest);
}
