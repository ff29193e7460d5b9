package app.common.util;

import java.util.Locale;

/**
 * 下载大小: sizes of downloads for the download lists and the download dialog. The download
 * records keep lengths in seconds of video, so a size is the seconds times the bit rate of the
 * chosen quality (流畅, 标清, 高清, 超清, 蓝光/1080P; 高清 when the quality is unknown).
 */
public class DownloadSizeUtils {

    /**
     * Kilobytes per second of video for a quality name.
     */
    private static long kbPerSecond(String quality) {
        if (quality != null) {
            if (quality.contains("流畅")) {
                return 40;
            }
            if (quality.contains("标清")) {
                return 64;
            }
            if (quality.contains("超清")) {
                return 256;
            }
            if (quality.contains("蓝光") || quality.contains("1080")) {
                return 512;
            }
        }
        return 128;
    }

    /**
     * Estimated size in KB of the given seconds of video in the given quality.
     */
    public static long estimateSize(int seconds, String quality) {
        return seconds * kbPerSecond(quality);
    }

    /**
     * Size of the given seconds of video in the given quality, as text ("12.5MB").
     */
    public static String formatSize(long seconds, String quality) {
        return formatSize(seconds * kbPerSecond(quality) * 1024);
    }

    /**
     * Downloaded and total size of a row whose lengths are seconds of video ("3.1MB/12.5MB").
     */
    public static String formatSizeProgress(long seconds, long totalSeconds) {
        return formatSize(seconds, null) + "/" + formatSize(totalSeconds, null);
    }

    /**
     * A byte count as text: B, KB, MB or GB with one decimal.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024));
        }
        return String.format(Locale.US, "%.1fGB", bytes / (1024f * 1024 * 1024));
    }

    /**
     * A download speed in bytes per second as text, without the "/s".
     */
    public static String formatSpeed(long bytesPerSecond) {
        return formatSize(bytesPerSecond);
    }
}
