/*
 * Shows a radar: a ring, a rotating scan image and a center image, all centered, plus one
 * thumbnail child per data URL placed on a circle by its angle and radius fraction. setData
 * inflates the thumbnails and gives each a distinct angle from the angles table; onLayout turns
 * angle and proportion into x/y offsets from the center. startScan rotates scanView with an
 * endless animator, and updateSweep, reachable through onScanAngle, flags and pulses the
 * thumbnails whose angle the scan has reached. onLayout hides any thumbnail not yet flagged, so
 * thumbnails appear only once swept; stopScan clears the flags, reshuffles positions and stops the
 * animator.
 */
package in.inno.jasmin.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.DimenUtils;
import app.core.common.widget.ScanAnimatorListener;
import app.core.common.widget.ScanUpdateListener;
import in.inno.jasmin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RadarViewGroup extends ViewGroup {
    public OnViewReadyListener listener;
    public ImageView ringView;
    public ImageView scanView;
    public RadarImageView centerView;
    public RadarImageView sweepView;
    public List<String> mData;
    public List<RadarImageView> radarViews;
    public float currentAngle;
    /**
     * Whole-degree value of the last angle updateSweep handled, so each degree is processed once.
     */
    public int lastAngle;
    public ValueAnimator mAnimator;
    public boolean scanning = false;
    /**
     * Eleven candidate thumbnail angles in degrees, the multiples of 30 except 0; setData and
     * randomizeRadarViews draw distinct indices into it, so at most eleven thumbnails can be
     * placed.
     */
    public int[] angles = new int[] {30, 300, 60, 180, 120, 150, 270, 90, 210, 240, 330};
    /**
     * Radius fractions already handed out in the current randomizeRadarViews pass, so no two
     * thumbnails share one.
     */
    public Set<Float> usedProportions = new HashSet<>();
    public int scanCount = 0;

    public RadarViewGroup(Context context) {
        this(context, null);
    }

    public RadarViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radarViews = new ArrayList<>();
    }

    public static int getScanCount(RadarViewGroup group) {
        return group.scanCount;
    }

    /**
     * Post-increment: returns the count before it is raised, e.g. 0 on the first call, leaving
     * scanCount at 1.
     */
    public static int incrementScanCount(RadarViewGroup group) {
        return group.scanCount++;
    }

    public static List getRadarViews(RadarViewGroup group) {
        return group.radarViews;
    }

    public static RadarImageView getSweepView(RadarViewGroup group) {
        return group.sweepView;
    }

    public static float getCurrentAngle(RadarViewGroup group) {
        return group.currentAngle;
    }

    public static RadarImageView setSweepView(RadarViewGroup group, RadarImageView sweepView) {
        group.sweepView = sweepView;
        return sweepView;
    }

    public static void onScanAngle(RadarViewGroup group, float angle) {
        group.updateSweep(angle);
    }

    public static float setCurrentAngle(RadarViewGroup group, float currentAngle) {
        group.currentAngle = currentAngle;
        return currentAngle;
    }

    /**
     * Detaches every thumbnail from this group and forgets it; the ring, scan and center children
     * are untouched.
     */
    public final void removeRadarViews() {
        for (int i = 0; i < radarViews.size(); i++)
            removeView(radarViews.get(i));
        radarViews.clear();
    }

    public final void randomizeRadarViews() {
        if (radarViews.size() == 0) {
            return;
        }

        int count = radarViews.size();
        // Returns null when there are more thumbnails than angles (over eleven), in which case
        // positions are left as they were.
        int[] indices = pickDistinctIndices(0, angles.length - 1, count);
        if (indices == null || indices.length <= 0) {
            return;
        }

        Random r = new Random();
        usedProportions.clear();
        for (int i = 0; i < count; i++) {
            RadarImageView radarView = radarViews.get(i);
            radarView.setAngle(angles[indices[i]]);
            // A fresh proportion is drawn for each thumbnail; the loop below rejects values
            // outside the band or already taken.
            float proportion = r.nextFloat();

            // Retry until the proportion lies in (0.5, 0.84) and is not used yet
            while (!(0.5 < proportion && proportion < 0.84 && !usedProportions.contains(proportion))) {
                proportion = r.nextFloat();
            }
            usedProportions.add(proportion);
            radarView.setProportion(proportion);
        }
    }

    // Pulses the radar views whose angle the sweep has reached
    public final void updateSweep(float curAngle) {
        // Truncates toward zero, so 45.2 and 45.9 both give 45 and only the first of them gets
        // past the check below.
        int diff = (int) curAngle;
        if (diff == lastAngle) {
            return;
        }

        for (int i = 0; i < radarViews.size(); i++) {
            // Maps scan rotation onto thumbnail angles with a 270 degree offset: a rotation of 45
            // matches angle 315, and a rotation of 120 matches angle 30.
            if (curAngle < 90) {
                // This branch needs a gap of at most 1 degree and does not break, so every
                // matching thumbnail pulses.
                if (Math.abs((double) (curAngle + 270) - radarViews.get(i).getAngle()) <= 1) {
                    radarViews.get(i).setIsSweep(true);
                    playPulseAnimation(radarViews.get(i));
                }
            } else {
                // Here the gap is cast to int before the check, so gaps below 2 pass, and the loop
                // stops at the first match.
                if ((int) Math.abs((double) (curAngle - 90) - radarViews.get(i).getAngle()) <= 1) {
                    radarViews.get(i).setIsSweep(true);
                    playPulseAnimation(radarViews.get(i));
                    break;
                }
            }
        }
        lastAngle = diff;
    }

    // Returns count distinct random values in [min, max], or null if that is impossible
    public static int[] pickDistinctIndices(int min, int max, int count) {
        // Rejection sampling: draw a value in the range and keep it only if not already chosen;
        // e.g. min 0, max 10, count 3 gives range 11 and three different indices.
        int range = max - min + 1;
        if (count <= range && max >= min) {
            int[] arr = new int[count];
            // Empty slots hold -1 so they never equal a drawn index when min is 0 or more.
            Arrays.fill(arr, -1);
            for (int i = 0; i < count; ) {
                int idx = (int) (Math.random() * range) + min;
                boolean isOK = true;
                for (int j = 0; j < count; j++) {
                    if (idx == arr[j]) {
                        isOK = false;
                        break;
                    }
                }
                if (isOK) {
                    arr[i] = idx;
                    i++;
                }
            }
            return arr;
        } else {
            return null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The three fixed parts are looked up here, so onLayout and startScan depend on the view
        // being attached first.
        ringView = findViewById(R.id.radar_circle);
        scanView = findViewById(R.id.radar_scan);
        centerView = findViewById(R.id.radar_center);
        // Fired only after the lookups, so the listener can already use centerView and scanView.
        if (listener != null)
            listener.onViewReady();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless rotation so it does not keep running once the view leaves the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The ring, scan and center images are each centered in this group at their measured size.
        ringView.layout(
                getWidth() / 2 - ringView.getMeasuredWidth() / 2,
                getHeight() / 2 - ringView.getMeasuredHeight() / 2,
                getWidth() / 2 + ringView.getMeasuredWidth() / 2,
                getHeight() / 2 + ringView.getMeasuredHeight() / 2
        );

        scanView.layout(
                getWidth() / 2 - scanView.getMeasuredWidth() / 2,
                getHeight() / 2 - scanView.getMeasuredHeight() / 2,
                getWidth() / 2 + scanView.getMeasuredWidth() / 2,
                getHeight() / 2 + scanView.getMeasuredHeight() / 2
        );

        centerView.layout(
                getWidth() / 2 - centerView.getMeasuredWidth() / 2,
                getHeight() / 2 - centerView.getMeasuredHeight() / 2,
                getWidth() / 2 + centerView.getMeasuredWidth() / 2,
                getHeight() / 2 + centerView.getMeasuredHeight() / 2
        );

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            int curId = child.getId();

            // Skips the three fixed parts and any child that is not a thumbnail.
            if (curId == R.id.radar_scan || curId == R.id.radar_circle
                    || curId == R.id.radar_center || !(child instanceof RadarImageView)) {
                continue;
            }

            RadarImageView radarImageView = (RadarImageView)child;
            // Thumbnails stay hidden until updateSweep has flagged them.
            if (!radarImageView.isSweep()) {
                radarImageView.setVisibility(GONE);
            } else {
                radarImageView.setVisibility(VISIBLE);
            }

            // x offset is half the scan width times proportion times cos(angle); e.g. width 400,
            // proportion 0.793, angle 0 gives 158.6 px right of center. The width halving is
            // integer division.
            double pos = scanView.getWidth() / 2 * radarImageView.getProportion() * Math.cos(Math.toRadians(radarImageView.getAngle()));
            radarImageView.setDisX((float)(pos + getWidth() / 2));

            // y uses sin, and screen y grows downward, so angle 90 puts a thumbnail straight below
            // the center.
            radarImageView.setDisY((float) Math.sin(Math.toRadians(radarImageView.getAngle())) * radarImageView.getProportion()
                    * scanView.getHeight() / 2.0f + getHeight() / 2);

            // The child is centered on its computed point.
            child.layout(
                    (int)radarImageView.getDisX() - child.getMeasuredWidth() / 2,
                    (int)radarImageView.getDisY() - child.getMeasuredHeight() / 2,
                    (int)radarImageView.getDisX() + child.getMeasuredWidth() / 2,
                    (int)radarImageView.getDisY() + child.getMeasuredHeight() / 2
            );
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode= MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured first because the wrap-size branches below read their measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int width = widthSpecSize;
        int height = heightSpecSize;
        // Without an exact width, the width is that of the widest child; height is handled the
        // same way below.
        if(widthSpecMode != MeasureSpec.EXACTLY){
            width = 0;
            for(int i = 0; i < childCount; i++){
                final View child = getChildAt(i);
                int widthChild = child.getMeasuredWidth();
                if(widthChild > width){
                    width = widthChild;
                }
            }
        }
        if(heightSpecMode != MeasureSpec.EXACTLY){
            height = 0;
            for(int i = 0; i < childCount; i++){
                final View child = getChildAt(i);
                int heightChild = child.getMeasuredHeight();
                if(heightChild > height){
                    height = heightChild;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setCenterImage(Object url) {
        // Before attachment centerView is null and the call does nothing.
        if (centerView != null) {
            ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
            Context context = getContext();
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.into(centerView);
            builder.setUrl(url);
            builder.border(DimenUtils.dp2px(3.0f), getResources().getColor(R.color.yellow));
            builder.setDiskCacheStrategy(3);
            loader.load(context, builder.build());
        }
    }

    public void setData(List<String> datas) {
        if (datas == null)
            return;
        mData = datas;
        removeRadarViews();

        int count = mData.size();
        // With fewer than two URLs the old thumbnails are still removed, but no new ones are
        // added.
        if (count < 2)
            return;

        int[] indices = pickDistinctIndices(0, angles.length - 1, count);
        if (indices == null || indices.length <= 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            RadarImageView radarImageView = (RadarImageView)LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_radar_image, this, false);
            radarImageView.setAngle(angles[indices[i]]);
            // All thumbnails start at the same radius fraction; randomizeRadarViews later gives
            // each a distinct random one in (0.5, 0.84).
            radarImageView.setProportion(0.793f);

            ViewGroup.LayoutParams layoutParams = radarImageView.getLayoutParams();
            // Width and height are set to one random size from 35 dp up to 50 dp, so each
            // thumbnail is square.
            layoutParams.height = layoutParams.width = (int)(Math.random()
                    * DimenUtils.dp2px(15.0f) + DimenUtils.dp2px(35.0f));
            radarImageView.setLayoutParams(layoutParams);
            radarViews.add(radarImageView);

            ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
            Context context = getContext();
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.into(radarImageView);
            builder.border(DimenUtils.dp2px(1.0f), getResources().getColor(R.color.yellow));
            builder.setUrl(mData.get(i));
            builder.setDiskCacheStrategy(3);
            loader.load(context, builder.build());
            // New thumbnails are not flagged as swept, so the next layout hides them until the
            // scan reaches them.
            addView(radarImageView);
        }
        requestLayout();
    }

    public void setOnViewReadyListener(OnViewReadyListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        // Ignored while already scanning, or before attachment has found scanView.
        if (scanning || scanView == null) {
            return;
        }

        scanView.clearAnimation();
        scanning = true;
        mAnimator = ObjectAnimator.ofFloat(scanView, "rotation", 0F, 360F);
        // One full turn every 5000 ms, 72 degrees a second, repeating without end.
        mAnimator.setDuration(5000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addListener(new ScanAnimatorListener(this));
        mAnimator.addUpdateListener(new ScanUpdateListener(this));
        mAnimator.start();
    }

    public void stopScan() {
        if (mAnimator == null) {
            return;
        }

        // Thumbnails get new angles and radii before the flags are cleared, so the next scan
        // reveals them at new spots.
        randomizeRadarViews();
        scanCount = 0;
        scanning = false;
        sweepView = null;
        mAnimator.cancel();
        for (RadarImageView r : radarViews) {
            r.setIsSweep(false);
        }
        // Relayout hides every thumbnail now that none is flagged as swept.
        requestLayout();
    }

    public final void playPulseAnimation(RadarImageView rv) {
        if (rv != null) {
            // Scale climbs from 0 to 1.3 and falls back to 0 over 2500 ms, so the thumbnail pops
            // in and shrinks away.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(rv, "scaleX",
                    0, 0.5f, 0.8f, 1.0f, 1.3f, 1.0f, 0.8f, 0.5f, 0);
            scaleX.setDuration(2500).start();

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(rv, "scaleY",
                    0, 0.5f, 0.8f, 1.0f, 1.3f, 1.0f, 0.8f, 0.5f, 0);
            scaleY.setDuration(2500).start();

            ObjectAnimator alpha = ObjectAnimator.ofFloat(rv, "alpha",
                    0, 0.5f, 1.0f, 0.5f, 0);
            alpha.setDuration(2500).start();
            // Relayout lets onLayout show the thumbnail that updateSweep has just flagged.
            requestLayout();
        }
    }

    public interface OnViewReadyListener {
        void onViewReady();
    }
}
