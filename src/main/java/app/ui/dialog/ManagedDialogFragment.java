/*
 * DialogFragment that shows a caller-supplied Dialog and keeps DialogFragmentManager's tag
 * registry in step with its lifecycle. show registers the tag and adds the fragment unless the
 * tag, another fragment with that tag, or this fragment is already present. onDismiss unregisters
 * the tag and calls the optional DismissListener. mViewDestroyed makes dismiss do nothing once the
 * view is gone or a dismissal has run, and onStart clears the flag while a dialog exists.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.DismissListener;

public class ManagedDialogFragment extends DialogFragment {


    public final String TAG = ManagedDialogFragment.class.getName();
    public String tag;
    public Dialog dialog;
    public DismissListener dismissListener;
    public boolean mViewDestroyed = false;

    /**
     * The Dialog and listener are kept only in fields, not in the empty arguments Bundle.
     * setRetainInstance in onCreate keeps this same instance across configuration changes.
     */
    public static ManagedDialogFragment newInstance(Dialog dialog, DismissListener dismissListener) {

        Bundle args = new Bundle();
        ManagedDialogFragment managedDialogFragment = new ManagedDialogFragment();
        managedDialogFragment.dialog = dialog;
        managedDialogFragment.dismissListener = dismissListener;
        managedDialogFragment.setArguments(args);
        return managedDialogFragment;
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }

        if (mViewDestroyed) {
            return;
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();

        mViewDestroyed = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the default dialog when no Dialog was supplied.
        return dialog == null ? super.onCreateDialog(savedInstanceState) : dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewDestroyed = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogFragmentManager.getInstance().remove(tag);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            mViewDestroyed = false;
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (DialogFragmentManager.getInstance().get(tag)) {
            return;
        }

        FragmentTransaction transaction = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(tag);

        if (prev != null) {//已显示
            return;
        }

        if (isAdded()) {//已显示
            return;
        }

        this.tag = tag;
        DialogFragmentManager.getInstance().put(tag);
        transaction.add(this, tag);
        // Commits while allowing state loss, so showing after the host has saved its state does
        // not throw.
        transaction.commitAllowingStateLoss();
    }
}
