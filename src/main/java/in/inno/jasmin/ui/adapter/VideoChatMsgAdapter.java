/*
 * Shows chat messages during a video call using two item types: type 1 for outgoing and type 2 for
 * incoming messages, each with its own layout. Both types set the message text, or for msgType 4
 * load getGicon as a bitmap into a target helper, and then load the sender avatar. Incoming rows
 * also get translation controls through updateItemViews, which picks the visible views from the
 * item's translated text, failure flag and isTranslating flag. startTranslation marks an item as
 * in progress and calls the listener; applyTranslation then writes the result into the matching
 * item and refreshes that row.
 */
package in.inno.jasmin.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.R;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.ui.adapter.GnameBitmapTarget;
import app.ui.adapter.GnameBitmapTargetAlt;
import app.ui.adapter.ThrottledClickListener;
import app.ui.adapter.VideoChatMsgClickListener;
import app.util.ViewUtils;

import in.inno.jasmin.model.RoomMsgItem;
import in.inno.jasmin.model.response.TranslateTextResponse;
import in.inno.jasmin.model.response.UserInfoResponse;

import java.util.List;

public class VideoChatMsgAdapter extends BaseMultiItemQuickAdapter<RoomMsgItem, BaseViewHolder> {

    /**
     * When true, updateItemViews leaves every translation control hidden; setHideActions rebinds
     * all rows so the change shows at once.
     */
    public boolean hideActions;

    /**
     * Peer profile used for the incoming avatar placeholder; while it is null a default
     * placeholder resource is used.
     */
    public UserInfoResponse userInfo;

    public interface OnTranslateActionListener {
        void onTranslate(RoomMsgItem roomMsgItem);
    }

    public OnTranslateActionListener translateListener;

    public VideoChatMsgAdapter(List<RoomMsgItem> data) {
        super(data);
        addItemType(1, 2131493103);
        addItemType(2, 2131493102);
    }

    /**
     * Static bridge that lets helper click listeners start a translation for a given holder and
     * item.
     */
    public static void startTranslation(VideoChatMsgAdapter adapter, BaseViewHolder helper, RoomMsgItem item) {
        adapter.startTranslation(helper, item);
    }

    public void setHideActions(boolean hideActions) {
        this.hideActions = hideActions;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, RoomMsgItem item) {
        switch (helper.getItemViewType()) {
            case 1: // MESSAGE OUTPUT
                // For msgType 4 the image at getGicon is loaded as a bitmap into a target that
                // receives this adapter, the item and the holder, and no text is set here.
                if (item.getMsgType() == 4) {
                    ImageLoaderProxy.getInstance().load(mContext, new ImageRequest.Builder()
                            .url(item.getGicon())
                            .asBitmap()
                            .thumbnail(new GnameBitmapTarget(this, item, helper))
                            .build());
                } else {
                    helper.setText(R.id.content, item.getContent());
                }
                // The outgoing placeholder is derived from the signed-in user's id and gender.
                ImageLoaderProxy.getInstance().load(mContext, new ImageRequest.Builder()
                        .centerCrop()
                        .placeholder(UserManager.getHeaderRes(UserManager.getManager().getUserId(), UserManager.getManager().getGender()))
                        .url(item.getHead())
                        .diskCacheStrategy(3)
                        .into((ImageView) helper.getView(2131296701))
                        .build());
                break;
            case 2: // MESSAGE INPUT
                if (item.getMsgType() == 4) {
                    ImageLoaderProxy.getInstance().load(mContext, new ImageRequest.Builder()
                            .url(item.getGicon())
                            .asBitmap()
                            .thumbnail(new GnameBitmapTargetAlt(this, item, helper))
                            .build());
                } else {
                    helper.setText(R.id.content, item.getContent());
                }
                ImageLoaderProxy.getInstance().load(mContext, new ImageRequest.Builder()
                        .centerCrop()
                        .placeholder(userInfo == null ? 2131231162 : UserManager.getHeaderRes(userInfo.aid, userInfo.gender))
                        .url(item.getHead())
                        .diskCacheStrategy(3)
                        .into((ImageView) helper.getView(2131296701))
                        .build());
                // Translation state is worked out again on every bind because holders are recycled
                // across messages.
                updateItemViews(helper, item);
                break;
        }
    }

    public final void updateItemViews(BaseViewHolder helper, RoomMsgItem roomMsgItem) {
        // Every control is first hidden and the backgrounds are reset to their defaults, so each
        // branch below only has to turn on its own views.
        ViewUtils.setVisibility(helper.getView(2131297257), View.GONE);
        ViewUtils.setVisibility(helper.getView(2131296455), View.GONE);
        ViewUtils.setVisibility(helper.getView(2131297258), View.GONE);
        ViewUtils.setVisibility(helper.getView(2131296643), View.GONE);
        ViewUtils.setVisibility(helper.getView(2131297259), View.GONE);
        ViewUtils.setBackgroundResource(helper.getView(2131296939), 2131231239);
        ViewUtils.setBackgroundResource(helper.getView(2131296522), 2131099919);

        // With actions hidden the row keeps this reset state, and no click listeners are attached
        // on this bind.
        if (hideActions) return;
        ViewUtils.setVisibility(helper.getView(2131297257), View.VISIBLE);
        // Both listeners are attached before the state checks, so whichever of the two views ends
        // up visible already responds to clicks.
        ViewUtils.setOnClickListener(helper.getView(2131296455), new ThrottledClickListener(this, helper, roomMsgItem));
        ViewUtils.setOnClickListener(helper.getView(2131296643), new VideoChatMsgClickListener(this, helper, roomMsgItem));
        // A stored translation takes priority over the failure and in-progress flags: it clears
        // isTranslating and shows only the translated text view.
        if (!TextUtils.isEmpty(roomMsgItem.getTranslateStr())) {
            roomMsgItem.isTranslating = false;
            ViewUtils.setVisibility(helper.getView(2131296455), View.GONE);
            ViewUtils.setVisibility(helper.getView(2131297258), View.GONE);
            ViewUtils.setVisibility(helper.getView(2131296643), View.GONE);
            ViewUtils.setVisibility(helper.getView(2131297259), View.VISIBLE);
            ViewUtils.setText((TextView) helper.getView(2131297259), roomMsgItem.getTranslateStr());
            ViewUtils.setBackgroundResource(helper.getView(2131296939), 2131231240);
            ViewUtils.setBackgroundResource(helper.getView(2131296522), 2131231241);
            return;
        }
        // On failure the in-progress flag is cleared and the second clickable view is shown
        // instead of the first.
        if (roomMsgItem.isTranslateFail()) {
            roomMsgItem.isTranslating = false;
            ViewUtils.setVisibility(helper.getView(2131296455), View.GONE);
            ViewUtils.setVisibility(helper.getView(2131296643), View.VISIBLE);
            ViewUtils.setVisibility(helper.getView(2131297258), View.GONE);
            ViewUtils.setVisibility(helper.getView(2131297259), View.GONE);
            ViewUtils.setBackgroundResource(helper.getView(2131296939), 2131231240);
            ViewUtils.setBackgroundResource(helper.getView(2131296522), 2131231241);
        } else {
            // With no translation and no failure, isTranslating chooses between the progress view
            // and the first clickable view.
            if (roomMsgItem.isTranslating) {
                ViewUtils.setVisibility(helper.getView(2131296455), View.GONE);
                ViewUtils.setVisibility(helper.getView(2131297258), View.VISIBLE);
                ViewUtils.setBackgroundResource(helper.getView(2131296939), 2131231240);
                ViewUtils.setBackgroundResource(helper.getView(2131296522), 2131231241);
            } else {
                ViewUtils.setVisibility(helper.getView(2131296455), View.VISIBLE);
                ViewUtils.setVisibility(helper.getView(2131297258), View.GONE);
                ViewUtils.setBackgroundResource(helper.getView(2131296939), 2131231239);
                ViewUtils.setBackgroundResource(helper.getView(2131296522), 2131099919);
            }
            ViewUtils.setVisibility(helper.getView(2131296643), View.GONE);
            ViewUtils.setVisibility(helper.getView(2131297259), View.GONE);
        }
    }

    public void setUserInfo(UserInfoResponse userInfo) {
        this.userInfo = userInfo;
    }

    public void setTranslateActionListener(OnTranslateActionListener translateListener) {
        this.translateListener = translateListener;
    }

    public final void startTranslation(BaseViewHolder helper, RoomMsgItem item) {
        // Logs the event, then resets the flags so a retry after a failure starts from a plain
        // in-progress state.
        AnalyticsManager.getInstance().onEvent("click_to_translate_from_calling");
        item.isTranslating = true;
        item.setTranslateFail(false);
        // Applies the in-progress layout of updateItemViews directly to the holder, so the row
        // changes at once without waiting for a rebind.
        ViewUtils.setVisibility(helper.getView(2131296455), View.GONE);
        ViewUtils.setVisibility(helper.getView(2131296643), View.GONE);
        ViewUtils.setVisibility(helper.getView(2131297258), View.VISIBLE);
        ViewUtils.setVisibility(helper.getView(2131297259), View.GONE);
        ViewUtils.setBackgroundResource(helper.getView(2131296939), 2131231240);
        ViewUtils.setBackgroundResource(helper.getView(2131296522), 2131231241);
        // The listener makes the actual request; with none set, the row stays in the in-progress
        // state until applyTranslation updates it.
        if (translateListener != null) translateListener.onTranslate(item);
    }

    /**
     * Searches the data in order, and the first match gets the text and failure flag and is
     * refreshed with notifyItemChanged; with no match nothing changes. A non-empty translatedText
     * still takes priority over isFail when the row is rebound.
     */
    public void applyTranslation(boolean isFail, TranslateTextResponse response) {
        List<RoomMsgItem> items = getData();
        for (int i = 0; i < items.size(); i++) {
            RoomMsgItem item = items.get(i);
            // messages are matched by their timestamp
            if (TextUtils.equals(item.getTimestamp() + "", response.msgId)) {
                item.setTranslateStr(response.translatedText);
                item.setTranslateFail(isFail);
                notifyItemChanged(i);
                break;
            }
        }
    }

}
