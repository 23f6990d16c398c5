/*
 * Keeps a character counter in the form length/100 in step with the content field after every
 * edit, and warns with a toast once the text reaches 100 characters. Only afterTextChanged does
 * any work; the other two callbacks are empty.
 */
package app.info.edit;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.MessageUtils;

import in.inno.jasmin.mvp.info.InfoEditActivity;

public class InfoEditTextWatcher implements TextWatcher {
    public final InfoEditActivity activity;

    public InfoEditTextWatcher(InfoEditActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // editText
        int length = InfoEditActivity.getContentEdit(this.activity).getText().toString().length();
        // Text limit: max input letter count is 100
        InfoEditActivity.getCountView(this.activity).setText(length + "/100");
        // The skip flag suppresses the warning for exactly one change and is cleared here. Any
        // later change at 100 characters or more shows the toast again.
        if (InfoEditActivity.isSkipLimitWarning(this.activity)) {
            InfoEditActivity.setSkipLimitWarning(this.activity, false);
        } else if (length >= 100) {
            MessageUtils.showToast(this.activity.getResources().getString(2131755128));
        }
    }
}
