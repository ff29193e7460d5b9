// Stand-in for WeSwipe's WeSwipe (obfuscated name kept, no real-named twin in the code), written
// for this project: a(list) attaches swipe-to-reveal to a RecyclerView's rows; l(on) enables it.
package f.b.a.a;

import androidx.recyclerview.widget.RecyclerView;

public class e_2 {

    private final h_2 mHelper;

    private e_2(RecyclerView recyclerView) {
        mHelper = new h_2(recyclerView);
    }

    // attach: starts swipe handling on the list's rows.
    public static e_2 a(RecyclerView recyclerView) {
        return new e_2(recyclerView);
    }

    // setEnable: while off, rows do not swipe and the open one closes.
    public void l(boolean enable) {
        mHelper.setEnabled(enable);
    }
}
