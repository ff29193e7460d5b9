/*
 * Walks the VIP screens against a local server, logged in under a fixed test number. It covers
 * opening the VIP card, buying through the pay sheet with Alipay or WeChat, the player's
 * membership sheet, redeem codes, the order and card lists, the member centre and coupons.
 * Purchases are followed through Backend.state(), whose first order is read after each buy.
 * WeChat's reply is replayed by sending a PayResp through its SDK to the app's result activity.
 * Each tap first advances the main looper by 600 ms, and asynchronous results are awaited with
 * AppRun.waitFor. Expiry dates are paidAt plus thirty days, formatted as yyyy-MM-dd.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.dialog.ExchangeDialog;
import app.util.AppConfig;
import backend.Backend;
import backend.State;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.wxapi.WXPayEntryActivity;

/**
 * VIP membership and payments. Billing never pays: orders stay unpaid, and only these
 * tests set one paid (State.Order.paid) to see the card the user then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Milliseconds in a day, 24 × 60 × 60 × 1000. It is a long, so 30 * DAY (2,592,000,000) is
     * computed without int overflow.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Order body for card 901 at tariff 911 paid by Alipay, the same card and tariff the VIP
     * screen orders by default. Tests post it directly to get an order without going through the
     * UI.
     */
    private static final String MONTH_ORDER = "{\"payChannel\":\"ALI\",\"productId\":\"901\",\"productType\":\"PRIVILEGE\",\"tariffId\":\"911\"}";

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        // Every test runs logged in under this number before any screen opens.
        AppRun.logIn("13800000048");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The user taps a while after the last tap (the app's click gate refuses taps within 500 ms). */
    private static void tap(View view) {
        // 600 ms of virtual time exceeds the 500 ms gate, so two taps in a row are both accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppRun.tap(view);
    }

    /** The text of the latest toast (the app's toasts carry their text in their own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet, so waitFor keeps polling instead of throwing.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Opens the VIP screen as the app does and waits for its card. */
    private static NewMyVipActivity openVip() throws Exception {
        Activity caller = caller();
        NewMyVipActivity.start(caller);
        // The VIP screen is built from the intent its start method sent, so it sees the same
        // extras as when the app opens it.
        NewMyVipActivity vip = Robolectric.buildActivity(NewMyVipActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.waitFor(() -> "学习VIP卡".equals(vip.tv_vip_title.getText().toString())));
        return vip;
    }

    /** Picks a channel in the pay sheet (null: the sheet's default, WeChat) and confirms. */
    private static void pay(Integer channelRow) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Both steps go through tap, so the channel row and the confirm button are tapped 600 ms
        // apart.
        if (channelRow != null) tap(sheet.findViewById(channelRow));
        tap(sheet.findViewById(R.id.rl_confirm));
    }

    /**
     * The order the app placed and handed to WeChat: WeChat can answer only once the app holds the
     * server's answer (its order number), not as soon as the server has stored the order.
     */
    private static State.Order placedOrder() throws Exception {
        // Polls until the number of the first stored order equals AppConfig.cachedCode, the number
        // the app kept from the reply.
        assertTrue(AppRun.waitFor(() -> Backend.state().orders().get(0).orderNo.equals(AppConfig.cachedCode)));
        return Backend.state().orders().get(0);
    }

    /** WeChat hands its pay answer to the app's result screen, as its SDK does; the screen is started with it. */
    private static WXPayEntryActivity weChatAnswers(State.Order order) {
        // The user agreed to the privacy policy at the first start: the app then starts the SDKs.
        AppConfig.preferences.putBoolean("ISYS", true);
        SleafApplication.getInstance().initSdks();
        PayResp resp = new PayResp();
        // ERR_OK is WeChat's success code. The prepay id is the order number with a wx prefix, so
        // order 123 gives wx123.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = "wx" + order.orderNo;
        Bundle bundle = new Bundle();
        // The response is written into the bundle first and the token key is added beside it, so
        // both travel in the message that is sent.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "cn.soldemex";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        Activity weChat = caller();
        // send starts the target activity from the weChat activity. Robolectric records that
        // intent instead of launching it, and the intent is replayed to build the result screen.
        MMessageActV2.send(weChat, args);
        return Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(weChat).getNextStartedActivity()).setup().get();
    }

    private static EditText findEditText(View view) {
        // Depth-first search of the view tree that returns the first EditText it meets, visiting a
        // group's children in index order; returns null when the tree has none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String date(long t) {
        // Formats in the default time zone; Locale.US keeps the digits and separators fixed
        // whatever the default locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t));
    }

    @Test
    public void buyVipWithAlipayStaysUnpaid() throws Exception {
        NewMyVipActivity vip = openVip();
        assertEquals("您还未开通会员", vip.tv_vip_dec.getText().toString());
        assertEquals("确认协议并支付", vip.btn_vip_buy.getText().toString());

        // The default tariff stays selected, so the order carries tariff 911;
        // chosenTariffIsTheOneOrdered picks the second tariff instead.
        tap(vip.btn_vip_buy);
        pay(R.id.rl_ali);
        // The Alipay order is stored but never paid, so the screen reports it unpaid and keeps its
        // first-purchase texts.
        assertTrue(AppRun.waitFor(() -> "订单未支付".equals(toast())));
        State.Order order = Backend.state().orders().get(0);
        assertEquals(901, order.cardId);
        assertEquals(911, order.tariffId);
        assertEquals("ALI", order.channel);
        assertFalse(order.paid);
        assertEquals("您还未开通会员", vip.tv_vip_dec.getText().toString());
        assertEquals("确认协议并支付", vip.btn_vip_buy.getText().toString());
    }

    @Test
    public void weChatPayResultShowsThePaidCard() throws Exception {
        NewMyVipActivity vip = openVip();
        tap(vip.btn_vip_buy);
        pay(null);
        State.Order order = placedOrder();
        // The sheet's default channel sends this channel name to the server.
        assertEquals("WEI_XIN_EDU_ANDROID_APP", order.channel);
        assertFalse(order.paid);

        // Only a test pays: the order is set paid, then WeChat hands its answer to the app.
        order.paid = true;
        // The expiry is computed from paidAt: an order paid now runs until now plus 30 days.
        order.paidAt = System.currentTimeMillis();
        WXPayEntryActivity result = weChatAnswers(order);
        // Half a second of looper time lets the result screen handle the answer before the toast
        // and its finishing are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(AppRun.waitFor(() -> "支付成功".equals(toast()) && result.isFinishing()));

        // The expiry is paidAt plus 2,592,000,000 ms, formatted yyyy-MM-dd. The VIP text must show
        // exactly that day, and the button switches to the renewal label.
        String expiry = date(order.paidAt + 30 * DAY);
        assertTrue(AppRun.waitFor(() -> expiry.equals(vip.tv_vip_dec.getText().toString())));
        assertEquals("确认协议并续费", vip.btn_vip_buy.getText().toString());
    }

    @Test
    public void contentModelOpensItsSeries() throws Exception {
        NewMyVipActivity vip = openVip();
        List<String> shown = AppRun.texts(vip.rv_vip_model, new ArrayList<>());
        // The assertion message shows the whole list when an expected title is missing.
        assertTrue(shown.toString(), shown.containsAll(List.of("会员专享", "恐龙世界", "会员直播", "恐龙科普直播")));
        // Each model row holds its own nested list; the first item of the first row is the series
        // that opens with contentId 111.
        RecyclerView series = vip.rv_vip_model.getChildAt(0).findViewById(R.id.rv_vip_rank);
        tap(series.getChildAt(0).findViewById(R.id.iv_vip_rank));
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(ThirdPartyClassDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("111", next.getStringExtra("contentId"));
    }

    @Test
    public void vipSheetInThePlayer() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // on Wi-Fi the series plays at once
        Activity caller = caller();
        ThirdPartyClassDetailsActivity.launch(caller, "112");
        ThirdPartyClassDetailsActivity player = Robolectric.buildActivity(ThirdPartyClassDetailsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.waitFor(() -> player.mv.player.isPlaying()));
        // The player offers the membership when the series' trial has played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        tap(player.findViewById(R.id.vip_confirm));
        // The payment fragment's view exists only once the sheet is shown, so it is checked for
        // null before its texts are read.
        assertTrue(AppRun.waitFor(() -> player.paymentFragment.getView() != null && AppRun.texts(player.paymentFragment.getView(),
                new ArrayList<>()).containsAll(List.of("月卡", "年卡", "高清画质"))));
        View sheet = player.paymentFragment.getView();
        tap(sheet.findViewById(R.id.btn_vip_buy));
        pay(R.id.rl_ali);
        assertTrue(AppRun.waitFor(() -> "订单未支付".equals(toast())));
        // The player's sheet orders the same card, 901, as the VIP screen, and the order stays
        // unpaid.
        State.Order order = Backend.state().orders().get(0);
        assertEquals(901, order.cardId);
        assertFalse(order.paid);
    }

    @Test
    public void redeemCodeIsRefused() throws Exception {
        NewMyVipActivity vip = openVip();
        tap(vip.ll_use_code);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExchangeDialog);
        EditText code = findEditText(dialog.getWindow().getDecorView());
        // The server refuses this code; the dialog stays open and the card state does not change.
        code.setText("VIP 2024 0001");
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppRun.waitFor(() -> "兑换码无效".equals(toast())));
        assertTrue(dialog.isShowing());
        assertEquals("您还未开通会员", vip.tv_vip_dec.getText().toString());
    }

    @Test
    public void vipOrders() throws Exception {
        // Tariff 912 is ordered straight on the server, not through the UI, so the order list has
        // exactly one row: the 年卡 tariff at ¥298.
        AppRun.post("/cms/api/pay/order", "{\"payChannel\":\"ALI\",\"productId\":\"901\",\"productType\":\"PRIVILEGE\",\"tariffId\":\"912\"}");
        NewMyVipActivity vip = openVip();
        tap(vip.tv_conversion_history);
        TransactionListActivity orders = Robolectric.buildActivity(TransactionListActivity.class,
                shadowOf(vip).getNextStartedActivity()).setup().get();
        // Counts the rows attached to the list, so the wait ends once the single order has been
        // laid out.
        assertTrue(AppRun.waitFor(() -> orders.rv_transaction_lst.getChildCount() == 1));
        List<String> row = AppRun.texts(orders.rv_transaction_lst.getChildAt(0), new ArrayList<>());
        assertTrue(row.toString(), row.contains("学习VIP卡 年卡"));
        assertTrue(row.toString(), row.contains("实付金额：¥298"));
        assertEquals(View.GONE, orders.ll_no.getVisibility());
    }

    @Test
    public void memberCentre() throws Exception {
        Activity caller = caller();
        MyvipActivity.launch(caller, "901", false, "");
        MyvipActivity centre = Robolectric.buildActivity(MyvipActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Waits for the price label, which appears once the centre has loaded card 901.
        assertTrue(AppRun.waitFor(() -> "立即30元开通".equals(centre.tv_confirm.getText().toString())));
        assertTrue(AppRun.texts(centre.banner_top, new ArrayList<>()).contains("您还未开通"));

        // The centre's confirm button orders through WeChat directly, with no channel sheet, so
        // placedOrder is awaited at once.
        tap(centre.tv_confirm);
        State.Order order = placedOrder();
        assertEquals("WEI_XIN_EDU_ANDROID_APP", order.channel);
        order.paid = true;
        order.paidAt = System.currentTimeMillis();
        weChatAnswers(order);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the paid answer, the centre offers renewal and its banner shows the expiry, paidAt
        // plus 30 days.
        assertTrue(AppRun.waitFor(() -> "立即续费".equals(centre.tv_confirm.getText().toString())));
        String until = "有效期至" + date(order.paidAt + 30 * DAY);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(centre.banner_top, new ArrayList<>()).contains(until)));
    }

    @Test
    public void cardsAndCoupons() throws Exception {
        Activity caller = caller();
        MyCardlistActivity.start(caller);
        MyCardlistActivity cards = Robolectric.buildActivity(MyCardlistActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Zero days left: the test account holds no card when the list opens.
        assertTrue(AppRun.waitFor(() -> "剩余0天".equals(cards.day.getText().toString())));
        assertEquals("立即以30元购买", cards.confirmed.getText().toString());

        tap(cards.confirmed);
        AlertDialog payDialog = cards.payDialog;
        assertEquals("30", ((TextView) payDialog.findViewById(R.id.price)).getText().toString());
        tap(payDialog.findViewById(R.id.rl_ali));
        tap(payDialog.findViewById(R.id.confirmed));
        // Confirming this dialog with Alipay shows the toast text 2 and places no order on the
        // server; the dialog is then dismissed by hand.
        assertEquals("2", toast());
        assertTrue(Backend.state().orders().isEmpty());
        payDialog.dismiss();

        // The title bar's right-hand view opens the coupon list, which is built from the intent
        // the card list sent.
        tap(cards.findViewById(R.id.text_right));
        CardrollActivity coupons = Robolectric.buildActivity(CardrollActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(coupons.rv, new ArrayList<>()).containsAll(List.of("新人VIP体验券", "VIP会员7天"))));
        assertEquals(View.GONE, coupons.ll_no.getVisibility());
    }

    @Test
    public void ownedCards() throws Exception {
        // The order is created and marked paid in the backend state before MypayActivity loads, so
        // its first fetch already returns one owned card.
        AppRun.post("/cms/api/pay/order", MONTH_ORDER);
        State.Order order = Backend.state().orders().get(0);
        order.paid = true;
        order.paidAt = System.currentTimeMillis();
        Activity caller = caller();
        MypayActivity.start(caller);
        MypayActivity owned = Robolectric.buildActivity(MypayActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.waitFor(() -> owned.rv.getChildCount() == 1));
        List<String> row = AppRun.texts(owned.rv.getChildAt(0), new ArrayList<>());
        assertTrue(row.toString(), row.contains("学习VIP卡"));
        assertTrue(row.toString(), row.contains("到期时间：" + date(order.paidAt + 30 * DAY)));
        assertTrue(row.toString(), row.contains("订单编号：" + order.orderNo));
    }

    @Test
    public void chosenTariffIsTheOneOrdered() throws Exception {
        NewMyVipActivity vip = openVip();
        // Row 1 is the second tariff: the sheet must show 298 and the order must carry tariff 912.
        tap(vip.rv_vip_money.getChildAt(1).findViewById(R.id.rl_item));
        tap(vip.btn_vip_buy);
        assertEquals("支付金额：298元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_money)).getText().toString());
        pay(R.id.rl_ali);
        assertTrue(AppRun.waitFor(() -> "订单未支付".equals(toast())));
        assertEquals(912, Backend.state().orders().get(0).tariffId);
    }

    @Test
    public void expiredCardOffersRenewal() throws Exception {
        AppRun.post("/cms/api/pay/order", MONTH_ORDER);
        State.Order order = Backend.state().orders().get(0);
        order.paid = true;
        // Paid 31 days ago, the 30-day card ended a day earlier, so the screen shows it as
        // expired, offers renewal and hides the crown.
        order.paidAt = System.currentTimeMillis() - 31 * DAY;
        NewMyVipActivity vip = openVip();
        assertEquals("已过期", vip.tv_vip_dec.getText().toString());
        assertEquals("确认协议并续费", vip.btn_vip_buy.getText().toString());
        assertEquals(View.GONE, vip.iv_vip_crown.getVisibility());
    }

    @Test
    public void weChatAnswerForAnUnpaidOrderIsRefused() throws Exception {
        NewMyVipActivity vip = openVip();
        tap(vip.btn_vip_buy);
        pay(null);
        // The order stays unpaid even though WeChat reports ERR_OK. The result screen still shows
        // it as unpaid and finishes, because the outcome follows the server's order state, not
        // WeChat's code.
        WXPayEntryActivity result = weChatAnswers(placedOrder());
        assertTrue(AppRun.waitFor(() -> "订单未支付".equals(toast()) && result.isFinishing()));
        assertFalse(Backend.state().orders().get(0).paid);
        assertEquals("您还未开通会员", vip.tv_vip_dec.getText().toString());
    }
}
