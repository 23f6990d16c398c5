/*
 * The indicator is built from the title positions handed over in onPositionDataProvide. Each
 * onPageScrolled works out the line's ends for the current and next titles in the chosen mode,
 * blends them by the scroll fraction, and stores the result in lineRect with a new shader. onDraw
 * only paints that rectangle, which stays empty until the first scroll callback.
 */
package in.inno.jasmin.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Tab indicator: a rounded line at the bottom under the selected title, filled with a left-to-right
 * gradient of two colours, that slides between titles while the pager scrolls.
 */
public class LineGradientIndicator extends View implements IPagerIndicator {

    /**
     * The line spans the whole title view.
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The line spans the title's text.
     */
    public static final int MODE_WRAP_CONTENT = 1;
    /**
     * The line has the width set by setLineWidth, centred under the title.
     */
    public static final int MODE_EXACTLY = 2;

    public int mode = MODE_MATCH_EDGE;
    public float lineHeight;
    public float lineWidth;
    public float roundRadius;
    public float xOffset;
    public float yOffset;
    public int startColor;
    public int endColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF lineRect = new RectF();
    public List<PositionData> positions;

    public LineGradientIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // The defaults are 3 dp high and 10 dp wide, converted to pixels with the screen density;
        // the width only matters in MODE_EXACTLY.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Shrinks the line by this much on each side in the edge and text modes; a negative value
     * widens it.
     */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public final float leftOf(PositionData data) {
        if (mode == MODE_EXACTLY) {
            // For a title starting at 100 px that is 100 px wide, a lineWidth of 30 gives a left
            // end of 100 + (100 - 30) / 2 = 135, and rightOf gives 165.
            return data.mLeft + (data.width() - lineWidth) / 2;
        } else if (mode == MODE_WRAP_CONTENT) {
            return data.mContentLeft + xOffset;
        }
        // Any mode value other than the two above falls back to the whole title view.
        return data.mLeft + xOffset;
    }

    public final float rightOf(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.mLeft + (data.width() + lineWidth) / 2;
        } else if (mode == MODE_WRAP_CONTENT) {
            return data.mContentRight - xOffset;
        }
        return data.mRight - xOffset;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title, so on the last page next equals current and
        // the line stays put.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // This is a linear blend by the scroll fraction: lefts of 100 and 300 at positionOffset
        // 0.25 give 100 + 200 * 0.25 = 150.
        float left = leftOf(current) + (leftOf(next) - leftOf(current)) * positionOffset;
        float right = rightOf(current) + (rightOf(next) - rightOf(current)) * positionOffset;
        float bottom = getHeight() - yOffset;
        lineRect.set(left, bottom - lineHeight, right, bottom);
        // A new shader is built each time because the gradient must span the line's current ends;
        // CLAMP keeps the end colours beyond them.
        paint.setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is stored as given, and the line is placed only on the next onPageScrolled.
        positions = dataList;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
