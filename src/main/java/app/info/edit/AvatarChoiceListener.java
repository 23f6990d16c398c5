/*
 * Handles the choice made in the dialog that opens for an existing header photo. Option 0 starts
 * editing the avatar at the stored position, and option 1 removes that photo from the header
 * adapter. Before acting, either choice logs an analytics event tagged with the entry source and
 * marks the screen as changed. After a removal, an add item is appended when the list no longer
 * ends with one, and the adapter is told to redraw only in that case.
 */
package app.info.edit;

import app.analytics.AnalyticsManager;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.model.InfoEditHeaderBean;
import in.inno.jasmin.mvp.info.InfoEditActivity;

public class AvatarChoiceListener implements DialogFactory.ItemSelectListener {

    /**
     * The listener that opened the dialog; the activity is reached through it.
     */
    public final HeaderItemClickListener listener;
    /**
     * Adapter index of the tapped photo, used for both the edit and the removal.
     */
    public final int position;

    public AvatarChoiceListener(HeaderItemClickListener listener, int position){
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onItemSelected(int which) {
        String event = which == 0
                ? "infoedit_dialog_set_avatar_click_" + InfoEditActivity.getEntrySource(listener.activity)
                : "infoedit_dialog_del_photo_click_" + InfoEditActivity.getEntrySource(listener.activity);
        AnalyticsManager.getInstance().onEvent(event);

        // This runs before the branch, so any selection flags the form as changed, even one that
        // is neither 0 nor 1.
        InfoEditActivity.setChanged(listener.activity,true);

        if (which == 0){
            InfoEditActivity.editAvatar(listener.activity,position);
        } else if (which == 1){
            InfoEditActivity.getHeaderAdapter(listener.activity).remove(position);

            // Bring back the add slot if the last item is no longer one
            boolean displayAdd = !((InfoEditHeaderBean)InfoEditActivity.getHeaderAdapter(listener.activity)
                    .getItem(InfoEditActivity.getHeaderAdapter(listener.activity).getCount()-1)).isAdd;
            if (displayAdd){
                InfoEditHeaderBean addBean = new InfoEditHeaderBean();
                addBean.isAdd = true;
                InfoEditActivity.getHeaderAdapter(listener.activity).add(addBean);

                InfoEditActivity.getHeaderAdapter(listener.activity).notifyDataSetChanged();
            }
        }
    }

}
