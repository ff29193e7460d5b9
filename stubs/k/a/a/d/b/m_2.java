// Stand-in for DanmakuFlameMaster's IDanmakus (obfuscated name kept), written for this project:
// the danmaku a parser hands the view when it is prepared.
package k.a.a.d.b;

public interface m_2 extends Iterable<d_2> {
    int size();
}
