/*
 * Reacts to taps on the header photo list by checking the tapped adapter item. Tapping the add
 * item logs an event, starts adding an avatar (passing whether the entry source is 1) and shows
 * the photo source options. Tapping a photo logs a different event and opens a two-option dialog,
 * handled by AvatarChoiceListener with the same position. That dialog is skipped when the tapped
 * photo is flagged as head and the list holds exactly two items.
 */
package app.info.edit;

import android.view.View;

import app.analytics.AnalyticsManager;
import app.ui.dialog.DialogFactory;
import app.ui.widget.list.base.BannerAdapter;

import in.inno.jasmin.model.InfoEditHeaderBean;
import in.inno.jasmin.mvp.info.InfoEditActivity;

public class HeaderItemClickListener implements BannerAdapter.BannerClickListener {
    /**
     * AvatarChoiceListener reaches the activity through this field.
     */
    public final InfoEditActivity activity;

    public HeaderItemClickListener(InfoEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        boolean isAdd = ((InfoEditHeaderBean)InfoEditActivity.getHeaderAdapter(activity).getItem(position)).isAdd;
        if (isAdd) {
            AnalyticsManager.getInstance().onEvent("infoedit_add_click_" + InfoEditActivity.getEntrySource(activity));
            InfoEditActivity.startAddAvatar(this.activity,InfoEditActivity.getEntrySource(activity) == 1);
            InfoEditActivity.showAvatarOptions(this.activity);
        } else {
            AnalyticsManager.getInstance().onEvent("infoedit_avatar_list_click_" + InfoEditActivity.getEntrySource(activity));
            InfoEditHeaderBean itemBean = (InfoEditHeaderBean)InfoEditActivity.getHeaderAdapter(activity).getItems().get(position);
            // Only the head photo and the add slot are left
            boolean shouldNotEdit = itemBean.isHead && InfoEditActivity.getHeaderAdapter(activity).getItems().size() == 2;
            if (shouldNotEdit){
                return;
            }
            DialogFactory.showSingleChoiceDialog(this.activity,
                    new String[]{
                            activity.getResources().getString(2131755413),
                            activity.getResources().getString(2131755412)
                    },
                    new AvatarChoiceListener(this, position));
        }
    }
}
