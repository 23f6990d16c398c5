/*
 * Holds day and week income rows, a big-gift list and a time string. getDay and getWeek turn raw
 * Detail rows into IncomeItem rows once and cache them. The total methods then sum the gold values
 * of those cached rows.
 */
package in.inno.jasmin.model.response;

import in.inno.jasmin.model.GiftSystemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostIncomeResponse implements Serializable {

    public List<Detail> day_list_res;
    public List<Detail> week_list_res;

    public ArrayList<IncomeItem> incomeItemsDay;
    public ArrayList<IncomeItem> incomeItemsWeek;
    public ArrayList<GiftSystemBean> big_gift_list;

    public String time;

    /**
     * Copies each row's act_title to title and its total to gold. The list is built once, so later
     * edits to day_list_res are not seen. Null or empty input yields null, not an empty list.
     */
    public List<IncomeItem> getDay() {
        if (null != incomeItemsDay) return incomeItemsDay;

        if (null != day_list_res && !day_list_res.isEmpty()) {
            incomeItemsDay = new ArrayList<>(day_list_res.size());
            for (Detail detail : day_list_res) {
                IncomeItem incomeItem = new IncomeItem();
                incomeItem.title = detail.act_title;
                incomeItem.gold = detail.total;
                incomeItemsDay.add(incomeItem);
            }
        }
        return incomeItemsDay;
    }

    /**
     * Builds the day list if needed, then sums gold; rows with totals 30 and 12 give 42, and no
     * rows give 0.
     */
    public int getDayTotal() {
        if (incomeItemsDay == null) {
            getDay();
        }
        if (incomeItemsDay == null) return 0;
        int ret = 0;
        for (IncomeItem item : incomeItemsDay) {
            ret += item.gold;
        }
        return ret;
    }

    /**
     * Same conversion and caching as getDay, applied to week_list_res.
     */
    public List<IncomeItem> getWeek() {
        if (null != incomeItemsWeek) return incomeItemsWeek;

        if (null != week_list_res && !week_list_res.isEmpty()) {
            incomeItemsWeek = new ArrayList<>(week_list_res.size());
            for (Detail detail : week_list_res) {
                IncomeItem incomeItem = new IncomeItem();
                incomeItem.title = detail.act_title;
                incomeItem.gold = detail.total;
                incomeItemsWeek.add(incomeItem);
            }
        }
        return incomeItemsWeek;
    }

    public int getWeekTotal() {
        if (incomeItemsWeek == null) {
            getWeek();
        }
        if (incomeItemsWeek == null) return 0;
        int ret = 0;
        for (IncomeItem item : incomeItemsWeek) {
            ret += item.gold;
        }
        return ret;
    }

    public class Detail implements Serializable {
        public int act_type;
        public String act_title;
        public int action;
        public int total;
    }

    public static class IncomeItem implements Serializable {
        public String icon;
        public String title;
        public int gold;
        public int type;

        public IncomeItem() {
        }

        /**
         * Builds a row directly, with icon and type left at their defaults.
         */
        public IncomeItem(String title, int gold) {
            this.title = title;
            this.gold = gold;
        }
    }

}
