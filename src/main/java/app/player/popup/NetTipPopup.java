/*
 * Warns before playback in a screen-wide popup near the top of the window, showing a
 * caller-supplied message and a tickable option. The back area only reports onBack and leaves the
 * popup open. The play text dismisses it, reports onPlay, then writes two preferences: net_tip as
 * false, and seven_day as the current time when the option is ticked or 0 otherwise. With a null
 * listener the clicks still do their local work.
 */
package app.player.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.soldemex.R;

import app.util.AppConfig;

import common.helper.android.util.ScreenUtil;

public class NetTipPopup extends PopupWindow {
    
    private LayoutInflater inflater;
    private Context context;
    private String message;
    
    private TextView mobileDataText;
    private LinearLayout backLayout;
    private TextView playText;
    private ImageView selectIcon;
    
    /**
     * Toggled by the select icon and read only when play is pressed.
     */
    private boolean checked = false;
    private NetTipListener listener;

    public interface NetTipListener {
        void onPlay();
        void onBack();
    }

    public NetTipPopup(Context context, NetTipListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        
        inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.popup_portrait_net_tip_view, null);
        bindViews(rootView);
        setContentView(rootView);
    }

    private void bindViews(View rootView) {
        selectIcon = (ImageView) rootView.findViewById(R.id.iv_select);
        playText = (TextView) rootView.findViewById(R.id.tv_play);
        mobileDataText = (TextView) rootView.findViewById(R.id.tv_mobile_data);
        backLayout = (LinearLayout) rootView.findViewById(R.id.tip_ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onBack();
                }
            }
        });
        playText.setOnClickListener(v -> {
                dismissPopup();
                if (listener != null) {
                    listener.onPlay();
                }
                // Written after onPlay returns, so the listener runs before these preferences
                // change.
                AppConfig.preferences.putLong("seven_day", checked ? System.currentTimeMillis() : 0L);
                AppConfig.preferences.putBoolean("net_tip", false);
        });

        selectIcon.setOnClickListener(v -> {
            checked = !checked;
            selectIcon.setImageResource(checked ? R.mipmap.type_select : R.mipmap.login_unselect);
        });

    }

    public void dismissPopup(){
        dismiss();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        mobileDataText.setText(message);
    }

    public void show(int x, int y) {
        int width = ScreenUtil.getScreenWidth();
        setBackgroundDrawable(context.getResources().getDrawable(R.color.record_progress_bg));

        setWidth(width);
        // Height is width times 0.56 truncated to int, e.g. 1080 px wide gives 604 px.
        setHeight((int)(width * 0.56f)); // 16:9

        // 允许弹窗超出屏幕边界
        setClippingEnabled(false);

        // The context must be an Activity; the popup sits the dp_55 dimension below the top of its
        // decor view.
        int height = context.getResources().getDimensionPixelSize(R.dimen.dp_55);
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, height);

    }


}
