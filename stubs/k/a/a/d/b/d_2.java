// Stand-in for DanmakuFlameMaster's BaseDanmaku (obfuscated name kept), written for this project:
// one danmaku, its text, size, padding, priority, live flag, tag and the time it appears at.
package k.a.a.d.b;

public class d_2 {
    /** The text shown. */
    public CharSequence c;
    /** A tag the app keeps with the danmaku. */
    public Object f;
    /** Text size in pixels. */
    public float l;
    /** Padding around the text in pixels. */
    public int n;
    /** Priority: above 0 the danmaku is shown even when every line is taken. */
    public int o;
    /** Live: a live danmaku whose time has already passed when it is added is shown at once. */
    public boolean z;

    private final int type;
    private final long duration;
    private long time;

    /** Made by DanmakuContext's factory: {@code type} is 1 (scrolling right to left). */
    public d_2(int type, long duration) {
        this.type = type;
        this.duration = duration;
    }

    /** setTime: the danmaku enters the screen when the view's timer reaches {@code time} (ms). */
    public void G(long time) {
        this.time = time;
    }

    // Read by the stand-in DanmakuView.
    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }
}
