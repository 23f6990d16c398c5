/*
 * Link-click listener for a money-detail row that, on each link click, registers the row's
 * fl_money view with the holder's child-click handling.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import in.inno.jasmin.R;
import in.inno.jasmin.ui.adapter.MoneyDetailAdapter;
import in.inno.jasmin.widgets.AutoLinkStyleTextView;

public class MoneyDetailClickListener implements AutoLinkStyleTextView.OnLinkClickListener {

    public final BaseViewHolder helper;
    public final MoneyDetailAdapter adapter;

    public MoneyDetailClickListener(MoneyDetailAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick() {
        // Registration happens when a link is clicked, not when the row is bound, so fl_money is
        // hooked up only after the first link click.
        this.helper.addOnClickListener(R.id.fl_money);
    }
}
