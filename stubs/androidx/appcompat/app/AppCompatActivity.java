// Stand-in for androidx.appcompat.app.AppCompatActivity, written for this project:
// the app's AppCompat screens use only the Activity API, so this is a FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
