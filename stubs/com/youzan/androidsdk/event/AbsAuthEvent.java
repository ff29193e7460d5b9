// Stand-in for the Youzan shop SDK's login event (com.youzan.androidsdk.event.AbsAuthEvent),
// written for this project: what the app does when a shop page asks for login.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {

    /** Called when a shop page asks for the user's login, with the SDK's login flag. */
    public abstract void call(Context context, boolean login);
}
