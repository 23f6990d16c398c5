/*
 * Describes one image load for an ImageLoader. The Builder collects source, destination,
 * placeholders, scaling, blur, rounded-corner and caching settings through chained calls. build
 * copies them into a new ImageRequest whose getters GlideImageLoader reads. Several Builder
 * methods only forward to another setter, so the flag they set can differ from their name, and all
 * fields are public, so they can still change after build.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageRequest {

    /**
     * Load source handed to Glide unchanged by GlideImageLoader.resolveUrl.
     */
    public Object url;
    public ImageView view;
    public int placeholderResId;
    public int errorResId;
    public boolean centerCrop = false;
    /**
     * Bitmap Target used when asBitmap is set; Builder.thumbnail and Builder.target both fill this
     * field.
     */
    public Target<Bitmap> target;
    /**
     * Drawable Target loaded into by GlideImageLoader's asGif branch, copied from the Builder
     * field of the same name.
     */
    public Target<Drawable> thumbnail;
    public RoundedCornersTransformation.CornerType cornerType;
    public float borderWidth;
    public int borderColor;

    /**
     * These choose GlideImageLoader's branch: asBitmap is tested before asGif, and with neither
     * set the load goes into view with the transition listener.
     */
    public boolean asBitmap;
    public boolean asGif;
    public boolean blur = false;
    /**
     * Blur radius; 0 makes GlideImageLoader use BlurTransformation's default constructor and skip
     * sampling.
     */
    public int radius;
    public int sampling;
    public int duration;
    public boolean skipMemoryCache = false;
    /**
     * Numeric disk cache code that GlideImageLoader.buildOptions decodes in its switch.
     */
    public int diskCacheStrategy;
    public boolean centerInside = false;
    public boolean fitCenter = false;
    public boolean roundedCorners = false;
    /**
     * Corner radius for RoundedCornersTransformation, read only when roundedCorners is true;
     * Builder.roundedCorners sets both together.
     */
    public int cornerRadius;
    /**
     * Neither the constructor nor the Builder assigns width or height, so they stay 0 unless the
     * public fields are set, and GlideImageLoader then applies no size override.
     */
    public int width;
    public int height;
    /**
     * RequestListener attached only on the plain ImageView load, not on the bitmap or gif paths.
     */
    public final RequestListener<Drawable> transition;

    /**
     * Copies the Builder's values, mostly through its static getters and partly by reading its
     * fields directly; width and height are not among them. No reference to the builder is kept,
     * so setting Builder fields later does not reach this request.
     */
    public ImageRequest(Builder builder) {
        this.url = Builder.getUrl(builder);
        this.view = Builder.getView(builder);
        this.placeholderResId = Builder.getPlaceholderResId(builder);
        this.errorResId = Builder.getErrorResId(builder);
        this.centerCrop = Builder.isCenterCrop(builder);
        this.target = Builder.getTarget(builder);
        this.thumbnail = Builder.getThumbnail(builder);
        this.asBitmap = Builder.isAsBitmap(builder);
        this.asGif = Builder.isAsGif(builder);
        this.duration = Builder.getDuration(builder);
        this.diskCacheStrategy = Builder.getDiskCacheStrategy(builder);
        this.skipMemoryCache = Builder.isSkipMemoryCache(builder);
        this.blur = Builder.isBlur(builder);
        this.radius = builder.radius;
        this.centerInside = builder.centerInside;
        this.fitCenter = builder.fitCenter;
        this.roundedCorners = builder.roundedCorners;
        this.cornerRadius = builder.cornerRadius;
        this.radius = radius;
        this.sampling = Builder.getSampling(builder);

        this.transition = Builder.getTransition(builder);
        this.cornerType = Builder.getCornerType(builder);
        this.borderWidth = Builder.getBorderWidth(builder);
        this.borderColor = Builder.getBorderColor(builder);
    }

    public int getRadius() {
        return radius;
    }

    public int getSampling() {
        return sampling;
    }

    public int getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public ImageView getView() {
        return view;
    }

    public RequestListener<Drawable> getTransition() {
        return transition;
    }

    public Target<Drawable> getThumbnail() {
        return this.thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAsBitmap() {
        return this.asBitmap;
    }

    public boolean isAsGif() {
        return this.asGif;
    }

    public boolean isBlur() {
        return this.blur;
    }

    public boolean isFitCenter() {
        return fitCenter;
    }

    public boolean isCenterCrop() {
        return this.centerCrop;
    }

    public boolean isCenterInside() {
        return this.centerInside;
    }


    public boolean isRoundedCorners() {
        return roundedCorners;
    }

    public boolean isSkipMemoryCache() {
        return this.skipMemoryCache;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getHeight() {
        return this.height;
    }

    public Target<Bitmap> getTarget() {
        return this.target;
    }


    public Object getUrl() {
        return this.url;
    }


    /**
     * Mutable collector of request settings. Each setter returns this for chaining, and build may
     * be called more than once, each time producing a new request from the current values.
     */
    public static class Builder {
        public Object url;
        /**
         * Flags default to false and numbers to 0, so an unconfigured request loads url into view
         * with no scaling, placeholder resource 0 and disk cache code 0.
         */
        public boolean centerCrop = false;
        public boolean asBitmap = false;
        public boolean asGif = false;
        public boolean blur = false;
        public Target<Bitmap> target;
        public Target<Drawable> thumbnail;
        public int duration;
        public boolean skipMemoryCache;
        public int diskCacheStrategy;
        public int placeholderResId;
        public int errorResId;
        public ImageView view;
        public boolean centerInside;
        public boolean fitCenter;
        public boolean roundedCorners;
        public int cornerRadius;
        public int radius;
        public int sampling;

        public RequestListener<Drawable> transition;

        public RoundedCornersTransformation.CornerType cornerType;
        public float borderWidth;
        public int borderColor;


        public Builder() {

        }

        public Builder centerInside() {
            this.centerInside = true;
            return this;
        }

        public Builder blur() {
            this.blur = true;
            return this;
        }


        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        /**
         * Accepts any Object because GlideImageLoader passes it straight to Glide's load.
         */
        public Builder setUrl(Object url) {
            this.url = url;
            return this;
        }


        /**
         * Takes the numeric code that GlideImageLoader maps to a DiskCacheStrategy; no range check
         * happens here.
         */
        public Builder setDiskCacheStrategy(int diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }


        public Builder placeholder(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }


        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Same as setUrl, setDiskCacheStrategy and setDuration, under the names some callers use.
         */
        public Builder url(Object url) {
            return setUrl(url);
        }

        public Builder diskCacheStrategy(int diskCacheStrategy) {
            return setDiskCacheStrategy(diskCacheStrategy);
        }

        public Builder duration(int duration) {
            return setDuration(duration);
        }

        /**
         * Same as centerCrop, skipMemoryCache, setDiskCacheStrategy, asBitmap, thumbnail and
         * transition, under the names the call and sign-in screens use.
         */
        public Builder defaultOptions() {
            // Only turns on centerCrop; memory cache, disk cache, targets and listener are left as
            // they are.
            return centerCrop();
        }

        public Builder local(boolean local) {
            // Passes local straight through as the skipMemoryCache flag, so true bypasses Glide's
            // memory cache for this load.
            return skipMemoryCache(local);
        }

        public Builder cacheStrategy(int cacheStrategy) {
            // Stores the same numeric disk cache code that setDiskCacheStrategy takes.
            return setDiskCacheStrategy(cacheStrategy);
        }

        public Builder asDrawable() {
            // Sets the asBitmap flag, not asGif, so the load goes through GlideImageLoader's
            // bitmap branch into target.
            return asBitmap();
        }

        public Builder target(Target<Bitmap> target) {
            // Forwards to thumbnail, which stores the Bitmap Target in the target field used by
            // the bitmap branch.
            return thumbnail(target);
        }

        public Builder listener(RequestListener<Drawable> listener) {
            // Stored as the transition listener, which is attached only on the plain ImageView
            // load.
            return transition(listener);
        }


        public Builder asBitmap() {
            this.asBitmap = true;
            return this;
        }

        public Builder roundedCorners(int radius) {
            // Sets the flag and radius together; GlideImageLoader center-crops before rounding, so
            // rounded corners always come with center cropping.
            this.roundedCorners = true;
            this.cornerRadius = radius;
            return this;
        }

        public Builder skipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }


        public ImageRequest build() {
            return new ImageRequest(this);
        }

        public Builder error(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder fitCenter() {
            this.fitCenter = true;
            return this;
        }


        public Builder transition(RequestListener<Drawable> transition) {
            this.transition = transition;
            return this;
        }

        public Builder into(ImageView view) {
            // Destination ImageView for the default branch; it is not used when asBitmap or asGif
            // is set.
            this.view = view;
            return this;
        }


        /**
         * These static getters read a Builder's fields for the ImageRequest constructor.
         */
        public static Object getUrl(Builder builder) {
            return builder.url;
        }

        public static ImageView getView(Builder builder) {
            return builder.view;
        }

        public static int getDiskCacheStrategy(Builder builder) {
            return builder.diskCacheStrategy;
        }

        public static boolean isSkipMemoryCache(Builder builder) {
            return builder.skipMemoryCache;
        }

        public static boolean isBlur(Builder builder) {
            return builder.blur;
        }

        public static int getSampling(Builder builder) {
            return builder.sampling;
        }


        public static RequestListener<Drawable> getTransition(Builder builder) {
            return builder.transition;
        }

        public static RoundedCornersTransformation.CornerType getCornerType(Builder builder) {
            return builder.cornerType;
        }

        public static float getBorderWidth(Builder builder) {
            return builder.borderWidth;
        }

        public static int getBorderColor(Builder builder) {
            return builder.borderColor;
        }


        public static int getPlaceholderResId(Builder builder) {
            return builder.placeholderResId;
        }

        public static int getErrorResId(Builder builder) {
            return builder.errorResId;
        }

        public static boolean isCenterCrop(Builder builder) {
            return builder.centerCrop;
        }


        public static Target<Bitmap> getTarget(Builder builder) {
            return builder.target;
        }

        public static Target<Drawable> getThumbnail(Builder builder) {
            return builder.thumbnail;
        }

        public static boolean isAsBitmap(Builder builder) {
            return builder.asBitmap;
        }

        public static boolean isAsGif(Builder builder) {
            return builder.asGif;
        }

        public static int getDuration(Builder builder) {
            return builder.duration;
        }

        public Builder border(float width, int color) {
            // Also turns on centerCrop; the width and color are carried into the request's
            // borderWidth and borderColor.
            this.centerCrop = true;
            this.borderWidth = width;
            this.borderColor = color;
            return this;
        }

        public Builder thumbnail(Target<Bitmap> target) {
            // Writes the Bitmap target field, not the Drawable thumbnail field that the asGif
            // branch reads.
            this.target = target;
            return this;
        }

    }

}
