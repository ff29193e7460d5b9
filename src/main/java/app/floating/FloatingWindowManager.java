/*
 * Shared singleton that owns at most one floating magnet view and the FrameLayout it is placed in.
 * The container is held through a weak reference. attach and attachTo record it and move an
 * existing view into it; show creates a default EnFloatingView only when none is bound and adds it
 * to the recorded container. Either order works: attach then show adds the view when it is
 * created, and show then attach adds it on attach. The layout, icon and layout params are kept, so
 * a view created later by show uses the latest values.
 */
package app.floating;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.DrawableRes;
import androidx.core.view.ViewCompat;

import cn.soldemex.R;
import cn.soldemex.edu.view.floatView.EnFloatingView;
import cn.soldemex.edu.view.floatView.FloatingMagnetView;
import app.util.CastManager;

import java.lang.ref.WeakReference;

/**
 * 悬浮窗口管理类
 */
public class FloatingWindowManager implements FloatingWindowApi {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a half-built instance.
     */
    public static volatile FloatingWindowManager instance;
    /**
     * Null until show or bindMagnetView sets it, and set back to null by remove.
     */
    public FloatingMagnetView magnetView;

    /**
     * A weak reference, so the singleton does not keep an activity's frame alive; get() can return
     * null once that frame is collected.
     */
    public WeakReference<FrameLayout> containerRef;

    @LayoutRes
    public int layoutRes = R.layout.en_floating_view;
    @DrawableRes
    public int iconRes = R.mipmap.icon_tv_helper;
    /**
     * The default is wrap-content placed start-bottom, with a 500 px bottom margin.
     */
    public ViewGroup.LayoutParams layoutParams = createLayoutParams();

    public static FloatingWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatingWindowManager.class) {
                if (instance == null) {
                    instance = new FloatingWindowManager();
                }
            }

        }
        return instance;
    }

    /**
     * Returns the activity's android.R.id.content frame, or null for a null activity or on an
     * exception. Callers pass that null on to attachTo or detachFrom, which accept it.
     */
    private FrameLayout findContentView(Activity activity) {
        if (activity == null) return null;
        try {
            return activity
                    .getWindow()
                    .getDecorView()
                    .findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * attach float view to an Activity
     */
    @Override
    public FloatingWindowManager attach(Activity activity) {
        attachTo(findContentView(activity));
        return this;
    }

    /**
     * set icon image with drawable resource id
     */
    @Override
    public FloatingWindowManager setIconRes(@DrawableRes int res) {
        // Only the id is stored; the current view's image does not change here. createView and the
        // move listener read it later.
        iconRes = res;
        return this;
    }

    /**
     * detach float view from an Activity
     */
    @Override
    public FloatingWindowManager detach(Activity activity) {
        detachFrom(findContentView(activity));
        return this;
    }

    /**
     * show float view
     */
    @Override
    public FloatingWindowManager show() {
        // Does nothing when a view is already bound; in that case it does not re-add the view to
        // any container.
        createView();
        return this;
    }

    /**
     * bind magnet view
     */
    @Override
    public FloatingWindowManager bindMagnetView(FloatingMagnetView view) {
        // Only replaces the reference; no view is added or removed. attachTo or addToContainer
        // places it later.
        magnetView = view;
        return this;
    }

    /**
     * remove float view from container.
     */
    @Override
    public FloatingWindowManager remove() {
        // Removal is posted to the main thread, so it runs later. getView called right after
        // remove still returns the old view.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (magnetView == null) {
                    return;
                }
                // The view is removed only while it is attached and the container is still alive,
                // but magnetView is cleared in every case.
                if (ViewCompat.isAttachedToWindow(magnetView) && getContainer() != null) {
                    getContainer().removeView(magnetView);
                }
                magnetView = null;
            }
        });
        return this;
    }

    /**
     * get the magnet view
     */
    @Override
    public FloatingMagnetView getView() {
        return magnetView;
    }

    @Override
    public FloatingWindowManager setLayoutRes(@LayoutRes int res) {
        layoutRes = res;
        return this;
    }

    @Override
    public FloatingWindowManager attachTo(FrameLayout container) {
        if (container != null && magnetView != null) {
            //已经添加过 直接return
            if (magnetView.getParent() == container) {
                return this;
            }
            // A view can have only one parent, so it must leave its old parent first; otherwise
            // addView throws IllegalStateException.
            if (magnetView.getParent() != null) {
                (((ViewGroup) magnetView.getParent()))
                        .removeView(magnetView);
            }
            containerRef = new WeakReference<>(container);
            container.addView(magnetView);
        } else {
            // With a null container the recorded container becomes empty. With no view yet, the
            // container is remembered so that a later show adds the view there.
            containerRef = new WeakReference<>(container);
        }
        return this;
    }

    @Override
    public FloatingWindowManager detachFrom(FrameLayout container) {
        // The view is removed from this container only while it is attached to a window.
        if (magnetView != null && container != null && ViewCompat.isAttachedToWindow(magnetView)) {
            container.removeView(magnetView);
        }
        // containerRef is cleared only when it points to this container. Detaching an old activity
        // after attaching a new one therefore keeps the new one recorded.
        if (getContainer() == container) {
            containerRef = null;
        }
        return this;
    }

    @Override
    public FloatingWindowManager setLayoutParams(ViewGroup.LayoutParams params) {
        // The params are saved for views created later and also applied at once to the current
        // view.
        layoutParams = params;
        if (magnetView != null) {
            magnetView.setLayoutParams(params);
        }

        return this;
    }

    @Override
    public FloatingWindowManager setMagnetViewListener(MagnetViewListener listener) {
        // Does nothing when no view is bound, so call it after show or bindMagnetView. The move
        // listener swaps the icon: left edge gives icon_tv_helper, dragging gives the move icon,
        // and the right edge gives the right icon. Each compare skips a redundant setIconImage.
        // The casts require the bound view to be an EnFloatingView.
        if (magnetView != null) {
            magnetView.setMagnetViewListener(listener);
            magnetView.setMoveViewListener(new MoveViewListener() {
                @Override
                public void onEdgeLeft() {
                    if (iconRes != R.mipmap.icon_tv_helper) {
                        iconRes = R.mipmap.icon_tv_helper;
                        ((EnFloatingView) magnetView).setIconImage(iconRes);
                    }
                }

                @Override
                public void onMoving() {
                    if (iconRes != R.mipmap.icon_tv_helper_move) {
                        iconRes = R.mipmap.icon_tv_helper_move;
                        ((EnFloatingView) magnetView).setIconImage(iconRes);
                    }
                }

                @Override
                public void onEdgeRight() {
                    if (iconRes != R.mipmap.icon_tv_helper_right) {
                        iconRes = R.mipmap.icon_tv_helper_right;
                        ((EnFloatingView) magnetView).setIconImage(iconRes);
                    }

                }
            });
        }
        return this;
    }

    private FrameLayout getContainer() {
        // Returns null when nothing was ever attached, after detachFrom, or after the frame has
        // been collected.
        if (containerRef == null) {
            return null;
        }
        return containerRef.get();
    }

    private void addToContainer(View view) {
        FrameLayout containerView = getContainer();
        // Without a container the view stays unattached until attachTo adds it.
        if (containerView == null) {
            return;
        }
        containerView.addView(view);
    }

    /**
     * create a default float view
     */
    private void createView() {
        // Locking on the manager means two concurrent show calls create only one view.
        synchronized (this) {
            if (magnetView != null) {
                return;
            }
            // The view is built with the context from CastManager, not an activity context.
            EnFloatingView view = new EnFloatingView(CastManager.getInstance().getContext(), layoutRes);
            magnetView = view;
            magnetView.setLayoutParams(layoutParams);
            view.setIconImage(iconRes);
            addToContainer(magnetView);
        }
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.START |
                Gravity.BOTTOM;
        // The left margin is 0, top and right keep the new params' values, and the bottom is 500
        // px.
        params.setMargins(0, params.topMargin, params.rightMargin, 500);
        return params;
    }
}
