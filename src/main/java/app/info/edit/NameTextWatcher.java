/*
 * Set as a TextWatcher, it reports edits of its text to InfoEditActivity by raising that screen's
 * info-changed flag.
 */
package app.info.edit;

import android.text.Editable;
import android.text.TextWatcher;

import in.inno.jasmin.mvp.info.InfoEditActivity;

/**
 * Watches the city field: any edit marks the profile as changed.
 */
public class NameTextWatcher implements TextWatcher {
    public final InfoEditActivity activity;

    public NameTextWatcher(InfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only raises the flag through the activity's static setter; nothing here clears it, so
        // undoing an edit still counts as a change.
        InfoEditActivity.setInfoChanged(activity, true);
    }
}
