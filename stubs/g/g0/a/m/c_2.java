// Stand-in for the Youzan shop SDK's login event (com.youzan.androidsdk.event.AbsAuthEvent;
// obfuscated name kept), written for this project: what the app does when a shop page asks for login.
package g.g0.a.m;

import android.content.Context;

public abstract class c_2 {

    /** Called when a shop page asks for the user's login, with the SDK's login flag. */
    public abstract void c(Context context, boolean login);
}
