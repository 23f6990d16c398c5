/*
 * Binds each online-host entry to a list row. A row shows the avatar, name styling, a level badge,
 * presence status and tags, plus either a preview video or a still avatar. convert chooses the
 * media path per row. When the entry is flagged for video and UserListFragment2 reports it
 * playable, playVideo puts a fresh EmptyControlVideo into layout_video; otherwise showImage tears
 * down any player and loads the avatar. showImage clears the entry's isPlayVideo flag, so the
 * entry object carries the play decision from one bind to the next. Level names are read from
 * resources on the first bind and kept in anchorLevelNames.
 */
package in.inno.jasmin.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.EmptyControlVideo;

import app.image.ImageRequest;
import app.image.ImageLoaderProxy;
import app.main.userlist.UserListFragment2;
import app.ui.adapter.VideoBufferListener;
import app.ui.adapter.VideoPlayCallbackAdapter;
import app.account.UserManager;
import app.util.TextStyleUtils;
import app.util.ViewUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserListResponse;

/**
 * 在线主播列表适配器
 */
public class HotUserListAdapter extends BaseQuickAdapter<UserListResponse.SingleChatBean, BaseViewHolder> {

    /**
     * Cached level names, filled lazily on the first convert call and indexed by anchorLevel minus
     * one.
     */
    public String[] anchorLevelNames;

    public HotUserListAdapter() {
        super(R.layout.recyclerview_item_user_list);
    }


    @Override
    public void convert(BaseViewHolder helper, final UserListResponse.SingleChatBean bean) {
        // Holders are reused, so the row is made visible again on every bind.
        helper.itemView.setVisibility(View.VISIBLE);

        View imageView = helper.getView(R.id.iv_avatar);
        imageView.setWillNotDraw(false);
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.placeholder(R.drawable.placeholder_icon);
        builder.setDuration(1000);
        builder.setUrl(bean.head);
        builder.fitCenter();
        builder.into((ImageView) imageView);
        ImageRequest imageReuqest = builder.build();
        ImageLoaderProxy.getInstance().load(mContext, imageReuqest);

        helper.setText(R.id.tv_buddy_name, bean.name);

        // Premium rows get a highlighted nickname background. The else branch passes -1 instead of
        // a drawable, so a reused row's nickname is restyled on every bind.
        if (bean.isPremium) {
            TextStyleUtils.setTextStyle((TextView) helper.getView(R.id.tv_buddy_name), R.drawable.premium_nickname_bg);
        } else {
            TextStyleUtils.setTextStyle((TextView) helper.getView(R.id.tv_buddy_name), -1);
        }

        // Runs after the premium styling. For a female viewer, a VIP entry at level 1 gets the
        // silver background and level 2 gets the gold one, replacing the premium result. Other VIP
        // levels keep whatever the premium branch set.
        if (UserManager.getManager().isFemale()) {
            if (bean.isVip && bean.vipLevel == 1) {
                TextStyleUtils.setTextStyle((TextView) helper.getView(R.id.tv_buddy_name), R.drawable.nickname_silver_bg);
            } else if (bean.isVip && bean.vipLevel == 2) {
                TextStyleUtils.setTextStyle((TextView) helper.getView(R.id.tv_buddy_name), R.drawable.nickname_gold_bg);
            }
        }

        if (anchorLevelNames == null) {
            anchorLevelNames = mContext.getResources().getStringArray(R.array.anchor_level_names);
        }
        // The badge shows only when the viewing user's VIP level is 2 and anchorLevel is between 1
        // and the array length. For example, with five names anchorLevel 3 reads index 2, while 0
        // or 6 hides the badge.
        if (UserManager.getManager().getVipLevel() == 2
                && bean.anchorLevel <= anchorLevelNames.length
                && bean.anchorLevel - 1 >= 0) {
            ViewUtils.setVisibility(helper.getView(R.id.tv_level), View.VISIBLE);
            String levelName = anchorLevelNames[bean.anchorLevel - 1];
            ViewUtils.setText((TextView) helper.getView(R.id.tv_level), levelName);
        } else {
            ViewUtils.setVisibility(helper.getView(R.id.tv_level), View.GONE);
        }
        // Status 0, 1 and 2 each pick an icon and a label; any other value leaves drawable at 0.
        int drawable = 0;
        switch (bean.status) {
            case 0:
                drawable = R.drawable.ic_online;
                helper.setText(R.id.tv_status, mContext.getString(R.string.online));
                break;
            case 1:
                helper.setText(R.id.tv_status, mContext.getString(R.string.busy));
                drawable = R.drawable.ic_private_online;
                break;
            case 2:
                drawable = R.drawable.ic_busy;
                helper.setText(R.id.tv_status, mContext.getString(R.string.offline));
                break;
        }


        // An entry with virtual_online set to 1 is shown as busy with the private-online icon even
        // when its real status is 0 or 2.
        if (bean.status != 1) {
            if (bean.virtual_online == 1) {
                helper.setText(R.id.tv_status, mContext.getString(R.string.busy));
                drawable = R.drawable.ic_private_online;
            }
        }

        helper.setImageResource(R.id.iv_status, drawable);
        helper.setGone(R.id.tv_hot_tag, bean.is_top);
        helper.setGone(R.id.tv_new_tag, bean.is_new);

        // The free tag appears only when m_left is positive and gender equals 1; otherwise it is
        // set to GONE.
        helper.setGone(R.id.tv_free_qa, bean.m_left > 0 && bean.gender == 1);

        if (bean.isPlayVideo && UserListFragment2.isVideoPlayable(bean)) {
            playVideo(helper, bean);
        } else {
            showImage(helper, bean);
        }
        // Avatar taps go to the adapter's child-click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_avatar);
    }

    /**
     * Any player left in layout_video from an earlier bind is released and removed before a new
     * full-size EmptyControlVideo is added. Failures during release are swallowed, so they do not
     * stop the new player from being set up. The buffer listener and play callback each receive
     * this adapter, the player, the entry and the holder. canPlay is set to false once
     * startPlayLogic has been called.
     */
    public void playVideo(BaseViewHolder holder, final UserListResponse.SingleChatBean bean) {
        holder.setVisible(R.id.iv_avatar, true);
        FrameLayout videoLayout = holder.getView(R.id.layout_video);
        if (videoLayout.getChildCount() > 0) {
            try {
                ((EmptyControlVideo) videoLayout.getChildAt(0)).release();
            } catch (Throwable ignored) {

            }
            videoLayout.removeAllViews();
        }
        EmptyControlVideo videoPlayer = new EmptyControlVideo(mContext);
        videoPlayer.setId(R.id.video_item_player);
        videoLayout.addView(videoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            videoPlayer.getCurrentPlayer().setNeedShowWifiTip(false);
            videoPlayer.getCurrentPlayer().setRotateViewAuto(false);
            videoPlayer.getCurrentPlayer().setLockLand(true);
            videoPlayer.setRotateWithSystem(false);

            videoPlayer.getCurrentPlayer().setGSYVideoProgressListener(new VideoBufferListener(this, videoPlayer, bean, holder));
            videoPlayer.getCurrentPlayer().setLockLand(false);
            videoPlayer.getCurrentPlayer().setNeedLockFull(false);
            videoPlayer.getCurrentPlayer().setVideoAllCallBack(new VideoPlayCallbackAdapter(this, videoPlayer, bean, holder));
        }
        // These are static GSYVideoType settings, set again each time a row starts playing and
        // before setUp.
        GSYVideoType.setRenderType(1);
        GSYVideoType.setShowType(4);

        // The entry's aid becomes the player key, and setUp passes true as the cache flag for
        // video_url.
        videoPlayer.setKey(bean.aid);
        videoPlayer.getCurrentPlayer().setUp(bean.video_url, true, null, null, "");
        videoPlayer.getCurrentPlayer().startPlayLogic();

        bean.canPlay = false;
    }

    /**
     * Clearing isPlayVideo makes later binds of this entry take the image path until the flag is
     * set again. The player teardown matches playVideo, and layout_video is hidden last so only
     * the avatar remains.
     */
    public void showImage(BaseViewHolder holder, final UserListResponse.SingleChatBean bean) {
        /**
         * bean 是否播放视频
         */
        bean.isPlayVideo = false;
        FrameLayout videoLayout = holder.getView(R.id.layout_video);
        if (videoLayout.getChildCount() > 0) {
            try {
                ((EmptyControlVideo) videoLayout.getChildAt(0)).release();
            } catch (Throwable ignored) {
            }
            videoLayout.removeAllViews();
        }
        holder.setVisible(R.id.iv_avatar, true);
        View imageView = holder.getView(R.id.iv_avatar);
        imageView.setWillNotDraw(false);
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.placeholder(R.drawable.placeholder_icon);
        builder.setDuration(1000);
        builder.setUrl(bean.head);
        builder.fitCenter();
        builder.into((ImageView) imageView);
        ImageRequest imageReuqest = builder.build();
        ImageLoaderProxy.getInstance().load(mContext, imageReuqest);
        holder.setVisible(R.id.layout_video, false);
    }
}
