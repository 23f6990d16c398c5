package app.network2;

import in.inno.jasmin.model.response.RankResponse;

import g.d.j_2;

/**
 * 排行榜
 */
public interface RankApi {

    /**
     * Page comes first, then the ranking type as a String.
     */
    j_2<RankResponse> fetchRank(int page, String type);



}
