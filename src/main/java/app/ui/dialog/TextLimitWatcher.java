/*
 * Updates a count label as text is edited, showing the current length over maxLength. When
 * maxLength is 16 it also enables and disables a button depending on whether the text is empty.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

/**
 * 显示输入字数；上限为16时，输入为空则禁用按钮
 */
public final class TextLimitWatcher implements TextWatcher {
    public final TextView textView;
    public final int maxLength;
    public final Button button;

    public TextLimitWatcher(TextView textView, int maxLength, Button button) {
        this.textView = textView;
        this.maxLength = maxLength;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With 5 characters and maxLength 20 the label reads 5/20. The count is not clamped, so
        // longer text shows a number above the limit.
        textView.setText(s.length() + "/" + maxLength);
        // For any maxLength other than 16 neither branch runs, and the button keeps whatever state
        // it had.
        if(s.length() == 0 && maxLength == 16) {
            button.setEnabled(false);
            button.setAlpha(0.5f);
        } else if(s.length() >= 1 && maxLength == 16) {
            // Any non-empty text with the 16 limit restores the button to enabled and fully
            // opaque.
            button.setEnabled(true);
            button.setAlpha(1.f);
        }
    }
}
