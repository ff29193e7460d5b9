package cn.soldemex.edu.ui.eduactivity;

import android.os.Bundle;

import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.fragment.edufragment.EduMineFragment;

/**
 * 个人中心, opened from the avatar at the top right of the home headers: the "我的" page
 * (EduMineFragment) on a screen of its own.
 */
public class EduMineActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new EduMineFragment()).commit();
    }
}
