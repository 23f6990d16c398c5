package in.inno.jasmin.ui.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageRequest;
import app.image.ImageLoaderProxy;
import app.account.UserManager;
import app.util.DeviceUtils;
import app.util.BadgeUtils;
import app.util.ViewUtils;
import app.util.TimeFormatter;
import app.util.TextStyleUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.MessageListBean;

import q.rorbin.badgeview.QBadgeView;

/**
 * @desc 消息列表Adapter
 */
public class MessageAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.recyclverview_item_message);
    }

    @Override
    public void convert(BaseViewHolder helper, final MessageListBean item) {

        // The badge is cached in icon_group's tag, so each row view creates it once.
        QBadgeView badgeView = (QBadgeView) helper.getView( R.id.icon_group)
                .getTag();

        // The marker shows for pinned items, or for female users when is_ios is 1 or -1.
        helper.setVisible(R.id.iv_video, item.is_top==1 || (UserManager.getManager().isFemale() && Math.abs(item.is_ios)==1));

        if(badgeView == null) {
            badgeView = BadgeUtils.createBadgeWithDrawable(mContext, helper.getView(R.id.icon_group), null);
            helper.setTag(R.id.icon_group, badgeView);
        }

        // Pinned styling takes precedence over the is_ios styling.
        if(1 == item.is_top) {
            helper.setImageResource(R.id.iv_video, R.drawable.hover_top);
            helper.setBackgroundRes(R.id.layout_content, R.drawable.msg_item_bg_top);
        } else {
            if(UserManager.getManager().isFemale() && Math.abs(item.is_ios) == 1) {
                helper.setImageResource(R.id.iv_video, R.drawable.hover);
                // Both 1 and -1 get the hover icon. Only 1 gets the iOS background.
                helper.setBackgroundRes(R.id.layout_content, item.is_ios == 1 ? R.drawable.msg_item_bg_ios : R.drawable.msg_item_bg);
            } else {
                helper.setBackgroundRes(R.id.layout_content, R.drawable.msg_item_bg);
            }
        }

        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.setUrl(item.head);
        builder.into((ImageView) helper.getView(R.id.iv_msg_avatar));
        builder.centerCrop();
        builder.placeholder(UserManager.getHeaderRes(item.aid, item.gender));
        builder.setDiskCacheStrategy(3);
        ImageRequest imageReuqest = builder.build();

        ImageLoaderProxy.getInstance().load(mContext, imageReuqest);

        if (item.unread == 0) {
            badgeView.setBadgeNumber(0);
        } else {
            badgeView.setBadgeNumber(item.unread);
        }

        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_msg_time, item.msg != null ? TimeFormatter.formatDateSeconds(item.msg.timestamp) : "");
        ((TextView) helper.getView(R.id.tv_name)).setGravity(DeviceUtils.isArabic() ? Gravity.RIGHT : Gravity.LEFT);

        // The premium branch resets the name style and the icon. The VIP block below may then
        // replace both.
        helper.setVisible(R.id.iv_vip, item.isPremium || item.isVip);
        if (item.isPremium) {
            TextStyleUtils.setTextStyle((TextView) helper.getView(R.id.tv_name), R.drawable.premium_nickname_bg);
            ViewUtils.setImageResource((ImageView) helper.getView(R.id.iv_vip), R.drawable.ic_premium);
        } else {
            TextStyleUtils.setTextStyle((TextView) helper.getView(R.id.tv_name), -1);
            ViewUtils.setImageResource((ImageView) helper.getView(R.id.iv_vip), 0);
        }

        // The VIP style applies for female users or on the user's own row. VIP levels other than 1
        // and 2 keep the premium result.
        if (UserManager.getManager().isFemale() || TextUtils.equals(UserManager.getManager().getUserId(), item.aid)) {
            if (item.isVip && item.vipLevel == 1) {
                ViewUtils.setImageResource((ImageView) helper.getView(R.id.iv_vip), R.drawable.shape_regular);
                TextStyleUtils.setTextStyle((TextView) helper.getView(R.id.tv_name), R.drawable.nickname_silver_bg);
            } else if (item.isVip && item.vipLevel == 2) {
                ViewUtils.setImageResource((ImageView) helper.getView(R.id.iv_vip), R.drawable.ic_gold);
                TextStyleUtils.setTextStyle((TextView) helper.getView(R.id.tv_name), R.drawable.nickname_gold_bg);
            }
        }

        // A null msg leaves the content empty and returns early, so touch_highlight_mask is not
        // updated for this row.
        if (item.msg == null) {
            helper.setText(R.id.tv_msg_content, "");
            return;
        }
        switch (item.msg.msgType) {
            case 2:
                helper.setText(R.id.tv_msg_content, mContext.getString(R.string.global_photo));
                break;
            case 3:
                helper.setText(R.id.tv_msg_content, mContext.getString(R.string.global_voice_message));
                break;
            case 4: //视频
                helper.setText(R.id.tv_msg_content, mContext.getString(R.string.live_video_text));
                break;
            case 1:
                // Types 1 and 10 show the raw text with line breaks turned into tabs.
                helper.setText(R.id.tv_msg_content, item.msg.msg.replace("\n", "\t"));
                break;
            case 10:
                helper.setText(R.id.tv_msg_content, item.msg.msg.replace("\n", "\t"));
                break;
            case 21: {
                // The sender sees the gift text. Others see the generic sending_gift string.
                if (TextUtils.equals(UserManager.getManager().getUserId(), item.msg.fromUid)) {
                    helper.setText(R.id.tv_msg_content, item.msg.msg);
                } else {
                    helper.setText(R.id.tv_msg_content, mContext.getString(R.string.sending_gift));
                }
                break;
            }
            case 22: {
                // call_type 0 selects the "from" string and any other value selects "to". msgInfo
                // must be non-null for type 22.
                helper.setText(R.id.tv_msg_content, mContext.getString(item.msg.msgInfo.call_type == 0 ? R.string.history_audio_call_from : R.string.history_audio_call_to));
                break;
            }
            // Unknown types clear the content so text from a reused row does not stay.
            default:
                helper.setText(R.id.tv_msg_content, "");
        }

        // The highlight mask shows only for female users on items with propertyType 1.
        if(UserManager.getManager().isFemale() && item.propertyType == 1) {
            ViewUtils.setVisibility(helper.getView(R.id.touch_highlight_mask), View.VISIBLE);
        } else {
            ViewUtils.setVisibility(helper.getView(R.id.touch_highlight_mask), View.GONE);
        }
    }
}
