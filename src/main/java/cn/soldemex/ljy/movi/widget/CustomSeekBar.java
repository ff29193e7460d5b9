/*
 * Drawing drives the callback: each onDraw works out the thumb's x from progress and reports it
 * only when it differs from the last value, and setSeekListening resets lastPosition to -1 and
 * redraws so a new listener gets the current x on the next frame.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 竖屏播放条的进度条：进度变化后把滑块的横坐标（相对进度条左边）报给 OnSeekListening，
 * 用来让进度气泡跟着滑块走。
 */
public class CustomSeekBar extends AppCompatSeekBar {

    public interface OnSeekListening {
        void onSeekPosition(int x);
    }

    public OnSeekListening seekListening;
    public int lastPosition = -1;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSeekListening(OnSeekListening seekListening) {
        this.seekListening = seekListening;
        lastPosition = -1;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of zero or less would divide by zero below, so nothing is reported then.
        if (seekListening == null || getMax() <= 0) {
            return;
        }
        // 只在滑块位置变了时回调，避免重复调整布局
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // The long cast keeps available × progress from overflowing int; example: width 500,
        // padding 20 on each side, progress 30 of 100 gives available 460 and x = 20 + 138 = 158.
        int x = getPaddingLeft() + (int) ((long) available * getProgress() / getMax());
        if (x != lastPosition) {
            lastPosition = x;
            seekListening.onSeekPosition(x);
        }
    }
}
