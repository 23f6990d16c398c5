/*
 * Removes characters from a string when their char value is in a lookup set that the static
 * initializer fills once. stripEmoji walks the char array and folds a high surrogate with the char
 * after it into one 16-bit value. It tests that value against emojiCodePoints and copies the
 * original chars only when the value is absent. The set is public and mutable, so values any
 * caller adds later through addCodePoint also affect later stripEmoji calls.
 */
package app.util;

import java.util.HashSet;
import java.util.Set;

public class EmojiFilter {

    /**
     * Holds char values, not full code points: every int added is cast to char, so only its low 16
     * bits are stored.
     */
    public static Set<Character> emojiCodePoints = new HashSet<>(1801);
    static {
        // Single values and inclusive ranges. For example, 8596 to 8601 adds six values.
        addCodePoint(emojiCodePoints, 127);
        addCodePoint(emojiCodePoints, 169);
        addCodePoint(emojiCodePoints, 174);
        addCodePoint(emojiCodePoints, 8205);
        addCodePoint(emojiCodePoints, 8252);
        addCodePoint(emojiCodePoints, 8265);
        addCodePoint(emojiCodePoints, 8419);
        addCodePoint(emojiCodePoints, 8482);
        addCodePoint(emojiCodePoints, 8505);
        addCodePointRange(emojiCodePoints, 8596, 8601);
        addCodePointRange(emojiCodePoints, 8617, 8618);
        addCodePointRange(emojiCodePoints, 8986, 8987);
        addCodePoint(emojiCodePoints, 9000);
        addCodePoint(emojiCodePoints, 9096);
        addCodePoint(emojiCodePoints, 9167);
        addCodePointRange(emojiCodePoints, 9193, 9203);
        addCodePointRange(emojiCodePoints, 9208, 9210);
        addCodePoint(emojiCodePoints, 9410);
        addCodePointRange(emojiCodePoints, 9642, 9643);
        addCodePoint(emojiCodePoints, 9654);
        addCodePoint(emojiCodePoints, 9664);
        addCodePointRange(emojiCodePoints, 9723, 9726);
        addCodePointRange(emojiCodePoints, 9728, 9733);
        addCodePointRange(emojiCodePoints, 9735, 9746);
        addCodePointRange(emojiCodePoints, 9748, 9861);
        addCodePointRange(emojiCodePoints, 9872, 9989);
        addCodePointRange(emojiCodePoints, 9992, 10002);
        addCodePoint(emojiCodePoints, 10004);
        addCodePoint(emojiCodePoints, 10006);
        addCodePoint(emojiCodePoints, 10013);
        addCodePoint(emojiCodePoints, 10017);
        addCodePoint(emojiCodePoints, 10024);
        addCodePointRange(emojiCodePoints, 10035, 10036);
        addCodePoint(emojiCodePoints, 10052);
        addCodePoint(emojiCodePoints, 10055);
        addCodePoint(emojiCodePoints, 10060);
        addCodePoint(emojiCodePoints, 10062);
        addCodePointRange(emojiCodePoints, 10067, 10069);
        addCodePoint(emojiCodePoints, 10071);
        addCodePointRange(emojiCodePoints, 10083, 10087);
        addCodePointRange(emojiCodePoints, 10133, 10135);
        addCodePoint(emojiCodePoints, 10145);
        addCodePoint(emojiCodePoints, 10160);
        addCodePoint(emojiCodePoints, 10175);
        addCodePointRange(emojiCodePoints, 10548, 10549);
        addCodePointRange(emojiCodePoints, 11013, 11015);
        addCodePointRange(emojiCodePoints, 11035, 11036);
        addCodePoint(emojiCodePoints, 11088);
        addCodePoint(emojiCodePoints, 11093);
        addCodePoint(emojiCodePoints, 12336);
        addCodePoint(emojiCodePoints, 12349);
        addCodePoint(emojiCodePoints, 12951);
        addCodePoint(emojiCodePoints, 12953);
        addCodePointRange(emojiCodePoints, 61440, 61483);
        addCodePointRange(emojiCodePoints, 61488, 61587);
        addCodePointRange(emojiCodePoints, 61600, 61614);
        addCodePointRange(emojiCodePoints, 61617, 61631);
        addCodePointRange(emojiCodePoints, 61633, 61647);
        addCodePointRange(emojiCodePoints, 61649, 61685);
        addCodePoint(emojiCodePoints, 61743);
        addCodePointRange(emojiCodePoints, 61808, 61809);
        addCodePointRange(emojiCodePoints, 61822, 61823);
        addCodePoint(emojiCodePoints, 61838);
        addCodePointRange(emojiCodePoints, 61841, 61850);
        addCodePointRange(emojiCodePoints, 61926, 61951);
        addCodePointRange(emojiCodePoints, 61953, 61954);
        addCodePoint(emojiCodePoints, 61978);
        addCodePoint(emojiCodePoints, 61999);
        addCodePointRange(emojiCodePoints, 62002, 62010);
        addCodePointRange(emojiCodePoints, 62032, 62033);
        addCodePointRange(emojiCodePoints, 62048, 62053);
        addCodePointRange(emojiCodePoints, 62208, 62781);
        addCodePointRange(emojiCodePoints, 62790, 63055);
        addCodePointRange(emojiCodePoints, 63104, 63188);
        addCodePointRange(emojiCodePoints, 63200, 63212);
        addCodePointRange(emojiCodePoints, 63216, 63225);
        addCodePointRange(emojiCodePoints, 63445, 63448);
        addCodePointRange(emojiCodePoints, 63760, 63802);
        addCodePointRange(emojiCodePoints, 63804, 63806);
        addCodePointRange(emojiCodePoints, 63808, 63813);
        addCodePointRange(emojiCodePoints, 63815, 63856);
        addCodePointRange(emojiCodePoints, 63859, 63862);
        addCodePoint(emojiCodePoints, 63866);
        addCodePointRange(emojiCodePoints, 63868, 63906);
        addCodePointRange(emojiCodePoints, 63920, 63929);
        addCodePointRange(emojiCodePoints, 63936, 63938);
        addCodePointRange(emojiCodePoints, 63952, 63999);
        addCodePointRange(emojiCodePoints, 64096, 64109);
        addCodePointRange(emojiCodePoints, 65038, 65039);
    }

    /**
     * Does nothing when the set is null. The cast keeps the low 16 bits, so an int above 65535 is
     * stored as a smaller char value.
     */
    public static void addCodePoint(Set<Character> codePoints, int point) {
        if (null == codePoints) {
            return;
        }
        codePoints.add((char) point);
    }

    /**
     * Both ends are inclusive. When begin is greater than end, nothing is added.
     */
    public static void addCodePointRange(Set<Character> codePoints, int begin, int end) {
        if (null == codePoints) {
            return;
        }
        for (int point = begin; point <= end; point++) {
            addCodePoint(codePoints, point);
        }
    }

    /**
     * text must not be null because toCharArray is called on it directly. An empty string returns
     * an empty string.
     */
    public static String stripEmoji(String text) {
        StringBuilder out = new StringBuilder();

        char[] chars = text.toCharArray();

        final int length = chars.length;
        int i = 0;
        while (i < length) {
            // start marks where the current unit begins, so a two-char pair is copied or dropped
            // as one.
            int start = i;
            char c;
            char codepoint = chars[i];
            // A high surrogate is combined only when another char follows it. A high surrogate at
            // the very end is tested alone, and since its own value is not in the set, it is kept.
            if (codepoint >= 0xD800 && codepoint <= 0xDBFF && i + 1 < length) {
                char lowSurrogate = chars[i + 1];
                // The sum is the supplementary code point, and the cast keeps its low 16 bits.
                // Example: 0xD83D then 0xDE00 gives 0x10000 + 0x3D*0x400 + 0x200 = 0x1F600, which
                // is cast to 0xF600 (62976). That value falls in the 62790 to 63055 range, so both
                // chars are dropped.
                c = (char) (0x10000 + (codepoint-0xD800)*0x400 + (lowSurrogate - 0xDC00));
                // Steps onto the low surrogate here, and the ++i at the end of the loop moves past
                // it.
                ++i;
            } else {
                c = codepoint;
            }

            if (!emojiCodePoints.contains(c)) {
                // keep both halves of a surrogate pair
                out.append(chars, start, i - start + 1);
            }
            ++i;
        }
        return out.toString();
    }
}
