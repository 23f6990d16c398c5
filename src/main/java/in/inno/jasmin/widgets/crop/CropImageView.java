/*
 * Shows a zoomable image with a list of crop overlays drawn on top of it. Every overlay's matrix
 * is kept in step with the image matrix when the image is zoomed or translated, and on layout once
 * a bitmap is present. While the shared CropSession has pickingCrop set, a touch focuses whichever
 * overlay is under the finger. Otherwise the overlay hit on ACTION_DOWN is dragged or resized.
 * After a gesture the view may zoom toward the overlay, and it pans so the overlay's draw rect
 * stays inside the view edges.
 */
package in.inno.jasmin.widgets.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.base.core.widget.image.CropOverlay;
import app.base.core.widget.image.CropSession;
import app.base.core.widget.image.ZoomableImageView;

import java.util.ArrayList;

public class CropImageView extends ZoomableImageView {

    /**
     * Overlays in drawing and hit-test order. Index 0 is drawn first and tested first on touch, so
     * where overlays overlap, the earliest one takes the touch but the latest is drawn on top.
     */
    public ArrayList<CropOverlay> cropViews = new ArrayList<>();
    public Context mContext;
    /**
     * Hit code that getHit returned for the overlay grabbed on ACTION_DOWN; it is passed unchanged
     * to handleMotion on every move of that gesture.
     */
    public int hitMode;
    /**
     * Position of the previous touch event, so each ACTION_MOVE gives handleMotion only the
     * movement since the last event, not since the press.
     */
    public float lastX, lastY;
    /**
     * Overlay taking the current drag or resize. It is set on ACTION_DOWN and cleared at the end
     * of ACTION_UP handling, so moves after a press that hit nothing change no overlay.
     */
    public CropOverlay activeView = null;
    /**
     * Shared flags (touchLocked, pickingCrop, selectedCrop) read and written by onTouchEvent; it
     * must be set through setCropImg before the first touch arrives, since it is read
     * unconditionally.
     */
    public CropSession cropState;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    /**
     * Appends to the end, so the new overlay is drawn above the others but hit-tested last. Its
     * matrix is not copied here; that happens on the next zoomTo or onLayout.
     */
    public void addCropView(CropOverlay cropView) {
        cropViews.add(cropView);
        invalidate();
    }

    public final void zoomToView(CropOverlay cropView) {
        Rect cropRect = cropView.mDrawRect;
        float cropWidth = cropRect.width();
        float cropHeight = cropRect.height();

        // Factor by which the current scale would be multiplied on each axis; e.g. a 1000 px wide
        // view and a 250 px wide draw rect give 1000 / 250 * 0.6 = 2.4.
        float targetScaleX = getWidth() / cropWidth * 0.6F;
        float targetScaleY = getHeight() / cropHeight * 0.6F;
        // The smaller factor wins so the rect fits on both axes, and the result is floored at 1.0;
        // with factors 2.4 and 1.2 at scale 1, newScale is 1.2.
        float newScale = Math.max(1.0F, getScale() * Math.min(targetScaleX, targetScaleY));
        // Relative change tested against 0.1 so small adjustments don't animate: going from 1.0 to
        // 1.2 gives about 0.17 and zooms, while going from 1.0 to 1.05 gives about 0.048 and is
        // skipped.
        float ratio = Math.abs(newScale - getScale()) / newScale;
        if (ratio > 0.1) {
            // Center of cropRect mapped through the image matrix, so the zoom pivots on where that
            // center currently appears in the view.
            float[] point = {
                    cropView.cropRect.centerX(),
                    cropView.cropRect.centerY()
            };
            Matrix matrix = getImageMatrix();
            matrix.mapPoints(point);
            animateZoomTo(newScale, point[0], point[1], 300);
        }
        // Runs whether or not a zoom was started, so each call ends by pulling the draw rect back
        // inside the view edges.
        clampToBounds(cropView);
    }

    @Override
    public void zoomTo(float scale, float centerX, float centerY) {
        // After the base class rescales, each overlay takes a full copy of the image matrix,
        // replacing whatever it held, so its drawing follows the new scale.
        super.zoomTo(scale, centerX, centerY);
        for (CropOverlay cropView : cropViews) {
            cropView.mMatrix.set(getImageMatrix());
            cropView.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Overlays are painted after the image onto the same canvas, in list order, so they appear
        // over it.
        super.onDraw(canvas);
        for (int i = 0; i < cropViews.size(); i++) {
            cropViews.get(i).draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Overlays are synced only once a bitmap is present; each copies the image matrix and, if
        // its zoomOnLayout flag is set, is then zoomed to.
        if (bitmapHolder.getBitmap() != null) {
            for (CropOverlay cropView : cropViews) {
                cropView.mMatrix.set(getImageMatrix());
                cropView.invalidate();
                if (cropView.zoomOnLayout) {
                    zoomToView(cropView);
                }
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked the event is not consumed; on ACTION_DOWN this means Android sends no
        // further events of that gesture here, so no overlay changes and no centering happens.
        if (cropState.touchLocked) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // In picking mode a press only moves focus; nothing is dragged or resized.
                if (cropState.pickingCrop) {
                    updateFocus(event);
                } else {
                    // The first overlay in list order whose hit is not 1 takes the gesture; the
                    // break keeps later overlays from also claiming it.
                    for (int i = 0; i < cropViews.size(); i++) {
                        CropOverlay cropView = cropViews.get(i);
                        int hit = cropView.getHit(event.getX(), event.getY());
                        // 1: touch is outside the overlay
                        if (hit != 1) {
                            hitMode = hit;
                            activeView = cropView;
                            lastX = event.getX();
                            lastY = event.getY();
                            // 32: touch is inside the overlay, so it is moved rather than resized
                            activeView.setMode(hitMode == 32 ? CropOverlay.Mode.Move : CropOverlay.Mode.Grow);
                            break;
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (cropState.pickingCrop) {
                    updateFocus(event);
                } else if (activeView != null) {
                    // Passes only the movement since the last event, then stores the new point and
                    // pans if the draw rect left the view; e.g. last (100, 100) and now (110, 95)
                    // give dx 10 and dy -5.
                    activeView.handleMotion(hitMode, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    clampToBounds(activeView);
                }

                break;
            case MotionEvent.ACTION_UP:
                // Releasing in picking mode selects the focused overlay, hides all the others,
                // zooms to it and leaves picking mode; the early return skips the centering below.
                // If no overlay has focus, picking mode stays on.
                if (cropState.pickingCrop) {
                    for (int i = 0; i < cropViews.size(); i++) {
                        CropOverlay cropView = cropViews.get(i);
                        if (cropView.hasFocus()) {
                            cropState.selectedCrop = cropView;
                            for (int j = 0; j < cropViews.size(); j++) {
                                if (j != i) {
                                    cropViews.get(j).setHidden(true);
                                }
                            }
                            zoomToView(cropView);
                            cropState.pickingCrop = false;
                            return true;
                        }
                    }
                } else {
                    // After a drag or resize, zooms to the overlay and resets its mode to None so
                    // the next press starts fresh.
                    if (activeView != null) {
                        zoomToView(activeView);
                        activeView.setMode(CropOverlay.Mode.None);
                    }
                }
                activeView = null;
                break;
        }
        // Recenters the image: during moves only when the scale is exactly 1.0, and on every
        // release that the picking branch did not return from.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getScale() == 1.0F) {
                    center(true, true);
                }

                break;
            case MotionEvent.ACTION_UP:
                center(true, true);

                break;
        }

        return true;
    }

    @Override
    public void postTranslate(float deltaX, float deltaY) {
        // Applies the same delta to each overlay matrix instead of copying the image matrix, so
        // overlays shift exactly as far as the image.
        super.postTranslate(deltaX, deltaY);
        for (int i = 0; i < cropViews.size(); i++) {
            CropOverlay cropView = cropViews.get(i);
            cropView.mMatrix.postTranslate(deltaX, deltaY);
            cropView.invalidate();
        }
    }

    public void setCropImg(CropSession state) {
        cropState = state;
    }

    public final void updateFocus(MotionEvent event) {
        // Clears focus on every overlay first so at most one ends up focused; a touch outside all
        // overlays leaves none focused.
        for (int i = 0; i < cropViews.size(); i++) {
            CropOverlay view = cropViews.get(i);
            view.setFocus(false);
            view.invalidate();
        }

        // focus the first overlay that the touch hits
        for (int i = 0; i < cropViews.size(); i++) {
            CropOverlay view = cropViews.get(i);
            int edge = view.getHit(event.getX(), event.getY());
            if (edge != 1) {
                if (!view.hasFocus()) {
                    view.setFocus(true);
                    view.invalidate();
                }
                break;
            }
        }
        invalidate();
    }

    /**
     * Pans so the draw rect sits within the mLeft/mTop/mRight/mBottom edges, and a left or top
     * overshoot takes priority over the opposite side. E.g. mLeft 0 and rect left -30 give deltaX
     * 30; with the left side inside but right at 1100 against mRight 1000, deltaX is -100. panBy
     * is called only when a delta is non-zero.
     */
    public final void clampToBounds(CropOverlay cropView) {
        Rect drawRect = cropView.mDrawRect;
        int deltaX = Math.max(0, mLeft - drawRect.left);
        int cropRight = drawRect.right;
        int deltaX2 = Math.min(0, mRight - cropRight);
        int deltaY = Math.max(0, mTop - drawRect.top);
        int cropBottom = drawRect.bottom;
        int deltaY2 = Math.min(0, mBottom - cropBottom);
        if (deltaX == 0) {
            deltaX = deltaX2;
        }
        if (deltaY == 0) {
            deltaY = deltaY2;
        }
        if (deltaX != 0 || deltaY != 0) {
            panBy(deltaX, deltaY);
        }
    }
}
