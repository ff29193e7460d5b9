// Stand-in for NewbieGuide's GuidePage (obfuscated name kept), written for this project: one page
// of a guide: its layout, background colour, highlighted views and what a tap does.
package g.f.a.a.g;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;
    private boolean everywhereCancelable = true;
    private int backgroundColor = 0xB2000000;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    /** newInstance */
    public static a_2 D() {
        return new a_2();
    }

    /** addHighLight: the view stays uncovered by the page's background. */
    public a_2 g(View view) {
        highLights.add(view);
        return this;
    }

    /** setLayoutRes: the layout shown over the activity. */
    public a_2 I(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    /** setEverywhereCancelable: a tap anywhere moves on to the next page. */
    public a_2 G(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    /** setBackgroundColor */
    public a_2 E(int color) {
        backgroundColor = color;
        return this;
    }

    /** setOnLayoutInflatedListener */
    public a_2 J(OnLayoutInflatedListener listener) {
        onLayoutInflatedListener = listener;
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
