/*
 * Screen that only shows the activity_edulive layout and is opened through start.
 */
package cn.soldemex.edu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.soldemex.R;

import app.util.JumpUtils;

public class EduLiveActivity extends BaseActivity {
    public static void start(Context context) {
        // When JumpUtils.canJump() returns false, start returns quietly and the caller gets no
        // launch and no error.
        if (!JumpUtils.canJump()){
            return;
        }
        context.startActivity(new Intent(context, EduLiveActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edulive);
    }

}
