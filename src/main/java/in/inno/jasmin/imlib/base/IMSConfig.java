/*
 * Collects shared constants for the IM client: foreground and background app status codes, a
 * server id, and connect timeout and heartbeat interval defaults. It also holds reconnect and
 * resend limits, codes for reporting a message send to the server as successful (1) or failed (0),
 * and a maximum content length.
 */
package in.inno.jasmin.imlib.base;

public class IMSConfig {
    public static final int APP_STATUS_FOREGROUND = 0;
    public static final int APP_STATUS_BACKGROUND = -1;
    public static final String SERVER_ID = "10000";
    public static final int DEFAULT_CONNECT_TIMEOUT = 10_000;
    public static final int DEFAULT_HEARTBEAT_INTERVAL_FOREGROUND = 30_000;
    public static final int DEFAULT_HEARTBEAT_INTERVAL_BACKGROUND = 31_000;
    public static final int DEFAULT_RECONNECT_BASE_DELAY_TIME = 2;
    public static final int DEFAULT_RECONNECT_COUNT = 6;
    public static final int DEFAULT_RESEND_INTERVAL = 5000;
    public static final int DEFAULT_RESEND_COUNT = 4;
    public static final int DEFAULT_REPORT_SERVER_SEND_MSG_SUCCESSFUL = 1;
    public static final int DEFAULT_REPORT_SERVER_SEND_MSG_FAILURE = 0;
    /**
     * 64 * 1024 evaluates to 65,536.
     */
    public static final int MAX_CONTENT_LENGTH = 64 * 1024;
}
