/*
 * Screen for adding or editing a user entry with a name, an avatar and a mode number from 1 to 4.
 * Launchers pass an optional serialized entry under "mo" and an entry count under "size". initData
 * chooses the add or update endpoint from whether that entry is null, and in edit mode it prefills
 * the form. Avatars come from a list request filtered by the current mode; its callback refills
 * headList, which backs the grid picker, and may assign a random photo. ok validates the form,
 * copies it into selectedMode and posts it, and delete posts the id; each sets a result code for
 * the caller (2020 saved, 2021 deleted). userMode, photoUrl and headList are shared between the
 * click handlers and the network callbacks.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.model.databean.HeadVO;
import cn.soldemex.edu.model.databean.UserSelectModeVO;

import com.blankj.utilcode.util.KeyboardUtils;

import app.ui.adapter.HeadImageAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ModeEditActivity extends BaseActivity implements HeadImageAdapter.OnHeadClickListener {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_ok)
    public TextView tv_ok;

    @BindView(R.id.img_photo)
    public ImageView img_photo;

    @BindView(R.id.tv_change)
    public TextView tv_change;

    @BindView(R.id.et_name)
    public EditText et_name;

    @BindView(R.id.tv_child)
    public TextView tv_child;

    @BindView(R.id.tv_yes)
    public TextView tv_yes;

    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.tv_jy)
    public TextView tv_jy;
    @BindView(R.id.tv_eld)
    public TextView tv_eld;

    @BindView(R.id.iv_bg)
    public ImageView iv_bg;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.rl_bg)
    public RelativeLayout rl_bg;

    @BindView(R.id.ll_delete)
    public LinearLayout ll_delete;

    @BindView(R.id.rl_delete)
    public RelativeLayout rl_delete;

    @BindView(R.id.tv_delete)
    public TextView tv_delete;

    @BindView(R.id.v_bg)
    public View v_bg;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.ll_select)
    public LinearLayout ll_select;

    @BindView(R.id.gv)
    public GridView gv;

    @BindView(R.id.tv_change_ll)
    public TextView tv_change_ll;


    /**
     * Backing list for the grid adapter; the list callback clears and refills this same instance,
     * so the adapter keeps seeing it without being rebuilt.
     */
    public List<HeadVO> headList = new ArrayList<>();
    /**
     * Avatar address shown in img_photo and sent as urlAddress; ok refuses to submit while it is
     * empty.
     */
    public String  photoUrl;

    /**
     * Selected mode number: 0 means none chosen, and 1, 2, 3 and 4 belong to tv_no, tv_yes, tv_jy
     * and tv_eld. It also filters the avatar list request.
     */
    public int userMode = 0;


    public HeadImageAdapter adapter;
    public TranslateAnimation slideDownAnimation;
    public TranslateAnimation slideUpAnimation;
    /**
     * Null while adding until ok creates one; in edit mode it is the object passed in, which ok
     * mutates and submitMode returns in the result.
     */
    public UserSelectModeVO selectedMode;

    /**
     * Set by initData to the add or update endpoint; submitMode posts to it.
     */
    public String submitUrl = "";


    /**
     * Message 0 is sent once from onCreate to focus the name field; onDestroy removes any pending
     * messages and posted runnables.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                focusNameInput(ModeEditActivity.this);
            }
        }
    };

    /**
     * Entry count from the caller; in edit mode the delete row shows only when it exceeds 3, e.g.
     * 4 shows it and 3 hides it.
     */
    public int listSize;



    /**
     * Opens the screen for editing with request code 2020, or does nothing when JumpUtils.canJump
     * returns false. context is cast to Activity, so it must be one.
     */
    public static void startEditMode(Context context, UserSelectModeVO mode, boolean isAdd, int size) {

        if (!JumpUtils.canJump()) {
            return;
        }

        Intent intent = new Intent(context, ModeEditActivity.class);
        intent.putExtra("mo", mode);
        intent.putExtra("size",size);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 2020);
        activity.overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * These static accessors let the anonymous callbacks read and write the activity's fields
     * through an explicit instance.
     */
    public static void focusNameInput(ModeEditActivity activity) {
        activity.focusNameEditor();
    }

    public static List<HeadVO> getHeadList(ModeEditActivity activity) {
        return activity.headList;
    }

    public static String getPhotoUrl(ModeEditActivity activity) {
        return activity.photoUrl;
    }

    public static String setPhotoUrl(ModeEditActivity activity, String photoUrl) {
        activity.photoUrl = photoUrl;
        return photoUrl;
    }

    public static UserSelectModeVO getSelectedMode(ModeEditActivity activity) {
        return activity.selectedMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mode);

        // Read before initData, which uses it to decide on the delete row.
        listSize = getIntent().getIntExtra("size",0);

        // initAdapter runs before initData so the grid is bound to headList before the list
        // request fills it.
        applyThemeStyle();
        applyTypefaces();
        initAnimations();
        initAdapter();
        bindClicks();
        initData();

        // Sending a message rather than calling directly defers the focus to a later pass of the
        // main loop, after onCreate returns.
        handler.sendEmptyMessage(0);
    }

    private void initData() {
        // Null when launched through startCreateMode, which sets no extra.
        selectedMode = (UserSelectModeVO) getIntent().getSerializableExtra("mo");
        // Add path: all mode buttons show with none selected, so ok rejects until one is tapped;
        // tv_jy and tv_eld appear only when their AppConfig flags are on.
        if (selectedMode == null) {
            submitUrl = "https://api.learning.example/cms/api/u/userRole/add";
            tv_title.setText("添加用户");
            ll_delete.setVisibility(View.GONE);
            tv_child.setVisibility(View.VISIBLE);
            tv_yes.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.VISIBLE);
            if (AppConfig.featureOnB) {
                tv_jy.setVisibility(View.VISIBLE);
            }
            if (AppConfig.featureOnC) {
                tv_eld.setVisibility(View.VISIBLE);
            }
        } else {
            submitUrl = "https://api.learning.example/cms/api/u/userRole/update";
            tv_title.setText("编辑用户");
            ll_delete.setVisibility(View.GONE);
            if(listSize > 3){
                ll_delete.setVisibility(View.VISIBLE);
            }else {
                ll_delete.setVisibility(View.GONE);
            }
            tv_child.setVisibility(View.GONE);
            tv_yes.setVisibility(View.GONE);
            tv_no.setVisibility(View.GONE);

            if (AppConfig.featureOnB) {
                tv_jy.setVisibility(View.GONE);
            }
            if (AppConfig.featureOnC) {
                tv_eld.setVisibility(View.GONE);
            }
            photoUrl = selectedMode.img;
            ImageLoader.loadImageWithDefault(this, img_photo, photoUrl);
            et_name.setText(selectedMode.name);
            userMode = selectedMode.mode;
            updateModeButtons();
        }
        // Loads avatars for the current mode; in the edit path this is a second list request after
        // the one from updateModeButtons.
        loadHeadList();
    }

    private void bindClicks() {
        // Hides the keyboard before finishing.
        iv_back.setOnClickListener(v -> {
            hideKeyboard();
            finish();
        });
        img_photo.setOnClickListener(v -> showModePicker());
        iv_close.setOnClickListener(v -> {
            hideModePicker();
        });
        ll_delete.setOnClickListener(v -> {
            showDeleteDialog();
        });
        // Each mode button ignores a tap on the mode already selected; otherwise it sets the mode,
        // recolors the buttons and reloads avatars for that mode.
        tv_yes.setOnClickListener(v -> {
            if (userMode == 2) {
                return;
            }
            userMode = 2;
            updateModeButtons();
        });
        tv_no.setOnClickListener(v -> {
            if (userMode == 1) {
                return;
            }
            userMode = 1;
            updateModeButtons();
        });
        tv_jy.setOnClickListener(view -> {
            if (userMode == 3) {
                return;
            }
            userMode = 3;
            updateModeButtons();
        });
        tv_eld.setOnClickListener(view -> {
            if (userMode == 4) {
                return;
            }
            userMode = 4;
            updateModeButtons();
        });
    }

    /**
     * isTypeOne selects the black-background palette, otherwise the white one; updateModeButtons
     * later overwrites the mode buttons' backgrounds whenever a mode is set.
     */
    private void applyThemeStyle() {
        if (AppConfig.isTypeOne()) {
            ll_select.setBackgroundResource(R.drawable.shape_top_adult);
            iv_bg.setBackgroundResource(R.drawable.shape_circle_gray_ux);
            rl_bg.setBackgroundResource(R.color.black);
            iv_back.setImageResource(R.mipmap.ic_video_back);
            tv_title.setTextColor(getResources().getColor(R.color.white));
            tv_ok.setTextColor(getResources().getColor(R.color.user_unselect));
            tv_change.setTextColor(getResources().getColor(R.color.white));
            tv_delete.setTextColor(getResources().getColor(R.color.user_unselect));
            tv_child.setTextColor(getResources().getColor(R.color.user_unselect));
            et_name.setBackgroundResource(R.drawable.shape_frame_gray_edit);
            rl_delete.setBackgroundResource(R.drawable.shape_circle_gray_adult);
            tv_yes.setBackgroundResource(R.drawable.shape_white5);
            tv_no.setBackgroundResource(R.drawable.shape_white5);
            tv_jy.setBackgroundResource(R.drawable.shape_white5);
            tv_eld.setBackgroundResource(R.drawable.shape_white5);
            iv_close.setImageResource(R.mipmap.close_adult);
            tv_change_ll.setTextColor(getResources().getColor(R.color.white));
        } else {
            ll_select.setBackgroundResource(R.drawable.shape_top_child);
            iv_bg.setBackgroundResource(R.drawable.shape_circle_gray_child);
            rl_bg.setBackgroundResource(R.color.white);
            iv_back.setImageResource(R.mipmap.back_icon);
            tv_title.setTextColor(getResources().getColor(R.color.text_font));
            tv_ok.setTextColor(getResources().getColor(R.color.text_main));
            tv_change.setTextColor(getResources().getColor(R.color.text_font));
            tv_delete.setTextColor(getResources().getColor(R.color.text_main));
            tv_child.setTextColor(getResources().getColor(R.color.text_main));
            et_name.setBackgroundResource(R.drawable.shape_frame_gray_edit_child);
            rl_delete.setBackgroundResource(R.drawable.shape_circle_gray_child);
            tv_yes.setBackgroundResource(R.drawable.shape_gray5);
            tv_no.setBackgroundResource(R.drawable.shape_gray5);
            tv_jy.setBackgroundResource(R.drawable.shape_gray5);
            tv_eld.setBackgroundResource(R.drawable.shape_gray5);
            iv_close.setImageResource(R.mipmap.close_child);
            tv_change_ll.setTextColor(getResources().getColor(R.color.text_font));
        }
    }

    private void applyTypefaces() {
        Typeface regular = SleafApplication.getInstance().getTypefaceRegular();
        Typeface bold = SleafApplication.getInstance().getTypefaceBold();
        tv_title.setTypeface(bold);
        tv_ok.setTypeface(bold);
        tv_change.setTypeface(regular);
        et_name.setTypeface(regular);
        tv_delete.setTypeface(regular);
        tv_child.setTypeface(regular);
        tv_yes.setTypeface(regular);
        tv_no.setTypeface(regular);
    }

    /**
     * Picker callback: takes the tapped avatar and closes the sheet, but ignores taps while mode 3
     * is selected.
     */
    @Override
    public void onHeadClick(View v, HeadVO head) {
        if (userMode == 3) {
            return;
        }
        photoUrl = head.urlAddress;
        ImageLoader.loadImageWithDefault(this, img_photo, photoUrl);
        hideModePicker();
    }

    /**
     * Opens the screen for adding with request code 2021 and no "mo" extra, so initData takes the
     * add path.
     */
    public static void startCreateMode(Context context) {

        if (!JumpUtils.canJump()) {
            return;
        }

        Intent intent = new Intent(context, ModeEditActivity.class);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 2021);
        activity.overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    private void initAdapter() {
        adapter = new HeadImageAdapter(this,headList);
        adapter.setOnHeadClickListener(this);
        gv.setAdapter(adapter);
    }

    /**
     * slideUp moves the sheet from one parent height below into place, and slideDown does the
     * reverse; both last 500 ms.
     */
    private void initAnimations() {
        slideUpAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0);
        slideUpAnimation.setDuration(500);
        slideDownAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT,0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1);
        slideDownAnimation.setDuration(500);
    }

    private void setAlwaysHiddenInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Does nothing until at least one avatar has loaded; otherwise dims with v_bg, hides the
     * keyboard and slides the sheet up, and notifyDataSetChanged refreshes the grid with the
     * current headList.
     */
    private void showModePicker() {
        if (headList.size() < 1) {
            return;
        }
        v_bg.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(this);
        ll_select.startAnimation(slideUpAnimation);
        ll_select.setVisibility(View.VISIBLE);

        adapter.notifyDataSetChanged();
    }

    private void hideModePicker() {
        v_bg.setVisibility(View.GONE);
        // The slide-down runs in a posted runnable on a later pass of the main loop, after the
        // dimming view is already hidden.
        handler.post(() -> {
            ll_select.startAnimation(slideDownAnimation);
            ll_select.setVisibility(View.GONE);
        });
    }

    // Picks a random head image from the loaded list, or reloads the current one if the list is empty
    private void pickRandomPhoto() {
        if (headList.size() < 1) {
            ImageLoader.loadImageWithDefault(this, img_photo, photoUrl);
            return;
        }
        int random = (int) ((20 * Math.random()) + 1);
        if (random > headList.size() - 1) {
            random = headList.size() - 1;
        }
        photoUrl = headList.get(random).urlAddress;
        ImageLoader.loadImageWithDefault(this, img_photo, photoUrl);
    }

    /**
     * Highlights one of the four buttons with white text on shape_red5 for modes 1 to 4; for mode
     * 0 the buttons keep their look. It then reloads avatars, since the filter depends on
     * userMode.
     */
    private void updateModeButtons() {
        if (userMode == 2) {
            tv_yes.setTextColor(getResources().getColor(R.color.white));
            tv_no.setTextColor(getResources().getColor(R.color.text_font));
            tv_jy.setTextColor(getResources().getColor(R.color.text_font));
            tv_eld.setTextColor(getResources().getColor(R.color.text_font));
            tv_yes.setBackgroundResource(R.drawable.shape_red5);
            tv_no.setBackgroundResource(R.drawable.shape_gray5);
            tv_jy.setBackgroundResource(R.drawable.shape_gray5);
            tv_eld.setBackgroundResource(R.drawable.shape_gray5);
        } else if (userMode == 1) {
            tv_yes.setTextColor(getResources().getColor(R.color.text_font));
            tv_jy.setTextColor(getResources().getColor(R.color.text_font));
            tv_eld.setTextColor(getResources().getColor(R.color.text_font));
            tv_no.setTextColor(getResources().getColor(R.color.white));
            tv_no.setBackgroundResource(R.drawable.shape_red5);
            tv_yes.setBackgroundResource(R.drawable.shape_gray5);
            tv_jy.setBackgroundResource(R.drawable.shape_gray5);
            tv_eld.setBackgroundResource(R.drawable.shape_gray5);
        } else if (userMode == 3){
            tv_yes.setTextColor(getResources().getColor(R.color.text_font));
            tv_no.setTextColor(getResources().getColor(R.color.text_font));
            tv_eld.setTextColor(getResources().getColor(R.color.text_font));
            tv_jy.setTextColor(getResources().getColor(R.color.white));
            tv_jy.setBackgroundResource(R.drawable.shape_red5);
            tv_yes.setBackgroundResource(R.drawable.shape_gray5);
            tv_no.setBackgroundResource(R.drawable.shape_gray5);
            tv_eld.setBackgroundResource(R.drawable.shape_gray5);
        } else if (userMode == 4) {
            tv_yes.setTextColor(getResources().getColor(R.color.text_font));
            tv_no.setTextColor(getResources().getColor(R.color.text_font));
            tv_jy.setTextColor(getResources().getColor(R.color.text_font));
            tv_eld.setTextColor(getResources().getColor(R.color.white));
            tv_jy.setBackgroundResource(R.drawable.shape_gray5);
            tv_yes.setBackgroundResource(R.drawable.shape_gray5);
            tv_no.setBackgroundResource(R.drawable.shape_gray5);
            tv_eld.setBackgroundResource(R.drawable.shape_red5);
        }

        loadHeadList();
    }

    /**
     * Makes the name field focusable, focuses it and asks the window to keep the soft keyboard
     * visible.
     */
    private void focusNameEditor() {
        et_name.setFocusable(true);
        et_name.setFocusableInTouchMode(true);
        et_name.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Both checks skip hideSoftInputFromWindow when no view has focus or the focused view has no
     * window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Called only from ok, after selectedMode is filled. roleId is sent only when the id is
     * non-empty, so an entry without an id goes out without it.
     */
    private void submitMode() {
        beforeLoad();
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(selectedMode.id)) {
            map.put("roleId", selectedMode.id);
        }
        map.put("nname", selectedMode.name);
        map.put("roleType", selectedMode.mode);
        map.put("urlAddress", selectedMode.img);
        ApiClient.postJson(true, submitUrl, map, new ApiCallback() {
            @Override
            public void onFail(String msg) {

                // Both outcomes report the current user's id, the mode and a success flag; failure
                // also passes the message.
                ExposureReporter.trackChildUserBind(ModeEditActivity.this,
                        SleafApplication.getInstance().getUserResponse().dt.id,
                        selectedMode.mode + "",
                        false,
                        msg);
                ToastUtils2.showToast(msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {

                ExposureReporter.trackChildUserBind(ModeEditActivity.this,
                        SleafApplication.getInstance().getUserResponse().dt.id,
                        selectedMode.mode + "",
                        true,
                        "");
                // Returns the saved entry under "mo" with result code 2020.
                Intent intent = new Intent();
                intent.putExtra("mo",selectedMode);
                setResult(2020,intent);
                finish();
                dismissLoading();
            }
        });
    }

    /**
     * Created on first show; both buttons dismiss and clear it so the next call rebuilds it.
     * Dismissing by a touch outside leaves it set, so the next call shows the same dialog and view
     * again.
     */
    public AlertDialog dialog = null;
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.dialog_layout, null);
        TextView tv_title = v.findViewById(R.id.title);
        tv_title.setText("是否删除？");
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        TextView tv_ok = v.findViewById(R.id.tv_ok);
        tv_ok.setText("删除");
        // Dismisses first, then sends the delete request.
        tv_ok.setOnClickListener(v1 -> {
            dialog.dismiss();
            dialog = null;
            deleteMode();
        });

        tv_cancel.setOnClickListener(v1 -> {
            dialog.dismiss();
            dialog = null;
        });

        if (dialog == null) {
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            // A plain ColorDrawable replaces the window background so only the inflated layout is
            // drawn; requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            dialog.setView(v, 0, 0, 0, 0);
        }

        dialog.show();
    }

    /**
     * Reached only from the delete row, which shows only in edit mode, so selectedMode is set;
     * success returns result code 2021 with an empty intent.
     */
    private void deleteMode() {
        beforeLoad();
        Map<String, Object> map = new HashMap<>();
        map.put("roleId", selectedMode.id);
        ApiClient.postJson(true, "https://api.learning.example/cms/api/u/userRole/del", map, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils2.showToast(msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent();
                setResult(2021,intent);
                finish();
                dismissLoading();
            }
        });
    }

    /**
     * The filter is userMode, which editing prefills from the saved mode on selectedMode. When
     * adding with no mode chosen, roleType is left out.
     */
    private void loadHeadList() {
        // beforeLoad is paired with dismissLoading on every callback branch, the early return
        // included.
        beforeLoad();
        Map<String, Object> map = new HashMap<>();
        // Example: userMode 2 sends roleType 2; adding with no mode chosen sends an empty map.
        if (userMode != 0) {
            map.put("roleType", userMode);
        } else if (selectedMode != null) {
            map.put("roleType", selectedMode.mode);
        }
        ApiClient.postJson(true, "https://api.learning.example/cms/api/u/profilePic/list", map, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils2.showToast(msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {

                Entity entity = HeadVO.parse(result);

                // If dt is not a collection, the cast throws and is caught, and the list stays
                // empty, so the early return below applies.
                getHeadList(ModeEditActivity.this).clear();
                try{
                    getHeadList(ModeEditActivity.this).addAll((Collection<HeadVO>) entity.dt);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // With no heads, or when editing a user that already has a photo, photoUrl keeps
                // its previous value.
                if (getHeadList(ModeEditActivity.this).isEmpty()
                        || (getIntent().hasExtra("mo") && !TextUtils.isEmpty(photoUrl))) {
                    dismissLoading();
                    return;
                }

                // A uniform draw over the loaded heads, clamped to size - 1. On success this
                // replaces photoUrl.
                int random = (int) (Math.random() * getHeadList(ModeEditActivity.this).size());
                if (random > getHeadList(ModeEditActivity.this).size() - 1) {
                    random = getHeadList(ModeEditActivity.this).size() - 1;
                }
                int finalRandom = random;
                setPhotoUrl(ModeEditActivity.this,getHeadList(ModeEditActivity.this).get(finalRandom).urlAddress);
                ImageLoader.loadImageWithDefault(ModeEditActivity.this, img_photo, getPhotoUrl(ModeEditActivity.this));
                dismissLoading();
            }
        });
    }

    /**
     * Checks photo, then name, then mode, and the first failure shows a toast and stops. The name
     * is trimmed, so a name of only spaces counts as empty.
     */
    public void ok(View view) {
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(photoUrl)) {
            ToastUtils2.showShortToast("请上传你的头像");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showShortToast("请完善信息");
            return;
        }
        if (userMode == 0) {
            ToastUtils2.showShortToast("请选择模式");
            return;
        }
        // Adding creates a new object here; editing mutates the one passed in, so its fields
        // change even if the request later fails.
        if (selectedMode == null) {
            selectedMode = new UserSelectModeVO();
        }
        selectedMode.name = name;
        selectedMode.mode = userMode;
        selectedMode.img = photoUrl;
        selectedMode.isAdd = false;
        submitMode();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending focus message and any posted slide-down so neither runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
