/*
 * Renders a paywall panel over a video or live player: one membership-card option, a single-item
 * purchase option and a package purchase option, each shown or hidden from the data passed in. The
 * constructors inflate the layout into this view and bind every child to a public field, and the
 * setup methods then toggle and fill those children. Visibility of the card section is shared
 * state: a setup method sets it first, payment binding may hide it again, and later steps read it
 * to pick labels and button styles, so the order of these steps matters. The live path reads
 * portraitLive, which must be set before setUpLivePaymentPackage is called.
 */
package cn.soldemex.ljy.movi.windows;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

/**
 * Child views are public fields, so callers can change them directly once construction has run.
 */
public class ProgramRightTipView2 extends RelativeLayout {

    /**
     * Only setUpLivePaymentPackage reads this flag; the on-demand path takes its own
     * isVerticalVideo argument instead.
     */
    public boolean isPortraitLive() {
        return portraitLive;
    }

    /**
     * Replaces the background of the root panel with a fixed color, overriding whatever the layout
     * resource sets.
     */
    public void setBgColor(){
        detailsVipLayout.setBackgroundColor(0xd9000000);
    }


    public void setPortraitLive(boolean portraitLive) {
        this.portraitLive = portraitLive;
    }

    /**
     * Reachable both directly and through the setter; it is read once, inside
     * setUpLivePaymentPackage, to decide on the extra bottom margin.
     */
    public boolean portraitLive;

    /**
     * The card section is shown only when payChannels has at least one entry; the channel values
     * themselves are never read. Payments are bound after the card section because binding can
     * hide the card section again, and the final label check reads all three visibilities.
     */
    public void setUpPaymentPackage(boolean isVerticalVideo, final String cardName, final String privilegeDescription,
                                    final String bubbleInfo, final String[] payChannels,
                                    final List<PaymentBean> paymentBeans) {

        if (payChannels == null || payChannels.length <= 0) {
            cardPayLayout.setVisibility(GONE);
        } else {
            cardPayLayout.setVisibility(VISIBLE);
            String name = cardName;
            // Falls back to the first bean's card name only when the given name is empty, for
            // example cardName "" with two beans uses the first bean's name.
            if (TextUtils.isEmpty(cardName) && !ObjectUtils.isEmpty(paymentBeans)) {
                name = paymentBeans.get(0).getCardName();
            }
            setCardInfo(name, privilegeDescription, bubbleInfo);
        }

        // The cast assumes allVipLayout sits in a LinearLayout. This margin is never cleared by
        // this method, so a later call with false keeps it; setBackVisible(true) is what resets it
        // to zero.
        if (isVerticalVideo) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) allVipLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_150));
            allVipLayout.setLayoutParams(layoutParams);
        }

        // The guard is needed because setUpPayments reads get(0) when the list has fewer than two
        // entries, which would throw on an empty list.
        if (ObjectUtils.isEmpty(paymentBeans)) {
            singlePaymentLayout.setVisibility(View.GONE);
            packagePaymentLayout.setVisibility(View.GONE);
        } else {
            setUpPayments(paymentBeans, privilegeDescription, false);
        }

        // With all three options on screen, the labels set earlier, which carry card names and
        // prices, are replaced by fixed short labels.
        if (cardPayLayout.getVisibility() == View.VISIBLE && singlePaymentLayout.getVisibility() == View.VISIBLE && packagePaymentLayout.getVisibility() == View.VISIBLE) {
            confirmButton.setText("成为会员");
            singleConfirm.setText("购买单片");
            packageConfirm.setText("购买片包");
        }
    }

    /**
     * Shared by the on-demand and live paths. The privilege line and the bubble are each hidden
     * when their text is empty, so text from an earlier call does not stay on screen.
     */
    private void setCardInfo(String cardName, String privilegeDescription, String bubbleInfo) {
        vipTip.setText("本内容为" + cardName + "专享");
        if (TextUtils.isEmpty(privilegeDescription)) {
            vipTip1.setVisibility(GONE);
        } else {
            vipTip1.setVisibility(VISIBLE);
            vipTip1.setText(privilegeDescription);
        }
        confirmButton.setText("开通" + cardName);
        if (TextUtils.isEmpty(bubbleInfo)) {
            vipDesLayout.setVisibility(View.GONE);
        } else {
            vipDesLayout.setVisibility(View.VISIBLE);
            vipDesText.setText(bubbleInfo);
        }
    }

    /**
     * Lays out the purchase options from at most the first two beans. paying picks the type code
     * that counts as single-item: 3 on the live path, 1 on the on-demand path.
     */
    private void setUpPayments(List<PaymentBean> paymentBeans, String privilegeDescription, boolean paying) {
        if (TextUtils.isEmpty(privilegeDescription)) {
            vipTip1.setVisibility(GONE);
        } else {
            vipTip1.setVisibility(VISIBLE);
            vipTip1.setText(privilegeDescription);
        }
        // The on-demand prompt adds a leading clause that the live prompt omits.
        vipTip.setText(paying ? "应版权方要求本片需购买后观看" : "试看已结束，应版权方要求本片需购买后观看");

        PaymentBean paymentBean;
        int size;
        // payment type that marks a single-film purchase
        int type = paying ? 3 : 1;
        // Caps the loop at two beans: a list of three gives size 2 and the third bean is ignored
        // here, although the styling branch below still checks the full list size.
        if (paymentBeans.size() <= 2) {
            size = paymentBeans.size();
        } else {
            size = 2;
        }
        // Each bean is bound to the section that matches its type. If both beans share a type, the
        // second overwrites the first in that section, and the other section keeps whatever
        // visibility it already had.
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                paymentBean = paymentBeans.get(i);
                if (paymentBean.getPaymentType() == type) {
                    bindSinglePayment(paymentBean, paymentBean.getPayExtra());
                } else {
                    bindPackagePayment(paymentBean, paymentBean.getPayExtra());
                }
                // A bean with userCardRel 1 hides the opposite section and the card section.
                // Example with type 1 and beans [single rel 0, package rel 1]: the second pass
                // hides the single and card sections, so only the package section remains.
                if (paymentBean.getUserCardRel() == 1) {
                    if (paymentBean.getPaymentType() == type) {
                        packagePaymentLayout.setVisibility(View.GONE);
                        cardPayLayout.setVisibility(View.GONE);
                    } else {
                        singlePaymentLayout.setVisibility(View.GONE);
                        cardPayLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // A single bean fills only its own section, so the other section is hidden explicitly
            // here.
            paymentBean = paymentBeans.get(0);
            if (paymentBean.getPaymentType() == type) {
                bindSinglePayment(paymentBean, paymentBean.getPayExtra());
                packagePaymentLayout.setVisibility(View.GONE);
            } else {
                bindPackagePayment(paymentBean, paymentBean.getPayExtra());
                singlePaymentLayout.setVisibility(View.GONE);
            }
        }

        // The styling is chosen after all visibility changes. If the card section is still
        // visible, both purchase buttons get the secondary shape. Otherwise, with several beans
        // the package button gets the primary shape, and with one bean the button for that bean's
        // type does.
        if (cardPayLayout.getVisibility() == View.VISIBLE) {
            singleConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_vip_pament_btn));
            packageConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_vip_pament_btn));
            singleConfirm.setTextColor(Color.parseColor("#EABD96"));
            packageConfirm.setTextColor(Color.parseColor("#EABD96"));
            confirmButton.setTextColor(Color.parseColor("#673910"));
        } else if (paymentBeans.size() > 1) {
            packageConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_vip_btn));
            singleConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_vip_pament_btn));
            singleConfirm.setTextColor(Color.parseColor("#EABD96"));
            packageConfirm.setTextColor(Color.parseColor("#673910"));
        } else if (paymentBeans.get(0).getPaymentType() == type) {
            singleConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_vip_btn));
            singleConfirm.setTextColor(Color.parseColor("#673910"));
        } else {
            packageConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_vip_btn));
            packageConfirm.setTextColor(Color.parseColor("#673910"));
        }
    }

    /**
     * These fields are null until initViews runs. vipAgainButton and vipAgainText look up the same
     * id, so both point to the same view.
     */
    public TextView vipAgainButton;
    public TextView confirmButton;
    public RelativeLayout detailsVipLayout;
    public LinearLayout allVipLayout;
    public LinearLayout singleVipLayout;
    public LinearLayout vipDesLayout;
    public TextView vipTip;
    public TextView vipDesText;
    public TextView vipAgainText;
    public LinearLayout backLayout;
    public TextView singleTip;
    public TextView singlePrice;
    public TextView vipTip1;

    public RelativeLayout singlePaymentLayout;
    public RelativeLayout packagePaymentLayout;
    public RelativeLayout cardPayLayout;
    public TextView singleConfirm;
    public TextView packageConfirm;
    public LinearLayout singleVipDesLayout;
    public LinearLayout packageVipDesLayout;
    public TextView singleVipDes;
    public TextView packageVipDes;
    public LinearLayout payButtonLayout;

    /**
     * Every constructor ends in initViews, so all fields are bound no matter which constructor the
     * inflater or a caller uses.
     */
    public ProgramRightTipView2(Context context) {
        super(context);
        initViews();
    }

    public ProgramRightTipView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProgramRightTipView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ProgramRightTipView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated content to this view and returns this
        // view, so each later lookup searches that content.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.video_details_vip_layout2, this);
        vipAgainButton = rootView.findViewById(R.id.tv_vip_again);
        confirmButton = rootView.findViewById(R.id.vip_confirm);
        detailsVipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_details_vip);
        // Setting any listener makes the panel clickable, which is what lets it consume the
        // touches described below.
        detailsVipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // swallow clicks so they do not reach the views underneath
                return;
            }
        });
        allVipLayout = (LinearLayout) rootView.findViewById(R.id.ll_vip_all);
        singleVipLayout = (LinearLayout) rootView.findViewById(R.id.ll_vip_single);
        vipDesLayout = (LinearLayout) rootView.findViewById(R.id.ll_vip_des);

        vipTip = (TextView) rootView.findViewById(R.id.tv_vip_tip);
        vipDesText = (TextView) rootView.findViewById(R.id.tv_vip_des);
        vipAgainText = (TextView) rootView.findViewById(R.id.tv_vip_again);

        backLayout = rootView.findViewById(R.id.vip_ll_back);

        singleTip = rootView.findViewById(R.id.tv_single_tip);
        singlePrice = rootView.findViewById(R.id.tv_single_price);
        vipTip1 = rootView.findViewById(R.id.tv_vip_tip1);

        packageConfirm = rootView.findViewById(R.id.vip_package_confirm);
        singleConfirm = rootView.findViewById(R.id.vip_single_confirm);

        packageVipDesLayout = rootView.findViewById(R.id.ll_package_vip_des);
        singleVipDesLayout = rootView.findViewById(R.id.ll_single_vip_des);

        packageVipDes = rootView.findViewById(R.id.tv_package_vip_des);
        singleVipDes = rootView.findViewById(R.id.tv_single_vip_des);

        singlePaymentLayout = rootView.findViewById(R.id.ll_single_payment);
        packagePaymentLayout = rootView.findViewById(R.id.ll_package_payment);

        cardPayLayout = rootView.findViewById(R.id.ll_card_pay);
        payButtonLayout = rootView.findViewById(R.id.ll_pay_btn);
    }

    /**
     * Shows the package section and its bubble, which is hidden when the bubble text is empty.
     * With payExtra 1 and userCardRel 0, the member-prefixed price label is used and the card
     * section is hidden. With userCardRel 1, the card section is hidden and the plain price label
     * is used. In any other case the card section is left as it was.
     */
    private void bindPackagePayment(PaymentBean paymentBean, int payExtra) {
        packagePaymentLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(paymentBean.getBubbleInfo())) {
            packageVipDesLayout.setVisibility(View.VISIBLE);
            packageVipDes.setText(paymentBean.getBubbleInfo());
        } else {
            packageVipDesLayout.setVisibility(View.GONE);
        }
        if (payExtra == 1 && paymentBean.getUserCardRel() == 0) {
            cardPayLayout.setVisibility(View.GONE);
            packageConfirm.setText("会员" + paymentBean.getCurPrice() + "币购买片包");
        } else {
            if (paymentBean.getUserCardRel() == 1) {
                cardPayLayout.setVisibility(View.GONE);
            }
            packageConfirm.setText(paymentBean.getCurPrice() + "币购买片包");
        }
    }

    /**
     * Follows the same rules as bindPackagePayment, applied to the single-item section and its
     * button.
     */
    private void bindSinglePayment(PaymentBean paymentBean, int payExtra) {
        singlePaymentLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(paymentBean.getBubbleInfo())) {
            singleVipDesLayout.setVisibility(View.VISIBLE);
            singleVipDes.setText(paymentBean.getBubbleInfo());
        } else {
            singleVipDesLayout.setVisibility(View.GONE);
        }
        if (payExtra == 1 && paymentBean.getUserCardRel() == 0) {
            cardPayLayout.setVisibility(View.GONE);
            singleConfirm.setText("会员" + paymentBean.getCurPrice() + "币购买本片");
        } else {
            if (paymentBean.getUserCardRel() == 1) {
                cardPayLayout.setVisibility(View.GONE);
            }
            singleConfirm.setText(paymentBean.getCurPrice() + "币购买本片");
        }
    }

    /**
     * Showing the back row clears the bottom margin of allVipLayout, and hiding it sets the same
     * dp_150 margin used for vertical video, so this call overrides what setUpPaymentPackage set.
     */
    public void setBackVisible(boolean isShow) {
        backLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) allVipLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, isShow ? 0 : getContext().getResources().getDimensionPixelSize(R.dimen.dp_150));
        allVipLayout.setLayoutParams(layoutParams);
    }

    /**
     * Only hides the card section; a later call to either payment setup method can make it visible
     * again.
     */
    public void hideCardPay() {
        cardPayLayout.setVisibility(GONE);
    }


    /**
     * Live variant of setUpPaymentPackage. Only the first card is used, and the privilege text for
     * the payment options comes from the first payment bean. The cast on vipTip assumes it sits in
     * a LinearLayout.
     */
    public void setUpLivePaymentPackage(List<LiveInfoBean.CardInfo> liveCardList, List<PaymentBean> paymentPackage) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vipTip.getLayoutParams();
        layoutParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_10), 0, 0);
        vipTip.setLayoutParams(layoutParams);

        if (ObjectUtils.isEmpty(liveCardList)) {
            cardPayLayout.setVisibility(View.GONE);
        } else {
            cardPayLayout.setVisibility(View.VISIBLE);
            LiveInfoBean.CardInfo cardInfo = liveCardList.get(0);
            String cardName = cardInfo.title;
            // Falls back to the first payment bean's card name only when the card title is empty.
            if (TextUtils.isEmpty(cardInfo.title) && !ObjectUtils.isEmpty(paymentPackage)) {
                cardName = paymentPackage.get(0).getCardName();
            }
            setCardInfo(cardName, cardInfo.privilegeDescription, cardInfo.playerBubble);
        }

        // Both the retry text and the back row are hidden on the live path regardless of their
        // earlier state.
        vipAgainText.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);

        // The bottom margin is added only when portraitLive is true and is never removed here when
        // it is false.
        if (portraitLive) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) allVipLayout.getLayoutParams();
            params.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_150));
            allVipLayout.setLayoutParams(params);
        }

        if (ObjectUtils.isEmpty(paymentPackage)) {
            singlePaymentLayout.setVisibility(View.GONE);
            packagePaymentLayout.setVisibility(View.GONE);
        } else {
            // paying is true, so beans with paymentType 3 are treated as single-item purchases.
            setUpPayments(paymentPackage, paymentPackage.get(0).getPrivilegeDescription(), true);
        }

        if (cardPayLayout.getVisibility() == View.VISIBLE && singlePaymentLayout.getVisibility() == View.VISIBLE && packagePaymentLayout.getVisibility() == View.VISIBLE) {
            confirmButton.setText("成为会员");
            singleConfirm.setText("购买单片");
            packageConfirm.setText("购买片包");
        }
    }

    /**
     * Switches between the single-price layout, used when payType is 1, and the membership layout
     * with fixed prompt and button texts. The payment sections and the card section are left as
     * they were.
     */
    public void setupLiveCardInfo(LiveInfoBean.CardInfo cardInfo) {
        if (cardInfo.payType == 1) {
            allVipLayout.setVisibility(View.GONE);
            singleVipLayout.setVisibility(View.VISIBLE);

            // Html.fromHtml turns the currency entity into its symbol, and the price is appended
            // after it. The flagged overload exists only on newer API levels, so older devices
            // take the one-argument form.
            if (Build.VERSION.SDK_INT > 24) {
                singlePrice.setText(Html.fromHtml("&yen", Html.FROM_HTML_MODE_LEGACY) + cardInfo.curPrice);
            } else {
                singlePrice.setText(Html.fromHtml("&yen") + cardInfo.curPrice);
            }

            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) singleTip.getLayoutParams();
            marginLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        } else {
            allVipLayout.setVisibility(View.VISIBLE);
            singleVipLayout.setVisibility(View.GONE);

            // The privilege line is hidden when its text is empty, so text from an earlier call
            // does not remain.
            if (TextUtils.isEmpty(cardInfo.privilegeDescription)) {
                vipTip1.setVisibility(GONE);
            } else {
                vipTip1.setVisibility(VISIBLE);
                vipTip1.setText("" + cardInfo.privilegeDescription);
            }

            vipTip.setText("本内容为晨星学苑会员专享");
            confirmButton.setText("开通晨星学苑会员");
            if (TextUtils.isEmpty(cardInfo.playerBubble)) {
                vipDesLayout.setVisibility(View.GONE);
            } else {
                vipDesLayout.setVisibility(View.VISIBLE);
                vipDesText.setText(cardInfo.playerBubble);
            }
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) vipTip.getLayoutParams();
            marginLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        }

        vipAgainText.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);
    }
}
