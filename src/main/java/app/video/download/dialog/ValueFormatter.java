/*
 * Formats a number with a fixed count of decimals through the static Companion instance.
 */
package app.video.download.dialog;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/**
 * 数值显示格式：保留 digit 位小数。
 */
public final class ValueFormatter {

    @NotNull
    public static final ValueFormatter.Companion Companion = new ValueFormatter.Companion();

    public static final class Companion {

        public Companion() {
        }

        @NotNull
        public final String format(double value, int digit) {
            // A negative digit is clamped to 0; format(3.14159, 2) gives "3.14", and the default
            // locale may use a comma as the decimal mark.
            return String.format(Locale.getDefault(), "%." + Math.max(0, digit) + "f", value);
        }
    }
}
