// Stand-in for com.geek.banner.AdultBanner, written for this project: the entry banner of Banner
// whose pages come from a caller's loader, moved by a caller's page transformer.
package com.geek.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.geek.banner.loader.BannerLoader;
import com.geek.banner.transformer.PageTransformer;

public class AdultBanner extends Banner {

    public AdultBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the pages turn by themselves (on by default). */
    public void B(boolean autoPlay) {
        setAutoPlay(autoPlay);
    }

    /** The loader that makes and fills each page. */
    public void C(BannerLoader<?, ? extends View> loader) {
        setLoader(loader);
    }

    /** The transformer the pages go through while they scroll. */
    public void E(PageTransformer transformer) {
        setTransformer(transformer);
    }

    /** Starts turning the pages. */
    public void H() {
        startTurning();
    }

    /** Stops turning the pages. */
    public void I() {
        stopTurning();
    }
}
