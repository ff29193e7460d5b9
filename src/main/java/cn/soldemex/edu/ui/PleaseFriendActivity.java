/*
 * Shows a static screen whose title, back icon and background switch between a dark and a light
 * look depending on AppConfig.isTypeOne(). onCreate sets the layout, then the status bar, theme,
 * font and back-button listener, in that order. Each of those steps dereferences the bound view
 * fields, so the bindings must be in place before applyTheme runs.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;

import app.util.AppConfig;
import app.util.JumpUtils;

public class PleaseFriendActivity extends BaseActivity {


    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;

    private void setListeners() {
        imgBack.setOnClickListener(v -> finish());
    }

    private void applyTheme() {
        // The dark variant uses a black background with a white title. Otherwise the background is
        // white and the title uses the text_font color.
        if (AppConfig.isTypeOne()) {
            imgBack.setImageResource(R.mipmap.ic_video_back);
            ll_bg.setBackgroundResource(R.color.black);
            textTitle.setTextColor(getResources().getColor(R.color.white));
        } else {
            imgBack.setImageResource(R.mipmap.back_icon);
            ll_bg.setBackgroundResource(R.color.white);
            textTitle.setTextColor(getResources().getColor(R.color.text_font));
        }
    }

    private void applyTypeface() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    public static void start(Context context) {
        // When JumpUtils.canJump() is false, the call returns without starting anything.
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, PleaseFriendActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_please_friend);
        applyStatusBarStyle();
        applyTheme();
        applyTypeface();
        setListeners();

    }

    /**
     * The View argument is ignored; the method opens the viewing screen on top of this one.
     */
    public void toViewing(View v) {
        PleaseFriendViewingActivity.start(this);
    }
}
