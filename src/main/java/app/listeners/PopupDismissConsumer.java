package app.listeners;

import android.widget.PopupWindow;

import g.d.d.d_2;

import in.inno.jasmin.core.App;

public class PopupDismissConsumer implements d_2<Long> {

    public final App app;
    public final PopupWindow popup;

    public PopupDismissConsumer(App app, PopupWindow popup) {
        this.app = app;
        this.popup = popup;
    }

    @Override
    public void accept(Long num) {
        // Dismisses the popup when any Long arrives; the value itself is ignored.
        popup.dismiss();
    }
}
