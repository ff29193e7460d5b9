/*
 * Shows a screen with a titled card whose background picture and text colors follow
 * AppConfig.playerType: the value 1 gives a dark look, and any other value gives a light one.
 * onCreate sets the layout, then the status bar, theme, fonts and back-button listener, all of
 * which use the bound view fields. Nothing is loaded; the screen only styles static layout
 * content.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;

import app.util.AppConfig;

public class PleaseFriendViewingActivity extends BaseActivity {


    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.tv_viewing)
    public TextView tv_viewing;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.rl_ka)
    public RelativeLayout rl_ka;

    private void setListeners() {
        imgBack.setOnClickListener(v -> finish());
    }

    private void applyTheme() {
        // For the value 1 the card uses viewing_adult with white text. Any other value uses
        // viewing_child with the darker text colors.
        if (AppConfig.playerType == 1) {
            imgBack.setImageResource(R.mipmap.ic_video_back);
            ll_bg.setBackgroundResource(R.color.black2);
            rl_ka.setBackgroundResource(R.mipmap.viewing_adult);
            textTitle.setTextColor(getResources().getColor(R.color.white));
            tv_viewing.setTextColor(getResources().getColor(R.color.white));
            tv_content.setTextColor(getResources().getColor(R.color.user_unselect));
        } else {
            imgBack.setImageResource(R.mipmap.back_icon);
            ll_bg.setBackgroundResource(R.color.white);
            rl_ka.setBackgroundResource(R.mipmap.viewing_child);
            textTitle.setTextColor(getResources().getColor(R.color.text_font));
            tv_viewing.setTextColor(getResources().getColor(R.color.text_font));
            tv_content.setTextColor(getResources().getColor(R.color.text_main));
        }
    }


    private void applyTypeface() {
        // Each typeface is fetched once and reused, and the title and heading share the bold face.
        Typeface bold = SleafApplication.getInstance().getTypefaceBold();
        Typeface reg = SleafApplication.getInstance().getTypefaceRegular();
        textTitle.setTypeface(bold);
        tv_viewing.setTypeface(bold);
        tv_content.setTypeface(reg);
    }

    public static void start(Context context) {
        // No canJump check is made here, unlike PleaseFriendActivity.start. The context must be an
        // Activity for the transition cast.
        Intent intent = new Intent(context, PleaseFriendViewingActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_please_friend_viewing);
        applyStatusBarStyle();
        applyTheme();
        applyTypeface();
        setListeners();

    }
}
