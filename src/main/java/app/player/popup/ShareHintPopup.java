/*
 * Shows a full-screen transparent hint over an Activity window. It closes when the hint layout is
 * tapped or three seconds after show. Both paths dismiss the window and send HIDE_MESSAGE to the
 * handler given to the constructor, so the owner learns when the hint is gone.
 */
package app.player.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.soldemex.R;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * 分享引导弹窗
 *
 */
public class ShareHintPopup extends PopupWindow {

    /**
     * The what value sent to eventHandler each time the hint closes through the tap or the
     * timeout.
     */
    public static final int HIDE_MESSAGE = 11;

    public Context context;
    public LayoutInflater inflater;
    public RelativeLayout hintLayout;

    public Handler eventHandler;

    public Handler timerHandler = new Handler();

    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // If the window was already closed by some other call, nothing is dismissed and no
            // message is sent.
            if(isShowing()) {
                dismiss();
                eventHandler.sendEmptyMessage(HIDE_MESSAGE);
            }
        }
    };

    public ShareHintPopup(Context context, Handler eventHandler) {
        super(context);
        this.context = context;
        this.eventHandler = eventHandler;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_share_hint_view, null);
        bindViews(view);
        setContentView(view);
    }

    private void bindViews(View view) {
        hintLayout = (RelativeLayout) view.findViewById(R.id.rl_share_hint);
        hintLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(timerHandler != null){
                    // Cancels the pending timeout first, so hideTask cannot run later and send
                    // HIDE_MESSAGE a second time.
                    timerHandler.removeCallbacks(hideTask);
                }
                dismiss();
                eventHandler.sendEmptyMessage(HIDE_MESSAGE);
            }
        });
    }

    public void show(int width, int height) {
        setWidth(ScreenUtils.getScreenWidth());
        setHeight(ScreenUtils.getScreenHeight());

        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setClippingEnabled(false);
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 3 * 1000 ms: the hint closes after three seconds unless it is tapped first.
        timerHandler.postDelayed(hideTask,3 * 1000);
    }
}
