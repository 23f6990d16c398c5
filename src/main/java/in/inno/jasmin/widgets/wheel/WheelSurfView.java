package in.inno.jasmin.widgets.wheel;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.wheel.WheelListener;
import app.wheel.WheelSurfClickListener;
import app.wheel.WheelSurfLayoutListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize wheel: the turning disc (WheelSurfPanView) with the pointer image in its centre. A tap on
 * the pointer is reported to the listener as onImageClick; rotateTo turns the disc to a prize.
 */
public class WheelSurfView extends RelativeLayout {

    /**
     * Longer side, in pixels, of the icons returned by scaleIcons.
     */
    public static final int ICON_SIZE = 120;

    public WheelSurfPanView panView;
    public ImageView wheelSurfImage;
    public WheelListener wheelListener;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panView = new WheelSurfPanView(context);
        addView(panView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wheelSurfImage = new ImageView(context);
        wheelSurfImage.setAdjustViewBounds(true);
        LayoutParams pointerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointerParams.addRule(CENTER_IN_PARENT);
        addView(wheelSurfImage, pointerParams);
        wheelSurfImage.setOnClickListener(new WheelSurfClickListener(this));
    }

    public static WheelListener getWheelListener(WheelSurfView view) {
        return view.wheelListener;
    }

    public static ImageView getWheelSurfImage(WheelSurfView view) {
        return view.wheelSurfImage;
    }

    /**
     * Scales every icon so that its longer side is ICON_SIZE pixels, keeping its proportions.
     */
    public static List<Bitmap> scaleIcons(List<Bitmap> icons) {
        List<Bitmap> scaled = new ArrayList<>();
        for (Bitmap icon : icons) {
            float scale = (float) ICON_SIZE / Math.max(icon.getWidth(), icon.getHeight());
            int width = Math.max(1, Math.round(icon.getWidth() * scale));
            int height = Math.max(1, Math.round(icon.getHeight() * scale));
            scaled.add(Bitmap.createScaledBitmap(icon, width, height, true));
        }
        return scaled;
    }

    public void setRotateListener(WheelListener listener) {
        this.wheelListener = listener;
        panView.setRotateListener(listener);
    }

    public void setConfig(Config config) {
        panView.setConfig(config);
        if (config.mPointerRes != 0) {
            wheelSurfImage.setImageResource(config.mPointerRes);
            fitPointer(getWidth(), getHeight());
        }
    }

    public void rotateTo(int position) {
        panView.rotateTo(position);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPointer(w, h);
    }

    /**
     * Sizes the pointer to 40% of the wheel once it has been measured.
     */
    public final void fitPointer(int w, int h) {
        if (w > 0 && h > 0 && wheelSurfImage.getDrawable() != null) {
            wheelSurfImage.getViewTreeObserver().addOnGlobalLayoutListener(new WheelSurfLayoutListener(this, Math.min(w, h)));
            wheelSurfImage.requestLayout();
        }
    }

    /**
     * Settings of the wheel: prize texts, icons and sector colours (one each per sector), the
     * ring and pointer images, the turn count and speed, and the text style.
     */
    public static class Config {
        public String[] mDeses;
        public List<Bitmap> mIcons;
        public int mTypeNum;
        public Integer[] mColors;
        public int mHuanImgRes;
        public int mPointerRes;
        public int mMinTimes;
        /**
         * Milliseconds for each tenth of a turn.
         */
        public int mVarTime;
        public int mTextColor;
        public float mTextSize;

        public Config setmDeses(String[] mDeses) {
            this.mDeses = mDeses;
            return this;
        }

        public Config setmIcons(List<Bitmap> mIcons) {
            this.mIcons = mIcons;
            return this;
        }

        public Config setmTypeNum(int mTypeNum) {
            this.mTypeNum = mTypeNum;
            return this;
        }

        public Config setmColors(Integer[] mColors) {
            this.mColors = mColors;
            return this;
        }

        public Config setmHuanImgRes(int mHuanImgRes) {
            this.mHuanImgRes = mHuanImgRes;
            return this;
        }

        public Config setmPointerRes(int mPointerRes) {
            this.mPointerRes = mPointerRes;
            return this;
        }

        public Config setmMinTimes(int mMinTimes) {
            this.mMinTimes = mMinTimes;
            return this;
        }

        public Config setmVarTime(int mVarTime) {
            this.mVarTime = mVarTime;
            return this;
        }

        public Config setmTextColor(int mTextColor) {
            this.mTextColor = mTextColor;
            return this;
        }

        public Config setmTextSize(float mTextSize) {
            this.mTextSize = mTextSize;
            return this;
        }
    }
}
