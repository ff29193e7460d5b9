package cn.soldemex.edu.model;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.util.JumpUtils;
import app.video.download.dialog.WebViewDialog;
import cn.soldemex.edu.ui.BpShopActivity;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

/**
 * One jump target built from an advertisement (or another tapped item), and the jump itself. The
 * advertisement type picks the kind of target, as the other ad slots do (PoiPanel): "1" to "3" an
 * H5 page (messageUrl), shown over the live room in a web dialog; "4" the shop at messageUrl;
 * "8" and "9" a target by jumpType (2 a course, 9/26 a web page, 27 a mini program, 100 an outside
 * link, 19/25 a live room, any other the low-version prompt).
 */
public class Universaljump {
    public String type;
    public String jumpId;
    public int jumpType;
    public String messageUrl;
    public String appletId;
    public String contentMode;
    public String contentTopicId;
    public String titleId;
    public String styleString;
    public int forceLogin;
    public String contentId;
    public String appletPath;
    public boolean adolescentLimit;
    public String resource_type;

    public void setType(String type) {
        this.type = type;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public void setContentMode(String contentMode) {
        this.contentMode = contentMode;
    }

    public void setContentTopicId(String contentTopicId) {
        this.contentTopicId = contentTopicId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setStyleString(String styleString) {
        this.styleString = styleString;
    }

    public void setForceLogin(int forceLogin) {
        this.forceLogin = forceLogin;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    public void setAdolescentLimit(boolean adolescentLimit) {
        this.adolescentLimit = adolescentLimit;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    /**
     * Opens the target from the live room. A target that forces login opens only for a logged-in
     * user (the login screen opens otherwise). className is the page the jump comes from.
     */
    public void liveadvertisementjump(Activity activity, FragmentManager fragmentManager, String className) {
        if (forceLogin == 1 && !JumpUtils.checkLogin()) {
            return;
        }
        if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
            if (!TextUtils.isEmpty(messageUrl)) {
                WebViewDialog dialog = new WebViewDialog(messageUrl, "");
                // Its close button and back key report to the opener, which has nothing more to do.
                dialog.setDismissCallback(() -> { });
                dialog.show(fragmentManager, "webview");
            }
        } else if ("4".equals(type)) {
            if (!TextUtils.isEmpty(messageUrl)) {
                BpShopActivity.start(activity, messageUrl);
            }
        } else if (jumpType == 2) {
            ThirdPartyClassDetailsActivity.launch(activity, contentId, titleId);
        } else if (jumpType == 9 || jumpType == 26) {
            if (!TextUtils.isEmpty(messageUrl)) {
                WebWActivity.launchWeb(activity, messageUrl, "", jumpType == 9 ? 0 : 1, false, false, className);
            }
        } else if (jumpType == 27) {
            if (!TextUtils.isEmpty(appletId)) {
                JumpUtils.openMiniProgram(activity, appletId, appletPath);
            }
        } else if (jumpType == 100) {
            if (!TextUtils.isEmpty(messageUrl)) {
                JumpUtils.openWebUrl(activity, messageUrl);
            }
        } else if (jumpType == 19 || jumpType == 25) {
            ExoSportsDateLiveActivity.startLiveActivity(activity, jumpId, jumpType);
        } else {
            JumpUtils.openDefault(activity);
        }
    }
}
