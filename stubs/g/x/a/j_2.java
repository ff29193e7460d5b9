// Stand-in for the app's JSON logger facade (obfuscated name kept, library unknown), written for
// this project: h(json) writes the JSON, indented, to the Android log.
package g.x.a;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class j_2 {
    private static final String TAG = "JSON";
    private static final int INDENT = 2;
    /** Longest piece written in one log call (the log cuts longer lines). */
    private static final int CHUNK = 3000;

    private j_2() {
    }

    /** Logs the JSON object or array indented; anything else is logged as it is, as an error. */
    public static void h(String json) {
        if (json == null || json.trim().isEmpty()) {
            Log.d(TAG, "Empty/Null json content");
            return;
        }
        String text = json.trim();
        String pretty;
        try {
            if (text.startsWith("{")) {
                pretty = new JSONObject(text).toString(INDENT);
            } else if (text.startsWith("[")) {
                pretty = new JSONArray(text).toString(INDENT);
            } else {
                Log.e(TAG, "Invalid Json: " + text);
                return;
            }
        } catch (JSONException e) {
            Log.e(TAG, "Invalid Json: " + e.getMessage() + "\n" + text);
            return;
        }
        for (int i = 0; i < pretty.length(); i += CHUNK) {
            Log.d(TAG, pretty.substring(i, Math.min(pretty.length(), i + CHUNK)));
        }
    }
}
