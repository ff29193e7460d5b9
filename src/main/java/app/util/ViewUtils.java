package app.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Click on a list's own area: a tap that no row takes (the rows have their own clicks) is
 * reported as a click on the list. The touch is not consumed, so the list still scrolls.
 */
public class ViewUtils {

    public static void setClickListener(View view, View.OnClickListener listener) {
        GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                listener.onClick(view);
                return false;
            }
        });
        view.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
    }

    public static void setOnClickCallback(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }
}
