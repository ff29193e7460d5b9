/*
 * Drives a ChangeBanner carousel that mixes image pages with video pages, where video pages have
 * item type 2. Image pages advance on a Handler timer. Video pages cancel that timer, start muted
 * playback in the matching VideoBannerViewHolder after a delay, and post the next advance when
 * playback completes or fails. The page listener is the hub: every selection updates the exposure
 * flags and then takes the image path or the video path. The handler, autoScrollTask and
 * videoStartTask are shared by all paths, which cancel and repost them as pages change.
 */
package app.banner;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import cn.soldemex.edu.model.AdultData;
import cn.soldemex.edu.model.BannerResourceBean;
import cn.soldemex.edu.view.banner.changebanner.ChangeBanner;

import com.youth.banner.listener.OnPageChangeListener;

import lib.tools.android.util.LogUtil;
import lib.player.core.listener.VideoControlCallback;

import java.util.List;

/**
 * 自动轮播管理器 ChangeBanner
 */
public class AutoBanner {
    public Context context;
    public ChangeBanner banner;
    public VideoBannerAdapter holders;
    public List<BannerResourceBean> items;

    /**
     * Milliseconds between automatic advances on image pages. It is read each time a scroll is
     * scheduled, so setInterval affects only later posts.
     */
    public long interval = 5000;
    /**
     * Milliseconds to wait before a video page starts playing. playVideoAt captures this delay and
     * also uses it before advancing once that video ends or fails.
     */
    public long videoDelay = 500;

    /**
     * Latest pending playback start. Each playVideoAt call removes the previous one from the
     * handler and then replaces it.
     */
    public Runnable videoStartTask;
    /**
     * Holds only the most recently started fade, since each fadeOut call overwrites it.
     */
    public ObjectAnimator alphaAnimator;
    /**
     * Holder whose player was started last, kept so release can free it. It is cleared on each
     * page selection made while holders is set.
     */
    public VideoBannerViewHolder currentItem = null;

    /**
     * Last page index reported by onPageSelected, starting at 0. startAutoPlay uses it to index
     * items.
     */
    public int currentPosition = 0;

    public AutoBanner(Context context, ChangeBanner banner, VideoBannerAdapter holders, List<BannerResourceBean> items) {
        this.context = context;
        this.banner = banner;
        this.holders = holders;
        this.items = items;

        banner.addOnPageChangeListener(new PageListener());
        // The handler and autoScrollTask field initializers run before this body, so posting here
        // works. A zero delay advances one page on the handler's next turn.
        scheduleAutoScroll(0);
    }

    /**
     * The no-argument constructor binds to the constructing thread's Looper and requires that
     * thread to have one, so every posted task runs there.
     */
    public Handler handler = new Handler();
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Drops other queued copies of this task, so duplicate posts still produce only one
            // advance per run.
            handler.removeCallbacks(autoScrollTask);
            // Moves forward one page with animation. The next advance is scheduled only by the
            // page listener or by a video ending, never here.
            banner.setCurrentItem(banner.getCurrentItem() + 1, true);
        }
    };

    public class PageListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            currentPosition = i;
            // Clears every item's exposure flag and sets it only for index i. This assumes i is a
            // valid index into items.
            for (int j = 0; j < items.size(); j++) {
                AdultData adultData = items.get(j).getBannerData();
                adultData.setExposure(false);
                if (i == j) {
                    adultData.setExposure(true);
                }
            }
            // With no adapter only the exposure flags change, and no further advance is scheduled.
            if (holders != null) {
                currentItem = null;
                if (items.get(i).getType() != 2) {
                    holders.resumeVideos();
                    if (videoStartTask != null) {
                        // A playback start still pending from an earlier video page is dropped, so
                        // it cannot fire after that page is left.
                        handler.removeCallbacks(videoStartTask);
                    }
                    scheduleAutoScroll(interval);
                    holders.showCovers();
                    // Looks up the holder by the banner's current item rather than by i.
                    hideImageCover(banner.getCurrentItem());
                } else {
                    holders.resumeVideos();
                    // A lone video starts at once at index i. With several items, the start waits
                    // videoDelay and targets holder i + 1.
                    if (items.size() == 1) {
                        playVideoAt(0, i);
                    } else {
                        playVideoAt(videoDelay, i + 1);
                    }
                    // Auto-scroll stays off during playback and is reposted from the player's
                    // completion or error callback.
                    cancelAutoScroll();
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * 隐藏目标位置的图片封面
     */
    private void hideImageCover(int position) {
        VideoBannerViewHolder holder = holders.getTypeOneHolder(position);
        if (holder == null) return;
        holder.headBackground.setVisibility(View.GONE);
    }

    /**
     * 隐藏目标位置的视频封面图
     *
     * @param position 目标位置
     */
    private void hideVideoCover(int position) {
        VideoBannerViewHolder holder = holders.getTypeTwoHolder(position);
        if (holder == null) return;
        holder.headBackground.setVisibility(View.GONE);
    }

    private void playVideoAt(long delay, final int position) {
        if (videoStartTask != null) {
            handler.removeCallbacks(videoStartTask);
        }
        hideVideoCover(position);
        videoStartTask = new Runnable() {
            @Override
            public void run() {
                // With more than one item, a start aimed at holder 1 while the banner shows
                // another page only jumps to page 1 without animation and returns without playing.
                if (position == 1 && items.size() > 1 && banner.getCurrentItem() != 1) {
                    banner.setCurrentItem(1, false);
                    return;
                }
                final VideoBannerViewHolder holder = holders.getTypeTwoHolder(position);
                if (holder == null) return;

                holder.headBackground.setVisibility(View.GONE);
                // Mute is set here and again in the start and progress callbacks, so playback
                // stays silent.
                holder.player.setMute(true);
                // 先动画渐隐封面
                fadeOut(holder.background);
                // Both fades run for 2000 ms while the player starts underneath them.
                fadeOut(holder.playIcon);
                holder.player.release();
                holder.player.setVisibility(View.VISIBLE);
                holder.player.setScreenScale(3);
                holder.player.start();
                holder.player.setVideoListener(new VideoControlCallback() {
                    @Override
                    public void onProgress(int percent, long currentPosition, long duration) {
                        holder.player.setMute(true);
                    }

                    @Override
                    public void onPrepared() {

                    }

                    @Override
                    public void onInfo(int what, int extra) {
                        LogUtil.log("manager===" + what);
                    }

                    @Override
                    public void onStart() {
                        holder.player.setMute(true);
                    }

                    @Override
                    public void onError() {
                        // Failure advances after the same captured delay, so a failing video does
                        // not stop the carousel. With videoDelay 500, the next page comes 500 ms
                        // later.
                        handler.postDelayed(autoScrollTask, delay);

                    }

                    @Override
                    public void onComplete() {
                        handler.postDelayed(autoScrollTask, delay);
                        // Restores the background that fadeOut left at alpha 0.
                        holder.background.setAlpha(1f);
                    }

                    @Override
                    public void onErrorRefresh() {

                    }


                });

                currentItem = holder;

            }
        };
        handler.postDelayed(videoStartTask, delay);

    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private void scheduleAutoScroll(long delay) {
        handler.postDelayed(autoScrollTask, delay);
    }

    private void cancelAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    /**
     * Stops only the auto-scroll timer. A pending video start and any playing video are left
     * running.
     */
    public void pause() {
        cancelAutoScroll();
    }

    /**
     * Stops the timer, releases the last started player and drops any pending playback start.
     */
    public void release() {
        cancelAutoScroll();
        if (currentItem != null) currentItem.player.release();
        handler.removeCallbacks(videoStartTask);
    }


    /**
     * Restarts the cycle from currentPosition, and null or empty items do nothing. A video page
     * starts after videoDelay even when it is the only item, unlike onPageSelected. An image page
     * schedules an advance after interval.
     */
    public void startAutoPlay() {
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        if (items.get(currentPosition).getType() == 2) {
            if (items.size() == 1) {
                playVideoAt(videoDelay, currentPosition);
            } else {
                playVideoAt(videoDelay, currentPosition + 1);
            }
        } else {
            scheduleAutoScroll(interval);
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setVideoDelay(long videoDelay) {
        this.videoDelay = videoDelay;
    }

    /**
     * Animates alpha from 1 to 0 over 2000 ms, and the view stays transparent until its alpha is
     * reset.
     */
    public void fadeOut(View view) {
        alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alphaAnimator.setDuration(2000);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
            }
        });
        alphaAnimator.start();
    }


}
