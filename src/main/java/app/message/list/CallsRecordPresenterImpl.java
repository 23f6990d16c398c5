/*
 * Fetches call records through a VChatApi and pushes each result to the view with a flag that says
 * which call produced it. refresh always asks for page 1 and passes true. loadPage asks for the
 * given page and passes false. Both failure paths end in the view's onError, through separate
 * callback classes.
 */
package app.message.list;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.net.api.impl.ChatApiImpl;
import app.network2.VChatApi;

public class CallsRecordPresenterImpl extends BasePresenter<CallsRecordView> implements CallsRecordPresenter {

    public final VChatApi mApi = new ChatApiImpl();

    public CallsRecordPresenterImpl(@NonNull CallsRecordView callsRecordView) {
        super(callsRecordView);
        // The view receives this presenter during construction, so it can call loadPage or refresh
        // as soon as the constructor returns.
        getView().setPresenter(this);
    }

    @Override
    public void loadPage(int page) {
        removeDisposable(mApi.fetchCallsRecord(page).subscribe(
                records -> getView().showRecords(false, records),
                new CallsRecordLoadMoreErrorCallback(this)));
    }

    @Override
    public void refresh() {
        // Page 1 is fixed here, whatever page the view last loaded.
        removeDisposable(mApi.fetchCallsRecord(1).subscribe(
                records -> getView().showRecords(true, records),
                new CallsRecordRefreshErrorCallback(this)));
    }
}
