/*
 * Carries out an ImageRequest with Glide. buildOptions turns the request's flags into
 * RequestOptions, and resolveUrl supplies the load source. load then picks one of three Glide
 * pipelines by the asBitmap and asGif flags, delivering into the request's Bitmap Target, its
 * Drawable thumbnail Target, or its ImageView with the transition listener attached.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;


public class GlideImageLoader implements ImageLoader {


    @Override
    public void load(Context context, ImageRequest imageRequest) {

        RequestOptions options = buildOptions(imageRequest);


        Object url = resolveUrl(imageRequest);

        // asBitmap is tested first, so a request with both flags set takes the bitmap branch.
        if (imageRequest.isAsBitmap()) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageRequest.getTarget());
        } else if (imageRequest.isAsGif()) {
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(imageRequest.getThumbnail());
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .listener(imageRequest.getTransition())
                    .into(imageRequest.getView());
        }

    }

    /**
     * Returns the request's url as is; Glide's load accepts an Object model, so no conversion
     * happens here.
     */
    public final Object resolveUrl(ImageRequest imageRequest) {
        Object url;
        url = imageRequest.getUrl();
        return url;
    }

    public final RequestOptions buildOptions(ImageRequest imageRequest) {
        RequestOptions option = new RequestOptions();
        option = option.placeholder(imageRequest.getPlaceholderResId());
        option = option.error(imageRequest.getErrorResId());

        // All three scale flags can be set at once, but each Glide transformation call replaces
        // the one before it. So fitCenter wins over centerInside, which wins over centerCrop, and
        // the blur or rounded-corner transform below replaces any of them.
        if (imageRequest.isCenterCrop()) {
            option = option.centerCrop();
        }
        if (imageRequest.isCenterInside()) {
            option = option.centerInside();
        }

        if (imageRequest.isFitCenter()) {
            option = option.fitCenter();
        }

        // Resizes only when both sides are nonzero; for example, width 200 with height 0 leaves
        // Glide's own sizing in place.
        if (imageRequest.getHeight() != 0 && imageRequest.getWidth() != 0) {
            option = option.override(imageRequest.getWidth(), imageRequest.getHeight());
        }
        if (imageRequest.isBlur()) {
            // A radius of 0 uses BlurTransformation's no-argument defaults and ignores sampling;
            // otherwise the request's radius and sampling are passed.
            if (imageRequest.getRadius() == 0)
                option = option.transform(new BlurTransformation());
            else
                option = option.transform(new BlurTransformation(imageRequest.getRadius(), imageRequest.getSampling()));
        }
        if (imageRequest.isRoundedCorners()) {
            // Center crop and rounded corners with a margin of 0 are combined in one
            // MultiTransformation so both apply; being a later transform, it replaces a blur set
            // above.
            option = option.transform(new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(imageRequest.getCornerRadius(), 0)));
        }


        // maps the request's numeric code to a disk cache strategy
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESOURCE;
        // Codes 1 to 5 give NONE, RESOURCE, ALL, DATA and AUTOMATIC; 0, the Builder default, and
        // any other value keep RESOURCE.
        switch (imageRequest.getDiskCacheStrategy()) {
            case 1:
                diskCacheStrategy = DiskCacheStrategy.NONE;
                break;
            case 2:
                diskCacheStrategy = DiskCacheStrategy.RESOURCE;
                break;
            case 3:
                diskCacheStrategy = DiskCacheStrategy.ALL;
                break;
            case 4:
                diskCacheStrategy = DiskCacheStrategy.DATA;
                break;
            case 5:
                diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
                break;
        }
        option = option.diskCacheStrategy(diskCacheStrategy);


        option = option.skipMemoryCache(imageRequest.isSkipMemoryCache());

        return option;
    }


}
