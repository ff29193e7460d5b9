/*
 * Lets the user view and edit their profile: it fetches the profile from the server, shows each
 * field with its review mark, and computes a completion percentage. Gender, birthday and area are
 * sent straight back through updateUserInfo; nickname and signature are edited in separate
 * activities. The photo goes through gallery or camera, behind a permission check, and then to
 * ModifyCropActivity. Changed nickname, photo or signature values come back through
 * onWebDialogEvent. Province, city and district lists load from an asset on a background thread
 * started by a handler message, and the area picker stays disabled until the handler gets the
 * loaded state.
 */
package cn.soldemex.edu.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.model.bean.JsonBean;
import cn.soldemex.edu.model.bean.UserInfoBean;
import cn.soldemex.edu.model.bean.WebdialogBean;

import com.blankj.utilcode.util.NetworkUtils;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CastManager;
import app.util.AssetFileReader;
import app.util.DialogManager;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.PermissionDialog;
import app.util.PlaceholderHelper;
import app.util.SettingsDialog;
import app.util.ToastUtils2;

import g.c0.a.Subscribe;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import g.x.a.j_2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 编辑个人信息页
 */
public class EditUserInfoActivity extends BaseActivity {

    /**
     * Keys of the Bundle handed to ModifyCropActivity. HEAD_IMAGE_PATH_KEY is also the key under
     * which photoFile's path survives in the saved instance state.
     */
    public static final String HEAD_IMAGE_URI_KEY = "HeadImageUriKey";
    public static final String HEAD_IMAGE_PATH_KEY = "HeadImagePathKey";
    public static final String HEAD_IMAGE_TYPE_KEY = "HeadImageTypeKey";
    /**
     * Tells the crop screen whether to read the path extra (file) or the Uri extra (gallery); the
     * two values only need to differ.
     */
    public static final int HEAD_TYPE_FILE = 0xC9;
    public static final int HEAD_TYPE_URI = 0xCA;

    /**
     * Request code for the crop screen, kept apart from codes 1 (camera) and 2 (gallery) used in
     * openCamera, openGallery and onActivityResult.
     */
    public static final int REQUEST_CROP = 0xCB;


    /**
     * Message codes for handler: IDLE starts the loader thread, LOADING marks the area lists
     * ready, and DONE, sent by parseProvinceJson on a parse error, changes nothing.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_DONE = 3;

    /**
     * First picker column, replaced as a whole by loadProvinceData with the parsed list.
     */
    public List<JsonBean> provinces = new ArrayList<>();

    /**
     * Kept index-parallel with provinces: cities.get(p) holds the city names of province p, and
     * districts.get(p).get(c) holds the district names of city c in that province. Both lists are
     * only appended to.
     */
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();


    /**
     * Stays null until the first STATE_IDLE, so each instance starts at most one loader thread.
     */
    public Thread dataThread;

    /**
     * Being static, this is shared by all instances. Each onCreate clears it until that instance's
     * lists are built.
     */
    public static boolean areaEditable;

    //性别选择状态
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * Created during construction on the main thread, so handleMessage runs there even when the
     * loader thread sends the message.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATE_IDLE:
                    // Guards against a second STATE_IDLE starting another loader that would append
                    // the same provinces to cities and districts again.
                    if (dataThread == null) {
                        dataThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadProvinceData();
                            }
                        });
                        dataThread.start();
                    }
                    break;

                case STATE_LOADING:
                    // Set only after loadProvinceData has filled all three lists; onViewClick
                    // checks it, so the area picker cannot open on lists that are still being
                    // built.
                    areaEditable = true;
                    break;

                case STATE_DONE:
                    break;
            }
        }
    };

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    public TextView tv_progress;
    @BindView(R.id.iv_photo)
    public ImageView iv_photo;
    @BindView(R.id.iv_nicknameauditspecies)
    public ImageView iv_nicknameauditspecies;
    @BindView(R.id.tv_phototop)
    public TextView tv_phototop;
    @BindView(R.id.iv_photoauditspecies)
    public ImageView iv_photoauditspecies;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.iv_male)
    public ImageView iv_male;
    @BindView(R.id.iv_female)
    public ImageView iv_female;
    @BindView(R.id.tv_male)
    public TextView tv_male;
    @BindView(R.id.tv_female)
    public TextView tv_female;
    @BindView(R.id.lin_male)
    public LinearLayout lin_male;
    @BindView(R.id.lin_female)
    public LinearLayout lin_female;
    @BindView(R.id.tv_area)
    public TextView tv_area;
    @BindView(R.id.tv_birthday)
    public TextView tv_birthday;
    @BindView(R.id.tv_signature)
    public TextView tv_signature;
    @BindView(R.id.iv_signatureauditspecies)
    public ImageView iv_signatureauditspecies;

    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;

    /**
     * Shows the photo-source choice. startCropFromFile and startCropFromUri dismiss its dialog
     * before opening the crop screen.
     */
    public DialogManager photoDialog;
    /**
     * Last parsed server response; the nickname and signature handlers read it to pass the current
     * value on.
     */
    public UserInfoBean userInfo;

    //审核状态
    public String signatureStatus = "";
    public String nicknameStatus = "";
    public String photoStatus = "";

    //展示内容
    public String area = "";
    public String birthday = "";
    // 1 男 2 女
    public String gender = "";
    public String photoUrl = "";
    public String nickname = "";
    public String signature = "";

    /**
     * Camera photos are written here under a name made from the current millisecond time.
     */
    public final String dcimDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
    /**
     * Camera output file. It is kept in onSaveInstanceState and restored in onCreate, so if the
     * activity is recreated while the camera is open, startCropFromFile still has the path.
     */
    public File photoFile;

    //待申请的权限
    public String[] permissions = new String[]{};
    //0-未选择 1-相册 2-拍照
    public int pendingAction = 0;
    /**
     * Where the camera app writes the photo; a content Uri on API 24+ and a file Uri below that.
     */
    public Uri imageUri;

    /**
     * Opens the screen only when JumpUtils.canJump() allows it; otherwise the call does nothing.
     */
    public static void launch(Context context) {
        if (!JumpUtils.canJump()) return;
        context.startActivity(new Intent(context, EditUserInfoActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ll_no.setBackgroundColor(ContextCompat.getColor(CastManager.getInstance().getContext(), R.color.white));
        // Restores the camera target path, which is saved only when a photo was started before
        // recreation.
        if (savedInstanceState != null && savedInstanceState.getString(HEAD_IMAGE_PATH_KEY) != null) {
            photoFile = new File(savedInstanceState.getString(HEAD_IMAGE_PATH_KEY));
        }
        // 开始加载省市区数据
        areaEditable = false;
        // Loading runs asynchronously: this message starts the thread, and the thread's
        // STATE_LOADING later enables area editing.
        handler.sendEmptyMessage(STATE_IDLE);

        photoDialog = new DialogManager(this);
        // 有网的情况下，获取用户信息
        if (NetworkUtils.isConnected()) {
            loadUserInfo();
        } else {
            //无网状态
            PlaceholderHelper.setNoBenefitState(iv_no, tv_no, 2);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts an empty parameter map. On success it hides the placeholder, parses the profile, fills
     * each view, sets the review marks and mirror fields, and recomputes progress. On failure it
     * shows the error and leaves the views as they were.
     */
    private void loadUserInfo() {
        beforeLoad();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        ApiClient.postJson(true, "https://api.example/cms/api/u/getUserInfo", paramsMap, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                j_2.h(result);
                if (ll_no != null) {
                    ll_no.setVisibility(View.GONE);
                }
                dismissLoading();
                userInfo = UserInfoBean.parse(result);

                // A response that parses to null or has no dt only dismisses the loading state; no
                // view or field changes.
                if (userInfo != null && userInfo.dt != null) {
                    tv_nickname.setText(!TextUtils.isEmpty(userInfo.dt.getNickName()) ? userInfo.dt.getNickName() : "");
                    // "1" selects male and "2" female. Any other value leaves the gender buttons
                    // as they are, though the gender field still copies it below.
                    if (!TextUtils.isEmpty(userInfo.dt.getGender())) {
                        if ("1".equals(userInfo.dt.getGender())) {
                            setGenderSelected(false);
                        } else if ("2".equals(userInfo.dt.getGender())) {
                            setGenderSelected(true);
                        }
                    }
                    ImageLoader.loadImageWithDefault(EditUserInfoActivity.this, iv_photo, userInfo.dt.getProfilePicture());
                    tv_birthday.setText(!TextUtils.isEmpty(userInfo.dt.getBirthday()) ? userInfo.dt.getBirthday() : "");
                    tv_area.setText(!TextUtils.isEmpty(userInfo.dt.getArea()) ? userInfo.dt.getArea() : "");
                    tv_signature.setText(!TextUtils.isEmpty(userInfo.dt.getCustSign()) ? userInfo.dt.getCustSign() : "");

                    // Only "0" counts as under review. "2", "4" and every other value reach the
                    // same result: status cleared and mark hidden.
                    if ("0".equals(userInfo.dt.getProfilePictureStatus())) {
                        photoStatus = "0";
                        showPhotoAudit(true);
                    } else if ("2".equals(userInfo.dt.getProfilePictureStatus()) || "4".equals(userInfo.dt.getProfilePictureStatus())) {
                        photoStatus = "";
                        showPhotoAudit(false);
                    } else {
                        photoStatus = "";
                        showPhotoAudit(false);
                    }
                    if ("0".equals(userInfo.dt.getNickNameStatus())) {
                        nicknameStatus = "0";
                        showNicknameAudit(true);
                    } else if ("2".equals(userInfo.dt.getNickNameStatus()) || "4".equals(userInfo.dt.getNickNameStatus())) {
                        nicknameStatus = "";
                        showNicknameAudit(false);
                    } else {
                        nicknameStatus = "";
                        showNicknameAudit(false);
                    }
                    if ("0".equals(userInfo.dt.getCustSignStatus())) {
                        signatureStatus = "0";
                        showSignatureAudit(true);
                    } else if ("2".equals(userInfo.dt.getCustSignStatus()) || "4".equals(userInfo.dt.getCustSignStatus())) {
                        signatureStatus = "";
                        showSignatureAudit(false);
                    } else {
                        signatureStatus = "";
                        showSignatureAudit(false);
                    }

                    // The mirrors are copied after the views so updateProgress, called next, sees
                    // this response's values, with "" in place of null or empty.
                    area = !TextUtils.isEmpty(userInfo.dt.getArea()) ? userInfo.dt.getArea() : "";
                    photoUrl = !TextUtils.isEmpty(userInfo.dt.getProfilePicture()) ? userInfo.dt.getProfilePicture() : "";
                    nickname = !TextUtils.isEmpty(userInfo.dt.getNickName()) ? userInfo.dt.getNickName() : "";
                    gender = !TextUtils.isEmpty(userInfo.dt.getGender()) ? userInfo.dt.getGender() : "";
                    birthday = !TextUtils.isEmpty(userInfo.dt.getBirthday()) ? userInfo.dt.getBirthday() : "";
                    signature = !TextUtils.isEmpty(userInfo.dt.getCustSign()) ? userInfo.dt.getCustSign() : "";

                    updateProgress();
                }

            }

            @Override
            public void onFail(String error) {
                ToastUtils2.showToast(error);
                dismissLoading();
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            // Saved only when a camera photo was started; a gallery pick needs no file path.
            outState.putString(HEAD_IMAGE_PATH_KEY, photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued messages, including a pending STATE_IDLE or STATE_LOADING, so none is
            // handled after the screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.rl_photo, R.id.iv_back, R.id.tv_nickname, R.id.tv_area,
            R.id.tv_birthday, R.id.tv_signature, R.id.lin_male, R.id.lin_female, R.id.ll_no})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_photo:
                // Photo, nickname and signature edits all check the network and their review
                // status first; birthday, area and gender do neither.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }

                if ("0".equals(photoStatus)) {
                    ToastUtils2.showToast("头像审核中，暂不可修改。");
                    return;
                }
                // Each choice sets pendingAction and the permission set before the check, because
                // checkPermissionAndPick and its callback read those fields rather than taking
                // arguments.
                photoDialog.showHeadSelectDialog(this, new DialogManager.HeadSelectListener() {
                    // 相册
                    @Override
                    public void onPhotoSelected() {
                        EditUserInfoActivity.this.pendingAction = 1;
                        // The gallery needs only the storage permissions; the camera also needs
                        // CAMERA.
                        EditUserInfoActivity.this.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                        checkPermissionAndPick(EditUserInfoActivity.this);

                    }

                    // 拍照
                    @Override
                    public void onCameraSelected() {
                        EditUserInfoActivity.this.pendingAction = 2;
                        EditUserInfoActivity.this.permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                        checkPermissionAndPick(EditUserInfoActivity.this);


                    }
                });
                break;
            case R.id.tv_nickname:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                if ("0".equals(nicknameStatus)) {
                    ToastUtils2.showToast("昵称审核中，暂不可修改。");
                    return;
                }
                // Passes the current nickname to the edit screen, or "" when none was loaded; the
                // new value returns through onWebDialogEvent.
                if (userInfo != null && userInfo.dt != null && !TextUtils.isEmpty(userInfo.dt.getNickName())) {
                    ModifynicknameActivity.launchActivity(this, userInfo.dt.getNickName());
                } else {
                    ModifynicknameActivity.launchActivity(this, "");
                }
                break;
            case R.id.tv_birthday:
                showBirthdayPicker();
                break;
            case R.id.tv_area:
                // A tap before the area lists are ready is ignored without a message.
                if (areaEditable) {
                    showAreaPicker();
                }
                break;
            case R.id.lin_male:
                // The buttons change before the request, and updateUserInfo's onFail restores them
                // from the gender field. For example, if gender is "2" and male is tapped but the
                // request fails, gender is still "2", so female is shown again.
                setGenderSelected(false);
                updateUserInfo("gender", "1");
                break;
            case R.id.lin_female:
                setGenderSelected(true);
                updateUserInfo("gender", "2");
                break;

            case R.id.tv_signature:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }

                if ("0".equals(signatureStatus)) {
                    ToastUtils2.showToast("签名审核中，暂不可修改。");
                    return;
                }
                // Same pattern as the nickname: the current signature or "" is handed on, and the
                // edited value comes back through onWebDialogEvent.
                if (userInfo != null && userInfo.dt != null && !TextUtils.isEmpty(userInfo.dt.getCustSign())) {
                    ModifysignatureActivity.launchActivity(this, userInfo.dt.getCustSign());
                } else {
                    ModifysignatureActivity.launchActivity(this, "");
                }
                break;

            case R.id.ll_no:
                // Retry path for the no-network placeholder shown in onCreate.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                loadUserInfo();
                break;
            default:
                break;
        }
    }


    // 头像审核标志
    private void showPhotoAudit(boolean show) {
        // Both branches set the same icon; only the visibility of tv_phototop differs.
        if (show) {
            iv_photoauditspecies.setImageResource(R.mipmap.icon_photo_white);
            tv_phototop.setVisibility(View.VISIBLE);
        } else {
            iv_photoauditspecies.setImageResource(R.mipmap.icon_photo_white);
            tv_phototop.setVisibility(View.GONE);
        }
    }

    // 昵称审核标志
    private void showNicknameAudit(boolean show) {
        if (show) {
            iv_nicknameauditspecies.setVisibility(View.VISIBLE);
        } else {
            iv_nicknameauditspecies.setVisibility(View.GONE);
        }
    }

    // 签名审核标志
    private void showSignatureAudit(boolean show) {
        if (show) {
            iv_signatureauditspecies.setVisibility(View.VISIBLE);
        } else {
            iv_signatureauditspecies.setVisibility(View.GONE);
        }
    }

    // 性别选择状态更新
    private void setGenderSelected(boolean isFemale) {
        // false selects male and true selects female, matching gender values "1" and "2".
        if (isFemale) {
            // 选中女
            lin_female.setBackgroundResource(R.drawable.edit_data_sex_selected);
            lin_male.setBackgroundResource(R.drawable.edit_data_sex_no_selected);
            iv_female.setImageResource(R.mipmap.femaleselect);
            iv_male.setImageResource(R.mipmap.maleunselect);
            tv_female.setTextColor(Color.parseColor("#FFFFFF"));
            tv_male.setTextColor(Color.parseColor("#666666"));
        } else {
            // 选中男
            lin_female.setBackgroundResource(R.drawable.edit_data_sex_no_selected);
            lin_male.setBackgroundResource(R.drawable.edit_data_sex_selected);
            iv_female.setImageResource(R.mipmap.femaleunselect);
            iv_male.setImageResource(R.mipmap.maleselect);
            tv_female.setTextColor(Color.parseColor("#666666"));
            tv_male.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    // 计算完善进度
    private void updateProgress() {
        // Weights: photo, nickname, gender and birthday add 20 each; area and signature add 10
        // each, for at most 100. For example, a photo, a nickname and an area give 20+20+10 = 50,
        // shown as "50%".
        int progress = 0;
        if (!TextUtils.isEmpty(photoUrl)) {
            progress += 20;
        }
        if (!TextUtils.isEmpty(nickname)) {
            progress += 20;
        }
        if (!TextUtils.isEmpty(gender)) {
            progress += 20;
        }
        if (!TextUtils.isEmpty(birthday)) {
            progress += 20;
        }
        if (!TextUtils.isEmpty(area)) {
            progress += 10;
        }
        if (!TextUtils.isEmpty(signature)) {
            progress += 10;
        }

        progressBar.setProgress(progress);
        tv_progress.setText(progress + "%");
    }

    //获取省份
    private void loadProvinceData() {

        // Runs on dataThread. It reads province.json from the assets, parses it, and appends one
        // city list and one district list per province so the three lists stay index-aligned.
        ArrayList<JsonBean> provinceBeans = parseProvinceJson(new AssetFileReader().readText(this, "province.json"));

        provinces = provinceBeans;

        for (int i = 0; i < provinceBeans.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // For each city, its name goes into cityList and its districts into a new list at the
            // same index in areaList.
            for (int c = 0; c < provinceBeans.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = provinceBeans.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                city_AreaList.addAll(provinceBeans.get(i).getCityList().get(c).getArea());


                areaList.add(city_AreaList);//添加该省所有地区数据
            }

            cities.add(cityList);//添加城市数据

            this.districts.add(areaList);//添加地区数据
        }

        // Sent even when parsing failed: parseProvinceJson then returns an empty or partial list,
        // sends STATE_DONE, and this still enables the picker over whatever was parsed.
        handler.sendEmptyMessage(STATE_LOADING);
    }

    // 权限检查
    private void checkPermissionAndPick(Context context) {
        // When XXPermissions.isGranted returns false for the current permissions, an explanation dialog is shown and
        // a request is made. The pending action then runs from the result callback. Otherwise it
        // runs at once.
        if (!XXPermissions.isGranted(context, EditUserInfoActivity.this.permissions)) {
            // PermissionDialog shows its explanation while the system request is pending. Both
            // callbacks dismiss it, and a partial grant starts neither gallery nor camera.
            PermissionDialog.newInstance().setPermissions(EditUserInfoActivity.this.permissions).show(this);
            XXPermissions.with(this).permission(permissions).request(new OnPermissionCallback() {
                @Override
                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                    PermissionDialog.newInstance().dismiss();
                    if (doNotAskAgain) {
                        // Shown only when the denial is permanent, since the system dialog will
                        // not be shown again and the user must grant the permissions in settings.
                        new SettingsDialog(EditUserInfoActivity.this).showDialog("请前往设置\n打开相机和文件读写权限");
                    }
                }

                @Override
                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                    PermissionDialog.newInstance().dismiss();
                    if (allGranted) {
                        if (pendingAction == 1) {
                            openGallery();
                        } else if (pendingAction == 2) {
                            openCamera();
                        }
                    }
                }
            });

        } else {
            // Already granted: the chosen source opens at once without the explanation dialog.
            if (pendingAction == 1) {
                openGallery();
            } else if (pendingAction == 2) {
                openCamera();
            }
        }
    }

    /**
     * 拍照获取
     */
    private void openCamera() {

        // A new timestamped file is created empty before launching the camera, so the camera app
        // writes into an existing target.
        String imgpath = dcimDir + System.currentTimeMillis() + ".jpg";

        photoFile = new File(imgpath);
        try {
            if (!photoFile.getParentFile().exists()) {
                photoFile.getParentFile().mkdirs();
            }
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(EditUserInfoActivity.this,
                        "cn.soldemex.edu.fileprovider", photoFile);
            } else {
                imageUri = Uri.fromFile(photoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 1 tells onActivityResult to crop from photoFile.
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils2.showToast("无法打开相机");
        }
    }

    private void openGallery() {
        // Request code 2; the picked image comes back as data.getData() in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * Passes the camera file by absolute path, tagged HEAD_TYPE_FILE. A missing photoFile or any
     * other exception is printed and no crop screen opens.
     */
    private void startCropFromFile() {
        try {
            if (photoDialog.dialog != null) {
                photoDialog.dialog.dismiss();
            }
            Intent intent = new Intent(this, ModifyCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(HEAD_IMAGE_TYPE_KEY, HEAD_TYPE_FILE);
            bundle.putString(HEAD_IMAGE_PATH_KEY, photoFile.getAbsolutePath());
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CROP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the gallery Uri as a Parcelable tagged HEAD_TYPE_URI. Any exception, including one
     * from the dialog dismissal, is caught and printed and no crop screen opens.
     */
    private void startCropFromUri(Uri uri) {
        try {
            photoDialog.dialog.dismiss();
            Intent intent = new Intent(this, ModifyCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(HEAD_IMAGE_TYPE_KEY, HEAD_TYPE_URI);
            bundle.putParcelable(HEAD_IMAGE_URI_KEY, uri);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CROP);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 更新单项用户信息
    private void updateUserInfo(String type, String value) {
        beforeLoad();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put(type, value);
        ApiClient.postJson(true, "https://api.example/cms/api/u/updateUserInfo", paramsMap, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                ToastUtils2.showToast("修改成功");
                if ("area".equals(type)) {
                    tv_area.setText(value);
                    area = value;
                    updateProgress();
                } else if ("birthday".equals(type)) {
                    tv_birthday.setText(value);
                    birthday = value;
                    updateProgress();
                } else if ("gender".equals(type)) {
                    gender = value;
                    updateProgress();
                }
            }

            @Override
            public void onFail(String error) {
                // Only gender needs a rollback, since it is the only field whose view changes
                // before the server answers; the mirror still holds the last confirmed value.
                dismissLoading();
                ToastUtils2.showToast(error);
                if ("gender".equals(type)) {
                    if ("1".equals(gender)) {
                        setGenderSelected(false);
                    } else if ("2".equals(gender)) {
                        setGenderSelected(true);
                    }
                }
            }
        });
    }

    // 地区选择
    private void showAreaPicker() {
        //条件选择器初始化
        com.bigkoo.pickerview.view.OptionsPickerView picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The three indices address the parallel lists. For example, (2, 0, 1) gives
            // provinces[2], cities[2][0] and districts[2][0][1], joined as
            // "province-city-district". Empty lists yield "" for that part.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String m = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";
                String n = cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(options2) : "";
                String s = cities.size() > 0 && districts.get(options1).size() > 0 &&
                        districts.get(options1).get(options2).size() > 0 ? districts.get(options1).get(options2).get(options3) : "";

                String area_ = m + "-" + n + "-" + s;
                if (!TextUtils.isEmpty(area_)) {
                    updateUserInfo("area", area_);
                } else {
                    ToastUtils2.showToast("更新失败");
                }
            }
        }).setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .build();

        // The picker takes the three lists together, so their index alignment from
        // loadProvinceData is what links each column to the one before it.
        picker.setPicker(provinces, cities, districts);
        picker.show();
    }

    // 生日选择
    private void showBirthdayPicker() {
        // 获取当前时间
        Calendar nowDay = Calendar.getInstance();
        // The range runs from January 1 (month 0 in Calendar) of the year 100 years before now up
        // to today, with today preselected.
        Calendar firstDay = Calendar.getInstance();
        Calendar endDay = Calendar.getInstance();
        firstDay.set(nowDay.get(Calendar.YEAR) - 100, 0, 1);
        endDay.set(nowDay.get(Calendar.YEAR), nowDay.get(Calendar.MONTH), nowDay.get(Calendar.DAY_OF_MONTH));

        com.bigkoo.pickerview.view.TimePickerView picker = null;
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats as four-digit year, month, day, such as "1990-05-07"; this string is
                // both sent and shown.
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (!TextUtils.isEmpty(time)) {
                    updateUserInfo("birthday", time);
                } else {
                    ToastUtils2.showToast("更新失败");
                }
            }
        }).setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setRangDate(firstDay, endDay)
                .setDate(endDay)
                .build()
                .show();
    }

    /**
     * For the keys "ppurl", "nickname" and "custSign", it marks the photo, nickname or signature
     * as under review ("0"), mirrors the new value, recomputes progress, shows the review mark and
     * updates the view. A null bean, an empty key or value, or any other key is ignored.
     */
    @Subscribe
    public void onWebDialogEvent(WebdialogBean webdialogBean) {
        if (webdialogBean != null && !TextUtils.isEmpty(webdialogBean.getUpdateuserinfokey()) && !TextUtils.isEmpty(webdialogBean.getUpdateuserinfovalue()) && "ppurl".equals(webdialogBean.getUpdateuserinfokey())) {
            photoStatus = "0";
            photoUrl = webdialogBean.getUpdateuserinfovalue();
            updateProgress();
            showPhotoAudit(true);
            ImageLoader.loadImageWithDefault(EditUserInfoActivity.this, iv_photo, webdialogBean.getUpdateuserinfovalue());
        } else if (webdialogBean != null && !TextUtils.isEmpty(webdialogBean.getUpdateuserinfokey()) && !TextUtils.isEmpty(webdialogBean.getUpdateuserinfovalue()) && "nickname".equals(webdialogBean.getUpdateuserinfokey())) {
            nicknameStatus = "0";
            nickname = webdialogBean.getUpdateuserinfovalue();
            updateProgress();
            showNicknameAudit(true);
            tv_nickname.setText(webdialogBean.getUpdateuserinfovalue());
        } else if (webdialogBean != null && !TextUtils.isEmpty(webdialogBean.getUpdateuserinfokey()) && !TextUtils.isEmpty(webdialogBean.getUpdateuserinfovalue()) && "custSign".equals(webdialogBean.getUpdateuserinfokey())) {
            signatureStatus = "0";
            signature = webdialogBean.getUpdateuserinfovalue();
            updateProgress();
            showSignatureAudit(true);
            tv_signature.setText(webdialogBean.getUpdateuserinfovalue());
        }
    }

    /**
     * Converts each element of the JSON array into a JsonBean with Gson. On any exception, such as
     * a non-object element or bad text, it returns the beans parsed so far and sends STATE_DONE.
     */
    public ArrayList<JsonBean> parseProvinceJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.sendEmptyMessage(STATE_DONE);
        }
        return detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the camera and code 2 the gallery; any result other than RESULT_OK is ignored.
        // Other request codes, including REQUEST_CROP, only reach the superclass.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                startCropFromFile();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                startCropFromUri(data.getData());
            }
        }
    }
}
