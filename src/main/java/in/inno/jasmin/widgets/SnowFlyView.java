package in.inno.jasmin.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ui.widget.SnowFlyHandler;

import java.util.Random;

/**
 * Snow falling over the admission banner. start() scatters the flakes above the view and sets
 * them flying through SnowFlyHandler; each frame moves every flake down and redraws until the
 * view is detached.
 */
public class SnowFlyView extends View {

    public static final int FLAKE_COUNT = 40;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    public final SnowFlyHandler handler = new SnowFlyHandler(this);
    public float[] flakeX = new float[FLAKE_COUNT];
    public float[] flakeY = new float[FLAKE_COUNT];
    public float[] flakeRadius = new float[FLAKE_COUNT];
    public float[] flakeSpeed = new float[FLAKE_COUNT];
    public boolean flying;

    public SnowFlyView(Context context) {
        this(context, null);
    }

    public SnowFlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public static void setFlying(SnowFlyView view, boolean flying) {
        view.flying = flying;
        view.invalidate();
    }

    /**
     * Places every flake above the top edge and starts the fall.
     */
    public void start() {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        for (int i = 0; i < FLAKE_COUNT; i++) {
            resetFlake(i, width);
            flakeY[i] = -random.nextInt(height);
        }
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    public final void resetFlake(int i, int width) {
        flakeX[i] = random.nextInt(width);
        flakeY[i] = 0;
        float density = getResources().getDisplayMetrics().density;
        flakeRadius[i] = density * (1.0f + random.nextFloat() * 2.0f);
        flakeSpeed[i] = density * (1.0f + random.nextFloat() * 2.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!flying) {
            return;
        }
        int width = Math.max(1, getWidth());
        for (int i = 0; i < FLAKE_COUNT; i++) {
            flakeY[i] += flakeSpeed[i];
            // A flake that leaves the bottom starts again at the top.
            if (flakeY[i] - flakeRadius[i] > getHeight()) {
                resetFlake(i, width);
            }
            canvas.drawCircle(flakeX[i], flakeY[i], flakeRadius[i], paint);
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeMessages(1);
        flying = false;
        super.onDetachedFromWindow();
    }
}
