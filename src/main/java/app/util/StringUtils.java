package app.util;

/**
 * Text checks done before a message goes to the translator: emoji carry no words, so a message
 * made only of emoji and blanks has nothing to translate.
 */
public class StringUtils {

    /**
     * Drops the emoji (EmojiFilter's set) and trims the blanks at both ends. Example: "  hi 😀 "
     * gives "hi", and "😀😀" gives "". A null text gives "".
     */
    public static String filterText(String text) {
        if (text == null) {
            return "";
        }
        return EmojiFilter.stripEmoji(text).trim();
    }

    /**
     * Same result as filterText.
     */
    public static String normalizeText(String text) {
        return filterText(text);
    }
}
