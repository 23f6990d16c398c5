/*
 * Lazily created shared ImageLoader that hands every load to a GlideImageLoader. The one exception
 * is a load whose Context is an already destroyed Activity: it returns without doing anything,
 * since Glide rejects loads for a destroyed Activity.
 */
package app.image;

import android.app.Activity;
import android.content.Context;

public class ImageLoaderProxy implements ImageLoader {
    public ImageLoader delegate;
    public static volatile ImageLoaderProxy INSTANCE;

    public ImageLoaderProxy() {
        delegate = new GlideImageLoader();
    }

    public static ImageLoaderProxy getInstance() {
        // Double-checked locking: because INSTANCE is volatile, a thread that sees it non-null
        // outside the lock also sees the fully built object.
        if (INSTANCE == null) {
            synchronized (ImageLoaderProxy.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ImageLoaderProxy();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void load(Context context, ImageRequest imageRequest) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        delegate.load(context, imageRequest);
    }
}
