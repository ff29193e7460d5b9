// Stand-in for DanmakuFlameMaster's Danmakus (obfuscated name kept), written for this project:
// a list of danmaku; the app's parser returns a new, empty one.
package k.a.a.d.b.s;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k.a.a.d.b.d_2;
import k.a.a.d.b.m_2;

public class f_2 implements m_2 {
    private final List<d_2> items = new ArrayList<>();

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Iterator<d_2> iterator() {
        return items.iterator();
    }
}
