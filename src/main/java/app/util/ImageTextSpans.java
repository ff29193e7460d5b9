/*
 * Shows a title in a TextView with a drawable in front of it. An ImageSpan replaces the first of
 * two leading spaces, and the second space keeps a gap before the text. The two methods differ
 * only in the icon's vertical alignment. When isExist is false, the plain title is shown.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ImageTextSpans {

    /**
     * The drawable is sized to its minimum width and height and aligned to the bottom of the line.
     * It is loaded even when isExist is false.
     */
    public static void setBottomIconText(String title, boolean isExist, TextView textView,
                                         Context mContext, int resId) {
        SpannableString spannableString = new SpannableString("  " + title);
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isExist) {
            textView.setText(spannableString);
        } else {
            textView.setText(title);
        }
    }

    /**
     * Same as setBottomIconText, except the icon is centred vertically on the line.
     */
    public static void setCenterIconText(String title, boolean isExist, TextView textView,
                                         Context mContext, int resId) {
        SpannableString spannableString = new SpannableString("  " + title);
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isExist) {
            textView.setText(spannableString);
        } else {
            textView.setText(title);
        }
    }

}
