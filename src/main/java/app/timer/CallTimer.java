package app.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Locale;

import in.inno.jasmin.R;

/**
 * Counts the time of a call on a TextView, as h:mm:ss in the formatted_call_time text, once a
 * second from build() until stop(). The call screen runs it until the presenter's own call timer
 * reports.
 */
public class CallTimer implements Runnable {

    public final TextView textView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long startTime;
    public boolean running;

    public CallTimer(Builder builder) {
        this.textView = builder.textView;
        this.startTime = SystemClock.elapsedRealtime();
        if (builder.prepared) {
            show(0);
        }
        running = true;
        handler.postDelayed(this, 1000L);
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        show((SystemClock.elapsedRealtime() - startTime) / 1000L);
        handler.postDelayed(this, 1000L);
    }

    public final void show(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        textView.setText(String.format(Locale.US, textView.getContext().getString(R.string.formatted_call_time), hour, minute, second));
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    public static class Builder {
        public final TextView textView;
        public boolean prepared;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        /**
         * Shows 0:00:00 at once instead of waiting for the first second.
         */
        public Builder prepare() {
            prepared = true;
            return this;
        }

        public CallTimer build() {
            return new CallTimer(this);
        }
    }
}
