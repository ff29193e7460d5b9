// Stand-in for NewbieGuide's entry class (com.app.hubert.guide.NewbieGuide),
// written for this project: starts a guide builder for an activity.
package com.app.hubert.guide;

import android.app.Activity;

public class NewbieGuide {

    private NewbieGuide() {
    }

    /** with(activity) */
    public static com.app.hubert.guide.core.Builder with(Activity activity) {
        return new com.app.hubert.guide.core.Builder(activity);
    }
}
