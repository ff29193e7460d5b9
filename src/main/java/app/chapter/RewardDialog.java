/*
 * Shows a full-screen grid of gifts from one gift group together with the user's coin balance,
 * both fetched as JSON POSTs through ApiClient. initViews builds the adapter over the shared gifts
 * list and starts the balance request, then onActivityCreated loads the gifts. Clicking a gift
 * leaves only that gift flagged as clicked. Selecting a gift restores the flag on all gifts and
 * reloads the list, keeping the previously selected index. Taps on the top area and the pay area
 * are forwarded to the listener, and refreshBalance lets the host fetch the balance again.
 */
package app.chapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.soldemex.R;
import cn.soldemex.edu.model.AccountBean;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.GiftBean;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.adapter.GiftAdapter;
import app.util.SpaceItemDecoration;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class RewardDialog
        extends DialogFragment
        implements View.OnClickListener {

    private View rootView;
    private Context context;
    private GiftAdapter.GiftTucaoListener listener;

    /**
     * The same list object is handed to the adapter and refilled in place on each reload, so the
     * adapter and the dialog share its items.
     */
    private ArrayList<GiftBean> gifts = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout topLayout;
    private GiftAdapter adapter;

    private TextView coinText;
    private LinearLayout payLayout;
    private String giftGroupId;
    private float balance;
    /**
     * Passed through unchanged to GiftAdapter.
     */
    private int mode;

    public RewardDialog() {
    }

    public RewardDialog(String giftGroupId, GiftAdapter.GiftTucaoListener listener, int mode) {
        this.listener = listener;
        this.giftGroupId = giftGroupId;
        this.mode = mode;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(this.context, R.style.DownloadVideoDialog);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tucao_fragment, null);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initViews creates the adapter that the gift-loading callback writes
        // into.
        initViews();
        loadGifts();
    }

    private void loadBalance(final TextView coinText) {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.postJson(true, "https://edu-api.example/cms/api/p/account", params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    Entity<AccountBean> bala = (Entity<AccountBean>) AccountBean.parse(result);
                    // A missing entity or payload ends the update silently, and the old balance
                    // text stays.
                    if (bala == null || bala.dt == null) return;
                    // A non-numeric amount throws here before setText, so the label and balance
                    // only change together on a parseable amount.
                    balance = Float.valueOf(bala.dt.getAmount());
                    coinText.setText(bala.dt.getAmount() + "币");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String e) {

            }
        });
    }

    private void loadGifts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("giftGroupId", giftGroupId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/gift/getGiftByGroup", params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    Entity entity = GiftBean.parse(result);
                    // A null or empty gift list is ignored, so the grid keeps showing its current
                    // items.
                    if (entity == null || ObjectUtils.isEmpty((Collection) entity.dt)) return;

                    // Keep the previously selected gift selected after reloading
                    int position = -1;
                    for (GiftBean gift : gifts) {
                        if (gift.isSelected()) {
                            position = gifts.indexOf(gift);
                            break;
                        }
                    }

                    gifts.clear();
                    gifts.addAll((Collection) entity.dt);

                    if (position != -1) {
                        gifts.get(position).setSelected(true);
                    }

                    // After a reload every gift gets the clicked flag back, undoing the
                    // single-item marking from onGiftClick.
                    for (GiftBean bean : gifts) {
                        bean.setClick(true);
                    }

                    adapter.setGifts(gifts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String e) {
            }
        });
    }

    private void initViews() {
        topLayout = (LinearLayout) rootView.findViewById(R.id.lin_top);
        topLayout.setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        coinText = (TextView) rootView.findViewById(R.id.tv_coin);
        payLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay);
        payLayout.setOnClickListener(this);

        getDialog().setContentView(rootView);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadBalance(coinText);

        // Adds 18 dp of spacing between the grid cells.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(SizeUtils.dp2px(18.0F));
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new GiftAdapter(gifts, mode, listener);
        adapter.setOnGiftSelectListener(new GiftAdapter.OnGiftSelectListener() {
            @Override
            public void onGiftClick(GiftBean gift, int position) {
                // A click clears the flag on every gift and sets it only at the clicked position,
                // so exactly one gift carries it.
                for (GiftBean bean : gifts) {
                    bean.setClick(false);
                }

                gifts.get(position).setClick(true);
                adapter.setGifts(gifts);
            }

            @Override
            public void onGiftSelected(GiftBean gift) {
                // Confirming a gift resets the flag on all gifts and refetches the group, and the
                // reload keeps the selected index.
                for (GiftBean bean : gifts) {
                    bean.setClick(true);
                }

                loadGifts();
            }
        });
        // The gifts are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_top:
                // The top area and the pay area both only notify the listener; neither tap
                // dismisses the dialog itself.
                if (listener != null) {
                    listener.onTucaoShow();
                }
                break;
            case R.id.ll_pay:
                if (listener != null) {
                    listener.onTucaoHide();
                }
                break;
            default:
                break;
        }
    }

    public void refreshBalance() {
        try {
            // coinText is null until initViews has run, so calls made before the views exist do
            // nothing.
            if (coinText != null) {
                loadBalance(coinText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAvailable() {
        return true;
    }
}
