// Stand-in for Umeng's WeChat return screen (com.umeng.socialize.weixin.view.WXCallbackActivity),
// written for this project: WeChat never answers here (it is not installed), so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
