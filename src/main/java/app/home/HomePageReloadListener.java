package app.home;

import androidx.annotation.NonNull;

import d.a.a.c_2;
import d.a.a.l_2;

import in.inno.jasmin.mvp.home.HomePageActivity;

public class HomePageReloadListener implements l_2.j_2 {

    public final HomePageActivity activity;

    public HomePageReloadListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull l_2 dialog, @NonNull c_2 action) {
        // Both the dialog and the chosen action are ignored; any action runs the activity's
        // back-press path.
        HomePageActivity.callSuperOnBackPressed(activity);
    }
}
