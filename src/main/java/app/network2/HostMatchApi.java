/*
 * Declares fetching a host match and stopping a host match by its id.
 */
package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.response.MatchHostResponse;

import io.reactivex.Observable;

public interface HostMatchApi {
	Observable<MatchHostResponse> fetchMatchHost();
	Observable<EmptyResponse> stopHostMatch(String id);

}
