// Stand-in for iOS-SwitchView (vn.luongvo.widget.iosswitchview), not served by any registry here: an on/off switch drawn as a track and a knob; a tap toggles it and tells the listener.
package vn.luongvo.widget.iosswitchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean isChecked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("checked".equals(attrs.getAttributeName(i))) {
                    isChecked = Boolean.parseBoolean(attrs.getAttributeValue(i));
                }
            }
        }
        setOnClickListener(v -> {
            isChecked = !isChecked;
            invalidate();
            if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(SwitchView.this, isChecked);
        });
    }

    public boolean isChecked() {
        return isChecked;
    }

    /** Sets the state without telling the listener. */
    public void setChecked(boolean checked) {
        isChecked = checked;
        invalidate();
    }

    /** Moves the switch to the given state (the library animates it); the listener is not told. */
    public void toggleSwitch(boolean checked) {
        setChecked(checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2f;
        mPaint.setColor(isChecked ? 0xff4bd864 : 0xffe5e5e5);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(isChecked ? w - r : r, r, r - 2, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchView switchView, boolean isChecked);
    }
}
