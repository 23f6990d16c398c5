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

import g.d.j_2;

/**
* user相关api
*/
public interface UserApi {

      /**
       * Both fetchMyInfo and getUserData yield PersonalInfoResponse; only getUserData takes a uid.
       */
      j_2<PersonalInfoResponse> fetchMyInfo();
      j_2<EvaluateConfigResponse> fetchEvaluateConfig(String uid);
      j_2<CustomeConfigResponse> getConfig();
      j_2<UserVideoListResponse> fetchUserVideos(int page, String tag);
      j_2<UserInfoResponse> fetchUserInfo(String uid);
      j_2<PersonalInfoResponse> getUserData(String uid);
      j_2<EmptyResponse> clearLocalData();
      j_2<EmptyResponse> reportUser(String id);
      j_2<EmptyResponse> uploadPushToken(String token);
      /**
       * Returns a plain String rather than a response bean.
       */
      j_2<String> fetchLocalizedString(String func);
      j_2<UserConfigResponse> fetchUserConfig();
      /**
       * Takes a ready JSON string, so the caller serializes the changes first.
       */
      j_2<EmptyResponse> updateUserInfo(String jsonBody);
      /**
       * Builds the header beans from a PersonalInfoResponse that was already fetched.
       */
      j_2<List<InfoEditHeaderBean>> buildInfoEditHeaders(PersonalInfoResponse bean);
      j_2<EmptyResponse> uploadFile(UploadInfo info);
      j_2<UpdateInfo> checkUpdate();
      j_2<EmptyResponse> postComment(CommentsData data);
      j_2<UserListResponse> fetchUserListByTag(String parseId, int page);
      j_2<HomePageGiftResponse> fetchHomeGift(String toUserId);
      /**
       * Text and audio translation both return TranslateTextResponse.
       */
      j_2<TranslateTextResponse> translateText(TranslateTextBean data);
      j_2<TranslateTextResponse> translateAudio(TranslateAudioBean data);
      /**
       * Returns the same type as GiftApi.fetchGiftSystem.
       */
      j_2<GiftSystemResponse> fetchGiftConfig();
}
