/*
 * A pull-to-refresh header built on SmartRefreshLayout's InternalAbstract. It inflates a container
 * with an animated loading image and a status text, sets the hint text for each refresh state, and
 * hides the container when a refresh finishes. Each PullDownToRefresh runs initViews again, which
 * resets the image size, drawable and animation before the container is shown. The container stays
 * hidden from onFinish until that next pull.
 */
package cn.soldemex.edu.ui.fragment.edu.eduview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.soldemex.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import app.util.DrawableAnimator;

public class MyHeaderView extends InternalAbstract implements RefreshHeader {
    public TextView statusText;
    public LinearLayout container;
    public ImageView loadingImage;
    /**
     * These texts are static, so they are shared by every header instance.
     */
    public static String pullDownText = "下拉可以刷新";
    public static String releaseText = "释放立即刷新";
    public static String refreshingText = "正在加载...";
    public static String successText = "刷新成功";
    public static String failText = "刷新失败";
    public int variant;

    public MyHeaderView(Context context, int variant) {
        this(context, null, variant);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int variant) {
        this(context, attrs, 0, variant);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int variant) {
        super(context, attrs, defStyleAttr);
        this.variant = variant;
        // Inflating with this as the root attaches the layout to the header and returns the header
        // itself, so the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.edu_refresh_head, this);
        statusText = (TextView) view.findViewById(R.id.text);
        container = (LinearLayout) view.findViewById(R.id.lin);
        loadingImage = (ImageView) view.findViewById(R.id.header_iv);
        initViews();
    }

    private void initViews() {
        // Both sides come from the same dimension resource, so the image is square.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_42),
                height = getResources().getDimensionPixelSize(R.dimen.dp_42);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(width, height);
        imageLp.gravity = Gravity.CENTER;
        loadingImage.setLayoutParams(imageLp);
        loadingImage.setImageResource(R.drawable.anim_loading_child);
        DrawableAnimator.startAnimation(loadingImage);
        container.setBackgroundResource(R.color.transparent);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Both outcomes set their own text and then hide the container. They differ only in the
        // text shown.
        if (success) {
            Log.e("layout", "123");
            statusText.setText(successText);
            container.setVisibility(GONE);
        } else {
            Log.e("layout", "456");
            statusText.setText(failText);
            container.setVisibility(GONE);
        }
        // The base class's finish handling still runs after the views are updated. Its return
        // value is ignored in favour of the fixed 500 ms delay.
        super.onFinish(refreshLayout, success);
        return 500/*延迟固定时间隐藏*/;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh: {
                // Each new pull-down rebuilds the image's layout, drawable and animation before
                // showing the container again.
                initViews();
                container.setVisibility(VISIBLE);
                statusText.setText(pullDownText);
                break;
            }
            // Release and refreshing only change the text and make sure the container is visible.
            // Unlisted states leave the views untouched.
            case ReleaseToRefresh: {
                container.setVisibility(VISIBLE);
                statusText.setText(releaseText);
                break;
            }
            case Refreshing: {
                container.setVisibility(VISIBLE);
                statusText.setText(refreshingText);
                break;
            }
            default:
                break;
        }
    }
}
