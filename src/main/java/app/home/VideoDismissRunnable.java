package app.home;

import androidx.fragment.app.DialogFragment;

import in.inno.jasmin.mvp.home.VideoPlayActivity;

/**
 * A Runnable holding a dialog from the video play screen that dismisses it when run. A null dialog
 * makes it do nothing.
 */
public class VideoDismissRunnable implements Runnable
    {
        public final VideoPlayActivity videoPlayActivity;
        public final DialogFragment dialog;

        public VideoDismissRunnable(VideoPlayActivity videoPlayActivity, DialogFragment dialog)
        {
            this.videoPlayActivity = videoPlayActivity;
            this.dialog = dialog;
        }

        @Override
        public void run()
        {
            if (dialog != null)
                dialog.dismiss();
        }
    }
