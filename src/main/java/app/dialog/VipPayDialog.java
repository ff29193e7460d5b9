/*
 * A DialogFragment whose view is inflated once in onCreateView and set as the content of a plain
 * styled Dialog in onActivityCreated, which also reads the arguments, binds three lists to their
 * adapters and starts the first load. Each load refills the fragment's own tariff, equity and
 * model lists in place, so the adapters keep the same list objects. Choosing a tariff fills
 * tariffId and tariffPrice, which the buy button hands to the pay-channel dialog and then to
 * Mypay. The host calls notifyPayResult and refreshView after a payment and hears back through
 * PayCallback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.PayVipCardBean;
import cn.soldemex.edu.pay.Mypay;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.ljy.movi.model.CardVipModel;

import app.common.module.util.ExposureReporter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.adapter.CardVipAdapter;
import app.ui.adapter.VipPowerAdapter;
import app.util.DialogManager;
import app.util.ToastUtils2;
import app.vip.adapter.TariffAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The live room's purchase sheet for one VIP card, the card the current stream asks for
 * (argument "cardId"): its tariffs, equities and models from p/eduCardDetail, and a buy button
 * that asks for the pay channel and places the order through Mypay. The card counts as bought
 * only when Mypay reports the payment (onPaid); an unpaid order leaves the sheet as it is.
 * The other arguments (classname, live_room_id, live_room, live_scene, video_id, video_name)
 * only describe the purchase in the pay report.
 */
public class VipPayDialog extends DialogFragment implements View.OnClickListener, Mypay.OnPayListener {

    /**
     * Set in onAttach, which runs before onCreateDialog and onActivityCreated, the two places that
     * first need it.
     */
    private Context context;
    private View rootView;

    private RecyclerView tariffList, powerList, modelList;
    private TextView descText;
    private LinearLayout powerLayout;
    /**
     * These three lists are handed to the adapters once and only refilled afterwards, never
     * replaced, so the adapters always show the current data.
     */
    private ArrayList<CardVipModel.CardTafiffs> tariffs = new ArrayList<>();
    private ArrayList<CardVipModel.CardEquities> equities = new ArrayList<>();
    private ArrayList<CardVipModel.CardModel> models = new ArrayList<>();
    private TariffAdapter tariffAdapter;
    private VipPowerAdapter powerAdapter;
    private CardVipAdapter modelAdapter;
    /**
     * Kept across reloads so the same tariff position stays chosen when the card is loaded again.
     */
    private int selectedIndex = 0;
    private Mypay payHelper;
    private DialogManager payDialog;

    /**
     * tariffId and tariffPrice stay empty until a tariff is selected; an empty tariffId stops the
     * order in onClick.
     */
    private String cardId, tariffId = "", tariffPrice = "";
    private String className, videoId, videoName, liveRoomId, liveRoom, liveScene;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; the
     * data comes in through the arguments bundle instead.
     */
    public VipPayDialog() {
    }

    public interface PayCallback {
        void onPaid();

        void onDismissed();
    }

    /**
     * May be null; every use checks it first.
     */
    private PayCallback payCallback;

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(context, R.style.DownloadVideoDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once, so a second onCreateView returns the same view and its
        // state.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_live_vip, null);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        payHelper = new Mypay();
        payHelper.setOnPayListener(this);
        payDialog = new DialogManager(context);

        // The view is set on the dialog here by hand, and the width is made to fill the screen
        // with the height following the content.
        getDialog().setContentView(rootView);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tariffList = rootView.findViewById(R.id.rv_vip_money);
        powerList = rootView.findViewById(R.id.rv_vip_power);
        modelList = rootView.findViewById(R.id.rv_vip_model);
        descText = rootView.findViewById(R.id.tv_vip_dec);
        powerLayout = rootView.findViewById(R.id.ll_vip_power);
        Button buyButton = rootView.findViewById(R.id.btn_vip_buy);
        buyButton.setOnClickListener(this);
        rootView.findViewById(R.id.lin_top).setOnClickListener(this);
        rootView.findViewById(R.id.tv_vip_agreement).setOnClickListener(v ->
                WebWActivity.launchWebChasing(context, "https://edu.example/policy/vipService.html", "", 1, false, true));

        // The arguments bundle must be set before the sheet is shown; reading it fails on a null
        // bundle.
        Bundle arguments = getArguments();
        cardId = arguments.getString("cardId");
        className = arguments.getString("classname");
        liveRoomId = arguments.getString("live_room_id");
        liveRoom = arguments.getString("live_room");
        liveScene = arguments.getString("live_scene");
        videoId = arguments.getString("video_id");
        videoName = arguments.getString("video_name");

        tariffList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tariffAdapter = new TariffAdapter(tariffs);
        tariffAdapter.setListener(position -> {
            // Positions outside the current list are ignored, which guards against a tap arriving
            // while a reload changed the list size.
            if (position < 0 || position >= tariffs.size()) return;
            selectTariff(position);
            tariffAdapter.notifyDataSetChanged();
        });
        tariffList.setAdapter(tariffAdapter);
        powerList.setLayoutManager(new GridLayoutManager(context, 2));
        powerAdapter = new VipPowerAdapter(context, equities);
        powerList.setAdapter(powerAdapter);
        modelList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        modelAdapter = new CardVipAdapter(context, models);
        modelList.setAdapter(modelAdapter);

        loadCardDetail();
    }

    /**
     * Marks the tariff at position as the one to buy; its id and price go into the order.
     */
    private void selectTariff(int position) {
        selectedIndex = position;
        // Exactly one tariff ends up flagged: for position 1 of three tariffs the flags become
        // false, true, false.
        for (int i = 0; i < tariffs.size(); i++) {
            tariffs.get(i).setSelected(i == position);
        }
        tariffId = tariffs.get(position).getId();
        tariffPrice = tariffs.get(position).getCurPrice();
        // A missing description shows as empty text rather than the previous tariff's description.
        descText.setText(TextUtils.isEmpty(tariffs.get(position).getTariffDescription()) ? "" : tariffs.get(position).getTariffDescription());
    }

    private void loadCardDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/p/eduCardDetail", params, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                CardVipModel card = CardVipModel.parse(data);
                // A reply without card data, or arriving after the view is gone, is dropped and
                // the sheet keeps what it showed.
                if (card == null || card.dt == null || rootView == null) return;
                CardVipModel detail = card.dt;
                tariffs.clear();
                if (detail.getTariffs() != null) {
                    tariffs.addAll(detail.getTariffs());
                }
                // The same position stays selected when the card is reloaded.
                if (!tariffs.isEmpty()) {
                    // If the old position no longer exists it falls back to the first tariff: with
                    // selectedIndex 2 and a reply of two tariffs, tariff 0 is chosen.
                    selectTariff(selectedIndex < tariffs.size() ? selectedIndex : 0);
                }
                tariffAdapter.setTariffs(tariffs);
                equities.clear();
                if (detail.getEquities() != null) {
                    equities.addAll(detail.getEquities());
                }
                // The equities section is hidden entirely when the card has none.
                powerLayout.setVisibility(equities.isEmpty() ? View.GONE : View.VISIBLE);
                powerAdapter.notifyDataSetChanged();
                models.clear();
                if (detail.getModels() != null) {
                    models.addAll(detail.getModels());
                }
                modelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                // A failed load only shows the server's message; the lists keep their previous
                // contents.
                ToastUtils2.showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_top:
                dismiss();
                break;
            case R.id.btn_vip_buy:
                payDialog.showLivePayDialog(context, tariffPrice, payChannel -> {
                    // Checked inside the channel callback, so the channel dialog opens even before
                    // a tariff is chosen and the order is only refused after a channel is picked.
                    if (TextUtils.isEmpty(tariffId)) {
                        ToastUtils2.showToast("请选择套餐");
                        return;
                    }
                    // The tag and type 2 route a WeChat result back to the live room, which then
                    // calls notifyPayResult and refreshView.
                    payHelper.payorder(payChannel, cardId, tariffId, getActivity().getClass().getName(), Mypay.payMyviptype);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Mypay calls this only after the server confirmed the order as paid.
     */
    @Override
    public void aliPaySuccess() {
        // Does nothing when no PayCallback was set.
        if (payCallback != null) {
            payCallback.onPaid();
        }
    }

    @Override
    public void payFail() {
    }

    /**
     * Reports the outcome of a payment of the selected tariff (pay method as shown, e.g. 微信支付).
     */
    public void notifyPayResult(String payMethod, boolean paySuccess) {
        PayVipCardBean vipCardBean = new PayVipCardBean();
        // No classname argument marks the purchase as made in the live room; any classname marks
        // it as made on the series details page.
        vipCardBean.setTitle(TextUtils.isEmpty(className) ? "直播间" : "剧集详情页");
        vipCardBean.setVip_id(cardId);
        vipCardBean.setVip_package_id(tariffId);
        try {
            // A price that is not a number, such as the empty string before any tariff was
            // selected, leaves the package price unset and only logs the trace.
            vipCardBean.setVip_package_price(Double.parseDouble(tariffPrice));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        vipCardBean.setPay_method(payMethod);
        vipCardBean.setIs_success(paySuccess);
        vipCardBean.setVideo_id(videoId);
        vipCardBean.setVideo_name(videoName);
        vipCardBean.setLive_room_id(liveRoomId);
        vipCardBean.setLive_room(liveRoom);
        vipCardBean.setLive_scene(liveScene);
        ExposureReporter.trackVipCardPay(vipCardBean);
    }

    /**
     * Loads the card again, so the sheet shows the card as the server now has it.
     */
    public void refreshView() {
        // Both are set only in onCreateView and onActivityCreated, so a call before the sheet has
        // been built does nothing.
        if (rootView != null && tariffAdapter != null) {
            loadCardDetail();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (payCallback != null) {
            // Runs on every dismissal, including the tap on lin_top, after the fragment's own
            // dismiss handling.
            payCallback.onDismissed();
        }
    }
}
