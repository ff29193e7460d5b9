// Stand-in for DanmakuFlameMaster's DrawHandler (obfuscated name kept), written for this project:
// only its Callback is used, which the danmaku view calls as it prepares, draws and shows danmaku.
package k.a.a.c;

import k.a.a.d.b.d_2;
import k.a.a.d.b.f_2;

public final class c_2 {

    private c_2() {
    }

    /** DrawHandler.Callback: told by the danmaku view what happens to it. */
    public interface d_2 {
        /** prepared(): the view has parsed its source and can be started. */
        void u();

        /** updateTimer(timer): called on every frame while the view runs. */
        void x(f_2 timer);

        /** danmakuShown(danmaku): a danmaku has just entered the screen. */
        void v(k.a.a.d.b.d_2 danmaku);

        /** drawingFinished(): the last danmaku on screen has left and none is waiting. */
        void q();
    }
}
