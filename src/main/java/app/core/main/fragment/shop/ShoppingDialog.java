/*
 * Runs the live room's product sheet as a bottom, full-size dialog fragment. onActivityCreated
 * wires the close views, the list, its adapter and an ExposureTracker, and then loadProducts posts
 * the room and stream ids. The reply fills the adapter and switches between the list and the empty
 * text. A product tap goes to openProduct, which fills the exposure bean for a click report and
 * opens the product page. Lifecycle calls are passed on to an optional ShoppingListener.
 */
package app.core.main.fragment.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.ExpItem;
import cn.soldemex.edu.model.ItemexposureBean;
import cn.soldemex.edu.model.ShoppingBean;
import cn.soldemex.edu.ui.WebhalfActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.module.util.ExposureReporter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiUrls;
import app.ui.adapter.ShoppingAdapter;
import app.util.ExposureTracker;
import app.util.JumpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The live room's shop (小黄车): a sheet listing the products of the room's stream, fetched from
 * liveRoom/studio/littleYellowCar/list {studioId, streamId}. Tapping a product reports the click
 * and opens its page (pushUrl) in WebhalfActivity; rows that stay on screen are reported as
 * exposures through ExposureTracker with the room's exposure bean.
 */
public class ShoppingDialog extends DialogFragment {

    /**
     * Set in onAttach, which runs before onCreateDialog and onActivityCreated, so both can use it.
     */
    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private ShoppingAdapter adapter;
    private ExposureTracker tracker;
    /**
     * Replaced by each successful load's list; onFail reads it to decide whether the empty text
     * shows.
     */
    private List<ShoppingBean> items = new ArrayList<>();

    private String liveId, flowId, className;
    private ItemexposureBean exposureBean;

    public ShoppingDialog() {
    }

    /**
     * These four fields are set only here. The ids go into the product request, className is
     * passed on to the product page, and exposureBean feeds both the tracker and the click
     * reports.
     */
    public ShoppingDialog(String liveId, String flowId, String className, ItemexposureBean exposureBean) {
        this.liveId = liveId;
        this.flowId = flowId;
        this.className = className;
        this.exposureBean = exposureBean;
    }

    public interface ShoppingListener {
        void onShown();

        void onDismiss();

        void onCancel();
    }

    private ShoppingListener listener;

    public void setListener(ShoppingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(context, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and kept, so a later onCreateView hands back the same view without
        // inflating again. It has no parent here because it is set as the dialog's content
        // afterwards.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shopping, null);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setContentView(rootView);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.findViewById(R.id.lin_top).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        emptyText = rootView.findViewById(R.id.tv_no);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The tracker holds the same exposure bean object that openProduct later writes click
        // details into, and canReport below lets it report only while the dialog is showing.
        tracker = new ExposureTracker(1, 0.5f, recyclerView, exposureBean);
        tracker.setListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposed(ArrayList<ExpItem> exposedItems) {
                tracker.reportItems(exposedItems);
            }

            @Override
            public boolean canReport() {
                return getDialog() != null && getDialog().isShowing();
            }
        });
        adapter = new ShoppingAdapter(items);
        adapter.setDecorator(tracker);
        // Row taps call openProduct with the tapped item and its adapter position.
        adapter.setListener(this::openProduct);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                tracker.onScrollStateChanged(recyclerView, newState);
            }
        });
        loadProducts();
    }

    private void loadProducts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("studioId", liveId);
        params.put("streamId", flowId);
        ApiClient.postJson(false, ApiUrls.STUDIO_LITTLE_YELLOW_CAR_LIST, params, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                Entity<List<ShoppingBean>> entity = new Gson().fromJson(json, new TypeToken<Entity<List<ShoppingBean>>>() {
                }.getType());
                // A null reply or a null dt becomes an empty list, so the empty text shows instead
                // of a blank list.
                List<ShoppingBean> list = entity == null || entity.dt == null ? new ArrayList<>() : entity.dt;
                items = list;
                adapter.setItems(list);
                showEmpty(list.isEmpty());
                // Rows laid out by this load are reported once they are on screen; later ones
                // when scrolling stops.
                recyclerView.post(() -> tracker.reportVisibleItems());
            }

            @Override
            public void onFail(String msg) {
                // A failed load keeps the earlier list; the empty text shows only when nothing has
                // loaded yet.
                showEmpty(items.isEmpty());
            }
        });
    }

    private void showEmpty(boolean empty) {
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void openProduct(ShoppingBean item, int position) {
        // Rank is 1-based: the first row, at position 0, is reported as rank 1. The values are
        // written onto the bean object shared with the tracker and stay there after the report.
        if (exposureBean != null) {
            try {
                exposureBean.setRank(position + 1);
                exposureBean.setEx_id(JumpUtils.createExId(System.currentTimeMillis()));
                exposureBean.setItem_name(item.getTitle());
                // A price that is null or not a number throws here, which skips the click report;
                // the page below still opens.
                exposureBean.setList_price(Double.parseDouble(item.getOriginPrice()));
                exposureBean.setPrice(Double.parseDouble(item.getCurPrice()));
                exposureBean.setLink_page_url(item.getPushUrl());
                ExposureReporter.trackItemClick(context, exposureBean);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        WebhalfActivity.startWithTitle(context, item.getPushUrl(), item.getTitle(), className);
    }

    /**
     * onStart runs each time the fragment starts again, for example on coming back from the
     * product page, so onShown can come more than once per opening.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) {
            listener.onShown();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel, such as from the back key, reaches onCancel, and the dialog's dismissal that
        // follows also reaches onDismiss, so the listener hears both.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every close, including the dismiss() from the top area and the close icon.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
