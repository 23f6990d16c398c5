/*
 * Bitmap helpers for fitting a bitmap to a target size and rotating it, plus helpers for closing
 * streams and starting threads.
 */
package f.a.a.t.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.Closeable;

public class ImageUtils {
   public static Bitmap cropToSize(Matrix matrix, Bitmap source, int targetWidth, int targetHeight, boolean scaleUp) {
      int deltaX = source.getWidth() - targetWidth;
      int deltaY = source.getHeight() - targetHeight;
      // Without scaleUp, a source smaller than the target in either dimension is centred unscaled
      // on a new bitmap. For example, a 100x300 source with a 200x200 target gives src
      // (0,50,100,250), drawn at (50,0,150,200).
      if (!scaleUp && (deltaX < 0 || deltaY < 0)) {
         // Source is smaller than the target: center it on a new bitmap of the target size
         Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(result);
         int left = Math.max(0, deltaX / 2);
         int top = Math.max(0, deltaY / 2);
         Rect src = new Rect(left, top, Math.min(targetWidth, source.getWidth()) + left,
                 Math.min(targetHeight, source.getHeight()) + top);
         int dstLeft = (targetWidth - src.width()) / 2;
         int dstTop = (targetHeight - src.height()) / 2;
         canvas.drawBitmap(source, src, new Rect(dstLeft, dstTop, targetWidth - dstLeft, targetHeight - dstTop), null);
         return result;
      } else {
         float width = (float)targetWidth;
         float height = (float)targetHeight;
         // Scales by height when the source is relatively wider than the target, else by width, so
         // the other side overflows and is cropped. A scale from 0.9 to 1.0 is skipped and the
         // source is used as is. Otherwise the caller's matrix is overwritten, and it must then be
         // non-null.
         if ((float)source.getWidth() / (float)source.getHeight() > width / height) {
            float scale = height / (float)source.getHeight();
            if (scale < 0.9F || scale > 1.0F) {
               matrix.setScale(scale, scale);
            } else {
               matrix = null;
            }
         } else {
            float scale = width / (float)source.getWidth();
            if (scale < 0.9F || scale > 1.0F) {
               matrix.setScale(scale, scale);
            } else {
               matrix = null;
            }
         }

         Bitmap scaled = source;
         if (matrix != null) {
            scaled = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
         }

         int excessX = Math.max(0, scaled.getWidth() - targetWidth);
         int excessY = Math.max(0, scaled.getHeight() - targetHeight);
         // Crops from the centre. For example, a 1000x500 source with a 200x200 target scales by
         // 0.4 to 400x200, then takes the crop starting at x = 100.
         Bitmap result = Bitmap.createBitmap(scaled, excessX / 2, excessY / 2, targetWidth, targetHeight);
         // The intermediate is recycled only when it is neither the source nor the returned
         // bitmap, since createBitmap can return its input.
         if (scaled != source && result != scaled) {
            scaled.recycle();
         }

         return result;
      }
   }

   /**
    * Null is ignored, and any Throwable from close is swallowed.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable == null) {
         return;
      }

      try {
         closeable.close();
      } catch (Throwable ignored) {
         ;
      }
   }

   public static void runOnNewThread(Runnable runnable) {
      (new Thread(runnable)).start();
   }

   public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
      Matrix matrix = new Matrix();
      matrix.postRotate(degrees);
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
   }
}
