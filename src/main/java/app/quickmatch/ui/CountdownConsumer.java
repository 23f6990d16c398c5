/*
 * Runs on each one-second countdown tick: it raises the presenter's counter, then shows either the
 * remaining seconds or, once the count passes 30, the timeout.
 */
package app.quickmatch.ui;

import io.reactivex.functions.Consumer;

public class CountdownConsumer implements Consumer<Long> {

    public final QuickMatchPresenter presenter;

    public CountdownConsumer(QuickMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Long aLong) {
        presenter.incrementCountdownSeconds();
        // Tick 1 shows 29 and tick 30 shows 0; tick 31 brings the count to 31, which shows the
        // timeout and stops the timer.
        if (presenter.getCountdownSeconds() > 30) {
            presenter.getView().showTimeout();
            presenter.stopCountdown();
        } else {
            presenter.getView().showCountdown(30 - presenter.getCountdownSeconds());
        }
    }
}
