/*
 * Shrinks and fades each pager page in proportion to its distance from the centre, with that
 * distance capped at one page, so pages further out look the same as pages one step away.
 */
package lib.carousel.core.effect.transformer;

import android.view.View;

import com.geek.banner.transformer.PageTransformer;

/**
 * 焦点图翻页效果：当前页原大，离开中间的页按距离缩小到 0.9 倍，并略微变淡。
 */
public class BannerTransformer implements PageTransformer {

    public static final float MIN_SCALE = 0.9f;
    public static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        // At position 0.5 the distance is 0.5, so the scale is 0.95 and the alpha 0.8; at ±1 or
        // beyond, both stay at their minimums.
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
