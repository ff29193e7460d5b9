// Stand-in for hongyang's tag adapter (com.zhy.view.flowlayout.TagAdapter; obfuscated name kept),
// written for this project: the items a TagFlowLayout shows, one view each from d(...).
package g.j0.b.a;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public abstract class c_2<T> {

    private final List<T> data;
    private Runnable onDataChangedListener;

    public c_2(List<T> data) {
        this.data = data;
    }

    /** The view of the tag at this position. */
    public abstract View d(FlowLayout parent, int position, T t);

    /** Notifies that the list changed: the TagFlowLayout makes its tags again. */
    public void e() {
        if (onDataChangedListener != null) {
            onDataChangedListener.run();
        }
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public View getView(FlowLayout parent, int position) {
        return d(parent, position, data.get(position));
    }

    /** Set by the TagFlowLayout that shows this adapter. */
    public void setOnDataChangedListener(Runnable listener) {
        onDataChangedListener = listener;
    }
}
