package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import app.util.bitmap.WatermarkHelper;

import cn.soldemex.R;

/**
 * 图片加载工具类（Glide封装）
 */
public class ImageLoader {
    /**
     * 加载带有水印的图片
     * @param context 上下文
     * @param imageView 目标ImageView
     * @param imagePath 图片路径
     */
    public static void loadWatermarkedImage(Context context, ImageView imageView, String imagePath) {
        // This check runs before any Glide call, so an empty path or a missing context never
        // starts a request. The default here follows AppConfig.isTypeOne(), but the placeholder
        // and error images below are always zwt_all_child.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child);
            return;
        }
        
        String url = imagePath;
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            url = "file:///" + imagePath;
        }
        
        // The GIF test only looks at the string's ending: "a.gif" goes to asGif, while "a.GIF" or
        // "a.gif?w=1" takes the static branch. The same test is used throughout the class.
        if (url.endsWith("gif")) {
            // GIFs skip the watermark and are shown as animated drawables straight into the view.
            Glide.with(context)
                .asGif()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.zwt_all_child)
                        .error(R.drawable.zwt_all_child))
                .into(imageView);
        } else {
            // asBitmap yields a single decoded Bitmap, even for an animated file, which is the
            // type the watermark step below takes.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.zwt_all_child)
                        .error(R.drawable.zwt_all_child))
                .into(new BitmapImageViewTarget(imageView) {
                    // Because this override does not call super, the target no longer sets the
                    // loaded bitmap itself, and this method decides what the view shows.
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            // Passes the bgimage resource and the loaded bitmap to
                            // WatermarkHelper.addWatermark; a non-null result replaces the plain
                            // image.
                            Bitmap bitmap = WatermarkHelper.addWatermark(context, R.mipmap.bgimage, resource);
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            } else {
                                // When the watermark result is null, the view falls back to the
                                // unmarked bitmap, so a problem in that step still shows the
                                // picture.
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
        }
    }

    /**
     * 常用图片加载
     *
     * @param context
     * @param imageView
     * @param url
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // Here the mode picks only this immediate default. The loading and failure images below
        // are always transversalb.
        if (TextUtils.isEmpty(url) || context == null) {
            imageView.setImageResource(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child);
            return;
        }
        // The parameter itself is reassigned, so the GIF test below sees the prefixed form.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "file:///" + url;
        }
        if (url.endsWith("gif")) {
            // The GIF branch has no centerCrop, so an animated image uses the view's own scale
            // type, while static images are cropped to fill the view.
            Glide.with(context).asGif().load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.transversalb).error(R.drawable.transversalb))
                    .into(imageView);
        } else {
            // Without asBitmap or asGif this is Glide's default drawable request, which can still
            // decode an animated file whose name does not end in "gif".
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                            .placeholder(R.drawable.transversalb).error(R.drawable.transversalb))
                    .into(imageView);
        }

    }

    /**
     * fresco 加载本地图片
     *
     * @param draweeView
     * @param res
     */
    public static void loadFrescoResource(SimpleDraweeView draweeView, Integer res) {
            // Points the drawee at a "res" URI whose path is the resource id written as decimal
            // text, and lets animated images play once ready. No Glide request, context check or
            // default image is involved.
            draweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(new Uri.Builder()
                            .scheme("res")
                            .path(String.valueOf(res))
                            .build())
                    .setAutoPlayAnimations(true)
                    .build());
    }

    /**
     * 普通图片加载，等同于 loadPlainImage
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void load(Context context, ImageView imageView, String imagePath) {
        // Pure delegation, so any change to loadPlainImage changes load as well.
        loadPlainImage(context, imageView, imagePath);
    }

    /**
     * 普通图片加载，不带占位图
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadPlainImage(Context context, ImageView imageView, String imagePath) {
        // Only this empty-path default is set. The requests below give Glide no placeholder or
        // error image, so the view is left empty while loading and after a failure.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(R.drawable.zwt_all_child);
            return;
        }
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file:///" + imagePath;
        }
        // Both branches use the same cache setting; asGif only forces the animated decode.
        if (imagePath.endsWith("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        }
    }

    /**
     * 图标图片加载
     *
     * @param context
     * @param imageView
     * @param url
     */
    public static void loadIconImage(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url) || context == null) {
            // The empty-path default and the error image below both use pxiconone. There is no
            // placeholder, so the view is empty until the load ends.
            imageView.setImageResource(AppConfig.isTypeOne() ? R.drawable.pxiconone : R.drawable.pxiconone);
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "file:///" + url;
        }
        if (url.endsWith("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(AppConfig.isTypeOne() ? R.drawable.pxiconone : R.drawable.pxiconone))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(AppConfig.isTypeOne() ? R.drawable.pxiconone : R.drawable.pxiconone))
                    .into(imageView);
        }
    }

    /**
     * 模式切换通用图片加载
     *
     * @param context
     * @param imageView
     * @param url
     */
    public static void loadModeImage(Context context, ImageView imageView, String url) {
        // 统一检查 TypeInt 状态，避免重复判断
        boolean isTypeOne = AppConfig.isTypeOne();
        // The mode is read once into isTypeOne, so the placeholder, the error image and the
        // empty-path default always agree, even if the mode changes during the call:
        // newblacktransversalb when true, transversalb otherwise.
        int placeholderRes = isTypeOne ? R.drawable.newblacktransversalb : R.drawable.transversalb;
        int errorRes = isTypeOne ? R.drawable.newblacktransversalb : R.drawable.transversalb;

        // 检查上下文和 URL
        if (TextUtils.isEmpty(url) || context == null) {
            imageView.setImageResource(isTypeOne ? R.drawable.newblacktransversalb : R.drawable.transversalb);
            return;
        }

        // 统一 URL 格式
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "file:///" + url;
        }

        // 加载动态图或静态图
        if (url.endsWith("gif")) {
            // Both branches share the same two images; only this one forces an animated decode.
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(placeholderRes)
                            .error(errorRes))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(placeholderRes)
                            .error(errorRes))
                    .into(imageView);
        }
    }

    /**
     * 成人模式图片加载
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadChildModeImage(Context context, ImageView imageView, String imagePath) {
        // 检查上下文和路径
        if (TextUtils.isEmpty(imagePath) || context == null) {
            // Each AppConfig.isTypeOne() call here and in the options below is read separately at
            // call time: zwt_all_adult when true, zwt_all_child when false.
            imageView.setImageResource(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child);
            return;
        }

        // 统一 URL 格式
        String url = imagePath;
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            url = "file:///" + imagePath;
        }

        // 加载动态图或静态图
        if (url.endsWith("gif")) {
            // No placeholder is set, so the view is empty while loading and the mode image appears
            // only on failure.
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child))
                    .into(imageView);
        }
    }


    /**
     * 图片加载并设置占位图和错误图
     *
     * @param context
     * @param imageView
     * @param url
     * @param res
     */
     public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int res) {
        // 检查上下文和路径
        if (TextUtils.isEmpty(url) || context == null) {
            // The caller's resource serves three roles: the immediate default, the loading image
            // and the error image.
            imageView.setImageResource(res); // 使用默认图
            return;
        }

        // 统一 URL 格式
        String processedUrl = url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            processedUrl = "file:///" + url;
        }

        // 加载图片
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(res)
                .error(res);

        // One RequestOptions instance is shared by both branches, so the two requests differ only
        // in asGif.
        if (processedUrl.endsWith("gif")) {
            Glide.with(context).asGif().load(processedUrl).apply(options).into(imageView);
        } else {
            Glide.with(context).load(processedUrl).apply(options).into(imageView);
        }
    }



    /**
     * 图片加载，占位图和错误图为 zwt_all_child
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadImageWithDefault(Context context, ImageView imageView, String imagePath) {
        // Same flow as loadImageFallback: zwt_all_child is the default, loading and error image,
        // with no mode check.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(R.drawable.zwt_all_child);
            return;
        }
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file:///" + imagePath;
        }
        if (imagePath.endsWith("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.zwt_all_child).error(R.drawable.zwt_all_child))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.zwt_all_child).error(R.drawable.zwt_all_child))
                    .into(imageView);
        }
    }

    /**
     * 图片加载，加载成功后隐藏标题并将背景设为不可见
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadFramedImageAndHide(Context context, ImageView imageView, String imagePath, TextView titleText, View bgView) {
        // The title colour is reset on every call with a context, even when the path is empty. Only a successful
        // load hides the title.
        if (context != null) titleText.setTextColor(context.getResources().getColor(R.color.title_unselect_adult));
        // A null context skips the colour reset above and ends here; titleText and bgView are then
        // left untouched.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(R.drawable.zwt_all_child);
            return;
        }
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file:///" + imagePath;
        }
        if (imagePath.endsWith("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.zwt_all_child).error(R.drawable.zwt_all_child))
                    .listener(new RequestListener<GifDrawable>() {
                        // Returning false lets Glide go on to show the error image, so a failure
                        // leaves titleText and bgView as they were.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // This runs only when the real image arrives, which can be during
                            // into() itself on a memory-cache hit. This method never makes the
                            // title or background visible again, so views hidden by an earlier
                            // success stay hidden.
                            titleText.setVisibility(View.GONE);
                            bgView.setVisibility(View.INVISIBLE);
                            // False lets the target draw the resource as usual; returning true
                            // would stop Glide from putting it into the view.
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.zwt_all_child).error(R.drawable.zwt_all_child))
                    .listener(new RequestListener<Drawable>() {
                        // Mirrors the GIF listener for the Drawable request type, with the same
                        // return-value rules.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            titleText.setVisibility(View.GONE);
                            bgView.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * 横向默认图加载，加载成功后隐藏标题并将背景设为不可见
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadTransversalImageAndHide(Context context, ImageView imageView, String imagePath, TextView titleText, View bgView) {
        // Same colour reset and hide-on-success rules as loadFramedImageAndHide, but transversalb
        // is the default, loading and error image.
        if (context != null) titleText.setTextColor(context.getResources().getColor(R.color.title_unselect_adult));
        // 检查图片路径和上下文
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(R.drawable.transversalb);
            return;
        }

        // 统一处理 URL 前缀
        String processedPath = imagePath;
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            processedPath = "file:///" + imagePath;
        }

        // 检查是否为 GIF 格式
        if (processedPath.endsWith("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(processedPath)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.transversalb)
                            .error(R.drawable.transversalb))
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            titleText.setVisibility(View.GONE);
                            bgView.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(processedPath)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.transversalb)
                            .error(R.drawable.transversalb))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            titleText.setVisibility(View.GONE);
                            bgView.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * 按模式加载图片，加载成功后隐藏标题并按模式显示背景
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadImageWithModeVisibility(Context context, ImageView imageView, String imagePath, TextView titleText, View bgView) {
        // The title colour is set before the path check, so it is applied on every call with a context, including
        // one that only shows the default image.
        if(context != null && AppConfig.isTypeOne()){
            // With a context, the colour is common_title when isTypeOne and title_unselect_adult
            // otherwise. A null context sets no colour and also takes the early return below.
            titleText.setTextColor(context.getResources().getColor(R.color.common_title));
        }else if(context != null){
            titleText.setTextColor(context.getResources().getColor(R.color.title_unselect_adult));
        }
        // 检查图片路径和上下文是否为空
        if (TextUtils.isEmpty(imagePath) || context == null) {
            // This default uses the blacktransversalb/transversalb pair, while the loading and
            // error images below use the zwt_all_adult/zwt_all_child pair, so an empty path looks
            // different from a load in progress or a failed one.
            imageView.setImageResource(AppConfig.isTypeOne() ? R.drawable.blacktransversalb:R.drawable.transversalb);
            return;
        }

        // 如果 URL 不是以 http:// 或 https:// 开头，则添加本地文件前缀
        String processedImagePath = imagePath;
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            processedImagePath = "file:///" + imagePath;
        }

        // 检查图片路径是否为 GIF 格式
        if (processedImagePath.endsWith("gif")) {
            Glide.with(context)
                    .asGif() // 强制以 GIF 方式加载
                    .load(processedImagePath)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL) // 启用缓存
                            .placeholder(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child) // 设置占位图
                            .error(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child)) // 设置错误图
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The mode is read again when the image arrives, not when the
                                // request started, so it decides bgView at completion time:
                                // VISIBLE when true, INVISIBLE otherwise. The title is hidden
                                // either way.
                                titleText.setVisibility(View.GONE);
                                if(AppConfig.isTypeOne()){
                                    bgView.setVisibility(View.VISIBLE);
                                }else{
                                    bgView.setVisibility(View.INVISIBLE);
                                }
                            return false;
                        }
                    })
                    .into(imageView); // 将 GIF 加载到 ImageView 中
        } else {
            // 如果不是 GIF，使用普通图片加载逻辑
            Glide.with(context)
                    .load(processedImagePath)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL) // 启用缓存
                            .placeholder(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child) // 设置占位图
                            .error(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child)) // 设置错误图
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Same rule as the GIF listener: the title is always hidden, and
                            // bgView follows the mode read at completion time.
                            titleText.setVisibility(View.GONE);
                            if(AppConfig.isTypeOne()){
                                bgView.setVisibility(View.VISIBLE);
                            }else{
                                bgView.setVisibility(View.INVISIBLE);
                            }
                            return false;
                        }
                    })
                    .into(imageView); // 将图片加载到 ImageView 中
        }
    }
     /**
     * 图片加载，占位图和错误图为 zwt_all_child
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadImageFallback(Context context, ImageView imageView, String imagePath) {
        // Behaves exactly like loadImageWithDefault, but neither method calls the other, so a
        // change to one does not reach the other.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(R.drawable.zwt_all_child);
            return;
        }
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file:///" + imagePath;
        }
        if (imagePath.endsWith("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.zwt_all_child).error(R.drawable.zwt_all_child))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.zwt_all_child).error(R.drawable.zwt_all_child))
                    .into(imageView);
        }
    }

     /**
      * 带背景图片加载（默认透明图）
      *
      * @param context
      * @param imageView
      * @param imagePath
      */
     public static void loadImageWithTransversal(Context context, ImageView imageView, String imagePath) {
         // transversalb is the default, loading and error image alike. Unlike loadImage, static
         // images here are not center-cropped.
         if (TextUtils.isEmpty(imagePath) || context == null) {
             imageView.setImageResource(R.drawable.transversalb);
             return;
         }
         if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
             imagePath = "file:///" + imagePath;
         }
         if (imagePath.endsWith("gif")) {
             Glide.with(context)
                     .asGif()
                     .load(imagePath)
                     .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                             .placeholder(R.drawable.transversalb).error(R.drawable.transversalb))
                     .into(imageView);
         } else {
             Glide.with(context)
                     .load(imagePath)
                     .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                             .placeholder(R.drawable.transversalb).error(R.drawable.transversalb))
                     .into(imageView);
         }
     }


    /**
      * 按模式加载横向图，静态图以当前图片为占位图并做变换
      *
      * @param context
      * @param imageView
      * @param imagePath
      */
     public static void loadBlurredImage(Context context, ImageView imageView, String imagePath) {
        // The mode picks blacktransversalb or transversalb for this default and for the error
        // image of both branches.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(AppConfig.isTypeOne() ? R.drawable.blacktransversalb : R.drawable.transversalb);
            return;
        }
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file:///" + imagePath;
        }
        if (imagePath.endsWith("gif")) {
            // DiskCacheStrategy.DATA caches only the fetched source data, not the decoded or
            // transformed result, so an image not held in memory is decoded and transformed again
            // from the cached source.
            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(AppConfig.isTypeOne() ? R.drawable.blacktransversalb : R.drawable.transversalb)
                            .error(AppConfig.isTypeOne() ? R.drawable.blacktransversalb : R.drawable.transversalb))
                    .into(imageView);
        } else {
            // The placeholder is a copy of whatever the view shows when this call is made, so the old image
            // stays on screen until the new one is ready instead of flashing a default. If the
            // view is empty at that moment, the placeholder is null and nothing is shown while
            // loading. The rounded transform is applied only on this static branch; GIFs are shown
            // without it.
            Glide.with(context)
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(copyDrawable(context, imageView.getDrawable()))
                            .error(AppConfig.isTypeOne() ? R.drawable.blacktransversalb : R.drawable.transversalb))
                    .apply(RequestOptions.bitmapTransform(new RoundedTransformation(context, 20.0F, 3)))
                    .into(imageView);
        }
    }

    /**
      * 滤镜效果图
      *
      * @param context
      * @param imageView
      * @param imagePath
      */
     public static void loadFilteredImage(Context context, ImageView imageView, String imagePath) {
        // An empty path shows transversalb. The loads below set only an error image, so the view
        // is blank while loading.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(R.drawable.transversalb);
            return;
        }
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file:///" + imagePath;
        }
        if (imagePath.endsWith("gif")) {
            // The GIF branch shows the animation unfiltered; only static images pass through the
            // filter below.
            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.transversalb))
                    .into(imageView);
        } else {
            // asBitmap gives the filter a single Bitmap, and the custom target below replaces the
            // default display step.
            Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.transversalb))
                .into(new BitmapImageViewTarget(imageView) {
                    // Because super is not called, the unfiltered bitmap is never shown. When
                    // JumpUtils.filterBitmap returns null, nothing is set, so the view stays
                    // blank.
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            Bitmap filteredBitmap = JumpUtils.filterBitmap(resource);
                            if (filteredBitmap != null) {
                                imageView.setImageBitmap(filteredBitmap);
                            }
                        }
                    }
                });
        }
    }


    /**
     * 图片角落加载
     *
     * @param context
     * @param mDynamicPortrait
     * @param url
     * @param corner
     */
    public static void loadCornerImage(Context context, ImageView mDynamicPortrait, String url, float corner) {
        Glide.with(context)
                .load(TextUtils.isEmpty(url) ? (AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child) : url)
                .apply(RequestOptions.bitmapTransform(new RoundedTransformation(context, corner)))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child)
                        .error(!AppConfig.isTypeOne() ? R.drawable.zwt_all_child : R.drawable.zwt_all_adult))
                .into(mDynamicPortrait);
    }

    /**
     * 直播页图片加载方式
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadLiveImage(Context context, ImageView imageView, String imagePath) {
        // livebg is the immediate default and the error image, but the loading image is the mode's
        // zwt pair, so a load in progress looks different from a missing or failed one.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(R.mipmap.livebg);
            return;
        }
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file:///" + imagePath;
        }
        if (imagePath.endsWith("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child)
                            .error(R.mipmap.livebg))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(AppConfig.isTypeOne() ? R.drawable.zwt_all_adult : R.drawable.zwt_all_child)
                            .error(R.mipmap.livebg))
                    .into(imageView);
        }
    }

    /**
     * 图片加载，没有图片占位图
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadImageWithoutPlaceholder(Context context, ImageView imageView, String imagePath) {
        // An empty path or null context returns without touching the view, so whatever it showed
        // before stays. The requests below set no placeholder or error image either.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            return;
        }
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file:///" + imagePath;
        }
        if (imagePath.endsWith("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        }
    }

    /**
     * 首页我的背景，头像加载方式
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadHomeImage(Context context, ImageView imageView, String imagePath) {
        // newhomemyimage serves as default, loading and error image, with no mode check.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(R.mipmap.newhomemyimage);
            return;
        }
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file:///" + imagePath;
        }
        if (imagePath.endsWith("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.newhomemyimage).error(R.mipmap.newhomemyimage))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.newhomemyimage).error(R.mipmap.newhomemyimage))
                    .into(imageView);
        }
    }

    /**
     * 头像加载方式
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadProfilePhoto(Context context, ImageView imageView, String imagePath) {
        // myphoto fills all three roles here; loadAvatar routes its calls to this method.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            imageView.setImageResource(R.mipmap.myphoto);
            return;
        }
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file:///" + imagePath;
        }
        if (imagePath.endsWith("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.myphoto).error(R.mipmap.myphoto))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.myphoto).error(R.mipmap.myphoto))
                    .into(imageView);
        }
    }

    /**
     * 头像加载，等同于 loadProfilePhoto
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadAvatar(Context context, ImageView imageView, String imagePath) {
        // Delegates unchanged, so avatars and profile photos are always loaded the same way.
        loadProfilePhoto(context, imageView, imagePath);
    }

    /**
     * 背景图加载，等同于 loadImage（静态图居中裁剪）
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadBackground(Context context, ImageView imageView, String imagePath) {
        // Delegates to loadImage, so backgrounds get the mode default when the path is empty,
        // transversalb while loading or on failure, and centerCrop for static images.
        loadImage(context, imageView, imagePath);
    }

    /**
     * Returns an immutable copy of a BitmapDrawable's pixels, so that loadBlurredImage's
     * placeholder does not share the bitmap held by the view's previous request, which Glide may
     * release when into() replaces that request. The copy keeps the source config, or ARGB_8888
     * when getConfig() returns null. A null drawable, a drawable of another type, or a
     * BitmapDrawable with no bitmap is returned as is, so null stays null.
     */
    private static Drawable copyDrawable(Context context, Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            return new BitmapDrawable(context.getResources(), bitmap.copy(config, false));
        }
        return drawable;
    }

}
