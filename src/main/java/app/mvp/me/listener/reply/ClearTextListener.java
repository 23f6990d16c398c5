/*
 * On any click, empties the EditText given at construction, whichever view the listener is
 * attached to.
 */
package app.mvp.me.listener.reply;

import android.view.View;
import android.widget.EditText;

public final class ClearTextListener implements View.OnClickListener {
    public ClearTextListener(EditText editText) {
        this.editText = editText;
    }

    public final EditText editText;

    @Override
    public final void onClick(View v) {
        editText.setText("");
    }
}
