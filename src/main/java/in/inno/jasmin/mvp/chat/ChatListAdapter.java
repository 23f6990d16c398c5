/*
 * Binds chat history entries into list rows and picks a layout from each item's type (1 to 5),
 * which convert sends to the status, text, call or greeting binder. Most display state is kept on
 * the items themselves, in msgstatus, info.isTranslating, info.translateStr and
 * info.isTranslateFail, so a recycled row that is bound again shows the same state. Translation is
 * a round trip: translateMessage marks the item as translating and calls OnTranslateListener, then
 * onTranslateResult writes the outcome back onto the item with the matching mid and refreshes that
 * row. Voice playback is tracked by playPosition, which togglePlayback and startVoicePlayback set
 * and the player's completion callback clears, together with msgstatus 3 on the playing item.
 */
package in.inno.jasmin.mvp.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.chat.listener.ChatHistoryClickListener;
import app.chat.listener.ChatHistoryMenuListener;
import app.chat.listener.ChatHistoryOptionListener;
import app.chat.listener.DailyRankClickListener;
import app.chat.listener.ThrottledChatItemClickListener;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.DeviceUtils;
import app.util.PrefsUtils;
import app.util.TextStyleUtils;
import app.util.TimeFormatter;
import app.util.ViewUtils;
import app.util.VoicePlayer;

import in.inno.jasmin.R;
import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.model.VoiceMsgInfo;
import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.model.response.TranslateTextResponse;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.widgets.AutoLinkStyleTextView;

import java.util.List;

/**
 * Each row's layout comes from the item's type as registered in the constructor, and convert picks
 * the binder from the same type.
 */
public class ChatListAdapter extends BaseMultiItemQuickAdapter<ChatHistoryResponse.HistoryList, BaseViewHolder> {

    /**
     * May be null, in which case translateMessage still shows the translating spinner but sends no
     * request.
     */
    public OnTranslateListener translateListener;
    /**
     * When true, bindTextMessage hides every translation control and returns before wiring any
     * listeners.
     */
    public boolean actionsDisabled;

    /**
     * The flag affects every incoming row, so all rows are rebound rather than one.
     */
    public void setActionsDisabled(boolean disabled) {
        this.actionsDisabled = disabled;
        notifyDataSetChanged();
    }

    /**
     * Supplies the avatar placeholder and the greet-button rule for rows bound by bindTextMessage,
     * and a null value falls back to the generic empty-head placeholder and hides the button.
     */
    public UserInfoResponse userInfo;

    /**
     * Nothing is refreshed here, so rows that are already bound pick up the new profile only on
     * their next bind.
     */
    public void setUserInfo(UserInfoResponse userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The convert mapping is: 1 goes to bindStatusMessage, 2 and 5 go to bindTextMessage, 3 goes
     * to bindCallMessage and 4 is handled inline as a greeting row.
     */
    public ChatListAdapter(List<ChatHistoryResponse.HistoryList> data) {
        super(data);
        addItemType(1, R.layout.view_item_status_left);
        addItemType(2, R.layout.view_message_item_status_left);
        addItemType(3, R.layout.view_message_item_call);
        addItemType(4, R.layout.view_message_item_greeting);
        addItemType(5, R.layout.view_message_item_mood);
    }

    /**
     * Adapter position of the row whose voice message is playing, or -1 when none is playing.
     */
    public int playPosition = -1;

    // Accessors used by the item click listeners.
    public static Context contextOf(ChatListAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Static bridge that lets the listener classes, which receive the adapter, start or stop
     * playback.
     */
    public static void togglePlayback(ChatListAdapter adapter, BaseViewHolder helper, ChatHistoryResponse.HistoryList item) {
        adapter.togglePlayback(helper, item);
    }

    /**
     * Static bridge through which a listener asks for the item to be translated.
     */
    public static void requestTranslation(ChatListAdapter adapter, BaseViewHolder helper, ChatHistoryResponse.HistoryList item) {
        adapter.translateMessage(helper, item);
    }

    public static Context contextFor(ChatListAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Binds types 2 and 5. It loads the avatar stored under "current_chat_head", fills the message
     * through bindMessageContent with receiver true, and then runs the translation bubble through
     * four states in priority order: failed, translated, translating and idle.
     */
    public final void bindTextMessage(BaseViewHolder helper, ChatHistoryResponse.HistoryList item) {
        initCommonViews(helper);
        String headUrl = PrefsUtils.getString(mContext, "current_chat_head", "");
        ImageLoaderProxy imageLoader = ImageLoaderProxy.getInstance();
        ImageRequest.Builder request = new ImageRequest.Builder();
        request.setUrl(headUrl);
        request.centerCrop();
        // Without userInfo the generic placeholder is used, and otherwise the header resource is
        // chosen from the profile's aid and gender.
        request.placeholder(userInfo == null ? R.drawable.icon_emptyview_noheadimg_idle : UserManager.getHeaderRes(userInfo.aid, userInfo.gender));
        request.into((ImageView) helper.getView(R.id.space_child));
        request.setDiskCacheStrategy(3);
        imageLoader.load(mContext, request.build());
        helper.addOnClickListener(R.id.text);
        bindMessageContent(true, helper, item);
        // The greet button appears only when the current user is female and the profile's
        // propertyType is 1.
        if (UserManager.getManager().isFemale() && userInfo != null && userInfo.propertyType == 1) {
            ViewUtils.setVisibility(helper.getView(R.id.btn_greet), View.VISIBLE);
        } else {
            ViewUtils.setVisibility(helper.getView(R.id.btn_greet), View.GONE);
        }
        // Every translation view is reset before the early return, because a recycled row could
        // otherwise keep the controls of its previous item.
        ViewUtils.setVisibility(helper.getView(R.id.ll_voice_receiver), View.GONE);
        ViewUtils.setVisibility(helper.getView(R.id.iv_close), View.GONE);
        ViewUtils.setVisibility(helper.getView(R.id.iv_translating), View.GONE);
        ViewUtils.setVisibility(helper.getView(R.id.tv_translate), View.GONE);
        ViewUtils.setVisibility(helper.getView(R.id.tv_translated_result), View.GONE);
        ViewUtils.setBackgroundResource(helper.getView(R.id.ll_voice_receiver), R.drawable.shape_message_bg_receiver);
        // Since && binds tighter than ||, this returns when the type is neither text nor voice, or
        // whenever actionsDisabled is set, whatever the type.
        if (item.msgType != MessageType.MessageContentType.TEXT.getMsgContentType() && item.msgType != MessageType.MessageContentType.VOICE.getMsgContentType() || actionsDisabled) {
            return;
        }
        ViewUtils.setVisibility(helper.getView(R.id.ll_voice_receiver), View.VISIBLE);
        ViewUtils.setOnClickListener(helper.getView(R.id.iv_close), new ChatHistoryClickListener(this, helper, item));
        ViewUtils.setOnClickListener(helper.getView(R.id.tv_translate), new ChatHistoryOptionListener(this, helper, item));
        // A translateStr of "&null;" is treated like a failure. Clearing isTranslating in the
        // model keeps later binds from falling through to the spinner, and only the tv_translate
        // control stays visible.
        if (item.info != null && (item.info.isTranslateFail || TextUtils.equals("&null;", item.info.translateStr))) {
            item.info.isTranslating = false;
            ViewUtils.setVisibility(helper.getView(R.id.iv_close), View.GONE);
            ViewUtils.setVisibility(helper.getView(R.id.iv_translating), View.GONE);
            ViewUtils.setVisibility(helper.getView(R.id.tv_translated_result), View.GONE);
            ViewUtils.setVisibility(helper.getView(R.id.tv_translate), View.VISIBLE);
            ViewUtils.setBackgroundResource(helper.getView(R.id.ll_voice_receiver), R.drawable.shape_message_bg_translate_fail);
            return;
        }
        // This is checked after the failure case, so the "&null;" marker is never shown as result
        // text.
        if (item.info != null && !TextUtils.isEmpty(item.info.translateStr)) {
            item.info.isTranslating = false;
            ViewUtils.setVisibility(helper.getView(R.id.iv_close), View.GONE);
            ViewUtils.setVisibility(helper.getView(R.id.iv_translating), View.GONE);
            ViewUtils.setVisibility(helper.getView(R.id.tv_translate), View.GONE);
            ViewUtils.setVisibility(helper.getView(R.id.tv_translated_result), View.VISIBLE);
            ViewUtils.setBackgroundResource(helper.getView(R.id.ll_voice_receiver), R.drawable.shape_message_bg_translate_fail);
            ViewUtils.setText((TextView) helper.getView(R.id.tv_translated_result), item.info.translateStr);
            return;
        }
        // isTranslating is set by translateMessage and stays true until a result arrives and one
        // of the branches above clears it on the next bind.
        if (item.info != null && item.info.isTranslating) {
            ViewUtils.setVisibility(helper.getView(R.id.iv_close), View.GONE);
            ViewUtils.setVisibility(helper.getView(R.id.iv_translating), View.VISIBLE);
            ViewUtils.setBackgroundResource(helper.getView(R.id.ll_voice_receiver), R.drawable.shape_message_bg_translate_fail);
        } else {
            ViewUtils.setVisibility(helper.getView(R.id.iv_close), View.VISIBLE);
            ViewUtils.setVisibility(helper.getView(R.id.iv_translating), View.GONE);
        }
        ViewUtils.setVisibility(helper.getView(R.id.tv_translated_result), View.GONE);
        ViewUtils.setVisibility(helper.getView(R.id.tv_translate), View.GONE);
    }

    /**
     * Binds type 1 with the current user's avatar and sender-side content. msgstatus 1 shows
     * rl_voice_sender and makes it clickable, 2 shows ll_voice_sender3 and 0 hides both. Any other
     * value, such as 3 during playback, leaves both views as the recycled row last had them.
     */
    public final void bindStatusMessage(BaseViewHolder helper, ChatHistoryResponse.HistoryList item) {
        initCommonViews(helper);
        if (item.msgstatus == 1) {
            helper.getView(R.id.rl_voice_sender).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_voice_sender3).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.rl_voice_sender);
        } else if (item.msgstatus == 0) {
            helper.getView(R.id.rl_voice_sender).setVisibility(View.GONE);
            helper.getView(R.id.ll_voice_sender3).setVisibility(View.GONE);
        } else if (item.msgstatus == 2) {
            helper.getView(R.id.rl_voice_sender).setVisibility(View.GONE);
            helper.getView(R.id.ll_voice_sender3).setVisibility(View.VISIBLE);
        }
        String headUrl = UserManager.getManager().getHeadUrl();
        ImageLoaderProxy imageLoader = ImageLoaderProxy.getInstance();
        ImageRequest.Builder request = new ImageRequest.Builder();
        request.setUrl(headUrl);
        request.centerCrop();
        request.placeholder(UserManager.getHeaderRes(UserManager.getManager().getUserId(), UserManager.getManager().getGender()));
        request.into((ImageView) helper.getView(R.id.space_child));
        request.setDiskCacheStrategy(3);
        imageLoader.load(mContext, request.build());
        bindMessageContent(false, helper, item);
    }

    /**
     * Binds type 3. The background and left drawable (-1) are reset first so a recycled row drops
     * any call styling. For CALL items the summary is written into data.msg, which changes the
     * item, and this needs data.info to be non-null and info.time to parse as an int, or parseInt
     * throws NumberFormatException.
     */
    public final void bindCallMessage(BaseViewHolder helper, ChatHistoryResponse.HistoryList data) {
        helper.setVisible(R.id.tv_text, true);
        helper.setBackgroundRes(R.id.tv_text, 0);
        TextStyleUtils.setLeftDrawable((TextView) helper.getView(R.id.tv_text), -1);
        if (data.msgType == MessageType.MessageContentType.CALL.getMsgContentType()) {
            helper.setBackgroundRes(R.id.tv_text, R.drawable.shape_message_bg_call);
            // A call_type of 0 picks the voice wording and icons, and any other value picks video.
            boolean isVoiceCall = data.info.call_type == 0;
            int drawableRes;
            // The success icon is chosen when cstatus is 0 or any duration was recorded. For
            // example, cstatus 1 with duration 0 gives the missed icon and the rejected text,
            // while cstatus 7 with duration 12 gives the success icon and, through the default
            // branch, the success text with the formatted duration.
            if (data.info.cstatus == 0 || data.info.duration > 0) {
                drawableRes = isVoiceCall ? R.drawable.call_success_audio : R.drawable.call_success_vide;
            } else {
                drawableRes = isVoiceCall ? R.drawable.call_missed_audio : R.drawable.call_missed_vide;
            }
            switch (data.info.cstatus) {
                case 0:
                    data.msg = mContext.getString(R.string.sdu_call_result_success, isVoiceCall ? mContext.getString(R.string.chat_voice_call) : mContext.getString(R.string.chat_video_call), TimeFormatter.formatDuration(data.info.duration), TimeFormatter.formatTimeOfDay(Integer.parseInt(data.info.time)));
                    break;
                case 1:
                    data.msg = mContext.getString(R.string.sdu_call_rejected, isVoiceCall ? mContext.getString(R.string.chat_voice_call) : mContext.getString(R.string.chat_video_call), TimeFormatter.formatTimeOfDay(Integer.parseInt(data.info.time)));
                    break;
                case 2:
                    data.msg = mContext.getString(R.string.sdu_call_no_answer, isVoiceCall ? mContext.getString(R.string.chat_voice_call) : mContext.getString(R.string.chat_video_call), TimeFormatter.formatTimeOfDay(Integer.parseInt(data.info.time)));
                    break;
                case 3:
                    data.msg = mContext.getString(R.string.sdu_call_cancel, isVoiceCall ? mContext.getString(R.string.chat_voice_call) : mContext.getString(R.string.chat_video_call), TimeFormatter.formatTimeOfDay(Integer.parseInt(data.info.time)));
                    break;
                default:
                    if (data.info.duration > 0) {
                        data.msg = mContext.getString(R.string.sdu_call_result_success, isVoiceCall ? mContext.getString(R.string.chat_voice_call) : mContext.getString(R.string.chat_video_call), TimeFormatter.formatDuration(data.info.duration), TimeFormatter.formatTimeOfDay(Integer.parseInt(data.info.time)));
                    } else {
                        data.msg = mContext.getString(R.string.sdu_call_canceled, isVoiceCall ? mContext.getString(R.string.chat_voice_call) : mContext.getString(R.string.chat_video_call), TimeFormatter.formatTimeOfDay(Integer.parseInt(data.info.time)));
                    }
            }

            // The text and icon are applied only when the built message is non-empty, and
            // otherwise tv_text keeps its previous text with the drawable cleared.
            if (!TextUtils.isEmpty(data.msg)) {
                helper.setText(R.id.tv_text, data.msg);
                TextStyleUtils.setLeftDrawable((TextView) helper.getView(R.id.tv_text), drawableRes);
            }
        } else {
            // Items in this layout that are not calls show their raw msg with no background or
            // icon.
            helper.setText(R.id.tv_text, data.msg);
        }
    }

    /**
     * Reached through requestTranslation. It creates info if it is missing so the flags have a
     * place to live, and it sets isTranslating and clears isTranslateFail so the next bind takes
     * the spinner branch instead of the failure branch. The views are updated directly, without a
     * notify, for immediate feedback, and the result comes back later through onTranslateResult.
     */
    public final void translateMessage(BaseViewHolder helper, ChatHistoryResponse.HistoryList data) {
        AnalyticsManager.getInstance().onEvent("click_to_translate_from_message");
        if (data.info == null) {
            data.info = new VoiceMsgInfo("");
        }
        data.info.isTranslating = true;
        data.info.isTranslateFail = false;
        ViewUtils.setVisibility(helper.getView(R.id.iv_translating), View.VISIBLE);
        ViewUtils.setVisibility(helper.getView(R.id.iv_close), View.GONE);
        ViewUtils.setVisibility(helper.getView(R.id.tv_translate), View.GONE);
        ViewUtils.setVisibility(helper.getView(R.id.tv_translated_result), View.GONE);
        ViewUtils.setBackgroundResource(helper.getView(R.id.ll_voice_receiver), R.drawable.shape_message_bg_translate_fail);
        if (translateListener != null) {
            translateListener.onTranslate(data);
        }
    }

    /**
     * Fills the shared content views. receiver chooses the gift wording and bubble side, and each
     * msgType branch shows its own view and hides the others, so that a recycled row does not show
     * content from its previous type.
     */
    public final void bindMessageContent(boolean receiver, BaseViewHolder helper, ChatHistoryResponse.HistoryList item) {
        // An stime of 0 hides the timestamp, and any other value is shown formatted to the minute.
        if (item.stime == 0) {
            helper.setGone(R.id.time, false);
        } else {

            helper.setGone(R.id.time, true);
            helper.setText(R.id.time, TimeFormatter.formatDateTimeMinutes(item.stime));
        }

        if (item.msgType == MessageType.MessageContentType.TEXT.getMsgContentType()) {
            helper.getView(R.id.text).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_voice).setVisibility(View.GONE);
            helper.setText(R.id.text, item.msg);
            helper.getView(R.id.rl_video).setVisibility(View.GONE);
            helper.getView(R.id.duration).setVisibility(View.GONE);
            helper.getView(R.id.icon_uri).setVisibility(View.GONE);
        } else if (item.msgType == MessageType.MessageContentType.VOICE.getMsgContentType()) {
            helper.getView(R.id.text).setVisibility(View.GONE);
            helper.getView(R.id.rl_video).setVisibility(View.GONE);
            helper.getView(R.id.ll_voice).setVisibility(View.VISIBLE);
            // The voice bubble is never narrower than 78dp, converted here to pixels.
            final int minWidth = (int) (78 * DeviceUtils.density);
            if (null != item.info) {
                // Strip the trailing seconds mark before parsing the duration
                if (!TextUtils.isEmpty(item.info.time) && item.info.time.contains("″")) {
                    item.info.time = item.info.time.substring(0, item.info.time.length() - 1);
                }
                // If time is missing or not numeric, duration stays 0 and the bubble keeps its
                // minimum width.
                int duration = 0;
                try {
                    duration = Integer.valueOf(item.info.time);
                } catch (NumberFormatException ignored) {

                }

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.ll_voice).getLayoutParams();
                // Width grows linearly per second up to 60 seconds. For example, with a text max
                // width of 600px and minWidth 234px (78dp at density 3), the step is 366 / 60 =
                // 6px, so 10 seconds gives 294px and 90 seconds is capped at 234 + 360 = 594px.
                int maxWidth = (((TextView) helper.getView(R.id.text)).getMaxWidth() - minWidth) / 60;
                lp.width = minWidth + (duration <= 60 ? duration * maxWidth : 60 * maxWidth);
                helper.getView(R.id.ll_voice).setLayoutParams(lp);
                // For type 1 rows the duration label shows only while msgstatus is 0. The "″" mark
                // is added back here because the strip above stored time without it, which also
                // keeps the strip from running twice on rebinds.
                if (helper.getItemViewType() == 1 && item.msgstatus != 0) {
                    helper.setGone(R.id.duration, false);
                } else {
                    helper.setGone(R.id.duration, true);
                    helper.setText(R.id.duration, item.info.time + "″");
                }
            }
            // msgstatus 3 is set by startVoicePlayback, so rebinding a playing row restarts its
            // animation. Type 1 rows use the received animation and other types use the sent one,
            // and the cast needs both drawables to be AnimationDrawables.
            if (item.msgstatus == 3) {
                if (helper.getItemViewType() == 1) {
                    helper.setImageResource(R.id.icon_uri, R.drawable.chat_voice_received_playing);
                } else {
                    helper.setImageResource(R.id.icon_uri, R.drawable.chat_voice_send_playing);
                }
                AnimationDrawable drawable = (AnimationDrawable) ((ImageView) helper.getView(R.id.icon_uri)).getDrawable();
                drawable.start();
            } else {
                if (helper.getItemViewType() == 1) {
                    helper.setImageResource(R.id.icon_uri, R.drawable.chat_from_voice);
                } else {
                    helper.setImageResource(R.id.icon_uri, R.drawable.chat_to_voice);
                }
            }
            helper.setGone(R.id.icon_uri, true);
            helper.setText(R.id.ll_voice, "");
            // Taps on the voice bubble go to ChatHistoryMenuListener, which receives this adapter,
            // the holder and the item.
            helper.getView(R.id.ll_voice).setOnClickListener(new ChatHistoryMenuListener(this, helper, item));
        } else if (item.msgType == MessageType.MessageContentType.IMAGE.getMsgContentType()) {
            helper.getView(R.id.ll_voice).setVisibility(View.GONE);
            helper.getView(R.id.text).setVisibility(View.GONE);
            helper.getView(R.id.rl_video).setVisibility(View.GONE);
            helper.getView(R.id.image).setVisibility(View.VISIBLE);
            ImageLoaderProxy imageLoader = ImageLoaderProxy.getInstance();
            ImageRequest.Builder request = new ImageRequest.Builder();
            request.setUrl(item.msg);
            request.placeholder(R.drawable.placeholder_picture);
            request.into((ImageView) helper.getView(R.id.image));
            request.setDiskCacheStrategy(3);
            imageLoader.load(mContext, request.build());
            ViewUtils.setBackgroundColor(helper.getView(R.id.message_container), ContextCompat.getColor(mContext, R.color.clear));
        } else if (item.msgType == MessageType.MessageContentType.VIDEO.getMsgContentType()) {
            helper.getView(R.id.ll_voice).setVisibility(View.GONE);
            helper.getView(R.id.text).setVisibility(View.GONE);
            helper.getView(R.id.image).setVisibility(View.GONE);
            helper.getView(R.id.rl_video).setVisibility(View.VISIBLE);
            helper.setOnClickListener(R.id.iv_video_play, new ThrottledChatItemClickListener(this, item));
            ViewUtils.setBackgroundColor(helper.getView(R.id.message_container), ContextCompat.getColor(mContext, R.color.clear));
        } else if (item.msgType == MessageType.MessageContentType.THANKS_MSG.getMsgContentType()) {
            helper.getView(R.id.text).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_voice).setVisibility(View.GONE);
            // Only the first occurrence of highLightStr is colored. For example, msg "Thanks for
            // the gift" with highLightStr "gift" gives a start of 15 and a span from 15 to 19,
            // while a string that is not found leaves the text plain.
            if (item.msg != null && item.info != null && item.info.highLightStr != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder(item.msg);
                int start = item.msg.indexOf(item.info.highLightStr);
                if (start >= 0) {
                    ForegroundColorSpan highlight = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange_high_light));
                    builder.setSpan(highlight, start, start + item.info.highLightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.text, builder);
            } else {
                helper.setText(R.id.text, item.msg);
            }
            helper.getView(R.id.rl_video).setVisibility(View.GONE);
            helper.getView(R.id.duration).setVisibility(View.GONE);
            helper.getView(R.id.icon_uri).setVisibility(View.GONE);
        } else if (item.msgType == MessageType.MessageContentType.GIFT.getMsgContentType()) {
            // A received gift hides the whole message container, but a sent gift hides only the
            // text and keeps the container.
            if (receiver) {
                helper.getView(R.id.message_container).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.text).setVisibility(View.GONE);
            }
            helper.getView(R.id.ll_voice).setVisibility(View.GONE);
            helper.getView(R.id.rl_video).setVisibility(View.GONE);
            helper.getView(R.id.duration).setVisibility(View.GONE);
            helper.getView(R.id.icon_uri).setVisibility(View.GONE);
            helper.setVisible(R.id.rl_layout_gift_share, true);
            if (receiver) {
                // The bubble side flips with the "is_ar" preference, and receiver and sender
                // always take opposite sides.
                helper.setBackgroundRes(R.id.rl_layout_gift_share, !PrefsUtils.getBoolean("is_ar", false) ? R.drawable.background_left : R.drawable.background_right);
            } else {
                helper.setBackgroundRes(R.id.rl_layout_gift_share, PrefsUtils.getBoolean("is_ar", false) ? R.drawable.background_left : R.drawable.background_right);
            }
            // This needs item.info to be non-null. The gift name falls back to gname when name is
            // empty.
            helper.setText(R.id.gift_msg, mContext.getString(receiver ? R.string.gift_sent_message : R.string.audio_incoming_gift_prompt, TextUtils.isEmpty(item.info.name) ? item.info.gname : item.info.name));
            ImageLoaderProxy imageLoader = ImageLoaderProxy.getInstance();
            ImageRequest.Builder request = new ImageRequest.Builder();
            request.setUrl(item.info.gicon);
            request.placeholder(R.drawable.gift_placeholder);
            request.into((ImageView) helper.getView(R.id.gift_img));
            request.setDiskCacheStrategy(3);
            imageLoader.load(mContext, request.build());
            helper.addOnClickListener(R.id.rl_layout_gift_share);
        } else {
            helper.getView(R.id.text).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_voice).setVisibility(View.GONE);
            helper.setText(R.id.text, mContext.getString(R.string.chat_unsupport));
            helper.getView(R.id.rl_video).setVisibility(View.GONE);
            helper.getView(R.id.duration).setVisibility(View.GONE);
            helper.getView(R.id.icon_uri).setVisibility(View.GONE);
        }
    }

    /**
     * Resets the views shared by status and text rows to their defaults on every bind, because
     * rows are recycled. The gift block is touched only when the layout contains
     * rl_layout_gift_share. Text gravity follows DeviceUtils.isArabic, with right alignment when
     * it is true and left alignment otherwise.
     */
    public final void initCommonViews(BaseViewHolder holder) {
        holder.getView(R.id.image).setVisibility(View.GONE);
        holder.getView(R.id.icon_uri).setVisibility(View.GONE);
        holder.getView(R.id.duration).setVisibility(View.GONE);
        if (null != holder.getView(R.id.rl_layout_gift_share)) {
            holder.getView(R.id.rl_layout_gift_share).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.gift_msg)).setGravity(DeviceUtils.isArabic() ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ((TextView) holder.getView(R.id.gift_msg)).setGravity(DeviceUtils.isArabic() ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        ((TextView) holder.getView(R.id.text)).setGravity(DeviceUtils.isArabic() ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Padding is converted from dp to pixels and rounded. At density 2, the 20dp side padding
        // gives 40px and the 24dp bottom padding gives (int) 48.5, which is 48px.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * scale + 0.5f);
        int padding2 = (int) (24 * scale + 0.5f);
        // Only the last row gets bottom padding, and every other row has it reset to 0 so a
        // recycled last row does not keep it.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            holder.getView(R.id.layout).setPadding(padding, 0, padding, padding2);
        } else {
            holder.getView(R.id.layout).setPadding(padding, 0, padding, 0);
        }
        ((AutoLinkStyleTextView) holder.getView(R.id.greeting)).setOnClickCallBack(() -> {
            // The greeting registers itself as a clickable child only when its text callback
            // fires, so its taps reach the adapter's child-click listener.
            holder.addOnClickListener(R.id.greeting);
        });
        ((AutoLinkStyleTextView) holder.getView(R.id.greeting)).setText(R.string.male_chat_greeting_item_normal);
        holder.getView(R.id.time).setVisibility(View.VISIBLE);
        holder.getView(R.id.space_child).setVisibility(View.VISIBLE);
        holder.getView(R.id.message_container).setVisibility(View.VISIBLE);
        holder.getView(R.id.greeting).setVisibility(View.GONE);
        // These register the avatar, image, voice and text children so that taps and long presses
        // reach the adapter's item-child listeners.
        holder.addOnClickListener(R.id.space_child);
        holder.addOnClickListener(R.id.image);

        holder.addOnLongClickListener(R.id.image);
        holder.addOnLongClickListener(R.id.ll_voice);
        holder.addOnLongClickListener(R.id.text);
        ViewUtils.setOnClickListener(holder.getView(R.id.tv_daily_rank), new DailyRankClickListener(this));
    }

    /**
     * Dispatches on the view type. For the greeting type 4, both branches set the same text, and
     * only users who are not female, premium or VIP get the callback that makes the greeting
     * clickable.
     */
    @Override
    public void convert(BaseViewHolder helper, ChatHistoryResponse.HistoryList item) {
        if (helper.getItemViewType() == 1) {
            bindStatusMessage(helper, item);
        } else if (helper.getItemViewType() == 2 || helper.getItemViewType() == 5) {
            bindTextMessage(helper, item);
        } else if (helper.getItemViewType() == 4) {
            if (UserManager.getManager().isFemale() || UserManager.getManager().isPremium() || UserManager.getManager().isVip()) {
                ((AutoLinkStyleTextView) helper.getView(R.id.greeting)).setText(R.string.male_chat_greeting_item_normal);
            } else {
                ((AutoLinkStyleTextView) helper.getView(R.id.greeting)).setText(R.string.male_chat_greeting_item_normal);
                ((AutoLinkStyleTextView) helper.getView(R.id.greeting)).setOnClickCallBack(() -> helper.addOnClickListener(R.id.greeting));
            }
        } else if (helper.getItemViewType() == 3) {
            bindCallMessage(helper, item);
        }
    }

    /**
     * Receives the item whose translation was requested, and the outcome is expected back through
     * onTranslateResult, which matches items by mid.
     */
    public interface OnTranslateListener {
        void onTranslate(ChatHistoryResponse.HistoryList item);
    }

    /**
     * Tapping the row that is playing stops it and refreshes everything. Otherwise the previous
     * row is reset, and the player is stopped only if it is playing that row's msg, before the
     * tapped row starts. For example, with row 3 playing, a tap on row 5 resets row 3, refreshes
     * it and starts row 5, and a second tap on row 5 sets playPosition back to -1.
     */
    public final void togglePlayback(BaseViewHolder helper, ChatHistoryResponse.HistoryList item) {
        if (playPosition == helper.getAdapterPosition()) {
            playPosition = -1;
            item.msgstatus = 0;
            VoicePlayer.getInstance().stop();
            notifyDataSetChanged();
            return;
        }
        // The bounds check skips the reset when playPosition is -1 or the list has shrunk since
        // playback began.
        if (playPosition >= 0 && playPosition < mData.size()) {
            ChatHistoryResponse.HistoryList data = mData.get(playPosition);
            data.msgstatus = 0;
            if (VoicePlayer.getInstance().isPlaying(data.msg)) {
                VoicePlayer.getInstance().stop();
            }
            notifyItemChanged(playPosition);
        }
        startVoicePlayback(helper, item);
        notifyItemChanged(helper.getAdapterPosition());

    }

    /**
     * playPosition and msgstatus 3 are set before playback starts, so any rebind during playback
     * shows the playing animation. The animation is started directly on the current view for
     * immediate feedback, and msg is passed to VoicePlayer as the voice source.
     */
    public final void startVoicePlayback(BaseViewHolder helper, ChatHistoryResponse.HistoryList item) {

        playPosition = helper.getAdapterPosition();
        item.msgstatus = 3;
        helper.setBackgroundRes(R.id.icon_uri, 0);
        if (helper.getItemViewType() == 1) {
            helper.setImageResource(R.id.icon_uri, R.drawable.chat_voice_received_playing);
        } else {
            helper.setImageResource(R.id.icon_uri, R.drawable.chat_voice_send_playing);
        }
        AnimationDrawable drawable = (AnimationDrawable) ((ImageView) helper.getView(R.id.icon_uri)).getDrawable();
        drawable.start();

        // On completion the item returns to status 0, playPosition is cleared and every row is
        // refreshed, because the playing row's position may have changed while it played.
        VoicePlayer.getInstance().play(item.msg, completed -> {
            item.msgstatus = 0;
            drawable.stop();
            playPosition = -1;
            notifyDataSetChanged();
        });
    }

    public void setOnTranslateListener(OnTranslateListener listener) {
        this.translateListener = listener;
    }

    /**
     * Searches the data in order for the item whose mid equals response.msgId, updates only the
     * first match, and does nothing if none is found. An empty translatedText counts as a failure.
     * isTranslating is not cleared here; the refreshed row's bindTextMessage clears it in both the
     * failure and the result branch.
     */
    public void onTranslateResult(boolean translateFail, TranslateTextResponse response) {
        List<ChatHistoryResponse.HistoryList> data = getData();
        for (int i = 0; i < data.size(); i++) {
            ChatHistoryResponse.HistoryList item = data.get(i);
            if (TextUtils.equals(item.mid, response.msgId)) {
                if (item.info == null) {
                    item.info = new VoiceMsgInfo("");
                }
                item.info.translateStr = response.translatedText;
                item.info.isTranslateFail = translateFail || TextUtils.isEmpty(response.translatedText);
                notifyItemChanged(i);
                break;
            }
        }
    }

}
