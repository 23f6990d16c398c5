/*
 * Dialog button callback that, when pressed, runs the home activity's superclass back-press
 * handling through HomePageActivity.callSuperOnBackPressed; the dialog and action arguments are
 * not inspected.
 */
package app.home;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import in.inno.jasmin.mvp.home.HomePageActivity;

public class HomePageReloadListener implements MaterialDialog.SingleButtonCallback {

    public final HomePageActivity activity;

    public HomePageReloadListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        HomePageActivity.callSuperOnBackPressed(activity);
    }
}
