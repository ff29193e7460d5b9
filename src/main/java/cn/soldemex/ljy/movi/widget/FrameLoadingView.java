/*
 * Loading image built on FrameAnimView. initLoader assigns the inherited field b from a
 * FrameAnimation builder and registers a listener that sets each BitmapDrawable it receives as
 * this view's image. setUpImageView then passes b one of two drawable arrays, chosen by
 * AppConfig.isAdult(). Every constructor runs initLoader, so b is already set when setUpImageView
 * is called.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import cn.soldemex.R;

import com.haohaohu.frameanimview.FrameAnimView;

import app.util.AppConfig;

import com.haohaohu.frameanimview.FrameAnimation;
import g.r.a.e_2;

public class FrameLoadingView extends FrameAnimView {
    public FrameLoadingView(Context context) {
        super(context);
        initLoader();
    }

    public FrameLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoader();
    }

    public FrameLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoader();
    }

    private void initLoader() {
        b = new FrameAnimation.FrameAnimationBuilder(getResources())
                .d(true)
                .c(100)
                .b(true)
                .build();
        b.h(new e_2() {
            @Override
            public void onFinish() {

            }

            @Override
            public void a(BitmapDrawable bitmapDrawable) {
                setImageDrawable(bitmapDrawable);
            }
        });
    }

    /**
     * The two arrays have the same length, eleven drawables each, listed from the highest-numbered
     * resource down.
     */
    public int[] adultFrames = new int[]{R.drawable.loading_adult36, R.drawable.loading_adult34,
            R.drawable.loading_adult31, R.drawable.loading_adult28, R.drawable.loading_adult19,
            R.drawable.loading_adult16, R.drawable.loading_adult13, R.drawable.loading_adult10,
            R.drawable.loading_adult7, R.drawable.loading_adult4, R.drawable.loading_adult1};
    public int[] childFrames = new int[]{R.drawable.loading_child40, R.drawable.loading_child34,
            R.drawable.loading_child31, R.drawable.loading_child28, R.drawable.loading_child19,
            R.drawable.loading_child16, R.drawable.loading_child13, R.drawable.loading_child10,
            R.drawable.loading_child7, R.drawable.loading_child4, R.drawable.loading_child1};

    /**
     * The array is chosen at call time, so calling this again after the adult setting changes
     * passes the other set.
     */
    public void setUpImageView() {
        if (AppConfig.isAdult()) {
            b.i(adultFrames);
        } else {
            b.i(childFrames);
        }
    }
}
