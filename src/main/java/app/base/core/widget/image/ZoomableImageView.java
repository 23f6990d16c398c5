package app.base.core.widget.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import f.a.a.t.image.RotatableBitmap;

/**
 * ImageView that fits its bitmap into the view (base matrix) and applies zoom and pan on top of
 * that (supplementary matrix). The shown matrix is base followed by supplementary; scale 1 is the
 * fitted size.
 */
public class ZoomableImageView extends AppCompatImageView {

    public final Matrix baseMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    /**
     * The bitmap shown, with its rotation; the fit and the crop coordinates use its rotated size.
     */
    public RotatableBitmap bitmapHolder = new RotatableBitmap(null);
    public float maxZoom = 4.0F;
    public ValueAnimator zoomAnimator;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows the bitmap fitted into the view; resetSupp also drops the zoom and pan.
     */
    public void setImageRotateBitmapResetBase(RotatableBitmap bitmap, boolean resetSupp) {
        bitmapHolder = bitmap;
        super.setImageBitmap(bitmap.getBitmap());
        if (getWidth() > 0) {
            getProperBaseMatrix(bitmapHolder, baseMatrix);
        }
        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        setImageRotateBitmapResetBase(new RotatableBitmap(bitmap), resetSupp);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmapHolder.getBitmap() != null) {
            getProperBaseMatrix(bitmapHolder, baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Fits the rotated bitmap into the view, centred, without enlarging it more than 3 times.
     */
    public final void getProperBaseMatrix(RotatableBitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        matrix.reset();
        float scale = Math.min(Math.min(viewWidth / width, 3.0F), Math.min(viewHeight / height, 3.0F));
        matrix.postConcat(bitmap.createRotationMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - width * scale) / 2.0F, (viewHeight - height * scale) / 2.0F);
    }

    public final Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Zooms to scale (at most maxZoom) around the view point (centerX, centerY).
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /**
     * Zooms to scale around (centerX, centerY) step by step over durationMs.
     */
    public void animateZoomTo(float scale, final float centerX, final float centerY, float durationMs) {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        zoomAnimator = ValueAnimator.ofFloat(getScale(), scale);
        zoomAnimator.setDuration((long) durationMs);
        zoomAnimator.addUpdateListener(animation -> zoomTo((Float) animation.getAnimatedValue(), centerX, centerY));
        zoomAnimator.start();
    }

    /**
     * Moves the image so that, on each requested axis, it is centred when smaller than the view
     * and leaves no gap at the edges when larger.
     */
    public void center(boolean horizontal, boolean vertical) {
        if (bitmapHolder.getBitmap() == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmapHolder.getBitmap().getWidth(), bitmapHolder.getBitmap().getHeight());
        getImageViewMatrix().mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    public void postTranslate(float deltaX, float deltaY) {
        suppMatrix.postTranslate(deltaX, deltaY);
    }

    public void panBy(float deltaX, float deltaY) {
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }
}
