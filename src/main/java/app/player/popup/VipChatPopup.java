/*
 * Runs a full-screen paid chat input popup: the user picks a tier from a four-column grid, types a
 * message limited to that tier's word count and sends it together with the tier to a ChatListener.
 * Construction binds the views, starts the balance request, registers a soft-keyboard listener on
 * the Activity and then requests the tier list for groupId, which preselects the first tier when
 * it arrives. Keyboard changes resize topLayout relative to anchorView, and tapping topLayout
 * hides the keyboard or reports onClose. None of its handlers call dismiss or clear the field
 * after a send, and the context must be an Activity because several steps cast it.
 */
package app.player.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.AccountBean;
import cn.soldemex.edu.model.ChartTimeBean;
import cn.soldemex.edu.model.Entity;

import com.blankj.utilcode.util.KeyboardUtils;

import app.ui.adapter.LiveChartTimeAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.util.ToastUtils2;
import app.util.JumpUtils;
import app.util.CastManager;
import app.util.SpaceItemDecoration;
import app.util.DensityUtils;

import common.util.CollectionUtils;
import common.helper.android.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VipChatPopup extends PopupWindow implements View.OnClickListener {

    // 布局控制相关变量
    private boolean keyboardVisible;
    /**
     * May be null; when present its y position sizes topLayout, otherwise fixed dp_200 and dp_280
     * heights apply.
     */
    private LinearLayout anchorView;
    private String groupId;
    /**
     * Last position read from JumpUtils.getViewLocation; index 1 is the y used for sizing.
     */
    private int[] anchorLocation = new int[2];

    private TextView coinText;
    private LinearLayout payLayout;
    private TextView sendButton;
    private TextView countText;
    private EditText messageInput;
    private RecyclerView timeRecycler;
    private TextView numText;
    private View marginView;
    private LinearLayout topLayout;
    /**
     * Applies until a tier is selected. Loading the tier list preselects the first tier and sets
     * this value from it.
     */
    private int maxLength = 40;
    private Context context;
    /**
     * Stays null until the tier list loads or the user taps a tier, so if the request fails both
     * send paths pass null to onSend.
     */
    private ChartTimeBean selectedTime;
    private LayoutInflater inflater;
    private InputMethodManager inputMethodManager;
    private float balance;

    /**
     * Handed to the adapter at bind time and refilled in place by loadComments; its items carry
     * the selection flags.
     */
    private ArrayList<ChartTimeBean> timeItems = new ArrayList<>();

    LiveChartTimeAdapter adapter;

    public interface ChatListener {
        void onSend(String message, ChartTimeBean timeBean);

        void onClose();

        void onPay();
    }

    private ChatListener listener;  // 声明接口监听器


    /**
     * 构造方法
     *
     * @param context    上下文
     * @param groupId    评论分组id
     * @param anchorView 用于计算顶部区域高度的view，可为null
     * @param listener   接口监听器
     */
    public VipChatPopup(Context context, String groupId,LinearLayout anchorView, ChatListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.popup_live_vip_chat, null);
        // bindViews runs before anchorView and groupId are assigned, so nothing in it may rely on
        // them. Field initializers such as textWatcher, keyboardListener and bubbleDrawables have
        // already run, so bindViews can register them. loadComments comes last because it posts
        // groupId.
        bindViews(rootView);
        setContentView(rootView);
        this.anchorView = anchorView;
        this.groupId = groupId;
        loadComments();
    }

    /**
     * 定义键盘状态监听器，用于处理键盘弹出和隐藏的逻辑
     */
    private KeyboardUtils.OnSoftInputChangedListener keyboardListener = new KeyboardUtils.OnSoftInputChangedListener() {
        @Override
        public void onSoftInputChanged(int keyboardHeight) {
            // Ignores keyboardHeight and asks KeyboardUtils directly whether the keyboard is
            // visible, then resizes the top area for the new state.
            if (!KeyboardUtils.isSoftInputVisible((Activity) context)) {
                // 键盘隐藏的处理
                keyboardVisible = false;

            } else {
                // 键盘显示的处理
                keyboardVisible = true;

            }
            adjustForKeyboard();
        }
    };

    /**
     * 加载所有评论
     */
    private void loadComments() {
        Map<String, Object> map = new HashMap<>();
        map.put("payCommentGroupId", groupId);
        // Fetches the tiers for groupId; on failure nothing changes, leaving maxLength at 40 and
        // no tier selected.
        ApiClient.postJson(false, "https://api.example/cms/api/payCommentList/getPayCommentByGroup", map, new ApiCallback() {
            @Override
            public void onSuccess(String dataJson) {
                try {
                    Entity<ArrayList<ChartTimeBean>> entity = ChartTimeBean.parse(dataJson);
                    // An empty or missing list keeps the previous tiers and selection.
                    if (entity != null && !CollectionUtils.isEmpty(entity.dt)) {
                        timeItems.clear();
                        timeItems.addAll(entity.dt);
                        adapter.setChartTimes(timeItems);
                        // Preselecting the first tier applies its word limit, counter suffix and
                        // first bubble background as a tap would, but the typed text is not
                        // cleared.
                        timeItems.get(0).setSelected(true);
                        selectedTime = timeItems.get(0);
                        maxLength = selectedTime.getWordLimit();
                        countText.setText("/" + maxLength);
                        messageInput.setBackground(ContextCompat.getDrawable(context, bubbleDrawables[0]));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @SuppressLint("WrongConstant")
    public void show(int x, int y) {
        // Sizes the window to the whole screen and docks it at the bottom of the Activity's decor
        // view.
        setWidth(ScreenUtil.getScreenWidth(context));
        setHeight(ScreenUtil.getScreenHeight(context));
        setBackgroundDrawable(null);
        setFocusable(true);

        // 输入框获取焦点
        messageInput.requestFocus();

        setOutsideTouchable(false);
        setSoftInputMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示在窗口底部
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Sets the keyboard-hidden height once after showing: with anchor y 600 and a status bar
        // of 80, topLayout becomes 520 px plus the dp_60 dimension. An anchor at or above the
        // status bar leaves the height unchanged.
        if (anchorView != null) {
            try {
                anchorLocation = JumpUtils.getViewLocation(anchorView);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                int top = DensityUtils.getStatusBarHeight(CastManager.getInstance().getContext());
                if (anchorLocation[1] > 0 && anchorLocation[1] > top) {
                        // 高度为anchorView的y坐标减去顶部，再加60dp
                        params.height = anchorLocation[1] - top + context.getResources().getDimensionPixelSize(R.dimen.dp_60);
                    topLayout.setLayoutParams(params);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载金币数量
     *
     * @param balanceView 显示金币数量的视图
     */
    private void loadBalance(TextView balanceView) {
        Map<String, Object> map = new HashMap<>();
        ApiClient.postJson(true, "https://api.example/cms/api/p/account", map, new ApiCallback() {
            @Override
            public void onSuccess(String dataJson) {
                try {
                    Entity<AccountBean> entity = AccountBean.parse(dataJson);
                    if (entity == null || entity.dt == null) {
                        return;
                    }
                    // Parsing happens before setText, so a non-numeric amount throws, is caught,
                    // and leaves the previous balance text in place.
                    balance = Float.valueOf(entity.dt.getAmount());
                    balanceView.setText(entity.dt.getAmount() + "币");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * 定义字符数监听器，用于监听输入框内字符数的变化
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 在文本改变之前调用
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 在文本改变时调用
            numText.setText(String.valueOf(s.length()));
            if (s.length() > maxLength) {
                numText.setText(maxLength + "");
                ToastUtils2.showToast("输入的字数太多啦");
                // 超出最大限制时，截取合适的字符串
                String temp = s.toString().trim();
                if (temp.length() > maxLength) {
                    temp = temp.substring(0, maxLength);
                    messageInput.setText(temp);
                    messageInput.setSelection(temp.length()); // 保持光标在末尾
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 在文本改变后调用
        }
    };

    /**
     * 绑定布局中的视图组件，并初始化相关逻辑
     *
     * @param rootView 布局的根视图
     */
    private void bindViews(View rootView) {
        topLayout = (LinearLayout) rootView.findViewById(R.id.lin_top);
        topLayout.setOnClickListener(this);
        timeRecycler = (RecyclerView) rootView.findViewById(R.id.rv_time);
        numText = (TextView) rootView.findViewById(R.id.tv_num);
        countText = (TextView) rootView.findViewById(R.id.tv_count);
        messageInput = (EditText) rootView.findViewById(R.id.et_msg);
        sendButton = (TextView) rootView.findViewById(R.id.tv_send);
        sendButton.setOnClickListener(this);
        payLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay);
        payLayout.setOnClickListener(this);
        coinText = (TextView) rootView.findViewById(R.id.tv_coin);
        loadBalance(coinText); // 加载金币余额
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        messageInput.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp_10),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_10),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_10),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_10));

        messageInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The IME path trims and cuts to maxLength itself, so whitespace-only input counts
                // as empty here.
                String temp = messageInput.getText().toString().trim();
                if (temp.length() > maxLength) {
                    temp = temp.substring(0, maxLength);
                }
                if (!TextUtils.isEmpty(temp)) {
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
                    }
                    // Hides the keyboard first and sends 100 ms later through SendMessageTask,
                    // which reads the tier when it runs.
                    new Handler().postDelayed(new SendMessageTask(VipChatPopup.this, temp), 100);
                    Log.e("ddddddd", "5555");
                } else {
                    ToastUtils2.showToast("输入信息不能为空");
                }
                return true;
            }
            return false;
        });

        // 添加文本变化监听
        messageInput.addTextChangedListener(textWatcher);

        // Tiers appear four per row with 15 dp spacing; taps come back through the listener below.
        adapter = new LiveChartTimeAdapter(timeItems);
        GridLayoutManager timeGridLayoutManager = new GridLayoutManager(context, 4);
        SpaceItemDecoration mVerticalgriditemDecoration = new SpaceItemDecoration(DensityUtils.dp(15.0F));
        timeRecycler.addItemDecoration(mVerticalgriditemDecoration);
        timeRecycler.setLayoutManager(timeGridLayoutManager);
        timeRecycler.setAdapter(adapter);

        // 设置时间项点击事件
        adapter.setOnChartTimeClickListener(new LiveChartTimeAdapter.OnChartTimeClickListener() {
            @Override
            public void onChartTimeClick(ChartTimeBean chartTimeBean) {
                // 更新选中状态
                for (ChartTimeBean timeBean : timeItems) {
                    timeBean.setSelected(false);
                }
                chartTimeBean.setSelected(true);
                selectedTime = chartTimeBean; // 保存当前选中的时间项
                messageInput.setText("");
                maxLength = selectedTime.getWordLimit();
                countText.setText("/" + maxLength); // 更新字数限制文本
                int position = timeItems.indexOf(chartTimeBean);
                // The tier's grid position indexes bubbleDrawables, which has four entries; later
                // tiers keep the current background.
                if (position >= 0 && position < bubbleDrawables.length) {
                    messageInput.setBackground(ContextCompat.getDrawable(context, bubbleDrawables[position]));
                }
                adapter.notifyDataSetChanged();
            }
        });

        marginView = rootView.findViewById(R.id.margin_view);
        // The extra margin view is shown only when ScreenUtil.needsMargin reports true for the
        // Activity.
        if (ScreenUtil.needsMargin((Activity) context)) {
            marginView.setVisibility(View.VISIBLE);

        } else {
            marginView.setVisibility(View.GONE);

        }

        // 注册键盘状态监听器
        KeyboardUtils.registerSoftInputChangedListener((Activity) context, keyboardListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With the keyboard up, a tap on the top area only hides it; with the keyboard down
            // the tap reports onClose. Exceptions are printed and swallowed.
            case R.id.lin_top:
                try {
                    if (keyboardVisible) {
                        inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.tv_send:
                if (!JumpUtils.canClick()) {
                    return;
                }
                // The button path sends the untrimmed text and relies on the watcher's limit, so
                // unlike the IME path whitespace-only input is sent; it also leaves the keyboard
                // as it is.
                String message = messageInput.getText().toString();
                if (!TextUtils.isEmpty(message)) {
                    if (listener != null) {
                        listener.onSend(message, selectedTime);
                    }
                    Log.e("ddddddd", "5555");
                } else {
                    ToastUtils2.showToast("输入信息不能为空");
                }
                break;

            case R.id.ll_pay:
                if (listener != null) {
                    listener.onPay();
                }
                break;
        }
    }



    // 根据键盘状态调整布局的方法
    public void adjustForKeyboard() {
        // With an anchor, the keyboard-up height is anchor y minus the status bar and the
        // keyboard-down height adds the dp_60 dimension, e.g. anchor y 600 and status bar 80 give
        // 520 px with the keyboard up. Without an anchor the dp_200 and dp_280 dimensions are
        // used. A missing dimension resource is printed and leaves the layout as it was.
        try {
            if (anchorView != null) {
                anchorLocation = JumpUtils.getViewLocation(anchorView);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                int top = DensityUtils.getStatusBarHeight(CastManager.getInstance().getContext());
                if (anchorLocation[1] > 0 && anchorLocation[1] > top) {
                    if (keyboardVisible) {
                        // 当有键盘的时候高度为anchorView的y坐标减去顶部
                        params.height = anchorLocation[1] - top;
                    } else {
                        // 当没有键盘的时候，高度为anchorView的y坐标减去顶部，再加60dp
                        params.height = anchorLocation[1] - top + context.getResources().getDimensionPixelSize(R.dimen.dp_60);
                    }
                    topLayout.setLayoutParams(params);
                }
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                // 当anchorView为null的时候，有键盘时高度为200dp
                if (keyboardVisible) {
                    params.height = context.getResources().getDimensionPixelSize(R.dimen.dp_200);
                } else {
                    // 没有键盘时高度为280dp
                    params.height = context.getResources().getDimensionPixelSize(R.dimen.dp_280);
                }
                topLayout.setLayoutParams(params);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Indexed by tier position; loadComments applies entry 0 to the preselected first tier.
     */
    public int[] bubbleDrawables = {
            R.drawable.shape_chat_edit_100_bg,
            R.drawable.shape_chat_edit_200_bg,
            R.drawable.shape_chat_edit_1000_bg,
            R.drawable.shape_chat_edit_2000_bg
    };

    /*
     * 定义 Runnable 任务，用于在延时后发送消息
     */
    private static class SendMessageTask implements Runnable {
        private final VipChatPopup PopupLiveChat;
        private final String message;

        public SendMessageTask(VipChatPopup PopupLiveChat, String message) {
            this.PopupLiveChat = PopupLiveChat;
            this.message = message;
        }

        @Override
        public void run() {
            // Reads listener and selectedTime when it runs, not when posted, so a tier tapped
            // during the 100 ms delay is the one sent.
            if (PopupLiveChat.listener != null) {
                PopupLiveChat.listener.onSend(message, PopupLiveChat.selectedTime); // 发送消息
            }
        }
    }

    /**
     * 公开的刷新金币显示方法
     */
    public void refreshBalance() {
        // Re-runs the balance request; the null check covers coinText not yet being bound, and any
        // exception is printed and swallowed.
        try {
            // 检查coinText是否已经初始化，避免空指针异常
            if (coinText != null) {
                loadBalance(coinText); // 重新加载并更新金币余额
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
