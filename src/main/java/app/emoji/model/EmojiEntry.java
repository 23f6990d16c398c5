package app.emoji.model;

/**
 * Plain holder with public fields and matching accessors. The four-argument constructor leaves
 * altIconUri null until setAltIconUri is called.
 */
public class EmojiEntry {
    public long   eventType;
    public String iconUri;
    public String tag;
    public String altIconUri;
    public String name;

    public EmojiEntry(long eventType, String iconUri, String tag, String name) {
        this.eventType = eventType;
        this.iconUri = iconUri;
        this.tag = tag;
        this.name = name;
    }

    public static String charToString(char ch) {
        return Character.toString(ch);
    }

    /**
     * Same result as codePointToString.
     */
    public static String codePointToText(int codePoint) {
        return codePointToString(codePoint);
    }

    public static String codePointToString(int codePoint) {
        return 1 == Character.charCount(codePoint) ? String.valueOf((char) codePoint) : new String(Character.toChars(codePoint));
    }

    public String getAltIconUri() {
        return this.altIconUri;
    }

    public long getEventType() {
        return this.eventType;
    }

    public String getIconUri() {
        return this.iconUri;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return this.tag;
    }

    public void setEventType(long eventType) {
        this.eventType = eventType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    public void setIconUri(String uri) {
        this.iconUri = uri;
    }

    public void setAltIconUri(String uri) {
        this.altIconUri = uri;
    }


    public EmojiEntry() {
    }
}
