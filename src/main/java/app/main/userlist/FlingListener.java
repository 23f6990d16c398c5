/*
 * Stops video playback on a fast vertical fling, faster than half the screen height per second,
 * and marks the fragment as not resumed; returning false lets RecyclerView run the fling as usual.
 */
package app.main.userlist;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DimenUtils;

public class FlingListener extends RecyclerView.OnFlingListener {

    private final UserListFragment2 fragment;

    public FlingListener(UserListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (Math.abs(velocityY) > DimenUtils.getScreenHeight() / 2) {
            fragment.resumed=false;
            fragment.stopPlay(true,"setOnFlingListener");
        }
        return false;
    }
}
