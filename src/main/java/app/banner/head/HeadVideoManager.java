/*
 * Keeps one shared reference to the head video view so that it can be released from anywhere.
 */
package app.banner.head;

import cn.soldemex.edu.view.banner.head.AdultCustomerHeadVideoView;

public class HeadVideoManager {
    public static HeadVideoManager instance;

    public static synchronized HeadVideoManager getInstance() {
        if (instance == null) {
            instance = new HeadVideoManager();
        }
        return instance;
    }

    public AdultCustomerHeadVideoView headView;

    public void setHeadView(AdultCustomerHeadVideoView headView) {
        this.headView = headView;
    }

    public void release() {
        // The view is released and the reference cleared, so a second call does nothing until
        // setHeadView is called again.
        if (headView != null) {
            headView.release();
            headView = null;
        }
    }

}
