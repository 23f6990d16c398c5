package app.glide;

/**
 * Fixed settings of the app: the built-in IM address, the default birthday and the deep-link
 * prefix that in-app web pages use to open screens.
 */
public class AppConfig {

    /**
     * IM server as "host:port". It is used when the server's check_update list is empty, and
     * UserManager reconnects whenever a listed address differs from it. It points at this machine;
     * the port is the setting jasmin.im.port (system property, default 8090), the one the
     * replacement IM server (stubs/replacement/im) listens on.
     */
    public static String socketHost = "127.0.0.1:" + Integer.getInteger("jasmin.im.port", 8090);

    /**
     * Default birthday as {year, month, day}, used until the user stores one under "birthday".
     */
    public static final int[] DEFAULT_BIRTHDAY = new int[]{1995, 1, 1};

    /**
     * The same default birthday as the profile editor reads it and its date picker stores it: the
     * month counted from 0, as Calendar.MONTH counts it.
     */
    public static final int[] version = new int[]{1995, 0, 1};

    /**
     * Links in a WebActivity page that start with this prefix open a screen of the app;
     * RouteUtils reads the screen from the path after it, e.g. "app://link/main/rank?type=2".
     */
    public static String sDeepLinkPrefix = "app://link/";
}
