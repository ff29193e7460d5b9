/*
 * Lets the user edit their signature, shows a live character count, and saves it. launchActivity
 * passes the current signature in the "sign" extra. onCreate fills both the field and the counter
 * from it, then attaches the watcher that keeps tv_num equal to the text length. Saving trims the
 * text, rejects an empty result, and posts it as "custSign". On success a WebdialogBean is posted
 * on the event bus and the screen finishes.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.model.bean.WebdialogBean;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.EventBus;
import app.util.JumpUtils;
import app.util.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public class ModifysignatureActivity extends BaseActivity {
    @BindView(R.id.edit_text)
    public EditText edit_text;
    @BindView(R.id.tv_num)
    public TextView tv_num;

    public String signature;

    /**
     * Set only from the initial signature in onCreate; later counts come from the watcher.
     */
    public int signatureLength =0;

    private void addTextWatcher() {
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so leading and trailing spaces are included even
                // though save trims them.
                tv_num.setText(s.length()+"");
            }
        });
    }

    /**
     * Starts nothing when JumpUtils.canJump() is false; the Activity cast requires the caller's
     * context to be an Activity.
     */
    public static void launchActivity(Context context, String signature) {
        if (!JumpUtils.canJump())
            return;
        Intent intent = new Intent(context, ModifysignatureActivity.class);
        intent.putExtra("sign", signature);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifysignature);
        Intent intent = getIntent();
        // The key must match the "sign" key used in launchActivity.
        signature = intent.getStringExtra("sign");
        if (!TextUtils.isEmpty(signature)) {
            // Set by hand because the watcher is added only after setText; an empty signature
            // leaves tv_num with its layout text.
            signatureLength = signature.length();
            tv_num.setText(signatureLength+"");
            edit_text.setText(signature);
        }
        addTextWatcher();
    }

    @OnClick({R.id.iv_back, R.id.tv_preservation})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_preservation:
                String text = edit_text.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    updateSignature(text);
                } else {
                    ToastUtils2.showToast("内容不能为空");
                }
                break;
        }
    }


    /**
     * Posts the trimmed text to the same user-info endpoint under "custSign". Success shows a
     * toast, posts the event keyed "custSign" and finishes. Failure shows the returned error text
     * and keeps the screen open.
     */
    private void updateSignature(final String text) {
        beforeLoad();
            Map<String, Object> params = new HashMap<>();
            params.put("custSign", text);
            ApiClient.postJson(true, "https://api.example/cms/api/u/updateUserInfo", params, new ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    dismissLoading();
                    ToastUtils2.showToast("上传成功");
                    WebdialogBean webdialogBean = new WebdialogBean();
                    webdialogBean.setUpdateuserinfokey("custSign");
                    webdialogBean.setUpdateuserinfovalue(text);
                    EventBus.getInstance().post(webdialogBean);
                    finish();
                }

                @Override
                public void onFail(String errorStr) {
                    dismissLoading();
                    ToastUtils2.showToast(errorStr);
                }
            });
        }

}
