/*
 * On finger release it restores resumed to !loading and requests playback after 600 ms; returning
 * false leaves the touch to RecyclerView's own handling.
 */
package app.main.userlist;

import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {

    private final UserListFragment2 fragment;

    public TouchListener(UserListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.resumed=!fragment.loading;
            fragment.delayPlay(600,"ACTION_UP");
        }
        return false;
    }
}
