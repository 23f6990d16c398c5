/*
 * Lets the auto-reply EditText scroll its own text inside a scrolling parent. While it has focus
 * or holds at least three lines, it stops ancestors from intercepting the gesture; otherwise it
 * gives the touch straight to the view.
 */
package app.mvp.me.listener.reply;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

public final class TouchScrollListener implements View.OnTouchListener {
    public final EditText editText;

    public TouchScrollListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Example: an unfocused two-line input fails this test and falls through to
        // v.onTouchEvent, while a focused input takes this branch at any line count.
        if (editText.hasFocus() || editText.getLineCount() >= 3) {
            if ((event != null) && (event.getAction() == MotionEvent.ACTION_DOWN)) {

                if (v != null) {
                    ViewParent parent = v.getParent();

                    if (parent != null) {
                        // On ACTION_DOWN, the parent chain is told not to intercept, so a vertical
                        // drag scrolls the text instead of the page.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
            } else if ((event != null) && (event.getAction() == MotionEvent.ACTION_CANCEL)) {

                if (v != null) {
                    ViewParent parent = v.getParent();

                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
            } else if ((event != null) && (event.getAction() == MotionEvent.ACTION_UP)) {

                if (v != null) {
                    ViewParent parent = v.getParent();

                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }

            // Returning false lets normal touch handling continue after the parent flag has been
            // adjusted; UP and CANCEL clear that flag.
            return false;
        }

        return v.onTouchEvent(event);
    }
}
