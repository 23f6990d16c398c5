/*
 * Holds a gift list and the beans and gold balances, plus nextUrl.
 */
package in.inno.jasmin.model.response;

import in.inno.jasmin.model.GiftSystemBean;

import java.util.List;

public class GiftSystemResponse {

    public int beans;
    public int gold;
    public String nextUrl;
    public List<GiftSystemBean> list;

    /**
     * Quotes nextUrl and prints list through each element's own toString, for logging.
     */
    @Override
    public String toString() {
        return "GiftSystem{" +
                "beans=" + beans +
                ", gold=" + gold +
                ", nextUrl='" + nextUrl + '\'' +
                ", list=" + list +
                '}';
    }
}
