package cn.soldemex.ljy.movi.videocontrol;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Full screen for a player that sits inside its page: the player leaves its place for the whole
 * content area of the window, and goes back to the same place (same parent, position and size).
 */
final class FullScreenHolder {

    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams params;

    boolean isMoved() {
        return parent != null;
    }

    void enter(Activity activity, View player) {
        if (parent != null || activity == null || !(player.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || player.getParent() == content) {
            return;
        }
        parent = (ViewGroup) player.getParent();
        index = parent.indexOfChild(player);
        params = player.getLayoutParams();
        parent.removeView(player);
        content.addView(player, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void exit(View player) {
        if (parent == null) {
            return;
        }
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        parent.addView(player, Math.min(index, parent.getChildCount()), params);
        parent = null;
        params = null;
    }
}
