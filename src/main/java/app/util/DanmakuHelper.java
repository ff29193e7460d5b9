package app.util;

/**
 * 弹幕: the listener the danmaku input (DanmakuPopup) hands a comment to.
 */
public class DanmakuHelper {

    public interface DanmakuListener {
        /** The user sent this comment. */
        void onSend(String content);
    }
}
