/*
 * Success handler for one official-messages request. It carries the refresh flag chosen when the
 * request was made and passes it, with the response, to presenter.showResult.
 */
package app.message.list;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.OfficialResponse;

public class OfficialLoadCallback implements Consumer<OfficialResponse> {

    public final OfficialPresenterImpl presenter;
    public final boolean refresh;

    public OfficialLoadCallback(OfficialPresenterImpl presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void accept(OfficialResponse officialResponse) {
        presenter.showResult(refresh, officialResponse);
    }
}
