/*
 * Shows the hint view only when the input is both unfocused and empty, and hides it otherwise.
 * ReplyTextWatcher applies the same rule when the text changes.
 */
package app.mvp.me.listener.reply;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public final class FocusHintListener implements View.OnFocusChangeListener {
    public final EditText editText;
    public final View hintView;

    public FocusHintListener(EditText editText, View hintView) {
        this.editText = editText;
        this.hintView = hintView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus || !TextUtils.isEmpty(editText.getText())) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
        }
    }
}
