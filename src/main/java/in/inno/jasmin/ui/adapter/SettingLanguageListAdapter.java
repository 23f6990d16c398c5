/*
 * Shows a list of languages and tracks one selected row by adapter position. A click stores the
 * position and rebinds every row, and binding the selected row is what reports its code and name
 * to the listener, so the listener fires on each rebind of that row, not only on the click.
 */
package in.inno.jasmin.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ViewUtils;

import in.inno.jasmin.model.response.SettingLanguageBean;

import java.util.List;

public class SettingLanguageListAdapter extends BaseQuickAdapter<SettingLanguageBean, BaseViewHolder> {

    /**
     * -1 means no selection, so no row gets the selected background and the listener is not
     * called.
     */
    public int selectedPosition = -1;

    public OnLanguageSelectedListener listener;

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(String languageCode, String languageName);
    }

    public SettingLanguageListAdapter(List<SettingLanguageBean> data, Context context, OnLanguageSelectedListener listener) {
        super(2131493104, data);
        mContext = context;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, SettingLanguageBean item) {
        holder.setText(2131296814, item.languageName);
        // The position is captured at bind time and used by the click lambda, so it depends on the
        // full rebind in selectItem to stay current.
        int position = holder.getAdapterPosition();
        if (position == selectedPosition) {
            ViewUtils.setBackgroundResource(holder.getView(2131297038), 2131231296);
            // the selected row reports its language to the listener
            listener.onLanguageSelected(item.languageCode, item.languageName);
        } else {
            ViewUtils.setBackgroundResource(holder.getView(2131297038), 2131231295);
        }
        holder.itemView.setOnClickListener(v -> selectItem(position));
    }

    public void selectItem(int position) {
        // Clicking the row that is already selected returns early, so there is no rebind and no
        // second listener call.
        if (selectedPosition == position) return;
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
