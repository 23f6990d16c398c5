/*
 * Consumer that ignores the emitted Boolean and, on every emission, asks the activity's presenter
 * to log out.
 */
package app.ui.settings;

import in.inno.jasmin.mvp.settings.SettingsActivity;

import io.reactivex.functions.Consumer;

public class SettingsLogoutConsumer implements Consumer<Boolean> {


    public final SettingsActivity activity;

    public SettingsLogoutConsumer(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean result) {
        SettingsActivity.getPresenter(activity).logout();
    }
}
