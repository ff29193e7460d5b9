/*
 * Static string helpers for null and blank checks, two-digit padding and reading a whole stream
 * into a string.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 字符串工具类
 */
public class StringUtils {

    /** null 或长度为 0 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** null、空串或只含空白字符 */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 序号补足两位，如 1 → "01"，12 → "12" */
    public static String formatNumber(int number) {
        // Only 0 to 9 get a leading zero; -3 stays "-3" and 123 stays "123".
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    /** 按给定编码把输入流读成字符串 */
    public static String inputStreamToString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Decoding happens once the stream ends, so a multi-byte character split across two
        // 4096-byte reads comes out whole; the stream is left open.
        return out.toString(charset);
    }
}
