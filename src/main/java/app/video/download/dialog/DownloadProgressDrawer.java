package app.video.download.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/**
 * 下载进度条样式: gives a download row's progress bar the progress drawable of its state (the
 * running one or the paused one), keeping its bounds and progress.
 */
public class DownloadProgressDrawer {
    public Context context;
    public ProgressBar progressBar;
    public int drawableRes;

    public DownloadProgressDrawer(Context context, ProgressBar progressBar, int drawableRes) {
        this.context = context;
        this.progressBar = progressBar;
        this.drawableRes = drawableRes;
    }

    public void apply() {
        Drawable current = progressBar.getProgressDrawable();
        Rect bounds = current != null ? current.copyBounds() : null;
        int progress = progressBar.getProgress();
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, drawableRes));
        if (bounds != null && !bounds.isEmpty()) {
            progressBar.getProgressDrawable().setBounds(bounds);
        }
        progressBar.setProgress(progress);
    }

    public void draw() {
        apply();
    }
}
