package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.response.MatchHostResponse;

import g.d.j_2;

public interface HostMatchApi {
	j_2<MatchHostResponse> fetchMatchHost();
	/**
	 * Takes an id, unlike MatchApi.stopMatch, which takes none.
	 */
	j_2<EmptyResponse> stopHostMatch(String id);

}
