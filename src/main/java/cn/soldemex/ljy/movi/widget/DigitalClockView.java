/*
 * Shows the current wall-clock time as hours and minutes, refreshed at each minute boundary while
 * the view is attached. Attaching creates a Handler and runs the tick at once. Each tick sets the
 * text and schedules itself for the next boundary. Detaching sets a flag, removes the pending tick
 * and drops the handler.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Date;

/**
 * 数字时钟
 */
public class DigitalClockView extends AppCompatTextView {

    public static final long UPDATE_INTERVAL = 1000 * 60;

    public Handler handler;

    public Runnable tickRunnable;

    public boolean detached = false;

    public String timeFormat = "HH:mm";

    public DigitalClockView(Context context) {
        super(context);
    }

    public DigitalClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DigitalClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Minutes are zero-padded but hours are not: 9:05 gives "9:05" and 14:30 gives "14:30".
     */
    public String formatTime() {
        try {
            Date date = new Date();
            int minutes = date.getMinutes();
            if (minutes < 10) {
                return date.getHours() + ":" + "0" + minutes;
            } else {
                return date.getHours() + ":" + date.getMinutes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // Created on the attaching thread, so every tick runs on that thread's Looper.
        handler = new Handler();
        tickRunnable = new Runnable() {

            @Override
            public void run() {
                // Checked first because handler is null after detach, and the postAtTime call
                // below would then fail.
                if (detached) {
                    return;
                }

                setText(formatTime());
                invalidate();

                // schedule the next tick at the start of the next minute
                long now = System.currentTimeMillis();
                // Boundaries are multiples of 60 s of wall-clock time. For example, now = 125000
                // gives a delay of 60000 − 5000 = 55000 ms from the current uptime.
                long next = SystemClock.uptimeMillis() + (UPDATE_INTERVAL - now % UPDATE_INTERVAL);
                handler.postAtTime(tickRunnable, next);
            }
        };
        tickRunnable.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        handler.removeCallbacks(tickRunnable);
        handler = null;
    }
}
