/*
 * Produces a circular bitmap from the centred square of a source bitmap. The output bitmap comes
 * from Glide's bitmap pool when the pool has one and is created otherwise. The source is painted
 * through a clamped BitmapShader and only a circle is filled.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;

import in.inno.jasmin.core.App;

public class CircleBitmapUtils {

    public static Bitmap circleCrop(Context context, Bitmap source) {
        // This is the side of the largest centred square; for example, a 200x100 source gives size
        // 100 with x=50 and y=0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap result = Glide.get(context).getBitmapPool().get(size, size, Bitmap.Config.ARGB_8888);

        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Glide.get(App.getInstance()).getBitmapPool().put(result);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            // Shifting the shader by (-x, -y) puts the square's top-left at canvas 0,0; in the
            // 200x100 case, source columns 50..149 fill the circle.
            matrix.setTranslate(-x, -y);
            paint.getShader().setLocalMatrix(matrix);
        }
        paint.setAntiAlias(true);
        float r = size / 2f;
        // The centre and radius are both half the side, so the circle touches all four edges of
        // the result.
        canvas.drawCircle(r, r, r, paint);
        return result;
    }
}
