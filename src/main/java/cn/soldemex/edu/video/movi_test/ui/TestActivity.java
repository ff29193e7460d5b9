/*
 * Demo screen that drives several animations together: four frame-by-frame drawables, a pulse
 * rotation on ivPoint, a playing flag on the round image, and a pinch gesture that stretches the
 * background horizontally. onCreate makes the window fullscreen, binds the views and keeps the
 * four AnimationDrawables, which the play and pause buttons and the touch handler later start and
 * stop. onTouch tracks a touch mode (0 none, 1 one finger, 2 pinch) together with a saved matrix
 * and a working matrix. startRotateAnimation runs its own state machine in animState and times
 * each rotation from lastTapTime.
 */
package cn.soldemex.edu.video.movi_test.ui;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.widget.RoundImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class TestActivity extends AppCompatActivity implements View.OnTouchListener {


    @BindView(R.id.iv_cp)
    RoundImageView ivCp;
    @BindView(R.id.iv_point)
    ImageView ivPoint;

    /**
     * States for startRotateAnimation; the literal 3 is used next to them as a reset state.
     */
    public static final int STATE_STOPPED = 0X000;
    public static final int STATE_PLAYING = 0X001;
    public static final int STATE_PAUSED = 0X002;

    /**
     * Rotation that startRotateAnimation applies to ivCp; animState starts at -1, matching no
     * state, so the first call of any type is never suppressed.
     */
    private Animation currentAnimation = null;

    //当前动画播放状态
    private int animState = -1;

    //开始动画前已转过角度
    private int lastRotation;
    //动画延时
    private int duration = 0;
    //旋转角度 单位/秒
    private int rotationAngle = 25;
    //默认延时时间 一秒
    private int defaultDuration = 1000;
    //记录挂起时间
    private long lastTapTime = 0;

    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.tv_pause)
    TextView tvPause;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;


    //保存矩阵旋转到的信息
    private Matrix savedMatrix = new Matrix();
    //模拟矩阵的旋转的信息
    private Matrix matrix = new Matrix();
    //开始触摸的X坐标和Y坐标
    private PointF startPoint = new PointF();
    //开始触摸的中间点X、Y的坐标
    private PointF midPoint = new PointF();
    //开始触摸的两个手指的间距
    private float oldDistance = 1f;
    /**
     * 触屏模式：0表示默认模式,1表示拖动模式,2表示缩放模式
     */
    private int touchMode;

    @BindView(R.id.iv_yellow)
    ImageView ivYellow;
    @BindView(R.id.iv_yellow_t)
    ImageView ivYellowT;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.iv_red_t)
    ImageView ivRedT;
    /**
     * Frame animations taken from the four image views in onCreate; play, pause and touch events
     * start and stop all four together.
     */
    private AnimationDrawable yellowAnimation;
    private AnimationDrawable yellowTAnimation;
    private AnimationDrawable redAnimation;
    private AnimationDrawable redTAnimation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag hides the status bar, and hideSystemUi then hides the navigation bar
        // as well.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi();
        setContentView(R.layout.movi_test_activity_test);
        ButterKnife.bind(this);
        rl_bg.setOnTouchListener(this);

        ivYellow.setImageResource(R.drawable.speed_yellow);
        // Only ivYellow has its drawable set here; the other three casts need the layout to have
        // given those views AnimationDrawable images already, otherwise onCreate fails with a
        // ClassCastException.
        yellowAnimation = (AnimationDrawable) ivYellow.getDrawable();
        yellowTAnimation = (AnimationDrawable) ivYellowT.getDrawable();
        redAnimation = (AnimationDrawable) ivRed.getDrawable();
        redTAnimation = (AnimationDrawable) ivRedT.getDrawable();

        Glide.with(this).load("").apply(new RequestOptions().error(R.mipmap.img_2)).into(ivPoint);
    }


    /*停止旋转*/
    public void clearAnimations() {
        ivPoint.clearAnimation();
        ivCp.clearAnimation();
    }

    private void startRotateAnimation(int type) {
        // Defaults are a full 25-degree swing over 1000 ms. If more than 1000 ms has passed since
        // lastTapTime, the clock restarts and the defaults stand; within 1000 ms both shrink to
        // the elapsed time, e.g. 400 ms gives duration 400 and lastRotation round(0.4 * 25) = 10.
        // lastTapTime moves only in the first branch, and an elapsed time of 0 keeps the defaults.
        lastRotation = rotationAngle;
        duration = defaultDuration;

        //测算挂起时间
        if (System.currentTimeMillis() - lastTapTime > 1000) {
            lastTapTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastTapTime > 0) {
            duration = (int) (System.currentTimeMillis() - lastTapTime);
            lastRotation = Math.round((float) (duration * 0.001) * rotationAngle);
        }

        switch (type) {
            case STATE_STOPPED:
                if (animState == STATE_STOPPED) { //已处于停止状态时不再下发
                    return;
                }
                // Jumps straight to 25 degrees with duration 0; pivot type 0 is
                // Animation.ABSOLUTE, so every rotation here turns about the pixel point (90, 10)
                // of ivCp.
                currentAnimation = new RotateAnimation(0, rotationAngle, 0, 90, 0, 10);
                currentAnimation.setDuration(0);
                animState = STATE_STOPPED;
                break;
            case STATE_PLAYING:
                // Play is refused from the stopped state as well, so after a stop only a pause or
                // a reset lets play run again.
                if (animState == STATE_PLAYING || animState == STATE_STOPPED) {//已处于播放或停止状态时不再下发旋转
                    return;
                }
                // Sweeps the last lastRotation degrees up to 25, e.g. from 15 to 25 over 400 ms in
                // the example above.
                currentAnimation = new RotateAnimation(rotationAngle - lastRotation, rotationAngle, 0, 90, 0, 10);
                currentAnimation.setDuration(duration);
                animState = STATE_PLAYING;
                break;
            case STATE_PAUSED:
                if (animState == STATE_PAUSED || animState == 3) {//已处于暂停或复位状态时不再下发暂停旋转
                    return;
                }
                // Turns from lastRotation back to 0 over the computed duration.
                currentAnimation = new RotateAnimation(lastRotation, 0, 0, 90, 0, 10);
                currentAnimation.setDuration(duration);
                animState = STATE_PAUSED;
                break;
            case 3:
                if (animState == 3) { //已处于复位状态时不再下发
                    return;
                }
                //立即转回初始角度
                currentAnimation = new RotateAnimation(rotationAngle, 0, 0, 90, 0, 10);
                currentAnimation.setDuration(0);
                animState = 3;
                break;
        }
        // Fill-after holds ivCp at the final angle when the animation ends instead of snapping
        // back; a type other than 0 to 3 matches no case and restarts whatever currentAnimation
        // already holds.
        currentAnimation.setFillAfter(true);
        ivCp.startAnimation(currentAnimation);

    }


    /**
     * From KitKat on, hides the status and navigation bars in immersive mode and lays content out
     * behind them; on older versions nothing changes.
     */
    public void hideSystemUi() { //隐藏navigationBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for 更新immersive mode
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Loads the play or pause rotation resource depending on flag; REVERSE has an effect only if
     * that resource sets a repeat count, and the linear interpolator keeps the turning speed
     * constant.
     */
    public void playPulseAnimation(boolean flag) {
        //实例化一个动画资源
        final Animation mRocketLauncherAnim = AnimationUtils.loadAnimation(this, flag ? R.anim.rotate_anim_play : R.anim.rotate_anim_pause);
        //是否停留在执行后的位置
        mRocketLauncherAnim.setFillAfter(true);
        //重复时反向播放
        mRocketLauncherAnim.setRepeatMode(Animation.REVERSE);
        mRocketLauncherAnim.setInterpolator(new LinearInterpolator());
        if (mRocketLauncherAnim != null) {
            ivPoint.startAnimation(mRocketLauncherAnim);
        } else {
            ivPoint.setAnimation(mRocketLauncherAnim);
            ivPoint.startAnimation(mRocketLauncherAnim);
        }
    }


    /**
     * Both buttons reach this method through the generated binding; play starts every animation
     * and marks ivCp as playing, pause does the opposite.
     */
    @OnClick({R.id.tv_play, R.id.tv_pause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_play:
                playPulseAnimation(true);
                ivCp.setPlaying(true);
                yellowAnimation.start();
                yellowTAnimation.start();
                redAnimation.start();
                redTAnimation.start();
                break;
            case R.id.tv_pause:
                playPulseAnimation(false);
                ivCp.setPlaying(false);
                yellowAnimation.stop();
                yellowTAnimation.stop();
                redAnimation.stop();
                redTAnimation.stop();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtils.d("onTouch: x= " + (int) event.getRawX() + "y=" + (int) event.getRawY());

        // Masking the action removes the pointer index bits, so a second finger going down or up
        // matches the POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //当屏幕上已经有触点（手指）,再有一个手指压下屏幕
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger records the pinch start distance; only a gap over 10 px enters
                // mode 2, saving the current matrix and the midpoint as the base for scaling.
                oldDistance = spacing(event);
                //当两个手指间的距离大于10才算作缩放模式
                if (oldDistance > 10f) {
                    //保存矩阵的信息
                    savedMatrix.set(matrix);
                    midPoint = midPointOf(event);
                    touchMode = 2;
                }
                break;
            // 主点按下
            case MotionEvent.ACTION_DOWN:
                // One finger going down starts mode 1 and runs the four frame animations for as
                // long as the finger is held.
                touchMode = 1;
                yellowAnimation.start();
                yellowTAnimation.start();
                redAnimation.start();
                redTAnimation.start();
                break;

            //当屏幕上唯一的触点（手指）离开屏幕
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the whole gesture, setting the mode back to 0 and stopping
            // the frame animations, so lifting one of two fingers also ends a pinch.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                yellowAnimation.stop();
                yellowTAnimation.stop();
                redAnimation.stop();
                redTAnimation.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                // 是一个手指拖动
                if (touchMode == 1) {
                    // Each move starts again from savedMatrix, so the translation is measured from
                    // the gesture start rather than added up per event.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else {
                    // 两个手指屏幕
                    if (touchMode == 2) {
                        float distance = spacing(event);
                        // 两个手指滑动
                        if (distance > 10f) {
                            matrix.set(savedMatrix);
                            // The scale is relative to the pinch start, e.g. fingers going from
                            // 100 px to 150 px apart give 1.5; only rl_bg's horizontal scale is
                            // set from it, and gaps of 10 px or less are ignored.
                            float scale = (distance / oldDistance);
                            LogUtils.d("两个手指滑动: scale " + scale);
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            rl_bg.setScaleX(scale);
                        }
                    }
                }
                break;
        }
        // Returning true consumes every event, which keeps MOVE and UP events arriving after the
        // DOWN.
        return true;
    }


    /**
     * 计算两点之间的距离
     */
    private float spacing(MotionEvent event) {
        // Needs at least two pointers; it is reached only on POINTER_DOWN or in mode 2, which any
        // pointer-up resets. Example: points (0, 0) and (30, 40) are 50 px apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两点的中点位置
     */
    private PointF midPointOf(MotionEvent event) {
        // Averages the first two pointers, e.g. (0, 0) and (30, 40) give (15, 20).
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        return new PointF(x, y);
    }

}
