/*
 * Keeps the auto-reply editor's clear button, hint view and character counter in step with its
 * text. onTextChanged updates the counter on each edit, and afterTextChanged then sets visibility
 * from the final text and the current focus.
 */
package app.mvp.me.listener.reply;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.me.reply.AutoReplyActivity;

public final class ReplyTextWatcher implements TextWatcher {
    public ReplyTextWatcher(AutoReplyActivity activity, EditText editText, View clearButton, View hintView, TextView countView) {
        this.activity = activity;
        this.editText = editText;
        this.clearButton = clearButton;
        this.hintView = hintView;
        this.countView = countView;
    }

    public final AutoReplyActivity activity;
    public final EditText editText;
    /**
     * 清除按钮
     */
    public final View clearButton;
    /**
     * 提示文字
     */
    public final View hintView;
    /**
     * 字数统计
     */
    public final TextView countView;

    @Override
    public final void afterTextChanged(Editable s) {

        // Reads the EditText itself rather than s. The clear button is visible exactly when there
        // is text, and the hint shows only when the text is empty and the input has no focus.
        // FocusHintListener applies the same rule when focus changes.
        if (TextUtils.isEmpty(editText.getText())) {
            // 清除按钮
            clearButton.setVisibility(View.GONE);

            if (!editText.hasFocus()) {
                // Edit文字为空以及Edit没有获取焦点的时候 才显示提示文字
                hintView.setVisibility(View.VISIBLE);
            } else {
                hintView.setVisibility(View.GONE);
            }
        } else {
            // 清除按钮
            clearButton.setVisibility(View.VISIBLE);
            // Edit文字不为空的时候 不显示提示文字
            hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: after typing "hello", s.length() is 5, and the string "5" is passed as the
        // format argument of set_auto_reply_count. If s were null, String.valueOf would produce
        // "null".
        Integer size = s == null ? null : s.length();

        // 字数统计
        countView.setText(activity.getString(R.string.set_auto_reply_count, String.valueOf(size)));
    }
}
