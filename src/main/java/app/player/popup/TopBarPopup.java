/*
 * Keeps a bar near the top of an Activity window. Its inner layout is set to GONE five seconds
 * after being revealed. The window itself stays open: hideTask only hides topLayout. toggle,
 * revealTop, showTopIfHidden, scheduleHide and setAutoHideEnabled show the layout or post and
 * cancel that task on timerHandler. Taps on back, tp and more are forwarded to eventHandler as
 * empty messages with distinct what codes. hide cancels every pending post before dismissing.
 */
package app.player.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.soldemex.R;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * 顶部栏弹窗
 *
 */
public class TopBarPopup extends PopupWindow implements View.OnClickListener {

    public Context context;
    public LayoutInflater inflater;
    public LinearLayout topLayout;
    public ImageView tpImage;
    public ImageView moreImage;
    public LinearLayout backLayout;
    public Handler eventHandler;

    /**
     * Runs hideTask on the thread that created the popup. removeCallbacks(hideTask) cancels all
     * pending posts of it at once.
     */
    public Handler timerHandler = new Handler();

    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // Hides only the inner layout; the PopupWindow stays shown and can be revealed again
            // without reopening.
            topLayout.setVisibility(View.GONE);
        }
    };

    public TopBarPopup(Context context, Handler eventHandler) {
        super(context);
        this.context = context;
        this.eventHandler = eventHandler;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_portrait_top_view, null);
        bindViews(view);
        setContentView(view);
    }

    private void bindViews(View view) {
        topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
        tpImage = (ImageView) view.findViewById(R.id.iv_tp);
        moreImage = (ImageView) view.findViewById(R.id.iv_more);
        backLayout = (LinearLayout) view.findViewById(R.id.ll_back);
        backLayout.setOnClickListener(this);
        tpImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
    }

    /**
     * 隐藏Popup
     */
    public void hide() {
        timerHandler.removeCallbacksAndMessages(null);
        dismiss();
    }

    /**
     * 切换显示和隐藏
     */
    public void toggle() {
        // Hiding through toggle also cancels the pending timeout. Showing through toggle starts a
        // new five-second countdown.
        if(topLayout.getVisibility() == View.VISIBLE) {
            topLayout.setVisibility(View.GONE);
            timerHandler.removeCallbacks(hideTask);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            timerHandler.postDelayed(hideTask, 5 * 1000);
        }
    }

    /**
     * 设置自动隐藏
     */
    public void setAutoHideEnabled(boolean enabled) {
        if(enabled) {
            // Posts without removing an earlier post, so several timeouts can be pending at once.
            // The earliest one hides the layout.
            timerHandler.postDelayed(hideTask, 5 * 1000);
        } else {
            timerHandler.removeCallbacks(hideTask);
        }
    }

    public void scheduleHide() {
        timerHandler.postDelayed(hideTask, 5 * 1000);
    }

    public void revealTop() {
        // Reveals the layout and cancels every pending timeout, so it stays visible until toggle,
        // a new schedule or hide.
        if(topLayout.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.VISIBLE);
            timerHandler.removeCallbacks(hideTask);
        }
    }

    public void show(int width, int height) {
        setWidth(ScreenUtils.getScreenWidth());
        // The window is as wide as the screen and as tall as dimension dp_40. It is placed dp_50
        // below the top of the decor view.
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_40));
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setClippingEnabled(false);

        int y = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, y);

        topLayout.setVisibility(View.VISIBLE);
        // Each show makes the layout visible and starts the five-second timeout.
        timerHandler.postDelayed(hideTask, 5 * 1000);
    }

    public void showTopIfHidden() {
        if(topLayout.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.VISIBLE);
            timerHandler.removeCallbacks(hideTask);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // The codes 12, 13 and 14 identify back, tp and more to eventHandler; the
                // receiving handler must match these values.
                eventHandler.sendEmptyMessage(12);
                break;
            case R.id.iv_tp:
                eventHandler.sendEmptyMessage(13);
                break;
            case R.id.iv_more:
                eventHandler.sendEmptyMessage(14);
                break;
        }
    }
}
