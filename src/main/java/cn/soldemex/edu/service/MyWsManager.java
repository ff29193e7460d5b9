package cn.soldemex.edu.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

import app.net.ApiUrls;
import app.util.EventBus;
import cn.soldemex.edu.model.bean.WebdialogBean;

/**
 * The live room's chat socket (one at a time). init connects to the server's "/barrage?..." path;
 * the socket's base address is the system property api.ws when set (ws://host:port), otherwise
 * the API host over wss. What the socket says reaches the pages through the EventBus as a
 * WebdialogBean: status "scoketopen" once connected, status "scoketsuccess" with the frame text in
 * scoketcontent for each frame. A connection the server drops is opened again after 5 s; only
 * disconnect (or the next init) ends it.
 */
public class MyWsManager {
    private static final String TAG = "MyWsManager";
    /** The setting that gives the chat socket's base address, e.g. "ws://127.0.0.1:41235". */
    public static final String WS_PROPERTY = "api.ws";
    private static final long RECONNECT_DELAY_MS = 5000;

    private static final MyWsManager INSTANCE = new MyWsManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile WebSocketClient client;
    private String url;
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    private MyWsManager() {
    }

    public static MyWsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to path ("/barrage?groupId=...") on the chat server, closing the previous socket.
     */
    public void init(Context context, String path) {
        disconnect();
        String base = System.getProperty(WS_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            base = ApiUrls.API_HOST.replaceFirst("^http", "ws");
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        url = base + (path.startsWith("/") ? path : "/" + path);
        connect();
    }

    /**
     * Sends a text frame (a JSON request) when connected; otherwise it is dropped.
     */
    public void sendDataD(String data) {
        WebSocketClient socket = client;
        if (socket != null && socket.isOpen()) {
            socket.send(data);
        } else {
            Log.e(TAG, "not connected, dropped: " + data);
        }
    }

    /**
     * Closes the socket and stops reconnecting.
     */
    public void disconnect() {
        handler.removeCallbacks(reconnectRunnable);
        WebSocketClient socket = client;
        client = null;
        if (socket != null) {
            socket.close();
        }
    }

    private void connect() {
        WebSocketClient socket;
        try {
            socket = new WebSocketClient(URI.create(url.replace(" ", "%20"))) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    Log.e(TAG, "open " + url);
                    post("scoketopen", String.valueOf(handshake.getHttpStatus()));
                }

                @Override
                public void onMessage(String message) {
                    post("scoketsuccess", message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.e(TAG, "close " + code + " " + reason);
                    // Only the current socket comes back; one closed by disconnect is gone.
                    if (client == this) {
                        handler.removeCallbacks(reconnectRunnable);
                        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    Log.e(TAG, "error " + ex);
                }
            };
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad socket url " + url);
            return;
        }
        client = socket;
        socket.connect();
    }

    private static void post(String status, String content) {
        WebdialogBean bean = new WebdialogBean();
        bean.setStatus(status);
        bean.setScoketcontent(content);
        EventBus.getInstance().post(bean);
    }
}
