// Stand-in for com.haohaohu.frameanimview.FrameAnimation, written for this project: hands
// drawable-resource frames to its callback one by one on a main-thread timer, looping if asked.
package com.haohaohu.frameanimview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import g.r.a.e_2;

public class FrameAnimation {

    /** FrameAnimationBuilder */
    public static class FrameAnimationBuilder {
        private final Resources resources;
        private boolean loop;
        private int frameDuration = 100;
        private boolean cacheFrames;

        public FrameAnimationBuilder(Resources resources) {
            this.resources = resources;
        }

        /** Whether the frames start over after the last one. */
        public FrameAnimationBuilder d(boolean loop) {
            this.loop = loop;
            return this;
        }

        /** How long each frame shows, in milliseconds. */
        public FrameAnimationBuilder c(int millis) {
            frameDuration = millis;
            return this;
        }

        /** Whether decoded frames are kept, so each is decoded only once. */
        public FrameAnimationBuilder b(boolean cache) {
            cacheFrames = cache;
            return this;
        }

        public FrameAnimation build() {
            return new FrameAnimation(this);
        }
    }

    private final Resources resources;
    private final boolean loop;
    private final int frameDuration;
    private final boolean cacheFrames;
    private final SparseArray<BitmapDrawable> cache = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::showNextFrame;
    private e_2 callback;
    private int[] frames = new int[0];
    private int index;

    private FrameAnimation(FrameAnimationBuilder builder) {
        resources = builder.resources;
        loop = builder.loop;
        frameDuration = builder.frameDuration;
        cacheFrames = builder.cacheFrames;
    }

    /** Sets the callback that receives the frames. */
    public void h(e_2 callback) {
        this.callback = callback;
    }

    /** Plays these drawable resources from the first, replacing whatever was playing. */
    public void i(int[] frameResIds) {
        stop();
        frames = frameResIds == null ? new int[0] : frameResIds.clone();
        index = 0;
        if (frames.length > 0) {
            handler.post(tick);
        }
    }

    /** Stops the frames where they are. */
    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void showNextFrame() {
        if (index >= frames.length) {
            if (!loop) {
                if (callback != null) {
                    callback.onFinish();
                }
                return;
            }
            index = 0;
        }
        BitmapDrawable frame = frame(frames[index++]);
        if (callback != null && frame != null) {
            callback.a(frame);
        }
        handler.postDelayed(tick, frameDuration);
    }

    private BitmapDrawable frame(int resId) {
        BitmapDrawable frame = cache.get(resId);
        if (frame != null) {
            return frame;
        }
        Drawable drawable = resources.getDrawable(resId, null);
        if (drawable instanceof BitmapDrawable) {
            frame = (BitmapDrawable) drawable;
        } else {
            // Not a bitmap (a shape, a colour): drawn into one at its own size.
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            frame = new BitmapDrawable(resources, bitmap);
        }
        if (cacheFrames) {
            cache.put(resId, frame);
        }
        return frame;
    }
}
