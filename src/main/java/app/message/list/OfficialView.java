/*
 * Driven by the official presenter. showOfficials receives the caller's refresh flag, and
 * LoadingView supplies the loading and error calls.
 */
package app.message.list;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.OfficialResponse;

public interface OfficialView extends LoadingView<OfficialPresenter> {
    void showOfficials(boolean refresh, OfficialResponse response);
}
