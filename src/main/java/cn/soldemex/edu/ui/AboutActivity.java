/*
 * Shows the installed version name and opens the user agreement or the privacy policy in a
 * WebActivity. All views are wired in onCreate once the layout is set.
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

import app.util.AppUtils;

/**
 * 关于我们：应用版本，用户协议和隐私权政策的入口。
 */
public class AboutActivity extends BaseActivity {
    /**
     * Assigned directly by AboutActivity_ViewBinding's constructor, so these fields cannot be
     * private.
     */
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_version_name)
    public TextView tv_version_name;
    @BindView(R.id.tv_tk)
    public TextView tv_tk;
    @BindView(R.id.tv_ys)
    public TextView tv_ys;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        applyStatusBarStyle();
        // Puts the version name right after a V, e.g. a version name of 2.3.0 shows 版本号 V2.3.0.
        tv_version_name.setText("版本号 V" + AppUtils.getVersionName(this));
        iv_back.setOnClickListener(v -> finish());
        // Both links open with a fixed title string that WebActivity receives as its second
        // argument.
        tv_tk.setOnClickListener(v -> WebActivity.start(this, "https://portal.example/policy/userPolicy.html", "用户协议"));
        tv_ys.setOnClickListener(v -> WebActivity.start(this, "https://school.example/policy/main.html", "隐私权政策"));
    }

    /**
     * The context must be an Activity, as for SetActivity.start.
     */
    public static void launch(Context context) {
        // The transition is set right after startActivity so it applies to this launch.
        context.startActivity(new Intent(context, AboutActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
}
