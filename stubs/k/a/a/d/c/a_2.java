// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (obfuscated name kept), written for this
// project: the view asks it once, when prepared, for the danmaku to start with.
package k.a.a.d.c;

import k.a.a.d.b.m_2;

public abstract class a_2 {
    /** parse(): the danmaku the view starts with. */
    public abstract m_2 f();
}
