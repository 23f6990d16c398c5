/*
 * View contract for the rank screen, receiving either an error message or a rank response with a
 * refresh flag.
 */
package app.rank;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.response.RankResponse;

public interface RankView extends BaseView<RankPresenter> {
    void onError(String errorMsg);

    /**
     * 显示当前排行榜信息.
     *
     * @param data    排行榜数据对象.
     */
    void showRank(boolean refresh, RankResponse data);
}
