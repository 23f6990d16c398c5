/*
 * Ranking view contract that adds nothing to BaseView with an Object type argument.
 */
package ranking.contract;

import app.mvp.base.BaseView;

public interface RankingCallback extends BaseView<Object> {

}
