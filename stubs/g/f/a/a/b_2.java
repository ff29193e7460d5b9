// Stand-in for NewbieGuide's entry class (com.app.hubert.guide.NewbieGuide; obfuscated name kept),
// written for this project: starts a guide builder for an activity.
package g.f.a.a;

import android.app.Activity;

public class b_2 {

    private b_2() {
    }

    /** with(activity) */
    public static com.app.hubert.guide.core.Builder b(Activity activity) {
        return new com.app.hubert.guide.core.Builder(activity);
    }
}
