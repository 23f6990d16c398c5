// Stand-in for BadgeView (q.rorbin.badgeview), not served by any registry here: the badge type and its drag listener (dragging is not supported here, so the listener is never called).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
