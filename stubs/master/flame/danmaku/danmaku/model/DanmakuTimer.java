// Stand-in for master.flame.danmaku.danmaku.model.DanmakuTimer, written for this project: the
// danmaku view's clock, handed to the Callback's updateTimer on every frame.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    private long time;

    // Set and read by the stand-in DanmakuView.
    public void update(long time) {
        this.time = time;
    }

    /** The view's current time in milliseconds since it was started. */
    public long time() {
        return time;
    }
}
