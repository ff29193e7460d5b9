/*
 * Exposes native methods to JavaScript running in a WebView. Most of the @JavascriptInterface
 * methods pass their argument unchanged to a JsListener supplied by the hosting screen, and do
 * nothing when no listener is set. A few answer directly instead: user and role fields from the
 * application singleton, the version name, and a key-value store that the page fills with set and
 * reads with get. judgeHasHupu checks whether a particular app is installed, then either offers to
 * open it or opens a link taken from the given URL. WebView invokes these methods on a background
 * thread, not the main thread.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.User;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JsBridge {

    /**
     * Context used to build the dialog in showOpenAppDialog.
     */
    public Context context;

    /**
     * Used to post work onto the UI thread. When it is null, judgeHasHupu starts nothing and set
     * stores nothing.
     */
    public WebView webView;

    /**
     * Synchronized wrapper, because set and get arrive on the bridge thread while this public map
     * can also be reached from other threads.
     */
    public Map<String, String> values = Collections.synchronizedMap(new HashMap<>());

    /**
     * May be null or replaced later through setListener. Each forwarding method reads it at the
     * moment of the call.
     */
    public JsListener listener;

    public JsBridge(Context context, WebView mWebView, JsListener listener) {
        this.context = context;
        this.webView = mWebView;
        setListener(listener);
    }

    public void setListener(JsListener listener) {
        this.listener = listener;
    }

    /**
     * This and the forwarding methods after it pass their argument straight to the matching
     * listener method without checking it, so the listener decides what each string means.
     */
    @JavascriptInterface
    public void jumpNewWebView(String url) {
        if (listener != null) {
            listener.jumpNewWebView2(url);
        }
    }

    @JavascriptInterface
    public void jumpToPageWithType(String urlType) {
        if (listener != null) {
            listener.jumpToPageWithType2(urlType);
        }
    }

    /**
     * Maps a key to one value of the logged-in user or role. An empty, null or unknown key yields
     * an empty string. The userid and phone cases read getUserResponse().dt, so that response must
     * be present. The rolemode value is turned into text by string concatenation.
     */
    @JavascriptInterface
    public String getUserInfo(String key) {
        String data = "";
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "userid":
                    data = SleafApplication.getInstance().getUserResponse().dt.id;
                    break;
                case "roleid":
                    data = SleafApplication.getInstance().getExitRole();
                    break;
                case "phone":
                    data = SleafApplication.getInstance().getUserResponse().dt.phone;
                    break;
                case "rolemode":
                    data = SleafApplication.getInstance().getExitMode() + "";
                    break;
                case "rolename":
                    data = SleafApplication.getInstance().getRoleName();
                    break;
                default:
                    data = "";
            }
        }
        return data;
    }

    @JavascriptInterface
    public void jumpNoTitleWebView(String url) {
        if (listener != null) {
            listener.jumpNoTitleWebView2(url);
        }
    }

    @JavascriptInterface
    public void jumpEduCourse(String eduId) {
        if (listener != null) {
            listener.jumpEduCourse2(eduId);
        }
    }

    @JavascriptInterface
    public void jumpEduLiv(String eduId) {
        if (listener != null) {
            listener.jumpEduLive(eduId);
        }
    }

    @JavascriptInterface
    public void jumpOttDetail(String data) {
        if (listener != null) {
            listener.jumpOttDetail2(data);
        }
    }

    @JavascriptInterface
    public void jumpImmersive(String data) {
        if (listener != null) {
            listener.jumpImmersive2(data);
        }
    }

    @JavascriptInterface
    public void jumpEduQuality(String data) {
        if (listener != null) {
            listener.jumpEduQuality2(data);
        }
    }

    @JavascriptInterface
    public void payMembershipSuccess() {
        if (listener != null) {
            listener.payMembershipSuccess2();
        }
    }

    @JavascriptInterface
    public void jumpEduFoundation(String data) {
        if (listener != null) {
            listener.jumpEduFoundation2(data);
        }
    }

    @JavascriptInterface
    public void addPlayer(String data) {
        if (listener != null) {
            listener.addPlayer2(data);
        }
    }

    @JavascriptInterface
    public void addVipSuccess() {
        if (listener != null) {
            listener.addVipSuccess2();
        }
    }

    @JavascriptInterface
    public void jumpApplets(String wxOriginId) {
        if (listener != null) {
            listener.jumpApplets2(wxOriginId);
        }
    }

    @JavascriptInterface
    public void sharePage(String shareInfo) {
        if (listener != null) {
            listener.sharePage2(shareInfo);
        }
    }

    @JavascriptInterface
    public void translate(String jumpInfo) {
        if (listener != null) {
            listener.translate2(jumpInfo);
        }
    }

    @JavascriptInterface
    public void jumpLiveRoom(String jumpInfo) {
        if (listener != null) {
            listener.jumpLiveRoom2(jumpInfo);
        }
    }

    @JavascriptInterface
    public void jumpIpDetail(String jumpInfo) {
        if (listener != null) {
            listener.jumpIpDetail2(jumpInfo);
        }
    }

    @JavascriptInterface
    public void hideBack() {
        if (listener != null) {
            listener.hideBack2();
        }
    }

    /**
     * Pages may call tokeninvalid with or without a message, and the two overloads reach different
     * listener methods.
     */
    @JavascriptInterface
    public void tokeninvalid(String info) {
        if (listener != null) {
            listener.tokenInvalidWithMessage(info);
        }
    }

    @JavascriptInterface
    public void tokeninvalid() {
        if (listener != null) {
            listener.tokenInvalid();
        }
    }

    @JavascriptInterface
    public void jumpEduVerticalLive(String data) {
        if (listener != null) {
            listener.jumpEduVerticalLive2(data);
        }
    }

    @JavascriptInterface
    public void jumpRecharge(String data) {
        if (listener != null) {
            listener.jumpRecharge2(data);
        }
    }

    @JavascriptInterface
    public void jumpMode(String jumpInfo) {
        if (listener != null) {
            listener.jumpMode2(jumpInfo);
        }
    }

    @JavascriptInterface
    public void editUserInfo() {
        if (listener != null) {
            listener.editUserInfo2();
        }
    }

    @JavascriptInterface
    public void scrollNum(String urlType) {
        if (listener != null) {
            listener.scrollNum2(urlType);
        }
    }

    /**
     * The page passes a number here and a boolean to isBackvisibility; both values go to the
     * listener unchanged.
     */
    @JavascriptInterface
    public void isBack(int isBack) {
        if (listener != null) {
            listener.setBack(isBack);
        }
    }

    @JavascriptInterface
    public void isBackvisibility(boolean ifBacks) {
        if (listener != null) {
            listener.setBackVisibility(ifBacks);
        }
    }

    @JavascriptInterface
    public void finshH5() {
        if (listener != null) {
            listener.finishH5();
        }
    }

    @JavascriptInterface
    public void clearHistory(String url) {
        if (listener != null) {
            listener.clearHistory2(url);
        }
    }

    @JavascriptInterface
    public void initShareData(String data) {
        if (listener != null) {
            listener.initShareData2(data);
        }
    }

    /**
     * Serializes the whole user object to JSON with Gson, so the page receives every field at once
     * instead of one key per call as with getUserInfo.
     */
    @JavascriptInterface
    public String getUserInfoJson() {
        Object user = SleafApplication.getInstance().getUserResponse().dt;
        String data = GsonUtils.toJson(user);
        return data;
    }

    /**
     * Returns the app's version name as reported by AppUtils.
     */
    @JavascriptInterface
    public String getVersionCode() {
        String data = AppUtils.getAppVersionName();
        return data;
    }

    /**
     * Returns "1" when the checked package is installed and "0" otherwise. The answer is returned
     * at once, while the dialog or activity start is posted to the WebView's UI thread and runs
     * later, since this method runs on the bridge thread.
     */
    @JavascriptInterface
    public String judgeHasHupu(String url) {
        Log.e("judgeHasHupu", url + "--");
        if (AppUtils.isAppInstalled("com.hupu.games")) {
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        showOpenAppDialog(url);
                    }
                });
            }
            return "1";
        }
        // Not installed: if url contains url=, the text after the first url= (up to any later
        // url=) is URL-decoded as UTF-8 and opened with an ACTION_VIEW intent; for example, a%3Db
        // decodes to a=b. A url without url= opens nothing.
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("url=")) {
                            try {
                                Intent intent = new Intent();
                                String[] ss = url.split("url=");
                                Uri uri1 = Uri.parse((URLDecoder.decode(ss[1], "utf-8")));
                                intent.setAction("android.intent.action.VIEW");
                                Uri uri = uri1;
                                intent.setData(uri);
                                // The new-task flag lets the viewer start in its own task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ActivityUtils.startActivity(intent);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        return "0";
    }

    /**
     * Asks the user before opening url with ACTION_VIEW. The negative button only closes the
     * dialog, and an empty or null url shows nothing. This must run on the UI thread, which is why
     * judgeHasHupu posts it.
     */
    public void showOpenAppDialog(String url) {
        if (!TextUtils.isEmpty(url)) {
            new AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage("\"星辰课堂\"想要打开\"虎扑\"")
                    .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityUtils.startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }
    }

    /**
     * Stores the pair only when webView is set and both key and value are non-empty, and a
     * repeated key replaces the earlier value. The anonymous Runnable is run directly, so the put
     * happens on the calling thread before set returns.
     */
    @JavascriptInterface
    public void set(String key, String value) {
        if (webView != null) {
            new Runnable() {
                @Override
                public void run() {
                    Log.e("key", key + "--" + value);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        values.put(key, value);
                    }
                }
            }.run();
        }
    }

    /**
     * Returns the stored value, null for a key that was never set, and an empty string when the
     * key itself is empty or null.
     */
    @JavascriptInterface
    public String get(String key) {
        if (!TextUtils.isEmpty(key)) {
            return values.get(key);
        }
        return "";
    }

    /**
     * Implemented by the screen that hosts the WebView, and each method receives one page request,
     * usually the raw string the page passed. Calls arrive on the bridge thread, so an
     * implementation that touches views has to switch to the UI thread itself.
     */
    public interface JsListener {

        void jumpNewWebView2(String url);

        void jumpToPageWithType2(String urlType);

        void jumpNoTitleWebView2(String url);

        void jumpEduCourse2(String eduId);

        void jumpEduLive(String eduId);

        void jumpOttDetail2(String data);

        void jumpImmersive2(String data);

        void jumpEduQuality2(String data);

        void payMembershipSuccess2();

        void addPlayer2(String data);

        void addVipSuccess2();

        void jumpEduFoundation2(String data);

        void jumpApplets2(String wxOriginId);

        void sharePage2(String shareInfo);

        void translate2(String jumpInfo);

        void jumpLiveRoom2(String jumpInfo);

        void jumpIpDetail2(String jumpInfo);

        void tokenInvalidWithMessage(String info);

        void tokenInvalid();

        void hideBack2();

        void jumpEduVerticalLive2(String data);

        void jumpRecharge2(String data);

        void editUserInfo2();

        void scrollNum2(String urlType);

        void setBack(int isBack);

        void setBackVisibility(boolean ifBacks);

        void finishH5();

        void clearHistory2(String url);

        void initShareData2(String data);

        void jumpMode2(String jumpInfo);

    }
}
