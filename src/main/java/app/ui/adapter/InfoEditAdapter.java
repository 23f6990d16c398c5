/*
 * Supplies InfoEditHeaderBean items to the BannerAdapter base. The base calls onCreateItemHolder,
 * which returns an InfoEditHeaderHolder whatever viewType is requested.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.profile.edit.InfoEditHeaderHolder;
import app.ui.widget.list.base.BannerAdapter;
import app.ui.widget.list.base.ItemHolder;

import in.inno.jasmin.model.InfoEditHeaderBean;

public class InfoEditAdapter extends BannerAdapter<InfoEditHeaderBean> {

    public InfoEditAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder kind, built from the parent.
        return new InfoEditHeaderHolder(parent);
    }
}
