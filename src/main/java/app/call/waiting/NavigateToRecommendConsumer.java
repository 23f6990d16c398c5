/*
 * Timer-tick handler that closes the calling-wait screen, first opening the recommendation dialog
 * screen with the response's user list when the activity is still alive and the list is non-empty.
 */
package app.call.waiting;

import android.content.Intent;
import android.os.Parcelable;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.mvp.home.recommend.AnRecommendDialogActivity;
import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

import java.util.ArrayList;

public class NavigateToRecommendConsumer implements Consumer<Long> {

    public final CallingWaitActivity activity;
    public final UserListResponse response;

    public NavigateToRecommendConsumer(CallingWaitActivity activity, UserListResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void accept(Long tick) {
        // A destroyed activity should not start another screen, so the dialog is skipped, but
        // finish below still runs in every case. The tick value is ignored.
        if (!activity.isDestroyed()) {
            if (null != response.list && !response.list.isEmpty()) {
                Intent intent = new Intent(activity, AnRecommendDialogActivity.class);
                // The list is passed under the extra key "data", which the receiving screen must
                // read with the same key.
                intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) response.list);
                activity.startActivity(intent);
            }
        }
        activity.finish();
    }
}
