/*
 * A load-more footer for SmartRefreshLayout. It inflates a layout with a container, an animated
 * loading image and a status text, and switches which of them are visible as the refresh layout
 * reports state changes. While the user pulls it shows the hint text, and while loading it shows
 * only the spinner. In onFinish, success hides the spinner and the container. Failure shows an
 * end-of-data message and switches load-more off one second later. The constructor must find all
 * three child views before initViews runs, because initViews touches each of them.
 */
package cn.soldemex.edu.ui.fragment.edu.eduview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import app.util.DrawableAnimator;

public class MyFooteView extends LinearLayout implements RefreshFooter {
    public LinearLayout loadingContainer;
    public ImageView loadingImage;
    public TextView statusText;
    /**
     * These texts are static, so changing one changes it for every footer instance.
     */
    public static String loadingText = "正在加载...";
    public static String pullUpText = "松开加载更多";
    public static String successText = "加载成功";
    public static String noMoreText = "人家也是有底线的";
    public int variant;

    /**
     * The shorter constructors chain down to the four-argument one, passing null attrs and a
     * defStyleAttr of 0.
     */
    public MyFooteView(Context context, int variant) {
        this(context, null, variant);
    }

    public MyFooteView(Context context, @Nullable AttributeSet attrs, int variant) {
        this(context, attrs, 0, variant);
    }

    public MyFooteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int variant) {
        super(context, attrs, defStyleAttr);
        this.variant = variant;
        View view = inflate(context, R.layout.edu_refresh_footer, this);
        loadingImage = (ImageView) view.findViewById(R.id.foote_iv);
        loadingContainer = (LinearLayout) view.findViewById(R.id.lin);
        statusText = (TextView) view.findViewById(R.id.text);
        initViews();
    }

    private void initViews() {
        // Both sides come from the same dimension resource, so the loading image is square.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_42),
                height = getResources().getDimensionPixelSize(R.dimen.dp_42);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(width, height);
        imageLp.gravity = Gravity.CENTER;
        loadingImage.setLayoutParams(imageLp);

        Log.e("dsadsd", "11111");
        loadingImage.setImageResource(R.drawable.anim_loading_child);
        // The animation is started once, at construction. Later state changes only show or hide
        // the image.
        DrawableAnimator.startAnimation(loadingImage);
        loadingContainer.setBackgroundResource(R.color.transparent);
        statusText.setTextColor(getResources().getColor(R.color.gray_main));
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // With Translate style the footer moves together with the content while it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Success hides both the image and the container. They come back only when onStateChanged
        // next reaches a state that sets the container VISIBLE, such as PullUpToLoad or Loading.
        if (success) {
            loadingImage.setVisibility(GONE);
            loadingContainer.setVisibility(GONE);
        } else {
            statusText.setVisibility(VISIBLE);
            loadingImage.setVisibility(GONE);
            statusText.setText("我也是有底线的~");
            // The Handler is bound to the calling thread's looper. After 1000 ms it turns off
            // load-more on the layout passed in, so further pull-ups no longer trigger loading
            // until something turns it back on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnableLoadMore(false);
                }
            }, 1000);
        }
        // The refresh layout waits this many milliseconds, here 500, before it closes the footer,
        // so the success or failure display stays briefly on screen.
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // When the footer is attached, auto load-more is switched on, so reaching the end of the
        // list can start loading without a drag gesture.
        kernel.getRefreshLayout().setEnableAutoLoadMore(true);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None, PullUpToLoad and ReleaseToLoad all show the pull-up hint without the spinner.
        // Loading and LoadReleased show only the spinner. States not listed leave the views as
        // they are, so the display set by onFinish stays until the next listed state.
        switch (newState) {
            case None:
            case PullUpToLoad: {
                loadingContainer.setVisibility(VISIBLE);
                loadingImage.setVisibility(GONE);
                statusText.setVisibility(VISIBLE);
                statusText.setText(pullUpText);
                break;
            }
            case Loading:
            case LoadReleased: {
                loadingContainer.setVisibility(VISIBLE);
                loadingImage.setVisibility(VISIBLE);
                statusText.setVisibility(GONE);
                break;
            }
            case ReleaseToLoad: {
                loadingContainer.setVisibility(VISIBLE);
                loadingImage.setVisibility(GONE);
                statusText.setVisibility(VISIBLE);
                statusText.setText(pullUpText);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }


}
