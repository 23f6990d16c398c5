package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.response.UserListResponse;

import g.d.j_2;

/**
 * Start and stop take no arguments and return replies with no fields.
 */
public interface MatchApi {
	j_2<EmptyResponse> startMatch();
	j_2<EmptyResponse> stopMatch();
	j_2<UserListResponse> fetchMatchQueue();


}
