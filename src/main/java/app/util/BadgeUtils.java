/*
 * Builds a QBadgeView bound to a target view. Both factory methods apply the same setup: no
 * gravity offset, no shadow, badge text size 8 and the caller's drag-state listener. They differ
 * only in the background, which is a fixed parsed color in one and a drawable from the app's
 * resources in the other.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import q.rorbin.badgeview.QBadgeView;

public class BadgeUtils {

    public static QBadgeView createBadge(Context context, View target,q.rorbin.badgeview.Badge.OnDragStateChangedListener listener){
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.bindTarget(target);

        qBadgeView.setBadgeBackgroundColor(Color.parseColor("#f80a4d"));
        qBadgeView.setGravityOffset(0.0F,0.0F,false);
        qBadgeView.setShowShadow(false);
        qBadgeView.setBadgeTextSize(8.0F,true);
        qBadgeView.setOnDragStateChangedListener(listener);

        return qBadgeView;
    }

    /**
     * Same as createBadge, except that a drawable from the app's resources replaces the solid
     * color as the badge background.
     */
    public static QBadgeView createBadgeWithDrawable(Context context, View target,q.rorbin.badgeview.Badge.OnDragStateChangedListener listener){
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.bindTarget(target);

        // badge background drawable resource
        Drawable up = context.getResources().getDrawable(2131230998);
        qBadgeView.setBadgeBackground(up);

        qBadgeView.setGravityOffset(0.0F,0.0F,false);
        qBadgeView.setShowShadow(false);
        qBadgeView.setBadgeTextSize(8.0F,true);
        qBadgeView.setOnDragStateChangedListener(listener);


        return qBadgeView;
    }
}
