/*
 * Shows a hint toast when the auto-reply input is tapped while disabled; taps on an enabled input
 * do nothing here.
 */
package app.mvp.me.listener.reply;

import android.view.View;
import android.widget.EditText;

import app.util.MessageUtils;

import in.inno.jasmin.R;

public final class DisabledToastListener implements View.OnClickListener {

    public DisabledToastListener(EditText editText) {
        this.editText = editText;
    }

    public final EditText editText;

    @Override
    public final void onClick(View v) {
        // 点击了EditText 但是EditText被Disabled了
        if (!editText.isEnabled()) {
            MessageUtils.showToastById(R.string.set_auto_reply_hint);
        }
    }
}
