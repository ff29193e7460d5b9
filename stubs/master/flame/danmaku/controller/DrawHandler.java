// Stand-in for master.flame.danmaku.controller.DrawHandler, written for this project: only its
// Callback is used, which the danmaku view calls as it prepares, draws and shows danmaku.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {

    private DrawHandler() {
    }

    /** DrawHandler.Callback: told by the danmaku view what happens to it. */
    public interface Callback {
        /** prepared(): the view has parsed its source and can be started. */
        void prepared();

        /** updateTimer(timer): called on every frame while the view runs. */
        void updateTimer(DanmakuTimer timer);

        /** danmakuShown(danmaku): a danmaku has just entered the screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** drawingFinished(): the last danmaku on screen has left and none is waiting. */
        void drawingFinished();
    }
}
