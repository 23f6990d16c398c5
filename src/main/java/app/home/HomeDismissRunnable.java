/*
 * A Runnable holding a dialog that dismisses it when run, so the dismissal can be posted to run
 * later. A null dialog makes run do nothing.
 */
package app.home;

import androidx.fragment.app.DialogFragment;

import in.inno.jasmin.mvp.home.HomePageActivity;

public class HomeDismissRunnable implements Runnable
    {
        public final HomePageActivity homePageActivity;
        public final DialogFragment dialog;

        public HomeDismissRunnable(HomePageActivity homePageActivity, DialogFragment dialog)
        {
            this.homePageActivity = homePageActivity;
            this.dialog = dialog;
        }

        @Override
        public void run()
        {
            if (dialog != null)
                dialog.dismiss();
        }
    }
