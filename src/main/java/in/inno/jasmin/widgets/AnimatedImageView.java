package in.inno.jasmin.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.widget.AnimatedImageFinishListener;
import app.util.FileUtils;

import java.io.InputStream;

/**
 * ImageView that plays an animated image (frame sequence) from a URI a set number of times and
 * reports the end of the last loop to its OnFinishedListener.
 */
public class AnimatedImageView extends AppCompatImageView {

    public int loopCount = 1;
    public OnFinishedListener finishListener;

    public AnimatedImageView(Context context) {
        super(context);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static OnFinishedListener getFinishListener(AnimatedImageView view) {
        return view.finishListener;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        this.finishListener = listener;
    }

    /**
     * Decodes the URI as a frame sequence and starts it. Data that cannot be decoded is handed to
     * the plain ImageView, which shows it as a still image.
     */
    @Override
    public void setImageURI(Uri uri) {
        stopCurrent();
        FrameSequence sequence = null;
        if (uri != null) {
            InputStream in = null;
            try {
                in = getContext().getContentResolver().openInputStream(uri);
                sequence = FrameSequence.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.closeQuietly(in);
            }
        }
        if (sequence == null) {
            super.setImageURI(uri);
            return;
        }
        FrameSequenceDrawable drawable = new FrameSequenceDrawable(sequence);
        drawable.setLoopCount(loopCount);
        drawable.setOnFinishedListener(new AnimatedImageFinishListener(this));
        super.setImageDrawable(drawable);
        drawable.start();
    }

    @Override
    public void setImageResource(int resId) {
        stopCurrent();
        super.setImageResource(resId);
    }

    @Override
    public void onDetachedFromWindow() {
        stopCurrent();
        super.onDetachedFromWindow();
    }

    public final void stopCurrent() {
        Drawable drawable = getDrawable();
        if (drawable instanceof FrameSequenceDrawable) {
            ((FrameSequenceDrawable) drawable).stop();
        }
    }

    /**
     * Called once the animation has played its loops.
     */
    public interface OnFinishedListener {
        void onFinished();
    }
}
