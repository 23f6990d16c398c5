/*
 * Loads official messages page by page through MessageApi and brackets each request with the
 * view's loading indicator. loadPage shows loading and subscribes. On success,
 * OfficialLoadCallback calls showResult, which hides loading and shows the page. On failure,
 * OfficialErrorCallback hides loading and reports the error.
 */
package app.message.list;

import app.mvp.base.BasePresenter;
import app.net.api.impl.MessageApiImpl;
import app.network2.MessageApi;

import in.inno.jasmin.model.response.OfficialResponse;

public class OfficialPresenterImpl extends BasePresenter<OfficialView> implements OfficialPresenter {

    public MessageApi api = new MessageApiImpl();

    public OfficialPresenterImpl(OfficialView officialView) {
        super(officialView);
        getView().setPresenter(this);
    }

    @Override
    public void loadPage(boolean refresh, int page) {
        // Shown before subscribing, so that both result paths have an indicator to hide.
        getView().showLoading();
        removeDisposable(api.fetchOfficialMessages(page)
                .subscribe(new OfficialLoadCallback(this, refresh),
                        new OfficialErrorCallback(this)
                ));
    }

    /**
     * Hides loading before showing the page, so the list is not displayed under a spinner.
     */
    public void showResult(boolean refresh, OfficialResponse response) {
        getView().hideLoading();
        getView().showOfficials(refresh, response);
    }
}
