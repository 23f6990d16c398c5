/*
 * User contract covering the user's own profile, other users' info, configuration, reports, the
 * push token, profile edits and uploads, update checks, comments, tagged user lists, home gifts,
 * and text or audio translation.
 */
package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.CommentsData;
import in.inno.jasmin.model.InfoEditHeaderBean;
import in.inno.jasmin.model.UpdateInfo;
import in.inno.jasmin.model.UploadInfo;
import in.inno.jasmin.model.response.CustomeConfigResponse;
import in.inno.jasmin.model.response.EvaluateConfigResponse;
import in.inno.jasmin.model.response.GiftSystemResponse;
import in.inno.jasmin.model.response.HomePageGiftResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.model.response.TranslateAudioBean;
import in.inno.jasmin.model.response.TranslateTextBean;
import in.inno.jasmin.model.response.TranslateTextResponse;
import in.inno.jasmin.model.response.UserConfigResponse;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.model.response.UserVideoListResponse;

import java.util.List;

import io.reactivex.Observable;

/**
* user相关api
*/
public interface UserApi {

      Observable<PersonalInfoResponse> fetchMyInfo();
      Observable<EvaluateConfigResponse> fetchEvaluateConfig(String uid);
      Observable<CustomeConfigResponse> getConfig();
      Observable<UserVideoListResponse> fetchUserVideos(int page, String tag);
      Observable<UserInfoResponse> fetchUserInfo(String uid);
      /**
       * Emits the same PersonalInfoResponse type as fetchMyInfo, but for a given uid.
       */
      Observable<PersonalInfoResponse> getUserData(String uid);
      Observable<EmptyResponse> clearLocalData();
      Observable<EmptyResponse> reportUser(String id);
      Observable<EmptyResponse> uploadPushToken(String token);
      /**
       * The only call here that emits a plain String; it is looked up by a func key.
       */
      Observable<String> fetchLocalizedString(String func);
      Observable<UserConfigResponse> fetchUserConfig();
      /**
       * Profile edits are sent as a raw JSON string rather than a typed bean.
       */
      Observable<EmptyResponse> updateUserInfo(String jsonBody);
      /**
       * Takes a PersonalInfoResponse, such as fetchMyInfo emits, and turns it into a list of
       * InfoEditHeaderBean.
       */
      Observable<List<InfoEditHeaderBean>> buildInfoEditHeaders(PersonalInfoResponse bean);
      Observable<EmptyResponse> uploadFile(UploadInfo info);
      Observable<UpdateInfo> checkUpdate();
      Observable<EmptyResponse> postComment(CommentsData data);
      Observable<UserListResponse> fetchUserListByTag(String parseId, int page);
      Observable<HomePageGiftResponse> fetchHomeGift(String toUserId);
      /**
       * Text and audio translation take different request beans but share the
       * TranslateTextResponse result.
       */
      Observable<TranslateTextResponse> translateText(TranslateTextBean data);
      Observable<TranslateTextResponse> translateAudio(TranslateAudioBean data);
      /**
       * Emits the same GiftSystemResponse type as GiftApi.fetchGiftSystem.
       */
      Observable<GiftSystemResponse> fetchGiftConfig();
}
