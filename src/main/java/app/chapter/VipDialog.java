/*
 * Shows a VIP card purchase dialog that lists a card's tariffs, its models and its equities, and
 * lets the user pick a tariff and pay for it. Once the activity is created, the dialog binds its
 * views and reads its launch arguments. It then fills the lists from JSON cached in SPUtils and
 * requests the card list. A successful list response is cached, a tariff is selected, and the card
 * detail is requested; the detail response fills the equities and models. The chosen tariff's id
 * and price, held in fields, feed both the pay call and the payment tracking.
 */
package app.chapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.PayVipCardBean;
import cn.soldemex.edu.model.VipCardModel;
import cn.soldemex.edu.pay.Mypay;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.ljy.movi.model.CardVipModel;

import app.ui.adapter.VipCardAdapter;
import app.ui.adapter.CardVipAdapter;
import app.ui.adapter.VipPowerAdapter;
import app.util.DialogManager;
import app.util.StringUtils;
import app.util.ToastUtils2;
import app.common.module.util.ExposureReporter;
import app.util.AppConfig;

import app.net.ApiClient;
import app.net.ApiCallback;

import com.blankj.utilcode.util.SPUtils;
import g.x.a.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipDialog extends DialogFragment implements View.OnClickListener, Mypay.OnPayListener {

    private Context context;
    private View rootView;

    private RecyclerView moneyList,powerList,modelList;
    private TextView descText,agreementText;
    private Button buyButton;
    private LinearLayout topLayout,powerLayout;
    /**
     * Backing lists shared with their adapters; they are cleared and refilled in place so each
     * adapter keeps the same list reference, followed by notifyDataSetChanged.
     */
    private ArrayList<VipCardModel.CardTafiffs> tariffs = new ArrayList<>();
    private ArrayList<CardVipModel.CardEquities> equities = new ArrayList<>();
    private ArrayList<CardVipModel.CardModel> models = new ArrayList<>();
    private VipCardAdapter tariffAdapter;
    private VipPowerAdapter powerAdapter;
    private CardVipAdapter modelAdapter;
    /**
     * Position of the chosen tariff, kept across reloads, so applyVipCards re-selects the same
     * position in a fresh list: after picking index 2, a refresh() marks item 2 of the new
     * response as selected.
     */
    private int selectedIndex = 0;
    private Mypay payHelper;
    private DialogManager payDialog;

    /**
     * orderType is not used for display; it is passed unchanged to payorder when the user pays.
     */
    public VipDialog(String orderType){
        this.orderType = orderType;
    }

    public interface VipDialogListener{
        void onClose();
        void onPaid();
    }

    private VipDialogListener listener;

    public void setListener(VipDialogListener l){
        this.listener = l;
    }


    /**
     * packagePrice stays empty until a tariff is applied or tapped; recordPayment parses it as a
     * double, so an empty or non-numeric price ends tracking through the caught
     * NumberFormatException.
     */
    private String vipId, packageId, packageType = "", packagePrice = "", orderType;

    private String className,videoId,videoName,liveRoomId,liveRoom,liveScene;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Relies on the context stored in onAttach, which the fragment lifecycle runs before the
        // dialog is created.
        return new Dialog(context, R.style.DownloadVideoDialog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        payHelper = new Mypay();
        payHelper.setOnPayListener(this);

        // The view inflated in onCreateView becomes the dialog content here; -1 and -2 are
        // MATCH_PARENT width and WRAP_CONTENT height.
        getDialog().setContentView(rootView);
        getDialog().getWindow().setLayout(-1, -2);

        moneyList = (RecyclerView) rootView.findViewById(R.id.rv_vip_money);
        powerList = (RecyclerView) rootView.findViewById(R.id.rv_vip_power);
        modelList = (RecyclerView) rootView.findViewById(R.id.rv_vip_model);
        descText = (TextView) rootView.findViewById(R.id.tv_vip_dec);
        buyButton = (Button) rootView.findViewById(R.id.btn_vip_buy);
        powerLayout = (LinearLayout) rootView.findViewById(R.id.ll_vip_power);
        agreementText = (TextView) rootView.findViewById(R.id.tv_vip_agreement);
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebWActivity.launchWebChasing(context, "https://edu.example/policy/vipService.html", "", 1, false, true);
            }
        });
        topLayout = (LinearLayout) rootView.findViewById(R.id.lin_top);
        topLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);

        // Any key absent from the arguments yields null; className later decides the tracking
        // title.
        Bundle arguments = getArguments();

        className = arguments.getString("classname");
        videoId = arguments.getString("video_id");
        videoName = arguments.getString("video_name");
        liveRoomId = arguments.getString("live_room_id");
        liveRoom = arguments.getString("live_room");
        liveScene = arguments.getString("live_scene");

        // The adapters must exist before cached JSON is applied into their lists, and the network
        // request comes last so its response overwrites what the cache showed.
        initTariffList();
        initModelList();
        initPowerList();
        fetchCardList();

        payDialog = new DialogManager(context);
    }

    private void initTariffList() {
        moneyList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        tariffAdapter = new VipCardAdapter(context, tariffs);
        moneyList.setAdapter(tariffAdapter);
        moneyList.setHasFixedSize(true);
        //设置点击监听
        tariffAdapter.setListener(position -> {
            selectedIndex = position;
            for (int i = 0; i < tariffs.size(); i++){
                if (i==position) {
                    tariffs.get(i).setSelected(true);
                    packageId = tariffs.get(i).getId();
                    packagePrice = tariffs.get(i).getCurPrice();
                } else {
                    tariffs.get(i).setSelected(false);
                }
                tariffAdapter.notifyDataSetChanged();
            }
        });
        //本地缓存的会员卡信息
        applyVipCards(SPUtils.getInstance().getString("VIP_JSON", ""), false);
    }

    private void initModelList() {
        modelList.setLayoutManager(new LinearLayoutManager(this.context,LinearLayoutManager.VERTICAL,false));
        modelAdapter = new CardVipAdapter(this.context, models);
        modelList.setAdapter(modelAdapter);
        modelList.setHasFixedSize(true);
    }

    private void initPowerList() {
        // Two-column grid, which is why applyVipPower pads an odd equity count.
        powerList.setLayoutManager(new GridLayoutManager(context,2));
        powerAdapter = new VipPowerAdapter(context, equities);
        powerList.setAdapter(powerAdapter);
        powerList.setHasFixedSize(true);
        //本地缓存的会员卡详情信息
        applyVipPower(SPUtils.getInstance().getString("VIP_POWER_JSON",""));
    }

    /**
     * Parses card-list JSON, caches it, and takes the first card's id and tariffs. It keeps the
     * selected tariff in packageId and packagePrice, and optionally chains to the detail request.
     */
    private void applyVipCards(String json, boolean isRequestDetail) {
        if (StringUtils.isEmpty(json)) return;
        //json解析
        Entity entity = VipCardModel.parse(json);
        if (entity == null) return;
        // The cache is written as soon as parsing succeeds, before the emptiness check, so an
        // empty card list still replaces the cached JSON.
        SPUtils.getInstance().put("VIP_JSON", json);
        if (((List) entity.dt).isEmpty()) return;
        VipCardModel vipCard = (VipCardModel) ((List) entity.dt).get(0);
        vipId = vipCard.getCardId()+"";
        VipCardModel.UserCardInfoDTO userCardInfo = vipCard.getUserCardInfo();
        // Without user card info the method stops here, leaving the shown tariffs unchanged and
        // skipping the detail request.
        if (userCardInfo == null) return;
        boolean isVip = "AVAILABLE".equals(userCardInfo.getStatus());
        List<VipCardModel.CardTafiffs> list = vipCard.getTariffs();
        if (!list.isEmpty() ) {
            // The previous selection position is marked inside the new list before it replaces the
            // contents of the shared list.
            list.get(selectedIndex).setSelected(true);
            tariffs.clear();
            tariffs.addAll(list);
            tariffAdapter.notifyDataSetChanged();
        }

        if (!tariffs.isEmpty() && selectedIndex<=tariffs.size()){
            packageId = tariffs.get(selectedIndex).getId();
            packagePrice = tariffs.get(selectedIndex).getCurPrice();
        }

        // With more than one tariff, the horizontal list is stretched to full width and aligned
        // left.
        if (tariffs.size()>1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.LEFT;
            moneyList.setLayoutParams(params);
        }

        // True only for the network response from fetchCardList, so each fetched list leads to one
        // detail request for the first card's id.
        if (isRequestDetail){//向服务器请求会员卡详情数据
            //卡ID
            fetchCardDetail(vipCard.getCardId()+"");
        }
    }

    /**
     * @param json 接口返回的json数据
     * */
    private void applyVipPower(String json) {
        if (StringUtils.isEmpty(json)) return;

        Entity entity = CardVipModel.parse(json);
        // A detail response that fails to parse or carries no data hides the whole equities
        // section.
        if (entity == null) {
            powerLayout.setVisibility(View.GONE);
            return;
        }
        if (entity.dt == null){
            powerLayout.setVisibility(View.GONE);
            return;
        }
        // Cached only after parsing yields data, so a later cached load in initPowerList can
        // rebuild the same lists.
        SPUtils.getInstance().put("VIP_POWER_JSON", json);
        CardVipModel cardVip = (CardVipModel) entity.dt;
        if (cardVip.getEquities() != null && !cardVip.getEquities().isEmpty()) {
            equities.clear();
            equities.addAll(cardVip.getEquities());
            // An odd count gets a type 1 placeholder so every grid row has two cells: 5 equities
            // become 6 items, in 3 full rows.
            if (equities.size() % 2 != 0) {
                CardVipModel.CardEquities model = new CardVipModel.CardEquities();
                model.setType(1);//最后一个需要添加一个空对象 为数据布局按照顺序编排 让装饰不出现bug
                equities.add(model);
            }
            powerAdapter.notifyDataSetChanged();
        }
        if (cardVip.getModels() != null && !cardVip.getModels().isEmpty()) {
            models.clear();
            models.addAll(cardVip.getModels());
            modelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The top area closes the dialog; the buy button opens the channel chooser, showing the
        // selected price.
        switch (v.getId()){
            case R.id.lin_top:
                dismiss();
                break;
            case R.id.btn_vip_buy:
                payDialog.showLivePayDialog(context, packagePrice, new DialogManager.PayChannelListener() {
                    @Override
                    public void onPayChannelSelected(String payChannel) {
                        // Payment starts only with both a channel and a selected package id;
                        // otherwise a toast asks for the missing choice.
                        if (TextUtils.isEmpty(payChannel)) {
                            ToastUtils2.showToast("请选择支付方式");
                            return;
                        }
                        if (TextUtils.isEmpty(packageId)) {
                            ToastUtils2.showToast("请选择套餐");
                            return;
                        }
                        Log.e("pay", payChannel+"---"+vipId+"---"+packageId);
                        // vipId comes from the first card of the last applied list, packageId from
                        // the selected tariff.
                        payHelper.payorder(payChannel, vipId, packageId, orderType, 2);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment recreates its view.
        if (rootView==null){
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_live_vip,null);
        }
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from the top area, the system, or a caller.
        listener.onClose();
    }

    @Override
    public void payFail() {
    }

    @Override
    public void aliPaySuccess() {
        // Success is forwarded to the listener, which decides what follows; this method does not
        // dismiss the dialog or refresh it.
        listener.onPaid();
    }

    //关闭支付弹窗
    public void dismissPayDialog() {
        if (payDialog != null) {
            // Closes the channel chooser held inside DialogManager, while leaving this VIP dialog
            // open.
            payDialog.dialog.dismiss();
        }
    }

    //统计支付
    public void recordPayment(String payMethod, boolean paySuccess) {
        try {
            PayVipCardBean vipCardBean = new PayVipCardBean();
            // An empty class name means the dialog was opened from a live room; any other value is
            // tracked as a series detail page.
            if (className.equals("")){
                vipCardBean.setTitle("直播间");
            }else {
                vipCardBean.setTitle("剧集详情页");
            }
                // The order id comes from a shared static in AppConfig and is cleared after
                // reporting, so the next report does not reuse it.
                vipCardBean.setOrder_id(AppConfig.cachedPage);

            vipCardBean.setVip_id(vipId);
            vipCardBean.setVip_package_id(packageId);
            vipCardBean.setVip_package_type(packageType);
            vipCardBean.setVip_package_price(Double.parseDouble(packagePrice));
            vipCardBean.setPay_method(payMethod);
            vipCardBean.setIs_success(paySuccess);
            vipCardBean.setVideo_id(videoId);
            vipCardBean.setVideo_name(videoName);
            vipCardBean.setLive_room_id(liveRoomId);
            vipCardBean.setLive_room(liveRoom);
            vipCardBean.setLive_scene(liveScene);
            ExposureReporter.trackVipCardPay(vipCardBean);
            AppConfig.cachedPage = "";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the card list again, so the dialog shows what a payment or a screen change left.
     */
    public void refresh() {
        // Only the card list is requested directly; the detail and equities follow through
        // applyVipCards once the list arrives.
        fetchCardList();
    }

    private void fetchCardList(){
        // The card-list request sends an empty body.
        HashMap<String, Object> paramsEntity = new HashMap<>();
        ApiClient.postJson(false, "https://edu-api.example/cms/api/p/edu/cardList", paramsEntity, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                j_2.h(data);
                // Network data is applied with the detail request enabled, which chains to
                // fetchCardDetail.
                applyVipCards(data, true);
            }

            @Override
            public void onFail(String data) {

            }
        });
    }

    private void fetchCardDetail(String cardId){
        HashMap<String, Object> paramsEntity = new HashMap<>();
        // The detail request is keyed by the card id taken from the first card of the list.
        paramsEntity.put("cardId", cardId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/p/eduCardDetail", paramsEntity,new ApiCallback(){
            @Override
            public void onFail(String data) {
                // On failure the equities section is hidden, while cached tariffs and models stay
                // as shown.
                powerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String data) {
                j_2.h(data);
                applyVipPower(data);
            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Removes the background dimming; this is set in onStart because the dialog window exists
        // by then and the setting is reapplied each time the dialog becomes visible.
        windowParams.dimAmount = 0f;
        window.setAttributes(windowParams);
    }
}
