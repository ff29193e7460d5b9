// Stand-in for NewbieGuide's entry class (com.app.hubert.guide.NewbieGuide; obfuscated name kept),
// written for this project: starts a guide builder for an activity.
package g.f.a.a;

import android.app.Activity;

public class b_2 {

    private b_2() {
    }

    /** with(activity) */
    public static g.f.a.a.d.a_2 b(Activity activity) {
        return new g.f.a.a.d.a_2(activity);
    }
}
