// Stand-in for NewbieGuide's OnLayoutInflatedListener, written for this
// project: told the view of a guide page once its layout is inflated over the activity.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
