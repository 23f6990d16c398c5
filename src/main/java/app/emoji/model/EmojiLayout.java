package app.emoji.model;

import java.util.List;

/**
 * Fields are public and also have accessors. Only the ten-argument constructor sets every field.
 */
public class EmojiLayout {

    public List<EmojiEntry> entries;
    public boolean enabled;
    public int itemPadding;
    public int line;
    public String name;
    public int row;
    public boolean selectable;
    /**
     * Horizontal spacing. Its unit is whatever the caller passes, because nothing here converts
     * it.
     */
    public int horizontalSpacing; // 水平间距
    public int verticalSpacing; // 垂直间距
    public String iconUri;

    public EmojiLayout() {
    }

    public List<EmojiEntry> getEntries() {
        return this.entries;
    }

    public int getItemPadding() {
        return this.itemPadding;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public int getHorizontalSpacing() {
        return this.horizontalSpacing;
    }

    public String getIconUri() {
        return this.iconUri;
    }

    public int getLine() {
        return this.line;
    }


    public String getName() {
        return this.name;
    }

    public int getRow() {
        return this.row;
    }

    public int getVerticalSpacing() {
        return this.verticalSpacing;
    }

    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setLine(int line) {
        this.line = line;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }


    public void setEntries(List<EmojiEntry> entries) {
        this.entries = entries;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    /**
     * Leaves entries null, iconUri null, both flags false and padding and spacings 0.
     */
    public EmojiLayout(String name, int line, int row) {
        this.name = name;
        this.line = line;
        this.row = row;
    }

    /**
     * Stores the entries list by reference, so later changes to the caller's list show here.
     */
    public EmojiLayout(String name,
                       int line,
                       int row,
                       String iconUri,
                       boolean selectable,
                       boolean enabled,
                       int itemPadding,
                       int horizontalSpacing,
                       int verticalSpacing,
                       List<EmojiEntry> entries) {
        this.name = name;
        this.line = line;
        this.row = row;
        this.iconUri = iconUri;
        this.selectable = selectable;
        this.itemPadding = itemPadding;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.entries = entries;
        this.enabled = enabled;
    }

}
