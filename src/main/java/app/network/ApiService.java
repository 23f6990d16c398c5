package app.network;

import app.model.ApiResponse;
import app.model.EmptyResponse;
import app.db.entity.LoginUser;

import g.d.j_2;

import in.inno.jasmin.model.CommentsData;
import in.inno.jasmin.model.FeedbackInfo;
import in.inno.jasmin.model.LoginInfo;
import in.inno.jasmin.model.PaypallinkBean;
import in.inno.jasmin.model.PaytmlinkBean;
import in.inno.jasmin.model.PremiumItemResponse;
import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.model.UPIlinkBean;
import in.inno.jasmin.model.UnlockVideoModel;
import in.inno.jasmin.model.UpdateInfo;
import in.inno.jasmin.model.UploadInfo;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.AutoReplyBean;
import in.inno.jasmin.model.response.BlockListResponse;
import in.inno.jasmin.model.response.CallsRecordResponse;
import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.model.response.CheckInConfigResponse;
import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.model.response.CustomIdResponse;
import in.inno.jasmin.model.response.CustomeConfigResponse;
import in.inno.jasmin.model.response.DiamondGPStoreResponse;
import in.inno.jasmin.model.response.EvaluateConfigResponse;
import in.inno.jasmin.model.response.GiftSystemResponse;
import in.inno.jasmin.model.response.HomePageGiftResponse;
import in.inno.jasmin.model.response.HostIncomeResponse;
import in.inno.jasmin.model.response.LanguageListResponse;
import in.inno.jasmin.model.response.MatchHostResponse;
import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.model.response.MoneyDetailResponse;
import in.inno.jasmin.model.response.MonthCardInfoResponse;
import in.inno.jasmin.model.response.OfficialResponse;
import in.inno.jasmin.model.response.PayOrderPatchResponse;
import in.inno.jasmin.model.response.PaypalResponse;
import in.inno.jasmin.model.response.PaytmResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.model.response.PrizeWheelResponse;
import in.inno.jasmin.model.response.RankResponse;
import in.inno.jasmin.model.response.RewardDurationResponse;
import in.inno.jasmin.model.response.SendGiftResponse;
import in.inno.jasmin.model.response.SendMsgResponse;
import in.inno.jasmin.model.response.TranslateAudioBean;
import in.inno.jasmin.model.response.TranslateTextBean;
import in.inno.jasmin.model.response.TranslateTextResponse;
import in.inno.jasmin.model.response.UPIResponse;
import in.inno.jasmin.model.response.UPIVerifyResponse;
import in.inno.jasmin.model.response.UserConfigResponse;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.model.response.UserVideoListResponse;
import in.inno.jasmin.model.response.VerifyResponse;
import in.inno.jasmin.model.response.VideoInfo;

import n.b_2;
import n.c.a_2;
import n.c.e_2;
import n.c.l_2;
import n.c.q_2;
import n.c.u;

import okhttp3.ResponseBody;

/**
 * Each method's path names the server endpoint. Each string argument to the parameter annotation
 * is the key its value is sent under, so renaming a Java parameter changes nothing on the wire,
 * but changing the key string does.
 */
public interface ApiService {

    /**
     * Shares its path with verifyGooglePayReceipt. The two differ only in the returned wrapper
     * type, so callers pick whichever call style they consume.
     */
    @l_2("/pay/ggp/verify")
    b_2<ApiResponse<VerifyResponse>> verifyGooglePay(@a_2 String receipt);

    @e_2("/video/upload/daily_video")
    j_2<ApiResponse<EmptyResponse>> uploadDailyVideo(@q_2("video_url")String videoUrl);

    @e_2("/user/block/list")
    j_2<ApiResponse<BlockListResponse>> getBlockList();

    @e_2("/chat/match")
    j_2<ApiResponse<MatchHostResponse>> matchChat();

    @e_2("/setting/accept_talk")
    j_2<ApiResponse<EmptyResponse>> setAcceptTalk(@q_2("accept_talk") int acceptTalk);

    /**
     * The parameter is named uid but is sent under the key "aid", like the other per-user calls.
     */
    @e_2("/gift/profile")
    j_2<ApiResponse<HomePageGiftResponse>> getGiftProfile(@q_2("aid")String uid);

    @e_2("/message/list/del")
    j_2<ApiResponse<EmptyResponse>> deleteMessageList(@q_2("aid")String aid);

    /**
     * Paged calls here take the page number as an int under "page". Where a page starts is decided
     * by the server.
     */
    @e_2("/user/statement")
    j_2<ApiResponse<MoneyDetailResponse>> getMoneyStatement(@q_2("page")int page);

    @e_2("/sundry/custom_info")
    j_2<ApiResponse<ContactResponse>> getCustomerInfo();

    @e_2("/pay/goods/list")
    j_2<ApiResponse<DiamondGPStoreResponse>> getGoodsList();

    @e_2("/pay/month_card/pay")
    j_2<ApiResponse<EmptyResponse>> payMonthCard();

    @l_2("/gift/send")
    j_2<ApiResponse<SendGiftResponse>> sendGift(@a_2 String data);

    @e_2("/pay/premium_user/product")
    j_2<ApiResponse<PremiumItemResponse>> getPremiumProducts();

    @e_2("/message/list/get")
    j_2<ApiResponse<MessageResponse>> getMessageList(@q_2("page")int page);

    @e_2("/sundry/month_card/spin")
    j_2<ApiResponse<RewardDurationResponse>> spinMonthCard(@q_2("card_id")int cardId);

    @e_2("/video/add")
    j_2<ApiResponse<EmptyResponse>> addVideo(@q_2("url")String url);

    @e_2("/pay/month_card/info")
    j_2<ApiResponse<MonthCardInfoResponse>> getMonthCardInfo();

    @e_2("/message/record/del")
    j_2<ApiResponse<EmptyResponse>> deleteChatRecord(@q_2("mid")String mId);

    @e_2("/sundry/custom_id")
    j_2<ApiResponse<CustomIdResponse>> getCustomId();

    /**
     * Returns the same HostIncomeResponse type as getChatCount, so both endpoints are parsed with
     * one model.
     */
    @e_2("/user/host/bill")
    j_2<ApiResponse<HostIncomeResponse>> getHostBill(@q_2("day")String day);

    @e_2("/chat/evaluate/config")
    j_2<ApiResponse<EvaluateConfigResponse>> getEvaluateConfig(@q_2("cid")String cid);

    @e_2("/setting/accept_voice")
    j_2<ApiResponse<EmptyResponse>> setAcceptVoice(@q_2("accept_voice")int acceptVoice);

    @e_2("/user/me/config")
    j_2<ApiResponse<UserConfigResponse>> getUserConfig();

    @l_2("/user/feedback")
    j_2<ApiResponse<EmptyResponse>> submitFeedback(@a_2 FeedbackInfo feedbackInfo);

    @l_2("/pay/paypal/payment")
    j_2<ApiResponse<PaypalResponse>> payWithPaypal(@a_2 PaypallinkBean paypallinkBean);

    @l_2("/pay/paytm/payment")
    j_2<ApiResponse<PaytmResponse>> payWithPaytm(@a_2 PaytmlinkBean paytmlinkBean);

    @l_2("/message/send")
    j_2<ApiResponse<SendMsgResponse>> sendMessage(@a_2 SendTextBean textBean);

    @l_2("/pay/upi/payment")
    j_2<ApiResponse<UPIResponse>> payWithUpi(@a_2 UPIlinkBean upiLinkBean);

    @l_2("/video/pay")
    j_2<ApiResponse<EmptyResponse>> unlockVideo(@a_2 UnlockVideoModel data);

    /**
     * Takes UploadInfo rather than a user model, so only the fields that class carries are sent.
     */
    @l_2("/user/update")
    j_2<ApiResponse<EmptyResponse>> updateUserInfo(@a_2 UploadInfo data);

    /**
     * The audio and text translation calls sit under the /java_web prefix and both parse into
     * TranslateTextResponse.
     */
    @l_2("/java_web/translation/translate_audio")
    j_2<ApiResponse<TranslateTextResponse>> translateAudio(@a_2 TranslateAudioBean data);

    @l_2("/java_web/translation/translate_text")
    j_2<ApiResponse<TranslateTextResponse>> translateText(@a_2 TranslateTextBean data);

    /**
     * Two keys are sent: "aid" selects whose videos are listed and "page" selects the page.
     */
    @e_2("/video/profile")
    j_2<ApiResponse<UserVideoListResponse>> getUserVideoList(@q_2("aid")String aid,@q_2("page") int page);

    /**
     * The "mode" value is passed through unchanged. Its meaning is set by the server.
     */
    @e_2("/video/like")
    j_2<ApiResponse<EmptyResponse>> likeVideo(@q_2("uid")String uid,@q_2("vid")String vid,@q_2("mode") int mode);

    @l_2("/chat/upload/evaluate")
    j_2<ApiResponse<EmptyResponse>> uploadChatEvaluate(@a_2 CommentsData commentsData);

    /**
     * The login response body is parsed straight into the LoginUser database entity, so field
     * changes in that entity affect parsing here.
     */
    @l_2("/user/login")
    j_2<ApiResponse<LoginUser>> login(@a_2 LoginInfo loginInfo);

    @l_2("/user/update/reply")
    j_2<ApiResponse<EmptyResponse>> updateAutoReply(@a_2 AutoReplyBean replyBean);

    /**
     * "act_type" selects the block action and is passed through as an int.
     */
    @e_2("/user/handle/blocker")
    j_2<ApiResponse<EmptyResponse>> handleBlocker(@q_2("aid")String aid,@q_2("act_type") int actType);

    /**
     * Four keys are sent in this order: "aid", "call_type", "index_id" and "from_type". The last
     * two identify where the call was started from.
     */
    @e_2("/chat/start")
    j_2<ApiResponse<VChatMsg>> startChat(@q_2("aid")String aid,@q_2("call_type") int callType,@q_2("index_id")String indexId,@q_2("from_type")int fromType);

    /**
     * No path is fixed here. The whole target comes from the url argument, and the body is
     * returned raw without the ApiResponse wrapper.
     */
    @e_2
    j_2<ResponseBody> fetchUrl(@u String url);

    /**
     * The order parameter is sent under "order_id", and "order_type" distinguishes the kind of
     * order being patched.
     */
    @e_2("/pay/order/patch")
    j_2<ApiResponse<PayOrderPatchResponse>> patchOrder(@q_2("order_id")String order, @q_2("order_type") int orderType);

    @e_2("/user/profile3")
    j_2<ApiResponse<UserInfoResponse>> getUserProfile(@q_2("aid")String aid);

    @e_2("/sundry/check_update")
    j_2<ApiResponse<UpdateInfo>> checkUpdate();

    /**
     * "model" and "page" are both ints. The list filter that "model" selects is defined server
     * side.
     */
    @e_2("/user/man/users")
    j_2<ApiResponse<UserListResponse>> getManUsers(@q_2("model") int model,@q_2("page") int page);

    /**
     * Returns HostIncomeResponse, the same type as getHostBill, keyed by the same "day" string.
     */
    @e_2("/user/chat/count")
    j_2<ApiResponse<HostIncomeResponse>> getChatCount(@q_2("day") String day);

    @e_2("/chat/list/hot")
    j_2<ApiResponse<UserListResponse>> getHotChatList(@q_2("model") int model,@q_2("page") int page);

    @e_2("/user/search")
    j_2<ApiResponse<UserListResponse>> searchUsers(@q_2("key") String key,@q_2("page") int page);

    @e_2("/user/follow/add")
    j_2<ApiResponse<EmptyResponse>> follow(@q_2("aid") String aid);

    @e_2("/sundry/translate/lang_list")
    j_2<ApiResponse<LanguageListResponse>> getLanguageList();

    @e_2("/chat/list/explore")
    j_2<ApiResponse<UserListResponse>> getExploreList(@q_2("page") int page);

    /**
     * Page comes first and aid second here, unlike getUserVideoList, which takes aid first.
     */
    @e_2("/message/record/get")
    j_2<ApiResponse<ChatHistoryResponse>> getChatHistory(@q_2("page") int page,@q_2("aid")String aid);

    @e_2("/video/delete")
    j_2<ApiResponse<EmptyResponse>> deleteVideo(@q_2("vid") String vid);

    /**
     * The token is sent under "fb_token" next to the phone number.
     */
    @e_2("/user/bind/phone")
    j_2<ApiResponse<EmptyResponse>> bindPhone(@q_2("fb_token")String token,@q_2("number") String number);

    @e_2("/chat/invalid/request")
    j_2<ApiResponse<EmptyResponse>> cancelChatRequest();

    @e_2("/sundry/jasmin/config")
    j_2<ApiResponse<CustomeConfigResponse>> getConfig();

    @e_2("/user/me")
    j_2<ApiResponse<PersonalInfoResponse>> getMyInfo();

    /**
     * "board" picks the ranking board and "when" picks the period, both passed through unchanged.
     */
    @e_2("/user/rank")
    j_2<ApiResponse<RankResponse>> getRank(@q_2("board")int board,@q_2("when") String when);

    @e_2("/gift/backpack")
    j_2<ApiResponse<GiftSystemResponse>> getGiftBackpack();

    @e_2("/user/list/following")
    j_2<ApiResponse<UserListResponse>> getFollowingList(@q_2("page") int page);

    @e_2("/sundry/sign_in/config")
    j_2<ApiResponse<CheckInConfigResponse>> getCheckInConfig();

    @e_2("/chat/record")
    j_2<ApiResponse<CallsRecordResponse>> getCallRecords(@q_2("page") int page);

    @e_2("/pay/upi/verify")
    j_2<ApiResponse<UPIVerifyResponse>> verifyUpi(@q_2("orderId")String orderId);

    @e_2("/sundry/prize_wheel/start")
    j_2<ApiResponse<PrizeWheelResponse>> startPrizeWheel();

    @e_2("video/info")
    j_2<ApiResponse<VideoInfo>> getVideoInfo(@q_2("vid") String vid);

    @e_2("/official/list")
    j_2<ApiResponse<OfficialResponse>> getOfficialList(@q_2("page") int page);

    @e_2("/match/random_call/end")
    j_2<ApiResponse<EmptyResponse>> endRandomCall();

    @e_2("/user/logout")
    j_2<ApiResponse<EmptyResponse>> logout();

    @e_2("/user/list/fans")
    j_2<ApiResponse<UserListResponse>> getFansList(@q_2("page") int page);

    @e_2("/chat/list/user")
    j_2<ApiResponse<UserListResponse>> getUserChatList(@q_2("page") int page);

    /**
     * The purchase token is sent under the key "pid".
     */
    @e_2("/pay/premium_user/buy")
    j_2<ApiResponse<EmptyResponse>> buyPremium(@q_2("pid") String purchaseToken);

    /**
     * Paged by the last aid already shown instead of by page number.
     */
    @e_2("/chat/host/recommend")
    j_2<ApiResponse<UserListResponse>> getRecommendHosts(@q_2("last_aid") String lastAid);

    @l_2("/pay/ggp/verify")
    j_2<ApiResponse<VerifyResponse>> verifyGooglePayReceipt(@a_2 String receipt);

    @e_2("/gift/list")
    j_2<ApiResponse<GiftSystemResponse>> getGiftList();

    @e_2("/user/config/read")
    j_2<ApiResponse<EmptyResponse>> readUserConfig();

    @e_2("/match/random_call/list")
    j_2<ApiResponse<UserListResponse>> getRandomCallList();

    /**
     * The language id is a string sent under "lang_id".
     */
    @e_2("/sundry/translate/lang")
    j_2<ApiResponse<EmptyResponse>> setTranslateLanguage(@q_2("lang_id")String langId);

    @e_2("/sundry/sign_in/start")
    j_2<ApiResponse<EmptyResponse>> startSignIn();

    @e_2("/match/random_call/start")
    j_2<ApiResponse<EmptyResponse>> startMatch();

    /**
     * The push token is sent under "push_token".
     */
    @e_2("/sundry/upload/fcm_token")
    j_2<ApiResponse<EmptyResponse>> uploadPushToken(@q_2("push_token")String token);

    @e_2("/chat/match_cancel")
    j_2<ApiResponse<EmptyResponse>> cancelMatch(@q_2("aid")String aid);

    @e_2("/user/reply/data")
    j_2<ApiResponse<AutoReplyBean>> getAutoReplyData();

    /**
     * The int is sent under "random_call", the same style as the other setting toggles.
     */
    @e_2("/setting/random/call")
    j_2<ApiResponse<EmptyResponse>> setRandomCall(@q_2("random_call")int random_call);

    @e_2("/user/follow/cancel")
    j_2<ApiResponse<EmptyResponse>> cancelFollow(@q_2("aid")String aid);

}
