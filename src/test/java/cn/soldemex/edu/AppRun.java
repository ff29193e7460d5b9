package cn.soldemex.edu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.ApiClient;
import app.util.AppConfig;
import app.util.CastManager;
import app.util.JumpUtils;
import backend.Backend;

/** Test helper: the backend stand-in, a logged-in user, the main looper run while the server answers. */
public final class AppRun {
    public static String base;
    public static String token;

    private AppRun() { }

    /** Starts the backend stand-in with fresh data and points the app at it (the api.server setting). */
    public static String startServer() throws Exception {
        freshProcess();
        base = Backend.start(0);
        token = null;
        System.setProperty(ApiClient.SERVER_PROPERTY, base);
        return base;
    }

    /**
     * Statics that outlive a test in Robolectric (whose clock restarts per test), set as a new
     * process has them: the page and click gates (JumpUtils), ButterKnife's click debounce and the
     * cast state (CastManager: no TV found, none casting).
     */
    public static void freshProcess() throws Exception {
        CastManager.getInstance().onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<>());
        CastManager.getInstance().setCasting(false);
        for (String gate : new String[] {"lastJumpTime", "lastAllowedTime", "lastClickTime", "lastClickAllowedTime"}) {
            Field field = JumpUtils.class.getDeclaredField(gate);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static void stopServer() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        Backend.stop();
    }

    /** Logs the phone in with the server's SMS code and stores the login as the app does. */
    public static void logIn(String phone) throws Exception {
        post("/cms/api/u/code", "{\"phone\":\"" + phone + "\"}");
        String login = post("/cms/api/u/login", "{\"phone\":\"" + phone + "\",\"code\":\""
                + Backend.state().smsCode(phone) + "\"}");
        AppConfig.preferences.putString("user_info", login);
        token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("dt").get("token").getAsString();
    }

    /**
     * Runs the main looper until the condition holds (the server answers on other threads), the
     * looper's clock going on 10 ms a turn as time passes while waiting; false on timeout.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 800 && !holds(condition); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return holds(condition);
    }

    /** Waits until the app has all its answers: no request of its HTTP client in flight, their callbacks run. */
    public static boolean answered() throws InterruptedException {
        boolean none = waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return none;
    }

    /** The condition, false while it throws: it reads state (a page, a list's item) not made yet. */
    public static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** Runs the main looper for the given real time, so that pending requests come back. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * A user's tap on the screen as drawn (what the looper has pending runs first): fails unless the
     * view is shown (it and its parents visible, in a window) with a width and a height, then clicks it.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (view == null) throw new AssertionError("no view to tap");
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("not shown to tap: " + name + " " + view.getWidth() + "x" + view.getHeight() + (view.isShown() ? "" : ", hidden"));
        }
        view.performClick();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
        return out;
    }

    public static String post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) connection.setRequestProperty("token", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
