/*
 * Starts the video-record flow from a click. doClick, the override of ThrottledClickListener built
 * with the interval passed to the constructor, requests the video-record permission, and
 * VideoRecordPermissionCallback acts on the result.
 */
package app.mvp.me.listener;

import android.content.Context;
import android.view.View;

import app.permission.Permission;
import app.permission.PermissionUtils;
import app.util.ThrottledClickListener;

import d.j.a.Logger;

import in.inno.jasmin.mvp.me.MeFragment;

public class VideoRecordClickListener extends ThrottledClickListener {

    public final MeFragment fragment;

    public VideoRecordClickListener(MeFragment fragment, long interval) {
        super(interval);
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {

        Context context = fragment.getContext();
        // Without a context the click does nothing, and no permission request is made.
        if (context == null) {
            return;
        }
        Logger.E("singleClick");

        PermissionUtils.requestPermissions(fragment.getActivity(),
                new VideoRecordPermissionCallback(this), Permission.VIDEO_RECORD);
    }
}
