package app.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * 角标：把 TextView 画成左→右渐变底色的圆角角标。
 * draw, drawCornerMark, showCornerMark and setCornerMark are one method under the names the
 * callers use. Colours are "#RRGGBB" / "#AARRGGBB" strings; the radius is in dp. The caller
 * checks the colours and sets the view's visibility.
 */
public class CornerMarkDrawer {

    public static void draw(String leftBgColour, String rightBgColour, String textColour, String text,
                            float radius, TextView textView) {
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(leftBgColour), Color.parseColor(rightBgColour)});
        background.setCornerRadius(radius * textView.getResources().getDisplayMetrics().density);
        textView.setBackground(background);
        textView.setTextColor(Color.parseColor(textColour));
        textView.setText(text);
    }

    public static void drawCornerMark(String leftBgColour, String rightBgColour, String textColour, String text,
                                      float radius, TextView textView) {
        draw(leftBgColour, rightBgColour, textColour, text, radius, textView);
    }

    public static void showCornerMark(String leftBgColour, String rightBgColour, String textColour, String text,
                                      float radius, TextView textView) {
        draw(leftBgColour, rightBgColour, textColour, text, radius, textView);
    }

    public static void setCornerMark(String leftBgColour, String rightBgColour, String textColour, String text,
                                     float radius, TextView textView) {
        draw(leftBgColour, rightBgColour, textColour, text, radius, textView);
    }
}
