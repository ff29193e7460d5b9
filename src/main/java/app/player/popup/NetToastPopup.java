/*
 * Shows a short notice near the top of an Activity window that states how much mobile data
 * playback will use, then closes it by itself. The constructor inflates the layout and binds the
 * text view. setTraffic fills in the message. show sizes the window, places it and opens it, then
 * schedules dismissTask to run one second later.
 */
package app.player.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.soldemex.R;

public class NetToastPopup extends PopupWindow {

    public Context context;
    public LayoutInflater inflater;
    public TextView mobileDataText;
    public String traffic;

    /**
     * Clears everything pending on handler before closing, including other posts of this task.
     * Because of that, the first run after several show calls leaves no timers behind.
     */
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacksAndMessages(null);
            dismiss();
        }
    };

    public Handler handler = new Handler();

    public NetToastPopup(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_portrait_net_toast_tip_view, null);
        bindViews(view);
        setContentView(view);
    }

    private void bindViews(View view) {
        mobileDataText = (TextView) view.findViewById(R.id.tv_mobile_data);
    }

    public void hide() {
        dismiss();
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
        // The traffic value is placed as given inside a fixed sentence; no unit or number
        // formatting is added here.
        mobileDataText.setText("当前非wifi环境，流量消耗约" + traffic + "流量");
    }

    public void show(int width, int height) {
        int pWidth= context.getResources().getDimensionPixelSize(R.dimen.dp_280);
        int pHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_40);

        setBackgroundDrawable(context.getResources().getDrawable(R.color.record_progress_bg));
        setWidth(pWidth);
        setHeight(pHeight);

        setClippingEnabled(false);

        int y = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
        // The cast requires the context to be an Activity. y is an offset down from the top edge
        // of the decor view, taken from dimension dp_150.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, y);

        // Closes the notice after 1000 ms unless hide or dismiss runs first.
        handler.postDelayed(dismissTask, 1000);
    }
}
