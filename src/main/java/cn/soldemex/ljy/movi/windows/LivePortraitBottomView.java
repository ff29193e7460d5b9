/*
 * Bottom toolbar for the portrait player: a play/pause button, elapsed and total time labels, and
 * a seek bar whose progress maps onto totalDuration in seconds. Drags are reported through
 * BottomViewListening as onSeekStart, then seekTo followed by togglePlay(true). The player pushes
 * state back in through setDuration, updateProgress and the play-state setters. The playing flag
 * is shared by the button, setPlaying and the end of a drag, and it decides which way the next
 * click toggles. The static accessors let the anonymous listeners read and write these fields.
 */
package cn.soldemex.ljy.movi.windows;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.widget.CustomSeekBar;

import app.util.TimeFormatUtil;
import app.util.AppConfig;

import com.blankj.utilcode.util.LogUtils;

/**
 * 竖频视频界面底部工具条
 */
public class LivePortraitBottomView extends RelativeLayout implements View.OnClickListener {

    public ImageView playImage;
    public TextView progressText, totalTimeText;
    public CustomSeekBar seekBar;
    public RelativeLayout seekBarLayout;

    /**
     * Measured in seconds, because updateProgress compares it with position / 1000. It stays 0
     * until setDuration is called, and while it is 0 dragging neither updates the label nor seeks.
     */
    public double totalDuration;
    /**
     * Starts true, so the first click pauses playback.
     */
    public boolean playing = true;

    public BottomViewListening listener;

    public LivePortraitBottomView(Context context) {
        super(context);
        initView();
    }


    public LivePortraitBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LivePortraitBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LivePortraitBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
    /**
     * Every constructor calls this. The seek bar setup needs the views found here.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.portrait_live_seek_layout, this);
        playImage = view.findViewById(R.id.portrait_iv_play);
        playImage.setOnClickListener(this);
        progressText = view.findViewById(R.id.portrait_tv_progress_time);
        totalTimeText = view.findViewById(R.id.portrait_tv_total_time);
        seekBarLayout = view.findViewById(R.id.portrait_rl_seekbar);
        seekBar = view.findViewById(R.id.portrait_seekbar);
        initSeekBar();
    }

    /**
     * 设置进度条
     */
    private void initSeekBar() {
        // Variants one and four get seekbar_shape; every other variant gets the audio drawable.
        int drawableRes;
        if (AppConfig.isTypeOne() || AppConfig.isTypeFour()) {
            drawableRes = R.drawable.seekbar_shape;

        } else {
            drawableRes = R.drawable.seekbar_shape_audio;
        }
        if (!AppConfig.isTypeOne()) {
            AppConfig.isTypeFour();
        }
        seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
        seekBar.setThumb(ContextCompat.getDrawable(getContext(), R.mipmap.tip));
        // 扩大可拖动区域
        seekBarLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect=new Rect();
                getSeekBar(LivePortraitBottomView.this).getHitRect(rect);
                if (event.getY() < (rect.top-1500) || event.getY() > (rect.bottom+1500)) {
                    return false;
                } else {
                    float y= rect.top+rect.height()/2;
                    // x is made relative to the bar's left edge and clamped to its width. For
                    // example, with left 40 and width 600, a touch at 700 becomes 660 and is
                    // clamped to 600.
                    float x = event.getX() -rect.left;
                    if(x < 0){
                        x = 0;
                    } else if(x > rect.width()){
                        x = rect.width();
                    }
                    // Keeps the original times, action and meta state, so the seek bar sees the
                    // same down/move/up sequence at the adjusted point.
                    MotionEvent event2 = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                            event.getAction(), x, y, event.getMetaState());
                    return getSeekBar(LivePortraitBottomView.this).onTouchEvent(event2);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic setProgress calls from updateProgress also
                // rewrite the label here. For example, progress 25 of a 200 s duration gives 0.25
                // × 200 = 50 s.
                if (getTotalDuration(LivePortraitBottomView.this) > 0) {
                    float percent = progress / 100f;
                    int position = (int) (percent* getTotalDuration(LivePortraitBottomView.this));
                    String timeString = TimeFormatUtil.formatTime(position);
                    getProgressText(LivePortraitBottomView.this).setText(timeString);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (getListener(LivePortraitBottomView.this) != null) {
                    getListener(LivePortraitBottomView.this).onSeekStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.d("拖动停止");
                // The seconds product is truncated before being multiplied by 1000. With progress
                // 50, max 100 and a total of 199.5 s, 99.75 becomes 99 and then 99,000 ms.
                if (getTotalDuration(LivePortraitBottomView.this) > 0) {
                    float percent = seekBar.getProgress() / 100f;
                    int position = (int) (seekBar.getProgress()* getTotalDuration(LivePortraitBottomView.this) / seekBar.getMax()) * 1000;

                    // At exactly 100% the millisecond target is moved 10 ms earlier, so the seek
                    // lands just before the end rather than on it.
                    if (percent == 1.0) {
                        if (getListener(LivePortraitBottomView.this) != null) {
                            getListener(LivePortraitBottomView.this).seekTo(percent* getTotalDuration(LivePortraitBottomView.this), position - 10);
                        }
                    } else {
                        if (getListener(LivePortraitBottomView.this) != null) {
                            getListener(LivePortraitBottomView.this).seekTo(percent* getTotalDuration(LivePortraitBottomView.this), position);
                        }
                    }
                    // Playback resumes after every seek. The icon and flag are updated only when a
                    // listener is set.
                    if (getListener(LivePortraitBottomView.this) != null) {
                        getListener(LivePortraitBottomView.this).togglePlay(true);
                        getPlayImage(LivePortraitBottomView.this).setImageResource(R.mipmap.ic_video_portrait_pause);
                        setPlayingState(LivePortraitBottomView.this,true);
                    }
                }
            }
        });

    }

    public BottomViewListening getBottomViewListening() {
        return listener;
    }

    /**
     * 设置播放状态
     * @param isPlaying true 开始播放
     */
    public void setPlaying(boolean isPlaying) {
        playing = isPlaying;

        if (isPlaying) {
            playImage.setImageResource(R.mipmap.ic_video_portrait_pause);
        } else {
            playImage.setImageResource(R.mipmap.ic_video_portrait_play);
        }
    }

    /**
     * Also makes the toolbar visible. The label uses the duration truncated to whole seconds.
     */
    public void setDuration(double duration) {
        setVisibility(VISIBLE);
        totalDuration = duration;
        totalTimeText.setText(TimeFormatUtil.formatTime((int) duration));
    }

    /**
     * 设置播放按钮的状态
     * @param isPlaying 是否播放
     */
    public void setPlayButtonState(boolean isPlaying) {
        if (isPlaying) {
            playImage.setImageResource(R.mipmap.ic_video_portrait_pause);
        } else {
            playImage.setImageResource(R.mipmap.ic_video_portrait_play);
        }
    }

    /**
     * 显示进度时间，并切换为暂停按钮
     * @param progress 进度
     */
    public void showProgress(String progress) {
        progressText.setText(progress);
        playImage.setImageResource(R.mipmap.ic_video_portrait_pause);
    }

    /**
     * percent is set directly as seek bar progress, on the same 0–100 scale used above, and
     * position is in milliseconds. The label is capped at the total, so 200,500 ms with a 200 s
     * total shows 200 s. Only states 3 and 7 change the icon; other states leave it alone.
     */
    public void updateProgress(int percent, long position, int state) {
        if (seekBar != null) {
            seekBar.setProgress(percent);
        }
        if (progressText != null) {
            float currentTime = position / 1000f;
            if (currentTime >= totalDuration) {
                progressText.setText(TimeFormatUtil.formatTime((int) totalDuration));
            } else {
                progressText.setText(TimeFormatUtil.formatTime((int) currentTime));
            }
        }
        if (state == 3 || state == 7) {
            playImage.setImageResource(R.mipmap.ic_video_portrait_pause);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.portrait_iv_play){
            if (playing) {
                playing = false;
                playImage.setImageResource(R.mipmap.ic_video_portrait_play);
                if (listener != null) {
                    listener.togglePlay(false);
                }
            } else {
                playing = true;
                playImage.setImageResource(R.mipmap.ic_video_portrait_pause);
                if (listener != null) {
                    listener.togglePlay(true);
                }
            }
        }
    }

    public void setBottomViewListening(BottomViewListening listening) {
        listener = listening;
    }

    public interface BottomViewListening {
        /**
         * 拖动结束后进行视频跳转
         * @param second 将要跳转到的时间
         * @param percent 将要跳转到的位置（毫秒）
         */
        void seekTo(double second, int percent);

        /**
         * 暂停/开始播放
         */
        void togglePlay(boolean play);

        /**
         * 开始拖动进度条
         */
        void onSeekStart();
    }

    /**
     * Read-only accessors used by the anonymous seek listeners to reach this view's fields.
     */
    public static cn.soldemex.ljy.movi.widget.CustomSeekBar getSeekBar(LivePortraitBottomView object) {
        return object.seekBar;
    }

    public static double getTotalDuration(LivePortraitBottomView object) {
        return object.totalDuration;
    }

    public static android.widget.TextView getProgressText(LivePortraitBottomView object) {
        return object.progressText;
    }

    public static LivePortraitBottomView.BottomViewListening getListener(LivePortraitBottomView object) {
        return object.listener;
    }

    public static android.widget.ImageView getPlayImage(LivePortraitBottomView object) {
        return object.playImage;
    }

    /**
     * Stores the flag and returns the same value.
     */
    public static boolean setPlayingState(LivePortraitBottomView object,boolean type){
        object.playing = type;
        return type;
    }

}
