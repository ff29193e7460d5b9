package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static backend.Backend.m;

/**
 * The live-chat socket /barrage of the backend stand-in (Java-WebSocket, on its own free port on
 * 127.0.0.1, see {@link Backend#wsUrl()}). A viewer joins with the app's query
 * (groupId, userId, activityType, liveId, chatType, udid, flowId[, version]) and gets a type "2"
 * frame with the room's counters; its JSON frame (requestActivityList: liveId, limit) is answered
 * with a type "1" frame holding the room's last comments. Saved comments, gifts and paid comments
 * are sent to the room's other viewers. Frames: {"success":true,"code":"0","data":LiveCommentBean}.
 */
final class Barrage extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);

    Barrage() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
        setConnectionLostTimeout(0);
    }

    /** Starts and waits until bound; returns the ws:// base URL. */
    String begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("barrage socket did not start");
        return "ws://127.0.0.1:" + getPort();
    }

    static Map<String, String> query(String resource) {
        Map<String, String> p = new HashMap<>();
        String q = URI.create(resource.replace(" ", "%20")).getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    @Override public void onStart() { started.countDown(); }

    @Override public void onOpen(WebSocket conn, ClientHandshake hs) {
        Map<String, String> p = query(hs.getResourceDescriptor());
        conn.setAttachment(p);
        int live = Live.num(p.get("liveId"));
        Backend.log("barrage join live " + live + " user " + p.get("userId"));
        synchronized (Backend.state()) { conn.send(frame(Live.counters(live, p.get("userId")))); }
    }

    @Override public void onMessage(WebSocket conn, String text) {
        Map<String, String> p = conn.getAttachment();
        if (!text.trim().startsWith("{")) { conn.send("ok"); return; }
        Map<String, String> req = new Backend.Req(text).p;
        int live = Live.num(req.getOrDefault("liveId", p.get("liveId")));
        int limit = Live.num(req.getOrDefault("limit", "10"));
        synchronized (Backend.state()) {
            List<Map<String, Object>> all = Backend.state().comments.getOrDefault(live, new ArrayList<>());
            List<Object> last = new ArrayList<>(all.subList(Math.max(0, all.size() - (limit <= 0 ? 10 : limit)), all.size()));
            conn.send(frame(m("type", "1", "liveId", String.valueOf(live), "studioId", String.valueOf(live),
                    "flowId", p.get("flowId"), "activityCommentVoList", last)));
        }
    }

    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override public void onError(WebSocket conn, Exception ex) { Backend.log("barrage error: " + ex); }

    static String frame(Object data) { return Backend.GSON.toJson(m("success", true, "code", "0", "data", data)); }

    /** Sends data to every viewer of the live room except those of the user exceptUser (the sender adds its own). */
    void room(int live, String exceptUser, Object data) {
        String f = frame(data);
        for (WebSocket c : getConnections()) {
            Map<String, String> p = c.getAttachment();
            if (p == null || Live.num(p.get("liveId")) != live || !c.isOpen()) continue;
            if (exceptUser != null && exceptUser.equals(p.get("userId"))) continue;
            c.send(f);
        }
    }

    /** How many are connected to the room. */
    int viewers(int live) {
        int n = 0;
        for (WebSocket c : getConnections()) { Map<String, String> p = c.getAttachment(); if (p != null && Live.num(p.get("liveId")) == live) n++; }
        return n;
    }
}
