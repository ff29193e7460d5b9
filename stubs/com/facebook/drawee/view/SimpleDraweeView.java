// Stand-in for com.facebook.drawee.view.SimpleDraweeView, written for this project: an ImageView that
// loads its image off the main thread from a "res:" resource id, a file, a content uri or http(s).
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads each uri anew on a two-thread pool and posts the result to the main thread, keeping no
 * memory or disk cache as Fresco does; http, file and content images become one static
 * BitmapDrawable.
 */
public class SimpleDraweeView extends ImageView {

    private static final String TAG = "SimpleDraweeView";
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "drawee-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean autoPlayAnimations;
    private int request;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setController(PipelineDraweeController controller) {
        autoPlayAnimations = controller != null && controller.isAutoPlayAnimations();
        setImageURI(controller == null ? null : controller.getUri());
    }

    /** Loads the image in the background; only the latest request is shown. */
    @Override
    public void setImageURI(Uri uri) {
        final int current = ++request;
        super.setImageDrawable(null);
        if (uri == null) {
            return;
        }
        final Context context = getContext();
        LOADER.execute(() -> {
            Drawable drawable = load(context, uri);
            MAIN.post(() -> {
                if (current != request || drawable == null) {
                    return;
                }
                super.setImageDrawable(drawable);
                // Only a res: drawable can be Animatable here, so an animated GIF shows as a still
                // image even with autoplay on, whereas Fresco can play it.
                if (autoPlayAnimations && drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            });
        });
    }

    private static Drawable load(Context context, Uri uri) {
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme();
        try {
            switch (scheme) {
                case "res":
                    return context.getDrawable(Integer.parseInt(uri.getLastPathSegment()));
                case "http":
                case "https": {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    try (InputStream in = connection.getInputStream()) {
                        return bitmap(context, BitmapFactory.decodeStream(in));
                    } finally {
                        connection.disconnect();
                    }
                }
                case "file":
                    return bitmap(context, BitmapFactory.decodeFile(uri.getPath()));
                default:
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        return bitmap(context, BitmapFactory.decodeStream(in));
                    }
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot load " + uri + ": " + e);
            return null;
        }
    }

    private static Drawable bitmap(Context context, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
