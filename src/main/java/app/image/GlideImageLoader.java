package app.image;

import android.content.Context;

import app.glide.GlideHelper;

import d.c.a.d.b.s;
import d.c.a.d.g_2;
import d.c.a.h.h_2;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;


/**
 * Translates an ImageRequest into one GlideHelper call chain.
 */
public class GlideImageLoader implements ImageLoader {


    @Override
    public void load(Context context, ImageRequest imageRequest) {

        h_2 options = buildOptions(imageRequest);


        Object url = resolveUrl(imageRequest);

        // asBitmap is checked first, so it wins when both flags are set. The bitmap path delivers
        // into getTarget() and the GIF path into getThumbnail(). Only the default path uses the
        // transition and the ImageView.
        if (imageRequest.isAsBitmap()) {
            GlideHelper.with(context)
                    .Ok()
                    .r(url)
                    .a(options)
                    .f(imageRequest.getTarget());
        } else if (imageRequest.isAsGif()) {
            GlideHelper.with(context)
                    .Pk()
                    .r(url)
                    .a(options)
                    .f(imageRequest.getThumbnail());
        } else {
            GlideHelper.with(context)
                    .r_2(url)
                    .a(options)
                    .b(imageRequest.getTransition())
                    .c(imageRequest.getView());
        }

    }

    /**
     * Returns the url unchanged; it may be any object type the request holds.
     */
    public final Object resolveUrl(ImageRequest imageRequest) {
        Object url;
        url = imageRequest.getUrl();
        return url;
    }

    /**
     * Each option call's result is reassigned, so the returned value carries every setting.
     */
    public final h_2 buildOptions(ImageRequest imageRequest) {
        h_2 option = new h_2();
        option = option.Ob(imageRequest.getPlaceholderResId());
        option = option.error(imageRequest.getErrorResId());

        // The three scaling flags are not exclusive; each one that is set is applied, in this
        // order.
        if (imageRequest.isCenterCrop()) {
            option = option.ym();
        }
        if (imageRequest.isCenterInside()) {
            option = option.Bm();
        }

        if (imageRequest.isFitCenter()) {
            option = option.xm();
        }

        // Size is overridden only when both width and height are nonzero.
        if (imageRequest.getHeight() != 0 && imageRequest.getWidth() != 0) {
            option = option.P(imageRequest.getWidth(), imageRequest.getHeight());
        }
        if (imageRequest.isBlur()) {
            // Radius 0 selects the transformation's default constructor; otherwise radius and
            // sampling are passed.
            if (imageRequest.getRadius() == 0)
                option = option.a(new BlurTransformation());
            else
                option = option.a(new BlurTransformation(imageRequest.getRadius(), imageRequest.getSampling()));
        }
        if (imageRequest.isRoundedCorners()) {
            // The second RoundedCornersTransformation argument is the margin, fixed at 0.
            option = option.a(new g_2(new d.c.a.d.d.a.g_2(), new RoundedCornersTransformation(imageRequest.getCornerRadius(), 0)));
        }


        // maps the request's numeric code to a disk cache strategy
        s diskCacheStrategy = s.RESOURCE;
        // Codes other than 1 to 5, including the unset 0, keep RESOURCE, the same result as code
        // 2.
        switch (imageRequest.getDiskCacheStrategy()) {
            case 1:
                diskCacheStrategy = s.NONE;
                break;
            case 2:
                diskCacheStrategy = s.RESOURCE;
                break;
            case 3:
                diskCacheStrategy = s.ALL;
                break;
            case 4:
                diskCacheStrategy = s.DATA;
                break;
            case 5:
                diskCacheStrategy = s.AUTOMATIC;
                break;
        }
        option = option.a(diskCacheStrategy);


        option = option.W(imageRequest.isSkipMemoryCache());

        return option;
    }


}
