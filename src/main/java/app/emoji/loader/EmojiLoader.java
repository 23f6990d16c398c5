package app.emoji.loader;

import android.content.Context;

import app.emoji.manager.EmojiTable;
import app.emoji.model.EmojiEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the emoji entries from EmojiTable. Each row "emoji_0x1f604.png,<emoji>" gives an entry
 * named "emoji_0x1f604" whose icon is the drawable of that name ("drawable://emoji_0x1f604") and
 * whose tag is the emoji text itself.
 */
public class EmojiLoader {

    public static final String DRAWABLE_SCHEME = "drawable://";

    public final Context context;
    /**
     * The last loaded list, kept until cleanup.
     */
    public List<EmojiEntry> loaded;

    public EmojiLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns a new list on every call, in the table's order.
     */
    public List<EmojiEntry> loadEmojis() {
        List<EmojiEntry> entries = new ArrayList<EmojiEntry>();
        for (String row : EmojiTable.ENTRIES) {
            int comma = row.indexOf(',');
            String file = row.substring(0, comma);
            String tag = row.substring(comma + 1);
            // "emoji_0x1f604.png" -> "emoji_0x1f604"
            int dot = file.lastIndexOf('.');
            String name = dot > 0 ? file.substring(0, dot) : file;
            entries.add(new EmojiEntry(0L, DRAWABLE_SCHEME + name, tag, name));
        }
        loaded = entries;
        return entries;
    }

    /**
     * Drops the loader's own reference; a list already returned stays as it is.
     */
    public void cleanup() {
        loaded = null;
    }
}
