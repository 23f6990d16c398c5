package app.emoji.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import androidx.annotation.NonNull;

import app.emoji.cache.EmojiDrawableCache;
import app.emoji.loader.EmojiLoader;
import app.emoji.model.EmojiEntry;
import app.emoji.span.EmojiSpan;

import java.util.ArrayList;
import java.util.List;

public class EmojiManager {

    public Context mContext;
    /**
     * Holds the application context rather than the caller's context, so an Activity is not kept
     * alive by this static instance.
     */
    public static EmojiManager instance;
    public List<EmojiEntry> emojis = new ArrayList<EmojiEntry>();

    public EmojiLoader loader = null;
    public EmojiManager(Context context) {
        mContext = context;
        loader = new EmojiLoader(context);
    }
    public static EmojiManager getInstance(@NonNull final Context context) {
        if (instance == null) {
            instance = new EmojiManager(context.getApplicationContext());
        }
        return instance;
    }

    public EmojiLoader getLoader() {
        if (loader == null) {
            loader = new EmojiLoader(mContext);
        }
        return loader;
    }

    public List<EmojiEntry> getEntries() {
        // Reads the loaded list before cleanup runs on the loader.
        emojis =  loader.loadEmojis();
        loader.cleanup();
        return emojis;
    }

    // Marks every occurrence of each emoji tag at or after start with an image span
    public void addEmojiSpans(String text, final Spannable spannable, int start, int iconSize) {
        // emojis starts as an empty list, not null, so this load also runs while the list is
        // still empty.
        if (emojis == null || emojis.isEmpty()) {
            emojis = loader.loadEmojis();
            loader.cleanup();
        }

        if (text.length() <= 0) {
            return;
        }
        for (EmojiEntry emoji : emojis) {
            String tag = emoji.getTag();
            int tagLength = tag.length();
            int searchStart = start;
            // A negative start skips the search entirely.
            while (searchStart >= 0) {
                int tagIndex = text.indexOf(tag, searchStart);
                if (tagIndex < 0) {
                    break;
                }
                // Each match gets its own span, using a square bounds of iconSize by iconSize.
                Drawable drawable = EmojiDrawableCache.getInstance(mContext).getDrawable(emoji.getIconUri());
                drawable.setBounds(0, 0, iconSize, iconSize);
                EmojiSpan span = new EmojiSpan(drawable);
                // Resuming after the whole tag keeps matches from overlapping. For example, a tag
                // of length 2 found at 5 spans 5..7, and the next search begins at 7.
                searchStart = tagIndex + tagLength;
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
                spannable.setSpan(span, tagIndex, searchStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }
}
