/*
 * Holds a list of gifts, each with gid, gname, gicon and a number.
 */
package in.inno.jasmin.model.response;

import java.util.List;

public class HomePageGiftResponse {

    public List<HomePageGiftBean> list;

    public class HomePageGiftBean {

        public String gid;
        public String gname;
        public String gicon;
        public int number;
    }
}
