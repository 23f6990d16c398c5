/*
 * RxJava consumer that dismisses its popup whenever it receives a value; the Long itself is
 * ignored, so the first emission closes the popup.
 */
package app.listeners;

import android.widget.PopupWindow;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.core.App;

public class PopupDismissConsumer implements Consumer<Long> {

    public final App app;
    public final PopupWindow popup;

    public PopupDismissConsumer(App app, PopupWindow popup) {
        this.app = app;
        this.popup = popup;
    }

    @Override
    public void accept(Long num) {
        popup.dismiss();
    }
}
