// Stand-in for an UltimateBar-style status-bar helper (obfuscated name kept, no real-named twin),
// written for this project: c_2.i_4.a(activity) gives a builder; b() builds; r() or q() applies.
package g.o.d.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class c_2 {

    /** The companion holding with(activity). */
    public static final class i_4 {
        private i_4() {
        }

        /** with(activity). */
        public static Builder a(Activity activity) {
            return new Builder(activity);
        }
    }

    /** Collects what the bars should look like. */
    public static final class Builder {
        private final Activity activity;
        private boolean statusDark;
        private Drawable statusDrawable;
        private boolean applyNavigation;
        private boolean navigationDark;
        private Drawable navigationDrawable;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** statusDark: dark status-bar icons (for a light background). */
        public Builder f(boolean dark) {
            this.statusDark = dark;
            return this;
        }

        /** statusDrawable: the status bar's background; null means transparent. */
        public Builder h(Drawable drawable) {
            this.statusDrawable = drawable;
            return this;
        }

        /** applyNavigation: the navigation bar is treated like the status bar. */
        public Builder a(boolean apply) {
            this.applyNavigation = apply;
            return this;
        }

        /** navigationDark: dark navigation-bar buttons. */
        public Builder c(boolean dark) {
            this.navigationDark = dark;
            return this;
        }

        /** navigationDrawable: the navigation bar's background; null means transparent. */
        public Builder e(Drawable drawable) {
            this.navigationDrawable = drawable;
            return this;
        }

        /** build(). */
        public c_2 b() {
            return new c_2(this);
        }
    }

    private final Builder options;

    private c_2(Builder options) {
        this.options = options;
    }

    /**
     * transparent(): the content is laid out behind a status bar of the chosen background (and the
     * navigation bar too when asked), with dark icons when asked.
     */
    public void r() {
        Window window = options.activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (options.statusDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.setStatusBarColor(colorOf(options.statusDrawable));
        if (options.applyNavigation) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            if (options.navigationDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.setNavigationBarColor(colorOf(options.navigationDrawable));
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(flags);
    }

    /**
     * hideBar(): the status bar (and the navigation bar too when asked) is hidden, coming back for
     * a moment on a swipe from the edge.
     */
    public void q() {
        Window window = options.activity.getWindow();
        if (window == null) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (options.applyNavigation) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** A colour drawable gives its colour; anything else, or none, a transparent bar. */
    private static int colorOf(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        return Color.TRANSPARENT;
    }
}
