package in.inno.jasmin.widgets.wheel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.wheel.WheelInterpolator;
import app.wheel.WheelListener;
import app.wheel.WheelSurfPanAnimationListener;
import app.wheel.WheelSurfPanEndListener;

import java.util.List;

/**
 * The turning disc of the prize wheel: one coloured sector per prize with its icon and text,
 * under the ring image. Sector 0 is centred under the pointer at the top; the sectors follow
 * clockwise. Position p (1 to n) names the sector that a clockwise turn of (p - 1) sectors
 * brings under the pointer, i.e. sector (n - p + 1) % n.
 */
public class WheelSurfPanView extends View {

    public final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RectF arcRect = new RectF();
    public final RectF iconRect = new RectF();
    public final Rect ringRect = new Rect();

    public WheelListener wheelListener;
    /**
     * 1: sectors, icons and texts are drawn here, and the selected text is reported.
     */
    public int playMode = 1;
    public int sectorCount;
    public String[] wheelCodes;
    public List<Bitmap> icons;
    public Integer[] colors;
    public Bitmap ringBitmap;
    /**
     * Full turns made before stopping.
     */
    public int minTimes = 3;
    /**
     * Milliseconds for each tenth of a turn.
     */
    public int varTime = 75;
    public ObjectAnimator animator;

    public WheelSurfPanView(Context context) {
        this(context, null);
    }

    public WheelSurfPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sectorPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static WheelListener getWheelListener(WheelSurfPanView view) {
        return view.wheelListener;
    }

    public static String[] getWheelCodes(WheelSurfPanView view) {
        return view.wheelCodes;
    }

    public static int getPlayMode(WheelSurfPanView view) {
        return view.playMode;
    }

    public static int getSectorCount(WheelSurfPanView view) {
        return view.sectorCount;
    }

    public void setRotateListener(WheelListener listener) {
        this.wheelListener = listener;
    }

    public void setConfig(WheelSurfView.Config config) {
        sectorCount = config.mTypeNum;
        wheelCodes = config.mDeses;
        icons = config.mIcons;
        colors = config.mColors;
        if (config.mMinTimes > 0) {
            minTimes = config.mMinTimes;
        }
        if (config.mVarTime > 0) {
            varTime = config.mVarTime;
        }
        textPaint.setColor(config.mTextColor);
        if (config.mTextSize > 0) {
            textPaint.setTextSize(config.mTextSize);
        }
        ringBitmap = config.mHuanImgRes != 0 ? BitmapFactory.decodeResource(getResources(), config.mHuanImgRes) : null;
        invalidate();
    }

    /**
     * Turns clockwise by at least minTimes full turns and stops with the sector of position
     * under the pointer; the end is reported to the listener.
     */
    public void rotateTo(int position) {
        if (sectorCount <= 0) {
            return;
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        float sectorAngle = 360f / sectorCount;
        float start = getRotation();
        // Angle of the wheel within the present turn, 0 to 360.
        float current = ((start % 360f) + 360f) % 360f;
        float target = (position - 1) * sectorAngle;
        if (target < current) {
            target += 360f;
        }
        float end = start - current + minTimes * 360f + target;
        float degrees = end - start;
        animator = ObjectAnimator.ofFloat(this, "rotation", start, end);
        animator.setDuration((long) (degrees / 36f * varTime));
        animator.setInterpolator(new WheelInterpolator(this, new float[1]));
        animator.addUpdateListener(new WheelSurfPanAnimationListener(this));
        animator.addListener(new WheelSurfPanEndListener(this, position));
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring image takes the whole view; the sectors fill the disc inside it.
        float radius = size / 2f * (ringBitmap != null ? 0.85f : 1f);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (sectorCount > 0) {
            float sectorAngle = 360f / sectorCount;
            float start = -90f - sectorAngle / 2f;
            for (int i = 0; i < sectorCount; i++) {
                if (colors != null && colors.length > 0 && colors[i % colors.length] != null) {
                    sectorPaint.setColor(colors[i % colors.length]);
                    canvas.drawArc(arcRect, start + i * sectorAngle, sectorAngle, true, sectorPaint);
                }
                // Text and icon are drawn upright in the top sector, then turned into place.
                int save = canvas.save();
                canvas.rotate(i * sectorAngle, cx, cy);
                if (wheelCodes != null && i < wheelCodes.length && wheelCodes[i] != null) {
                    canvas.drawText(wheelCodes[i], cx, cy - radius * 0.78f, textPaint);
                }
                if (icons != null && i < icons.size() && icons.get(i) != null) {
                    Bitmap icon = icons.get(i);
                    float half = radius * 0.16f;
                    float iconCy = cy - radius * 0.5f;
                    float halfW = icon.getHeight() > 0 ? half * icon.getWidth() / icon.getHeight() : half;
                    iconRect.set(cx - halfW, iconCy - half, cx + halfW, iconCy + half);
                    canvas.drawBitmap(icon, null, iconRect, bitmapPaint);
                }
                canvas.restoreToCount(save);
            }
        }
        if (ringBitmap != null) {
            ringRect.set((int) (cx - size / 2f), (int) (cy - size / 2f), (int) (cx + size / 2f), (int) (cy + size / 2f));
            canvas.drawBitmap(ringBitmap, null, ringRect, bitmapPaint);
        }
    }
}
