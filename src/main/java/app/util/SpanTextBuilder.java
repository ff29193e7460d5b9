/*
 * Accumulates text in one SpannableStringBuilder, and each append colours only the characters it
 * added. build returns that same builder, not a copy, so later appends still change a result
 * already handed out.
 */
package app.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text of coloured parts: with(context).append(text, colour)....build().
 */
public class SpanTextBuilder {
    public Context context;
    public SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpanTextBuilder(Context context) {
        this.context = context;
    }

    public static SpanTextBuilder with(Context context) {
        return new SpanTextBuilder(context);
    }

    public SpanTextBuilder append(CharSequence text, int color) {
        // The start is taken before appending so the span covers only the new text; appending "ab"
        // and then "cd" colours 0..2 and 2..4, and EXCLUSIVE_EXCLUSIVE keeps later text out of
        // earlier spans.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
