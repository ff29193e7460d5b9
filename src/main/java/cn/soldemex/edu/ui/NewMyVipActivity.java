/*
 * Shows a membership purchase screen: the user's avatar and nickname, a horizontal tariff list, a
 * model list, a two-column equity grid and a buy button that opens a pay-channel dialog. Data
 * arrives in two steps. The card list, cached under VIP_JSON, fills the tariffs and card id; when
 * it comes from the network it also triggers the card-detail request, cached under VIP_POWER_JSON,
 * which fills the equities, models and status text. Both cached payloads are applied in onCreate
 * before the network reload, so the last known state shows at once. Payment and redeem-code
 * results arrive through the Mypay listener methods or as WebdialogBean events, and each success
 * reloads the card list.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.model.BaseBean;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.VipCardModel;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.pay.Mypay;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.ljy.movi.model.CardVipModel;

import app.dialog.ExchangeDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.adapter.CardVipAdapter;
import app.ui.adapter.VipCardAdapter;
import app.ui.adapter.VipPowerAdapter;
import app.util.AppConfig;
import app.util.DialogManager;
import app.util.EventBus;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.StringUtils;
import app.util.ToastUtils2;

import g.c0.a.Subscribe;
import com.blankj.utilcode.util.SPUtils;
import g.x.a.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMyVipActivity extends BaseActivity implements Mypay.OnPayListener {
    @BindView(R.id.ll_use_code)
    public LinearLayout ll_use_code;
    @BindView(R.id.tv_conversion_history)
    public TextView tv_conversion_history;
    @BindView(R.id.iv_vip_back)
    public ImageView iv_vip_back;
    @BindView(R.id.tv_vip_name)
    public TextView tv_vip_name;
    @BindView(R.id.tv_vip_dec)
    public TextView tv_vip_dec;
    @BindView(R.id.nsv_vip)
    public NestedScrollView nsv_vip;
    @BindView(R.id.rv_vip_money)
    public RecyclerView rv_vip_money;
    @BindView(R.id.rv_vip_model)
    public RecyclerView rv_vip_model;
    @BindView(R.id.rv_vip_power)
    public RecyclerView rv_vip_power;
    @BindView(R.id.btn_vip_buy)
    public Button btn_vip_buy;
    @BindView(R.id.rl_vip_title)
    public RelativeLayout rl_vip_title;
    @BindView(R.id.iv_vip_crown)
    public ImageView iv_vip_crown;
    @BindView(R.id.tv_vip_title)
    public TextView tv_vip_title;
    @BindView(R.id.ll_vip_power)
    public LinearLayout ll_vip_power;
    @BindView(R.id.iv_userimage)
    public ImageView iv_userimage;
    @BindView(R.id.iv_vip_bg)
    public ImageView iv_vip_bg;
    @BindView(R.id.view_vip_top)
    public View view_vip_top;
    @BindView(R.id.tv_vip_agreement)
    public TextView tv_vip_agreement;
    /**
     * Set true by aliPaySuccess and by successful results in onPayResult; set false by payFail and
     * by a wxpayfail result.
     */
    public boolean paid;
    /**
     * Card id of the first card in the last applied card list, kept as a string and sent with each
     * order.
     */
    public String cardId;
    public ExchangeDialog exchangeDialog;
    public Mypay payer;
    public VipCardAdapter tariffAdapter;
    /**
     * The same list object that tariffAdapter reads; this class clears and refills it in place
     * rather than assigning a new list.
     */
    public ArrayList<VipCardModel.CardTafiffs> tariffs = new ArrayList<>();
    /**
     * Id and current price of the selected tariff. A tap in the tariff list or applyCardJson sets
     * them, and the buy dialog reads them and rejects an empty id.
     */
    public String selectedTariffId;
    public String selectedPrice;
    public DialogManager payHelper;


    public VipPowerAdapter equityAdapter;
    public ArrayList<CardVipModel.CardEquities> equities = new ArrayList<>();


    public CardVipAdapter modelAdapter;
    public ArrayList<CardVipModel.CardModel> models = new ArrayList<>();

    /**
     * Index of the selected tariff. It is kept across reloads so the same position stays selected,
     * and applyCardJson resets it to 0 when the new list is too short.
     */
    public int selectedIndex = 0;
    /**
     * Natural heights filled by measureHeaders; the scroll listener uses them to set the distance
     * over which the title bar fades in.
     */
    public float topBgHeight;
    public float titleHeight;

    /**
     * Returns without launching when JumpUtils.canClick() is false, the same gate that onViewClick
     * uses.
     */
    public static void start(Context context) {
        if (!JumpUtils.canClick()) {
            return;
        }
        Intent intent = new Intent(context, NewMyVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip);
        // Avatar URL and nickname come from stored preferences; when no nickname is saved, a
        // default label is shown.
        String ppUrl = AppConfig.preferences.getString("PPURL");
        ImageLoader.loadImageWithDefault(this, iv_userimage, ppUrl);
        String nickName = AppConfig.preferences.getString("NICKNAME", "学员");
        tv_vip_name.setText(nickName);


        payHelper = new DialogManager(this);
        payer = new Mypay();
        payer.setOnPayListener(this);

        // Order matters: setupTariffList and setupPowerList each apply cached JSON, and the cached
        // detail fills models through modelAdapter, so setupModelList must run before
        // setupPowerList.
        setupTariffList();
        setupModelList();

        setupPowerList();
        setupScrollListener();
        // Measures before the first layout so that topBgHeight and titleHeight are filled for the
        // scroll listener.
        measureHeaders();

        tv_vip_agreement.setOnClickListener(v -> {
            WebWActivity.launchWebChasing(this,
                    "https://www.learning.example/policy/vipService.html",
                    "", 1, false, true);
        });
        // Requests fresh data; a success replaces what the cached JSON showed and then requests
        // the card detail.
        loadCardList();


    }

    public boolean resumedOnce = false;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already loaded the data, so it is skipped;
        // every later resume reloads the card list after 500 ms.
        if (resumedOnce) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCardList();
                }
            }, 500);
        }
        resumedOnce = true;
    }

    @OnClick({R.id.btn_vip_buy, R.id.iv_vip_back, R.id.ll_use_code, R.id.tv_conversion_history,})
    public void onViewClick(View view) {
        if (!JumpUtils.canClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_vip_buy:
                // The dialog is given selectedPrice to show. The chosen channel comes back through
                // the callback, which checks that both a channel and a tariff are chosen before
                // placing the order.
                payHelper.showLivePayDialog(this, selectedPrice, new DialogManager.PayChannelListener() {
                    @Override
                    public void onPayChannelSelected(String payChannel) {
                        if (TextUtils.isEmpty(payChannel)) {
                            ToastUtils2.showToast("请选择支付方式");
                            return;
                        }
                        if (TextUtils.isEmpty(selectedTariffId)) {
                            ToastUtils2.showToast("请选择套餐");
                            return;
                        }

                        Log.e("pay",payChannel+"---"+cardId+"---"+selectedTariffId);
                        // The order is tagged with MyvipActivity's class name and pay type 2;
                        // onPayResult matches exactly these two values to react to the
                        // wxpaysuccess and wxpayfail statuses.
                        payer.payorder(payChannel, cardId, selectedTariffId,MyvipActivity.class.getName(), 2);

                    }
                });
                break;
            case R.id.iv_vip_back:
                finish();
                break;
            case R.id.tv_conversion_history:
                startActivity(new Intent(this, TransactionListActivity.class));
                break;
            case R.id.ll_use_code:
                showExchangeDialog();
                break;

        }
    }

    /**
     * Called back by payer, which onCreate registers with setOnPayListener; a failure only resets
     * the flag and does not reload.
     */
    @Override
    public void payFail() {
        paid = false;
    }

    /**
     * A success reloads the card list so the status text and button wording reflect the new
     * membership.
     */
    @Override
    public void aliPaySuccess() {
        paid = true;
        ToastUtils2.showToast("支付成功");
        loadCardList();
    }

    private void setupTariffList() {
        rv_vip_money.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tariffAdapter = new VipCardAdapter(this, tariffs);
        rv_vip_money.setAdapter(tariffAdapter);
        rv_vip_money.setHasFixedSize(true);
        // Marks only the tapped tariff as selected and copies its id and price for the buy dialog;
        // the adapter is notified so each item redraws its selection state.
        tariffAdapter.setListener(new VipCardAdapter.VipCardListener() {
            @Override
            public void onVipSelect(int index) {
                selectedIndex = index;
                for (int i = 0; i < tariffs.size(); i++) {
                    if (i == index) {
                        tariffs.get(i).setSelected(true);
                        selectedTariffId = tariffs.get(i).getId();
                        selectedPrice = tariffs.get(i).getCurPrice();
                    } else {
                        tariffs.get(i).setSelected(false);
                    }
                    tariffAdapter.notifyDataSetChanged();
                }
            }
        });


        // Applies the last cached card list with auto-selection off, so no detail request is sent
        // from here; an empty cache clears the list.
        String CACHE_JSON = SPUtils.getInstance().getString("VIP_JSON", "");
        applyCardJson(CACHE_JSON, false);

    }

    private void setupModelList() {
        rv_vip_model.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        modelAdapter = new CardVipAdapter(this, models);
        rv_vip_model.setAdapter(modelAdapter);
        rv_vip_model.setHasFixedSize(true);
    }


    private void setupPowerList() {
        rv_vip_power.setLayoutManager(new GridLayoutManager(this, 2));
        equityAdapter = new VipPowerAdapter(this, equities);
        rv_vip_power.setAdapter(equityAdapter);
        rv_vip_power.setHasFixedSize(true);

        // An empty cache makes applyPowerJson do nothing, so the equity section keeps the
        // visibility the layout gives it.
        String CACHE_JSON = SPUtils.getInstance().getString("VIP_POWER_JSON", "");
        applyPowerJson(CACHE_JSON);

    }

    private void setupScrollListener() {
        nsv_vip.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
                // scrollRange is the background height minus the title height minus 100 px. With
                // topBgHeight 600 and titleHeight 100 it is 400: scrollY 0 gives alpha 0
                // (transparent), 200 gives 0.5 (value 127), and 400 or more clamps to 1 (value
                // 255).
                float scrollRange = topBgHeight - titleHeight - 100;
                float y = nestedScrollView.getScrollY();
                float alphaValue = Math.max((scrollRange - y) / scrollRange, 0);
                alphaValue = 1 - alphaValue;
                // The title bar and the top strip share one colour and alpha, so they fade in as a
                // single band.
                rl_vip_title.setBackgroundColor(Color.argb((int) (255 * alphaValue), 0x49, 0x6b, 0xe8));
                view_vip_top.setBackgroundColor(Color.argb((int) (255 * alphaValue), 0x49, 0x6b, 0xe8));
            }
        });
    }

    private void measureHeaders() {
        // UNSPECIFIED specs let each view report its natural height before the first layout pass,
        // when getHeight would still return 0.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        iv_vip_bg.measure(widthMeasureSpec, heightMeasureSpec);
        topBgHeight = iv_vip_bg.getMeasuredHeight();
        rl_vip_title.measure(widthMeasureSpec, heightMeasureSpec);
        view_vip_top.measure(widthMeasureSpec, heightMeasureSpec);
        titleHeight = rl_vip_title.getMeasuredHeight();
        float topViewHeight = view_vip_top.getMeasuredHeight();
    }

    private void loadCardList() {
        beforeLoad();
        // onFail dismisses loading and empties the tariff list. onSuccess passes the body to
        // applyCardJson with auto-selection on, which caches it and requests the card detail.
        ApiClient.postJson(false, "https://api.learning.example/cms/api/p/edu/cardList", new HashMap<>(), new ApiCallback() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                clearTariffs();
            }

            @Override
            public void onSuccess(String response) {
                j_2.h(response);
                applyCardJson(response, true);
            }
        });
    }

    /**
     * Fetches the detail for one card id. A failure hides the equity section; a success goes to
     * applyPowerJson, which caches the payload and fills the status, equities and models.
     */
    private void loadCardDetail(int id) {
        Map<String, Object> param = new HashMap<>();
        param.put("cardId", id);
        ApiClient.postJson(false, "https://api.learning.example/cms/api/p/eduCardDetail", param, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                ll_vip_power.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                j_2.h(response);
                applyPowerJson(response);
            }
        });
    }

    /**
     * Only the clear is guarded by the null check; the adapter is notified either way so the empty
     * list gets drawn.
     */
    private void clearTariffs() {
        if (tariffs != null) {
            tariffs.clear();
        }
        tariffAdapter.notifyDataSetChanged();
    }


    /**
     * Updates the tariffs and status from a card-list payload, using only the first card. An empty
     * or unparsable payload, or one with an empty card list, clears the tariffs. The payload is
     * cached under VIP_JSON as soon as it parses, even when it holds no cards.
     */
    private void applyCardJson(String response, boolean isAutoSelected) {
        if (!StringUtils.isEmpty(response)) {
            Entity entity = VipCardModel.parse(response);
            if (entity != null) {
                SPUtils.getInstance().put("VIP_JSON", response);
                if (!((List<VipCardModel>) entity.dt).isEmpty()) {
                    cardId = ((List<VipCardModel>) entity.dt).get(0).getCardId() + "";
                    VipCardModel.UserCardInfoDTO userCardInfo = ((List<VipCardModel>) entity.dt).get(0).getUserCardInfo();
                    // Every later step, including the tariff refresh and the detail request, runs
                    // only when the first card carries user card info.
                    if (userCardInfo != null) {
                        // AVAILABLE shows the card status text, the renewal wording and the crown;
                        // any other status shows the not-yet-member text and the pay wording.
                        if ("AVAILABLE".equals(userCardInfo.getStatus())) {
                            tv_vip_dec.setText(userCardInfo.getCardStatusInfo());
                            btn_vip_buy.setText("确认协议并续费");
                            iv_vip_crown.setVisibility(View.VISIBLE);

                        } else {
                            tv_vip_dec.setText("您还未开通会员");
                            btn_vip_buy.setText("确认协议并支付");
                            iv_vip_crown.setVisibility(View.GONE);
                        }

                        List<VipCardModel.CardTafiffs> list = ((List<VipCardModel>) entity.dt).get(0).getTariffs();
                        if (!list.isEmpty()) {
                            // Keeps the previous selection while it still fits: with selectedIndex
                            // 2 and a new list of two tariffs, it falls back to 0.
                            if (selectedIndex >= list.size()) {
                                selectedIndex = 0;
                            }
                            // The mark is set on the parsed item before it is copied into tariffs,
                            // because the adapter reads the selection from the items.
                            list.get(selectedIndex).setSelected(true);

                            tariffs.clear();
                            tariffs.addAll(list);
                            tariffAdapter.notifyDataSetChanged();
                        }
                        // Copies the selected entry's id and price, so a purchase made right after
                        // a reload uses the current tariff.
                        if (!tariffs.isEmpty() && selectedIndex <= tariffs.size()) {

                            selectedTariffId = tariffs.get(selectedIndex).getId();
                            selectedPrice = tariffs.get(selectedIndex).getCurPrice();
                        }
                        // With more than one tariff, the horizontal list gets full width and left
                        // gravity; with a single tariff, the layout params from the layout stay in
                        // place.
                        if (tariffs.size() > 1) {
                            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            linearParam.gravity = Gravity.LEFT;
                            rv_vip_money.setLayoutParams(linearParam);
                        }
                        // Only network loads pass true, so applying the cached payload in onCreate
                        // never triggers a detail request.
                        if (isAutoSelected) {
                            loadCardDetail(((List<VipCardModel>) entity.dt).get(0).getCardId());
                        }


                    }

                } else {
                    clearTariffs();
                }
            } else {
                clearTariffs();
            }

        } else {
            clearTariffs();
        }

    }


    /**
     * Fills the status text, equity grid and model list from a card-detail payload. On network
     * loads this runs after applyCardJson, so its status text and button wording replace the ones
     * set there. An empty payload changes nothing; an unparsable one, or one without dt, hides the
     * equity section. Equities and models are replaced only when the payload has a non-empty list;
     * otherwise the previous items stay.
     */
    private void applyPowerJson(String response) {
        if (!StringUtils.isEmpty(response)) {
            Entity entity = CardVipModel.parse(response);
            if (entity != null) {
                if (entity.dt != null) {
                    ll_vip_power.setVisibility(View.VISIBLE);
                    ArrayList<CardVipModel.CardEquities> equities1 = new ArrayList<>();
                    SPUtils.getInstance().put("VIP_POWER_JSON", response);
                    tv_vip_title.setText(((CardVipModel) entity.dt).getTitle());
                    // Besides AVAILABLE, an expiration text equal to the literal checked below
                    // also gets the renewal wording and is shown as is; any other status gets the
                    // not-yet-member text.
                    if ("AVAILABLE".equals(((CardVipModel) entity.dt).getUserCardInfo().getStatus())) {
                        tv_vip_dec.setText(((CardVipModel) entity.dt).getUserCardInfo().getExpirationTime());
                        btn_vip_buy.setText("确认协议并续费");
                        iv_vip_crown.setVisibility(View.VISIBLE);
                    } else {
                        if ("已过期".equals(((CardVipModel) entity.dt).getUserCardInfo().getExpirationTime())) {
                            btn_vip_buy.setText("确认协议并续费");
                            tv_vip_dec.setText(((CardVipModel) entity.dt).getUserCardInfo().getExpirationTime());
                        } else {
                            btn_vip_buy.setText("确认协议并支付");
                            tv_vip_dec.setText("您还未开通会员");
                        }

                        iv_vip_crown.setVisibility(View.GONE);


                    }

                    if (((CardVipModel) entity.dt).getEquities() != null && !((CardVipModel) entity.dt).getEquities().isEmpty()) {
                        equities.clear();
                        equities1.clear();
                        // Copies into a scratch list so that interleaveEquities can reorder the
                        // items for the two-column grid.
                        equities1.addAll(((CardVipModel) entity.dt).getEquities());
                        equities.addAll(interleaveEquities(equities1));
                        // An odd count gets a type-1 filler item so the grid's last row is full;
                        // for example, 5 equities become 6 items.
                        if (equities.size() % 2 != 0) {
                            CardVipModel.CardEquities cardEquities = new CardVipModel.CardEquities();
                            cardEquities.setType(1);//占位数据
                            equities.add(cardEquities);


                        }
                        equityAdapter.notifyDataSetChanged();

                    }


                    if (((CardVipModel) entity.dt).getModels() != null && !((CardVipModel) entity.dt).getModels().isEmpty()) {
                        models.clear();
                        models.addAll(((CardVipModel) entity.dt).getModels());
                        modelAdapter.notifyDataSetChanged();

                    }

                } else {
                    ll_vip_power.setVisibility(View.GONE);
                }
            } else {
                ll_vip_power.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Creates a new dialog on each open. Its confirm passes the entered code to exchangeCode, and
     * the reference is kept so a success can dismiss it.
     */
    private void showExchangeDialog() {
        exchangeDialog = new ExchangeDialog(this);
        exchangeDialog.setOnConfirmListener(code -> exchangeCode(code));
        exchangeDialog.show();
    }

    private void exchangeCode(String code) {
        // Spaces are removed before sending, so 'AB 12 CD' is sent as 'AB12CD'.
        code = code.replaceAll(" ", "");
        beforeLoad();
        Map<String, Object> param = new HashMap<>();
        param.put("code", code);

        ApiClient.postJson(true, "https://api.learning.example/cms/api/p/redeemCode/exchange", param, new ApiCallback() {
                    @Override
                    public void onFail(String msg) {
                        dismissLoading();
                        ToastUtils2.showToast("" + msg);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Entity entity = BaseBean.parse(response);


                        dismissLoading();
                        // Shows the message in dt as a toast. If entity or dt is null, the
                        // exception is caught here, so the success handling below still runs.
                        try {
                            ToastUtils2.showToast(entity.dt.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Posts a WebdialogBean tagged with this class and exchangesuccess;
                        // onPayResult matches that pair and reloads the card list.
                        WebdialogBean webdialogBean = new WebdialogBean();
                        webdialogBean.setWxpaystaus("exchangesuccess");
                        webdialogBean.setClassname(NewMyVipActivity.class.getName());
                        EventBus.getInstance().post(webdialogBean);
                        if (exchangeDialog!=null){
                            exchangeDialog.dismiss();
                            exchangeDialog=null;
                        }
                    }
                }
        );
    }

    /**
     * Ignores events without a status. Events tagged with MyvipActivity's name and pay type 2
     * match the values the buy button passes to payorder; events tagged with this class's name
     * match the one exchangeCode posts. Each success sets paid and reloads the card list.
     */
    @Subscribe
    public void onPayResult(WebdialogBean webdialogBean) {
        if (webdialogBean == null || TextUtils.isEmpty(webdialogBean.getWxpaystaus())) {
            return;
        }
        if (webdialogBean.getClassname().equals(MyvipActivity.class.getName()) && webdialogBean.getPaytype() == 2) {

            if ("wxpaysuccess".equals(webdialogBean.getWxpaystaus())) {
                paid = true;
                loadCardList();
            } else if ("wxpayfail".equals(webdialogBean.getWxpaystaus())) {
                paid = false;
            }
        }else if (webdialogBean.getClassname().equals(NewMyVipActivity.class.getName())) {
            if ("exchangesuccess".equals(webdialogBean.getWxpaystaus())) {
                paid = true;
                loadCardList();
            }
        }
    }

    //把列表分成前后两半交错排列，两列网格按列顺序显示
    public ArrayList<CardVipModel.CardEquities> interleaveEquities(ArrayList<CardVipModel.CardEquities> list) {
        ArrayList<CardVipModel.CardEquities> result = new ArrayList<>();
        // halfSize rounds up, so the first half holds any extra item. With 5 equities a to e,
        // halfSize is 3 and the result is a, d, b, e, c, which a two-column grid shows as rows a
        // d, b e, c.
        int halfSize = 0;
        if (list.size() % 2 == 1) {
            halfSize = (list.size() / 2) + 1;
        } else {
            halfSize = list.size() / 2;
        }


        // 交叉排列两个子列表
        for (int i = 0; i < halfSize; i++) {
            result.add(list.get(i));            // 添加第一个子列表的元素
            // With an odd count, the last index of the first half has no partner, so only its own
            // item is added.
            if (i + halfSize < list.size()) {
                result.add(list.get(i + halfSize)); // 添加第二个子列表的元素
            }
        }

        return result;
    }

}
