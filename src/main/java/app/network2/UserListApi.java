/*
 * Paged user lists: the recommended and nearby lists also take an int matchType, while the hot and
 * new lists take only the page.
 */
package app.network2;

import in.inno.jasmin.model.response.UserListResponse;

import io.reactivex.Observable;

/**
* 用户列表api
*/
public interface UserListApi {

      Observable<UserListResponse> fetchRecommendUsers(int page, int matchType);
      Observable<UserListResponse> fetchNearbyUsers(int page, int matchType);
      Observable<UserListResponse> fetchHotUsers(int page);
      Observable<UserListResponse> fetchNewUsers(int page);
}
