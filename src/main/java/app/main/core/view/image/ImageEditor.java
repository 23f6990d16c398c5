package app.main.core.view.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import app.base.core.widget.image.CropOverlay;
import app.base.core.widget.image.CropSession;

import f.a.a.t.image.ImageUtils;
import f.a.a.t.image.RotatableBitmap;

import in.inno.jasmin.widgets.crop.CropImageView;

/**
 * Crops one image file: the image is shown in the crop view with one crop rectangle over it,
 * can be turned in steps, and the part inside the rectangle is returned as a bitmap.
 */
public class ImageEditor {

    /**
     * Longer side of the decoded image and of the returned crop, in pixels.
     */
    public static final int MAX_SIZE = 1024;

    public final Activity activity;
    public final CropImageView cropView;
    public final String imagePath;
    /**
     * Keeps the crop rectangle square.
     */
    public final boolean square;
    public final CropSession session = new CropSession();
    public Bitmap bitmap;

    /**
     * Decodes the image at once.
     *
     * @throws IllegalArgumentException when the file cannot be decoded as an image
     */
    public ImageEditor(Activity activity, CropImageView cropView, String imagePath, boolean square) {
        this.activity = activity;
        this.cropView = cropView;
        this.imagePath = imagePath;
        this.square = square;
        this.bitmap = decode(imagePath);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + imagePath);
        }
        cropView.setCropImg(session);
    }

    /**
     * Decodes with the smallest power-of-two reduction that brings the longer side to MAX_SIZE
     * or below.
     */
    public static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Shows the image and puts a crop rectangle of 4/5 of its size in the middle.
     */
    public void loadImage() {
        if (activity.isFinishing()) {
            return;
        }
        cropView.setImageRotateBitmapResetBase(new RotatableBitmap(bitmap), true);
        cropView.cropViews.clear();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width * 4 / 5;
        int cropHeight = height * 4 / 5;
        if (square) {
            cropWidth = cropHeight = Math.min(cropWidth, cropHeight);
        }
        float left = (width - cropWidth) / 2F;
        float top = (height - cropHeight) / 2F;
        CropOverlay overlay = new CropOverlay(cropView);
        overlay.setup(cropView.getImageMatrix(), new Rect(0, 0, width, height),
                new RectF(left, top, left + cropWidth, top + cropHeight), square);
        overlay.setFocus(true);
        session.selectedCrop = overlay;
        session.pickingCrop = false;
        cropView.addCropView(overlay);
        cropView.invalidate();
    }

    /**
     * Turns the image by degrees (clockwise) and starts again with a new crop rectangle.
     */
    public void rotate(float degrees) {
        Bitmap rotated = ImageUtils.rotateBitmap(bitmap, degrees);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        bitmap = rotated;
        loadImage();
    }

    /**
     * The part of the image inside the crop rectangle, scaled down so that its longer side is at
     * most MAX_SIZE. Touches are ignored from then on.
     */
    public Bitmap getCroppedBitmap() {
        session.touchLocked = true;
        Rect r = session.selectedCrop.getCropRect();
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        int longer = Math.max(cropped.getWidth(), cropped.getHeight());
        if (longer <= MAX_SIZE) {
            return cropped;
        }
        int targetWidth = cropped.getWidth() * MAX_SIZE / longer;
        int targetHeight = cropped.getHeight() * MAX_SIZE / longer;
        Bitmap scaled = ImageUtils.cropToSize(new Matrix(), cropped, targetWidth, targetHeight, false);
        // createBitmap may return the shown bitmap itself, which must stay usable.
        if (scaled != cropped && cropped != bitmap) {
            cropped.recycle();
        }
        return scaled;
    }
}
