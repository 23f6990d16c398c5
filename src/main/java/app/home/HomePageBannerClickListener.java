/*
 * Opens the tapped home banner: a banner of type 0 shows its image full screen with a scale-up
 * transition, and any other type plays its video. The banner list is read through the activity on
 * each click, so position must index the list as it stands at click time.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import app.analytics.AnalyticsManager;
import app.im.ImManager;
import app.ui.widget.list.base.BannerAdapter;

import in.inno.jasmin.model.HomePageBannerBean;
import in.inno.jasmin.mvp.home.HomePageActivity;
import in.inno.jasmin.ui.act.PhotoActivity;
import in.inno.jasmin.ui.act.SimplePlayerActivity;

public class HomePageBannerClickListener implements BannerAdapter.BannerClickListener {

    public final HomePageActivity activity;

    public HomePageBannerClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        HomePageBannerBean bean = HomePageActivity.getBannerList(activity).get(position);
        // Only type 0 counts as an image; every other value, not just one particular code, falls
        // into the video branch.
        if (bean.type == 0) {
            //点击了图片
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("URL", HomePageActivity.getBannerList(activity).get(position).image);
            // The animation grows out of a zero-size rect at the view's centre; a 300x200 banner
            // starts the scale at (150, 100).
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
                    view.getWidth() / 2,
                    view.getHeight() / 2,
                    0, 0);
            activity.startActivity(intent, options.toBundle());
        } else {
            //视频点击
            AnalyticsManager.getInstance().onEvent("homepage_banner_video_click");
            ImManager.getInstance().sendFuncScene(2, HomePageActivity.getUserId2(activity));
            SimplePlayerActivity.start(activity, bean.url, bean.image);
        }
    }

}
