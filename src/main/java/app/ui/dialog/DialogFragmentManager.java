/*
 * Process-wide registry of dialog tags that keeps the same tagged dialog from being shown twice.
 * showDialog and showDialogWithListener wrap a Dialog in a ManagedDialogFragment and show it under
 * the given tag. The fragment's show adds the tag through put, and its onDismiss removes the tag
 * through remove. get checks whether a tag is present, and onDestroy clears every tag.
 */
package app.ui.dialog;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.DismissListener;

import java.util.HashMap;
import java.util.Map;

public class DialogFragmentManager {

    public final String TAG = DialogFragmentManager.class.getName();

    public final Map<String, String> tag = new HashMap<>();

    public static DialogFragmentManager center;

    public static DialogFragmentManager getInstance() {
        if (center == null) {
            synchronized (DialogFragmentManager.class) {
                if (center == null)
                    center = new DialogFragmentManager();
            }
        }
        return center;
    }

    public DialogFragment showDialog(FragmentActivity activity, Dialog dialog, boolean
            enableCancel, String tag) {
        return showDialogWithListener(activity, null, dialog, enableCancel, tag);
    }


    public boolean get(String tag) {
        return this.tag.get(tag) != null;
    }

    public void onDestroy() {
        tag.clear();
    }

    public synchronized void put(String tag) {
        this.tag.put(tag, tag);
    }

    public synchronized void remove(String tag) {
        this.tag.remove(tag);
    }

    public DialogFragment showDialogWithListener(FragmentActivity activity, DismissListener
            dismissListener, Dialog dialog, boolean enableCancel, String tag) {
        // Returns null instead of a fragment when the tag is already registered, so callers must
        // handle null.
        if (get(tag)) {
            return null;
        }

        ManagedDialogFragment managedDialogFragment = ManagedDialogFragment.newInstance
                (dialog, dismissListener);

        managedDialogFragment.setCancelable(enableCancel);

        // When the activity is finishing, the fragment is still returned but never shown, so its
        // tag is never registered.
        if (!activity.isFinishing())
            managedDialogFragment.show(activity.getSupportFragmentManager(), tag);

        return managedDialogFragment;
    }


}
