/*
 * Shows a web page in a WebView and lets the page trigger native actions through a JavaScript
 * bridge. startWebActivity puts a url and title into the Intent. onCreate reads them, and
 * loadWebContent turns on JavaScript, registers JsBridge under the name soldemex and loads the
 * url. Each bridge call moves to the main thread through webview.post, where it either opens the
 * full-screen player or opens a share board from the Umeng social SDK. Share results come back
 * through onActivityResult to shareListener. Back navigation walks the WebView history before the
 * activity finishes.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.model.eduBean.EduWebJumpBean;
import cn.soldemex.edu.model.eduBean.ShareBean;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import app.util.JumpUtils;

import com.google.gson.Gson;

public class EduWebActivity extends BaseActivity {

    /**
     * Assigned by EduWebActivity_ViewBinding. onCreate uses title_text and webview right after
     * setContentView, so the binding has to have run by then or those calls fail with a
     * NullPointerException.
     */
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.title_text)
    public TextView title_text;
    @BindView(R.id.mFrameLayout)
    public FrameLayout mFrameLayout;
    /**
     * Page address taken from the launching Intent. sharePage also sends it as the shared link, so
     * a share uses the first loaded address even after the page has navigated elsewhere.
     */
    public String url="";
    public class JsBridge{
        @JavascriptInterface
        public String get(String key){
            return "";
        }

        @JavascriptInterface
        public void set(String key,String value){
            //执行到主线程
            webview.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("key",key + "--" + value);
                }
            });
        }
        @JavascriptInterface
        public void jumpToPageWithType(String data){
            //执行到主线程
            webview.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("data",data);
                    // Gson returns null for empty input, hence the null check. The JSON is read
                    // for jumpType, jumpId and code.
                    EduWebJumpBean eduWebJumpBean=new Gson().fromJson(data, EduWebJumpBean.class);
                    if(eduWebJumpBean!=null){
                       // Types "1" and "4" both open the full-screen player. Prefixing with ""
                       // turns each value into a String, so a null id or code reaches the player
                       // as the text "null".
                       if(eduWebJumpBean.getJumpType().equals("1") ||eduWebJumpBean.getJumpType().equals("4")  ){
                           //视频
                           TestFullScreenActivity.launchProjectPage(EduWebActivity.this,"",""
                                           +eduWebJumpBean.getJumpId(),""+eduWebJumpBean.getJumpType(),
                                   ""+eduWebJumpBean.getCode());
                       }else if(eduWebJumpBean.getJumpType().equals("2")
                               ){
                       }
                    }
                }
            });
        }
        @JavascriptInterface
        public void addPlayer(String data){
            //执行到主线程
            webview.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("data",data);
                }
            });

        }
        @JavascriptInterface
        public void sharePage(String data){
            //执行到主线程
            webview.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("data",data);
                    // Empty data is skipped before parsing. The title, description and thumbnail
                    // address come from the page, while the link is this activity's url.
                    if(!TextUtils.isEmpty(data)){
                        ShareBean shareBean=new Gson().fromJson(data, ShareBean.class);
                        if(shareBean!=null){
                            shareWebPage(EduWebActivity.this,shareBean.getTitle(),getUrl(EduWebActivity.this),
                                    shareBean.getDes(),shareBean.getLog());
                        }
                    }

                }
            });
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web2);
        // A missing title extra gives null, which TextView shows as empty text.
        title_text.setText(getIntent().getStringExtra("title"));
         url=getIntent().getStringExtra("url");

        // Runs after url is read, because loadWebContent loads whatever url holds at that moment.
        loadWebContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView, so nothing may call webview after this point.
        webview.destroy();
    }
    private void enableHardwareAcceleration(){
        try {
            if(Integer.parseInt(Build.VERSION.SDK)>=11){
                // FLAG_HARDWARE_ACCELERATED
                getWindow().setFlags(0x1000000, 0x1000000);
            }
        } catch (Exception e) {
        }
    }

    private void loadWebContent() {
        // The interface is added before loadUrl so that it is present when the page's scripts
        // first run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new JsBridge(),"soldemex");
        webview.loadUrl(url);
    }


    /**
     * 启动html5页面
     */
    public static void startWebActivity(Context context, String url, String title) {

        // Returns without launching when JumpUtils.canJump() is false. context must be an
        // Activity, because it is cast to one to set the enter and exit animations.
        if (!JumpUtils.canJump()) {
            return;
        }

        Intent intent = new Intent(context, EduWebActivity.class);

        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter,
                R.anim.activity_in_exit);
    }






    /**
     * Builds one UMWeb, with its thumbnail taken from logUrl, and opens a share board that offers
     * only WEIXIN and WEIXIN_CIRCLE. Choosing one starts a second ShareAction for that platform
     * with the same UMWeb, and it reports to shareListener.
     */
    private void shareToWechat(String title, String url, String des, String logUrl) {
        UMImage image = new UMImage(this, logUrl);
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(des);


        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (share_media == SHARE_MEDIA.WEIXIN) {

                    new ShareAction(EduWebActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(getShareListener(EduWebActivity.this))//回调监听器
                            .share();
                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {

                    new ShareAction(EduWebActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(getShareListener(EduWebActivity.this))//回调监听器
                            .share();


                }

            }
        }).open();
    }

    /**
     * Shared by every share started from this activity. Every outcome except onStart shows a short
     * toast.
     */
    public UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(EduWebActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(EduWebActivity.this," 分享失败",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(EduWebActivity.this,"分享取消",Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Static forwarders used by JsBridge.sharePage and shareToWechat. Each one reads from, or
     * calls, the given activity instance.
     */
    public static void shareWebPage(EduWebActivity eduWebActivity, String title, String url, String des, String logUrl) {
        eduWebActivity.shareToWechat(title, url, des, logUrl);
    }

    public static UMShareListener getShareListener(EduWebActivity eduWebActivity) {
        return eduWebActivity.shareListener;
    }
    public static String getUrl(EduWebActivity eduWebActivity) {
        return eduWebActivity.url;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so that the WebView pauses and resumes together with the activity.
        webview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only on the first
        // page. onViewClick repeats this for the back image.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so that the SDK can deliver share outcomes to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);

    }
    @OnClick({R.id.image_back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;

        }
    }

}
