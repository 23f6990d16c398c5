/*
 * Implements the user API. Most methods forward to the shared service from RetrofitProvider and
 * pass the result through unwrapResponse and then ioToMain, so subscribers receive only the
 * payload. A few differ. fetchMyInfo and getUserData add a ResponseMapper flatMap after the thread
 * switch. fetchUserInfo retries the raw request before unwrapping. buildInfoEditHeaders builds its
 * list locally without any request. fetchLocalizedString returns an upload stream driven by
 * UploadOnSubscribe. The public observer field is the only state; UploadOnSubscribe writes and
 * reads it while a transfer runs.
 */
package app.net.api.impl;

import android.text.TextUtils;

import app.network.ResponseMapper;
import app.network.RetrofitProvider;
import app.network.RetryOperator;
import app.network2.UserApi;
import app.model.EmptyResponse;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;

import io.reactivex.Observable;

import in.inno.jasmin.model.CommentsData;
import in.inno.jasmin.model.InfoEditHeaderBean;
import in.inno.jasmin.model.UpdateInfo;
import in.inno.jasmin.model.UploadInfo;
import in.inno.jasmin.model.response.AutoReplyBean;
import in.inno.jasmin.model.response.CustomeConfigResponse;
import in.inno.jasmin.model.response.EvaluateConfigResponse;
import in.inno.jasmin.model.response.GiftSystemResponse;
import in.inno.jasmin.model.response.HomePageGiftResponse;
import in.inno.jasmin.model.response.LanguageListResponse;
import in.inno.jasmin.model.response.MonthCardInfoResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.model.response.RewardDurationResponse;
import in.inno.jasmin.model.response.TranslateAudioBean;
import in.inno.jasmin.model.response.TranslateTextBean;
import in.inno.jasmin.model.response.TranslateTextResponse;
import in.inno.jasmin.model.response.UserConfigResponse;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.model.response.UserVideoListResponse;

import java.util.ArrayList;
import java.util.List;

public class UserApiImpl implements UserApi {

    //s3
    public TransferObserver observer;

    /**
     * userId is forwarded unchanged to reportUser.
     */
    @Override
    public Observable<EmptyResponse> reportUser(String userId) {
        return RetrofitProvider.getApiService().reportUser(userId)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * 获取用户状态
     */
    public Observable<EmptyResponse> getUserStatus() {
        // Calls the service's payMonthCard request and emits only the unwrapped EmptyResponse.
        return RetrofitProvider.getApiService()
                .payMonthCard()
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * 领取任务奖励
     */
    public Observable<RewardDurationResponse> getRewardDuration(int typeId) {
        // typeId is passed unchanged to spinMonthCard, and its result is unwrapped as
        // RewardDurationResponse.
        return RetrofitProvider.getApiService()
                .spinMonthCard(typeId)
                .compose(ResponseTransformers.<RewardDurationResponse>unwrapResponse())
                .compose(SchedulerTransformers.<RewardDurationResponse>ioToMain());
    }

    /**
     * 获取月卡信息
     */
    public Observable<MonthCardInfoResponse> getMonthCardInfo() {
        return RetrofitProvider.getApiService()
                .getMonthCardInfo()
                .compose(ResponseTransformers.<MonthCardInfoResponse>unwrapResponse())
                .compose(SchedulerTransformers.<MonthCardInfoResponse>ioToMain());
    }

    @Override
    public Observable<EvaluateConfigResponse> fetchEvaluateConfig(String resolution) {
        // resolution is forwarded as given to getEvaluateConfig.
        return RetrofitProvider.getApiService().getEvaluateConfig(resolution)
                .compose(ResponseTransformers.<EvaluateConfigResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EvaluateConfigResponse>ioToMain());
    }

    @Override
    public Observable<String> fetchLocalizedString(final String filePath) {
        // Returns a stream that starts an upload of filePath through UploadOnSubscribe each time
        // it is subscribed, and emits the resulting storage key. This instance is passed in so the
        // transfer is recorded in its observer field. Unlike the other methods, no scheduler
        // transformer is applied.
        return Observable.create(new UploadOnSubscribe(this, filePath));
    }

    @Override
    public Observable<UserConfigResponse> fetchUserConfig() {
        return RetrofitProvider.getApiService().getUserConfig()
                .compose(ResponseTransformers.<UserConfigResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserConfigResponse>ioToMain());
    }

    @Override
    public Observable<EmptyResponse> uploadFile(UploadInfo uploadInfo) {
        // uploadInfo is sent through the service's updateUserInfo request, and the unwrapped
        // EmptyResponse is emitted.
        return RetrofitProvider.getApiService().updateUserInfo(uploadInfo)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public Observable<HomePageGiftResponse> fetchHomeGift(String userId) {
        // userId goes to getGiftProfile.
        return RetrofitProvider.getApiService().getGiftProfile(userId)
                .compose(ResponseTransformers.<HomePageGiftResponse>unwrapResponse())
                .compose(SchedulerTransformers.<HomePageGiftResponse>ioToMain());
    }

    /**
     * info must be non-null, because its banner field is read without a check.
     */
    @Override
    public Observable<List<InfoEditHeaderBean>> buildInfoEditHeaders(PersonalInfoResponse info) {
        //最多8张图，未满时在末尾追加一个添加项
        List<InfoEditHeaderBean> list = new ArrayList<>();
        // A null or empty banner skips straight to the add entry, so the result is a single add
        // item.
        if (info.banner != null && info.banner.length > 0) {
            for (int i = 0; i < info.banner.length; i++) {
                // Only indices 0 to 7 are considered, and empty URLs among them are dropped
                // without being replaced by later entries. With ten banners where index 2 is
                // empty, indices 0, 1 and 3 to 7 give seven images, and the add item makes eight.
                if (i < 8) {
                    InfoEditHeaderBean bean = new InfoEditHeaderBean();
                    bean.headUrl = info.banner[i];
                    if (!TextUtils.isEmpty(bean.headUrl)) {
                        // An image gets isHead when its URL equals info.head exactly. If head is
                        // not among the first eight entries, no image is marked; if head appears
                        // several times, each copy is marked.
                        bean.isHead = info.banner[i].equals(info.head);
                        list.add(bean);
                    }
                }
            }
        }
        // Eight images fill the grid, so no add item is appended; with fewer there is room for
        // one.
        if (list.size() < 8) {
            boolean hasAdd = false;
            // The scan makes sure at most one add item ends up in the list.
            for (InfoEditHeaderBean bean : list) {
                if (bean.isAdd) {
                    hasAdd = true;
                    break;
                }
            }
            if (!hasAdd) {
                InfoEditHeaderBean addBean = new InfoEditHeaderBean();
                addBean.isAdd = true;
                list.add(addBean);
            }

        }
        // The list is built when this method is called, not on subscription, and is emitted
        // synchronously with no scheduler change.
        return Observable.just(list);
    }

    @Override
    public Observable<UpdateInfo> checkUpdate() {
        return RetrofitProvider.getApiService().checkUpdate()
                .compose(ResponseTransformers.<UpdateInfo>unwrapResponse())
                .compose(SchedulerTransformers.<UpdateInfo>ioToMain());
    }

    @Override
    public Observable<UserListResponse> fetchUserListByTag(String tag, int index) {
        return RetrofitProvider.getApiService().searchUsers(tag, index)
                .compose(ResponseTransformers.<UserListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserListResponse>ioToMain());
    }

    @Override
    public Observable<PersonalInfoResponse> fetchMyInfo() {
        // After unwrapping and the thread switch, ResponseMapper is flat-mapped over the payload.
        // It therefore runs on the thread ioToMain delivers on, and its returned stream takes the
        // place of the plain payload.
        return RetrofitProvider.getApiService().getMyInfo()
                .compose(ResponseTransformers.<PersonalInfoResponse>unwrapResponse())
                .compose(SchedulerTransformers.<PersonalInfoResponse>ioToMain())
                .flatMap(new ResponseMapper<PersonalInfoResponse>());
    }

    @Override
    public Observable<UserInfoResponse> fetchUserInfo(String userId) {
        // retryWhen sits before unwrapResponse, so RetryOperator, built with 4, sees only errors
        // from the raw request. Errors raised while unwrapping reach the subscriber with no retry.
        return RetrofitProvider.getApiService().getUserProfile(userId)
                .retryWhen(new RetryOperator(4))
                .compose(ResponseTransformers.<UserInfoResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserInfoResponse>ioToMain());
    }

    public Observable<LanguageListResponse> getLanguageList() {
        // Takes no arguments and follows the plain unwrap-then-ioToMain chain.
        return RetrofitProvider.getApiService().getLanguageList()
                .compose(ResponseTransformers.<LanguageListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<LanguageListResponse>ioToMain());
    }

    @Override
    public Observable<CustomeConfigResponse> getConfig() {
        // Requests getConfig and unwraps the result as CustomeConfigResponse.
        return RetrofitProvider.getApiService().getConfig()
                .compose(ResponseTransformers.<CustomeConfigResponse>unwrapResponse())
                .compose(SchedulerTransformers.<CustomeConfigResponse>ioToMain());
    }

    @Override
    public Observable<PersonalInfoResponse> getUserData(String userId) {
        // Builds the same chain as fetchMyInfo: it requests getMyInfo and flat-maps the result
        // through ResponseMapper.
        return RetrofitProvider.getApiService().getMyInfo()
                .compose(ResponseTransformers.<PersonalInfoResponse>unwrapResponse())
                .compose(SchedulerTransformers.<PersonalInfoResponse>ioToMain())
                .flatMap(new ResponseMapper<PersonalInfoResponse>());
    }

    @Override
    public Observable<GiftSystemResponse> fetchGiftConfig() {
        return RetrofitProvider.getApiService().getGiftBackpack()
                .compose(ResponseTransformers.<GiftSystemResponse>unwrapResponse())
                .compose(SchedulerTransformers.<GiftSystemResponse>ioToMain());
    }

    @Override
    public Observable<UserVideoListResponse> fetchUserVideos(int listType, String userId) {
        // The arguments go to getUserVideoList in the reverse order of this method's signature:
        // userId first, then listType.
        return RetrofitProvider.getApiService().getUserVideoList(userId, listType)
                .compose(ResponseTransformers.<UserVideoListResponse>unwrapResponse())
                .compose(SchedulerTransformers.<UserVideoListResponse>ioToMain());
    }

    @Override
    public Observable<EmptyResponse> clearLocalData() {
        // Calls the service's readUserConfig request and emits only the unwrapped EmptyResponse.
        return RetrofitProvider.getApiService().readUserConfig()
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public Observable<EmptyResponse> updateUserInfo(String json) {
        // The json string is forwarded unchanged to setTranslateLanguage.
        return RetrofitProvider.getApiService().setTranslateLanguage(json)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public Observable<EmptyResponse> uploadPushToken(String token) {
        // token is forwarded unchanged; a null or empty token is not filtered here.
        return RetrofitProvider.getApiService().uploadPushToken(token)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    /**
     * 获取自动回复内容
     */
    public Observable<AutoReplyBean> getAutoReply() {
        // Unwraps the service's getAutoReplyData result directly as an AutoReplyBean.
        return RetrofitProvider.getApiService().getAutoReplyData()
                .compose(ResponseTransformers.<AutoReplyBean>unwrapResponse())
                .compose(SchedulerTransformers.<AutoReplyBean>ioToMain());
    }

    @Override
    public Observable<EmptyResponse> postComment(CommentsData data) {
        // The type arguments are inferred rather than written out, but the order is still unwrap
        // first, then ioToMain.
        return RetrofitProvider.getApiService().uploadChatEvaluate(data).compose(ResponseTransformers.unwrapResponse()).compose(SchedulerTransformers.ioToMain());
    }

    /**
     * 保存自动回复
     */
    public Observable<EmptyResponse> saveAutoReply(AutoReplyBean bean) {
        // bean is sent as given to updateAutoReply.
        return RetrofitProvider.getApiService().updateAutoReply(bean)
                .compose(ResponseTransformers.<EmptyResponse>unwrapResponse())
                .compose(SchedulerTransformers.<EmptyResponse>ioToMain());
    }

    @Override
    public Observable<TranslateTextResponse> translateText(TranslateTextBean bean) {
        // bean is sent as given, and the result is unwrapped as TranslateTextResponse.
        return RetrofitProvider.getApiService()
                .translateText(bean)
                .compose(ResponseTransformers.<TranslateTextResponse>unwrapResponse())
                .compose(SchedulerTransformers.<TranslateTextResponse>ioToMain());
    }

    @Override
    public Observable<TranslateTextResponse> translateAudio(TranslateAudioBean bean) {
        // The audio request is unwrapped as the same TranslateTextResponse type that translateText
        // returns.
        return RetrofitProvider.getApiService()
                .translateAudio(bean)
                .compose(ResponseTransformers.<TranslateTextResponse>unwrapResponse())
                .compose(SchedulerTransformers.<TranslateTextResponse>ioToMain());
    }

}
