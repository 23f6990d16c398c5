/*
 * Passes the starting text and the field position of one info entry into an input dialog, and
 * writes the edited text back to the activity. The dialog reads the start value through
 * getInputText and reports the entered text through onInputResult.
 */
package app.info.edit;

import android.text.TextUtils;

import app.ui.dialog.DialogFactory;

import in.inno.jasmin.mvp.info.InfoEditActivity;

// Input listener.
public class InfoEditInputListener implements DialogFactory.InputCallback {
    public final InfoEditActivity activity;
    public final int position;
    public final String text;

    public InfoEditInputListener(InfoEditActivity activity, String info, int position) {
        this.activity = activity;
        this.text = info;
        this.position = position;
    }

    @Override // app.ui.dialog.DialogFactory.InputCallback
    public String getInputText() {
        return this.text;
    }

    @Override // app.ui.dialog.DialogFactory.InputCallback
    public void onInputResult(String text) {
        if (!TextUtils.isEmpty(text)) {
            // A null start text is compared as empty, so any non-empty result counts as a change.
            // Empty results are ignored entirely.
            String init = this.text == null ? "" : this.text;
            if (!text.equals(init)) {
                InfoEditActivity.setInfoChanged(this.activity, true);
                // Newlines are removed only from the stored value. For example, "a\nb" is stored
                // as "ab", while the change check above used the unstripped text.
                InfoEditActivity.updateInfo(this.activity, this.position, text.replace("\n", ""));
            }
        }
    }
}
