/*
 * Treats a response as plain JSON when, after trimming, it is wrapped in matching braces or
 * brackets; null never counts, and "{abc" fails because it lacks the closing brace.
 */
package app.util;

/**
 * 判断响应内容是否已经是明文 JSON（加密的响应是 Base64 文本，不以 { 或 [ 开头）。
 */
public class ResponseChecker {

    public static boolean isPlainJson(String response) {
        if (response == null) {
            return false;
        }
        String text = response.trim();
        return (text.startsWith("{") && text.endsWith("}"))
                || (text.startsWith("[") && text.endsWith("]"));
    }
}
