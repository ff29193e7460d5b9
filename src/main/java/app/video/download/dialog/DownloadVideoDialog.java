/*
 * A full-screen dialog that lists the episodes of one video that can be cached. It lets the user
 * start or cancel single downloads or queue all pending ones, and keeps each row's state in step
 * with the download manager. The caller sets videoDetails before showing it. onActivityCreated
 * builds the views, requests the first page and counts unfinished records, and onResume queries
 * live states. A row state of 0 means not queued and 3 means cached; updateDownloadStates gives 2
 * to the row treated as downloading and -1 to one that waits. Storage, queue-limit and network
 * checks gate each start, with confirm dialogs in between.
 */
package app.video.download.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.DownloadInfoBean;
import cn.soldemex.edu.model.databean.VideoDetailsBean;
import cn.soldemex.edu.model.databean.VideoDramaVO;
import cn.soldemex.edu.ui.MyvipActivity;
import cn.soldemex.edu.ui.SetActivity;
import cn.soldemex.edu.ui.download.MyDownloadActivity;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyFooteView;
import cn.soldemex.edu.util.SmoothScrollLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.ui.adapter.DownloadVideoAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import app.lib.core.download.DownloadStateListener;
import app.lib.core.download.model.DownloadState;
import app.common.core.media.download.DownloadManager;
import app.common.util.DownloadSizeUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The fields without private (context, tv_all_down, adapter, DramaList, down_num) and the
 * package-level methods are read and called by CancelDownloadTask in this package.
 */
public class DownloadVideoDialog extends DialogFragment implements View.OnClickListener  {

    //动画路径上当前点的坐标
    float mCurrentPosition[] = new float[2];
    /**
     * Holds the path of the most recent flight; the update listener samples it on each frame into
     * mCurrentPosition.
     */
    PathMeasure mPathMeaser;
    Context context;
    private View mInflate;
    private VideoDetailsBean videoDetails;
    private LinearLayout ll_look_hc,ll_down_all,ll_free,ll_no;
    private TextView tv_name,tv_see,tv_surplus,tv_available,tv_num,tv_memorysize,tv_no,tv_title;
    TextView tv_all_down;
    private ImageView iv_no;
    private RecyclerView rv;
    private LinearLayout lin_big;
    private RelativeLayout rl_top,rl;
    private LinearLayout lin_bottom;
    private View v_lin,view_toplin;
    private SmartRefreshLayout refreshLayout;
    DownloadVideoAdapter adapter;
    /**
     * Zero-based page index sent with each list request. Load-more raises it and a failed request
     * lowers it back.
     */
    private int page=0;
    /**
     * Shared with the adapter and walked by index from the background threads of the bulk start
     * loops, while the UI thread appends pages and changes row states.
     */
    List<VideoDramaVO> DramaList=new CopyOnWriteArrayList<>();
    private List<DownloadInfoBean> downloadInfos=new ArrayList<>();
    /**
     * Replaced by the map that onStateLoaded delivers. It is consulted whenever a page arrives, so
     * rows loaded later still pick up their tracked state.
     */
    private Map<String, DownloadState> downloadStateMap = new HashMap();//下载列表中每个实体的状态
    CloseListener closeListener;
    /**
     * total_count is the server's total for the list and stops load-more. totalNum is the cap on
     * records in the downloading list, checked before any start.
     */
    private int total_count,totalNum=100;
    private String sourcePage=""; // 记录来源页面
    private SmoothScrollLayoutManager layoutManager;
    /**
     * 未完成的下载数量
     */
    int down_num = 0;
    /**
     * Each pop-up has its own field. Its show method creates it only while the field is null, and
     * its buttons dismiss it and null the field again.
     */
    private AlertDialog limitDialog = null;
    private AlertDialog cancelDialog = null;
    private AlertDialog storageDialog = null;
    private AlertDialog wifiDialog = null;
    private AlertDialog mobileDataDialog = null;
    private AlertDialog confirmDialog=null;
    private AlertDialog limitConfirmDialog = null;

    /**
     * 下载按钮的图片飞向下载数量角标的动画
     */
    private void AnimateinAnddown(ImageView img) {

        // 1.创建出执行动画的 view ，同时设置父布局
        final ImageView flymenImageView = new ImageView(context);
        flymenImageView.setImageDrawable(img.getDrawable());
        // The flying icon is a fixed 100 by 100 pixels and is added to rl, so its translation is
        // measured from rl's top-left corner.
        RelativeLayout.LayoutParams lpx = new RelativeLayout.LayoutParams(100, 100);
        rl.addView(flymenImageView, lpx);

        // 2.获取父布局、下载按钮和下载数量角标在窗口中的位置
        int[] imgviewLocation = new int[2];
        // All three positions are window coordinates, and subtracting rl's position turns them
        // into offsets inside rl. The new icon has not been laid out yet, so its width and height
        // read 0 and the start is the button's top-left corner. For example, rl at (0, 200) and
        // the button at (40, 900) give a start of (40, 700). The end sits a fifth of the badge's
        // width in from its left edge.
        rl.getLocationInWindow(imgviewLocation);
        int[] btnLocation = new int[2];
        img.getLocationInWindow(btnLocation);
        int[] cartLocation = new int[2];
        tv_num.getLocationInWindow(cartLocation);

        // 3.定义移动动画开始、结束的坐标
        // 开始位置的 X 坐标：下载按钮左上角的 X 坐标，再加上飞行图片宽度的1/2
        float startX = btnLocation[0] - imgviewLocation[0] + flymenImageView.getWidth() / 2;
        // 获取开始位置的 Y 坐标
        float startY = btnLocation[1] - imgviewLocation[1] + flymenImageView.getHeight() / 2;
        // 获取结束位置的 X 坐标
        float endX = cartLocation[0] - imgviewLocation[0] + tv_num.getWidth() / 5;
        // 获取结束位置的 Y 坐标，即下载数量角标左上角的 Y 坐标
        float endY = cartLocation[1] - imgviewLocation[1];

        // 4.定义移动路径
        Path path = new Path();
        // 移动到开始位置
        path.moveTo(startX, startY);
        // 根据贝塞尔曲线画曲线（ startX, startY 开始位置; (startX + endX) / 2 拐点x坐标; startY 拐点y坐标; endX, endY 结束点坐标）
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        // 5.执行动画( 0.0f, pathMeasure.getLength() 表示整个路径的长度 )
        mPathMeaser = new PathMeasure(path, false);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, mPathMeaser.getLength());
        // Linear timing over 500 ms moves the icon along the curve at constant speed, whatever the
        // path's length.
        valueAnimator.setDuration(500L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当前动画值
                float value = (float) animation.getAnimatedValue();
                // 获取指定长度的位置，坐标封装到 mCurrentPosition 属性中
                mPathMeaser.getPosTan(value, mCurrentPosition, null);
                // The icon's layout position is rl's top-left corner, so points on the path in rl
                // coordinates can be used directly as translations.
                flymenImageView.setTranslationX(mCurrentPosition[0]);
                flymenImageView.setTranslationY(mCurrentPosition[1]);
            }
        });

        // 6.开始执行动画
        valueAnimator.start();
        // The end listener is added after start() but still fires, because the animation ends on a
        // later frame.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Each landing recounts pending rows and unfinished records, so the badge and
                // button color change as the icon arrives. The icon is then removed from rl.
                refreshDownloadState();
                rl.removeView(flymenImageView);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Flies the icon once. Then a background thread walks the list and has the UI thread start at
     * most max pending items (cacheable and state 0) in list order, 120 ms apart, with another
     * flight before each one. Callers pass max > 0.
     */
    private void AnimateinAnddown(int max) {

        AnimateinAnddown(adapter.getPhotoView());
        /**
         * 最多添加 max 个下载任务
         */
        new Thread(()->{


            // count is checked after every row, so with max 3 the loop stops right after the third
            // start. Rows that are not pending leave count unchanged.
            int count=0;
                for (int i = 0; i < DramaList.size(); i++) {
                    VideoDramaVO videoDramaVO = DramaList.get(i);
                    if (videoDramaVO.downLoadStatus == 1&&videoDramaVO.state==0) {

                        ThreadUtils.runOnUiThread(() -> AnimateinAnddown(adapter.getPhotoView()));
                        try {

                            // The 120 ms pause spaces the posted flights and starts apart. An
                            // interrupt only prints the trace and the loop carries on.
                            Thread.sleep(120L);

                        } catch (InterruptedException e) {

                            e.printStackTrace();

                        }

                        // i is copied into an effectively final local for the lambda. Bulk starts
                        // pass true as ischeckSpeed, while single taps pass false.
                        int n = i;
                        ThreadUtils.runOnUiThread(() -> startDownload(videoDramaVO, n, true));

                        count++;
                    }

                    if(count==max){

                        break;
                    }
                }




        }).start();


    }

    private long getDownSize() {

        // This local shadows the down_num field and holds a summed duration of pending rows, not a
        // count. estimateSize then turns it, with the quality name shown in tv_title, into the
        // size passed to isStorageCanUse.
        int down_num = 0;

        for (int i = 0; i < DramaList.size(); i++) {
            VideoDramaVO videoDramaVO = DramaList.get(i);
            if (videoDramaVO.downLoadStatus == 1&&videoDramaVO.state==0) {
                down_num=down_num+videoDramaVO.duration;
            }
        }

        return DownloadSizeUtils.estimateSize(down_num,tv_title.getText().toString());
    }

    //判断内存空间是否可用
    private boolean isStorageCanUse(long size) {
        // Free bytes are available blocks times block size on the volume of the app's external
        // files directory. Because size is multiplied by 1024, a size of 500000 passes only when
        // at least 512,000,000 bytes are free.
        StatFs statfs = new StatFs(context.getExternalFilesDir(null).getPath());
        long blocks = statfs.getAvailableBlocksLong();//可用区块
        long blockSize = statfs.getBlockSizeLong();//每个区块大小
        long l = blocks * blockSize;//每个区块大小*可用区块数量=可用空间
        return l >= (1024 * size);//KB 可用空间大于要下载的空间则返回true
    }

    /**
     * 分页请求可缓存的剧集列表
     */
    private void requestDramaList(){
        // Without details there is nothing to ask for, and DramaRequestParams reads
        // videoDetails.dt.
        if (videoDetails == null || videoDetails.dt == null) {
            return;
        }
        // The page number is read by DramaRequestParams at call time. Each success appends the
        // returned page to DramaList.
        ApiClient.post(false, "https://edu-api.example/cms/api/c/download/titleList", DramaRequestParams(),new ApiCallback(){
            @Override
            public void onFail(String message) {
                // A failed further page is asked for again by the next load-more.
                if (page > 0) page--;
                refreshLayout.finishLoadMore();
                // The placeholder doubles as the retry control, because clicking ll_no calls
                // requestDramaList again.
                if (ll_no != null) {
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                    ll_no.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String data) {
                Entity vidoDrama= VideoDramaVO.parse(data);
                // Only a non-empty page is merged. A null result or an empty dt leaves the list
                // and views as they were.
                if (vidoDrama != null && !ObjectUtils.isEmpty((Collection) vidoDrama.dt)) {
                    total_count = vidoDrama.count;
                    DramaList.addAll((Collection) vidoDrama.dt);

                    // The whole list is re-merged with downloadStateMap, not just the new page. A
                    // cacheable row with an entry takes its tracked state and percent when the
                    // state differs. A row with no entry, or one that is not cacheable, goes back
                    // to 0.
                    for (int i = 0; i < DramaList.size(); i++) {

                        DownloadState downloadInfo = downloadStateMap.get(DramaList.get(i).titleId);

                        if (downloadInfo != null) {

                            if(DramaList.get(i).downLoadStatus == 1) {
                                if (DramaList.get(i).state != downloadInfo.getState()) {

                                    DramaList.get(i).state = downloadInfo.getState();
                                    DramaList.get(i).percent = downloadInfo.getPercent();

                                }
                            }else {

                                DramaList.get(i).state = 0;

                            }

                        } else {
                            DramaList.get(i).state = 0;
                        }

                    }

                    adapter.refreshItems(DramaList);

                    // Load-more stays enabled until the list holds total_count rows. For example,
                    // with a total of 120 and 50 per page it stays on after the pages bringing 50
                    // and 100 rows and turns off after the third brings 120.
                    if (DramaList.size()>=total_count) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(true);
                    }

                    // Hides the empty placeholder and recolors the download-all label from the new
                    // pending count.
                    if (DramaList.size() > 0) {
                        ll_no.setVisibility(View.GONE);
                        refreshButtonState();
                    } else {
                        //弹出没有视频的提示
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        }


    private Map<String, Object> DramaRequestParams() {

        Map<String, Object> map = new HashMap<>();

        VideoDetailsBean dt = videoDetails.dt;

        // The id sent depends on xFactor. CONTENT_TITLE sends contentId, and TITLE sends titleId
        // under the key titleAppId. Any other value, or a missing id for the matching branch,
        // falls back to contentId and seriesId, each only when non-empty. The page size is fixed
        // at 50.
        if ("CONTENT_TITLE".equals(dt.xFactor) && !TextUtils.isEmpty(dt.contentId)) {
            map.put("contentId", dt.contentId);
        } else if ("TITLE".equals(dt.xFactor) && !TextUtils.isEmpty(dt.titleId)) {
            map.put("titleAppId", dt.titleId);
        } else {
            // 兜底处理
            if (!TextUtils.isEmpty(dt.contentId)) {
                map.put("contentId", dt.contentId);
            }
            if (!TextUtils.isEmpty(dt.seriesId)) {
                map.put("seriesId", dt.seriesId);
            }
        }

        map.put("page",page);
        map.put("limit",50);

        return map;

    }

    private OnLoadMoreListener onLoadMoreListener=new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Offline, the footer is closed at once with a toast and page stays put. Online, page
            // moves on and a request is made only while fewer than total_count rows are loaded.
            if(NetworkUtils.isConnected()){

                page = page + 1;

                if (DramaList.size() < total_count) {
                    requestDramaList();
                }

            }else{

                refreshLayout.finishLoadMore();
                ToastUtils2.showToast("无法连接到网络");

            }
        }
    };


    private void refreshButtonState() {

        // hasPendingDownloads drives both this color and whether a download-all click starts
        // anything. The pending and idle colors differ by theme; for example, type one shows
        // #AFAFAF while a pending row exists.
        hasPendingDownloads = countPendingDownloads() > 0;

        if (AppConfig.isTypeOne()) {
            if (hasPendingDownloads) {
                tv_all_down.setTextColor(Color.parseColor("#AFAFAF"));
            } else {
                tv_all_down.setTextColor(Color.parseColor("#353535"));
            }
        } else if (hasPendingDownloads) {
            tv_all_down.setTextColor(Color.parseColor("#666666"));
        } else {
            tv_all_down.setTextColor(Color.parseColor("#D1D1D1"));
        }

    }

    /**
     *
     * @param videoDramaVO
     * @param n            要下载的集在列表中的位置
     */
    private void startDownload(VideoDramaVO videoDramaVO,int n, boolean ischeckSpeed) {
        // Builds the field map that DownloadManager.addDownload takes for one episode. Any
        // Throwable on the way is printed and swallowed, so a failed add leaves the row as
        // updateDownloadStates already marked it.
        try {
            if (videoDetails == null || videoDetails.dt == null) {
                return;
            }

            if(ObjectUtils.isEmpty(videoDramaVO.qualitys)|| videoDramaVO == null){
                return;
            }

            VideoDetailsBean dt = videoDetails.dt;

            Map<String, Object> m = new HashMap<>();

            m.put("seriesId",TextUtils.isEmpty(dt.seriesId)?"":dt.seriesId);
            m.put("seriesName",TextUtils.isEmpty(dt.seriesName)?"":dt.seriesName);
            m.put("titleId",TextUtils.isEmpty(videoDramaVO.titleId)?"":videoDramaVO.titleId);
            m.put("titleAppid","");
            m.put("contentId",TextUtils.isEmpty(dt.contentId)?"":dt.contentId);
            m.put("contentTitle", TextUtils.isEmpty(dt.contentTitle)?"":dt.contentTitle);
            // Name and subtitle are joined with a bar when a subtitle exists: Lesson 3 and Part A
            // give Lesson 3|Part A. Without a subtitle the name alone is used, and an absent name
            // becomes empty.
            String mediaName= TextUtils.isEmpty(videoDramaVO.mediaSubTitle) ?
                    (TextUtils.isEmpty(videoDramaVO.mediaName)?"":videoDramaVO.mediaName)
                    : ((TextUtils.isEmpty(videoDramaVO.mediaName)?"":videoDramaVO.mediaName)+"|"+(TextUtils.isEmpty(videoDramaVO.mediaSubTitle)?"":videoDramaVO.mediaSubTitle));
            m.put("mediaName",mediaName);
            m.put("mediaCover",TextUtils.isEmpty(videoDramaVO.mediaCover)?"":videoDramaVO.mediaCover);
            // The cover prefers landscapePost and falls back to contentCover.
            String initialCover = TextUtils.isEmpty(dt.landscapePost) ? dt.contentCover : dt.landscapePost;
            m.put("contentCover", initialCover);
            // The quality name shown in tv_title picks the qualityUrl by a case-insensitive match.
            // With no match the map has no qualityUrl key but still carries selectedQuality.
            String selectedQualityName = tv_title.getText().toString();
            for(VideoDramaVO.QualitysBean dto : videoDramaVO.qualitys) {
                if(selectedQualityName.equalsIgnoreCase(dto.qualityName)) {
                    m.put("qualityUrl", dto.qualityUrl);
                    break;
                }
            }
            m.put("selectedQuality", selectedQualityName);

            // isSeries holds only when dt.season has more than one entry; a null or empty season
            // list counts as a single one.
            if(ObjectUtils.isEmpty(dt.season) || dt.season.size() <= 1){
                m.put("isSeries",false);
            }else{
                m.put("isSeries",true);
            }
            m.put("duration",(long)videoDramaVO.duration);
            // isPortrait is true only when height exceeds width, so a square video counts as
            // landscape.
            if(videoDramaVO.resolutionHeight > videoDramaVO.resolutionWidth) {
                m.put("isPortrait", true);
            }else{
                m.put("isPortrait", false);
            }
            // The row is marked before the task is added, using the database's current downloading
            // record to choose 2 or -1.
            updateDownloadStates(n, null, false);

            // The task starts with state 0 only when NetworkUtils.isConnected() holds and either
            // NetworkUtils.isWifiConnected() holds or isDownKeyWifiOpen() is set; otherwise it is stored with
            // -1.
            if(NetworkUtils.isConnected()){
                if(!NetworkUtils.isWifiConnected() && !SleafApplication.getInstance().isDownKeyWifiOpen()){
                    m.put("state",-1);
                }else{

                    m.put("state",0);

                }
            }else{

                m.put("state", -1);

            }

            // programType is 3 for CONTENT_TITLE, 2 for TITLE (which also sends titleAppid) and 1
            // for anything else.
            if ("CONTENT_TITLE".equals(dt.xFactor)) {
                m.put("programType", 3);
            } else if ("TITLE".equals(dt.xFactor)) {
                m.put("programType", 2);
                m.put("titleAppid",dt.titleAppid);
            } else {
                m.put("programType", 1);
            }
            m.put("isPortrait", videoDramaVO.resolutionHeight > videoDramaVO.resolutionWidth);

            // ischeckSpeed is passed on unchanged to the download manager.
            DownloadManager.getInstance().addDownload(m,ischeckSpeed);

        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    /**
     * The last count of pending rows, taken by refreshDownloadState.
     */
    private int pendingCount = 0;

    /**
     * True while some row is cacheable and has state 0. Both refreshButtonState and
     * refreshDownloadState set it.
     */
    private boolean hasPendingDownloads;

    /**
     * 更新下载里的每个状态
     */
    void refreshDownloadState() {
        // Two separate counts come from here. Pending rows in the list drive the download-all
        // button. Records from selectAllDownloadInfo in any state but 3 drive the badge.
        pendingCount = countPendingDownloads();
        hasPendingDownloads = pendingCount > 0;
        tv_memorysize.setText(JumpUtils.getAvailableSizeText(context));

        /**
         * 统计未完成的下载个数
         */
        down_num = 0;
        // downloadInfos is replaced by the full record list on each call. A null or empty result
        // leaves down_num at 0, which hides the badge.
        downloadInfos = DaoManager.selectAllDownloadInfo();
        if (downloadInfos != null && downloadInfos.size() > 0) {
            for (DownloadInfoBean downloadInfo : downloadInfos) {

                if (3 != downloadInfo.getState()) {
                    down_num = down_num + 1;
                }

            }
        }

        refreshDownloadNumView();
        refreshButtonState();
    }

    /**
     * 刷新下载数量角标
     */
    void refreshDownloadNumView(){
        // Does nothing until initview has found tv_num. Width and text follow the count: 7 shows 7
        // at dp_13, 42 shows 42 at dp_25, and 150 shows 99+ at dp_25 with the wider background. A
        // count of 0 hides the badge.
        if(tv_num != null) {
            ViewGroup.LayoutParams lp = tv_num.getLayoutParams();
            tv_num.setVisibility((down_num == 0) ? View.GONE : View.VISIBLE);
            if (down_num >= 10) {
                lp.width = context.getResources().getDimensionPixelSize(R.dimen.dp_25);
                tv_num.setLayoutParams(lp);
            } else {
                lp.width = context.getResources().getDimensionPixelSize(R.dimen.dp_13);
                tv_num.setLayoutParams(lp);
            }
            if (down_num >= 100) {
                tv_num.setText("99+");
                tv_num.setBackgroundResource(R.drawable.shap_downloadnum);
            } else {
                tv_num.setText(String.valueOf(down_num));
                tv_num.setBackgroundResource(R.drawable.shap_cirdownloadnum);
            }
        }

    }

    private void initview(){

        // Needs mInflate from onCreateView, so it runs from onActivityCreated. It binds the views,
        // applies theme colors, sets up the list and load-more, and makes the inflated view the
        // dialog's content.
        refreshLayout=mInflate.findViewById(R.id.refreshLayout);
        ImageView iv_close = (ImageView) mInflate.findViewById(R.id.iv_close);
        LinearLayout lin_top = (LinearLayout) mInflate.findViewById(R.id.lin_top);
        rl = (RelativeLayout) mInflate.findViewById(R.id.rl);
        tv_memorysize = (TextView) mInflate.findViewById(R.id.tv_memorysize);
        tv_num= (TextView) mInflate.findViewById(R.id.tv_num);
        ll_look_hc = (LinearLayout) mInflate.findViewById(R.id.ll_look_hc);
        ll_down_all = (LinearLayout) mInflate.findViewById(R.id.ll_down_all);
        tv_title= (TextView) mInflate.findViewById(R.id.tv_title);
        v_lin=mInflate.findViewById(R.id.v_lin);
        lin_big=mInflate.findViewById(R.id.lin_big);
        rl_top=mInflate.findViewById(R.id.rl_top);
        tv_name= (TextView) mInflate.findViewById(R.id.tv_name);
        lin_bottom=mInflate.findViewById(R.id.lin_bottom);
        tv_all_down= (TextView) mInflate.findViewById(R.id.tv_all_down);
        tv_see= (TextView) mInflate.findViewById(R.id.tv_see);
        ll_free= (LinearLayout) mInflate.findViewById(R.id.ll_free);
        tv_surplus= (TextView) mInflate.findViewById(R.id.tv_surplus);
        tv_available= (TextView) mInflate.findViewById(R.id.tv_available);
        view_toplin= mInflate.findViewById(R.id.view_toplin);
        rv = (RecyclerView)mInflate. findViewById(R.id.rv);
        ll_no=mInflate.findViewById(R.id.ll_no);
        iv_no = mInflate.findViewById(R.id.iv_no);
        tv_no = mInflate.findViewById(R.id.tv_no);

        // 根据主题设置UI样式
        if (AppConfig.isTypeOne()) {
            v_lin.setVisibility(View.VISIBLE);
            ll_look_hc.setVisibility(View.VISIBLE);
            lin_big.setBackgroundColor(Color.parseColor("#181818"));
            rl_top.setBackgroundColor(Color.parseColor("#181818"));
            tv_name.setTextColor(Color.parseColor("#E2E3E5"));
            rv.setBackgroundColor(Color.parseColor("#181818"));
            tv_see.setTextColor(Color.parseColor("#AFAFAF"));
            tv_all_down.setTextColor(Color.parseColor("#AFAFAF"));

            v_lin.setBackgroundColor(Color.parseColor("#353535"));
            lin_bottom.setBackgroundColor(Color.parseColor("#cc000000"));
            ll_free.setBackgroundColor(Color.parseColor("#80000000"));
            view_toplin.setBackgroundColor(Color.parseColor("#202020"));
            ll_no.setBackgroundColor(getResources().getColor(R.color.black18));
        } else {
            v_lin.setVisibility(View.GONE);
            ll_look_hc.setVisibility(View.GONE);
            lin_big.setBackgroundColor(Color.parseColor("#F3F3F3"));
            rl_top.setBackgroundColor(Color.parseColor("#F3F3F3"));
            tv_name.setTextColor(Color.parseColor("#666666"));
            rv.setBackgroundColor(Color.parseColor("#F3F3F3"));
            tv_see.setTextColor(Color.parseColor("#666666"));
            tv_all_down.setTextColor(Color.parseColor("#666666"));

            v_lin.setBackgroundColor(Color.parseColor("#E8E8E8"));
            lin_bottom.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ll_free.setBackgroundColor(Color.parseColor("#E6E6E6"));
            view_toplin.setBackgroundColor(Color.parseColor("#E4E4E4"));
            ll_no.setBackgroundColor(getResources().getColor(R.color.child_split_new));
        }

        // setList creates adapter, which the flights, refreshes and list requests all use, so it
        // must run before requestDramaList.
        setList(rv);

        refreshDownloadNumView();

        /**
         * 获取手机剩余存储空间大小
         */
        tv_memorysize.setText(JumpUtils.getAvailableSizeText(context));

        lin_top.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        ll_down_all.setOnClickListener(this);
        ll_look_hc.setOnClickListener(this);
        ll_free.setOnClickListener(this);
        ll_no.setOnClickListener(this);

        initRefreshLayout();



        // The inflated view is set as the dialog's content directly, and the window is stretched
        // to fill the screen.
        getDialog().setContentView(mInflate);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }



    /**
     * Counts rows with downLoadStatus 1 and state 0 in two passes: cacheable rows first, then
     * those among them not yet queued. An empty list gives 0; rows (1,0), (1,3) and (2,0) give 1.
     */
    private int countPendingDownloads() {
        List<VideoDramaVO> dramaVOS1=new ArrayList<>();

        if(DramaList!=null&&DramaList.size()>0){

            for(VideoDramaVO votem:DramaList){

                if (votem.downLoadStatus == 1) {

                    dramaVOS1.add(votem);

                }

            }
        }
        if (dramaVOS1.size()>0){
            List<VideoDramaVO> dramaVOS=new ArrayList<>();
            if(DramaList!=null&&DramaList.size()>0){
                for(VideoDramaVO votem:dramaVOS1){
                    if (votem.state == 0) {

                        dramaVOS.add(votem);

                    }
                }
            }
            if(dramaVOS.size()>0){
                return dramaVOS.size();

            }else{
                return 0;
            }
        }else{
            return 0;
        }

    }

    private void setList(RecyclerView recyclerView){

        layoutManager = new SmoothScrollLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DownloadVideoAdapter(DramaList);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and ids are stable, so the frequent updateItem calls during
        // progress redraw rows in place.
        adapter.setHasStableIds(true);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        adapter.setClickListener(new DownloadVideoAdapter.DownloadItemClickListener() {
            @Override
            public void onItemClick(ImageView photoView, VideoDramaVO videoDramaVO, int i) {

                // Handling depends on the row. State 3 only shows a toast. A cacheable row at
                // state 0 starts after storage, queue-limit and network checks, and a cacheable
                // row in any other state is cancelled. downLoadStatus 2 may open MyvipActivity,
                // and any other status shows a toast that caching is not allowed.
                if (3 == videoDramaVO.state) {

                    ToastUtils2.showToast("已缓存该视频");

                } else if (videoDramaVO.downLoadStatus == 1) {

                    if (videoDramaVO.state == 0) {

                        // Storage is checked against this episode's estimate alone, then the
                        // queue. With totalNum records already in the downloading list, the limit
                        // dialog shows and nothing starts.
                        if (!isStorageCanUse(DownloadSizeUtils.estimateSize(videoDramaVO.duration, tv_title.getText().toString()))) {
                            showStorageFullDialog();
                            return;
                        }
                        List<DownloadInfoBean> downloadInfos= DaoManager.selectDownloadIngList();
                        if (null!=downloadInfos&&downloadInfos.size()>=totalNum){

                            showLimitReachedDialog();
                            return;
                        }

                        if (NetworkUtils.isConnected()) {

                            // When NetworkUtils.isConnected() holds but neither NetworkUtils.isWifiConnected() nor the key
                            // does, the mobile data dialog does the flight and the add from either
                            // button.
                            if (!NetworkUtils.isWifiConnected()&&!SleafApplication.getInstance().isDownKeyWifiOpen()) {
                                showMobileDataDialog(videoDramaVO, photoView, i);
                            } else {

                                // With the key on and no wifi the start still goes ahead, with a
                                // toast whose size depends on the theme.
                                if (!NetworkUtils.isWifiConnected()&&SleafApplication.getInstance().isDownKeyWifiOpen()){
                                    if (AppConfig.isTypeOne()) {
                                        ToastUtils2.showToast("当前非WIFI网络状态下缓存视频");
                                    }else{
                                        ToastUtils2.showSmallToast("当前非WIFI网络状态下缓存视频");
                                    }

                                }

                                AnimateinAnddown(photoView);

                                if (videoDramaVO != null) {
                                    startDownload(videoDramaVO, i, false);
                                }
                            }

                        } else {

                            // Offline, the tap still flies the icon and adds the task;
                            // startDownload stores it with state -1.
                            AnimateinAnddown(photoView);

                            if (videoDramaVO != null) {
                                startDownload(videoDramaVO, i, false);
                            }
                        }


                    } else {

                        // Below 1% the task is cancelled at once, for example a percent of 0.009
                        // gives 0.9. From 1% on, a dialog asks first and shows the rounded
                        // percent.
                        if (videoDramaVO.percent * 100 < 1) {
                            cancelDownloadByTitle(videoDramaVO.titleId);
                        } else {
                            showCancelDownloadDialog(videoDramaVO.titleId,videoDramaVO.percent);
                        }

                    }

                    // Recolors the label from the current pending count once the tap's branch has
                    // run.
                    refreshButtonState();

                }else if(videoDramaVO.downLoadStatus == 2){

                    // Needs both a non-empty sourcePage and at least one card id; otherwise the
                    // tap does nothing.
                    if(!TextUtils.isEmpty(sourcePage)&&videoDramaVO.cardIdList!=null&&videoDramaVO.cardIdList.length>0){
                        dismiss();
                        MyvipActivity.launch(getContext(),videoDramaVO.cardIdList[0],true, sourcePage);

                    }
                } else {

                    ToastUtils2.showToast("因版权限制，该视频不支持缓存");

                }


            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        adapter.setList(DramaList);

    }

    private void cancelDownloadByTitle(String titleId) {
        // Only the success callback acts: CancelDownloadTask then updates counts, database and
        // rows on the UI thread. A failed cancel changes nothing here.
        DownloadManager.getInstance().cancelDownload(titleId, new CancelDownloadCallback(this, titleId));
    }

    // 正在下载与待下载的视频总数
    private int countAllDownloading() {
        // Adds the records in the downloading list to the pending rows here. For example, 90
        // downloading and 20 pending give 110, which downAll compares against totalNum.
        List<DownloadInfoBean> downloadIngList = DaoManager.selectDownloadIngList();
        int pendingCount = countPendingDownloads();

        int totalCount = 0;
        if (downloadIngList != null && downloadIngList.size() > 0) {
            totalCount += downloadIngList.size();
        }
        //待下载的数量
        totalCount += pendingCount;
        return totalCount;
    }

    private void initRefreshLayout() {
        if (refreshLayout != null) {
            // Pull-to-refresh is off, so only the load-more footer pages the list.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setRefreshFooter(new MyFooteView(context,3));
            refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the context saved in onAttach, which the fragment lifecycle runs before the dialog
        // is created.
        Dialog dialog = new Dialog(context, R.style.DownloadVideoDialog);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across calls and created without a parent; initview later
        // makes it the dialog's content.
        if (mInflate == null) {
            mInflate = LayoutInflater.from(getActivity()).inflate(R.layout.downloadvideodialog, null);
        }
        return mInflate;
    }

    /**
     * 关闭时停止下载状态的同步
     *
     * @param dialog
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Closing the dialog calls stopStateSync on the download manager, as opening
        // MyDownloadActivity also does.
        DownloadManager.getInstance().stopStateSync();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: views and adapter come first, then the first page request, then the
        // counts. Live states arrive through syncDownloadStatus in onResume.
        initview();
        requestDramaList();
        refreshDownloadState();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so rows and counts are read again after returning from any page
        // this dialog opened.
        syncDownloadStatus();

        refreshDownloadState();

        refreshButtonState();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.lin_top:

                // Closing dismisses the dialog first and then tells closeListener, when one is
                // set.
                getDialog().dismiss();

                if (closeListener != null) {
                    closeListener.onClose();
                }

                break;

            case R.id.ll_down_all://点击全部下载的逻辑
                // hasPendingDownloads reflects the last refresh. With nothing pending, a toast
                // says everything is cached.
                if (hasPendingDownloads) {
                    downAll();
                } else {
                    ToastUtils2.showToast("您已缓存了所有视频");
                }

                break;

            case R.id.ll_look_hc:

                Log.e("ll_look_hc","111");
                // Before MyDownloadActivity opens, the background_play preference is set to false
                // and state sync is stopped.
                SPUtils.getInstance().put("background_play",false);
                DownloadManager.getInstance().stopStateSync();
                MyDownloadActivity.launch(getContext());

                break;

            case R.id.ll_no://点击网络刷新

                // Offline, the retry only shows a toast. Online, it requests again with the
                // current page value.
                if(!NetworkUtils.isConnected()){
                    ToastUtils2.showToast("无法连接到网络");
                    return;
                }
                requestDramaList();

                break;
        }

    }


    /**
     * 点击全部下载按钮，执行的逻辑
     */
    private void downAll(){

        // Storage is checked against the combined estimate of all pending rows.
        if (!isStorageCanUse((getDownSize()))) {
            showStorageFullDialog();
            return;
        }
        // A downloading list already holding totalNum records blocks the whole batch.
        List<DownloadInfoBean> downloadInfos= DaoManager.selectDownloadIngList();
        if (null!=downloadInfos&&downloadInfos.size()>=totalNum){


            showLimitReachedDialog();
            return;
        }



            // When downloading plus pending exceed totalNum, only the part that fits is offered.
            // For example, 90 downloading and 20 pending give 110 > 100, so 20 - 110 + 100 = 10
            // are offered. At exactly 100, every pending row is confirmed.
            if (countAllDownloading() > totalNum) {
                int dow = countPendingDownloads()-countAllDownloading()+totalNum;
                showLimitConfirmDialog(dow);
            } else {
                showConfirmDownloadDialog(countPendingDownloads());
            }




    }

    /**
     * Flies the icon once, then a background thread has the UI thread start every pending item in
     * list order, 120 ms apart, with no cap.
     */
    private void downloadAll() {

        AnimateinAnddown(adapter.getPhotoView());
        /**
         * 添加所有可下载的视频
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The size is read again on each pass, so rows appended by a page that arrives
                // during the loop are also visited. Rows already queued fail the state check and
                // are skipped.
                for (int i = 0; i < DramaList.size(); i++) {
                    VideoDramaVO videoDramaVO = DramaList.get(i);
                    if (videoDramaVO.downLoadStatus == 1&&videoDramaVO.state==0) {
                        try {

                            Thread.sleep(120L);

                        } catch (InterruptedException e) {

                            e.printStackTrace();

                        }

                        int n = i;
                        ThreadUtils.runOnUiThread(() -> startDownload(videoDramaVO, n, true));


                    }

                }
            }

        }).start();
    }

    /**
     * 同步下载状态到列表
     */

    void syncDownloadStatus() {
        // The old map is cleared first. Until onStateLoaded delivers a new one, a page that
        // arrives sets every row to state 0.
        downloadStateMap.clear();
        DownloadManager.getInstance().queryDownloadStates(new DownloadStateListener() {

            @Override
            public void onStateUpdate(Map<String, DownloadState> map) {
                // Each update applies the given map to the whole list; the position argument is
                // ignored in sync mode.
                updateDownloadStates(0, map, true);
            }

            @Override
            public void onStateLoaded(Map<String, DownloadState> map, boolean complete) {
                updateDownloadStates(0, map, true);
                // The delivered map becomes downloadStateMap. Cacheable rows absent from it are
                // set back to state 0 and percent 0 without a redraw.
                downloadStateMap = map;
                for (int i = 0; i < DramaList.size(); i++) {
                    if (DramaList.get(i).downLoadStatus == 1) {
                        DownloadState downloadInfo = downloadStateMap.get(DramaList.get(i).titleId);
                        if(downloadInfo == null) {
                            DramaList.get(i).state = 0;
                            DramaList.get(i).percent = 0;
                        }
                    }
                }
            }

            @Override
            public void onAllCleared() {
                // When the manager reports every task cleared, all rows return to 0 and the counts
                // are redone.
                resetDownloadStates();
            }
        });
    }

    /**
     * 重置所有视频的下载状态
     */
    private void resetDownloadStates() {
        // Only state is reset; percent keeps its value until a later update sets it.
        for (int i = 0; i < DramaList.size(); i++) {
            if(DramaList.get(i).state != 0){
                DramaList.get(i).state = 0;
            }
        }
        adapter.notifyDataSetChanged();
        refreshDownloadState();
    }


    /**
     * 更新下载状态
     *
     * @param positon
     * @param data
     * @param isSync  为true时按data刷新整个列表，否则只更新positon对应的项
     */
    private void updateDownloadStates(final int positon, final Map<String, DownloadState> data, boolean isSync) {

        Log.e("jkxjkx", GsonUtils.toJson(data)+"---");

        // Sync mode needs a non-null data and walks every row. A cacheable row with an entry takes
        // its state, and its percent only when that state is 2, then is redrawn. A cacheable row
        // with no entry and a nonzero state is reset to 0. The counts are redone only when a state
        // actually changes.
        if (isSync) {

            for (int i = 0; i < DramaList.size(); i++) {

                DownloadState downloadInfo = data.get(DramaList.get(i).titleId);

                if (downloadInfo != null &&DramaList.get(i).downLoadStatus == 1) {

                    if (DramaList.get(i).state != downloadInfo.getState()) {

                        if(downloadInfo.getState() == 2) {
                            DramaList.get(i).percent = downloadInfo.getPercent();
                        }
                        DramaList.get(i).state = downloadInfo.getState();
                        adapter.updateItem(DramaList, i);
                        refreshDownloadState();
                    }else{

                        if(downloadInfo.getState() == 2) {
                            DramaList.get(i).percent = downloadInfo.getPercent();
                            adapter.updateItem(DramaList, i);
                        }

                    }

                } else if (DramaList.get(i).downLoadStatus == 1 && DramaList.get(i).state != 0) {
                    DramaList.get(i).state = 0;
                    adapter.updateItem(DramaList, i);
                    refreshDownloadState();
                }

            }

        } else {

            // Local mode picks a state for one row just passed to startDownload. An out-of-range
            // position or a row that is not cacheable is left alone.
            if (DramaList.size() > 0 && positon <= DramaList.size() - 1 && DramaList.get(positon).downLoadStatus == 1) {

                // With no downloading record, the row becomes 2 unless an earlier-scanned row
                // already shows 2, in which case it gets -1. Rows [0, 2, 0] with position 0 give
                // -1, all-zero rows give 2, and a row already at 2 keeps it.
                DownloadInfoBean downloadInfo = DaoManager.downloadingState();
                if(null == downloadInfo){
                    for (int i = 0; i < DramaList.size(); i++) {
                        if(DramaList.get(i).state == 2){
                            if(positon != i) {
                                DramaList.get(positon).state = -1;
                                adapter.updateItem(DramaList, positon);
                            }
                            break;
                        }else if(i == DramaList.size() - 1){
                            DramaList.get(positon).state = 2;
                            adapter.updateItem(DramaList, positon);
                        }
                    }
                } else {
                    // With a downloading record, the row gets 2 only when both the record's
                    // seriesId and titleId match this video and row; otherwise it gets -1.
                    if(!downloadInfo.getSeriesId().equals(videoDetails.dt.seriesId)){
                        DramaList.get(positon).state = -1;
                        adapter.updateItem(DramaList, positon);
                    }else if(!downloadInfo.getTitleId().equals(DramaList.get(positon).titleId)){
                        DramaList.get(positon).state = -1;
                        adapter.updateItem(DramaList, positon);
                    }else{
                        DramaList.get(positon).state = 2;
                        adapter.updateItem(DramaList, positon);
                    }
                }

            }

        }

    }

    /**
     * Told when the user closes the dialog with the close icon or the top strip.
     */
    public interface CloseListener {
        void onClose();
    }

    public void setCloseListener(CloseListener closeListener) {

        this.closeListener = closeListener;
    }

    private void showMobileDataDialog(VideoDramaVO videoDramaVO, ImageView photoView, int i) {
        // 切换到流量弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view;
        if (AppConfig.isTypeOne()) {
            view = View.inflate(context, R.layout.dialog_layout_down, null);
        }else {
            view = View.inflate(context, R.layout.dialog_layout_down_yf, null);
        }

        TextView title_dialog = view.findViewById(butterknife.R.id.title);
        title_dialog.setText("已添加缓存任务，当前非WIFI网络，是否设置流量下载");
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setText("去设置");
        // Both buttons dismiss the dialog, fly the icon and start the episode. The confirm button
        // also calls SetActivity.startIfLoggedIn.
        tv_ok.setOnClickListener(v -> {
            mobileDataDialog.dismiss();
            mobileDataDialog = null;
            AnimateinAnddown(photoView);
            if (videoDramaVO != null) {
                startDownload(videoDramaVO, i, false);
            }
            SetActivity.startIfLoggedIn(context);
        });

        tv_cancel.setOnClickListener(v -> {
            mobileDataDialog.dismiss();
            mobileDataDialog = null;
            AnimateinAnddown(photoView);
            if (videoDramaVO != null) {
                startDownload(videoDramaVO, i, false);
            }
        });

        // The buttons null the field on dismiss and the dialog cannot be cancelled any other way,
        // so each call normally builds a fresh dialog with this call's listeners.
        if (mobileDataDialog == null) {
            mobileDataDialog = builder.create();
            mobileDataDialog.setCancelable(false);
            Objects.requireNonNull(mobileDataDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            mobileDataDialog.setView(view, 0, 0, 0, 0);
        }
        mobileDataDialog.show();

    }

    private void showStorageFullDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view;
        if (AppConfig.isTypeOne()) {
            view = View.inflate(context, R.layout.dialog_layout_other, null);
        }else {
            view = View.inflate(context, R.layout.dialog_layout_other_yf, null);
        }
        TextView title_dialog = view.findViewById(butterknife.R.id.title);
        TextView title_content = view.findViewById(R.id.title_content);
        title_content.setText("可用空间不足，无法下载视频。您可以在设置中管理储存空间");
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // Confirm closes the dialog and opens storage settings through JumpUtils; cancel only
        // closes. Nothing is downloaded from here.
        tv_ok.setOnClickListener(v -> {
            storageDialog.dismiss();
            storageDialog = null;
            JumpUtils.openStorageSettings(context);
        });

        tv_cancel.setOnClickListener(v -> {

            storageDialog.dismiss();
            storageDialog = null;
        });

        if (storageDialog == null) {
            storageDialog = builder.create();
            storageDialog.setCancelable(false);
            Objects.requireNonNull(storageDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            storageDialog.setView(view, 0, 0, 0, 0);
        }
        storageDialog.show();
    }

    private void showCancelDownloadDialog(String titleId,float percent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view ;
        if (AppConfig.isTypeOne()) {
            view = View.inflate(context, R.layout.dialog_layout_down, null);
        }else {
            view = View.inflate(context, R.layout.dialog_layout_down_yf, null);
        }

        TextView title_dialog = view.findViewById(butterknife.R.id.title);
        // percent is a fraction from 0 to 1, so 0.456 shows as 46.
        int percentShow = Math.round(percent * 100);
        title_dialog.setText("当前视频已缓存" + percentShow + "%，是否取消下载？");
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setText("确定");
        tv_ok.setOnClickListener(v -> {
            cancelDialog.dismiss();
            cancelDialog = null;
            cancelDownloadByTitle(titleId);

        });

        tv_cancel.setOnClickListener(v -> {
            cancelDialog.dismiss();
            cancelDialog = null;
           // Declining keeps the download and asks the download manager for states again.
           syncDownloadStatus();
        });

        if (cancelDialog == null) {
            cancelDialog = builder.create();
            cancelDialog.setCancelable(false);
            Objects.requireNonNull(cancelDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            cancelDialog.setView(view, 0, 0, 0, 0);
        }
        cancelDialog.show();
    }

    private void showConfirmDownloadDialog(int max) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view;
        if (AppConfig.isTypeOne()) {
            view = View.inflate(context, R.layout.dialog_layout_down, null);
        }else {
            view = View.inflate(context, R.layout.dialog_layout_down_yf, null);
        }


        TextView title_dialog = view.findViewById(butterknife.R.id.title);
        // max is only the number shown; downloadAll starts every pending row regardless.
        title_dialog.setText("确定要缓存"+max+"个视频么？");

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        tv_ok.setText("确定");
        tv_ok.setOnClickListener(v -> {
            confirmDialog.dismiss();
            confirmDialog = null;

            if(NetworkUtils.isConnected()){
                // If neither NetworkUtils.isWifiConnected() nor the key holds, the wifi dialog takes over and
                // does the add. When NetworkUtils.isConnected() is false, the add goes ahead at once.
                if(NetworkUtils.isWifiConnected()|| SleafApplication.getInstance().isDownKeyWifiOpen()){

                }else{

                    showWifiDialog(0);
                    return;

                }
                if(!NetworkUtils.isWifiConnected()&&SleafApplication.getInstance().isDownKeyWifiOpen()){

                    if (AppConfig.isTypeOne()) {
                        ToastUtils2.showToast("当前非WIFI网络状态下缓存视频");
                    }else{
                        ToastUtils2.showSmallToast("当前非WIFI网络状态下缓存视频");
                    }

                }

                // downloadAll returns at once and its starts arrive later, so this recolor sees
                // the list before them. Each flight's landing and later state updates recolor the
                // label again.
                downloadAll();
                refreshButtonState();

            }else{

                downloadAll();
                refreshButtonState();

            }

        });

        tv_cancel.setOnClickListener(v -> {

            confirmDialog.dismiss();
            confirmDialog = null;

        });

        if (confirmDialog == null) {
            confirmDialog = builder.create();
            confirmDialog.setCancelable(false);
            Objects.requireNonNull(confirmDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            confirmDialog.setView(view, 0, 0, 0, 0);
        }
        confirmDialog.show();

    }


    private void showLimitConfirmDialog(int max) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view ;
        if (AppConfig.isTypeOne()) {
            view = View.inflate(context, R.layout.dialog_layout_down, null);
        }else {
            view = View.inflate(context, R.layout.dialog_layout_down_yf, null);
        }

        TextView title_dialog = view.findViewById(butterknife.R.id.title);
        title_dialog.setText("缓存数量达到上限，是否仅缓存前"+max+"个视频");

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        tv_ok.setText("确定");
        tv_ok.setOnClickListener(v -> {
            limitConfirmDialog.dismiss();
            limitConfirmDialog = null;

            // Uses the same network gate as the plain confirm. With max above 0, only the first
            // max pending rows start, each with its own flight. A max of 0 or below falls back to
            // starting all of them.
            if(NetworkUtils.isConnected()){
                if(NetworkUtils.isWifiConnected()||SleafApplication.getInstance().isDownKeyWifiOpen()){

                }else{

                    // The wifi dialog carries max on, so its buttons keep the same cap.
                    showWifiDialog(max);

                    return;

                }

                if(!NetworkUtils.isWifiConnected()&&SleafApplication.getInstance().isDownKeyWifiOpen()){


                    if (AppConfig.isTypeOne()) {
                        ToastUtils2.showToast("当前非WIFI网络状态下缓存视频");
                    }else{
                        ToastUtils2.showSmallToast("当前非WIFI网络状态下缓存视频");
                    }


                }

                if(max > 0) {
                    AnimateinAnddown(max);
                }else{
                    downloadAll();
                    refreshButtonState();
                }

            }else {

                    if(max > 0) {
                        AnimateinAnddown(max);
                    }else{
                        downloadAll();
                        refreshButtonState();
                    }

            }

        });

        tv_cancel.setOnClickListener(v -> {

            limitConfirmDialog.dismiss();
            limitConfirmDialog = null;

        });

        if (limitConfirmDialog == null) {
            limitConfirmDialog = builder.create();
            limitConfirmDialog.setCancelable(false);
            Objects.requireNonNull(limitConfirmDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            limitConfirmDialog.setView(view, 0, 0, 0, 0);
        }
        limitConfirmDialog.show();

    }

    // 正在缓存数量达到上限的提示
    private void showLimitReachedDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view ;
        if (AppConfig.isTypeOne()) {
            view = View.inflate(context, R.layout.dialog_layout_1, null);
        }else {
            view = View.inflate(context, R.layout.dialog_layout_yf, null);
        }

        TextView title_dialog = view.findViewById(butterknife.R.id.title);
        title_dialog.setText("正在缓存数量已达上限，请稍后再试试");
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // Only an acknowledge button exists, so nothing starts from this dialog.
        tv_ok.setOnClickListener(v -> {
            limitDialog.dismiss();
            limitDialog = null;


        });

        if (limitDialog == null) {
            limitDialog = builder.create();
            limitDialog.setCancelable(false);
            Objects.requireNonNull(limitDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            limitDialog.setView(view, 0, 0, 0, 0);
        }
        limitDialog.show();

    }


    private void showWifiDialog(int dow) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view;
        if (AppConfig.isTypeOne()) {
            view = View.inflate(context, R.layout.dialog_layout_down, null);
        }else {
            view = View.inflate(context, R.layout.dialog_layout_down_yf, null);
        }


        TextView title_dialog = view.findViewById(butterknife.R.id.title);
        title_dialog.setText("已添加缓存任务，当前非WIFI网络，是否设置流量下载");

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        tv_ok.setText("确定");
        // Both buttons queue the downloads, using the dow cap when it is positive. The confirm
        // button also calls SetActivity.startIfLoggedIn.
        tv_ok.setOnClickListener(v -> {
            wifiDialog.dismiss();
            wifiDialog = null;

            if(dow > 0) {
                AnimateinAnddown(dow);
            }else{
                downloadAll();
                refreshButtonState();
            }
            SetActivity.startIfLoggedIn(context);
        });

        tv_cancel.setOnClickListener(v -> {
            wifiDialog.dismiss();
            wifiDialog = null;

            if(dow > 0) {
                AnimateinAnddown(dow);
            }else{
                downloadAll();
                refreshButtonState();
            }

        });

        if (wifiDialog == null) {
            wifiDialog = builder.create();
            wifiDialog.setCancelable(false);
            Objects.requireNonNull(wifiDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            wifiDialog.setView(view, 0, 0, 0, 0);
        }
        wifiDialog.show();

    }

    // 隐藏系统导航栏
    public void hideSystemUi() {
        // Hides the navigation bar now. On any later visibility change it re-applies full-screen
        // immersive-sticky flags, so the bars hide again after the user reveals them.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
    }

    public void refreshStatus() {
        // Lets callers outside the dialog query the download states again.
        syncDownloadStatus();
    }

    public void setVideoDetails(VideoDetailsBean videoDetails) {
        // Must be set before onActivityCreated runs; without it, requestDramaList and
        // startDownload return at once.
        this.videoDetails = videoDetails;
    }
    
    public void setVideoDetailsWithSource(VideoDetailsBean videoDetails, String sourcePage) {
        this.videoDetails = videoDetails;
        // A non-empty sourcePage is what lets a downLoadStatus 2 row open MyvipActivity.
        this.sourcePage = sourcePage;
    }
}
