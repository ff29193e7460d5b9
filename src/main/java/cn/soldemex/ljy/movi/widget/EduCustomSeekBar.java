/*
 * Seek bar that paints filled circles over its progress track, one for each knowledge point and
 * one at the current progress, all with a single shared paint. Callers supply data through
 * setKnowledgePoints and setProgressState. onDraw reads the progress drawable's bounds, draws both
 * kinds of circle, then lets the base class draw over them. Drawing the progress circle also
 * reports its x position to the listener, and hasScroll can block all touch input.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.KnowledgeBean;

import app.util.DensityUtils;

import java.util.List;

public class EduCustomSeekBar extends AppCompatSeekBar {

    public Rect progressBounds;
    public Paint paint;
    public int maxProgress;
    public float progress;
    public ProgressListener listener;
    public List<KnowledgeBean> knowledgePoints;
    public Context context;

    public EduCustomSeekBar(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public EduCustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public EduCustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }


    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    //设置打开知识点
    public void setKnowledgePoints(List<KnowledgeBean> knowlePoints, int maxProgress) {
        this.maxProgress = maxProgress;
        this.knowledgePoints = knowlePoints;
        int red = context.getResources().getColor(
                R.color.title);
        paint.setColor(red);
    }


    //设置播放进度
    public void setProgressState(float progress,double intPercent, int maxProgress, ProgressListener listener) {
        this.listener = listener;
        this.progress = progress;
        this.maxProgress = maxProgress;
        // This colour also applies to the knowledge-point circles, since both use the same paint;
        // whichever setter ran last decides it.
        if (intPercent >= progress) {
            int red = context.getResources().getColor(
                    R.color.title);
            paint.setColor(red);
        } else {
            paint.setColor(Color.WHITE);
        }
    }

    //画进度点
    private void drawProgressMarker(Canvas canvas) {
        if (progress > 0) {
            // For left 0, 8 dp = 24 px, width 1000, progress 30 and maxProgress 120, x = 24 + 250
            // = 274. The radius is the track height × 1.2, truncated, so a height of 4 gives 4 and
            // a centre at 270.
            float x = progressBounds.left + DensityUtils.toPx(getContext(), 8) + progressBounds.width() * (progress / maxProgress);

            // listener is only set by setProgressState, so that call must come before any draw
            // with positive progress.
            listener.onPositionChanged((int) x - (int) (progressBounds.height() * 1.2));
            canvas.drawCircle(x - (int) (progressBounds.height() * 1.2), progressBounds.centerY(), (int) (progressBounds.height() * 1.2), paint);

        }
    }

    //画知识点
    private void drawKnowledgePoints(Canvas canvas) {
        if (null != knowledgePoints && knowledgePoints.size() > 0) {
            for (KnowledgeBean point : knowledgePoints) {
                float x = progressBounds.left + DensityUtils.toPx(getContext(), 8) + progressBounds.width() * (point.getOpeningTimePoint() / maxProgress);
                canvas.drawCircle(x - (int) (progressBounds.height() * 1.2), progressBounds.centerY(), (int) (progressBounds.height() * 1.2), paint);
            }
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Refreshed on every draw because both helpers measure against these bounds.
        progressBounds = getProgressDrawable().getBounds();
        drawKnowledgePoints(canvas);
        drawProgressMarker(canvas);
        super.onDraw(canvas);
    }

    /**
     * 判断 是否让seekBar 拖动进度(默认是可以拖动的)
     */
    public boolean hasScroll = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the event without passing it to the base class keeps the thumb from being
        // dragged.
        if (hasScroll) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setHasScorll (boolean hasScroll){
        this.hasScroll = hasScroll;
        invalidate();
    }

    //回调接口
    public interface ProgressListener {
        public void onPositionChanged(int x);
    }
}
