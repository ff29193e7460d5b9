/*
 * Fetches point-of-interest entries for a title id and drives the screen from them. Image entries
 * (types 1–4) become a rounded banner image whose container animates open, and a type-0 entry
 * fills a place-name row; failures or absent entries animate the containers back to zero height.
 * The fetched list is kept in items as shared state: navigation reads the type-0 entry's "lon,lat"
 * location, and the two click handlers read jump and H5 fields from every entry. titleId and
 * advertiseId are set when an image entry is shown and go into every display and click report.
 * setListener must be called before any load, because expansion notifies the listener without a
 * null check.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.FoodVo;
import cn.soldemex.edu.ui.BpShopActivity;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.WebhalfActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.github.fastshape.MyImageView;
import com.google.android.material.appbar.AppBarLayout;

import app.net.ApiClient;
import app.net.ApiCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the LocationLoader callback in navigateToDestination, so each new loader writes
 * its fix into myLatitude and myLongitude through onLocation.
 */
public class PoiPanel implements LocationLoader.LocationCallback {
    /**
     * Package name probed by isAmapInstalled; when it is found, navigateTo opens the app's route
     * scheme, otherwise a web marker page.
     */
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static volatile PoiPanel instance;

    /**
     * Replaced wholesale by each successful load (clear, then addAll), so it reflects the last
     * response; navigation, jump and H5 handlers all scan every entry of it.
     */
    public List<FoodVo> items = new ArrayList<>();
    /**
     * Device position, zero until onLocation or navigateTo stores one; navigateToDestination
     * treats zero as not yet known.
     */
    public double myLatitude, myLongitude;

    /**
     * Start-point label sent as the sname parameter of the route URI.
     */
    public String myLocationName = "我的位置";
    /**
     * Only the most recent loader is kept; navigateToDestination stops it before replacing it, so
     * stopLocation cancels the pending one.
     */
    private LocationLoader locationLoader;
    /**
     * Destination from the last type-0 entry whose location parsed, or from navigateTo's
     * arguments.
     */
    public double destLongitude, destLatitude;
    public String destName;

    /**
     * Set by openRouteInAmap each time a route is opened and holds the last route URI string.
     */
    public String routeUrl;
    /**
     * Both stay null until a load shows an image entry; uploadAdReport sends whatever they hold at
     * the time.
     */
    public String titleId;
    public String advertiseId;

    /**
     * Must be set before any load that expands a layout, since animateCollapseLayout calls
     * onCollapsing without a null check; openH5Target calls onContentOpening the same way.
     */
    public Listener listener;

    /**
     * Static entry used by both loaders; index selects the entry in items whose size and image are
     * shown.
     */
    public static void addItemViewAt(PoiPanel poiPanel, Context context, LinearLayout linearLayout, AppBarLayout appBarLayout, int index) {
        poiPanel.addImageItem(context, linearLayout, appBarLayout, index);
    }

    /**
     * Replaces the container's content with one rounded image for the entry at index, sized to the
     * computed width, and animates the container open.
     */
    private void addImageItem(Context context, LinearLayout linearLayout, AppBarLayout appBarLayout, int index) {
        try {
            // width and height arrive as strings; a non-numeric value throws NumberFormatException
            // before any view is touched, so the container keeps its current children.
            float itemWidth = Float.parseFloat(items.get(index).width);
            float itemHeight = Float.parseFloat(items.get(index).height);

            // Height-to-width ratio of the entry, e.g. 300/750 gives 0.4.
            float aFloat = (itemHeight / itemWidth);
            int dp30 = context.getResources().getDimensionPixelSize(cn.soldemex.R.dimen.dp_30);
            //按照图片的宽高比例去拉伸高度
            int width = AppConfig.OSS_SIGN_KEY - dp30;

            Log.e("dsds", "sdsd" + width + "--" + itemWidth + "---" + itemHeight);
            //让布局全部展开
            if (!AppConfig.isTypeOne())
                appBarLayout.setExpanded(true);

            //移除linearLayout底部所有子view
            linearLayout.removeAllViews();
            //定义动态创建的轮播图参数
            MyImageView imageView = new MyImageView(context);
            //模块化圆角
            imageView.getViewHelper().A(context.getResources().getDimensionPixelSize(cn.soldemex.R.dimen.dp_8));
            imageView.getViewHelper().i(context.getResources().getDimensionPixelSize(cn.soldemex.R.dimen.dp_8));
            imageView.getViewHelper().o(context.getResources().getDimensionPixelSize(cn.soldemex.R.dimen.dp_8));
            imageView.getViewHelper().r(context.getResources().getDimensionPixelSize(cn.soldemex.R.dimen.dp_8));

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            linearParams.weight = width;
            // Height follows the aspect ratio at the computed width: ratio 0.4 at a width of 1000
            // px gives 400 px.
            linearParams.height = (int) (aFloat * width);
            linearParams.topMargin = context.getResources().getDimensionPixelSize(cn.soldemex.R.dimen.dp_15);

            imageView.setLayoutParams(linearParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


            //加载轮播图地址
            loadImage(context, imageView, items.get(index).image);
            // Because removeAllViews ran above, each call leaves a single image in the container;
            // the expansion that follows animates from 0 to the image height plus the dp_15 top
            // margin, e.g. 400 + dp_15 for the numbers above.
            linearLayout.addView(imageView);
            //linearLayout上滑动画
            animateCollapseLayout(linearLayout, (int) ((aFloat * width) + context.getResources().getDimensionPixelSize(cn.soldemex.R.dimen.dp_15)), false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts location updates, picks the destination from items, and opens navigation only if
     * both ends are already known.
     */
    private void navigateToDestination(Context context) {
        try {
            // Cancels the previous loader so only one request is pending before a new one is
            // created.
            stopLocation();
            locationLoader = new LocationLoader(this);
            locationLoader.start(context);

            if (items.size() > 0) {
                // No break: when several entries have type 0, the last one's name and location
                // win.
                for (int i = 0; i < items.size(); i++) {
                    if (!TextUtils.isEmpty(items.get(i).type)) {
                        if ("0".equals(items.get(i).type)) {
                            String location = items.get(i).location;
                            // The name is taken even when location is empty, in which case the
                            // earlier destination coordinates stay.
                            destName = items.get(i).name;
                            if (!TextUtils.isEmpty(location)) {
                                // location is "longitude,latitude": "116.4,39.9" gives
                                // destLongitude 116.4 and destLatitude 39.9.
                                destLongitude = Double.parseDouble(location.substring(0, location.indexOf(",")));
                                destLatitude = Double.parseDouble(location.substring(location.indexOf(",") + 1, location.length()));
                            }
                        }
                    }
                }
            }
            //如果当前位置与终点位置坐标都正常获取到，则进行导航
            if (myLatitude != 0 && myLongitude != 0 && destLongitude != 0 && destLatitude != 0) {
                // Zero in any coordinate counts as missing; if onLocation has not stored a fix by
                // this point, the method ends here with the new loader still running.
                navigateTo(myLatitude, myLongitude, destLongitude, destLatitude, destName);
            }
        } catch (NumberFormatException e) {
            // A malformed coordinate ends the attempt without navigation; the loader started above
            // keeps running.
            e.printStackTrace();
        }
    }

    /**
     * Banner-only variant: only the first entry is inspected; an image type at index 0 is shown,
     * and anything else collapses linearLayout.
     */
    public void loadAndShowFirstItem(AppBarLayout appBarLayout, String titleId, Context context, LinearLayout linearLayout) {
        Map<String, Object> params = new HashMap<>();
        params.put("titleId", titleId);
        ApiClient.postJson(false, "https://api.learning.example/cms/api/poi/info/titleId", params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    //JSON解析
                    Entity entity = FoodVo.parse(result);
                    items.clear();
                    // The raw Collection cast bypasses the generic check, so the elements of
                    // entity.dt are assumed to be FoodVo.
                    items.addAll((Collection) entity.dt);

                    if (items.size() > 0) {
                        // Types 1 to 4 are image entries; type 0 is a place entry, which only
                        // loadPoiInfo fills into a view.
                        String type = items.get(0).type;
                        if ("1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type)) {
                            //恢复线性布局的高度
                            restoreLayouts(linearLayout, null);
                            // restoreLayouts just above only animates when the container currently
                            // has height, shrinking an earlier banner; the ids stored here become
                            // the fields of this banner's display and click reports.
                            PoiPanel.this.titleId = TextUtils.isEmpty(titleId) ? "" : titleId;
                            PoiPanel.this.advertiseId = TextUtils.isEmpty(items.get(0).id) ? "" : items.get(0).id;

                            //如果第一个类型为图片，动态创建轮播图控件
                            PoiPanel.addItemViewAt(PoiPanel.this, context, linearLayout, appBarLayout, 0);
                        } else {
                            restoreLayouts(linearLayout, null);
                        }
                    } else {
                        restoreLayouts(linearLayout, null);
                    }
                } catch (Exception e) {
                    // Any parse or layout error is logged and the banner container is collapsed as
                    // if nothing came back.
                    e.printStackTrace();
                    restoreLayouts(linearLayout, null);
                }
            }

            // A network or server failure collapses the container too, so an earlier banner does
            // not stay open.
            @Override
            public void onFail(String error) {
                //恢复线性布局的高度
                restoreLayouts(linearLayout, null);
            }
        });
    }


    /**
     * Full variant: a type-0 entry fills the place-name row inside locationLayout, image entries
     * fill bannerImageContainer, and containers with nothing to show are then collapsed.
     */
    public void loadPoiInfo(AppBarLayout appBarLayout, String titleId, Context context, LinearLayout locationLayout, TextView poiName, TextView poiTag, ImageView mapIcon, LinearLayout bannerImageContainer) {
        Map<String, Object> params = new HashMap<>();
        params.put("titleId", titleId);
        ApiClient.postJson(false, "https://api.learning.example/cms/api/poi/info/titleId", params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    //JSON解析
                    Entity entity = FoodVo.parse(result);
                    items.clear();
                    items.addAll((Collection) entity.dt);

                    if (items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            String type = items.get(i).type;
                            // type is dereferenced directly, so an entry with a null type throws;
                            // the catch below then collapses both containers.
                            if (type.equals("0")) {
                                //如果当前类型为地名
                                String name = items.get(i).name;
                                String location = items.get(i).location;
                                String tag = items.get(i).tag;

                                // The row expands to dp_44 only when there is a name; tag and
                                // map-icon visibility are set regardless.
                                if (!TextUtils.isEmpty(name)) {
                                    //让布局全部展开
                                    if (!AppConfig.isTypeOne())
                                        appBarLayout.setExpanded(true);
                                    //linearLayout上滑动画
                                    animateCollapseLayout(locationLayout, context.getResources().getDimensionPixelSize(cn.soldemex.R.dimen.dp_44), true);

                                    poiName.setText(name);
                                }

                                if (!TextUtils.isEmpty(tag)) {
                                    poiTag.setText(tag);
                                    poiTag.setVisibility(View.VISIBLE);
                                } else {
                                    poiTag.setVisibility(View.GONE);
                                }

                                // The map icon is shown only for entries that carry a location,
                                // the field navigation parses.
                                if (!TextUtils.isEmpty(location)) {
                                    mapIcon.setVisibility(View.VISIBLE);
                                } else {
                                    mapIcon.setVisibility(View.GONE);
                                }

                            } else if ("1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type)) {
                                //如果当前类型为图片
                                // 广告id 广告位id
                                PoiPanel.this.titleId = TextUtils.isEmpty(titleId) ? "" : titleId;
                                // With several image entries these ids end as those of the last
                                // one, which matches the banner left on screen because each
                                // addItemViewAt call clears the container first.
                                PoiPanel.this.advertiseId = TextUtils.isEmpty(items.get(i).id) ? "" : items.get(i).id;

                                //动态创建轮播图控件
                                PoiPanel.addItemViewAt(PoiPanel.this, context, bannerImageContainer, appBarLayout, i);
                            }
                        }
                        // Only a single-entry response collapses the unused container: a lone
                        // place entry closes the banner, and a lone image entry closes the
                        // location row. With two or more entries neither is collapsed, even if all
                        // are of one kind.
                        if (items.size()==1){
                            if (items.get(0).type.equals("0")){
                                //恢复线性布局的高度
                                restoreLayouts(bannerImageContainer,null);
                            }else {
                                //恢复线性布局的高度
                                restoreLayouts(null,locationLayout);
                            }
                        }
                    } else {
                        //恢复线性布局的高度
                        restoreLayouts(bannerImageContainer, locationLayout);
                    }
                } catch (Exception e) {
                    // Parse or type errors collapse both containers.
                    e.printStackTrace();
                    //恢复线性布局的高度
                    restoreLayouts(bannerImageContainer, locationLayout);
                }
            }

            // Request failure collapses both containers, the same as an empty response.
            @Override
            public void onFail(String error) {
                //恢复线性布局的高度
                restoreLayouts(bannerImageContainer, locationLayout);
            }
        });
    }


    //恢复线性布局的高度动画：从startHeight收缩到0
    public void animateLayoutHeight(LinearLayout linearLayout, Integer startHeight,
                                    boolean justRecord) {
        // Shrinks from startHeight to 0 over 500 ms; animating the "layoutParams" property makes
        // the animator call setLayoutParams on each frame, which relayouts the view.
        if (linearLayout != null) {
            // v and e only carry the start and end heights; the evaluator edits the view's own
            // params, so widths and margins set elsewhere survive.
            final ViewGroup.LayoutParams v = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, startHeight);
            final ViewGroup.LayoutParams e = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            ObjectAnimator animator = ObjectAnimator.ofObject(linearLayout, "layoutParams",
                    new TypeEvaluator<ViewGroup.LayoutParams>() {
                        @Override
                        public ViewGroup.LayoutParams evaluate(float fraction, ViewGroup.LayoutParams startValue, ViewGroup.LayoutParams endValue) {
                            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                            // Linear interpolation: startHeight 400 at fraction 0.25 gives 400 +
                            // 0.25 × (0 − 400) = 300.
                            params.height = (int) (startValue.height + fraction * (endValue.height - startValue.height));
                            return params;
                        }
                    }, v, e);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animator);
            animatorSet.setDuration(500);
            animatorSet.start();
        }

    }

    //恢复相对布局的高度动画
    public void animateRelativeHeight(RelativeLayout relativeLayout, Integer endHeight,
                                      Integer startHeight) {
        // The argument order is (endHeight, startHeight), the reverse of
        // animateRelativeLayoutHeight; the animation still runs from startHeight to endHeight over
        // 500 ms.
        if (relativeLayout != null) {
            ViewGroup.LayoutParams e = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, startHeight);
            ViewGroup.LayoutParams v = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, endHeight);

            ObjectAnimator animator = ObjectAnimator.ofObject(relativeLayout, "layoutParams",
                    new TypeEvaluator<ViewGroup.LayoutParams>() {
                        @Override
                        public ViewGroup.LayoutParams evaluate(float fraction, ViewGroup.LayoutParams startValue, ViewGroup.LayoutParams endValue) {
                            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
                            params.height = (int) (startValue.height + fraction * (endValue.height - startValue.height));
                            return params;
                        }
                    }, e, v);
            AnimatorSet set = new AnimatorSet();
            set.play(animator);
            set.setDuration(500);
            set.start();
        }
    }

    //判断app是否安装
    public boolean isAmapInstalled() {
        // Presence is judged by asking the package manager for the package.
        try {
            // Uses the context held by CastManager, so callers pass no context.
            CastManager.getInstance().getContext().getPackageManager().getPackageInfo(AMAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Callbacks to the owning screen: onCollapsing fires when a layout begins expanding from zero,
     * and onContentOpening fires just before H5 content opens in openH5Target.
     */
    public interface Listener {
        void onContentOpening();
        void onCollapsing();
    }

    //获取导航位置
    public void loadLocation(Context context) {
        // Location updates keep running after this returns; owners end them with stopLocation.
        navigateToDestination(context);
    }

    /**
     * Cancels the location request navigateToDestination started, if still pending. Owners call it
     * when they close.
     */
    public void stopLocation() {
        if (locationLoader != null) {
            locationLoader.stop();
        }
    }

    //恢复布局的高度
    public void restoreLayouts(LinearLayout bannerImageContainer, LinearLayout locationLayout) {
        try {
            // Each container is animated only if it currently has height, so a view that is
            // already closed is left alone.
            if (bannerImageContainer != null) {
                if (bannerImageContainer.getHeight() != 0) {
                    //恢复线性布局的高度动画
                    animateLayoutHeight(bannerImageContainer, (bannerImageContainer.getHeight()), false);
                }
            }
            if (locationLayout != null) {
                if (locationLayout.getHeight() != 0) {
                    //恢复线性布局的高度动画
                    animateLayoutHeight(locationLayout, CastManager.getInstance().getContext().getResources().getDimensionPixelSize(cn.soldemex.R.dimen.dp_44), true);
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed so the network callbacks that call this continue.
            e.printStackTrace();
        }

    }

    //加载图片
    public void loadImage(Context context, ImageView imageView, String url) {
        // An empty URL or null context sets the placeholder drawable directly, with no request and
        // no display report.
        if (!TextUtils.isEmpty(url) && context != null) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "file:///" + url;
            }
            // The suffix test is case-sensitive, so only lowercase "gif" endings load as animated
            // GIFs; others go through the static branch with centerCrop.
            if (url.endsWith("gif")) {
                Glide.with(context).asGif().load(url).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(cn.soldemex.R.drawable.transversalb)
                        .placeholder(cn.soldemex.R.drawable.transversalb)
                ).listener(new RequestListener<GifDrawable>() {

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Each successful load, including one served from cache, sends a display
                        // report of type "0"; returning false lets Glide still put the image in
                        // the view.
                        uploadAdReport("0");
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Failures send no report; Glide shows the error drawable.
                        return false;
                    }
                }).into(imageView);
            } else {
                RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(context.getResources().getDimensionPixelSize(cn.soldemex.R.dimen.dp_15)));
                Glide.with(context).load(url).apply(new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(cn.soldemex.R.drawable.transversalb)
                        .placeholder(cn.soldemex.R.drawable.transversalb)
                ).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Same display report as the GIF branch.
                        uploadAdReport("0");
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);
            }
        } else {
            imageView.setImageResource(cn.soldemex.R.drawable.transversalb);
        }
    }


    // 标记点POI详情界面
    public void openMarkerInAmap() {
        // Web marker page at destLongitude,destLatitude named destName, used when the app package
        // is absent.
        Uri uri = Uri.parse("https://uri.amap.com/marker?position=" + destLongitude + "," + destLatitude + ",&name=" + destName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the activity is started from CastManager's context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CastManager.getInstance().getContext().startActivity(intent);
    }


    // 高德地图路线规划
    public void openRouteInAmap() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // Route from the my* fields to the dest* fields in the app's own URI scheme; the string is
        // also kept in routeUrl.
        routeUrl = "androidamap://route?sourceApplication=amap&slat=" + myLatitude + "&slon=" + myLongitude + "&sname=" + myLocationName + "&dlat=" + destLatitude + "&dlon=" + destLongitude + "&dname=" + destName + "&dev=1&t=0";
        Uri uri = Uri.parse(routeUrl);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CastManager.getInstance().getContext().startActivity(intent);
    }

    /**
     * Runs from startHeight to endHeight over 500 ms, editing the view's own LayoutParams height
     * on each frame.
     */
    public void animateRelativeLayoutHeight(RelativeLayout relativeLayout, Integer startHeight,
                                            Integer endHeight) {
        if (relativeLayout != null) {
            ViewGroup.LayoutParams e = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, startHeight);
            ViewGroup.LayoutParams v = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, endHeight);

            ObjectAnimator animator = ObjectAnimator.ofObject(relativeLayout, "layoutParams",
                    new TypeEvaluator<ViewGroup.LayoutParams>() {
                        @Override
                        public ViewGroup.LayoutParams evaluate(float fraction, ViewGroup.LayoutParams startValue, ViewGroup.LayoutParams endValue) {
                            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
                            params.height = (int) (startValue.height + fraction * (endValue.height - startValue.height));
                            return params;
                        }
                    }, e, v);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animator);
            animatorSet.setDuration(500);
            animatorSet.start();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    //地名或轮播图从高度0展开
    public void animateCollapseLayout(LinearLayout linearLayout, Integer endHeight,
                                      boolean justRecord) {
        // Grows from 0 to endHeight over 500 ms; listener.onCollapsing is sent first, so the
        // listener must already be set.
        if (linearLayout != null) {
            listener.onCollapsing();
            final ViewGroup.LayoutParams e = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            final ViewGroup.LayoutParams v = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, endHeight);
            ObjectAnimator animator = ObjectAnimator.ofObject(linearLayout, "layoutParams",
                    new TypeEvaluator<ViewGroup.LayoutParams>() {
                        @Override
                        public ViewGroup.LayoutParams evaluate(float fraction, ViewGroup.LayoutParams startValue, ViewGroup.LayoutParams endValue) {
                            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                            // With endHeight 300 at fraction 0.5 the height is 150.
                            params.height = (int) (startValue.height + fraction * (endValue.height - startValue.height));
                            return params;
                        }
                    }, e, v);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animator);
            animatorSet.setDuration(500);
            animatorSet.start();
        }
    }


    /**
     * Called by LocationLoader; only stores the fix and does not start navigation, so a later
     * loadLocation call uses it.
     */
    @Override
    public void onLocation(double latitude, double longitude) {
        this.myLatitude = latitude;
        this.myLongitude = longitude;
    }

    /**
     * Overwrites both endpoints with the arguments, then opens the installed app's route or falls
     * back to the web marker page.
     */
    public void navigateTo(double latitude, double longitude, double destLongitude, double destLatitude, String destName) {
        this.myLatitude = latitude;
        this.myLongitude = longitude;
        this.destLongitude = destLongitude;
        this.destLatitude = destLatitude;
        this.destName = destName;

        if (isAmapInstalled()) {
            openRouteInAmap();
        } else {
            openMarkerInAmap();
        }
    }

    /**
     * Sends a click report first, then acts on every entry that has a jumpType, so several entries
     * can each launch a screen.
     */
    public void openJumpTarget(Context context, String title) {
        uploadAdReport("1");
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(items.get(i).jumpType)) {
                    String jumpType = items.get(i).jumpType;
                    if ("2".equals(jumpType)) {
                        ThirdPartyClassDetailsActivity.launch(context, items.get(i).contentId, items.get(i).titleId);
                    }
                    //普通跳转
                    else if ("9".equals(jumpType)) {

                        if (!TextUtils.isEmpty(items.get(i).jumpUrl)) {
                            WebWActivity.launchWeb(context, items.get(i).jumpUrl, TextUtils.isEmpty(items.get(i).title) ? "" : items.get(i).title, 0, false, false, title);
                        }
                    }
                    else if ("26".equals(jumpType)) {
                        if (!TextUtils.isEmpty(items.get(i).jumpUrl)) {
                            WebWActivity.launchWeb(context, items.get(i).jumpUrl, TextUtils.isEmpty(items.get(i).title) ? "" : items.get(i).title, 1, false, false, title);
                        }
                    } else if ("27".equals(jumpType)) {
                        // A missing applet id returns at once and skips all later entries; the
                        // "100" branch does the same for a missing URL.
                        if (TextUtils.isEmpty(items.get(i).appletId)) {
                            return;
                        }
                        JumpUtils.openMiniProgram(context, items.get(i).appletId, items.get(i).appletPath);
                    } else if ("100".equals(jumpType)) {
                        //外链
                        if (TextUtils.isEmpty(items.get(i).jumpUrl)) {
                            return;
                        }
                        JumpUtils.openWebUrl(context, items.get(i).jumpUrl);
                    } else if ("19".equals(jumpType) || "25".equals(jumpType)) {
                        // jumpType "19" or "25" is passed on as the integer 19 or 25.
                        ExoSportsDateLiveActivity.startLiveActivity(context, items.get(i).getJumpId(), Integer.parseInt(jumpType));
                    } else {
                        // Any other non-empty jumpType opens the default target and stops the
                        // loop.
                        JumpUtils.openDefault(context);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Click report first; then every entry of type 1–3 with an H5Url opens according to
     * displayType, and type 4 opens BpShopActivity. Entries with any other displayType are
     * skipped.
     */
    public void openH5Target(Context context, String title, String className) {
        uploadAdReport("1");
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(items.get(i).type)) {
                    String type = items.get(i).type;
                    if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
                        if (!TextUtils.isEmpty(items.get(i).H5Url)) {
                            if ("0".equals(items.get(i).displayType)) {
                                // onContentOpening is sent before each type 1–3 launch, but not
                                // for type 4.
                                listener.onContentOpening();
                                WebhalfActivity.start(context, items.get(i).H5Url, title, TextUtils.isEmpty(items.get(i).title) ? "" : items.get(i).title, className);
                            } else if ("1".equals(items.get(i).displayType)) {
                                listener.onContentOpening();

                                // URLs containing both "mall" and "ibbtv" open with mode 1, others
                                // with mode 0.
                                if (items.get(i).H5Url.contains("mall") && items.get(i).H5Url.contains("ibbtv")) {
                                    //跳转商城的方法
                                    WebWActivity.launchWebWithModelAndClass(context, title, items.get(i).H5Url, TextUtils.isEmpty(items.get(i).title) ? "" : items.get(i).title, 1, false, false, className);
                                } else {
                                    WebWActivity.launchWebWithModelAndClass(context, title, items.get(i).H5Url, TextUtils.isEmpty(items.get(i).title) ? "" : items.get(i).title, 0, false, false, className);
                                }
                            }
                        }
                    } else if ("4".equals(type)) {
                        if (!TextUtils.isEmpty(items.get(i).H5Url)) {
                            BpShopActivity.start(context, items.get(i).H5Url);
                        }
                    }
                }
            }
        }
    }

    /**
     * type is "0" for a display (from loadImage) and "1" for a click (from the two click
     * handlers); the response and any error are ignored.
     */
    public void uploadAdReport(String click) {
        Map<String, Object> params = new HashMap<>();
        params.put("titleId", titleId);
        params.put("advertiseId", advertiseId);
        params.put("type", click);
        ApiClient.postJson(false, "https://api.learning.example/advertise/collect/advertise/uploadAdvertisementData", params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override

            public void onFail(String error) {

            }
        });

    }
}
