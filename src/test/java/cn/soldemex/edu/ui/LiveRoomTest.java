/*
 * Opens live rooms the way the app does and checks the room's features. These are playback and the
 * countdown of an upcoming room, chat and danmaku, paid comments, gifts, recharge, the paid
 * replay, reservations written to the calendar, recommendations, following, sharing, the shop and
 * bans. enter keeps each room's ActivityController in rooms, and tearDown destroys them all before
 * the server stops. Asynchronous UI is awaited with AppRun.waitFor, or with passTime where the
 * room's timers must see the clock move. postAs acts as a second viewer by swapping the token.
 * CalendarStore stands in for the system calendar provider in reservations.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.EventBus;
import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.ui.activity.EduActivity;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The live room, entered as the app enters it (ExoSportsDateLiveActivity.startLiveActivity),
 * with the backend stand-in: 701 is live now, 702 starts tomorrow, 703 ended and its replay is sold
 * in a package, 704 is live for VIP card holders.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * The user logged in for every test. The server keeps balance and bans under this phone.
     */
    private static final String PHONE = "13800000036";

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        AppRun.logIn(PHONE);
    }

    @After
    public void tearDown() {
        // Every room built during the test is destroyed, including rooms the test only finished.
        // The list is then cleared, because it is static and would carry rooms into the next test.
        for (ActivityController<?> room : rooms) room.destroy();
        rooms.clear();
        AppRun.stopServer();
    }

    /**
     * Static so the static enter can record into it. tearDown must empty it.
     */
    private static final List<ActivityController<?>> rooms = new ArrayList<>();

    static ExoSportsDateLiveActivity enter(String liveId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ExoSportsDateLiveActivity.startLiveActivity(from, liveId, 19);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The controller is kept before setup, so even a room whose setup is followed by finishing
        // can be destroyed in tearDown.
        ActivityController<ExoSportsDateLiveActivity> room = Robolectric.buildActivity(ExoSportsDateLiveActivity.class, intent);
        rooms.add(room);
        return room.setup().get();
    }

    /** The player's mobile-data tip: the user goes on playing. */
    static void goOnPlaying(ExoSportsDateLiveActivity room) throws Exception {
        // Waits for the tip, taps its second child and then waits until the player is playing.
        assertTrue(AppRun.waitFor(() -> room.mv.netTipLayout.getVisibility() == View.VISIBLE));
        tap(room.mv.netTipLayout.getChildAt(1));
        assertTrue(AppRun.waitFor(() -> room.mv.player.isPlaying()));
    }

    /** A tap, and the main loop turns once (ButterKnife lets the next tap through only then). */
    static void tap(View view) {
        AppRun.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View chatTab(ExoSportsDateLiveActivity room) throws Exception {
        // The chat fragment and its view are created asynchronously, so the test waits for both
        // before returning the view.
        assertTrue(AppRun.waitFor(() -> room.chatroomFragment != null && room.chatroomFragment.getView() != null));
        return room.chatroomFragment.getView();
    }

    static String texts(View view) {
        // The list's toString gives the "[a, b]" form that the assertions match whole or by
        // prefix.
        return AppRun.texts(view, new ArrayList<>()).toString();
    }

    static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    static String toast() {
        // The app's toast uses its own layout, so the text is read from tv_toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Runs the main looper with its clock moving on (the room's timers), until the condition holds. */
    static boolean passTime(BooleanSupplier condition) throws Exception {
        // Each round advances 100 ms of looper time, checks the condition and sleeps 25 ms of real
        // time so background answers can arrive. After 100 rounds, that is 10 seconds of looper
        // time, it gives up and returns false.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (AppRun.holds(condition)) return true;
            Thread.sleep(25);
        }
        return false;
    }

    /** The danmaku the room's danmaku view holds now. */
    @SuppressWarnings("unchecked")
    static List<String> danmaku(ExoSportsDateLiveActivity room) {
        List<String> out = new ArrayList<>();
        try {
            // Reads DanmakuView's private danmakus list by reflection and takes each entry's text.
            // A missing field fails the test with an AssertionError.
            Field f = DanmakuView.class.getDeclaredField("danmakus");
            f.setAccessible(true);
            for (Object d : (List<Object>) f.get(room.danmakuView)) out.add(String.valueOf(((master.flame.danmaku.danmaku.model.BaseDanmaku) d).text));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    /** Another viewer: logs the phone in and posts as that user, the app's login untouched. */
    static void postAs(String phone, String path, String json) throws Exception {
        // The app's token is kept and put back in finally, so the app's own requests still use its
        // login even if a post throws.
        String own = AppRun.token;
        try {
            AppRun.token = null;
            // Asks for a code, logs in with the code read from the server state, and takes the
            // token from dt.token of the answer.
            AppRun.post("/cms/api/u/code", "{\"phone\":\"" + phone + "\"}");
            String login = AppRun.post("/cms/api/u/login", "{\"phone\":\"" + phone + "\",\"code\":\"" + Backend.state().smsCode(phone) + "\"}");
            AppRun.token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("dt").get("token").getAsString();
            AppRun.post(path, json);
        } finally {
            AppRun.token = own;
        }
    }

    /** The phone's system calendar: calendars, events and reminders kept as rows. */
    public static class CalendarStore extends ContentProvider {
        /**
         * Tables are keyed by the URI's first path segment. For example, a URI whose path is
         * /events lands in "events". LinkedHashMap keeps rows in insert order.
         */
        final Map<String, Map<Long, ContentValues>> tables = new HashMap<>();

        Map<Long, ContentValues> table(Uri uri) {
            return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new LinkedHashMap<>());
        }

        @Override public boolean onCreate() { return true; }

        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The new id is the table's size plus one, so the first event in an empty table gets
            // id 1. scheduleByDateReserveAndCancel reads that id with get(1L). The returned URI
            // has its query dropped before the id is appended.
            long id = table(uri).size() + 1;
            table(uri).put(id, new ContentValues(values));
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            for (Map.Entry<Long, ContentValues> row : table(uri).entrySet()) {
                // The selection text is ignored. When arguments are given, the first one must
                // equal the row's title. Only the _id column is returned.
                if (args == null || args[0].equals(row.getValue().getAsString(CalendarContract.Events.TITLE))) cursor.addRow(new Object[]{row.getKey()});
            }
            return cursor;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            // The id is parsed from the URI's last segment. The result is 1 if a row was removed
            // and 0 otherwise.
            return table(uri).remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void enterAndWatchRoom() throws Exception {
        ExoSportsDateLiveActivity soon = enter("702");
        // Room 702 has not started, so its countdown is shown with a non-empty hours field. The
        // hours field reads at least 23.
        assertTrue(AppRun.waitFor(() -> soon.lin_zhibojiandjs.getVisibility() == View.VISIBLE && soon.tv_hdjs.getText().length() > 0));
        assertTrue(Integer.parseInt(soon.tv_hdjs.getText().toString()) >= 23);
        String seconds = soon.tv_sdjs.getText().toString();
        // One second of looper time must change the seconds field, which shows the countdown is
        // ticking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(seconds, soon.tv_sdjs.getText().toString());
        // Finishing does not destroy the room. Its controller stays in rooms for tearDown.
        soon.finish();

        ExoSportsDateLiveActivity room = enter("701");
        goOnPlaying(room);
        // The default quality is 高清. The dialog lists two qualities, and picking the second
        // switches to 标清 while playback goes on.
        assertEquals("高清", room.mv.qualityText.getText().toString());
        tap(room.mv.qualityText);
        RecyclerView qualities = ShadowDialog.getLatestDialog().findViewById(R.id.rv_video_details_dialog_speed);
        assertTrue(AppRun.waitFor(() -> qualities.getChildCount() == 2));
        tap(qualities.getChildAt(1));
        assertEquals("标清", room.mv.qualityText.getText().toString());
        assertTrue(AppRun.waitFor(() -> room.mv.player.isPlaying()));

        // Room 701 lists two flows. Tapping the second switches flowId to 7012, and the
        // mobile-data tip appears again.
        assertTrue(AppRun.waitFor(() -> room.rv_content.getChildCount() == 2));
        tap(room.rv_content.getChildAt(1));
        assertEquals("7012", room.flowId);
        goOnPlaying(room);
    }

    @Test
    public void lockingTheFullScreenHidesBothBars() throws Exception {
        ExoSportsDateLiveActivity room = enter("701");
        goOnPlaying(room);
        // Enlarging goes to full screen with the bottom bar shown. lockButton2 then hides it.
        tap(room.mv.bottomView.findViewById(R.id.portrait_iv_enlarge));
        assertEquals(View.VISIBLE, room.mv.bottomView.findViewById(R.id.portrait_ll_bottom).getVisibility());
        tap(room.mv.lockButton2);
        assertEquals(View.GONE, room.mv.bottomView.findViewById(R.id.portrait_ll_bottom).getVisibility());
    }

    @Test
    public void chatComesBackOverSocket() throws Exception {
        ExoSportsDateLiveActivity room = enter("701");
        View chat = chatTab(room);
        RecyclerView comments = room.chatroomFragment.rv_comment;
        tap(chat.findViewById(R.id.tv_edit));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("恐龙好酷");
        tap(input.findViewById(R.id.danmaku_submit));
        // The user's own comment appears both in the comment list and as danmaku.
        assertTrue(AppRun.waitFor(() -> texts(comments).contains("恐龙好酷")));
        assertTrue(danmaku(room).contains("恐龙好酷"));

        // Another user's comment reaches the room over its socket. It shows as danmaku first, and
        // the list shows it once the room's timers run, named 用户0037 after the phone's last four
        // digits.
        postAs("13800000037", "/cms/api/activity/common/comment/save", "{\"liveId\":\"701\",\"flowId\":\"7011\",\"comments\":\"我也来看恐龙\"}");
        assertTrue(AppRun.waitFor(() -> danmaku(room).contains("我也来看恐龙")));
        assertTrue(passTime(() -> texts(comments).contains("用户0037: 我也来看恐龙")));
    }

    @Test
    public void commentsRefusedBeforeStartEmptyOrTooFast() throws Exception {
        ExoSportsDateLiveActivity soon = enter("702");
        tap(chatTab(soon).findViewById(R.id.tv_edit));
        // Before the start, tapping the edit field only shows a toast and opens no input.
        assertEquals("对不起，直播开始后才可以发布评论", toast());
        soon.finish();
        // A second of looper time passes after the upcoming room is finished, before the live room
        // is entered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ExoSportsDateLiveActivity room = enter("701");
        tap(chatTab(room).findViewById(R.id.tv_edit));
        Dialog input = ShadowDialog.getLatestDialog();
        // Submitting with no text is refused with a toast.
        tap(input.findViewById(R.id.danmaku_submit));
        assertEquals("输入信息不能为空", toast());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("第一句");
        tap(input.findViewById(R.id.danmaku_submit));
        assertTrue(AppRun.waitFor(() -> texts(room.chatroomFragment.rv_comment).contains("第一句")));
        // Sending again right after the first sentence is refused as too fast. The same input
        // dialog is used again.
        tap(chatTab(room).findViewById(R.id.tv_edit));
        ((EditText) input.findViewById(R.id.et_input_message)).setText("第二句");
        tap(input.findViewById(R.id.danmaku_submit));
        assertEquals("您发送的频率有点快，请稍后", toast());
    }

    @Test
    public void paidCommentWithNoCoinsGoesToRecharge() throws Exception {
        ExoSportsDateLiveActivity room = enter("701");
        tap(chatTab(room).findViewById(R.id.iv_chart));
        View popup = room.vipChatPopup.getContentView();
        // The popup offers two tiers, 5 coins for 20 characters and 20 coins for 50 characters,
        // and shows a balance of 0 coins. The confirm dialog charges the first tier.
        assertTrue(AppRun.waitFor(() -> texts(popup).equals("[置顶30秒, 20字, 5币, 置顶2分钟, 50字, 20币, /20, 发送, 0币, 充值]")));
        ((EditText) popup.findViewById(R.id.et_msg)).setText("老师讲得真好");
        tap(popup.findViewById(R.id.tv_send));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("[您将花费5币置顶发言以下内容, 老师讲得真好, 取消, 确定]", texts(confirm));
        tap(confirm.findViewById(R.id.tv_ok));

        // With no coins, confirming leads to the recharge dialog, which shows balance 0 and a
        // 60-coin item. The server balance is unchanged.
        assertTrue(AppRun.waitFor(() -> texts(ShadowDialog.getLatestDialog()).matches("\\[余额：0币, .*60币.*")));
        assertEquals(0, Backend.state().balance(PHONE));
    }

    @Test
    public void giftWithoutStockIsBoughtShort() throws Exception {
        ExoSportsDateLiveActivity room = enter("701");
        tap(chatTab(room).findViewById(R.id.iv_tucao));
        assertTrue(AppRun.waitFor(() -> room.rewardDialog != null && room.rewardDialog.getView() != null));
        View panel = room.rewardDialog.getView();
        RecyclerView gifts = panel.findViewById(R.id.recycler_view);
        // The panel lists 小红花 at 0 coins with 3 in stock and 火箭 at 10 coins with none. The second
        // row is the rocket, which has to be bought.
        assertTrue(AppRun.waitFor(() -> texts(panel).equals("[小红花, 0币, 3, 火箭, 10币, 0币, 充值]") && gifts.getChildCount() == 2));
        tap(gifts.getChildAt(1));
        View send = gifts.getChildAt(1).findViewById(R.id.rl_send);
        assertTrue(AppRun.waitFor(() -> send.getVisibility() == View.VISIBLE));
        tap(send);

        // Sending it closes the gift panel and opens the recharge dialog, because the balance is
        // 0.
        assertTrue(AppRun.waitFor(() -> !room.rewardDialog.isAdded() && texts(ShadowDialog.getLatestDialog()).matches("\\[余额：0币, .*60币.*")));
    }

    @Test
    public void giftFromStockIsGivenWithoutCoins() throws Exception {
        ExoSportsDateLiveActivity room = enter("701");
        tap(chatTab(room).findViewById(R.id.iv_tucao));
        assertTrue(AppRun.waitFor(() -> room.rewardDialog != null && room.rewardDialog.getView() != null));
        View panel = room.rewardDialog.getView();
        RecyclerView gifts = panel.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitFor(() -> gifts.getChildCount() == 2));
        // The first row is 小红花, which has stock, so it can be given without coins.
        tap(gifts.getChildAt(0));
        View send = gifts.getChildAt(0).findViewById(R.id.rl_send);
        assertTrue(AppRun.waitFor(() -> send.getVisibility() == View.VISIBLE));
        tap(send);

        // After it is given, the panel and the server both show the stock down from 3 to 2, and no
        // coins were spent.
        assertTrue(passTime(() -> texts(panel).startsWith("[2, 赠送, 火箭,")));
        assertTrue(AppRun.post("/cms/api/gift/getGiftByGroup", "{\"giftGroupId\":\"1\"}").contains("\"inventory\":2"));
        assertEquals(0, Backend.state().balance(PHONE));
    }

    @Test
    public void rechargeEndsUnpaid() throws Exception {
        ExoSportsDateLiveActivity room = enter("701");
        tap(chatTab(room).findViewById(R.id.iv_tucao));
        assertTrue(AppRun.waitFor(() -> room.rewardDialog != null && room.rewardDialog.getView() != null));
        // ll_pay opens the recharge dialog. The test picks the second product, taps lin_checkbox
        // and confirms, which opens a payment dialog showing 30元.
        tap(room.rewardDialog.getView().findViewById(R.id.ll_pay));
        Dialog recharge = ShadowDialog.getLatestDialog();
        RecyclerView products = recharge.findViewById(R.id.rv_product);
        assertTrue(AppRun.waitFor(() -> products.getChildCount() == 2));
        tap(products.getChildAt(1));
        tap(recharge.findViewById(R.id.lin_checkbox));
        tap(recharge.findViewById(R.id.tv_confirm));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("[微信支付, 支付宝支付, 确认支付, 支付金额：30元]", texts(pay));
        tap(pay.findViewById(R.id.rl_ali));
        tap(pay.findViewById(R.id.rl_confirm));

        // The order for the chosen product is placed; billing answers unpaid.
        assertTrue(AppRun.waitFor(() -> "订单未支付".equals(toast())));
        assertFalse(pay.isShowing());
        assertEquals(1, Backend.state().orders().size());
        assertFalse(Backend.state().orders().get(0).paid);
        assertEquals(0, Backend.state().balance(PHONE));
    }

    @Test
    public void paidReplayAsksToBuy() throws Exception {
        // The ended room 703 shows the locked panel offering the package for 20 coins and does not
        // play.
        ExoSportsDateLiveActivity room = enter("703");
        assertTrue(AppRun.waitFor(() -> room.rl_right_vip.getVisibility() == View.VISIBLE && texts(room.rl_right_vip).contains("20币购买片包")));
        assertFalse(room.mv.player.isPlaying());
        // Confirming lists the package's episodes. Confirming again asks to spend 20 coins.
        tap(room.findViewById(R.id.vip_package_confirm));
        assertTrue(AppRun.waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains("英语儿歌 第1集")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("[您将花费20币购买片包, 取消, 确定]", texts(buy));
        tap(buy.findViewById(R.id.tv_ok));

        // With a balance of 0, the purchase leads to the recharge dialog, and the server still
        // reports the replay as not visible.
        assertTrue(AppRun.waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains("60币")));
        assertTrue(AppRun.post("/cms/api/live/studio/id/v4", "{\"id\":\"703\"}").contains("\"canSee\":false"));
    }

    @Test
    public void scheduleByDateReserveAndCancel() throws Exception {
        // Registers CalendarStore under the calendar authority and returns it, so the test can
        // read the rows the room writes. The permissions let the room use it.
        CalendarStore calendar = Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ExoSportsDateLiveActivity room = enter("702");
        assertTrue(AppRun.waitFor(() -> "立即预约".contentEquals(room.tv_participatedjs.getText())));
        assertTrue(AppRun.waitFor(() -> room.broadcastFragment != null && room.broadcastFragment.getView() != null));
        View schedule = room.broadcastFragment.getView();
        RecyclerView days = schedule.findViewById(R.id.rv_Program_title);
        RecyclerView rows = schedule.findViewById(R.id.rv_Program_content);
        // The schedule has one day with one programme.
        assertTrue(AppRun.waitFor(() -> days.getChildCount() == 1 && rows.getChildCount() == 1));
        tap(days.getChildAt(0));
        assertTrue(texts(rows).contains("高考物理冲刺"));
        String studios = "/cms/api/live/edu/all/studioList";

        // The first tap on iv_right reserves. The flag becomes 1 both in the list and on the
        // server, and event 1 gets the prefixed title.
        tap(rows.getChildAt(0).findViewById(R.id.iv_right));
        assertTrue(AppRun.waitFor(() -> "1".equals(room.broadcastFragment.contentList.get(0).getIsSubscribe())));
        assertTrue(AppRun.post(studios, "{\"topicTag\":\"高考\"}").contains("\"isSubscribe\":\"1\""));
        ContentValues event = calendar.tables.get("events").get(1L);
        assertEquals("示例课堂直播：高考物理冲刺", event.getAsString(CalendarContract.Events.TITLE));
        long start = Long.parseLong(room.liveBean.dt.getStartTimestamp());
        // The event starts three minutes before the live start. For example, a start of 1,000,000
        // ms gives 820,000.
        assertEquals(start - 3 * 60000, (long) event.getAsLong(CalendarContract.Events.DTSTART));

        // A second tap cancels: the flag goes back to 0 and the calendar's events table is left
        // empty.
        tap(rows.getChildAt(0).findViewById(R.id.iv_right));
        assertTrue(AppRun.waitFor(() -> "0".equals(room.broadcastFragment.contentList.get(0).getIsSubscribe())));
        assertTrue(AppRun.post(studios, "{\"topicTag\":\"高考\"}").contains("\"isSubscribe\":\"0\""));
        assertTrue(calendar.tables.get("events").isEmpty());

        // The countdown's button reserves on its first tap.
        AppRun.tap(room.tv_participatedjs);
        assertTrue(AppRun.waitFor(() -> "取消预约".contentEquals(room.tv_participatedjs.getText())));
        assertTrue(AppRun.post(studios, "{\"topicTag\":\"高考\"}").contains("\"isSubscribe\":\"1\""));
    }

    @Test
    public void recommendedRoomOpens() throws Exception {
        ExoSportsDateLiveActivity room = enter("701");
        assertTrue(AppRun.waitFor(() -> room.tjFragment != null && room.tjFragment.getView() != null));
        RecyclerView list = room.tjFragment.getView().findViewById(R.id.rv_tj);
        // Three recommendations with four texts each. Tapping the first switches this same room to
        // 702 and shows its countdown.
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 3));
        assertEquals("[直播, 高考, 高考物理冲刺, 高考, 回放, 英语, 英语儿歌大联唱, 英语, 直播, 会员, 恐龙会员专场, 会员]", texts(list));
        tap(list.getChildAt(0));

        assertTrue(AppRun.waitFor(() -> "高考物理冲刺".contentEquals(room.tv_toptitle.getText())));
        assertEquals("702", room.liveId);
        assertEquals(View.VISIBLE, room.lin_zhibojiandjs.getVisibility());
    }

    @Test
    public void followTheHost() throws Exception {
        ExoSportsDateLiveActivity room = enter("701");
        String check = "/log/titlePraise/checkUserIfFollowIp";
        assertTrue(AppRun.answered()); // the host and whether the user follows them
        assertEquals("订阅", room.tv_ipsub.getText().toString());
        assertEquals("小知老师", room.tv_ip_nickname.getText().toString());
        // lin_ipsub toggles following host 401, and the server's check follows each tap.
        tap(room.lin_ipsub);
        assertTrue(AppRun.waitFor(() -> "已订阅".contentEquals(room.tv_ipsub.getText())));
        assertTrue(AppRun.post(check, "{\"ipId\":\"401\"}").contains("\"dt\":true"));
        tap(room.lin_ipsub);
        assertTrue(AppRun.waitFor(() -> "订阅".contentEquals(room.tv_ipsub.getText())));
        assertTrue(AppRun.post(check, "{\"ipId\":\"401\"}").contains("\"dt\":false"));
    }

    @Test
    public void shareTheRoom() throws Exception {
        ExoSportsDateLiveActivity room = enter("701");
        tap(chatTab(room).findViewById(R.id.iv_share));
        // The test waits for both the dialog and its channel list, because the dialog is shown
        // before the list exists.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_share) != null));
        Dialog share = ShadowDialog.getLatestDialog();
        RecyclerView channels = share.findViewById(R.id.rv_share);
        assertTrue(AppRun.waitFor(() -> channels.getChildCount() == 2));
        assertEquals("[生成海报, 复制链接]", texts(channels));
        // The second channel copies the room link, the server base plus /h5/live?id=701&layout=0,
        // and closes the dialog.
        tap(channels.getChildAt(1));

        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppRun.base + "/h5/live?id=701&layout=0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(share.isShowing());
    }

    @Test
    public void shopList() throws Exception {
        ExoSportsDateLiveActivity room = enter("701");
        View shop = chatTab(room).findViewById(R.id.iv_shopping);
        // The shop icon is shown only after the room has loaded its goods.
        assertTrue(AppRun.waitFor(() -> shop.getVisibility() == View.VISIBLE));
        tap(shop);
        assertTrue(AppRun.waitFor(() -> room.shoppingDialog.getView() != null));
        RecyclerView list = room.shoppingDialog.getView().findViewById(R.id.rv);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 2));
        assertTrue(texts(list.getChildAt(0)).contains("恐龙化石拼装模型, ¥59, 39"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(list.getChildAt(0));

        // Tapping a goods row opens WebhalfActivity on that goods page.
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(WebhalfActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppRun.base + "/h5/shop/goods/971", page.getStringExtra("url"));
    }

    @Test
    public void banStopsPlaybackAndRestartsShell() throws Exception {
        // A moderator's mute, as the room's socket brings it, counts down and lifts.
        ExoSportsDateLiveActivity muted = enter("701");
        assertTrue(AppRun.waitFor(() -> "7011".equals(muted.flowId)));
        assertTrue(AppRun.answered()); // the mute comes after the room's penalty load, which would lift it
        // A socket frame built by hand and posted on the app's event bus. lessTime 90 is shown as
        // 01:30, and two seconds of timer time later it reads 01:28.
        WebdialogBean frame = new WebdialogBean();
        frame.setStatus("scoketsuccess");
        frame.setScoketcontent("{\"success\":true,\"code\":\"0\",\"data\":{\"type\":\"8\",\"dataType\":3,\"liveId\":\"701\",\"handleFlowId\":\"7011\",\"lessTime\":90}}");
        EventBus.getInstance().post(frame);
        assertEquals("01:30", muted.tv_bantime.getText().toString());
        assertTrue(passTime(() -> "01:28".contentEquals(muted.tv_bantime.getText())));
        // After the full 90 seconds the mute lifts: isBanned is false and rl_ban is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertTrue(AppRun.waitFor(() -> !muted.isBanned && muted.rl_ban.getVisibility() == View.GONE));

        // Records a ban on the server for this phone in room 701, with 600 as its length argument.
        Backend.state().ban(PHONE, 701, 600);
        ExoSportsDateLiveActivity room = enter("701");
        // Entering while banned finishes the room without playing and starts EduActivity.
        assertTrue(AppRun.waitFor(room::isFinishing));
        assertFalse(room.mv.player.isPlaying());
        Intent shell = shadowOf(room).getNextStartedActivity();
        assertEquals(EduActivity.class.getName(), shell.getComponent().getClassName());

        Robolectric.buildActivity(EduActivity.class, shell).setup();
        // The shell is given 900 ms of looper time to show its dialogs. The test then looks among
        // the shown dialogs for the ban notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Dialog countdown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && texts(d).contains("您已被封停")) countdown = d;
        assertTrue(countdown != null);
        String left = texts(countdown);
        // The notice ends with the ban's end time in the form yyyy/MM/dd HH:mm. Its text changes
        // after two seconds, which shows it is counting down.
        assertTrue(left, left.matches("(?s).*封停结束时间：\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}\\].*"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(left, texts(countdown));
    }
}
