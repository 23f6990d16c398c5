/*
 * Declares follow calls: paged following and follower lists, follow and unfollow by user id, and
 * the block list.
 */
package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.response.BlockListResponse;
import in.inno.jasmin.model.response.UserListResponse;

import io.reactivex.Observable;

/**
* follow相关api
*/
public interface FollowApi {
      Observable<UserListResponse> fetchFollowing(int page);
      Observable<UserListResponse> fetchFollowers(int page);
      Observable<EmptyResponse> follow(String userId);
      Observable<EmptyResponse> unFollow(String userId);
      /**
       * Sets an int follow status for a uid in a single call.
       */
      Observable<EmptyResponse> updateFollowState(String uid,int status);
      Observable<BlockListResponse> fetchBlockList();

}
