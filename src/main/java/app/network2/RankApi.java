/*
 * A single paged rank fetch, filtered by a type string.
 */
package app.network2;

import in.inno.jasmin.model.response.RankResponse;

import io.reactivex.Observable;

/**
 * 排行榜
 */
public interface RankApi {

    Observable<RankResponse> fetchRank(int page, String type);



}
