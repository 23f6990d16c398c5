/*
 * Driven by the call-records presenter. showRecords gets true after a page-1 refresh and false
 * after any other page load.
 */
package app.message.list;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.CallsRecordResponse;

public interface CallsRecordView extends LoadingView<CallsRecordPresenter> {

    void showRecords(boolean refresh, CallsRecordResponse response);

}
