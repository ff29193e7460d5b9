// Stand-in for the Alipay SDK's web payment screen (com.alipay.sdk.app.H5PayActivity), written for
// this project: no payment page exists, so it closes at once.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class H5PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
