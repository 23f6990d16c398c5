package app.videocall.gift.cache;

import java.io.File;

import in.inno.jasmin.core.App;

/**
 * Where downloaded gifts live. Each gift has its own folder baseDir/<gift id>/ holding the
 * downloaded <id>.gift archive and what it unpacks to: its images, the count digits <n>.png
 * (10 is the multiply sign) and, for named gifts, a <gname> entry. Clearing the cache deletes
 * CACHE_DIR, which holds them all.
 */
public class CachePaths {

    public static String CACHE_DIR = App.getInstance().getFilesDir().getAbsolutePath() + File.separator + "gift";

    /**
     * CACHE_DIR with a trailing separator, so a gift id can be appended directly.
     */
    public static String baseDir = CACHE_DIR + File.separator;

    /**
     * Default count digits, used while a gift's own are not downloaded.
     */
    public static final String DEFAULT_DIGIT_DIR = "file:///android_asset/gift/";

    public static String giftDir(int rid, String gname) {
        return baseDir + rid + File.separator + gname;
    }

    public static String getGiftPath(int giftId, String gname) {
        return giftDir(giftId, gname);
    }

    public static boolean isGiftCached(int giftId) {
        return new File(baseDir + giftId).exists();
    }

    public static String getGiftImagePath(int giftId, int number) {
        return baseDir + giftId + File.separator + number + ".png";
    }

    public static String getGiftDigitPath(int giftId, int number) {
        return getGiftImagePath(giftId, number);
    }

    public static String getDefaultImagePath(int number) {
        return DEFAULT_DIGIT_DIR + number + ".png";
    }

    public static String getDefaultDigitPath(int number) {
        return getDefaultImagePath(number);
    }
}
