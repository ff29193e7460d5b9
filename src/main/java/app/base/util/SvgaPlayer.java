package app.base.util;

import android.content.Context;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * 礼物动画: plays a gift's SVGA animation in its SVGAImageView. The SVGA parser is not part of
 * this build (the library's view decodes nothing), so the view keeps the gift's still image and
 * play only remembers which animation it was asked for.
 */
public class SvgaPlayer {
    public Context context;
    public SVGAImageView imageView;
    public String url;

    public SvgaPlayer(Context context, SVGAImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    /**
     * Stops what the view was animating before it is reused.
     */
    public void prepare() {
        imageView.clearAnimation();
        url = null;
    }

    public void play(String url) {
        this.url = url;
    }
}
