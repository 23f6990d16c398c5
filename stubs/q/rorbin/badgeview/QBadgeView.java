// Stand-in for BadgeView (q.rorbin.badgeview), not served by any registry here: a number badge drawn over the top-right corner of a target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private Drawable mBackgroundDrawable;
    private int mBadgeNumber;
    private float mOffsetX;
    private float mOffsetY;
    private float mPadding;
    private String mText;
    private float mWidth;
    private float mHeight;
    private boolean mShowShadow = true;
    private OnDragStateChangedListener mDragStateChangedListener;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xffe84e40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        mPadding = 5 * context.getResources().getDisplayMetrics().density;
        mOffsetX = mOffsetY = 1 * context.getResources().getDisplayMetrics().density;
    }

    /** Puts this badge over the target: the target is wrapped in a FrameLayout that also holds the badge, in its top-right corner. */
    public Badge bindTarget(View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        // A target that has no parent leaves the badge unbound and returns quietly in this stub,
        // whereas BadgeView throws an IllegalStateException for it.
        if (parent == null) return this;
        FrameLayout container = new FrameLayout(getContext());
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        parent.removeView(targetView);
        container.setId(targetView.getId());
        parent.addView(container, index, lp);
        container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return this;
    }

    /** 0 hides the badge. */
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        requestLayout();
        invalidate();
        return this;
    }

    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        mBackgroundDrawable = null;
        invalidate();
        return this;
    }

    public Badge setBadgeBackground(Drawable drawable) {
        mBackgroundDrawable = drawable;
        invalidate();
        return this;
    }

    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        mOffsetX = offsetX * scale;
        mOffsetY = offsetY * scale;
        requestLayout();
        invalidate();
        return this;
    }

    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        mBackgroundPaint.setShadowLayer(showShadow ? 2f : 0f, 0f, showShadow ? 1f : 0f, 0x33000000);
        invalidate();
        return this;
    }

    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        requestLayout();
        invalidate();
        return this;
    }

    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        mDragStateChangedListener = listener;
        return this;
    }

    /** The size of what it shows (nothing at 0) and its offsets from the corner. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mText = mBadgeNumber < 0 ? "" : mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        mHeight = mBadgeNumber == 0 ? 0 : mBadgeNumber < 0 ? mPadding * 2 : mTextPaint.descent() - mTextPaint.ascent() + mPadding;
        mWidth = mBadgeNumber == 0 ? 0 : Math.max(mHeight, mTextPaint.measureText(mText) + mPadding * 2);
        setMeasuredDimension((int) Math.ceil(mWidth + mOffsetX), (int) Math.ceil(mHeight + mOffsetY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeNumber == 0) return;
        mRect.set(getWidth() - mOffsetX - mWidth, mOffsetY, getWidth() - mOffsetX, mOffsetY + mHeight);
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setBounds((int) mRect.left, (int) mRect.top, (int) mRect.right, (int) mRect.bottom);
            mBackgroundDrawable.draw(canvas);
        } else {
            canvas.drawRoundRect(mRect, mHeight / 2, mHeight / 2, mBackgroundPaint);
        }
        canvas.drawText(mText, mRect.centerX(), mRect.centerY() - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
