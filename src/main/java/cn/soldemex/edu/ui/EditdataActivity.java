/*
 * Shows the user's profile and lets them edit avatar, nickname, gender, birthday, area and
 * signature. onCreate starts a background thread that builds a three-level province, city and area
 * list from a bundled asset. When the device is online, onCreate also fetches the profile, fills
 * the views, and records each field's review state and current value. Gender, birthday and area
 * are saved directly through updateUserInfo, while nickname and signature open separate edit
 * screens. The avatar goes through a permission check, then the camera or gallery, then a crop
 * screen. Any field whose review state is "0" refuses further edits, and updateProgress turns the
 * filled fields into a completion percentage.
 */
package cn.soldemex.edu.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import app.util.DialogManager;
import app.util.ImageLoader;
import app.util.AssetFileReader;
import app.util.PlaceholderHelper;
import app.util.SettingsDialog;
import app.util.ToastUtils2;

import g.c0.a.Subscribe;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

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
 * 修改资料页面
 */
public class EditdataActivity extends BaseActivity {
    //按钮
    @BindView(R.id.iv_photo)
    public ImageView iv_photo;//头像
    /**
     * Switched by showPhotoAudit between a pending-review image and a normal image.
     */
    @BindView(R.id.iv_photoauditspecies)
    public ImageView iv_photoauditspecies;//头像审核类型
    /**
     * Visible only while the avatar is under review.
     */
    @BindView(R.id.tv_phototop)
    public TextView tv_phototop;//头像审核顶部提示
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;//昵称
    /**
     * Visible only while the nickname is under review; showNicknameAudit toggles it.
     */
    @BindView(R.id.iv_nicknameauditspecies)
    public ImageView iv_nicknameauditspecies;//昵称审核类型
    @BindView(R.id.lin_male)
    public LinearLayout lin_male;//男
    @BindView(R.id.lin_female)
    public LinearLayout lin_female;//女
    @BindView(R.id.iv_male)
    public ImageView iv_male;//男图标
    @BindView(R.id.iv_female)
    public ImageView iv_female;//女图标
    @BindView(R.id.tv_male)
    public TextView tv_male;//男文字
    @BindView(R.id.tv_female)
    public TextView tv_female;//女文字
    @BindView(R.id.tv_birthday)
    public TextView tv_birthday;//生日
    @BindView(R.id.tv_area)
    public TextView tv_area;//地区
    @BindView(R.id.tv_signature)
    public TextView tv_signature;//签名
    @BindView(R.id.iv_signatureauditspecies)
    public ImageView iv_signatureauditspecies;//签名审核类型
    /**
     * updateProgress sets this to a completion score from 0 to 100, and tv_progress shows the same
     * number followed by a percent sign.
     */
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;//进度条
    @BindView(R.id.tv_progress)
    public TextView tv_progress;//进度文字
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    /**
     * Placeholder shown when the profile was not requested for lack of network; tapping it retries
     * loadUserInfo if a connection is now available.
     */
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    //变量
    //请求码
    public static final int REQUEST_CAMERA = 1; // 相机
    public static final int REQUEST_GALLERY = 2; // 相册
    public static final int REQUEST_CROP = 3; // 裁剪
    /**
     * loadCityData replaces this list on the background thread; index i here matches index i of
     * cityNames and areaNames.
     */
    public List<JsonBean> provinces = new ArrayList<>();//省级别
    /**
     * cityNames.get(i) holds the city names of province i, in the order they appear in the asset
     * file.
     */
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();//地级别
    /**
     * areaNames.get(i).get(c) holds the area names of city c in province i, so all three lists are
     * indexed in parallel for the picker.
     */
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();//县级别
    /**
     * Last profile parsed by loadUserInfo; it is null until the first successful response, which
     * is why the nickname and signature clicks check it before reading it.
     */
    public UserInfoBean userInfo;//用户信息
    /**
     * Set true only when message 2 arrives after the city data is built; because it is static,
     * every instance of this page shares the value.
     */
    public static boolean areaPickerEnabled;//地区选择是否可用

    /**
     * The handler is created during construction with the no-argument constructor, so it uses the
     * looper of the constructing thread and handles its messages on that thread. Message 1 starts
     * the city-data load and message 2 marks that load finished.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {//开启线程加载地区数据
                    // loadThread stays set after its first start, so a repeated message 1 on the
                    // same page never starts a second load.
                    if (loadThread == null) {//只启动一个线程
                        //开启子线程读取数据
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadCityData();
                            }
                        });
                        //启动线程
                        loadThread.start();
                    }
                }
                break;
                // loadCityData sends this message from the worker thread once all three lists are
                // filled; handling it here moves the flag update onto the handler's thread.
                case 2: {
                    areaPickerEnabled = true;
                }
                break;
            }
        }
    };
    /**
     * Kept so the area click can also check isAlive before opening the picker.
     */
    public Thread loadThread;
    /**
     * Each of these three fields holds "0" while the server reports that field under review, and
     * "" otherwise. The click handlers refuse to open an editor while a field is "0".
     */
    public String signatureStatus = "";//签名审核状态
    public String nicknameStatus = "";//昵称审核状态
    public String photoStatus = "";//头像审核状态

    /**
     * These six snapshot fields hold the current profile values, with "" for missing ones, and
     * they are the only inputs to updateProgress. loadUserInfo, updateUserInfo and
     * onWebDialogUpdate keep them current.
     */
    public String areaValue = "";
    public String birthdayValue = "";
    public String genderValue = "";
    public String photoUrl = "";
    public String nicknameValue = "";
    public String signatureValue = "";

    /**
     * 拍照及头像更换弹窗管理类
     */
    public DialogManager photoDialog;

    /*下面的参数用于修改头像*/
    /**
     * 获取头像,相册获取
     */
    public static final int PICK_TYPE_NONE = 1;

    /**
     * 获取头像,拍照获取
     */
    public static final int PICK_TYPE_CAMERA = 2;

    /**
     * 头像bundle URI主键
     */
    public static final String HEAD_IMAGE_URI_KEY = "HeadImageUriKey";

    /**
     * 头像bundle path（文件路径）主键
     */
    public static final String HEAD_IMAGE_PATH_KEY = "HeadImagePathKey";

    /**
     * 头像bundle 获取类型主键
     */
    public static final String HEAD_IMAGE_TYPE_KEY = "HeadImageTypeKey";

    /**
     * 头像bundle 获取类型：相机
     */
    public static final int HEAD_IMAGE_TYPE_CAMERA = 201;

    /**
     * 头像bundle 获取类型：相册
     */
    public static final int HEAD_IMAGE_TYPE_GALLERY = 202;

    /**
     * 启动页面建议请求码：裁剪
     */
    public static final int REQUEST_MODIFY_CROP = 203;
    /*上面的参数用于修改头像*/

    /**
     * 取图模式
     */
    public final int pickMode = PICK_TYPE_NONE;

    //当前拍照类型，默认none
    public int pickType = 0;
    /**
     * openCamera sets photoFile and photoUri just before starting the camera. The camera writes
     * the picture through photoUri, and the crop step later reads it back by photoFile's path.
     */
    public Uri photoUri;
    /**
     * Every capture reuses the one fixed file at outputImagePath on external storage, so a new
     * photo replaces the previous one.
     */
    public File photoFile;
    // 输出的文件
    public final String outputImagePath = Environment.getExternalStorageDirectory() + File.separator + "output_image.jpg";

    /**
     * 裁剪图片
     */
    private void cropHeadImageFromUri(Uri uri) {
        // Starts the crop screen for a picture picked from the gallery, passing its content URI
        // tagged with the gallery type. The crop screen is started for a result under
        // REQUEST_MODIFY_CROP.
        try {
            photoDialog.dialog.dismiss();//关闭弹框
            //应用内裁剪图片
            Intent intent = new Intent(EditdataActivity.this, ModifyCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(HEAD_IMAGE_TYPE_KEY, HEAD_IMAGE_TYPE_GALLERY);//写入获取类型
            bundle.putParcelable(HEAD_IMAGE_URI_KEY, uri);//写入资源
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_MODIFY_CROP);//跳转到裁剪页
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪图片
     */
    private void cropHeadImageFromFile() {
        // Starts the crop screen for a picture taken with the camera, passing a file path instead
        // of a URI and tagging it with the camera type.
        try {
            if (photoDialog.dialog != null) {
                photoDialog.dialog.dismiss();//关闭弹框
            }
            // pickMode is final and equal to PICK_TYPE_NONE, so this branch is always taken.
            if (pickMode == PICK_TYPE_NONE) {//none时进行跳转
                //应用内裁剪图片
                Intent intent = new Intent(EditdataActivity.this, ModifyCropActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(HEAD_IMAGE_TYPE_KEY, HEAD_IMAGE_TYPE_CAMERA);//写入获取类型
                // photoFile is set by openCamera; if the page was recreated meanwhile, the same
                // fixed output path is used instead.
                bundle.putString(HEAD_IMAGE_PATH_KEY, (photoFile != null ? photoFile : new File(outputImagePath)).getAbsolutePath());//写入路径
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_MODIFY_CROP);//跳转到裁剪页
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //权限
    public String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    //生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定layout
        setContentView(R.layout.activity_editdata);
        // Tints the no-network placeholder before it may be shown; the next step posts message 1
        // so the city data starts loading at once.
        ll_no.setBackgroundColor(this.getResources().getColor(R.color.black18));
        //加载城市数据
        handler.sendEmptyMessage(1);
        // Created here so it exists before any click reaches the avatar case, which shows its
        // dialogs.
        photoDialog = new DialogManager(this);//拍照及头像更换弹窗管理实例
        //判断网络
        if (NetworkUtils.isConnected()) {
            //加载用户信息
            loadUserInfo();
        } else {
            // With no connection the profile is not requested; the placeholder is shown instead,
            // and tapping it retries through the ll_no click case.
            PlaceholderHelper.setNoBenefitState(iv_no, tv_no, 2);
            ll_no.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Clears pending handler messages so a late message 1 or 2 is not handled after the page is
     * destroyed; the loading thread itself keeps running until it finishes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {//后关闭
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Posts an empty parameter map to fetch the profile. On success it fills every field view,
     * sets the three review states and the six snapshot values, then recomputes progress. On
     * failure it only shows the server message and leaves earlier values in place.
     */
    private void loadUserInfo() {
        beforeLoad();
        Map<String, Object> textParams = new HashMap<>();
        ApiClient.postJson(true, "https://edu-api.example/cms/api/u/getUserInfo", textParams, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils2.showToast(msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(String res) {
                // A successful response hides the no-network placeholder, which also covers the
                // retry path started from ll_no.
                if (ll_no != null) {
                    ll_no.setVisibility(View.GONE);
                }
                dismissLoading();
                // If parsing yields null or no dt payload, neither the screen nor the snapshot
                // fields change.
                userInfo = UserInfoBean.parse(res);
                if (userInfo != null && userInfo.dt != null) {
                    tv_nickname.setText(TextUtils.isEmpty(userInfo.dt.getNickName()) ? "" : userInfo.dt.getNickName());
                    //性别
                    if (!TextUtils.isEmpty(userInfo.dt.getGender())) {
                        // Gender codes are "1" for male and "2" for female; any other value leaves
                        // both options in their layout default look.
                        if ("1".equals(userInfo.dt.getGender())) {//男
                            setGenderSelected(false);
                        } else if ("2".equals(userInfo.dt.getGender())) {//女
                            setGenderSelected(true);
                        }
                    }
                    //头像
                    ImageLoader.loadImageWithDefault(EditdataActivity.this, iv_photo, userInfo.dt.getProfilePicture());
                    //生日
                    tv_birthday.setText(TextUtils.isEmpty(userInfo.dt.getBirthday()) ? "" : userInfo.dt.getBirthday());
                    //地区
                    tv_area.setText(TextUtils.isEmpty(userInfo.dt.getArea()) ? "" : userInfo.dt.getArea());
                    //签名
                    tv_signature.setText(TextUtils.isEmpty(userInfo.dt.getCustSign()) ? "" : userInfo.dt.getCustSign());
                    //审核状态：0 审核中
                    //头像
                    if ("0".equals(userInfo.dt.getProfilePictureStatus())) {
                        // Only "0" counts as under review. "2", "4" and any other value all clear
                        // the state and hide the marker, and the same pattern repeats below for
                        // nickname and signature.
                        photoStatus = "0";
                        showPhotoAudit(true);
                    } else if ("2".equals(userInfo.dt.getProfilePictureStatus())) {
                        photoStatus = "";
                        showPhotoAudit(false);
                    } else if ("4".equals(userInfo.dt.getProfilePictureStatus())) {
                        photoStatus = "";
                        showPhotoAudit(false);
                    } else {
                        photoStatus = "";
                        showPhotoAudit(false);
                    }
                    //昵称
                    if ("0".equals(userInfo.dt.getNickNameStatus())) {
                        nicknameStatus = "0";
                        showNicknameAudit(true);
                    } else if ("2".equals(userInfo.dt.getNickNameStatus())) {
                        nicknameStatus = "";
                        showNicknameAudit(false);
                    } else if ("4".equals(userInfo.dt.getNickNameStatus())) {
                        nicknameStatus = "";
                        showNicknameAudit(false);
                    } else {
                        nicknameStatus = "";
                        showNicknameAudit(false);
                    }
                    //签名
                    if ("0".equals(userInfo.dt.getCustSignStatus())) {
                        signatureStatus = "0";
                        showSignatureAudit(true);
                    } else if ("2".equals(userInfo.dt.getCustSignStatus())) {
                        signatureStatus = "";
                        showSignatureAudit(false);
                    } else if ("4".equals(userInfo.dt.getCustSignStatus())) {
                        signatureStatus = "";
                        showSignatureAudit(false);
                    } else {
                        signatureStatus = "";
                        showSignatureAudit(false);
                    }
                    areaValue = TextUtils.isEmpty(userInfo.dt.getArea()) ? "" : userInfo.dt.getArea();
                    photoUrl = TextUtils.isEmpty(userInfo.dt.getProfilePicture()) ? "" : userInfo.dt.getProfilePicture();
                    nicknameValue = TextUtils.isEmpty(userInfo.dt.getNickName()) ? "" : userInfo.dt.getNickName();
                    genderValue = TextUtils.isEmpty(userInfo.dt.getGender()) ? "" : userInfo.dt.getGender();
                    birthdayValue = TextUtils.isEmpty(userInfo.dt.getBirthday()) ? "" : userInfo.dt.getBirthday();
                    signatureValue = TextUtils.isEmpty(userInfo.dt.getCustSign()) ? "" : userInfo.dt.getCustSign();
                    updateProgress();
                }
            }
        });
    }

    /**
     * The avatar review state swaps the frame image and shows or hides the top hint, whereas
     * nickname and signature only toggle an icon.
     */
    private void showPhotoAudit(boolean isAudit) {
        if (isAudit) {
            iv_photoauditspecies.setImageResource(R.mipmap.editdataunphotobg);
            tv_phototop.setVisibility(View.VISIBLE);
        } else {
            iv_photoauditspecies.setImageResource(R.mipmap.editdataphotobg);
            tv_phototop.setVisibility(View.GONE);

        }
    }

    /**
     * Single click entry for every listed view. The nickname, signature and avatar cases first
     * check the network and their review state, while gender, birthday and area go straight to
     * updateUserInfo.
     */
    @OnClick({R.id.iv_back,//返回
            R.id.tv_nickname,//昵称
            R.id.lin_male,//男
            R.id.lin_female,//女
            R.id.tv_birthday,//生日
            R.id.tv_area,//地区
            R.id.tv_signature,//签名
            R.id.rl_photo,//头像
            R.id.ll_no,//无网操作
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_nickname://点击昵称跳转到昵称修改
                if (!NetworkUtils.isConnected()) {//判断网络
                    ToastUtils2.showToast("无法连接到网络");
                    return;
                }
                if ("0".equals(nicknameStatus)) {
                    ToastUtils2.showToast("昵称审核中，暂不可修改。");
                    return;
                }
                // Passes the current nickname so the edit screen can start from it, or an empty
                // string when none is known or the profile has not loaded yet.
                if (userInfo != null && userInfo.dt != null && !TextUtils.isEmpty(userInfo.dt.getNickName())) {
                    ModifynicknameActivity.launchActivity(EditdataActivity.this, userInfo.dt.getNickName());
                } else {
                    ModifynicknameActivity.launchActivity(EditdataActivity.this, "");
                }
                break;
            case R.id.lin_female://女
                // The highlight switches before the request is sent; if the request fails,
                // updateUserInfo switches it back to match genderValue.
                setGenderSelected(true);
                //修改用户
                updateUserInfo("gender", "2");
                break;
            case R.id.lin_male://男
                setGenderSelected(false);
                //修改用户
                updateUserInfo("gender", "1");
                break;
            case R.id.tv_birthday://点击生日
                showBirthdayPicker();
                break;
            case R.id.tv_area://点击地区
                //地区数据加载完成后才可选择
                if (areaPickerEnabled && loadThread != null && !loadThread.isAlive()) {
                    showAreaPicker();
                }
                break;
            case R.id.tv_signature://签名跳转到签名修改
                if (!NetworkUtils.isConnected()) {//判断网络
                    ToastUtils2.showToast("无法连接到网络");
                    return;
                }
                if ("0".equals(signatureStatus)) {
                    ToastUtils2.showToast("签名审核中，暂不可修改。");
                    return;
                }
                if (userInfo != null && userInfo.dt != null && !TextUtils.isEmpty(userInfo.dt.getCustSign())) {
                    ModifysignatureActivity.launchActivity(EditdataActivity.this, userInfo.dt.getCustSign());
                } else {
                    ModifysignatureActivity.launchActivity(EditdataActivity.this, "");
                }
                break;
            case R.id.rl_photo://头像
                if (!NetworkUtils.isConnected()) {//判断网络
                    ToastUtils2.showToast("无法连接到网络");
                    return;
                }
                if ("0".equals(photoStatus)) {
                    ToastUtils2.showToast("头像审核中，暂不可修改。");
                    return;
                }
                // pickType is recorded before requestHeadImage, so the same choice applies whether
                // the source opens at once or only after the permission request completes.
                photoDialog.showHeadSelectDialog(this, new DialogManager.HeadSelectListener() {
                    @Override
                    public void onPhotoSelected() {
                        pickType = PICK_TYPE_NONE;
                        requestHeadImage(EditdataActivity.this);
                    }

                    @Override
                    public void onCameraSelected() {
                        pickType = PICK_TYPE_CAMERA;
                        requestHeadImage(EditdataActivity.this);
                    }
                });
                break;
            case R.id.ll_no:
                if (NetworkUtils.isConnected()) {
                    loadUserInfo();
                } else {
                    ToastUtils2.showToast("无法连接到网络");
                }
                break;
        }
    }

    /**
     * Only camera and gallery results are handled here, and any result other than RESULT_OK skips
     * cropping.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA: {//相机
                if (resultCode == Activity.RESULT_OK) {
                    //进行图片裁剪
                    cropHeadImageFromFile();
                }
            }
            break;
            case REQUEST_GALLERY: {//相册
                // data.getData() is the content URI of the image picked through the ACTION_PICK
                // intent started in openGallery.
                if (resultCode == Activity.RESULT_OK) {
                    //进行图片裁剪
                    cropHeadImageFromUri(data.getData());
                }
            }
            break;
        }
    }

    /**
     * 头像请求入口
     */
    private void requestHeadImage(Context context) {
        // Checks storage and camera permissions together, even for the gallery. If any is missing,
        // an explanation dialog comes first, and the system request runs only after the user
        // confirms. The picture source opens only when every permission is granted; a permanent
        // denial shows a dialog pointing to settings, and other denials do nothing.
        if (!XXPermissions.isGranted(context, permissions)) {
            photoDialog.showPermissionDialog(context, permissions, new DialogManager.PermissionListener() {
                @Override
                public void onConfirm() {
                    XXPermissions.with(EditdataActivity.this)
                            .permission(permissions)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> grantedPermissions, boolean allGranted) {
                                    if (!allGranted) {
                                        return;
                                    }
                                    if (pickType == PICK_TYPE_NONE) {//打开相册
                                        openGallery();
                                    } else if (pickType == PICK_TYPE_CAMERA) {//打开拍照
                                        openCamera();
                                    }
                                }

                                @Override
                                public void onDenied(@NonNull List<String> deniedPermissions, boolean neverAskAgain) {
                                    if (neverAskAgain) {//永久拒绝
                                        new SettingsDialog(EditdataActivity.this).showDialog("请前往设置\n打开相机和文件读写权限");
                                    }
                                }
                            });
                }
            });
        } else {
            // Everything is already granted, so the chosen source opens directly.
            if (pickType == PICK_TYPE_NONE) {//打开相册
                openGallery();
            } else if (pickType == PICK_TYPE_CAMERA) {//打开拍照
                openCamera();
            }
        }
    }

    private void showNicknameAudit(boolean isAudit) {
        if (isAudit) {
            iv_nicknameauditspecies.setVisibility(View.VISIBLE);
        } else {
            iv_nicknameauditspecies.setVisibility(View.GONE);
        }
    }

    /**
     * 设置性别选中
     */
    private void setGenderSelected(boolean isSelect) {
        // true selects female and false selects male, matching gender codes "2" and "1". Each call
        // restyles both options so exactly one looks selected.
        if (isSelect) {//选中女
            lin_female.setBackgroundResource(R.drawable.editdataselectshapbg);
            lin_male.setBackgroundResource(R.drawable.editdataunselectshapbg);
            iv_female.setImageResource(R.mipmap.femaleselect);
            iv_male.setImageResource(R.mipmap.maleunselect);
            tv_female.setTextColor(Color.parseColor("#FFFFFF"));
            tv_male.setTextColor(Color.parseColor("#666666"));
        } else {
            lin_female.setBackgroundResource(R.drawable.editdataunselectshapbg);
            lin_male.setBackgroundResource(R.drawable.editdataselectshapbg);
            iv_female.setImageResource(R.mipmap.femaleunselect);
            iv_male.setImageResource(R.mipmap.maleselect);
            tv_female.setTextColor(Color.parseColor("#666666"));
            tv_male.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Avatar, nickname, gender and birthday count 20 each, and area and signature 10 each, for a
     * total of 100. For example, with nickname, gender and area filled the score is 20+20+10 = 50,
     * shown as "50%".
     */
    private void updateProgress() {
        int progress = 0;
        if (!TextUtils.isEmpty(photoUrl)) {
            progress += 20;
        }
        if (!TextUtils.isEmpty(nicknameValue)) {
            progress += 20;
        }
        if (!TextUtils.isEmpty(genderValue)) {
            progress += 20;
        }
        if (!TextUtils.isEmpty(birthdayValue)) {
            progress += 20;
        }
        if (!TextUtils.isEmpty(areaValue)) {
            progress += 10;
        }
        if (!TextUtils.isEmpty(signatureValue)) {
            progress += 10;
        }
        progressBar.setProgress(progress);
        tv_progress.setText(progress + "%");
    }

    /**
     * Three-level picker over provinces, cityNames and areaNames; the selected names are joined
     * with hyphens and saved as the area value.
     */
    private void showAreaPicker() {
        //条件选择器
        com.bigkoo.pickerview.view.OptionsPickerView areaPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(EditdataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (provinces.size() > 0 ?
                        provinces.get(options1).getPickerViewText() : "")
                        + "-" + (cityNames.size() > 0
                        && cityNames.get(options1).size() > 0 ?
                        cityNames.get(options1).get(options2) : "")
                        + "-" + (cityNames.size() > 0
                        && areaNames.get(options1).size() > 0
                        && areaNames.get(options1).get(options2).size() > 0 ?
                        areaNames.get(options1).get(options2).get(options3) : "");
                // Each level falls back to "" when its list is empty, so a city with no areas
                // yields text of the form "Province-City-".
                if (!TextUtils.isEmpty(tx)) {
                    //修改用户
                    updateUserInfo("area", tx);
                } else {
                    ToastUtils2.showToast("更新失败");
                }
            }
        }).setTitleBgColor(Color.parseColor("#181818")).setSubmitColor(Color.parseColor("#ED0022")).setCancelColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#181818")).setTextColorCenter(Color.parseColor("#FFFFFF")).build();
        // The lists are passed in the same parallel order that loadCityData built them.
        areaPicker.setPicker(provinces, cityNames, areaNames);//三级选择器
        areaPicker.show();
    }

    /**
     * 生日选择器
     */
    private void showBirthdayPicker() {
        //时间选择器
        Calendar nowship = Calendar.getInstance();
        // The range runs from January 1 of the year 100 years before the current one up to today,
        // and the wheel opens on today. Calendar months count from 0, so month 0 is January.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //可选范围：一百年前的1月1日至今天
        startDate.set(nowship.get(Calendar.YEAR) - 100, 0, 1);
        endDate.set(nowship.get(Calendar.YEAR), nowship.get(Calendar.MONTH), nowship.get(Calendar.DAY_OF_MONTH));
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the pick with zero padding, so the fifth of March in year Y becomes
                // "Y-03-05".
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (!TextUtils.isEmpty(time)) {
                    //修改用户
                    updateUserInfo("birthday", time);
                } else {
                    ToastUtils2.showToast("更新失败");
                }
            }
        }).setTitleBgColor(Color.parseColor("#181818"))
                .setSubmitColor(Color.parseColor("#ED0022")).setCancelColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#181818"))
                .setTextColorCenter(Color.parseColor("#FFFFFF"))
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build()
                .show();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Uses one fixed file: any previous capture is deleted and a new empty file is created,
        // along with its parent folders if they are missing.
        photoFile = new File(outputImagePath);
        if (!photoFile.getParentFile().exists())
            photoFile.getParentFile().mkdirs();
        try {
            if (photoFile.exists())
                photoFile.delete();
            photoFile.createNewFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                photoUri = FileProvider.getUriForFile(this,
                        "cn.soldemex.edu.fileprovider", photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // EXTRA_OUTPUT makes the camera write the full image to photoUri, and the result
            // arrives in onActivityResult under REQUEST_CAMERA.
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (IOException e) {
            // If the file cannot be created, the camera is never started.
            e.printStackTrace();
            ToastUtils2.showToast("无法打开相机");
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // The picked image comes back as a content URI under REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Runs on loadThread: reads province.json from assets, parses it, then builds each province's
     * list of city names and, for each city, its list of area names. For example, a province with
     * two cities adds one two-name list to cityNames and one list holding two area lists to
     * areaNames.
     */
    private void loadCityData() {
        //解析数据
        String json = new AssetFileReader().readText(this, "province.json");// 获取json文件数据
        ArrayList<JsonBean> jsonBean = parseJsonBeans(json);//转成实体
        // provinces is replaced while cityNames and areaNames are appended to, so a single load
        // per page keeps all three lists aligned.
        provinces = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> city = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> area = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                city.add(cityName);//添加城市
                ArrayList<String> cityList = new ArrayList<>();//该城市的所有地区列表

                cityList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                area.add(cityList);//添加该省所有地区数据
            }
            // Adding both per-province lists in the same iteration keeps index i matched across
            // all three lists.
            cityNames.add(city);
            //添加城市数据
            areaNames.add(area);
            //添加地区数据
        }
        //加载完成之后，地区选择发送消息
        handler.sendEmptyMessage(2);

    }

    /**
     * 将json字符串解析为JsonBean列表
     */
    public ArrayList<JsonBean> parseJsonBeans(String result) {
        // Each array element is turned back into text and mapped by Gson into a JsonBean. If any
        // step throws, message 3 is sent to the handler and the entries parsed so far are
        // returned.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return detail;
    }

    //更新用户
    private void updateUserInfo(String key, String value) {
        // Sends one field per call as a single key-value pair and shows the loading state until
        // either callback runs.
        beforeLoad();
        Map<String, Object> textParams = new HashMap<>();
        textParams.put(key, value);
        ApiClient.postJson(true, "https://edu-api.example/cms/api/u/updateUserInfo", textParams, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
                ToastUtils2.showToast(msg);
                // Restores the gender highlight to the last confirmed genderValue; if that value
                // is empty, the highlight stays as the user set it.
                if ("gender".equals(key)) {
                    if ("2".equals(genderValue)) {
                        setGenderSelected(true);
                    } else if ("1".equals(genderValue)) {
                        setGenderSelected(false);
                    }
                }
            }

            @Override
            public void onSuccess(String res) {
                dismissLoading();
                ToastUtils2.showToast("修改成功");
                // Only area, birthday and gender update local state here. For gender, the
                // highlight was already switched by the caller before the request, and onFail
                // switches it back to match genderValue.
                if ("area".equals(key)) {
                    tv_area.setText(value);
                    areaValue = value;
                    updateProgress();
                } else if ("birthday".equals(key)) {
                    tv_birthday.setText(value);
                    birthdayValue = value;
                    updateProgress();
                } else if ("gender".equals(key)) {
                    genderValue = value;
                    updateProgress();
                }
            }
        });
    }

    /**
     * Receives profile changes as an event matched by key, and both key and value must be
     * non-empty. Each recognized key marks its field as under review, stores the new value,
     * refreshes progress and shows the value. Editing that field is then refused until a later
     * load reports a different status.
     */
    @Subscribe
    public void onWebDialogUpdate(WebdialogBean webdialogBean) {
        if (webdialogBean != null && !TextUtils.isEmpty(webdialogBean.getUpdateuserinfokey())
                && !TextUtils.isEmpty(webdialogBean.getUpdateuserinfovalue())
        ) {
            if ("ppurl".equals(webdialogBean.getUpdateuserinfokey())) {//头像
                photoStatus = "0";
                photoUrl = webdialogBean.getUpdateuserinfovalue();
                updateProgress();
                showPhotoAudit(true);
                ImageLoader.loadImageWithDefault(this, iv_photo, webdialogBean.getUpdateuserinfovalue());
            } else if ("nickname".equals(webdialogBean.getUpdateuserinfokey())) {//昵称
                nicknameStatus = "0";
                nicknameValue = webdialogBean.getUpdateuserinfovalue();
                updateProgress();
                showNicknameAudit(true);
                tv_nickname.setText(webdialogBean.getUpdateuserinfovalue());
            } else if ("custSign".equals(webdialogBean.getUpdateuserinfokey())) {//签名
                signatureStatus = "0";
                signatureValue = webdialogBean.getUpdateuserinfovalue();
                updateProgress();
                showSignatureAudit(true);
                tv_signature.setText(webdialogBean.getUpdateuserinfovalue());
            }
        }
    }

    /**
     * Shows the signature review icon only while the signature is under review.
     */
    private void showSignatureAudit(boolean isAudit) {
        if (isAudit) {
            iv_signatureauditspecies.setVisibility(View.VISIBLE);
        } else {
            iv_signatureauditspecies.setVisibility(View.GONE);
        }
    }
}
