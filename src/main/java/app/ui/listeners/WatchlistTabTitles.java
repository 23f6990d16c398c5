/*
 * Builds the watchlist tab titles as a two-item list of string resources, in the order the tabs
 * appear.
 */
package app.ui.listeners;

import in.inno.jasmin.R;
import in.inno.jasmin.ui.act.WatchlistActivity;

import java.util.ArrayList;

public class WatchlistTabTitles extends ArrayList<String> {

    public WatchlistTabTitles(WatchlistActivity activity) {
        super();
        this.add(activity.getString(R.string.maintabstipetwo));
        this.add(activity.getString(R.string.maintabstipethree));
    }
}
