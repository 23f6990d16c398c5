/*
 * Holds notification settings as int switches; live starts at 1 and the others at 0 until Gson
 * fills them.
 */
package in.inno.jasmin.model.response;

import java.io.Serializable;

public class NotiOptionsResponse {
    public Settings setting;

    public static class Settings implements Serializable  {
        public int follow;
        public int live = 1;
        public int comments;
        public int message;
        public int misscall;
        public int vibrator;
        public int vlog;
    }
}
