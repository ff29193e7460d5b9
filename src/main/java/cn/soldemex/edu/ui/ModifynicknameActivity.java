/*
 * Lets the user edit their nickname and saves it to the server. launchActivity puts the current
 * nickname in the "nickname" extra, and onCreate pre-fills the field from it. Two input filters
 * apply as the user types: NicknameFilter rejects any edit that would make the text invalid, and a
 * length filter caps the text at 7 characters. Saving trims the text and requires at least 3
 * characters before posting to the user-info endpoint. On success a WebdialogBean with key
 * "nickname" is posted on the event bus and the screen finishes.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import java.util.regex.Pattern;

public class ModifynicknameActivity extends BaseActivity {

    @BindView(R.id.edit_text)
    public EditText edit_text;

    public String nickname="";

    /**
     * Starts nothing when JumpUtils.canJump() is false. The context is cast to Activity for the
     * transition, so a non-Activity context throws after the start call.
     */
    public static void launchActivity(Context context, String nickname) {
        if (!JumpUtils.canJump())
            return;
        Intent intent = new Intent(context, ModifynicknameActivity.class);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifynickname);
        Intent intent = getIntent();
        // The extra may be absent; the isEmpty check then leaves the field blank.
        nickname = intent.getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            edit_text.setText(nickname);
        }
        // Android runs filters in array order on each edit, so the regex check sees the raw insert
        // before the 7-character cap trims it.
        edit_text.setFilters(new InputFilter[]{new NicknameFilter(), new InputFilter.LengthFilter(7)});
    }

    private boolean matchesPattern(String pattern, String text) {
        // Null or empty text fails here before any Pattern is compiled; the pattern is compiled
        // again on every call.
        if (TextUtils.isEmpty(text)) return false;
        return Pattern.compile(pattern).matcher(text).matches();
    }

    /**
     * The pattern is one or more ASCII letters, digits or characters in U+4E00–U+9FA5. matches()
     * needs the whole text to match, so this returns true only when every character is allowed.
     */
    private boolean isValidNickname(String nickname) {
        String regex = "[a-zA-Z0-9\\u4e00-\\u9fa5]+";
        return matchesPattern(regex, nickname);
    }


    private void updateNickname(final String nickname){
        beforeLoad();
        Map<String, Object> params = new HashMap<>();
        params.put("nickname",nickname);
        ApiClient.postJson(true, "https://api.example/cms/api/u/updateUserInfo", params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                ToastUtils2.showToast("修改成功");
                WebdialogBean webdialogBean=new WebdialogBean();
                webdialogBean.setUpdateuserinfokey("nickname");
                webdialogBean.setUpdateuserinfovalue(nickname);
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

    // Drops typed text whose checked result is not a valid nickname
    public class NicknameFilter implements InputFilter{

        /**
         * Builds the text as it would look after the edit and keeps the insert only if that text
         * is valid. Example: dest "ab" with "中" inserted at 1 gives "a中b", which is kept. Pasting
         * "a b" gives text containing a space, and the whole paste is dropped. A deletion has an
         * empty source, and returning "" lets it go through.
         */
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (TextUtils.isEmpty(source)){
                return "";
            }

            StringBuilder sb = new StringBuilder();
            sb.append(dest.subSequence(0, dstart)).append(source).append(dest.subSequence(dend, dest.length()));
            if (!isValidNickname(sb.toString())){
                return "";
            }
            return source;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_preservation})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_preservation:
                // Checks the trimmed text: empty gives one toast, 1–2 characters give another, and
                // 3–7 characters are saved.
                String text = edit_text.getText().toString().trim();
                if (!TextUtils.isEmpty(text)){
                    if(text.length()<3){
                        ToastUtils2.showToast("请最少输入3个字符");
                    }else
                        updateNickname(text);
                }else {
                    ToastUtils2.showToast("内容不能为空");
                }
                break;
        }
    }



}
