// Stand-in for NewbieGuide's Builder (com.app.hubert.guide.core.Builder; obfuscated name, free: the
// code never names it), written for this project: collects a guide's label, show count and pages.
package g.f.a.a.d;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private final Activity activity;
    private final List<com.app.hubert.guide.model.GuidePage> pages = new ArrayList<>();
    private String label = "default";
    private int showCounts = 1;
    private boolean alwaysShow;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** setLabel: the key the guide's show count is kept under. */
    public a_2 f(String label) {
        this.label = label;
        return this;
    }

    /** setShowCounts: how many times the guide may be shown. */
    public a_2 i(int count) {
        showCounts = count;
        return this;
    }

    /** alwaysShow: shown whatever its count. */
    public a_2 b(boolean always) {
        alwaysShow = always;
        return this;
    }

    /** addGuidePage */
    public a_2 a(com.app.hubert.guide.model.GuidePage page) {
        pages.add(page);
        return this;
    }

    /** build: the controller that shows the guide. */
    public b_2 d() {
        return new b_2(activity, label, showCounts, alwaysShow, new ArrayList<>(pages));
    }
}
