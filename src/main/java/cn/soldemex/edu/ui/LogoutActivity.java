/*
 * Hosts the account deletion screen. onCreate sets the layout and the status bar style, then
 * creates one DialogManager. A tap on the confirm view is handed to that dialog, and finish is
 * passed along so the dialog side can close this screen.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;

import app.util.DialogManager;

/**
 * 注销账号：说明注销的后果，"申请注销" 打开 DialogManager 的注销对话框。对话框向绑定手机号
 * 要验证码 (u/getDeleteUserCode)、校验 (u/checkDeleteUserCode)，再让用户选原因并注销
 * (u/deleteUser)；成功后它清除登录信息、关闭所有页面并回到首页。
 */
public class LogoutActivity extends BaseActivity {
    /**
     * Filled from the layout by LogoutActivity_ViewBinding, which throws if either id is missing.
     */
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_ok)
    public TextView tv_ok;

    public DialogManager dialogManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        applyStatusBarStyle();
        dialogManager = new DialogManager(this);
        iv_back.setOnClickListener(v -> finish());
        // Passes finish as the callback, so the dialog decides when this screen closes.
        tv_ok.setOnClickListener(v -> dialogManager.showDeleteAccountDialog(this, this::finish));
    }

    /**
     * The context must be an Activity, as for SetActivity.start.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LogoutActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
}
