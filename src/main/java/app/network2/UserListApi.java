package app.network2;

import in.inno.jasmin.model.response.UserListResponse;

import g.d.j_2;

/**
* 用户列表api
*/
public interface UserListApi {

      /**
       * Only recommend and nearby take a matchType; the hot and new lists are paged only.
       */
      j_2<UserListResponse> fetchRecommendUsers(int page, int matchType);
      j_2<UserListResponse> fetchNearbyUsers(int page, int matchType);
      j_2<UserListResponse> fetchHotUsers(int page);
      j_2<UserListResponse> fetchNewUsers(int page);
}
