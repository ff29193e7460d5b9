// Stand-in for NewbieGuide's OnLayoutInflatedListener (obfuscated name kept), written for this
// project: told the view of a guide page once its layout is inflated over the activity.
package g.f.a.a.f;

import android.view.View;

import g.f.a.a.d.b_2;

public interface d_2 {
    void a(View view, b_2 controller);
}
