package app.base.core.widget.image;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Crop rectangle drawn over an image view. cropRect is in bitmap pixels; mMatrix maps it to the
 * view, where it shows as mDrawRect with the area around it darkened. A touch is classified by
 * getHit (outside, inside, or near some edges) and handleMotion then moves the rectangle or
 * drags those edges, always keeping it inside the bitmap.
 */
public class CropOverlay {

    /** The touch is outside the rectangle. */
    public static final int HIT_OUTSIDE = 1;
    public static final int HIT_LEFT = 2;
    public static final int HIT_RIGHT = 4;
    public static final int HIT_TOP = 8;
    public static final int HIT_BOTTOM = 16;
    /** The touch is inside the rectangle, away from its edges. */
    public static final int HIT_INSIDE = 32;

    /** Smallest side of the rectangle, in bitmap pixels. */
    public static final float MIN_SIZE = 32F;

    public enum Mode {None, Move, Grow}

    public final View mContext;
    public RectF cropRect;
    public Rect mDrawRect = new Rect();
    public Matrix mMatrix = new Matrix();
    public RectF imageRect;
    /**
     * Width divided by height kept while edges are dragged; 0 lets it change freely.
     */
    public float aspectRatio;
    /**
     * When set, the view zooms to this overlay each time it is laid out.
     */
    public boolean zoomOnLayout;
    public Mode mode = Mode.None;
    public boolean focused;
    public boolean hidden;
    /**
     * Distance in view pixels within which a touch takes an edge.
     */
    public float touchSlop;
    public final Paint shadePaint = new Paint();
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropOverlay(View context) {
        mContext = context;
        touchSlop = 24F * context.getResources().getDisplayMetrics().density;
        shadePaint.setColor(Color.argb(128, 0, 0, 0));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2F * context.getResources().getDisplayMetrics().density);
    }

    /**
     * @param matrix      bitmap-to-view matrix of the image view
     * @param imageBounds bitmap bounds
     * @param crop        first crop rectangle, in bitmap pixels
     * @param keepAspect  keep the rectangle's present width-to-height ratio
     */
    public void setup(Matrix matrix, Rect imageBounds, RectF crop, boolean keepAspect) {
        mMatrix.set(matrix);
        imageRect = new RectF(imageBounds);
        cropRect = new RectF(crop);
        aspectRatio = keepAspect ? crop.width() / crop.height() : 0F;
        mode = Mode.None;
        mDrawRect = computeLayout();
    }

    public boolean hasFocus() {
        return focused;
    }

    public void setFocus(boolean focus) {
        focused = focus;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setMode(Mode mode) {
        if (this.mode != mode) {
            this.mode = mode;
            mContext.invalidate();
        }
    }

    /**
     * The crop rectangle in whole bitmap pixels.
     */
    public Rect getCropRect() {
        return new Rect(Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.right), Math.round(cropRect.bottom));
    }

    /**
     * Where the view point (x, y) falls: HIT_OUTSIDE, HIT_INSIDE, or the HIT_ flags of the edges
     * within touchSlop.
     */
    public int getHit(float x, float y) {
        Rect r = computeLayout();
        boolean withinY = y > r.top - touchSlop && y < r.bottom + touchSlop;
        boolean withinX = x > r.left - touchSlop && x < r.right + touchSlop;
        if (!withinX || !withinY) {
            return HIT_OUTSIDE;
        }
        int hit = 0;
        if (Math.abs(x - r.left) <= touchSlop) {
            hit |= HIT_LEFT;
        } else if (Math.abs(x - r.right) <= touchSlop) {
            hit |= HIT_RIGHT;
        }
        if (Math.abs(y - r.top) <= touchSlop) {
            hit |= HIT_TOP;
        } else if (Math.abs(y - r.bottom) <= touchSlop) {
            hit |= HIT_BOTTOM;
        }
        if (hit != 0) {
            return hit;
        }
        return r.contains(Math.round(x), Math.round(y)) ? HIT_INSIDE : HIT_OUTSIDE;
    }

    /**
     * Applies a finger movement of (dx, dy) view pixels to what the getHit result hit names.
     */
    public void handleMotion(int hit, float dx, float dy) {
        Rect r = computeLayout();
        if (hit == HIT_OUTSIDE || r.width() == 0 || r.height() == 0) {
            return;
        }
        // View pixels to bitmap pixels.
        float bx = dx * cropRect.width() / r.width();
        float by = dy * cropRect.height() / r.height();
        if (hit == HIT_INSIDE) {
            cropRect.offset(bx, by);
            keepInside(cropRect);
        } else {
            dragEdges(hit, bx, by);
        }
        invalidate();
    }

    public final void dragEdges(int hit, float bx, float by) {
        RectF r = new RectF(cropRect);
        if ((hit & HIT_LEFT) != 0) {
            r.left = Math.min(r.left + bx, r.right - MIN_SIZE);
        }
        if ((hit & HIT_RIGHT) != 0) {
            r.right = Math.max(r.right + bx, r.left + MIN_SIZE);
        }
        if ((hit & HIT_TOP) != 0) {
            r.top = Math.min(r.top + by, r.bottom - MIN_SIZE);
        }
        if ((hit & HIT_BOTTOM) != 0) {
            r.bottom = Math.max(r.bottom + by, r.top + MIN_SIZE);
        }
        if (aspectRatio > 0F) {
            boolean widthLeads = (hit & (HIT_LEFT | HIT_RIGHT)) != 0
                    && ((hit & (HIT_TOP | HIT_BOTTOM)) == 0 || Math.abs(bx) >= Math.abs(by));
            if (widthLeads) {
                float height = r.width() / aspectRatio;
                float centerY = r.centerY();
                r.top = centerY - height / 2F;
                r.bottom = centerY + height / 2F;
            } else {
                float width = r.height() * aspectRatio;
                float centerX = r.centerX();
                r.left = centerX - width / 2F;
                r.right = centerX + width / 2F;
            }
        }
        // A rectangle larger than the bitmap is refused; a smaller one is moved inside.
        if (r.width() > imageRect.width() + 0.5F || r.height() > imageRect.height() + 0.5F) {
            return;
        }
        keepInside(r);
        cropRect.set(r);
    }

    public final void keepInside(RectF r) {
        if (r.left < imageRect.left) {
            r.offset(imageRect.left - r.left, 0F);
        } else if (r.right > imageRect.right) {
            r.offset(imageRect.right - r.right, 0F);
        }
        if (r.top < imageRect.top) {
            r.offset(0F, imageRect.top - r.top);
        } else if (r.bottom > imageRect.bottom) {
            r.offset(0F, imageRect.bottom - r.bottom);
        }
    }

    public final Rect computeLayout() {
        RectF r = new RectF(cropRect);
        mMatrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    public void invalidate() {
        mDrawRect = computeLayout();
        mContext.invalidate();
    }

    /**
     * Draws the outline; a focused overlay also darkens the view around it.
     */
    public void draw(Canvas canvas) {
        if (hidden) {
            return;
        }
        if (focused) {
            int width = mContext.getWidth();
            int height = mContext.getHeight();
            canvas.drawRect(0, 0, width, mDrawRect.top, shadePaint);
            canvas.drawRect(0, mDrawRect.bottom, width, height, shadePaint);
            canvas.drawRect(0, mDrawRect.top, mDrawRect.left, mDrawRect.bottom, shadePaint);
            canvas.drawRect(mDrawRect.right, mDrawRect.top, width, mDrawRect.bottom, shadePaint);
        }
        outlinePaint.setColor(focused ? Color.WHITE : Color.GRAY);
        canvas.drawRect(mDrawRect, outlinePaint);
    }
}
