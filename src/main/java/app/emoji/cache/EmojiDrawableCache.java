package app.emoji.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.core.content.ContextCompat;

import app.emoji.loader.EmojiLoader;

/**
 * Emoji drawables by icon uri. The decoded image is kept once per uri, and every call returns a
 * fresh drawable from it, so spans can set their own bounds. A uri is "drawable://<name>" for an
 * app drawable, or a file path.
 */
public class EmojiDrawableCache {

    public static EmojiDrawableCache instance;

    public final Context context;
    public final LruCache<String, Drawable.ConstantState> cache = new LruCache<String, Drawable.ConstantState>(100);

    public EmojiDrawableCache(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context, not the caller's.
     */
    public static EmojiDrawableCache getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiDrawableCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Null when the uri names no drawable or no readable file.
     */
    public Drawable getDrawable(String iconUri) {
        Drawable.ConstantState state = cache.get(iconUri);
        if (state != null) {
            return state.newDrawable(context.getResources());
        }
        Drawable drawable = load(iconUri);
        if (drawable == null) {
            return null;
        }
        state = drawable.getConstantState();
        if (state == null) {
            return drawable;
        }
        cache.put(iconUri, state);
        return state.newDrawable(context.getResources());
    }

    public final Drawable load(String iconUri) {
        if (iconUri == null) {
            return null;
        }
        if (iconUri.startsWith(EmojiLoader.DRAWABLE_SCHEME)) {
            String name = iconUri.substring(EmojiLoader.DRAWABLE_SCHEME.length());
            Resources resources = context.getResources();
            int id = resources.getIdentifier(name, "drawable", context.getPackageName());
            return id == 0 ? null : ContextCompat.getDrawable(context, id);
        }
        return Drawable.createFromPath(iconUri);
    }
}
