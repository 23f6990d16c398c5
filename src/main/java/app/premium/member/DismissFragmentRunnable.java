/*
 * A task that dismisses the given dialog fragment when run and does nothing if the fragment is
 * null. The activity is held but not used.
 */
package app.premium.member;

import androidx.fragment.app.DialogFragment;

import in.inno.jasmin.mvp.premium.PremiumMemberActivity;

public class DismissFragmentRunnable implements Runnable {
    public final PremiumMemberActivity activity;
    public final DialogFragment fragment;

    public DismissFragmentRunnable(PremiumMemberActivity activity, DialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }
}
