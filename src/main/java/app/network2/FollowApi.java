package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.response.BlockListResponse;
import in.inno.jasmin.model.response.UserListResponse;

import g.d.j_2;

/**
* follow相关api
*/
public interface FollowApi {
      j_2<UserListResponse> fetchFollowing(int page);
      j_2<UserListResponse> fetchFollowers(int page);
      j_2<EmptyResponse> follow(String userId);
      j_2<EmptyResponse> unFollow(String userId);
      /**
       * Sends a numeric status along with the uid, unlike follow and unFollow, which take only an
       * id.
       */
      j_2<EmptyResponse> updateFollowState(String uid,int status);
      /**
       * The block list takes no page, unlike following and followers.
       */
      j_2<BlockListResponse> fetchBlockList();

}
