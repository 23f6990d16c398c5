/*
 * Supplies banner view binders to a holder-based adapter on the home page.
 */
package app.home;

import app.ui.adapter.HolderProvider;
import app.ui.adapter.HomeBannerHolder;
import app.ui.adapter.ViewBinder;

import in.inno.jasmin.mvp.home.HomePageActivity;

public class HomePageProviderFactory implements HolderProvider {

    public final HomePageActivity activity;

    public HomePageProviderFactory(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewBinder getHolder() {
        // A new HomeBannerHolder is created on every call, so no binder instance is shared between
        // requests.
        return new HomeBannerHolder();
    }
}
