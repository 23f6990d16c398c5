/*
 * Checks each match-host response inside the presenter's request chain and turns a response
 * without an aid into an error.
 */
package app.quickmatch.ui;

import android.text.TextUtils;

import in.inno.jasmin.http.exception.ApiException;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.MatchHostResponse;

public class EmptyAidValidator implements Consumer<MatchHostResponse> {

    public final QuickMatchPresenter presenter;

    public EmptyAidValidator(QuickMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MatchHostResponse matchHostResponse) throws Exception {
        // an empty aid means no host was matched
        if (TextUtils.isEmpty(matchHostResponse.aid)) {
            // Because this is thrown from doOnNext, it becomes a stream error.
            // MatchHostRetryFunction retries it exactly like a no-host code sent by the server.
            throw new ApiException(1007);
        }
    }
}
