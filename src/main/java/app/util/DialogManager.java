/*
 * Builds and shows the app's bottom-anchored dialogs: share sheets, playback settings, season,
 * quality and speed pickers, purchase and recharge flows, account deletion, update and permission
 * notices. They all use one Dialog created in the constructor, and each show method inflates a
 * fresh layout into it, sizes the window and wires its views to caller-supplied listener
 * interfaces. Share methods first copy title, description, link and image into the shared share
 * fields, and the channel handlers read those fields at tap time and pass them to ShareHelper with
 * a numeric platform code. Account deletion runs showDeleteAccountDialog, then the code request
 * with its Handler countdown, verifyDeleteCode, showLogoutDialog and deleteAccount, in that order.
 * Recharge runs showRechargeDialog with its product, balance and banner requests into
 * showLivePayDialog, keeping the selection in products and tariffId, while the payment list loads
 * pages by page and hasmore as it is scrolled to the bottom.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.AccountBean;
import cn.soldemex.edu.model.ChartTimeBean;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.PaymentListBean;
import cn.soldemex.edu.model.ProductBean;
import cn.soldemex.edu.model.SceneBean;
import cn.soldemex.edu.model.bean.ShareChannelBean;
import cn.soldemex.edu.model.databean.SpotBean;
import cn.soldemex.edu.model.databean.VideoDetailsBean;
import cn.soldemex.edu.model.followbean.IpTopBean;
import cn.soldemex.edu.model.livebean.LiveShareBean;
import cn.soldemex.edu.model.ygbean.YgshareBean;
import cn.soldemex.edu.pay.Mypay;
import cn.soldemex.edu.ui.WebActivity;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.ljy.movi.model.CardVipModel;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.model.FunctionSpeedModel;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.fastshape.MyCheckBox;
import com.github.fastshape.MyLinearLayout;
import com.github.fastshape.MyTextView;
import com.zhouwei.mzbanner.MZBannerView;

import app.ui.adapter.PaymentListAdapter;
import app.ui.adapter.ProductAdapter;
import app.ui.adapter.QualityAdapter2;
import app.ui.adapter.QuarterAdapter;
import app.ui.adapter.ShareChannelAdapter;
import app.ui.adapter.ShareChannelAdapter2;
import app.ui.adapter.SpeedAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.core.main.util.scroll.OnScrollListener;
import app.common.module.util.ExposureReporter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.youzan.androidsdk.YouzanSDK;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance holds each flow's state in public fields. Because the Dialog is shared, opening a
 * second dialog from the same manager replaces the content of the first.
 */
public class DialogManager {

    /**
     * List-type codes compared with listType in loadPaymentList to pick the endpoint: typeLive (1)
     * requests the live-studio payment list and typePackage (2) the package title list, and any
     * other value leaves the URL empty.
     */
    public static int typePackage = 2, typeLive = 1;

    /**
     * Share payload written by the fill helpers and the live-share methods and read by every share
     * click handler. Handlers read these fields when tapped, so they send whatever the most recent
     * show call stored.
     */
    public String shareTitle = "", shareDesc = "", shareUrl = "", shareImage = "";
    /**
     * The single Dialog every show method reuses. Each call replaces its content view, but
     * listeners set on the Dialog itself, such as cancel listeners, stay on it for later calls
     * unless another call replaces them.
     */
    public Dialog dialog;

    //倒计时
    public int time;
    //验证码
    public EditText codeEdit;
    /**
     * codeEdit and codeButton are bound only by showDeleteAccountDialog. The handler,
     * requestDeleteCode and verifyDeleteCode all dereference them, so those paths need that dialog
     * to have been shown first.
     */
    public TextView codeButton;


    /**
     * Adapter for the payment list. setupPaymentList rebuilds it for each opening and
     * loadPaymentList refreshes it as pages arrive.
     */
    public PaymentListAdapter paymentAdapter;
    /**
     * Saved by showPaymentListDialog so that page loads triggered later by scrolling reuse the
     * same endpoint.
     */
    public int listType;
    /**
     * Sent with every page request of the current payment list.
     */
    public String packageId;


    /**
     * Zero-based page index of the payment list. It is reset to 0 by each showPaymentListDialog,
     * advanced on a bottom scroll and stepped back when a later page fails.
     */
    public int page = 0;
    /**
     * Accumulated payment rows. A page-0 response clears the list before appending, and later
     * pages append to it.
     */
    public List<PaymentListBean> payments = new ArrayList<>();
    /**
     * Set to false once a page comes back null or empty, which stops further bottom-scroll loads
     * until the dialog is opened again.
     */
    public boolean hasmore = true;
    /**
     * Recharge agreement tick. It is reset to false by every showRechargeDialog and must be true
     * before the confirm button goes on to payment.
     */
    public boolean isChecked = false;
    /**
     * Tariff id of the selected recharge product. An empty value means nothing is chosen, and the
     * pay-channel callback stops on it with a toast.
     */
    public String tariffId = "";
    /**
     * Recharge products shared with ProductAdapter. loadProducts replaces the contents in place,
     * so the adapter keeps holding the same list object.
     */
    public List<ProductBean> products = new ArrayList<>();
    public List<SceneBean> scenes = new ArrayList<>();
    /**
     * Countdown for the verification-code button. Each message shows the remaining seconds,
     * decrements time and posts itself again one second later; at zero it re-enables the button.
     * With time = 60 the label runs from 60 down to 1, and the button comes back about 60 seconds
     * after the first message. The no-argument Handler binds to the Looper of the thread that
     * constructs DialogManager, so the manager must be built on a thread that has one, such as the
     * main thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The check comes before the decrement, so time 1 still shows 1秒后重试. Only the
            // following tick, at 0, restores the button and its label.
            if(time<1){
                codeButton.setEnabled(true);
                codeButton.setText("获取验证码");
            }else {
                codeButton.setText(time+"秒后重试");
                time--;
                // Posting again from inside handleMessage keeps the loop going.
                // removeCallbacksAndMessages(null) in the close and verify paths is what stops it
                // early.
                handler.sendEmptyMessageDelayed(0,1000);
            }

        }
    };

    /**
     * Created by setupProductList for each recharge dialog. selectFirstProduct and loadProducts
     * push selection changes through it, so it must be set before they run.
     */
    public ProductAdapter productAdapter;

    /**
     * Creates the shared dialog with the BottomDialog style. The null checks in the show methods
     * only recreate it if a caller has set the field to null.
     */
    public DialogManager(Context context) {
        dialog = new Dialog(context, R.style.BottomDialog);
    }

    /**
     * Fallback selection for the recharge products: clears every flag, marks the first product,
     * stores its tariffId and refreshes the adapter. An empty list does nothing and leaves
     * tariffId as it was.
     */
    private void selectFirstProduct() {
        if (!ObjectUtils.isEmpty(products)) {
            for (ProductBean product : products) {
                product.setSelect(false);
            }
            products.get(0).setSelect(true);
            tariffId = products.get(0).getTariffId();
            productAdapter.updateProducts(products);
        }
    }

    /**
     * Called by showNewVideoGuideDialog after the last guide step is tapped.
     */
    public interface ConfirmClickListener {
        void onClick();
    }

    /**
     * Applies the fixed light theme the picker dialogs use whatever the app type. The cancel-row
     * color is resolved from CastManager's context rather than the context argument, and the
     * divider always gets the eld line drawable.
     */
    private void applyDialogTheme(Context context, MyLinearLayout linearLayout, RelativeLayout rlCancel, TextView tvCancel, View view) {
        linearLayout.getViewHelper().h1(Color.parseColor("#FFF3F3F3")).i0();
        rlCancel.setBackgroundColor(androidx.core.content.ContextCompat.getColor(CastManager.getInstance().getContext(), R.color.elddialogbg));
        tvCancel.setTextColor(Color.parseColor("#afafaf"));
        view.setBackgroundResource(R.drawable.eldshape_dialog_line);
    }

    /**
     * Type four or two get a white panel, the eld cancel row, dark text and a light divider;
     * other types get the translucent dark panel (their labels are white), the default resources
     * and a dark divider.
     */
    private void applyShareTheme(Context context, MyLinearLayout linearLayout, RelativeLayout rlCancel, TextView tvCancel, View vCancel, View vLine) {
        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            linearLayout.getViewHelper()
                    .h1(Color.parseColor("#FFFFFFFF"))
                    .i0();
            rlCancel.setBackgroundColor(context.getResources().getColor(R.color.elddialogbg));
            tvCancel.setTextColor(Color.parseColor("#FF333333"));
            vCancel.setBackgroundResource(R.drawable.eldshape_dialog_line);
            vLine.setBackgroundColor(Color.parseColor("#FFF3F3F3"));
        } else {
            linearLayout.getViewHelper()
                    .h1(Color.parseColor("#cc181818"))
                    .i0();
            rlCancel.setBackgroundColor(context.getResources().getColor(R.color.dialogbg));
            tvCancel.setTextColor(Color.parseColor("#afafaf"));
            vCancel.setBackgroundResource(R.drawable.shape_dialog_line);
            vLine.setBackgroundColor(Color.parseColor("#ff606060"));
        }
    }

    /**
     * Same branching as applyShareTheme, for layouts without divider views: it sets only the
     * panel, the cancel-row background and the cancel text color.
     */
    private void applyPlainTheme(Context context, MyLinearLayout linearLayout, RelativeLayout rlCancel, TextView tvCancel) {
        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            linearLayout.getViewHelper()
                    .h1(Color.parseColor("#FFFFFFFF"))
                    .i0();
            rlCancel.setBackgroundColor(context.getResources().getColor(R.color.elddialogbg));
            tvCancel.setTextColor(Color.parseColor("#FF333333"));
        } else {
            linearLayout.getViewHelper()
                    .h1(Color.parseColor("#cc181818"))
                    .i0();
            rlCancel.setBackgroundColor(context.getResources().getColor(R.color.dialogbg));
            tvCancel.setTextColor(Color.parseColor("#afafaf"));
        }
    }

    /**
     * Builds the immersive-page share link from the spot bean; null or empty ids become empty
     * query values. E.g. base s, titleId 7, an empty titleAppId and ipId 9 give
     * s?titleId=7&titleAppId=&type=immersivePage&ipId=9. A null bean leaves the share fields from
     * the previous call unchanged.
     */
    private void fillSpotShareInfo(SpotBean dataBean) {
        if (dataBean != null) {
            // An empty title becomes a single space, the same rule fillMediaShareInfo applies to
            // names.
            shareTitle = TextUtils.isEmpty(dataBean.getTitle()) ? " " : dataBean.getTitle();
            shareDesc = "这些视频一刷就停不下来啊啊啊！";
            String titleId = TextUtils.isEmpty(dataBean.getTitleId()) ? "" : dataBean.getTitleId();
            String titleAppId = TextUtils.isEmpty(dataBean.getTitleAppId()) ? "" : dataBean.getTitleAppId();
            String ipId = !TextUtils.isEmpty(dataBean.getIpId()) ? dataBean.getIpId() : "";
            shareUrl = dataBean.getShareUrl() + "?titleId=" + titleId + "&titleAppId=" + titleAppId + "&type=immersivePage&ipId=" + ipId;
            shareImage = dataBean.getBgCover();

        }
    }

    /**
     * Fills the share fields for an account page. The link uses the ipId argument, not a value
     * from the bean: base s and ipId 42 give s?ipId=42&type=ip. An empty name leaves the
     * description empty; otherwise the name is put before a fixed phrase.
     */
    private void fillIpShareInfo(IpTopBean dataBean, String ipId) {
        if (dataBean != null) {
            shareTitle = "我关注了一个超级有料的账号，真香！";
            if(TextUtils.isEmpty(dataBean.getName())) {
                shareDesc = "";
            } else {
                shareDesc = dataBean.getName() + "的视频也太好看叭！";
            }

            shareUrl = dataBean.getShareUrl() + "?ipId=" + ipId + "&type=ip";
            shareImage = dataBean.getAvatar();
        }
    }

    /**
     * Copies the episode's share name, description, cover and link into the share fields, using a
     * single space for an empty name or description. A null bean leaves the fields from the
     * previous call in place.
     */
    private void fillMediaShareInfo(CurrentMediasBean dataSelectBean) {
        if (dataSelectBean != null) {
            if (TextUtils.isEmpty(dataSelectBean.getShareName())) {
                shareTitle = " ";
            } else {
                shareTitle = dataSelectBean.getShareName();
            }

            if (TextUtils.isEmpty(dataSelectBean.getShareDesc())) {
                shareDesc = " ";
            } else {
                shareDesc = dataSelectBean.getShareDesc();
            }
            // A missing content id is sent as -1. E.g. titleId 5, episode 3 and no content id give
            // <shareUrl>?titleId=5&contentId=-1&currentEpisode=3&version=<versionName>&platform=android.
            if (TextUtils.isEmpty(dataSelectBean.getContentId())) {
                shareUrl = dataSelectBean.getShareUrl() + "?titleId=" + dataSelectBean.getTitleId() + "&contentId=" + "-1" + "&currentEpisode=" + dataSelectBean.getEpisodeNumber() +
                        "&version=" + AppUtils.getVersionName(SleafApplication.getInstance()) + "&platform=android";
            } else {
                shareUrl = dataSelectBean.getShareUrl() + "?titleId=" + dataSelectBean.getTitleId() + "&contentId=" + dataSelectBean.getContentId() + "&currentEpisode=" + dataSelectBean.getEpisodeNumber() +
                        "&version=" + AppUtils.getVersionName(SleafApplication.getInstance()) + "&platform=android";
            }
            shareImage = dataSelectBean.getMediaCover();
        }
    }

    /**
     * Opens url with an ACTION_VIEW intent. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * start it, and when no app can handle it the ActivityNotFoundException is only printed.
     */
    public static void openBrowser(Context context, String url) {
        // 打开 url 对应的地址
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 第三方视频详情页的分享
     *
     * @param context
     * @param dataSelectBean
     * @param shareSource    分享来源
     */
    public void showThirdShareDialog(Context context, CurrentMediasBean dataSelectBean, String shareSource) {
        ShareHelper shareHelper = new ShareHelper(context);
        // The link is required: a null bean or an empty share URL shows a toast and returns before
        // the share fields or the dialog are touched.
        if (dataSelectBean == null || TextUtils.isEmpty(dataSelectBean.getShareUrl())) {
            ToastUtils.showShort("视频初始化未完成");
            return;
        }

        // The fields are filled before the dialog is built, so the handlers below read this
        // episode's payload when tapped.
        fillMediaShareInfo(dataSelectBean);
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_third_video_details_share, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Every show method sets gravity and size on the same shared window after setContentView,
        // so each call sets them again instead of relying on the previous dialog's settings.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm");
        (dialog.findViewById(R.id.ll_weixin)).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            // WeChat presence is checked again after dismissing, when the button is tapped, so a
            // missing app gives a toast instead of a share. Code 1 is the 微信好友 target, and this
            // sheet passes no bean to shareToPlatform.
            if (!com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm")) {
                ToastUtils2.showToast("您未安装微信，请安装后分享");
                return;
            }

            shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 1, null, shareSource, "剧集详情页");

        });

        (dialog.findViewById(R.id.ll_space)).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            if (!com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm")) {
                ToastUtils2.showToast("您未安装微信，请安装后分享");
                return;
            }

            // Code 2 is the 朋友圈 target; like the other two buttons it passes a null bean.
            shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 2, null, shareSource, "剧集详情页");

        });
        (dialog.findViewById(R.id.ll_qq)).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            // QQ gets its own package check and platform code 7.
            if (!com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                ToastUtils2.showToast("您未安装QQ，请安装后分享");
                return;
            }
            shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 7, null, shareSource, "剧集详情页");
        });

        (dialog.findViewById(R.id.tv_cancel)).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
        });
    }

    /**
     * 视频详情页的季数选择
     *
     * @param context
     */
    public void showQuarterDialog(Context context, List<VideoDetailsBean.SeasonBean> seasons, String seriesId, SeasonSelectListener seasonSelectListener) {
        // Season picker: lists each season's title and preselects the season whose seriesId equals
        // the argument.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_video_details_quarter, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ArrayList<String> seasonTitles = new ArrayList<>();
        // selectedIndex is a field and changes only on a match. When no season matches it keeps
        // the value left by an earlier call (0 at first), and when several match the last one
        // wins. Each season needs a non-null seriesId, because equals is called on it.
        for (int i = 0; i < seasons.size(); i++) {
            seasonTitles.add(seasons.get(i).title);

            if (seasons.get(i).seriesId.equals(seriesId)) {
                selectedIndex = i;
            }
        }

        // The picker dialogs all go through applyDialogTheme, so they keep the light panel
        // whatever the app type.
        MyLinearLayout mylin = ((MyLinearLayout) dialog.findViewById(R.id.lin));
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_video_details_dialog_quarter_cancel);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        View vCancel = dialog.findViewById(R.id.v_cancel);
        applyDialogTheme(context, mylin, rlCancel, tvCancel, vCancel);
        // The cancel row dismisses without calling the listener.
        rlCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_video_details_dialog_quarter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the titles and the preselected index. A tap dismisses first and then
        // reports the tapped position, which matches an index into seasons because the titles were
        // added in the same order.
        QuarterAdapter quarterAdapter = new QuarterAdapter(seasonTitles, selectedIndex);
        quarterAdapter.setListener(new QuarterAdapter.OnQuarterSelectedListener() {
            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                seasonSelectListener.onSeasonSelected(position);
            }
        });
        recyclerView.setAdapter(quarterAdapter);

    }

    /**
     * Preselected row for showQuarterDialog, kept between calls.
     */
    public int selectedIndex = 0;

    /**
     * Reports a tapped row of showSpeedDialog together with its model.
     */
    public interface SpeedSelectListener {
        void onSpeedSelected(int position, FunctionSpeedModel functionSpeedModel);
    }

    /**
     * Reports the tapped season's index into the list passed to showQuarterDialog.
     */
    public interface SeasonSelectListener {
        void onSeasonSelected(int position);
    }

    /**
     * 视频详情页分享
     *
     * @param context
     * @param isCheck            loop循环播放选中状态
     * @param dataSelectBean
     * @param shareSource        分享来源
     * @param playToggleListener
     */
    public void showVideoMoreDialog(Context context, float playSpeed, boolean isCheck, CurrentMediasBean dataSelectBean, String shareSource, PlaySettingsListener playToggleListener) {
        // Settings sheet for the episode page: the share row plus speed, loop, background-play and
        // skip-intro toggles. A null bean shows a toast and returns before the dialog is touched.
        if (dataSelectBean == null) {
            ToastUtils.showShort("视频初始化未完成");
            return;
        }
        ShareHelper shareHelper = new ShareHelper(context);
        fillMediaShareInfo(dataSelectBean);

        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_video_details_more, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // The list is rebuilt on every call. Only the WeChat pair depends on isAppInstalled. The eld icon
        // set is used when AppConfig is type four or two.
        List<ShareChannelBean> shareChannels = new ArrayList<>();
        boolean isWeChatInstalled = com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm");
        if (isWeChatInstalled) {
            if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
                shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_wx, "微信好友"));
                shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_wx_space, "朋友圈"));
            } else {
                shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_wx, "微信好友"));
                shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_wx_space, "朋友圈"));
            }
        }

        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_weibo, "新浪微博"));
            shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_link, "复制链接"));
        } else {
            shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_weibo, "新浪微博"));
            shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_link, "复制链接"));
        }

        RecyclerView recyclerView = dialog.findViewById(R.id.rv_video_details_dialog_more);
        MyLinearLayout mylin = ((MyLinearLayout) dialog.findViewById(R.id.lin));
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_video_details_dialog_more_cancel);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        View vCancel = dialog.findViewById(R.id.v_cancel);
        View vLine = dialog.findViewById(R.id.v_line);
        applyShareTheme(context, mylin, rlCancel, tvCancel, vCancel, vLine);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // ShareChannelAdapter takes its handler through setOnShareClickListener, whereas the other
        // share sheets use ShareChannelAdapter2 with setListener.
        ShareChannelAdapter shareChannelAdapter = new ShareChannelAdapter(shareChannels);
        recyclerView.setAdapter(shareChannelAdapter);
        shareChannelAdapter.setOnShareClickListener(new ShareChannelAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(int position) {
                // Dispatch matches the label, not the position. The WeChat pair is only added when
                // isAppInstalled returns true, so positions shift without it. These labels must stay
                // identical to the ones added above. Platform numbers in this class: 1 微信好友, 2
                // 朋友圈, 3 新浪微博, 4 复制链接, 6 saving the poster, 7 QQ.
                if ("微信好友".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 1, dataSelectBean, shareSource, "剧集详情页");
                } else if ("朋友圈".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 2, dataSelectBean, shareSource, "剧集详情页");
                } else if ("新浪微博".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 3, dataSelectBean, shareSource, "剧集详情页");
                } else if ("复制链接".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 4, dataSelectBean, shareSource, "剧集详情页");
                } else {
                    ToastUtils.showShort("开发中...");
                }
                // Every branch, including the toast for an unknown label, dismisses after
                // dispatching.
                dialog.dismiss();
            }
        });

        // Speed is highlighted whenever playSpeed differs from exactly 1.0, e.g. 1.25 or 0.5; the
        // float is widened to double for the comparison.
        ImageView ivPlaySpeed = (ImageView) dialog.findViewById(R.id.iv_video_details_dialog_more_playSpeed);
        TextView tvPlaySpeed = (TextView) dialog.findViewById(R.id.tv_video_details_dialog_more_playSpeed);
        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            if (playSpeed != 1.0) {
                ivPlaySpeed.setImageResource(R.mipmap.selectbfsd);
                tvPlaySpeed.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivPlaySpeed.setImageResource(R.mipmap.unbfsu);
                tvPlaySpeed.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {
            if (playSpeed != 1.0) {
                ivPlaySpeed.setImageResource(R.mipmap.ic_video_set_play_speed_pressed);
                tvPlaySpeed.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivPlaySpeed.setImageResource(R.mipmap.ic_video_set_play_speed);
                tvPlaySpeed.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        // Each toggle dismisses before calling the listener and hands over its icon and label so
        // the caller can restyle them. The dialog itself stores no toggle state.
        dialog.findViewById(R.id.ll_video_details_dialog_more_playSpeed).setOnClickListener(v -> {
            dialog.dismiss();

            playToggleListener.onSpeedClick(ivPlaySpeed, tvPlaySpeed);
        });

        ImageView ivLoopPlay = (ImageView) dialog.findViewById(R.id.iv_video_details_dialog_more_loopPlay);
        TextView tvLoopPlay = (TextView) dialog.findViewById(R.id.tv_video_details_dialog_more_loopPlay);
        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            // The loop highlight follows the isCheck argument, not a stored preference.
            if (isCheck) {
                ivLoopPlay.setImageResource(R.mipmap.selectxhbf);
                tvLoopPlay.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivLoopPlay.setImageResource(R.mipmap.unxhbf);
                tvLoopPlay.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {
            if (isCheck) {
                ivLoopPlay.setImageResource(R.mipmap.ic_video_set_loop_play_pressed);
                tvLoopPlay.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivLoopPlay.setImageResource(R.mipmap.ic_video_set_loop_play);
                tvLoopPlay.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        dialog.findViewById(R.id.ll_video_details_dialog_more_loopPlay).setOnClickListener(v -> {
            dialog.dismiss();

            playToggleListener.onLoopClick(ivLoopPlay, tvLoopPlay);
        });

        ImageView ivBackgroundPlay = (ImageView) dialog.findViewById(R.id.iv_video_details_dialog_more_backgroundPlay);
        TextView tvBackgroundPlay = (TextView) dialog.findViewById(R.id.tv_video_details_dialog_more_backgroundPlay);
        // The highlight reads SPUtils.getInstance() under "background_play", the same key the detail dialog uses.
        // The spot dialog reads "tiktok_background_play" instead.
        boolean isTiktokBackgroundPlay = SPUtils.getInstance().getBoolean("background_play");
        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            if (isTiktokBackgroundPlay) {
                ivBackgroundPlay.setImageResource(R.mipmap.selecthtbf);
                tvBackgroundPlay.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivBackgroundPlay.setImageResource(R.mipmap.unhtbf);
                tvBackgroundPlay.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {
            if (isTiktokBackgroundPlay) {
                ivBackgroundPlay.setImageResource(R.mipmap.ic_video_set_background_play_pressed);
                tvBackgroundPlay.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivBackgroundPlay.setImageResource(R.mipmap.ic_video_set_background_play);
                tvBackgroundPlay.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        dialog.findViewById(R.id.ll_video_details_dialog_more_backgroundPlay).setOnClickListener(v -> {
            dialog.dismiss();

            playToggleListener.onBackgroundPlayClick(ivBackgroundPlay, tvBackgroundPlay);
        });
        ImageView ivSkipHead = (ImageView) dialog.findViewById(R.id.iv_video_details_dialog_more_skipHead);
        TextView tvSkipHead = (TextView) dialog.findViewById(R.id.tv_video_details_dialog_more_skipHead);
        // The skip-intro highlight comes from the jump_header_end preference, which reads as false
        // when unset.
        boolean isJumpHeader = SPUtils.getInstance().getBoolean("jump_header_end", false);
        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            if (isJumpHeader) {
                ivSkipHead.setImageResource(R.mipmap.selecttgpt);
                tvSkipHead.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivSkipHead.setImageResource(R.mipmap.untgpt);
                tvSkipHead.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {
            if (isJumpHeader) {
                ivSkipHead.setImageResource(R.mipmap.ic_video_set_skip_head_pressed);
                tvSkipHead.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivSkipHead.setImageResource(R.mipmap.ic_video_set_skip_head);
                tvSkipHead.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        dialog.findViewById(R.id.ll_video_details_dialog_more_skipHead).setOnClickListener(v -> {
            dialog.dismiss();

            playToggleListener.onSkipHeadClick(ivSkipHead, tvSkipHead);
        });
        // The cancel row only dismisses; nothing is reported.
        dialog.findViewById(R.id.rl_video_details_dialog_more_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Callbacks for the four toggles of showVideoMoreDialog; each receives that row's icon and
     * label views.
     */
    public interface PlaySettingsListener {
        void onSpeedClick(ImageView ivSpeed, TextView tvSpeed);

        void onLoopClick(ImageView ivLoop, TextView tvLoop);

        void onBackgroundPlayClick(ImageView ivBackground, TextView tvBackground);

        void onSkipHeadClick(ImageView ivSkip, TextView tvSkip);
    }

    /**
     * 视频详情页分享
     *
     * @param context
     * @param isCheck            loop循环播放选中状态
     * @param dataSelectBean
     * @param shareSource        分享来源
     * @param playToggleListener
     */
    public void showVideoDetailsDialog(Context context, boolean isCheck, CurrentMediasBean dataSelectBean, String shareSource, PlayToggleListener playToggleListener) {
        // Share sheet with only loop and background-play toggles. A null bean shows a toast and
        // returns; otherwise the media share fields are refilled before the layout is inflated.
        if (dataSelectBean == null) {
            ToastUtils.showShort("视频初始化未完成");
            return;
        }
        ShareHelper shareHelper = new ShareHelper(context);
        fillMediaShareInfo(dataSelectBean);
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }

        View inflate = View.inflate(context, R.layout.dialog_video_details_share, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();


        List<ShareChannelBean> shareChannels = new ArrayList<>();
        boolean isWeChatInstalled = com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm");
        if (isWeChatInstalled) {
            if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
                shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_wx, "微信好友"));
                shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_wx_space, "朋友圈"));
            } else {
                shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_wx, "微信好友"));
                shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_wx_space, "朋友圈"));
            }
        }

        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_weibo, "新浪微博"));
            shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_link, "复制链接"));
        } else {
            shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_weibo, "新浪微博"));
            shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_link, "复制链接"));
        }

        RecyclerView recyclerView = dialog.findViewById(R.id.rv_video_details_dialog_share);
        MyLinearLayout mylin = ((MyLinearLayout) dialog.findViewById(R.id.lin));
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_video_details_dialog_share_cancel);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        View vCancel = dialog.findViewById(R.id.v_cancel);
        View vLine = dialog.findViewById(R.id.v_line);
        applyShareTheme(context, mylin, rlCancel, tvCancel, vCancel, vLine);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This sheet dispatches by channel label, as the settings sheet does, and passes
        // dataSelectBean to shareToPlatform with the 剧集详情页 source label.
        ShareChannelAdapter2 shareChannelAdapter2 = new ShareChannelAdapter2(shareChannels);
        recyclerView.setAdapter(shareChannelAdapter2);
        shareChannelAdapter2.setListener(new ShareChannelAdapter2.OnShareClickListener() {
            @Override
            public void onShareClick(int position) {
                if ("微信好友".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 1, dataSelectBean, shareSource, "剧集详情页");
                } else if ("朋友圈".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 2, dataSelectBean, shareSource, "剧集详情页");
                } else if ("新浪微博".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 3, dataSelectBean, shareSource, "剧集详情页");
                } else if ("复制链接".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 4, dataSelectBean, shareSource, "剧集详情页");
                } else {
                    ToastUtils.showShort("开发中...");
                }
                dialog.dismiss();
            }
        });

        // The loop highlight reflects the isCheck argument. This sheet has no speed or skip-intro
        // rows.
        ImageView ivLoop = dialog.findViewById(R.id.iv_video_details_dialog_share_loopPlay);
        TextView tvLoop = dialog.findViewById(R.id.tv_video_details_dialog_share_loopPlay);
        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            if (isCheck) {
                ivLoop.setImageResource(R.mipmap.selectxhbf);
                tvLoop.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivLoop.setImageResource(R.mipmap.unxhbf);
                tvLoop.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {
            if (isCheck) {
                ivLoop.setImageResource(R.mipmap.ic_video_set_loop_play_pressed);
                tvLoop.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivLoop.setImageResource(R.mipmap.ic_video_set_loop_play);
                tvLoop.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        // Toggles dismiss first and then pass the row's views to the listener.
        dialog.findViewById(R.id.ll_video_details_dialog_share_loopPlay).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            playToggleListener.onLoopClick(ivLoop, tvLoop);
        });
        ImageView ivBackground = dialog.findViewById(R.id.iv_video_details_dialog_share_backgroundPlay);
        TextView tvBackground = dialog.findViewById(R.id.tv_video_details_dialog_share_backgroundPlay);
        // Reads background_play without an explicit default, the same key showVideoMoreDialog
        // reads.
        boolean isBackgroundPlay = SPUtils.getInstance().getBoolean("background_play");
        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            if (isBackgroundPlay) {
                ivBackground.setImageResource(R.mipmap.selecthtbf);
                tvBackground.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivBackground.setImageResource(R.mipmap.unhtbf);
                tvBackground.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {
            if (isBackgroundPlay) {
                ivBackground.setImageResource(R.mipmap.ic_video_set_background_play_pressed);
                tvBackground.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivBackground.setImageResource(R.mipmap.ic_video_set_background_play);
                tvBackground.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        dialog.findViewById(R.id.ll_video_details_dialog_share_backgroundPlay).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            playToggleListener.onBackgroundPlayClick(ivBackground, tvBackground);
        });
        dialog.findViewById(R.id.rl_video_details_dialog_share_cancel).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
        });

    }

    /**
     * Callbacks shared by showVideoDetailsDialog and showSpotShareDialog for their two toggles.
     */
    public interface PlayToggleListener {
        void onLoopClick(ImageView ivLoop, TextView tvLoop);

        void onBackgroundPlayClick(ImageView ivBackground, TextView tvBackground);
    }


    /**
     * 清晰度选择
     *
     * @param context
     */
    public void showQualitySpeedDialog(Context context, List<CurrentMediasBean.QualitysBean> qualities, QualitySelectListener qualitySelectListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        // Inflates the same layout as showSpeedDialog and reuses its view ids.
        View inflate = View.inflate(context, R.layout.dialog_video_details_speed, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_video_details_dialog_speed);
        // The list is sized to one dp_50 row per quality: 3 qualities with dp_50 at 150 px give
        // 450 px. A null or empty list keeps the height from the layout.
        if (qualities != null && qualities.size() > 0) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp_50)
                    * qualities.size();
            recyclerView.setLayoutParams(layoutParams);
        }

        MyLinearLayout mylin = ((MyLinearLayout) dialog.findViewById(R.id.lin));
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_video_details_dialog_speed_cancel);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        View vCancel = dialog.findViewById(R.id.v_cancel);
        applyDialogTheme(context, mylin, rlCancel, tvCancel, vCancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        QualityAdapter2 qualityAdapter2 = new QualityAdapter2(qualities);
        // A choice dismisses first, then forwards the position and the item unchanged.
        qualityAdapter2.setListener(new QualityAdapter2.OnQualitySelectedListener() {
            @Override
            public void onQualitySelected(int position, CurrentMediasBean.QualitysBean qualitysBean) {
                dialog.dismiss();
                qualitySelectListener.onQualitySelected(position, qualitysBean);
            }
        });
        recyclerView.setAdapter(qualityAdapter2);
        dialog.findViewById(R.id.rl_video_details_dialog_speed_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Reports the chosen quality row and its position.
     */
    public interface QualitySelectListener {

        void onQualitySelected(int position, CurrentMediasBean.QualitysBean qualitysBean);
    }

    /**
     * 开通VIP、购买等确认回调
     */
    public interface OpenVipListener {
        /**
         * Shared by showSliceDialog and showOpenVipDialog, and called only from the confirm button
         * after dismissing.
         */
        void onConfirm();
    }

    /**
     * @param context
     * @param isFull  是否购买片包
     */
    public void showSliceDialog(Context context, boolean isFull, String price, OpenVipListener openVipListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_slice, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        TextView tvContent = dialog.findViewById(R.id.title_content);
        // Price 30 with isFull true reads 您将花费30币购买片包, and with isFull false 您将花费30币购买本片. The
        // price is concatenated as given, so a null price shows as the text null.
        tvContent.setText("您将花费" + price + (isFull ? "币购买片包" : "币购买本片"));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
        });
        // Confirm dismisses before calling the optional listener; cancel only dismisses.
        dialog.findViewById(R.id.tv_ok).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            if (openVipListener != null) {
                openVipListener.onConfirm();
            }
        });
    }

    /**
     * Same confirm flow as showSliceDialog, with caller-supplied text placed in title_content.
     */
    public void showOpenVipDialog(Context context, String content, OpenVipListener openVipListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_openvip, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        TextView tvContent = dialog.findViewById(R.id.title_content);
        tvContent.setText(content);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            if (openVipListener != null) {
                openVipListener.onConfirm();
            }
        });
    }

    /**
     * 沉浸式播放页的分享
     *
     * @param context
     * @param isCheck       loop循环播放选中状态
     * @param dataBean      视频信息
     * @param shareSource   分享来源
     * @param toggleListEner
     */
    public void showSpotShareDialog(Context context, boolean isCheck, SpotBean dataBean, String shareSource, PlayToggleListener toggleListEner) {
        // Share sheet for the immersive page. It refills the share fields from the spot bean and
        // routes every channel through shareSpot instead of shareToPlatform; a null bean shows a
        // toast and returns.
        if (dataBean == null) {
            ToastUtils.showShort("视频初始化未完成");
            return;
        }

        ShareHelper shareHelper = new ShareHelper(context);
        fillSpotShareInfo(dataBean);

        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_video_details_share, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        List<ShareChannelBean> shareChannels = new ArrayList<>();
        boolean isWeChatInstalled = com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm");
        if (isWeChatInstalled) {
            if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
                shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_wx, "微信好友"));
                shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_wx_space, "朋友圈"));
            } else {
                shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_wx, "微信好友"));
                shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_wx_space, "朋友圈"));
            }
        }

        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_weibo, "新浪微博"));
            shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_link, "复制链接"));
        } else {
            shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_weibo, "新浪微博"));
            shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_link, "复制链接"));
        }

        RecyclerView recyclerView = dialog.findViewById(R.id.rv_video_details_dialog_share);
        MyLinearLayout mylin = ((MyLinearLayout) dialog.findViewById(R.id.lin));
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_video_details_dialog_share_cancel);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        View vCancel = dialog.findViewById(R.id.v_cancel);
        View vLine = dialog.findViewById(R.id.v_line);
        applyShareTheme(context, mylin, rlCancel, tvCancel, vCancel, vLine);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ShareChannelAdapter2 shareChannelAdapter2 = new ShareChannelAdapter2(shareChannels);
        recyclerView.setAdapter(shareChannelAdapter2);
        shareChannelAdapter2.setListener(new ShareChannelAdapter2.OnShareClickListener() {
            @Override
            public void onShareClick(int position) {
                if ("微信好友".equals(shareChannels.get(position).getName())) {
                    // The source label passed here is the same 剧集详情页 string the episode sheets
                    // use.
                    shareHelper.shareSpot(shareTitle, shareUrl, shareDesc, shareImage, 1, dataBean, shareSource, "剧集详情页");
                } else if ("朋友圈".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareSpot(shareTitle, shareUrl, shareDesc, shareImage, 2, dataBean, shareSource, "剧集详情页");
                } else if ("新浪微博".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareSpot(shareTitle, shareUrl, shareDesc, shareImage, 3, dataBean, shareSource, "剧集详情页");
                } else if ("复制链接".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareSpot(shareTitle, shareUrl, shareDesc, shareImage, 4, dataBean, shareSource, "剧集详情页");
                } else {
                    ToastUtils.showShort("开发中...");
                }
                dialog.dismiss();
            }
        });

        ImageView ivLoop = dialog.findViewById(R.id.iv_video_details_dialog_share_loopPlay);
        TextView tvLoop = dialog.findViewById(R.id.tv_video_details_dialog_share_loopPlay);
        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            if (isCheck) {
                ivLoop.setImageResource(R.mipmap.selectxhbf);
                tvLoop.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivLoop.setImageResource(R.mipmap.unxhbf);
                tvLoop.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {
            if (isCheck) {
                ivLoop.setImageResource(R.mipmap.ic_video_set_loop_play_pressed);
                tvLoop.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivLoop.setImageResource(R.mipmap.ic_video_set_loop_play);
                tvLoop.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        dialog.findViewById(R.id.ll_video_details_dialog_share_loopPlay).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            toggleListEner.onLoopClick(ivLoop, tvLoop);
        });
        ImageView ivBackground = dialog.findViewById(R.id.iv_video_details_dialog_share_backgroundPlay);
        TextView tvBackground = dialog.findViewById(R.id.tv_video_details_dialog_share_backgroundPlay);
        boolean isTiktokBackgroundPlay = SPUtils.getInstance().getBoolean("tiktok_background_play", false);
        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            if (isTiktokBackgroundPlay) {
                ivBackground.setImageResource(R.mipmap.selecthtbf);
                tvBackground.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivBackground.setImageResource(R.mipmap.unhtbf);
                tvBackground.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {
            if (isTiktokBackgroundPlay) {
                ivBackground.setImageResource(R.mipmap.ic_video_set_background_play_pressed);
                tvBackground.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                ivBackground.setImageResource(R.mipmap.ic_video_set_background_play);
                tvBackground.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        dialog.findViewById(R.id.ll_video_details_dialog_share_backgroundPlay).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            toggleListEner.onBackgroundPlayClick(ivBackground, tvBackground);
        });

        dialog.findViewById(R.id.rl_video_details_dialog_share_cancel).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
        });

    }

    /**
     * Camera or album choice reported by showHeadSelectDialog.
     */
    public interface HeadSelectListener {
        void onPhotoSelected();

        void onCameraSelected();
    }

    /**
     * 头像选择 相机取照片 还是相册取照片
     *
     * @param context
     * @param headSelectListener
     */
    public void showHeadSelectDialog(Context context, HeadSelectListener headSelectListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_head_select, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        MyLinearLayout mylin = ((MyLinearLayout) dialog.findViewById(R.id.lin));
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_cancel);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        View vCancel = dialog.findViewById(R.id.v_cancel);
        applyDialogTheme(context, mylin, rlCancel, tvCancel, vCancel);
        rlCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Both choices dismiss before the optional listener is called.
        dialog.findViewById(R.id.tv_camera).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            if (headSelectListener != null) {
                headSelectListener.onCameraSelected();
            }

        });
        dialog.findViewById(R.id.tv_photo).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            if (headSelectListener != null) {
                headSelectListener.onPhotoSelected();
            }
        });
        dialog.findViewById(R.id.rl_video_details_dialog_speed_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    public interface DeleteAccountListener {
        void onConfirm();
    }

    /**
     * 注销账号
     *
     * @param context
     * @param deleteAccountListener
     */
    public void showDeleteAccountDialog(Context context, DeleteAccountListener deleteAccountListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_logout_bottom, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        // Deletion verification screen: shows the phone number, binds codeEdit and codeButton to
        // this layout, and wires the close, send-code and confirm actions.
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        TextView tvPhone = dialog.findViewById(R.id.tv_phone);
        codeEdit = dialog.findViewById(R.id.et_code);
        codeButton = dialog.findViewById(R.id.tv_get_code);
        MyTextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        // The shown number goes through DensityUtils.formatPhone, while both requests send the
        // unformatted getPhone() value.
        String phone = DensityUtils.formatPhone(SleafApplication.getInstance().getPhone());
        tvPhone.setText(phone);
        // Closing hides the keyboard while the dialog window still exists, then removes pending
        // handler messages so the countdown stops updating the hidden button.
        ivClose.setOnClickListener((View.OnClickListener) view -> {
            KeyboardUtils.hideSoftInput(dialog.getWindow());
            dialog.dismiss();
            handler.removeCallbacksAndMessages(null);
        });
        // Confirm goes to verifyDeleteCode, which checks the typed code with the server.
        tvConfirm.setOnClickListener((View.OnClickListener) view -> {
            verifyDeleteCode(context);
        });
        // The send button goes to requestDeleteCode, which disables the button until the request
        // fails or the countdown ends.
        codeButton.setOnClickListener((View.OnClickListener) view -> {
            requestDeleteCode();
        });

    }

    /**
     * Checks the typed code with the server; an empty field shows a toast and sends nothing. On
     * success it hides the keyboard, dismisses, stops the countdown and reuses the shared dialog
     * for showLogoutDialog, so the reason screen replaces the code screen. A failure only shows
     * the server message and leaves the dialog open.
     */
    private void verifyDeleteCode(Context context) {
        String code = codeEdit.getText().toString();
        if (code.isEmpty()) {
            ToastUtils2.showToast("请输入验证码");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phone", SleafApplication.getInstance().getPhone());
        // The country code is fixed at 86 in both the send and the check requests.
        params.put("phoneCode", "86");
        params.put("code", code);
        ApiClient.postJson(true, "https://api.example/cms/api/u/checkDeleteUserCode", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils2.showToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                // Nothing happens if the field was set to null before the response arrived.
                if (dialog != null) {
                    KeyboardUtils.hideSoftInput(dialog.getWindow());
                    dialog.dismiss();
                    handler.removeCallbacksAndMessages(null);
                    showLogoutDialog(context);

                }
            }
        });
    }

    /**
     * Disables the button before the request so that further taps start no more sends while it is
     * pending. A failure re-enables it; a success starts the 60-second countdown, which re-enables
     * it at zero.
     */
    private void requestDeleteCode() {
        codeButton.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", SleafApplication.getInstance().getPhone());
        params.put("phoneCode", "86");
        ApiClient.postJson(true, "https://api.example/cms/api/u/getDeleteUserCode", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                codeButton.setEnabled(true);
                ToastUtils2.showToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                // The countdown starts only after the server accepts the send. time is set before
                // the first message, so the handler shows 60 straight away.
                ToastUtils2.showToast("验证码已发送");
                time = 60;
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Called by the live share sheet's poster channel after the sheet is dismissed.
     */
    public interface PosterSaveListener {
        void onPosterGenerate();
    }

    /**
     * 直播分享
     */
    public void showLiveShareDialog(Context context, LiveShareBean liveShareBean, YgshareBean ygshareBean, boolean isShowHb, DialogManager.PosterSaveListener posterSaveListener) {
        ShareHelper shareHelper = new ShareHelper(context);
        if (liveShareBean == null) {
            ToastUtils.showShort("视频初始化未完成");
            return;
        }
        // Unlike the media helpers, each empty live share value becomes an empty string rather
        // than a space.
        this.shareTitle = TextUtils.isEmpty(liveShareBean.getShareName()) ? "" : liveShareBean.getShareName();
        this.shareUrl = TextUtils.isEmpty(liveShareBean.getShareAddress()) ? "" : liveShareBean.getShareAddress();
        this.shareDesc = TextUtils.isEmpty(liveShareBean.getShareIntro()) ? "" : liveShareBean.getShareIntro();
        this.shareImage = TextUtils.isEmpty(liveShareBean.getShareImage()) ? "" : liveShareBean.getShareImage();
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_live_share, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Channels are ordered as the WeChat pair (only when installed), then poster, then copy
        // link, in a four-column grid. With WeChat present all four fill one row; without it only
        // two cells are used.
        List<ShareChannelBean> shareChannelBeans = new ArrayList<>();
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm")) {
            shareChannelBeans.add(new ShareChannelBean(R.mipmap.icon_weixin_share, "微信好友"));
            shareChannelBeans.add(new ShareChannelBean(R.mipmap.icon_pengyouquan, "朋友圈"));
        }

        shareChannelBeans.add(new ShareChannelBean(R.mipmap.icon_share_pic, "生成海报"));
        shareChannelBeans.add(new ShareChannelBean(R.mipmap.icon_lianjie, "复制链接"));

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_share);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        ShareChannelAdapter2 shareChannelAdapter = new ShareChannelAdapter2(shareChannelBeans);
        recyclerView.setAdapter(shareChannelAdapter);
        shareChannelAdapter.setListener(new ShareChannelAdapter2.OnShareClickListener() {
            @Override
            public void onShareClick(int position) {
                // Labels choose the action. shareYgBean receives the yg bean and isShowHb along
                // with the shared payload.
                if ("微信好友".equals(shareChannelBeans.get(position).getName())) {
                    shareHelper.shareYgBean(shareTitle, shareUrl, shareDesc, shareImage, 1, ygshareBean, isShowHb);
                } else if ("朋友圈".equals(shareChannelBeans.get(position).getName())) {
                    shareHelper.shareYgBean(shareTitle, shareUrl, shareDesc, shareImage, 2, ygshareBean, isShowHb);
                } else if ("新浪微博".equals(shareChannelBeans.get(position).getName())) {
                    shareHelper.shareYgBean(shareTitle, shareUrl, shareDesc, shareImage, 3, ygshareBean, isShowHb);
                } else if ("生成海报".equals(shareChannelBeans.get(position).getName())) {
                    dialog.dismiss();
                    posterSaveListener.onPosterGenerate();
                } else if ("复制链接".equals(shareChannelBeans.get(position).getName())) {
                    shareHelper.shareYgBean(shareTitle, shareUrl, shareDesc, shareImage, 4, ygshareBean, isShowHb);
                    dialog.dismiss();
                } else {
                    ToastUtils.showShort("开发中...");
                }
                // Every label except the poster one dismisses here, including the branch that
                // shows the fallback toast.
                if (!"生成海报".equals(shareChannelBeans.get(position).getName())) {
                    dialog.dismiss();
                }
            }
        });


        (dialog.findViewById(R.id.rl_cancel)).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
        });
    }

    /**
     * Full-screen poster for a live event. It fills the share fields as showLiveShareDialog does,
     * then draws the cover, the title, the formatted start time, an optional two-color background
     * and a QR code of shareUrl, and offers save, WeChat image shares and a Weibo link share. time
     * must be a decimal string, since Long.parseLong throws NumberFormatException on anything
     * else, including null.
     */
    public void showLivePosterDialog(Context context, LiveShareBean liveShareBean, String time, YgshareBean ygshareBean, boolean isShowHb) {
        ShareHelper shareHelper = new ShareHelper(context);
        if (liveShareBean == null) {
            ToastUtils.showShort("视频初始化未完成");
            return;
        }
        this.shareTitle = TextUtils.isEmpty(liveShareBean.getShareName()) ? "" : liveShareBean.getShareName();
        this.shareUrl = TextUtils.isEmpty(liveShareBean.getShareAddress()) ? "" : liveShareBean.getShareAddress();
        this.shareDesc = TextUtils.isEmpty(liveShareBean.getShareIntro()) ? "" : liveShareBean.getShareIntro();
        this.shareImage = TextUtils.isEmpty(liveShareBean.getShareImage()) ? "" : liveShareBean.getShareImage();
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_live_shareposter, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        RelativeLayout rlPoster = (RelativeLayout) dialog.findViewById(R.id.rl);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvTime = (TextView) dialog.findViewById(R.id.tv_time);
        LinearLayout lSave = dialog.findViewById(R.id.lin_save);
        LinearLayout lWx = dialog.findViewById(R.id.lin_wx);
        LinearLayout lWxSpace = dialog.findViewById(R.id.lin_wx_space);
        LinearLayout lWeibo = dialog.findViewById(R.id.lin_weibo);
        ImageView ivImg = (ImageView) dialog.findViewById(R.id.iv_img);
        ImageView ivCode = (ImageView) dialog.findViewById(R.id.iv_code);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        // The poster picture uses the share cover, which differs from the shareImage used in link
        // shares.
        ImageLoader.loadImageWithDefault(context, ivImg, liveShareBean.getShareCover());
        tvTitle.setText(shareTitle);
        String postTime = TimeUtils.formatDateTime(Long.parseLong(time));
        tvTime.setText(TextUtils.isEmpty(postTime)?"":postTime);
        // Both colors must be present for the gradient, which runs from color1 at the top to
        // color2 at the bottom. Color.parseColor throws IllegalArgumentException on an unknown
        // color string, and the catch turns that into the default poster background.
        try {
            if (!TextUtils.isEmpty(liveShareBean.getShareColor1())
                    && !TextUtils.isEmpty(liveShareBean.getShareColor2())) {
                int[] colors = new int[]{
                        Color.parseColor(liveShareBean.getShareColor1()),
                        Color.parseColor(liveShareBean.getShareColor2())
                };
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                rlPoster.setBackground(gd);
            } else {
                rlPoster.setBackgroundResource(R.drawable.liveshapposter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            rlPoster.setBackgroundResource(R.drawable.liveshapposter);
        }

        // The QR code encodes shareUrl, which is empty when the bean had no address. A null bitmap
        // leaves the layout's image in place.
        Bitmap QRCodeBitmap = BitmapHelper.createQRCode(shareUrl);
        if (QRCodeBitmap != null) {
            ivCode.setImageBitmap(QRCodeBitmap);
        }
        // Saving renders rlPoster, as it currently appears, into a bitmap. Only a successful album
        // save reports platform 6, shows a toast and dismisses; either failure shows a toast and
        // leaves the dialog open for another try.
        lSave.setOnClickListener(v -> {
            Bitmap bitmap = BitmapHelper.createViewBitmap(rlPoster);
            if (bitmap != null) {
                if (BitmapHelper.saveToAlbum(context, bitmap, "img")) {
                    shareHelper.shareYgBean(shareTitle, shareUrl, shareDesc, shareImage, 6, ygshareBean, isShowHb);
                    ToastUtils2.showToast("保存成功");
                    dialog.dismiss();
                } else {
                    ToastUtils2.showToast("保存失败");
                }
            } else {
                ToastUtils2.showToast("保存失败");
            }
        });
        // Image shares send the rendered poster with codes 1 and 2. The dialog dismisses even when
        // rendering returned null, and then nothing is shared.
        lWx.setOnClickListener(view -> {
            Bitmap bitmap = BitmapHelper.createViewBitmap(rlPoster);
            if (bitmap != null) {
                shareHelper.shareBitmap(bitmap, 1, ygshareBean, isShowHb);
            }
            dialog.dismiss();
        });
        lWxSpace.setOnClickListener(view -> {
            Bitmap bitmap = BitmapHelper.createViewBitmap(rlPoster);
            if (bitmap != null) {
                shareHelper.shareBitmap(bitmap, 2, ygshareBean, isShowHb);
            }
            dialog.dismiss();
        });
        // Weibo shares the link payload, not the poster image.
        lWeibo.setOnClickListener(view -> {
            shareHelper.shareYgBean(shareTitle, shareUrl, shareDesc, shareImage, 3, ygshareBean, isShowHb);
            dialog.dismiss();
        });
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Share sheet for an account page. A null bean shows a toast and returns; otherwise
     * fillIpShareInfo builds the link from ipId, and each channel goes through shareIpTop with the
     * Ip详情页 source label.
     */
    public void showIpShareDialog(Context context, IpTopBean dataBean, String ipId, String shareSource) {
        if (dataBean == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        ShareHelper shareHelper = new ShareHelper(context);
        fillIpShareInfo(dataBean, ipId);

        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_ip_details_share, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        List<ShareChannelBean> shareChannels = new ArrayList<>();
        boolean isWeChatInstalled = com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm");
        if (isWeChatInstalled) {
            if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
                shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_wx, "微信好友"));
                shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_wx_space, "朋友圈"));
            } else {
                shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_wx, "微信好友"));
                shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_wx_space, "朋友圈"));
            }
        }

        if (AppConfig.isTypeFour() || AppConfig.isTypeTwo()) {
            shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_weibo, "新浪微博"));
            shareChannels.add(new ShareChannelBean(R.mipmap.eldicon_share_link, "复制链接"));
        } else {
            shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_weibo, "新浪微博"));
            shareChannels.add(new ShareChannelBean(R.mipmap.icon_share_link, "复制链接"));
        }

        MyLinearLayout mylin = ((MyLinearLayout) dialog.findViewById(R.id.lin));
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_video_details_dialog_share_cancel);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        View vCancel = dialog.findViewById(R.id.v_cancel);
        View vLine = dialog.findViewById(R.id.v_line);
        applyShareTheme(context, mylin, rlCancel, tvCancel, vCancel, vLine);

        RecyclerView recyclerView = dialog.findViewById(R.id.rv_video_details_dialog_share);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ShareChannelAdapter2 shareChannelAdapter = new ShareChannelAdapter2(shareChannels);
        recyclerView.setAdapter(shareChannelAdapter);
        shareChannelAdapter.setListener(new ShareChannelAdapter2.OnShareClickListener() {
            @Override
            public void onShareClick(int position) {
                if ("微信好友".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareIpTop(shareTitle, shareUrl, shareDesc, shareImage, 1, dataBean, shareSource, "Ip详情页");
                } else if ("朋友圈".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareIpTop(shareTitle, shareUrl, shareDesc, shareImage, 2, dataBean, shareSource, "Ip详情页");
                } else if ("新浪微博".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareIpTop(shareTitle, shareUrl, shareDesc, shareImage, 3, dataBean, shareSource, "Ip详情页");
                } else if ("复制链接".equals(shareChannels.get(position).getName())) {
                    shareHelper.shareIpTop(shareTitle, shareUrl, shareDesc, shareImage, 4, dataBean, shareSource, "Ip详情页");
                } else {
                    ToastUtils.showShort("开发中...");
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rl_video_details_dialog_share_cancel).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
        });
    }

    /**
     * Three-step overlay guide that shows one step at a time. Tapping a step's outer layout or its
     * inner box moves to the next step, and the third step stores ISVIDEODETAILSDIALOG as true,
     * dismisses and calls the listener. The dialog is not cancelable, so the back button cannot
     * skip the guide.
     */
    public void showNewVideoGuideDialog(Context context, int one, int two, int three, int four, ConfirmClickListener confirmClickListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.newvideodetailsdialog, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        // These views are looked up on the inflated view rather than on the dialog; both find them
        // once setContentView has run.
        LinearLayout linOne = inflate.findViewById(R.id.lin_one);
        LinearLayout linOneinside = inflate.findViewById(R.id.lin_oneinside);
        LinearLayout linTwo = inflate.findViewById(R.id.lin_two);
        LinearLayout linTwoinside = inflate.findViewById(R.id.lin_twoinside);
        LinearLayout linThree = inflate.findViewById(R.id.lin_three);
        LinearLayout linThreeinside = inflate.findViewById(R.id.lin_threeinside);
        // A non-positive offset keeps the layout's margin. Each offset is reduced by BarUtils.getStatusBarHeight(), and
        // step two also subtracts dp_138. E.g. two = 900, BarUtils.getStatusBarHeight() = 60 and dp_138 = 414 px give a
        // top margin of 426.
        if (one > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linOneinside.getLayoutParams();
            int inte = one - BarUtils.getStatusBarHeight();
            linearParams.topMargin = inte;
            linOneinside.setLayoutParams(linearParams);
        }
        if (two > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linTwoinside.getLayoutParams();
            int inte = two - BarUtils.getStatusBarHeight() - context.getResources().getDimensionPixelSize(R.dimen.dp_138);

            linearParams.topMargin = inte;
            linTwoinside.setLayoutParams(linearParams);
        }
        // Step three uses the same status-bar adjustment as step one: three = 700 with a 60 px
        // status bar gives a top margin of 640.
        if (three > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linThreeinside.getLayoutParams();
            int inte = three - BarUtils.getStatusBarHeight();

            linearParams.topMargin = inte;
            linThreeinside.setLayoutParams(linearParams);
        }
        // The guide starts at step one on every call, whatever step an earlier showing reached.
        linOne.setVisibility(View.VISIBLE);
        linTwo.setVisibility(View.GONE);
        linThree.setVisibility(View.GONE);
        linOne.setOnClickListener((View.OnClickListener) view -> {
            linOne.setVisibility(View.GONE);
            linTwo.setVisibility(View.VISIBLE);
            linThree.setVisibility(View.GONE);
        });
        linOneinside.setOnClickListener((View.OnClickListener) view -> {
            linOne.setVisibility(View.GONE);
            linTwo.setVisibility(View.VISIBLE);
            linThree.setVisibility(View.GONE);
        });
        linTwo.setOnClickListener((View.OnClickListener) view -> {
            linOne.setVisibility(View.GONE);
            linTwo.setVisibility(View.GONE);
            linThree.setVisibility(View.VISIBLE);
        });
        linTwoinside.setOnClickListener((View.OnClickListener) view -> {
            linOne.setVisibility(View.GONE);
            linTwo.setVisibility(View.GONE);
            linThree.setVisibility(View.VISIBLE);
        });
        linThree.setOnClickListener((View.OnClickListener) view -> {
            // The flag is stored before the dismiss and the callback, so the caller can already
            // read it inside onClick.
            AppConfig.preferences.put("ISVIDEODETAILSDIALOG", true);
            dialog.dismiss();
            confirmClickListener.onClick();
        });
        linThreeinside.setOnClickListener((View.OnClickListener) view -> {
            AppConfig.preferences.put("ISVIDEODETAILSDIALOG", true);
            dialog.dismiss();
            confirmClickListener.onClick();
        });

    }

    /**
     * Reports the agreement tick state when the receive button is tapped.
     */
    public interface VipAgreementListener {
        void onAgreementConfirm(boolean isAgree);
    }

    /**
     * Callbacks for the two options of showAgreementDialog and for its cancel paths.
     */
    public interface AgreementListener {
        void onOptionOne();

        void onOptionTwo();

        void onCancel3();
    }


    /**
     * VIP card claim. It loads the card template image with Glide, shows the card prefix and
     * number, opens the service page from the agreement row and reports the tick when receive is
     * tapped. The dialog is not cancelable, so only the close icon dismisses it.
     */
    public void showVipCardDialog(Context context, CardVipModel videoscardlistsBean, VipAgreementListener vipAgreementListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.vipdiloglayout, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        ImageView img = inflate.findViewById(R.id.img);
        TextView textView = inflate.findViewById(R.id.tv_receive);
        ImageView imageView = inflate.findViewById(R.id.iv_close);
        MyCheckBox box = inflate.findViewById(R.id.rad_btn);
        LinearLayout lin = inflate.findViewById(R.id.lin_agreement);
        TextView tvCardNo = inflate.findViewById(R.id.tv_cardno);

        Glide.with(context).load(videoscardlistsBean.getCardTemplate()).into(img);
        // Prefix and number are joined directly: prefix VC and number 0012 give VC0012.
        String cardNo = videoscardlistsBean.getCardNoPrefix() + videoscardlistsBean.getCardNo();

        tvCardNo.setText(TextUtils.isEmpty(cardNo)?"":cardNo);
        // The agreement row opens the VIP service page in WebActivity and leaves this dialog open
        // underneath.
        lin.setOnClickListener(view -> {
            WebActivity.start(context, "https://www.example/policy/vipService.html", "隐私协议");
        });
        // The field is reset before the box listener is attached, so it starts unticked on each
        // opening, matching the freshly inflated box.
        isCheckedTwo = false;
        box.setOnCheckedChangeListener((compoundButton, ischcked) -> {
            isCheckedTwo = ischcked;
        });
        // The receive button does not dismiss. The listener gets the last value seen by the box
        // listener, and isCheckedTwo is reset to unticked when the dialog opens.
        textView.setOnClickListener((View.OnClickListener) view -> {
            vipAgreementListener.onAgreementConfirm(isCheckedTwo);
        });
        imageView.setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
        });
    }

    /**
     * Tick state of the VIP card agreement box; reset by each showVipCardDialog.
     */
    public boolean isCheckedTwo = false;

    /**
     * 提示
     *
     * @param context
     */
    public void showAgreementDialog(Context context, AgreementListener agreementListener) {
        // Two-option sheet with a cancel row: tv_lz calls onOptionTwo, tv_wj calls onOptionOne,
        // and both dismiss first.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.webdialog, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        MyLinearLayout mylin = ((MyLinearLayout) dialog.findViewById(R.id.lin));
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_cancel);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        View vCancel = dialog.findViewById(R.id.v_cancel);
        TextView tvOptionOne = (TextView) dialog.findViewById(R.id.tv_lz);
        TextView tvOptionTwo = (TextView) dialog.findViewById(R.id.tv_wj);
        applyDialogTheme(context, mylin, rlCancel, tvCancel, vCancel);
        // The cancel row uses dismiss, which does not fire the cancel listener, so onCancel3 runs
        // once, from here.
        rlCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (agreementListener != null) {
                agreementListener.onCancel3();
            }
        });
        tvOptionOne.setOnClickListener(v -> {
            dialog.dismiss();
            if (agreementListener != null) {
                agreementListener.onOptionTwo();
            }
        });
        tvOptionTwo.setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            if (agreementListener != null) {
                agreementListener.onOptionOne();
            }
        });

        // Back presses and outside taps cancel the dialog and report onCancel3. This listener
        // stays on the shared Dialog after later calls replace the content, and a later
        // setContentView removes this layout from the window, so the parent check keeps it from
        // firing for those later dialogs.
        dialog.setOnCancelListener(dialog1 -> {
            if (agreementListener != null && inflate.getParent() != null) {
                agreementListener.onCancel3();
            }
        });
    }

    /**
     * Result of the pin confirmation in showTopTipDialog.
     */
    public interface TopConfirmListener {
        void onConfirm();

        void onCancel2();
    }

    /**
     * 置顶提示
     *
     * @param context
     * @param text
     */
    public void showTopTipDialog(Context context, String text, ChartTimeBean chartTimeBean, TopConfirmListener topConfirmListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_chart_confirm, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView titleContent = dialog.findViewById(R.id.title_content);
        // A price of 20 reads 您将花费20币置顶发言以下内容, with the text argument shown unchanged below it.
        // chartTimeBean must be non-null.
        tvTitle.setText("您将花费" + chartTimeBean.getPrice() + "币置顶发言以下内容");
        titleContent.setText(text);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            if (topConfirmListener != null) {
                topConfirmListener.onCancel2();
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            if (topConfirmListener != null) {
                topConfirmListener.onConfirm();
            }
        });

    }


    /**
     * One-time mode notice. It is not cancelable, and its confirm image dismisses the dialog and
     * then stores MODELSELECTISSHOW as true.
     */
    public void showModelSelectDialog(Context context) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.modelselectdialog, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        ImageView ivConfirm = inflate.findViewById(R.id.confirm);
        ivConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            AppConfig.preferences.put("MODELSELECTISSHOW", true);
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }


    /**
     * 注销原因确认
     *
     * @param context
     */
    public void showLogoutDialog(Context context) {
        // Reason picker for account deletion, reached from verifyDeleteCode on success.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        // Reset on each showing to the same text rad_one sets, so confirming without touching the
        // group sends that reason.
        reason = "有其他账号，不再使用这个账号了";
        View inflate = View.inflate(context, R.layout.dialog_logout_confiirm, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        RadioGroup radioGroup = dialog.findViewById(R.id.rad_group);
        TextView tv_qx = dialog.findViewById(R.id.tv_qx);
        TextView tv_qr = dialog.findViewById(R.id.tv_qr);

        radioGroup.setOnCheckedChangeListener((rg, checkedId) -> {
            // Reads the group's checked id rather than the checkedId argument. Any id outside the
            // four cases leaves reason unchanged.
            switch (rg.getCheckedRadioButtonId()) {
                case R.id.rad_one:
                    reason = "有其他账号，不再使用这个账号了";
                    break;
                case R.id.rad_two:
                    reason = "释放手机号绑定到其他账号";
                    break;
                case R.id.rad_three:
                    reason = "释放昵称给其他账号使用";
                    break;
                case R.id.rad_for:
                    reason = "其他";
                    break;
            }
        });
        // Cancel hides the keyboard and dismisses without deleting anything.
        tv_qx.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(dialog.getWindow());
            dialog.dismiss();
        });
        // Confirm does not dismiss; deleteAccount closes the dialog only on success.
        tv_qr.setOnClickListener(v -> {
            deleteAccount(context);
        });
    }

    /**
     * Deletion reason sent by deleteAccount, set by showLogoutDialog and its radio group.
     */
    public String reason;

    /**
     * Sends the chosen reason; a failure shows the message and keeps the dialog open. On success
     * it closes the dialog, removes the stored login and profile keys, calls YouzanSDK.userLogout
     * and ExposureReporter.onStop, finishes every activity and then launches EduActivity. The
     * launch comes last so the new start follows the cleanup.
     */
    private void deleteAccount(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        ApiClient.postJson(true, "https://api.example/cms/api/u/deleteUser", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                // Prefixing an empty string turns a null message into the text null instead of
                // passing null on.
                ToastUtils2.showToast("" + msg);
            }

            @Override
            public void onSuccess(String json) {
                if (dialog != null) {
                    KeyboardUtils.hideSoftInput(dialog.getWindow());
                    dialog.dismiss();
                }
                ToastUtils2.showToast("您已成功注销账号");
                AppConfig.preferences.remove("user_info");
                AppConfig.preferences.remove("user_login");
                AppConfig.preferences.remove("exit_mode");
                AppConfig.preferences.remove("exit_role");
                AppConfig.preferences.remove("kid_guide");
                AppConfig.preferences.remove("NICKNAME");
                AppConfig.preferences.remove("PPURL");
                YouzanSDK.userLogout(context);
                ExposureReporter.onStop(context);
                ActivityUtils.finishAllActivities();
                EduActivity.launchIfAllowed(context);
            }
        });
    }

    /**
     * Receives the payment channel code chosen in showLivePayDialog.
     */
    public interface PayChannelListener {
        void onPayChannelSelected(String payChannel);
    }

    //支付方式

    public String payChannel = "";

    /**
     * Payment-method sheet. It starts on the WeChat code each time, lets the two rows switch the
     * code and their check marks, and on confirm dismisses and passes the current code to the
     * listener. The outer rl dismisses, while ll_main has an empty click listener so taps on the
     * panel are consumed there and never reach rl. The MyvipBottomDialog style applies only if the
     * dialog field was null.
     */
    public void showLivePayDialog(Context context, String price, PayChannelListener payChannelListener) {


        // Reset on each call, so every opening starts on the WeChat channel whatever was chosen
        // before.
        payChannel = "WEI_XIN_EDU_ANDROID_APP";

        if (dialog == null) {
            dialog = new Dialog(context, R.style.MyvipBottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_live_pay, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        RelativeLayout rl = dialog.findViewById(R.id.rl);
        RelativeLayout rlWx = dialog.findViewById(R.id.rl_wx);
        ImageView ivWx = dialog.findViewById(R.id.iv_wx);
        RelativeLayout rlAli = dialog.findViewById(R.id.rl_ali);
        ImageView ivAli = dialog.findViewById(R.id.iv_ali);
        Button btnConfirm = dialog.findViewById(R.id.rl_confirm);

        ImageView ivLiveClose = dialog.findViewById(R.id.iv_live_pay_close);

        LinearLayout linearLayout = dialog.findViewById(R.id.ll_main);

        linearLayout.setOnClickListener(v -> {
        });

        // The two rows set the code directly, so the value sent is the one for the row tapped
        // last: tapping rl_ali and then confirming sends ALI.
        rlWx.setOnClickListener(v -> {
            ivWx.setImageResource(R.mipmap.check3);
            ivAli.setImageResource(R.mipmap.uncheck3);
            payChannel = "WEI_XIN_EDU_ANDROID_APP";
        });
        rlAli.setOnClickListener(v -> {
            ivAli.setImageResource(R.mipmap.check3);
            ivWx.setImageResource(R.mipmap.uncheck3);
            payChannel = "ALI";
        });

        ivLiveClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_money);
        // E.g. price "6" shows 支付金额：6元. showRechargeDialog passes the chosen product's price.
        tvTitle.setText("支付金额：" + price + "元");
        btnConfirm.setOnClickListener((View.OnClickListener) view -> {


            dialog.dismiss();
            if (payChannelListener != null) payChannelListener.onPayChannelSelected(payChannel);

        });
        rl.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Reports the banner scene choice and the payment results of the recharge flow.
     */
    public interface RechargeListener {
        void onSceneSelected(SceneBean scenesBean);

        void aliPaySuccess();

        void payFail();
    }

    /**
     * Recharge sheet. It shows the balance, a three-column product grid and an advert banner, and
     * requires the agreement tick. It then moves on to showLivePayDialog with the chosen product's
     * price and pays through Mypay.
     */
    public void showRechargeDialog(Context context, String dialogTitle, String gold, RechargeListener rechargeListener) {
        Log.e("gold", gold + "---");
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }

        // Selection and agreement are reset before inflating, so choices from an earlier opening
        // do not carry into this payment.
        isChecked = false;
        tariffId = "";

        View inflate = View.inflate(context, R.layout.rechargedialog, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        RelativeLayout relativeLayout = dialog.findViewById(R.id.rl_recharge);
        TextView tvNum = dialog.findViewById(R.id.tv_num);
        MZBannerView mzBannerView = dialog.findViewById(R.id.banner_advertisement);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_product);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);

        CheckBox checkBox = dialog.findViewById(R.id.checkbox);
        LinearLayout linearLayout = dialog.findViewById(R.id.lin_checkbox);
        LinearLayout linearMain = dialog.findViewById(R.id.lin);

        TextView tvAgreement = dialog.findViewById(R.id.tv_agreement);


        // Taps on rl_recharge dismiss. lin has an empty listener, so taps on the card itself stop
        // there.
        relativeLayout.setOnClickListener(view -> {
            dialog.dismiss();
        });
        linearMain.setOnClickListener(view -> {
        });
        tvAgreement.setOnClickListener(view -> {
            WebActivity.startWithLauncher(context, "", "", true);
        });
        tvConfirm.setOnClickListener(view -> {
            // Without the tick the button only shows a toast and the dialog stays open.
            if (!isChecked) {
                ToastUtils2.showToast("请阅读并同意币用户协议");
                return;
            }
            dialog.dismiss();
            // The price comes from the product whose tariffId matches. With no match, for example
            // when the products never loaded, the pay dialog shows an empty amount.
            String price = "";
            for (ProductBean product : products) {
                if (tariffId.equals(product.getTariffId())) price = product.getCurPrice();
            }
            // The pay dialog replaces this one in the shared Dialog. The lambda's payChannel
            // parameter shadows the field but carries the same value.
            showLivePayDialog(context, price, payChannel -> {
                if (TextUtils.isEmpty(payChannel)) {
                    ToastUtils2.showToast("请选择支付方式");
                    return;
                }
                // tariffId is checked only at pay time, so an empty product list gets this far
                // with an empty id and stops here with a toast.
                if (TextUtils.isEmpty(tariffId)) {
                    ToastUtils2.showToast("请选择套餐");
                    return;
                }
                // A new Mypay is made for each payment, and its results go to rechargeListener
                // only through the two callbacks wired here.
                Mypay mypay = new Mypay();
                mypay.setOnPayListener(new Mypay.OnPayListener() {
                    @Override
                    public void aliPaySuccess() {
                        if (rechargeListener != null) {
                            rechargeListener.aliPaySuccess();
                        }
                    }

                    @Override
                    public void payFail() {
                        if (rechargeListener != null) {
                            rechargeListener.payFail();
                        }
                    }
                });
                // The caller's class name (dialogTitle) and pay type 4 route a WeChat result back
                // to the room's recharge handling.
                mypay.payorder(payChannel, tariffId, dialogTitle, 4);
            });
        });

        // The row toggle and the box listener keep isChecked in step: setChecked fires the box
        // listener, which writes the same value back.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            isChecked = b;
        });
        linearLayout.setOnClickListener(view -> {
            isChecked = !isChecked;
            checkBox.setChecked(isChecked);
        });
        // The adapter must exist before the products response arrives, since selection updates go
        // through productAdapter.
        setupProductList(recyclerView, context);

        // Balance, products and banner load in parallel, and each response updates its own view
        // when it arrives.
        loadBalance(tvNum);
        loadProducts(gold);
        loadAdvertBanner(context, mzBannerView, rechargeListener);
    }


    /**
     * Builds a three-column grid with 7 dp item spacing around the shared products list. A click
     * clears every flag, selects the tapped row and stores its tariffId, and positions past the
     * end are ignored. Any exception during setup is only printed.
     */
    private void setupProductList(RecyclerView recyclerView, Context context) {
        try {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            // A new RecyclerView is inflated for each opening, so this decoration is added once
            // per view.
            recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(7f)));
            recyclerView.setLayoutManager(gridLayoutManager);
            productAdapter = new ProductAdapter(products);
            productAdapter.setListener((productsBean, position) -> {
                if (!ObjectUtils.isEmpty(products)) {
                    if (position < products.size()) {
                        for (ProductBean product : products) {
                            product.setSelect(false);
                        }
                        products.get(position).setSelect(true);

                        tariffId = products.get(position).getTariffId();
                        productAdapter.updateProducts(products);

                    }
                }
            });
            recyclerView.setAdapter(productAdapter);
            // setList hands over the same products list object that loadProducts fills later.
            productAdapter.setList(products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the products and picks a default. Without gold the first product is chosen.
     * Otherwise the product with the smallest amount that still covers gold wins, with ties going
     * to the earlier one, and if none covers it the largest amount is chosen. E.g. gold 35 with
     * amounts 10, 30, 50, 100 selects 50 (surplus 15), and gold 500 selects 100. A non-numeric
     * gold or amount throws inside the try and falls back to the first product; a null or empty
     * response changes nothing.
     */
    private void loadProducts(String gold) {
        ApiClient.postJson(false, "https://api.example/cms/api/p/recharge/product", new HashMap<>(), new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    Entity<List<ProductBean>> productsBeanEntity = ProductBean.parse(json);
                    if (productsBeanEntity != null && !ObjectUtils.isEmpty(productsBeanEntity.dt)) {
                        // Cleared and refilled in place so the adapter's reference to the list
                        // stays valid.
                        products.clear();
                        products.addAll(productsBeanEntity.dt);
                        if (TextUtils.isEmpty(gold)) {
                            selectFirstProduct();
                            return;
                        }
                        List goldList = new ArrayList();
                        for (ProductBean product : products) {
                            product.setSelect(false);
                            // Float.valueOf runs on each amount, so a non-numeric amount throws
                            // and lands in the catch, which selects the first product.
                            goldList.add(Float.valueOf(product.getAmount()));
                        }
                        if (goldList.size() == products.size()) {
                            //不小于所需金币的套餐与所需金币的最小差值
                            float profect = -1;
                            //最大的套餐金额
                            float price = 0;
                            //最大金额套餐的位置
                            int profectIndex = 0;
                            for (int i = 0; i < goldList.size(); i++) {
                                // Only products whose amount is at least gold count. The first one
                                // found sets profect, and later ones replace it only with a
                                // strictly smaller surplus.
                                if (Float.valueOf(gold) <= (float) goldList.get(i)) {

                                    if (price < (float) goldList.get(i)) {
                                        price = (float) goldList.get(i);
                                        profectIndex = i;
                                    }
                                    if (profect < 0) {
                                        profect = (float) goldList.get(i) - Float.valueOf(gold);
                                        for (ProductBean product : products) {
                                            product.setSelect(false);
                                        }
                                        products.get(i).setSelect(true);
                                        tariffId = (products.get(i).getTariffId());
                                    } else {
                                        if ((float) goldList.get(i) - Float.valueOf(gold) < profect) {
                                            profect = (float) goldList.get(i) - Float.valueOf(gold);
                                            for (ProductBean product : products) {
                                                product.setSelect(false);
                                            }
                                            products.get(i).setSelect(true);
                                            tariffId = (products.get(i).getTariffId());
                                        }
                                    }
                                }
                            }
                            // profect is still -1 only when no product covered gold, because a
                            // covering product always has a surplus of 0 or more.
                            if (profect == -1) {
                                // price and profectIndex were raised only for covering products,
                                // and there are none here, so this scan finds the largest amount
                                // across all products. If every amount is 0 or less, index 0 is
                                // kept.
                                for (int i = 0; i < goldList.size(); i++) {
                                    if (price < (float) goldList.get(i)) {
                                        price = (float) goldList.get(i);
                                        profectIndex = i;
                                    }
                                }
                                products.get(profectIndex).setSelect(true);
                                tariffId = (products.get(profectIndex).getTariffId());
                            }


                            productAdapter.updateProducts(products);
                        } else {
                            selectFirstProduct();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    selectFirstProduct();

                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }


    /**
     * Requests the banner for scene type 11 and lets AdvertBannerCallback fill mzBannerView. The
     * callback receives this manager and the recharge listener.
     */
    private void loadAdvertBanner(Context context, MZBannerView mzBannerView, RechargeListener rechargeListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sceneType", 11);
        ApiClient.postJson(false, "https://api.example/cms/api/advertise/project/advertise/vip/scene", params, new AdvertBannerCallback(this, mzBannerView, context, rechargeListener));

    }

    /**
     * Shows the balance as 余额：N币, so an amount of 120 gives 余额：120币. Failures and parse errors
     * leave the layout's text.
     */
    private void loadBalance(TextView tvNum) {
        ApiClient.postJson(true, "https://api.example/cms/api/p/account", new HashMap<>(), new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    Entity<AccountBean> entity = AccountBean.parse(json);

                    if (entity != null && entity.dt != null) {
                        tvNum.setText("余额：" + entity.dt.getAmount() + "币");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Called when the payment list's confirm row is tapped, after dismissing.
     */
    public interface PaymentListListener {
        void onConfirm();
    }

    /**
     * Payment list sheet. It stores packageId and listType for later pages, resets paging to page
     * 0 with hasmore true and an empty list, then wires the list and requests the first page.
     */
    public void showPaymentListDialog(Context context, String packageId, int listType, PaymentListListener paymentListListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        payments.clear();
        this.packageId = packageId;
        this.listType = listType;
        page = 0;
        hasmore = true;
        View inflate = View.inflate(context, R.layout.dialog_paymentlist, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RelativeLayout rlConfirm = dialog.findViewById(R.id.rl_confirm);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv);
        rlConfirm.setOnClickListener((View.OnClickListener) view -> {
            dialog.dismiss();
            if (paymentListListener != null) {
                paymentListListener.onConfirm();
            }
        });
        setupPaymentList(recyclerView, context);
        loadPaymentList();
    }

    private void setupPaymentList(RecyclerView recyclerView, Context context) {
        try {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            paymentAdapter = new PaymentListAdapter(payments);
            paymentAdapter.setOnPaymentClickListener(new PaymentListAdapter.OnPaymentClickListener() {
                @Override
                public void onPaymentClick(PaymentListBean paymentListBean, int position) {
                    // 列表项点击不做处理
                }
            });
            recyclerView.setAdapter(paymentAdapter);
            paymentAdapter.setList(payments);
            // Each time the bottom is reached while hasmore is true, the page advances and loads.
            // A failed page steps page back so the next bottom reach asks for it again: if page 2
            // fails, page returns to 1 and the next scroll requests page 2.
            recyclerView.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolledToBottom() {
                    super.onScrolledToBottom();
                    if (hasmore) {
                        page++;
                        loadPaymentList();
                    }
                    Log.e("是否滑动到底部", "是");
                }

                @Override
                public void onScrolledNotToBottom() {
                    super.onScrolledNotToBottom();
                    Log.e("是否滑动到底部", "不是是");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests 10 rows of the current page. A page-0 response resets the list first, so rows from
     * an earlier opening are not mixed in.
     */
    private void loadPaymentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("packageId", packageId);
        params.put("page", page);
        int type = listType;
        String url = type == typeLive ? "https://api.example/cms/api/p/getLiveStudioPaymentList"
                : type == typePackage ? "https://api.example/cms/api/c/getTitleIdByPackageId" : "";
        ApiClient.postJson(false, url, params, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                Entity<List<PaymentListBean>> entity = PaymentListBean.parse(json);
                if (page == 0) {
                    hasmore = true;
                    payments.clear();
                }
                // A non-empty page is appended and the adapter is refreshed with the whole list; a
                // null or empty page only clears hasmore.
                if (entity != null && !ObjectUtils.isEmpty(entity.dt)) {
                    List<PaymentListBean> list = new ArrayList<>();
                    list.addAll(entity.dt);
                    payments.addAll(list);
                    paymentAdapter.updatePayments(payments);
                    if (list.size() <= 0) {
                        hasmore = false;
                    }
                } else {
                    hasmore = false;
                }
            }

            @Override
            public void onFail(String msg) {
                // Page 0 is never decremented, so a failed first page stays at 0.
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    /**
     * 倍速选择
     *
     * @param context
     */
    public void showSpeedDialog(Context context, List<FunctionSpeedModel> speeds, SpeedSelectListener speedSelectListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.dialog_video_details_speed, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Same picker layout as showQualitySpeedDialog, but the list height is left to the layout.
        // A tap dismisses, then forwards the position and the model.
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_video_details_dialog_speed);
        MyLinearLayout mylin = ((MyLinearLayout) dialog.findViewById(R.id.lin));
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_video_details_dialog_speed_cancel);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        View vCancel = dialog.findViewById(R.id.v_cancel);
        applyDialogTheme(context, mylin, rlCancel, tvCancel, vCancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SpeedAdapter speedAdapter = new SpeedAdapter(speeds);
        speedAdapter.setListener(new SpeedAdapter.OnSpeedClickListener() {
            @Override
            public void onSpeedClick(int position, FunctionSpeedModel functionSpeedModel) {
                dialog.dismiss();
                speedSelectListener.onSpeedSelected(position, functionSpeedModel);
            }
        });
        recyclerView.setAdapter(speedAdapter);
        dialog.findViewById(R.id.rl_video_details_dialog_speed_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * 直播详情
     *
     * @param maskLayout 弹窗显示时可见、关闭时隐藏的遮罩
     */
    public void showLiveDetailsDialog(Context context, String title, String liveTime, String content, RelativeLayout maskLayout) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.livedetailsdialog, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // The mask is shown along with the dialog and hidden again by both close handlers below
        // and when the dialog is cancelled.
        if (maskLayout != null) {
            maskLayout.setVisibility(View.VISIBLE);
        }
        dialog.setOnCancelListener(dialog1 -> {
            if (maskLayout != null) {
                maskLayout.setVisibility(View.GONE);
            }
        });
        // Null or empty texts become empty strings, and the content view scrolls by itself through
        // ScrollingMovementMethod.
        LinearLayout lin = dialog.findViewById(R.id.lin);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvTime = dialog.findViewById(R.id.tv_time);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvTime.setText(TextUtils.isEmpty(liveTime) ? "" : liveTime);
        tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lin.getLayoutParams();
        // The top margin is dp_305 minus BarUtils.getStatusBarHeight(), resolved against CastManager's context rather
        // than the context passed in. E.g. 915 px and 60 give 855.
        layoutParams.setMargins(0, CastManager.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.dp_305) - BarUtils.getStatusBarHeight(), 0, 0);
        lin.setLayoutParams(layoutParams);
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (maskLayout != null) {
                maskLayout.setVisibility(View.GONE);
            }
        });
        dialog.findViewById(R.id.rl).setOnClickListener(v -> {
            dialog.dismiss();
            if (maskLayout != null) {
                maskLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Update notice. state 1 hides the close icon, and since the dialog is not cancelable, the
     * only action left is the tap that opens the app market. Any other state shows the close icon,
     * which stores the close time and dismisses.
     */
    public void showUpdateDialog(Context context, int state) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.updatelayout, null);
        RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_update);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        if (state == 1) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }

        // A tap on the area opens the market, as the home shell's own update dialog does.
        relativeLayout.setOnClickListener(view -> EduActivity.openAppMarket(context, com.blankj.utilcode.util.AppUtils.getAppPackageName()));
        ivClose.setOnClickListener(view -> {
            // The close time in milliseconds is passed to preferences.putLong under "UPDATETIME" before
            // the dialog is dismissed.
            AppConfig.preferences.putLong("UPDATETIME", System.currentTimeMillis());

            dialog.dismiss();

        });
        // The content is set after the listeners are wired, and the dialog is not cancelable, so
        // back presses leave it on screen.
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Same as showUpdateDialog, with notice text put in rl_content; null or empty content keeps
     * the layout's text.
     */
    public void showUpdateDialogWithContent(Context context, int state, String content) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.updatelayout, null);
        RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_update);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        TextView tvNotice = inflate.findViewById(R.id.rl_content);
        if (!TextUtils.isEmpty(content)) {
            tvNotice.setText(content);
        }
        if (state == 1) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        relativeLayout.setOnClickListener(view -> EduActivity.openAppMarket(context, com.blankj.utilcode.util.AppUtils.getAppPackageName()));
        ivClose.setOnClickListener(view -> {
            AppConfig.preferences.putLong("UPDATETIME", System.currentTimeMillis());
            dialog.dismiss();

        });
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Called from the confirm button of showPermissionDialog after dismissing.
     */
    public interface PermissionListener {
        void onConfirm();
    }

    /**
     * @param context
     * @param permission 需弹窗显示的权限
     */
    public void showPermissionDialog(Context context, String[] permission, PermissionListener confirmPermicationListener) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.BottomDialog);
        }
        View inflate = View.inflate(context, R.layout.qxdialog, null);
        TextView permissionTitleTv = inflate.findViewById(R.id.tv_title);
        TextView permissionContentTv = inflate.findViewById(R.id.tv_content);
        TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(view -> {
            dialog.dismiss();
            if (confirmPermicationListener != null) confirmPermicationListener.onConfirm();

        });
        // Array order decides: {CAMERA, WRITE_CALENDAR} shows the camera text and stops. The
        // generic text is set only when the last entry matches none of the four, e.g.
        // {RECORD_AUDIO, READ_CONTACTS}, while {RECORD_AUDIO, CAMERA} reaches CAMERA at the last
        // index and shows the camera text. An empty array runs no iteration and keeps the layout's
        // texts.
        for (int i = 0; i < permission.length; i++) {
            if (permission[i].equalsIgnoreCase(Manifest.permission.WRITE_CALENDAR)) {
                permissionTitleTv.setText("请允许示例课堂使用日历权限");
                permissionContentTv.setText("该权限用于预约直播时间,将直播时间写入日历以便提醒用户观看直播");
                break;
            } else if (permission[i].equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionTitleTv.setText("请允许示例课堂使用定位权限");
                permissionContentTv.setText("该权限用于定位周边服务,以便带来更好的体验");
                break;
            } else if (permission[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                permissionTitleTv.setText("请允许示例课堂使用相机权限");
                permissionContentTv.setText("该权限用于拍摄照片,作为封面图,头像资料，完成扫描二维码,等场景");
                break;
            } else if (permission[i].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionTitleTv.setText("请允许示例课堂使用存储权限");
                permissionContentTv.setText("该权限用于读取访问您本地设备上的照片,媒体内容和文件用于浏览,作为封面图,头像资料,意见反馈等场景");
                break;
            } else if (i == permission.length - 1) {
                permissionTitleTv.setText("请允许示例课堂获取权限");
                permissionContentTv.setText("以便带来更好的体验");
            }
        }

        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

    }

}
