package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import q.rorbin.badgeview.QBadgeView;

public class BadgeUtils {

    /**
     * Builds a badge attached to target and wired to listener, using a fixed background colour.
     */
    public static QBadgeView createBadge(Context context, View target,m.a.a.a_2.a_3 listener){
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.t(target);

        qBadgeView.Ya(Color.parseColor("#f80a4d"));
        qBadgeView.a(0.0F,0.0F,false);
        qBadgeView.F(false);
        qBadgeView.a(8.0F,true);
        qBadgeView.a(listener);

        return qBadgeView;
    }

    /**
     * Same setup as createBadge, but the background comes from a drawable resource rather than a
     * colour.
     */
    public static QBadgeView createBadgeWithDrawable(Context context, View target,m.a.a.a_2.a_3 listener){
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.t(target);

        // badge background drawable resource
        Drawable up = context.getResources().getDrawable(2131230998);
        qBadgeView.e(up);

        qBadgeView.a(0.0F,0.0F,false);
        qBadgeView.F(false);
        qBadgeView.a(8.0F,true);
        qBadgeView.a(listener);


        return qBadgeView;
    }
}
