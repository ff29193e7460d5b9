/*
 * Shows the signed-in user's viewing card: days left, the validity range, a horizontal strip of
 * benefit tiles and a horizontal strip of products to buy, plus a payment-method dialog and a
 * notice dialog. onCreate builds both adapters before loadVipInfo sends its request, so the
 * success callback can fill them. That callback also rebuilds productSelected, which the product
 * row binder reads by adapter position. Tapping a product moves the single true flag and redraws
 * every row, and the selected row's binding writes its price into selectedPrice and the confirm
 * button. Both dialogs share the payDialog field, which their dismiss listeners reset to null.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VipinfoVO;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.fastshape.MyLinearLayout;
import com.umeng.analytics.MobclickAgent;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

//我的观影卡
public class MyCardlistActivity extends BaseActivity {
    public BaseQuickAdapter<VipinfoVO.EquityVos, BaseViewHolder> equityAdapter;
    public BaseQuickAdapter<VipinfoVO.UserVipProductVos, BaseViewHolder> productAdapter;
    public VipinfoVO vipInfo;
    /**
     * One flag per product, matched to vipInfo.dt.userVipProductVos by index. After loadVipInfo or
     * a tap, exactly one flag is true, starting with index 0.
     */
    public List<Boolean> productSelected;
    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.re1)
    public RecyclerView re1;
    @BindView(R.id.day)
    public TextView day;
    @BindView(R.id.yxq)
    public TextView yxq;
    @BindView(R.id.confirmed)
    public TextView confirmed;
    /**
     * Price of the product whose row was last bound as selected. It stays 0 until the list has
     * loaded, and the pay dialog shows it as it is.
     */
    public int selectedPrice = 0;
    public AlertDialog payDialog = null; //当前显示的弹窗
    public int payType=0;  //1.微信  2.支付宝  3.华为支付

    private void initProductList() {
        re1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        productAdapter = new BaseQuickAdapter<VipinfoVO.UserVipProductVos, BaseViewHolder>(R.layout.bvipitem) {
            @Override
            public void convert(BaseViewHolder holder, VipinfoVO.UserVipProductVos item) {
                MyLinearLayout lin = holder.itemView.findViewById(R.id.lin);
                // Reads productSelected by adapter position, so the flag list must be at least as
                // long as the adapter's data; loadVipInfo builds it before calling setList.
                if (productSelected.get(holder.getAdapterPosition())) {
                    lin.getViewHelper().h1(androidx.core.content.ContextCompat.getColor(MyCardlistActivity.this, R.color.mycardretrue)).i0();
                    // Updating the confirm text and selectedPrice here ties them to rendering.
                    // They change only when the selected row is bound again, which the
                    // notifyDataSetChanged after each tap forces.
                    confirmed.setText("立即以" + item.price + "元购买");
                    selectedPrice = item.price;
                } else {
                    lin.getViewHelper().h1(androidx.core.content.ContextCompat.getColor(MyCardlistActivity.this, R.color.mycardrefalse)).i0();
                }
                holder.setText(R.id.jiage, item.price + "");
                holder.setText(R.id.content, item.introduce);
            }
        };
        re1.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Scroll rule by position. With more than two products, an inner item is centred,
                // the first two snap the strip to its start and the rest snap it to its end. With
                // two or fewer products the strip does not move. For 5 products, position 2 is
                // centred, positions 0 and 1 scroll to 0, and positions 3 and 4 scroll to 4.
                int vipproducts = vipInfo.dt.userVipProductVos.size();
                if (vipproducts > 2 && position > 1 && position < vipproducts - 2) {
                    scrollToCenterItem(view);
                } else if (vipproducts > 2 && position >= 0 && position < 2) {
                    re1.smoothScrollToPosition(0);
                } else if (vipproducts > 2) {
                    re1.smoothScrollToPosition(vipproducts - 1);
                }
                // Clears every flag except the tapped one, so only one item is ever selected.
                // Tapping the item that is already selected keeps the state but still redraws.
                for (int i = 0; i < vipproducts; i++) {
                    if (i == position) {
                        productSelected.set(i, true);
                    } else {
                        productSelected.set(i, false);
                    }
                }
                // A full rebind is needed because both the old and the new selected rows change
                // colour.
                productAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadVipInfo() {
        beforeLoad();
        // Posts an empty parameter map. Each callback first dismisses the loading state started by
        // beforeLoad.
        ApiClient.postJson(true, "https://edu-api.learning.example/cms/api/u/vip/info", new HashMap<String, String>(), new ApiCallback() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                ToastUtils2.showToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                dismissLoading();
                vipInfo = VipinfoVO.parse(json);
                // A remainDays of -1 is shown as 0 days rather than as a negative count.
                if (vipInfo.dt.remainDays==-1){
                    day.setText("剩余0天");
                }else {
                    day.setText("剩余" + vipInfo.dt.remainDays + "天");
                }

                yxq.setText("有效期：" + vipInfo.dt.effectDate + "-" + vipInfo.dt.expireDate);
                // Rebuilt on every successful load with index 0 selected. It is filled before
                // productAdapter.setList so the binder never reads past its end.
                productSelected = new ArrayList<>();
                for (int i = 0; i < vipInfo.dt.userVipProductVos.size(); i++) {
                    if (i == 0) {
                        productSelected.add(true);
                    } else {
                        productSelected.add(false);
                    }
                }
                equityAdapter.setList(vipInfo.dt.equityVos);
                productAdapter.setList(vipInfo.dt.userVipProductVos);
            }
        });
    }

    private void initEquityList() {
        re.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        equityAdapter = new BaseQuickAdapter<VipinfoVO.EquityVos, BaseViewHolder>(R.layout.interestsitem) {
            @Override
            public void convert(BaseViewHolder holder, VipinfoVO.EquityVos item) {
                ImageView image = holder.itemView.findViewById(R.id.image);
                holder.setText(R.id.content, item.introduce);
                // Loads the benefit icon from picUrl into the row image, using ImageLoader's
                // default-image handling.
                ImageLoader.loadImageWithDefault(MyCardlistActivity.this, image, item.picUrl);
            }
        };
        re.setAdapter(equityAdapter);
    }

    /**
     * Returns without opening anything when JumpUtils reports no login. The context must be an
     * Activity, because it is cast for the slide-in transition after startActivity.
     */
    public static void start(Context context) {
        if (!JumpUtils.isLoggedIn()) {
            return;
        }
        context.startActivity(new Intent(context, MyCardlistActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarStyle(this, false);
        setContentView(R.layout.activity_my_cardlist);
        SleafApplication.getInstance().addMainActivity(this);
        setSwipeEnabled(false);
        // The lists are created before loadVipInfo, so its success callback always finds non-null
        // adapters.
        initEquityList();
        initProductList();
        loadVipInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page name depends on AppConfig.isTypeOne(), and this onPageEnd pairs with
        // the onPageStart in onResume under the same name.
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_我的观影卡" : "kid_我的观影卡");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isTypeOne() ? "adult_我的观影卡" : "kid_我的观影卡");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports a page exposure each time the screen starts, keyed by a display title and the
        // class's full name.
        ExposureReporter.trackPageUrl(this, "我的观影卡", "cn.soldemex.edu.ui.MyCardlistActivity");
    }

    @OnClick({R.id.img_back, R.id.text_right,R.id.pro_text,R.id.confirmed})
    public void onViewClick(View view) {
        // text_right opens CardrollActivity, confirmed opens the payment dialog and pro_text opens
        // the notice dialog. All four ids are wired by the binding class.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_right:
                CardrollActivity.start(this);
                break;
            case R.id.confirmed:
                showPayDialog();
                break;
            case R.id.pro_text:
                showProclamationDialog();
                break;
        }
    }

    /**
     * Scrolls re1 sideways so the tapped item's centre lands at the horizontal centre of the
     * screen.
     */
    private void scrollToCenterItem(View view) {
        // 获取控件在屏幕上的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // 获取控件的宽度
        int width = view.getWidth();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics); //屏幕参数
        int target = outMetrics.widthPixels / 2;//获取屏幕宽度的一半，视图中心位置。
        // Distance = the item's left edge - half the screen + half the item width. Example: a 1080
        // px screen with an item at x 700 that is 200 px wide gives 700 - 540 + 100 = 260, which
        // moves the item's centre from 800 to 540. A negative result scrolls left.
        int shang = location[0] - target + (width / 2);
        re1.smoothScrollBy(shang, 0);// 滚动到中间位置
    }

    public void showProclamationDialog(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.proclamations, null);
        TextView confirmed=dialogView.findViewById(R.id.confirmed);
        confirmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes whichever dialog payDialog holds and drops the reference, so the dismiss
                // listener then finds the field already null.
                payDialog.dismiss();
                payDialog = null;
            }
        });
        // A dialog is built and given this view only when none is held. The dismiss listener
        // clears the field, so the next call builds a new one.
        if (payDialog == null) {
            payDialog = mBuilder.create();
            payDialog.setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
            // 弹窗关闭后清空引用，下次重新创建
            payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The identity check keeps a late dismiss of an older dialog from clearing a
                    // newer one stored in the field.
                    if (payDialog == dialog) {
                        payDialog = null;
                    }
                }
            });
            // Swaps the window background for a transparent ColorDrawable, so only the inflated
            // layout's own background shows.
            Objects.requireNonNull(payDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            // Zero spacing lets the custom view fill the dialog without AlertDialog's default
            // padding.
            payDialog.setView(dialogView, 0, 0, 0, 0);
        }
        payDialog.show();
    }

    public void showPayDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.paydialog, null);
        ImageView exit=dialogView.findViewById(R.id.exit);
        TextView price=dialogView.findViewById(R.id.price);
        RelativeLayout rl_wx = dialogView.findViewById(R.id.rl_wx);
        RelativeLayout rl_ali = dialogView.findViewById(R.id.rl_ali);
        RelativeLayout rl_hw=dialogView.findViewById(R.id.rl_hw);
        RadioButton btn_wx=dialogView.findViewById(R.id.btn_wx);
        RadioButton btn_ali=dialogView.findViewById(R.id.btn_ali);
        RadioButton btn_hw=dialogView.findViewById(R.id.btn_hw);
        // The radio buttons cannot be toggled directly. The row click handlers below check exactly
        // one of them and record payType.
        btn_wx.setClickable(false);
        btn_ali.setClickable(false);
        btn_hw.setClickable(false);
        // The third payment row starts hidden, so only the first two can be picked from this
        // layout.
        rl_hw.setVisibility(View.GONE);
        TextView confirmed=dialogView.findViewById(R.id.confirmed);
        // Shows selectedPrice as set by the last selected-row binding, or 0 if the products never
        // loaded.
        price.setText(selectedPrice+"");
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType=1;
                btn_wx.setChecked(true);
                btn_ali.setChecked(false);
                btn_hw.setChecked(false);
            }
        });
        rl_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType=2;
                btn_wx.setChecked(false);
                btn_ali.setChecked(true);
                btn_hw.setChecked(false);
            }
        });
        rl_hw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType=3;
                btn_wx.setChecked(false);
                btn_ali.setChecked(false);
                btn_hw.setChecked(true);
            }
        });
        confirmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils2.showToast(payType+"");
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog held in payDialog and drops the reference, matching the notice
                // dialog's close button.
                payDialog.dismiss();
                payDialog = null;
            }
        });
        // Uses the same build-once-then-show pattern, and the same payDialog field, as
        // showProclamationDialog.
        if (payDialog == null) {
            payDialog = mBuilder.create();
            payDialog.setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
            // 弹窗关闭后清空引用，下次重新创建
            payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (payDialog == dialog) {
                        payDialog = null;
                    }
                }
            });
            Objects.requireNonNull(payDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            payDialog.setView(dialogView, 0, 0, 0, 0);
        }
        payDialog.show();
    }



}
