package app.emoji.manager;

/**
 * Has no fields or behaviour beyond an empty constructor.
 */
public class EmojiPlaceholder {
    public EmojiPlaceholder() {
    }
}
