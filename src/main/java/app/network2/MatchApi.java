/*
 * Declares starting and stopping matching, both returning no data, and fetching the match queue as
 * a user list.
 */
package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.response.UserListResponse;

import io.reactivex.Observable;

public interface MatchApi {
	Observable<EmptyResponse> startMatch();
	Observable<EmptyResponse> stopMatch();
	Observable<UserListResponse> fetchMatchQueue();


}
