/*
 * Turns a search-banner tap into a screen launch chosen by jumpType. Live and column jumps first
 * record the play source for statistics. A live banner without a url needs a live-info request
 * before the player can open.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.common.module.util.ExposureReporter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiUrls;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.ui.WebActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

/**
 * 搜索页轮播图点击跳转。按 jumpType 打开页面，规则与首页头图（BannerHeadView）相同：
 * 0 图片页（bgCover），1 H5（jumpUrl），2 不跳转，3 直播（有 jumpUrl 直接播放，否则按 jumpId 查直播信息），
 * 4 专栏（jumpId），其他不跳转。
 */
public class BannerJumpUtil {

    /**
     * The refer module recorded in CastManager, so later statistics credit playback to the search
     * banner.
     */
    private static final String PLAY_SOURCE = "搜索banner";

    /**
     * jumpType 2 and any value other than 0, 1, 3 or 4 do nothing. Example: jumpType 3 with an
     * empty jumpUrl and jumpId "12" goes to loadLiveInfo with id "12".
     */
    public static void jump(Context context, int jumpType, String bgCover, String jumpUrl, String title, String jumpId, String className) {
        if (jumpType == 0) {
            WebActivity.start(context, bgCover, title);
        } else if (jumpType == 1) {
            WebWActivity.launchWebChasing(context, jumpUrl, title, 0, false, false);
        } else if (jumpType == 3) {
            // Set before either live branch, so the source holds whether the player opens now or
            // after the request.
            CastManager.getInstance().setPlaySource(PLAY_SOURCE);
            if (TextUtils.isEmpty(jumpUrl)) {
                loadLiveInfo(context, jumpId, className);
            } else {
                ExposureReporter.trackEvent(context, "搜索头图直播", "直播", className, "");
                TestFullScreenActivity.launchJumpUrl(context, jumpUrl, title, true);
            }
        } else if (jumpType == 4) {
            CastManager.getInstance().setPlaySource(PLAY_SOURCE);
            TestFullScreenActivity.launchColumn(context, jumpId, "");
        }
    }

    private static void loadLiveInfo(Context context, String id, String className) {
        // When JumpUtils.canJump() is false, no request is sent and nothing opens.
        if (!JumpUtils.canJump()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.postJson(false, ApiUrls.LIVE_INFO_ID_V2, params, new ApiCallback() {

            @Override
            public void onFail(String errorMsg) {
                ToastUtils2.showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(String body) {
                // The event is tracked only once the live info has arrived; a failed lookup only
                // shows the error toast.
                ExposureReporter.trackEvent(context, "搜索头图直播", "直播", className, "");
                Entity entity = LiveInfoBean.parse(body);
                TestFullScreenActivity.launchLive(context, (LiveInfoBean) entity.dt, true);
            }
        });
    }
}
