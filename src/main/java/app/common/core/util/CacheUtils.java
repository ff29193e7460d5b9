/*
 * Measures and empties the app's cache folders: the internal cache directory always, and the
 * external one only while external storage is mounted. getTotalCacheSize adds up file lengths
 * through the recursive getFolderSize and turns the byte count into text with getFormatSize.
 * clearAllCache walks the same folders through deleteChildren. Both walks go down through
 * subfolders, and both treat a null or unlistable folder as empty.
 */
package app.common.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清除：应用的内部缓存目录 (getCacheDir) 和外部缓存目录 (getExternalCacheDir，
 * 存储已挂载时)。下载的视频在 getExternalFilesDir("download")，不算缓存。
 */
public class CacheUtils {

    /**
     * Total size of both cache folders as text: "0K" under one kilobyte, else e.g. "12.50KB",
     * "3.20MB", "1.05GB".
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied first because File.delete only removes an empty folder; a child
            // that still cannot be removed stays, and the loop goes on to the next one.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return size;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                size += getFolderSize(child);
            } else {
                // Only plain files add bytes; a folder's own length is never counted.
                size += child.length();
            }
        }
        return size;
    }

    /**
     * Each unit is 1024 of the one below. For 1536 bytes the kilobyte value is 1.5, which is under
     * 1 MB, so the result is "1.50KB". For 500 bytes the kilobyte value is about 0.49, which is
     * below 1 and gives "0K". BigDecimal rounds the double half up to two places.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
