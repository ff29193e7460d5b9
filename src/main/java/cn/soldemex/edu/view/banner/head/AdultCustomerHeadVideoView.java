/*
 * Stacks a video player under a centre-cropped cover image. setModel loads the cover, startPlay
 * plays the item's quality URL muted, and the player callbacks decide which of the two is visible.
 * onStart and onComplete are passed on to an optional VideoInterface, while onError only restores
 * the cover. release stops the player and shows the cover again.
 */
package cn.soldemex.edu.view.banner.head;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.banner.head.HeadVideoManager;
import app.util.ImageLoader;

import cn.soldemex.edu.model.AdultData;

import com.soldemex.media.player.ExoVideoView;

import lib.player.core.listener.VideoControlCallback;

/**
 * 首页焦点图的一页：显示横版封面；有视频地址的条目 startPlay 时静音播放视频，开始播放后盖住封面，
 * 播完露出封面。同一时间只有一页在播：开始播放时登记到 HeadVideoManager，换页时由它释放。
 */
public class AdultCustomerHeadVideoView extends FrameLayout {

    /**
     * Optional hooks, set through setVideoInterface, for the start and the end of playback; while
     * it is null, nothing is called.
     */
    public interface VideoInterface {
        void onVideoStart();

        void onVideoComplete();
    }

    public ExoVideoView player;
    public ImageView cover;
    public AdultData model;
    public VideoInterface videoInterface;

    public AdultCustomerHeadVideoView(Context context) {
        super(context);
        player = new ExoVideoView(context);
        // Hidden until onStart, so the cover stays visible while the video loads.
        player.setVisibility(GONE);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added second, so the cover draws above the player in the FrameLayout until it is hidden.
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setVideoListener(new VideoControlCallback() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void onStart() {
                player.setVisibility(VISIBLE);
                cover.setVisibility(GONE);
                if (videoInterface != null) {
                    videoInterface.onVideoStart();
                }
            }

            @Override
            public void onProgress(int percent, long currentPosition, long duration) {
            }

            @Override
            public void onInfo(int what, int extra) {
            }

            @Override
            public void onComplete() {
                showCover();
                if (videoInterface != null) {
                    videoInterface.onVideoComplete();
                }
            }

            @Override
            public void onError() {
                // An error falls back to the cover but, unlike completion, does not notify
                // videoInterface.
                showCover();
            }

            @Override
            public void onErrorRefresh() {
            }
        });
    }

    public void setVideoInterface(VideoInterface videoInterface) {
        this.videoInterface = videoInterface;
    }

    public void setModel(AdultData model) {
        this.model = model;
        // model must be non-null here. The cover changes at once, but any current playback is left
        // untouched.
        ImageLoader.loadImageWithDefault(getContext(), cover, model.getLandscapePost());
    }

    private String videoUrl() {
        // Returns null when the model or its title URL object is missing, which startPlay treats
        // as having no video.
        if (model == null || model.getTitleUrlVo() == null) {
            return null;
        }
        return model.getTitleUrlVo().getQualityUrl();
    }

    /** 有视频的条目开始静音播放；没有视频的只显示封面 */
    public void startPlay() {
        String url = videoUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HeadVideoManager.getInstance().setHeadView(this);
        player.setMute(true);
        player.setUrl(url);
        player.start();
    }

    public void release() {
        player.release();
        showCover();
    }

    private void showCover() {
        cover.setVisibility(View.VISIBLE);
        player.setVisibility(GONE);
    }
}
