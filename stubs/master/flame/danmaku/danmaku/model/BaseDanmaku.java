// Stand-in for master.flame.danmaku.danmaku.model.BaseDanmaku, written for this project: one
// danmaku, its text, size, padding, priority, live flag, tag and the time it appears at.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** The text shown. */
    public CharSequence text;
    /** A tag the app keeps with the danmaku. */
    public Object tag;
    /** Text size in pixels. */
    public float textSize;
    /** Padding around the text in pixels. */
    public int padding;
    /** Priority: above 0 the danmaku is shown even when every line is taken. */
    public int priority;
    /** Live: a live danmaku whose time has already passed when it is added is shown at once. */
    public boolean isLive;

    private final int type;
    private final long duration;
    private long time;

    /** Made by DanmakuContext's factory: {@code type} is 1 (scrolling right to left). */
    public BaseDanmaku(int type, long duration) {
        this.type = type;
        this.duration = duration;
    }

    /** setTime: the danmaku enters the screen when the view's timer reaches {@code time} (ms). */
    public void setTime(long time) {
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
