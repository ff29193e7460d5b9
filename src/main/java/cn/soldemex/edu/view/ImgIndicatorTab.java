/*
 * Registered as the ViewPager's page change listener, the view keeps the pager's position and
 * scroll offset and redraws on every callback. onDraw divides the width into one cell per adapter
 * page and centres a bar, at most indicatorWidth wide, at position plus offset, so the bar moves
 * smoothly during a drag. Nothing is drawn until a pager with an adapter and at least one page is
 * set.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 标签栏下方的指示条：宽度按页数等分，在当前页那一格的中间画一段圆角短条，
 * 翻页滑动时跟着滑动。
 */
public class ImgIndicatorTab extends View implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public int position = 0;
    public float positionOffset = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /**
     * Upper limit of the bar width in pixels, 16 dp converted at construction.
     */
    public float indicatorWidth;

    public ImgIndicatorTab(Context context) {
        this(context, null);
    }

    public ImgIndicatorTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#42ABF9"));
        indicatorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        // Unregisters from the previous pager, so a replaced pager no longer moves this indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starts at the pager's current page with no offset, so the first draw is right before any
        // scroll callback arrives.
        position = viewPager.getCurrentItem();
        positionOffset = 0;
        invalidate();
    }

    private int pageCount() {
        // Counts as zero pages when there is no pager or no adapter, which onDraw treats as
        // nothing to draw.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float cell = getWidth() / (float) count;
        // For example, width 300 with 3 pages gives a cell of 100; at position 1 with offset 0.5
        // the centre is 100 × 1.5 + 50 = 200, halfway between the second and third cells' centres.
        float center = cell * (position + positionOffset) + cell / 2;
        // The bar is never wider than its cell, so with many narrow pages it shrinks to the cell
        // width.
        float half = Math.min(indicatorWidth, cell) / 2;
        rect.set(center - half, 0, center + half, getHeight());
        // A radius of half the height gives fully rounded ends.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // The bar jumps to the selected page's cell; later onPageScrolled calls overwrite both
        // values again.
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
