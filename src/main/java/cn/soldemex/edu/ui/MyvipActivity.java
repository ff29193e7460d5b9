/*
 * Runs a membership purchase screen. It first loads the list of cards, then loads the detail of
 * the selected card, and fills the top card banner, tariff list, ad banner, privilege list and
 * content list from that detail. Swiping the top banner changes cardId and selectedIndex and
 * reloads the detail. Picking a tariff sets setmealId and price, and the confirm button and the
 * banner button both send these, with payType, to the payment helper. A payment result arrives
 * either through the listener callbacks or as a bus event; on success paySuccess is set and the
 * detail is reloaded so the card status refreshes, and on back the opener may be notified.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.MyVipTopBean;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.pay.Mypay;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.ljy.movi.model.CardVipModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.zhouwei.mzbanner.MZBannerView;

import app.vip.adapter.EquityAdapter;
import app.vip.adapter.TariffAdapter;
import app.vip.adapter.VipAdBannerHolder;
import app.vip.adapter.VipCardAdapter;
import app.vip.adapter.VipTopHolder;
import app.util.EventBus;
import app.util.ToastUtils2;
import app.util.PlaceholderHelper;

import app.net.ApiCallback;
import app.net.ApiClient;

import g.c0.a.Subscribe;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员中心
 */
public class MyvipActivity extends BaseActivity implements Mypay.OnPayListener {

    @BindView(R.id.banner_top)
    public MZBannerView          banner_top;
    @BindView(R.id.rv_setmeal)
    public RecyclerView          rv_setmeal;
    @BindView(R.id.rv_privilege)
    public RecyclerView          rv_privilege;
    @BindView(R.id.banner_advertisement)
    public MZBannerView          banner_advertisement;
    @BindView(R.id.rv_content)
    public RecyclerView          rv_content;
    @BindView(R.id.tv_confirm)
    public TextView              tv_confirm;
    @BindView(R.id.iv_no)
    public ImageView             iv_no;
    @BindView(R.id.tv_no)
    public TextView              tv_no;
    @BindView(R.id.ll_no)
    public LinearLayout          ll_no;
    @BindView(R.id.iv_ali)
    public ImageView             iv_ali;
    @BindView(R.id.iv_wx)
    public ImageView             iv_wx;
    @BindView(R.id.tv_agreement)
    public TextView              tv_agreement;

    /**
     * Cards shown in the top banner, indexed by selectedIndex; renderCard writes the selected
     * card's status and expiry back into this list.
     */
    public List<MyVipTopBean> topCards = new ArrayList<>();
    /**
     * Latest parsed card-detail response; refreshPriceText reads the user card status from it.
     */
    public CardVipModel       vipCard;
    /**
     * One holder instance that the banner's holder creators return for every page.
     */
    public VipTopHolder       topBannerHolder;
    public TariffAdapter      setmealAdapter; // 套餐列表 适配器
    public EquityAdapter      privilegeAdapter;//特权列表适配器
    public VipCardAdapter     contentAdapter;
    /**
     * Starts as the launch extra, is replaced by the first listed card's id once the list loads,
     * and then by the id of each swiped page; every detail request and payment order sends it.
     */
    public String             cardId       = "";
    public int                selectedIndex = 0;
    /**
     * Defaults to the same value the rl_wx click sets, so confirming without touching either
     * payment option still passes the empty check.
     */
    public String             payType      = "WEI_XIN_EDU_ANDROID_APP";
    /**
     * Empty until renderCard selects a tariff; the confirm path refuses to pay while it is empty.
     */
    public String             setmealId    = "";
    /**
     * String form of the selected tariff's current price, placed into the confirm button text.
     */
    public String             price        = "";
    public Mypay              payHelper;
    /**
     * Together with paySuccess, decides whether onBackPressed posts the payment result for the
     * opening page.
     */
    public boolean            isVideoDetails=false;
    public boolean            paySuccess=false;
    /**
     * Read from the launch extra and sent back in the result event so the receiver can match it.
     */
    public String className="";
    /**
     * The extra keys written here must match the ones onCreate reads. The context is cast to
     * Activity to override the transition, so passing any other kind of Context throws
     * ClassCastException.
     */
    public static void launch(Context context, String cardId,boolean isVideoDetails,String className) {
        Intent intent = new Intent(context, MyvipActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("isvideodetails",isVideoDetails);
        intent.putExtra("classname",className);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Dispatches the clicks bound by ButterKnife; iv_back goes through onBackPressed, so the back
     * button in the layout also triggers the result notification.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.ll_no, R.id.rl_wx, R.id.rl_ali, R.id.tv_agreement})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Checks payType and then setmealId, the same checks the banner button makes. The
            // order is tagged with this class's name and type 2, which are the values
            // onPayResultEvent requires before it accepts a result.
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils2.showToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                    return;
                }
                if (TextUtils.isEmpty(setmealId)) {
                    ToastUtils2.showToast("\u8bf7\u9009\u62e9\u5957\u9910");
                    return;
                }
                Log.e("pay", payType + "---" + cardId + "---" + setmealId);
                payHelper.payorder(payType, cardId, setmealId,MyvipActivity.class.getName(),2);
                break;
            // ll_no is the placeholder shown on error or empty data; tapping it retries the list
            // load only when a network connection is present.
            case R.id.ll_no:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showToast("\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc");
                } else {
                    loadCardList();
                }
                break;
            // The two payment rows swap their select and unselect images, and each sets its own
            // payType value.
            case R.id.rl_wx:
                iv_wx.setImageResource(R.mipmap.mypayselect);
                iv_ali.setImageResource(R.mipmap.mypayunselect);
                payType = "WEI_XIN_EDU_ANDROID_APP";
                break;
            case R.id.rl_ali:
                iv_ali.setImageResource(R.mipmap.mypayselect);
                iv_wx.setImageResource(R.mipmap.mypayunselect);
                payType = "ALI";
                break;
            case R.id.tv_agreement:
                WebActivity.startWithLauncher(this,
                        "https://edu.example/policy/vipService.html",
                        "",
                        true);
                break;
        }
    }

    /**
     * The payment helper and its listener are set up before any view can trigger a payment.
     * initViews runs before loading so the placeholder has its background. When offline, the
     * placeholder is shown in state 2 instead, and the user can tap it to retry.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvip);
        payHelper = new Mypay();
        payHelper.setOnPayListener(this);
        cardId = getIntent().getStringExtra("cardId");
        className=getIntent().getStringExtra("classname");
        isVideoDetails=getIntent().getBooleanExtra("isvideodetails",false);
        Log.e("classname", "\u8fdb\u5165"+className+"---"+isVideoDetails+"---"+paySuccess);
        initViews();
        if (NetworkUtils.isConnected()) {
            loadCardList();
        } else {
            PlaceholderHelper.setEmptyState(iv_no, tv_no, 2);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a WebdialogBean with status "wxpaysuccess", this page's className and pay type 2 only
     * when the page was opened from video details and a payment succeeded here, then finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e("classname", "\u8fd4\u56de"+className+"---"+isVideoDetails+"---"+paySuccess);
        // tell the opening page that the payment went through
        if (isVideoDetails && paySuccess){
            WebdialogBean bean=new WebdialogBean();
            bean.setWxpaystaus("wxpaysuccess");
            bean.setClassname(className);
            bean.setPaytype(2);
            Log.e("classname", className+"---");
            EventBus.getInstance().post(bean);
        }
        finish();
    }

    /**
     * cardId is sent only when it is non-empty, so a launch without a card id asks for the full
     * list. Parsed cards are appended to topCards and the first one becomes the selection: cardId
     * is set to its id, selectedIndex to 0, the banner is built and its detail is requested. An
     * empty list shows placeholder state 0, while a request failure or an exception while handling
     * the result shows state 1. If the parse returns null or has no dt, nothing changes.
     */
    private void loadCardList() {
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(cardId)) {
            param.put("cardId", cardId);
        }
        ApiClient.postJson(false, "https://edu-api.example/cms/api/p/userVip/cardList", param, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                PlaceholderHelper.setEmptyState(iv_no, tv_no, 1);
                ll_no.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String data) {
                Entity<List<MyVipTopBean>> list = MyVipTopBean.parse(data);
                if (null != list) {
                    try {
                        if (null != list.dt) {
                            topCards.addAll(list.dt);
                            if (topCards.size() > 0) {
                                if (null != ll_no) {
                                    ll_no.setVisibility(View.GONE);
                                }
                                cardId = list.dt.get(0).getCardId();
                                selectedIndex = 0;
                                setupTopBanner();
                                loadCardDetail();
                            } else {
                                PlaceholderHelper.setEmptyState(iv_no, tv_no, 0);
                                ll_no.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        PlaceholderHelper.setEmptyState(iv_no, tv_no, 1);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * beforeLoad comes before the request and is paired with dismissLoading in both callbacks. The
     * request sends the current cardId, and the view is rebuilt only when the response parses with
     * a non-null dt. It is called after the list loads, on each page change and after a successful
     * payment.
     */
    private void loadCardDetail() {
        beforeLoad();
        Map<String, Object> param = new HashMap<>();
        param.put("cardId", cardId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/p/userVip/cardDetail", param, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                dismissLoading();
                vipCard = CardVipModel.parse(data);
                if (vipCard != null && vipCard.dt != null) {
                    renderCard(vipCard.dt);
                }
            }
        });
    }

    /**
     * Turns off swipe handling and gives the placeholder its background.
     */
    private void initViews() {
        setSwipeEnabled(false);
        ll_no.setBackgroundResource(R.mipmap.myvipbg);
    }

    /**
     * Looping is turned off in both branches; only the indicator depends on the count, and it is
     * shown only when there are more than one card.
     */
    private void setupTopBanner() {
        banner_top.setIndicatorRes(R.drawable.myvipselectunindicator, R.drawable.myvipselectindicator);
        banner_top.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        if (topCards.size() > 1) {
            banner_top.setCanLoop(false);
            banner_top.setIndicatorVisible(true);
        } else {
            banner_top.setCanLoop(false);
            banner_top.setIndicatorVisible(false);
        }
        topBannerHolder = new VipTopHolder();
        topBannerHolder.setListener(new VipTopHolder.OnVipTopClickListener() {
            @Override
            public void onCardClick(int position, MyVipTopBean cardBean) {
            }

            // Repeats the confirm button's checks and order call, so paying from the banner
            // behaves the same as paying from tv_confirm.
            @Override
            public void onButtonClick(int position, MyVipTopBean cardBean) {
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils2.showToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                    return;
                }
                if (TextUtils.isEmpty(setmealId)) {
                    ToastUtils2.showToast("\u8bf7\u9009\u62e9\u5957\u9910");
                    return;
                }
                Log.e("pay", payType + "---" + cardId + "---" + setmealId);
                payHelper.payorder(payType, cardId, setmealId,MyvipActivity.class.getName(),2);
            }
        });
        banner_top.addPageChangeListener(pageChangeListener);
        // The creator returns the shared topBannerHolder, which carries the click listener set
        // above.
        banner_top.setPages(topCards, new com.zhouwei.mzbanner.holder.MZHolderCreator<VipTopHolder>() {
            @Override
            public VipTopHolder createViewHolder() {
                return topBannerHolder;
            }
        });
        banner_top.start();
    }

    /**
     * NOT_PAY and EXPIRED both show the open text with the price in it, AVAILABLE shows the renew
     * text without a price, and any other status, or missing card info, leaves the button text
     * unchanged. For example, a NOT_PAY card with price "30" shows a text that contains 30.
     */
    private void refreshPriceText() {
        if (vipCard != null && vipCard.dt != null && vipCard.dt.getUserCardInfo() != null &&!TextUtils.isEmpty(vipCard.dt.getUserCardInfo().getStatus())) {
            if (vipCard.dt.getUserCardInfo().getStatus().equals("NOT_PAY")){
                tv_confirm.setText("\u7acb\u5373" + price + "\u5143\u5f00\u901a");
            } else if (vipCard.dt.getUserCardInfo().getStatus().equals("AVAILABLE")){
                tv_confirm.setText("\u7acb\u5373\u7eed\u8d39");
            } else if (vipCard.dt.getUserCardInfo().getStatus().equals("EXPIRED")){
                tv_confirm.setText("\u7acb\u5373" + price + "\u5143\u5f00\u901a");
            }
        }
    }
    /**
     * The parameter is the dt of the detail response and shadows the vipCard field. When user card
     * info is present, its status and expiry are copied into the selected top card. The banner
     * pages are set again so the card shows them, and the pager is moved back to selectedIndex.
     * The page listener is added again only after that move.
     */
    private void renderCard(final CardVipModel vipCard) {
        if (vipCard.getUserCardInfo() != null) {
            banner_top.addPageChangeListener(null);
            topCards.get(selectedIndex).setStatus(vipCard.getUserCardInfo().getStatus());
            topCards.get(selectedIndex).setExpirationTime(vipCard.getUserCardInfo().getExpirationTime());
            banner_top.setPages(topCards, new com.zhouwei.mzbanner.holder.MZHolderCreator<VipTopHolder>() {
                @Override
                public VipTopHolder createViewHolder() {
                    return topBannerHolder;
                }
            });
            banner_top.getViewPager().setCurrentItem(selectedIndex);
            banner_top.addPageChangeListener(pageChangeListener);
        }
        // The first tariff is preselected and its id and price become current, so confirming works
        // without a tap. For tariffs t1 at 30 and t2 at 60, setmealId becomes "t1" and price "30",
        // and the button text is refreshed; a missing id gives "".
        if (!ObjectUtils.isEmpty(vipCard.getTariffs())) {
            rv_setmeal.setVisibility(View.VISIBLE);
            vipCard.getTariffs().get(0).setSelected(true);
            setmealId = TextUtils.isEmpty(vipCard.getTariffs().get(0).getId()) ? "" : vipCard.getTariffs().get(0).getId();
            price = "" + vipCard.getTariffs().get(0).getCurPrice();
            refreshPriceText();
            rv_setmeal.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            setmealAdapter = new TariffAdapter(vipCard.getTariffs());
            rv_setmeal.setAdapter(setmealAdapter);
            setmealAdapter.setListener(new TariffAdapter.OnTariffClickListener() {
                @Override
                public void onTariffClick(int position) {
                    // Marks only the tapped tariff as selected and clears the others, then updates
                    // the id, price and button text. Tapping index 1 in the example above gives
                    // setmealId "t2" and price "60".
                    for (int i = 0; i < vipCard.getTariffs().size(); i++) {
                        if (i == position) {
                            vipCard.getTariffs().get(i).setSelected(true);
                            setmealId = TextUtils.isEmpty(vipCard.getTariffs().get(i).getId()) ? "" : vipCard.getTariffs().get(i).getId();
                            price = vipCard.getTariffs().get(i).getCurPrice() + "";
                            refreshPriceText();
                        } else {
                            vipCard.getTariffs().get(i).setSelected(false);
                        }
                    }
                    setmealAdapter.setTariffs(vipCard.getTariffs());
                }
            });
            setmealAdapter.setList(vipCard.getTariffs());
        } else {
            rv_setmeal.setVisibility(View.GONE);
        }
        // Ads loop and show an indicator only when there are more than one, turning every 4000 ms.
        // A tap opens the page's urlAddress only when it is non-empty.
        if (!ObjectUtils.isEmpty(vipCard.getAdvertisements())) {
            banner_advertisement.setVisibility(View.VISIBLE);
            banner_advertisement.setIndicatorRes(R.drawable.myvipselectunindicator, R.drawable.myvipselectindicator);
            banner_advertisement.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    if (!TextUtils.isEmpty(vipCard.getAdvertisements().get(position).getUrlAddress())) {
                        WebWActivity.launchWebChasing(MyvipActivity.this,
                                vipCard.getAdvertisements().get(position).getUrlAddress(),
                                "",
                                0,
                                false, true);

                    }
                }
            });
            if (vipCard.getAdvertisements().size() > 1) {
                banner_advertisement.setIndicatorVisible(true);
                banner_advertisement.setCanLoop(true);
            } else {
                banner_advertisement.setIndicatorVisible(false);
                banner_advertisement.setCanLoop(false);
            }
            banner_advertisement.setDelayedTime(4000);
            banner_advertisement.setPages(vipCard.getAdvertisements(), new com.zhouwei.mzbanner.holder.MZHolderCreator<VipAdBannerHolder>() {
                @Override
                public VipAdBannerHolder createViewHolder() {
                    return new VipAdBannerHolder();
                }
            });
            banner_advertisement.start();
        } else {
            banner_advertisement.setVisibility(View.GONE);
        }

        // Privileges are shown in a horizontal list, and a tap opens the item's urlAddress only
        // when it is non-empty.
        if (!ObjectUtils.isEmpty(vipCard.getEquities())) {
            rv_privilege.setVisibility(View.VISIBLE);
            rv_privilege.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            privilegeAdapter = new EquityAdapter(vipCard.getEquities());
            privilegeAdapter.setListener(new EquityAdapter.OnEquityClickListener() {
                @Override
                public void onEquityClick(int position) {
                    if (!TextUtils.isEmpty(vipCard.getEquities().get(position).getUrlAddress())) {
                        WebWActivity.launchWebChasing(MyvipActivity.this,
                                vipCard.getEquities().get(position).getUrlAddress(),
                                "",
                                0,
                                false, true);

                    }
                }
            });
            rv_privilege.setAdapter(privilegeAdapter);
            privilegeAdapter.setList(vipCard.getEquities());
        } else {
            rv_privilege.setVisibility(View.GONE);
        }

        // Content modules are shown in a vertical list. A card click only logs. An item click
        // opens its urlAddress only when jumpType is non-empty and is neither "1" nor "2", and the
        // url is non-empty.
        if (!ObjectUtils.isEmpty(vipCard.getModels())) {
            rv_content.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rv_content.setLayoutManager(linearLayoutManager);
            contentAdapter = new VipCardAdapter(vipCard.getModels(), this);
            contentAdapter.setListener(new VipCardAdapter.OnVipCardClickListener() {
                @Override
                public void onCardClick(CardVipModel.CardModel model) {
                    Log.e("item", model.getTitle());
                }

                @Override
                public void onItemClick(CardVipModel.CardModel.CardItem model) {
                    Log.e("item", model.getTitle());
                    if (!TextUtils.isEmpty(model.getJumpType()) && !model.getJumpType().equals("1") && !model.getJumpType().equals("2") && !TextUtils.isEmpty(model.getUrlAddress())) {
                        WebWActivity.launchWebChasing(MyvipActivity.this,
                                model.getUrlAddress(),
                                "",
                                0,
                                false, true);
                    }
                }
            });
            rv_content.setAdapter(contentAdapter);
        } else {
            rv_content.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the success flag so a later back press does not report a payment.
     */
    @Override
    public void payFail() {
        paySuccess=false;
    }

    /**
     * Accepts only events with a non-empty status, a classname equal to this class's name and pay
     * type 2, which are the values passed to payorder here. "wxpaysuccess" sets the flag and
     * reloads the detail so the card status updates, "wxpayfail" clears the flag, and any other
     * status is ignored.
     */
    @Subscribe
    public void onPayResultEvent(WebdialogBean event) {
        if (event!=null && !TextUtils.isEmpty(event.getWxpaystaus()) && event.getClassname().equals(MyvipActivity.class.getName())
                && event.getPaytype()==2) {
            if ("wxpaysuccess".equals(event.getWxpaystaus())) {
                paySuccess=true;
                loadCardDetail();
            } else if ("wxpayfail".equals(event.getWxpaystaus())) {
                paySuccess=false;
            }
        }

    }
    /**
     * Follows the same success path as the bus event: it sets the flag and reloads the detail.
     */
    @Override
    public void aliPaySuccess() {
        Log.e("classname", "\u6210\u529f"+className+"---"+isVideoDetails+"---"+paySuccess);
        paySuccess=true;
        loadCardDetail();
    }
    /**
     * Only onPageSelected acts. Its position indexes topCards, and it reloads the detail for the
     * card on that page.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            cardId = topCards.get(position).getCardId();
            selectedIndex = position;
            loadCardDetail();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };




}
