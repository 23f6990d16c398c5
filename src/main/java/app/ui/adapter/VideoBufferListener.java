/*
 * Watches playback progress of a list item's video and reacts only once the player's buffer point
 * exceeds 40. For an item whose canPlay flag is still false, it resets and restarts playback, then
 * sets the flag. After that, progress between 1 and 7 percent shows the tip label and stops
 * big_eyes_view1 from drawing. The flag lives on the item's data object, not in this listener.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.video.EmptyControlVideo;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.ui.adapter.HotUserListAdapter;

public class VideoBufferListener implements GSYVideoProgressListener {

    public final HotUserListAdapter adapter;

    public final EmptyControlVideo videoView;

    public final UserListResponse.SingleChatBean data;

    public final BaseViewHolder helper;

    public VideoBufferListener(HotUserListAdapter adapter, EmptyControlVideo videoView, UserListResponse.SingleChatBean data, BaseViewHolder helper) {
        this.adapter = adapter;
        this.videoView = videoView;
        this.data = data;
        this.helper = helper;
    }

    @Override
    public void onProgress(int percent, int curPos, int secondaryProgress, int totalProgress) {
        if (videoView.getCurrentPlayer().getBuffterPoint() > 40) {
            // The restart happens once per data object, because canPlay is set right after it.
            if (!data.canPlay) {
                videoView.getCurrentPlayer().onVideoReset();
                videoView.getCurrentPlayer().startPlayLogic();
                data.canPlay = true;
            } else {
                // For example, percent 5 shows the tip, while 0 or 8 leave both views untouched.
                if (percent > 0 && percent < 8) {
                    helper.setVisible(R.id.tip_label_id, true);
                    helper.getView(R.id.big_eyes_view1).setWillNotDraw(true);
                }
            }
        }
    }
}
