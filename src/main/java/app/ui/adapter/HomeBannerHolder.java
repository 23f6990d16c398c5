package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;

import in.inno.jasmin.model.HomePageBannerBean;

/**
 * Builds and fills a home banner view from a HomePageBannerBean. createView must run before
 * bindView, because it inflates the layout and stores the two image views that bindView then uses.
 */
public class HomeBannerHolder implements ViewBinder<HomePageBannerBean> {

  public ImageView bannerImage;
  public ImageView cornerImage;

  @Override public View createView(Context context, int position) {
    // A null root means the inflated view is not attached to any parent.
    View view = LayoutInflater.from(context).inflate(2131493075, null);
    bannerImage = view.findViewById(2131296790);
    cornerImage = view.findViewById(2131296801);
    return view;
  }

  @Override public void bindView(Context context, int position, HomePageBannerBean data) {
    // Type 0 hides the corner image; every other type shows it.
    if (data.type == 0) {
      cornerImage.setVisibility(View.GONE);
    } else {
      cornerImage.setVisibility(View.VISIBLE);
    }
    bannerImage.setVisibility(View.VISIBLE);
    ImageLoaderProxy imageLoader = ImageLoaderProxy.getInstance();
    // The request loads the banner URL into the banner image, with separate drawables for the
    // error and placeholder states, and is then handed to the shared loader.
    ImageRequest.Builder builder = new ImageRequest.Builder();
    builder.setUrl(data.image);
    builder.into(bannerImage);
    builder.error(2131231251);
    builder.placeholder(2131230853);
    imageLoader.load(context, builder.build());
  }
}
