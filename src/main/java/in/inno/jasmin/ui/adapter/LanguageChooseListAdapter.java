/*
 * Shows a language list in three row layouts and tracks one selected row by adapter position.
 * Title and selectable rows both go through convertSelectable. Bilingual rows use
 * convertBilingual, which splits the name into a parenthesized title and the remaining subtitle. A
 * click calls setSelectedPosition, which rebinds every row. The row bound at selectedPosition is
 * highlighted and reports its code and name to the listener, so the listener fires on each rebind
 * of that row, not only on the click.
 */
package in.inno.jasmin.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ViewUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.LanguageListResponse;

import java.util.List;

public class LanguageChooseListAdapter extends BaseMultiItemQuickAdapter<LanguageListResponse.LanguageInfo, BaseViewHolder> {
    /**
     * -1 means nothing is selected, so no row matches and the listener is not called.
     */
    public int selectedPosition = -1;
    public OnLanguageSelectedListener listener;

    public LanguageChooseListAdapter(List<LanguageListResponse.LanguageInfo> data, Context mContext, OnLanguageSelectedListener listener) {
        super(data);
        addItemType(0, R.layout.recyclerview_languate_item_type_title);
        addItemType(2, R.layout.recyclerview_languate_item_type_selectable);
        addItemType(1, R.layout.recyclerview_languate_item_type_bilingual);
        // mContext is assigned because the bind code reads it. listener is called without a null
        // check, so it must not be null.
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, LanguageListResponse.LanguageInfo item) {
        int viewType = helper.getItemViewType();
        switch (viewType) {
            // Type 0 rows are bound the same way as selectable rows, so the title layout is
            // expected to contain language_name and layout_name.
            case 0:
            case 2:
                convertSelectable(helper, item);
                break;

            case 1:
                convertBilingual(helper, item);
                break;
        }
    }

    public final void convertSelectable(BaseViewHolder helper, LanguageListResponse.LanguageInfo item) {
        helper.setText(R.id.language_name, item.languageName);

        final int position = helper.getAdapterPosition();
        if (position == selectedPosition) {
            ViewUtils.setBackgroundResource(helper.getView(R.id.layout_name), R.drawable.selected_button_bg);
            listener.onLanguageSelected(item.languageCode, item.languageName);
        } else {
            ViewUtils.setBackgroundResource(helper.getView(R.id.layout_name), R.drawable.voice_short_text);
        }
        // The position is captured at bind time, and the click uses that stored value.
        helper.itemView.setOnClickListener(v -> setSelectedPosition(position));
    }

    public void setSelectedPosition(int position) {

        // Clicking the already selected row returns early, so it neither deselects the row nor
        // refreshes the list.
        if (selectedPosition == position) {
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns the text between the first '(' and the first ')'; for example, 'Español (Spanish)'
     * gives 'Spanish'. With no parentheses, a ')' before the '(', or an empty '()', the whole name
     * is returned.
     */
    public final String extractParenthesized(String languageName) {
        int start = languageName.indexOf("(");
        int end = languageName.indexOf(")");

        if (start == -1 || end == -1 || start > end) {
            return languageName;
        }

        String parenthesized = languageName.substring(start + 1, end);
        if (TextUtils.isEmpty(parenthesized)) {
            return languageName;
        }

        return parenthesized;
    }

    public final void convertBilingual(BaseViewHolder helper, LanguageListResponse.LanguageInfo item) {
        String target = extractParenthesized(item.languageName);
        // With 'Español (Spanish)', the title is 'Spanish' and the trimmed subtitle is 'Español'.
        // A name without a usable parenthesized part shows the full name on both lines.
        String nonTarget = item.languageName.replace("(" + target + ")", "");

        ViewUtils.setText(helper.getView(R.id.title), target.trim());
        ViewUtils.setText(helper.getView(R.id.sub_title), nonTarget.trim());

        ViewUtils.setImageUrl((ImageView) helper.getView(R.id.background), item.background);

        final int position = helper.getAdapterPosition();
        if (position == selectedPosition) {
            ViewUtils.setVisibility(helper.getView(R.id.selected_box), View.VISIBLE);
            listener.onLanguageSelected(item.languageCode, item.languageName);
        } else {
            ViewUtils.setVisibility(helper.getView(R.id.selected_box), View.GONE);
        }
        helper.itemView.setOnClickListener(v -> {
            setSelectedPosition(position);
        });
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(String languageCode, String languageName);
    }
}
