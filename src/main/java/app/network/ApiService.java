/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation from the
 * annotations: the @GET methods except fetchUrl send their arguments as query parameters in
 * declaration order, and each @POST sends its single argument as the request body. Most results
 * arrive wrapped in ApiResponse and are emitted through an RxJava Observable, so nothing is sent
 * until the Observable is subscribed; one method returns a Call and one returns the raw
 * ResponseBody. Paths that begin with a slash resolve against the root of the base URL's host, not
 * its path. String bodies are converted by the scalars converter, other bodies by Gson.
 */
package app.network;

import app.model.ApiResponse;
import app.model.EmptyResponse;
import app.db.entity.LoginUser;

import io.reactivex.Observable;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * Same path as verifyGooglePayReceipt but returned as a Call, so it does nothing until
     * execute() runs it synchronously on a background thread or enqueue() queues it. The String
     * receipt goes through the scalars converter and is sent as-is as a text/plain body, so the
     * caller must pass the exact text the server expects.
     */
    @POST("/pay/ggp/verify")
    Call<ApiResponse<VerifyResponse>> verifyGooglePay(@Body String receipt);

    /**
     * A null videoUrl makes Retrofit leave the video_url parameter out rather than send an empty
     * value.
     */
    @GET("/video/upload/daily_video")
    Observable<ApiResponse<EmptyResponse>> uploadDailyVideo(@Query("video_url")String videoUrl);

    @GET("/user/block/list")
    Observable<ApiResponse<BlockListResponse>> getBlockList();

    @GET("/chat/match")
    Observable<ApiResponse<MatchHostResponse>> matchChat();

    /**
     * The flag is sent as a decimal query value: setAcceptTalk(1) requests
     * /setting/accept_talk?accept_talk=1. Primitive int parameters are never omitted.
     */
    @GET("/setting/accept_talk")
    Observable<ApiResponse<EmptyResponse>> setAcceptTalk(@Query("accept_talk") int acceptTalk);

    @GET("/gift/profile")
    Observable<ApiResponse<HomePageGiftResponse>> getGiftProfile(@Query("aid")String uid);

    @GET("/message/list/del")
    Observable<ApiResponse<EmptyResponse>> deleteMessageList(@Query("aid")String aid);

    /**
     * page is passed through unchanged; which number the first page uses is up to the server and
     * the callers, not this interface.
     */
    @GET("/user/statement")
    Observable<ApiResponse<MoneyDetailResponse>> getMoneyStatement(@Query("page")int page);

    @GET("/sundry/custom_info")
    Observable<ApiResponse<ContactResponse>> getCustomerInfo();

    @GET("/pay/goods/list")
    Observable<ApiResponse<DiamondGPStoreResponse>> getGoodsList();

    @GET("/pay/month_card/pay")
    Observable<ApiResponse<EmptyResponse>> payMonthCard();

    /**
     * The body is a pre-built String, sent raw by the scalars converter with a text/plain content
     * type; it is not serialized to JSON here, so any JSON must already be in the string.
     */
    @POST("/gift/send")
    Observable<ApiResponse<SendGiftResponse>> sendGift(@Body String data);

    @GET("/pay/premium_user/product")
    Observable<ApiResponse<PremiumItemResponse>> getPremiumProducts();

    @GET("/message/list/get")
    Observable<ApiResponse<MessageResponse>> getMessageList(@Query("page")int page);

    @GET("/sundry/month_card/spin")
    Observable<ApiResponse<RewardDurationResponse>> spinMonthCard(@Query("card_id")int cardId);

    @GET("/video/add")
    Observable<ApiResponse<EmptyResponse>> addVideo(@Query("url")String url);

    @GET("/pay/month_card/info")
    Observable<ApiResponse<MonthCardInfoResponse>> getMonthCardInfo();

    @GET("/message/record/del")
    Observable<ApiResponse<EmptyResponse>> deleteChatRecord(@Query("mid")String mId);

    @GET("/sundry/custom_id")
    Observable<ApiResponse<CustomIdResponse>> getCustomId();

    /**
     * Shares HostIncomeResponse with getChatCount, so both results are parsed by Gson into the
     * same shape.
     */
    @GET("/user/host/bill")
    Observable<ApiResponse<HostIncomeResponse>> getHostBill(@Query("day")String day);

    @GET("/chat/evaluate/config")
    Observable<ApiResponse<EvaluateConfigResponse>> getEvaluateConfig(@Query("cid")String cid);

    @GET("/setting/accept_voice")
    Observable<ApiResponse<EmptyResponse>> setAcceptVoice(@Query("accept_voice")int acceptVoice);

    @GET("/user/me/config")
    Observable<ApiResponse<UserConfigResponse>> getUserConfig();

    /**
     * Non-String bodies such as FeedbackInfo are not handled by the scalars converter and are
     * serialized to JSON by Gson from the object's fields.
     */
    @POST("/user/feedback")
    Observable<ApiResponse<EmptyResponse>> submitFeedback(@Body FeedbackInfo feedbackInfo);

    @POST("/pay/paypal/payment")
    Observable<ApiResponse<PaypalResponse>> payWithPaypal(@Body PaypallinkBean paypallinkBean);

    @POST("/pay/paytm/payment")
    Observable<ApiResponse<PaytmResponse>> payWithPaytm(@Body PaytmlinkBean paytmlinkBean);

    @POST("/message/send")
    Observable<ApiResponse<SendMsgResponse>> sendMessage(@Body SendTextBean textBean);

    @POST("/pay/upi/payment")
    Observable<ApiResponse<UPIResponse>> payWithUpi(@Body UPIlinkBean upiLinkBean);

    @POST("/video/pay")
    Observable<ApiResponse<EmptyResponse>> unlockVideo(@Body UnlockVideoModel data);

    @POST("/user/update")
    Observable<ApiResponse<EmptyResponse>> updateUserInfo(@Body UploadInfo data);

    @POST("/java_web/translation/translate_audio")
    Observable<ApiResponse<TranslateTextResponse>> translateAudio(@Body TranslateAudioBean data);

    @POST("/java_web/translation/translate_text")
    Observable<ApiResponse<TranslateTextResponse>> translateText(@Body TranslateTextBean data);

    /**
     * Query parameters follow parameter order: getUserVideoList("a1", 2) requests
     * /video/profile?aid=a1&page=2.
     */
    @GET("/video/profile")
    Observable<ApiResponse<UserVideoListResponse>> getUserVideoList(@Query("aid")String aid,@Query("page") int page);

    /**
     * All three values go into the query string even though the request is a GET; a null uid or
     * vid drops only that parameter.
     */
    @GET("/video/like")
    Observable<ApiResponse<EmptyResponse>> likeVideo(@Query("uid")String uid,@Query("vid")String vid,@Query("mode") int mode);

    @POST("/chat/upload/evaluate")
    Observable<ApiResponse<EmptyResponse>> uploadChatEvaluate(@Body CommentsData commentsData);

    /**
     * The response data is parsed straight into the LoginUser database entity type.
     */
    @POST("/user/login")
    Observable<ApiResponse<LoginUser>> login(@Body LoginInfo loginInfo);

    @POST("/user/update/reply")
    Observable<ApiResponse<EmptyResponse>> updateAutoReply(@Body AutoReplyBean replyBean);

    @GET("/user/handle/blocker")
    Observable<ApiResponse<EmptyResponse>> handleBlocker(@Query("aid")String aid,@Query("act_type") int actType);

    /**
     * Four query parameters in the order aid, call_type, index_id, from_type; the two ints are
     * always present while a null aid or indexId is left out.
     */
    @GET("/chat/start")
    Observable<ApiResponse<VChatMsg>> startChat(@Query("aid")String aid,@Query("call_type") int callType,@Query("index_id")String indexId,@Query("from_type")int fromType);

    @GET
    Observable<ResponseBody> fetchUrl(@Url String url);

    @GET("/pay/order/patch")
    Observable<ApiResponse<PayOrderPatchResponse>> patchOrder(@Query("order_id")String order, @Query("order_type") int orderType);

    @GET("/user/profile3")
    Observable<ApiResponse<UserInfoResponse>> getUserProfile(@Query("aid")String aid);

    @GET("/sundry/check_update")
    Observable<ApiResponse<UpdateInfo>> checkUpdate();

    @GET("/user/man/users")
    Observable<ApiResponse<UserListResponse>> getManUsers(@Query("model") int model,@Query("page") int page);

    @GET("/user/chat/count")
    Observable<ApiResponse<HostIncomeResponse>> getChatCount(@Query("day") String day);

    @GET("/chat/list/hot")
    Observable<ApiResponse<UserListResponse>> getHotChatList(@Query("model") int model,@Query("page") int page);

    /**
     * searchUsers(null, 1) sends only page=1, since Retrofit omits a null key.
     */
    @GET("/user/search")
    Observable<ApiResponse<UserListResponse>> searchUsers(@Query("key") String key,@Query("page") int page);

    @GET("/user/follow/add")
    Observable<ApiResponse<EmptyResponse>> follow(@Query("aid") String aid);

    @GET("/sundry/translate/lang_list")
    Observable<ApiResponse<LanguageListResponse>> getLanguageList();

    @GET("/chat/list/explore")
    Observable<ApiResponse<UserListResponse>> getExploreList(@Query("page") int page);

    /**
     * Unlike getUserVideoList, page is the first argument here, so callers must not swap the two;
     * getChatHistory(3, "a1") produces ?page=3&aid=a1.
     */
    @GET("/message/record/get")
    Observable<ApiResponse<ChatHistoryResponse>> getChatHistory(@Query("page") int page,@Query("aid")String aid);

    @GET("/video/delete")
    Observable<ApiResponse<EmptyResponse>> deleteVideo(@Query("vid") String vid);

    /**
     * Both values are sent in the URL query string of a GET rather than in a body.
     */
    @GET("/user/bind/phone")
    Observable<ApiResponse<EmptyResponse>> bindPhone(@Query("fb_token")String token,@Query("number") String number);

    @GET("/chat/invalid/request")
    Observable<ApiResponse<EmptyResponse>> cancelChatRequest();

    @GET("/sundry/jasmin/config")
    Observable<ApiResponse<CustomeConfigResponse>> getConfig();

    @GET("/user/me")
    Observable<ApiResponse<PersonalInfoResponse>> getMyInfo();

    /**
     * board is an int and when a String; getRank(1, "x") requests /user/rank?board=1&when=x.
     */
    @GET("/user/rank")
    Observable<ApiResponse<RankResponse>> getRank(@Query("board")int board,@Query("when") String when);

    @GET("/gift/backpack")
    Observable<ApiResponse<GiftSystemResponse>> getGiftBackpack();

    @GET("/user/list/following")
    Observable<ApiResponse<UserListResponse>> getFollowingList(@Query("page") int page);

    @GET("/sundry/sign_in/config")
    Observable<ApiResponse<CheckInConfigResponse>> getCheckInConfig();

    @GET("/chat/record")
    Observable<ApiResponse<CallsRecordResponse>> getCallRecords(@Query("page") int page);

    @GET("/pay/upi/verify")
    Observable<ApiResponse<UPIVerifyResponse>> verifyUpi(@Query("orderId")String orderId);

    @GET("/sundry/prize_wheel/start")
    Observable<ApiResponse<PrizeWheelResponse>> startPrizeWheel();

    /**
     * This path lacks the leading slash, so Retrofit resolves it against the base URL's path: with
     * a base URL whose path is /api/ it becomes /api/video/info, while a slashed path such as
     * /video/delete stays /video/delete.
     */
    @GET("video/info")
    Observable<ApiResponse<VideoInfo>> getVideoInfo(@Query("vid") String vid);

    @GET("/official/list")
    Observable<ApiResponse<OfficialResponse>> getOfficialList(@Query("page") int page);

    @GET("/match/random_call/end")
    Observable<ApiResponse<EmptyResponse>> endRandomCall();

    @GET("/user/logout")
    Observable<ApiResponse<EmptyResponse>> logout();

    @GET("/user/list/fans")
    Observable<ApiResponse<UserListResponse>> getFansList(@Query("page") int page);

    @GET("/chat/list/user")
    Observable<ApiResponse<UserListResponse>> getUserChatList(@Query("page") int page);

    /**
     * The Java parameter is named purchaseToken but is sent as the pid query parameter.
     */
    @GET("/pay/premium_user/buy")
    Observable<ApiResponse<EmptyResponse>> buyPremium(@Query("pid") String purchaseToken);

    @GET("/chat/host/recommend")
    Observable<ApiResponse<UserListResponse>> getRecommendHosts(@Query("last_aid") String lastAid);

    /**
     * Observable form of verifyGooglePay on the same path; subscribing sends the request, and each
     * new subscription sends it again.
     */
    @POST("/pay/ggp/verify")
    Observable<ApiResponse<VerifyResponse>> verifyGooglePayReceipt(@Body String receipt);

    @GET("/gift/list")
    Observable<ApiResponse<GiftSystemResponse>> getGiftList();

    @GET("/user/config/read")
    Observable<ApiResponse<EmptyResponse>> readUserConfig();

    @GET("/match/random_call/list")
    Observable<ApiResponse<UserListResponse>> getRandomCallList();

    @GET("/sundry/translate/lang")
    Observable<ApiResponse<EmptyResponse>> setTranslateLanguage(@Query("lang_id")String langId);

    @GET("/sundry/sign_in/start")
    Observable<ApiResponse<EmptyResponse>> startSignIn();

    @GET("/match/random_call/start")
    Observable<ApiResponse<EmptyResponse>> startMatch();

    @GET("/sundry/upload/fcm_token")
    Observable<ApiResponse<EmptyResponse>> uploadPushToken(@Query("push_token")String token);

    @GET("/chat/match_cancel")
    Observable<ApiResponse<EmptyResponse>> cancelMatch(@Query("aid")String aid);

    @GET("/user/reply/data")
    Observable<ApiResponse<AutoReplyBean>> getAutoReplyData();

    /**
     * Only the annotation value decides the query key; the Java parameter name plays no part in
     * the URL.
     */
    @GET("/setting/random/call")
    Observable<ApiResponse<EmptyResponse>> setRandomCall(@Query("random_call")int random_call);

    @GET("/user/follow/cancel")
    Observable<ApiResponse<EmptyResponse>> cancelFollow(@Query("aid")String aid);

    @GET("/user/report")
    Observable<ApiResponse<EmptyResponse>> reportUser(@Query("aid")String aid);

    @GET("/chat/record/clear")
    Observable<ApiResponse<EmptyResponse>> clearVChatHistory();

}
