// Plain stand-in for FloatWindow (com.yhao.floatwindow), not served by any registry here: one floating window over other
// apps (the minimised video call). with(context) gives the builder B; build() adds the view to the WindowManager as an
// application overlay at the left/top margins and setY, with the resting alpha; when draggable, the view moves with the
// finger. get() is the window built last (null after destroy()); destroy() removes it. The first int of setAlphaAt,
// setAlphaWhenDocked, setAlphaWhenMoving and setMargin has no public meaning (the app passes 0 and 3); it is ignored,
// and so are the docked/moving alphas and the show animation.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class FloatWindow {

    private static FloatWindow current;

    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params;

    private FloatWindow(B builder) {
        windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        view = builder.view;
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = builder.marginLeft;
        params.y = builder.marginTop + builder.y;
        view.setAlpha(builder.alpha);
        if (builder.draggable) {
            view.setOnTouchListener(new DragListener());
        }
        windowManager.addView(view, params);
    }

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    public static FloatWindow get() {
        return current;
    }

    public static void destroy() {
        FloatWindow window = current;
        current = null;
        if (window != null) {
            window.windowManager.removeView(window.view);
        }
    }

    private final class DragListener implements View.OnTouchListener {
        private float lastX;
        private float lastY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                params.x += (int) (event.getRawX() - lastX);
                params.y += (int) (event.getRawY() - lastY);
                windowManager.updateViewLayout(view, params);
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            return false;
        }
    }

    public static class B {
        private final Context context;
        private View view;
        private float alpha = 1f;
        private int y;
        private int marginLeft;
        private int marginTop;
        private boolean draggable;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setAlphaAt(int mode, float alpha) {
            this.alpha = alpha;
            return this;
        }

        public B setAlphaWhenDocked(int mode, float alpha) {
            return this;
        }

        public B setAlphaWhenMoving(int mode, float alpha) {
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        public B setMargin(int mode, int left, int top, int right, int bottom) {
            marginLeft = left;
            marginTop = top;
            return this;
        }

        public B setAnimation(long duration, TimeInterpolator interpolator) {
            return this;
        }

        public B setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public void build() {
            destroy();
            current = new FloatWindow(this);
        }
    }
}
