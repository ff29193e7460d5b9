// Stand-in for Glide's RequestBuilder, written for this project: one load of a model (url, path
// or resource id) as a Drawable, Bitmap or GifDrawable, decoded off the main thread and delivered
// on it.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class RequestBuilder<T> {

    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    // The latest load of each view (main thread only). The value is that load's cancel flag, which
    // holds no reference to the view, so the view can still be collected.
    private static final Map<ImageView, AtomicBoolean> VIEW_LOADS = new WeakHashMap<>();

    private final Context context;
    private final Class<T> resourceClass;
    private final RequestOptions options = new RequestOptions();
    private Object model;
    private RequestListener<T> listener;

    RequestBuilder(Context context, Class<T> resourceClass) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    /** A String url or path, a file:// url, or an Integer resource id. */
    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        this.options.apply(options);
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the placeholder now and the image (or the error drawable) when the load ends. */
    public Target<T> into(ImageView view) {
        Target<T> target = new ImageViewTarget<>(view);
        // Glide throws when into(ImageView) is called off the main thread, while this stub posts
        // the load there instead. It also takes the view's current width and height, which are 0
        // before layout, where Glide waits for the view to be measured.
        onMain(() -> start(target, track(view), view.getWidth(), view.getHeight()));
        return target;
    }

    public <Y extends Target<T>> Y into(Y target) {
        // Passes 0 by 0 as the size, where Glide asks the target for its size before loading.
        onMain(() -> start(target, target instanceof ImageViewTarget
                ? track(((ImageViewTarget<?>) target).getView()) : new AtomicBoolean(), 0, 0));
        return target;
    }

    /** Makes a new load the view's latest, cancelling the one before it. Main thread. */
    private static AtomicBoolean track(ImageView view) {
        AtomicBoolean cancelled = new AtomicBoolean();
        AtomicBoolean previous = VIEW_LOADS.put(view, cancelled);
        if (previous != null) {
            previous.set(true);
        }
        return cancelled;
    }

    /** Stops the view's pending load, if any, from being delivered. Main thread. */
    static void cancel(ImageView view) {
        AtomicBoolean cancelled = VIEW_LOADS.remove(view);
        if (cancelled != null) {
            cancelled.set(true);
        }
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private void start(Target<T> target, AtomicBoolean cancelled, int width, int height) {
        Object model = this.model;
        RequestListener<T> listener = this.listener;
        // Glide's into(ImageView) adds a crop or fit from the view's scale type when no
        // transformation is set. This stub applies only the transformation given in the options.
        BitmapTransformation transformation = options.getTransformation();
        Drawable placeholder =
                drawable(options.getPlaceholderDrawable(), options.getPlaceholderId());
        Drawable error = drawable(null, options.getErrorId());
        target.onLoadStarted(placeholder);
        // There is no memory or disk cache, so every load reads and decodes the model again, where
        // Glide caches both.
        WORKERS.execute(() -> {
            if (cancelled.get()) {
                return;
            }
            T resource = null;
            GlideException failure = null;
            try {
                resource = decode(model, transformation, width, height);
            } catch (GlideException e) {
                failure = e;
            } catch (Exception | OutOfMemoryError e) {
                failure = new GlideException("Failed to load " + model, e);
            }
            T result = resource;
            GlideException exception = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cancelled.get()) {
                    return;
                }
                if (exception != null) {
                    if (listener == null
                            || !listener.onLoadFailed(exception, model, target, true)) {
                        target.onLoadFailed(error != null ? error : placeholder);
                    }
                } else {
                    // Only REMOTE or LOCAL is reported here. Glide also reports cache sources such
                    // as MEMORY_CACHE.
                    DataSource source = isRemote(model) ? DataSource.REMOTE : DataSource.LOCAL;
                    if (listener == null
                            || !listener.onResourceReady(result, model, target, source, true)) {
                        target.onResourceReady(result, null);
                    }
                }
            });
        });
    }

    private Drawable drawable(Drawable drawable, int resourceId) {
        if (drawable != null || resourceId == 0) {
            return drawable;
        }
        try {
            return context.getDrawable(resourceId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    // Worker thread.
    private T decode(Object model, BitmapTransformation transformation, int width, int height) throws Exception {
        Resources resources = context.getResources();
        Bitmap bitmap;
        if (model instanceof Integer && resourceClass != GifDrawable.class) {
            Drawable drawable = context.getDrawable((Integer) model);
            if (resourceClass == Drawable.class && transformation == null) {
                return resourceClass.cast(drawable);
            }
            bitmap = toBitmap(drawable);
        } else {
            byte[] data = read(model);
            if (resourceClass == GifDrawable.class
                    && (data.length < 3 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F')) {
                throw new GlideException("Not a GIF: " + model, null);
            }
            // Decodes the whole image at full size, where Glide downsamples it to the target's
            // size.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                throw new GlideException("Cannot decode the image of " + model, null);
            }
        }
        if (transformation != null) {
            bitmap = transformation.transform(bitmap, width, height);
        }
        if (resourceClass == Bitmap.class) {
            return resourceClass.cast(bitmap);
        }
        if (resourceClass == GifDrawable.class) {
            return resourceClass.cast(new GifDrawable(resources, bitmap));
        }
        return resourceClass.cast(new BitmapDrawable(resources, bitmap));
    }

    private byte[] read(Object model) throws IOException, GlideException {
        if (model == null) {
            throw new GlideException("Received null model", null);
        }
        if (model instanceof Integer) {
            try (InputStream in = context.getResources().openRawResource((Integer) model)) {
                return in.readAllBytes();
            }
        }
        String path = model instanceof File ? ((File) model).getPath() : model.toString();
        if (isRemote(path)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new GlideException("HTTP " + code + " for " + path, null);
                }
                try (InputStream in = connection.getInputStream()) {
                    return in.readAllBytes();
                }
            } finally {
                connection.disconnect();
            }
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        try (InputStream in = new FileInputStream(path)) {
            return in.readAllBytes();
        }
    }

    private static boolean isRemote(Object model) {
        return model instanceof String
                && (((String) model).startsWith("http://")
                        || ((String) model).startsWith("https://"));
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
