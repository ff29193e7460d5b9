/*
 * Collects a feedback report and posts it as JSON to the feedback endpoint. The report holds one
 * category chosen from a three-column grid, a description, a contact field and any uploaded
 * screenshots. onCreate styles the page, fills the category labels and their index-aligned
 * checkedStates, then wires both RecyclerView adapters; a category tap leaves exactly one state
 * true and stores the trimmed label in feedbackType. Picking an image goes from a
 * storage-permission check to the system picker; onActivityResult turns the returned Uri into a
 * file, which is compressed and uploaded, and the returned URL is appended to imageUrls for the
 * image strip. onViewClick checks the three required inputs before submitFeedback joins the URLs
 * and sends everything.
 */
package cn.soldemex.edu.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import cn.soldemex.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.net.AesCrypto;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.DialogManager;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.PermissionDialog;
import app.util.SettingsDialog;
import app.util.ToastUtils2;
import app.util.compress.ImageCompressor;
import app.util.upload.OssUploader;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * These view fields are assigned in the FeedbackActivity_ViewBinding constructor and set back
     * to null by its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.re)
    public RecyclerView re;
    @BindView(R.id.re_image)
    public RecyclerView re_image;
    @BindView(R.id.image_add)
    public ImageView image_add;
    @BindView(R.id.text_num)
    public TextView text_num;
    @BindView(R.id.edit_problem)
    public EditText edit_problem;
    @BindView(R.id.edit_account)
    public EditText edit_account;
    @BindView(R.id.lin_bg)
    public LinearLayout lin_bg;
    @BindView(R.id.img_back)
    public ImageView img_back;
    @BindView(R.id.text_title)
    public TextView text_title;
    @BindView(R.id.text_fk_title)
    public TextView text_fk_title;
    @BindView(R.id.text_yj_title)
    public TextView text_yj_title;
    @BindView(R.id.text_fs_title)
    public TextView text_fs_title;
    @BindView(R.id.view_one)
    public View view_one;
    @BindView(R.id.view_two)
    public View view_two;
    @BindView(R.id.lin_submit)
    public LinearLayout lin_submit;
    @BindView(R.id.rl_title)
    public RelativeLayout rl_title;
    @BindView(R.id.rl_qq)
    public RelativeLayout rl_qq;
    @BindView(R.id.qq_title)
    public TextView qq_title;
    @BindView(R.id.qq_content)
    public TextView qq_content;

    /**
     * itemAdapter draws feedbackTypes in the category grid; imageAdapter is given imageUrls once
     * in setupImageList, and later changes are made on imageUrls followed by notifyDataSetChanged.
     */
    public BaseQuickAdapter itemAdapter;
    public BaseQuickAdapter imageAdapter;
    /**
     * Index-aligned with feedbackTypes: entry i tells whether category i is currently selected.
     */
    public List<Boolean> checkedStates = new ArrayList<>();
    public List<String> feedbackTypes = new ArrayList<>();
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Trimmed label of the selected category, or null until a category is tapped; onViewClick
     * treats null as not chosen.
     */
    public String feedbackType;
    public DialogManager loadingDialog;
    public final int mode = 1;
    /**
     * Requested together by pickImageWithPermission; the gallery opens only when every entry is
     * granted.
     */
    public String[] PERMISSION_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        loadingDialog = new DialogManager(this);

        // Order matters: initFeedbackTypes must fill both lists before setupTypeGrid hands the
        // labels to the adapter, because convert indexes checkedStates by adapter position.
        applyModeStyle();
        initFeedbackTypes();
        setupTypeGrid();
        setupImageList();
        // Each edit of the description refreshes the character counter through mTextWatcher.
        edit_problem.addTextChangedListener(mTextWatcher);
        image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When JumpUtils.isAllowed returns false the tap is dropped without opening
                // anything.
                if (!JumpUtils.isAllowed()) {
                    return;
                }
                try {
                    // If XXPermissions.isGranted(...) returns false for WRITE_EXTERNAL_STORAGE, the picker goes
                    // through pickImageWithPermission. Otherwise the gallery opens directly.
                    if (!XXPermissions.isGranted(FeedbackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        startPickWithPermission(FeedbackActivity.this, FeedbackActivity.this);
                    } else {
                        openGallery();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Applies one fixed light style: white backgrounds, text_font colour and bold section titles.
     * It also hides the rl_qq row, so that row gets no clicks while hidden.
     */
    private void applyModeStyle() {
        rl_title.setBackgroundResource(R.color.white);
        view_one.setBackgroundResource(R.color.white);
        view_two.setBackgroundResource(R.color.white);
        lin_bg.setBackgroundResource(R.color.white);
        lin_submit.setBackgroundResource(R.color.white);
        text_title.setTextColor(getResources().getColor(R.color.text_font));
        text_fk_title.setTextColor(getResources().getColor(R.color.text_font));
        text_yj_title.setTextColor(getResources().getColor(R.color.text_font));
        text_fs_title.setTextColor(getResources().getColor(R.color.text_font));
        text_fk_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        text_yj_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        text_fs_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rl_qq.setVisibility(View.GONE);
    }

    /**
     * Several labels end in full-width or ASCII spaces; the click handler trims them before
     * storing feedbackType, so the padding never reaches the request.
     */
    private void initFeedbackTypes() {
        String[] types = {"播放相关", "会员问题　", "界面异常", "网络问题", "黑屏/白屏  ", "产品建议", "影视内容", "闪退　　　", "投屏问题", "卡顿　　", "其他　　　"};
        for (String type : types) {
            feedbackTypes.add(type);
        }
        // One false per label keeps checkedStates the same length as feedbackTypes, with nothing
        // preselected.
        for (int i = 0; i < feedbackTypes.size(); i++) {
            checkedStates.add(false);
        }
    }

    private void setupTypeGrid() {
        re.setLayoutManager(new GridLayoutManager(this, 3));
        itemAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.feedback_item) {
            @Override
            public void convert(BaseViewHolder holder, String bean) {
                RadioButton rad_btn = holder.itemView.findViewById(R.id.rad_btn);
                LinearLayout ll_1 = holder.itemView.findViewById(R.id.ll_1);
                // Selection is read from checkedStates rather than kept in the RadioButton, so a
                // recycled holder cannot show a stale check.
                if (checkedStates.get(holder.getAdapterPosition())) {
                    rad_btn.setChecked(true);
                } else {
                    rad_btn.setChecked(false);
                }
                TextView text = holder.itemView.findViewById(R.id.text);
                // AppConfig.isTypeOne picks white label text; otherwise text_font is used.
                if (AppConfig.isTypeOne()) {
                    text.setTextColor(getResources().getColor(R.color.white));
                } else {
                    text.setTextColor(getResources().getColor(R.color.text_font));
                }
                text.setText(bean);
                // Column is adapter position mod 3, aligning cells left, centre or right; for
                // example position 4 gives 1 and its cell is centred.
                int position = holder.getAdapterPosition() % 3;
                switch (position) {
                    case 0:
                        ll_1.setGravity(Gravity.LEFT);
                        break;
                    case 1:
                        ll_1.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case 2:
                        ll_1.setGravity(Gravity.RIGHT);
                        break;
                }
            }
        };
        re.setAdapter(itemAdapter);
        itemAdapter.setList(feedbackTypes);
        // A tap sets only the tapped index true and stores its trimmed label; the full
        // notifyDataSetChanged redraws every cell so the old RadioButton clears. Tapping the
        // selected item again keeps it selected.
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < feedbackTypes.size(); i++) {
                    if (i == position) {
                        checkedStates.set(i, true);
                        feedbackType = feedbackTypes.get(i).trim();
                    } else {
                        checkedStates.set(i, false);
                    }
                }
                itemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Horizontal strip showing each uploaded image URL with a delete control.
     */
    private void setupImageList() {
        re_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.feedback_image_item) {
            @Override
            public void convert(BaseViewHolder holder, String bean) {
                ImageView image = holder.itemView.findViewById(R.id.image);
                TextView text_delete = holder.itemView.findViewById(R.id.text_delete);
                // The add button's visibility is recomputed on every bind: shown while fewer than
                // four URLs are held, hidden at four or more.
                if (imageUrls != null) {
                    if (imageUrls.size() < 4) {
                        image_add.setVisibility(View.VISIBLE);
                    } else {
                        image_add.setVisibility(View.GONE);
                    }
                } else {
                    image_add.setVisibility(View.GONE);
                }
                ImageLoader.loadChildModeImage(FeedbackActivity.this, image, bean);
                text_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at this holder's adapter position from imageUrls, then
                        // redraws the strip so later items shift left and get fresh delete
                        // handlers.
                        imageUrls.remove(holder.getAdapterPosition());
                        imageAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        re_image.setAdapter(imageAdapter);
        imageAdapter.setList(imageUrls);
    }

    /**
     * Static entry point; the Context is cast to Activity to apply the slide transition, so any
     * other Context type throws ClassCastException after the start request.
     */
    public static void launch(Context context) {
        if (!JumpUtils.isAllowed()) {
            return;
        }
        context.startActivity(new Intent(context, FeedbackActivity.class));
        Activity activity = (Activity) context;
        activity.overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * EditText的监听器
     */
    public TextWatcher mTextWatcher = new TextWatcher() {

        // Before and during changes the text is only logged; the counter is updated once the edit
        // completes.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", "" + s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            Log.i("beforeTextChanged", "" + s.toString());
        }

        // Shows the current length over a fixed 200, for example 37 characters displays "37/200";
        // this watcher only displays the cap and does not check it.
        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", "" + s.toString());
            int number = s.length();

            text_num.setText(String.valueOf(number) + "/" + "200");
        }
    };

    /**
     * Receives clicks for the three views wired in FeedbackActivity_ViewBinding, behind the same
     * JumpUtils gate as the image button.
     */
    @OnClick({R.id.img_back, R.id.rl_qq, R.id.submit})
    public void onViewClick(View view) {
        if (!JumpUtils.isAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // One of two fixed keys is chosen by AppConfig.isTypeOne and passed to openQqService.
            case R.id.rl_qq:
                String key;
                if (AppConfig.isTypeOne()) {
                    key = "UEICwXBPx-Ft-YoqM3J8Dwej3kyhth6h";
                } else {
                    key = "yLej_OB9GZwtEYx4__sw-RbN0ddijMad";
                }
                openQqService(key);
                break;
            case R.id.submit:
                // Submission needs a non-blank contact, a non-blank description and a chosen type.
                // Otherwise only the first missing item is reported, in the order type,
                // description, contact; with both text fields empty only the description prompt
                // appears.
                if (!TextUtils.isEmpty(edit_account.getText().toString().trim()) && !TextUtils.isEmpty(edit_problem.getText().toString().trim()) && !TextUtils.isEmpty(feedbackType)) {
                    submitFeedback();
                } else {
                    if (TextUtils.isEmpty(feedbackType)) {
                        ToastUtils2.showToast("请选择反馈类型");
                    } else if (TextUtils.isEmpty(edit_problem.getText().toString().trim())) {
                        ToastUtils2.showToast("请填写意见描述");
                    } else if (TextUtils.isEmpty(edit_account.getText().toString().trim())) {
                        ToastUtils2.showToast("请填写联系方式");
                    }
                }
                break;
        }
    }

    /**
     * Appends the key to a fixed URL-encoded deep-link prefix and starts it; returns false if
     * startActivity throws, such as when no app handles the scheme. onViewClick ignores the
     * result.
     */
    public boolean openQqService(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 提交
     */
    private void submitFeedback() {
        // beforeLoad is paired with dismissLoading in both request callbacks.
        beforeLoad();
        Map<String, Object> map = new HashMap<>();
        // Image URLs go out as one comma-separated string, for example URLs a and b become "a,b".
        map.put("urlAddress", TextUtils.join(",", imageUrls));//图片链接地址
        map.put("contact", edit_account.getText().toString().trim());//联系方式
        map.put("description", edit_problem.getText().toString().trim());//描述说明
        map.put("type", feedbackType.trim());//反馈类型
        map.put("systemVersion", DeviceUtils.getSDKVersionName());//系统版本号
        // Model and manufacturer are joined with "---".
        map.put("unitType", DeviceUtils.getModel() + "---" + DeviceUtils.getManufacturer());//系统机型
        // On success the feedback is reported to ExposureReporter, a toast confirms it and the
        // page closes. On failure the message is shown and the form keeps its contents for another
        // try.
        ApiClient.postJson(true, "https://api.service.example/cms/api/u/feedBack/upload", map, new ApiCallback() {
            @Override
            public void onSuccess(String string) {
                dismissLoading();
                ExposureReporter.trackFeedback(FeedbackActivity.this, feedbackType.trim(), edit_problem.getText().toString().trim());
                ToastUtils2.showToast("提交成功");
                finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils2.showToast(msg);
                dismissLoading();
            }
        });

    }

    /**
     * Only request code 222 from openGallery with resultCode -1, which is Activity.RESULT_OK, is
     * handled; a cancelled pick is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222) {
            if (resultCode == -1) {
                Uri uri = data.getData();
                uploadPickedImage(uri);
            }
        }
    }

    /**
     * Resolves the Uri to a path through the MediaStore DATA column of the first cursor row,
     * compresses that file and uploads it under a generated key. On success it appends the
     * returned URL to imageUrls.
     */
    private void uploadPickedImage(Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String picturePath = cursor.getString(columnIndex);
        cursor.close();
        List<File> files = null;
        try {
            // Content with no DATA path, as newer platforms give, is copied to the cache first.
            if (picturePath == null) {
                // Every pick overwrites the same cache file named "picked", so only one copy
                // exists at a time.
                File copy = new File(getCacheDir(), "picked");
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns a non-positive count.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                picturePath = copy.getAbsolutePath();
            }
            // Only the first compressed file is used. An IOException from copying or compressing
            // ends the method before the loading dialog is shown.
            files = ImageCompressor.with(this).load(picturePath).get();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File pictureFile = files.get(0);
        Log.e("image", pictureFile.getAbsolutePath());
        // Key is a decrypted prefix, a random UUID and the file's extension, so repeated uploads
        // of the same picture get distinct keys.
        String key = AesCrypto.decrypt("6S/1G+C3r8+LMkzuSoPoOQ==") + UUID.randomUUID().toString() + OssUploader.getExtension(pictureFile);
        beforeLoad();
        // runOnUiThread keeps dialog, adapter and toast work on the main thread whatever thread
        // the callbacks run on; onFailure only dismisses loading and shows no message.
        OssUploader.upload(this, key, pictureFile.getAbsolutePath(), new OssUploader.UploadCallback() {
            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        Log.e("imageUrl", "" + url);
                        // An empty URL counts as a failed upload even though it arrives through
                        // onSuccess.
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils2.showShortToast("图片上传失败，请重试");
                            return;
                        }
                        imageUrls.add(url);
                        imageAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Runs each time the activity becomes visible, so coming back from the gallery reports the
     * page again.
     */
    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageUrl(this, "意见反馈", "cn.soldemex.edu.ui.FeedbackActivity");
    }

    /**
     * Request code 222 must match the check in onActivityResult.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(photoPickerIntent, 222);
    }

    /**
     * context is used only for the grant checks; the request, dialogs and picker all run on this
     * activity.
     */
    private void pickImageWithPermission(Context context) {
        // If XXPermissions.isGranted(...) returns false for PERMISSION_STORAGE, an explanation dialog is shown and
        // the request is made. The gallery opens only when every permission is granted. A "never
        // ask again" denial leads to the settings prompt instead.
        if (!XXPermissions.isGranted(context, PERMISSION_STORAGE)) {
            PermissionDialog permissionDialog = PermissionDialog.newInstance();
            permissionDialog.setPermissions(PERMISSION_STORAGE).show(this);

            XXPermissions.with(this).permission(PERMISSION_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean isAllGranted) {
                    PermissionDialog.newInstance().dismiss();
                    // A partial grant does nothing, since the picker needs every permission in
                    // PERMISSION_STORAGE.
                    if (isAllGranted) {
                        openGallery();
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean isNeverAskAgain) {
                    PermissionDialog.newInstance().dismiss();
                    if (isNeverAskAgain) {
                        new SettingsDialog(FeedbackActivity.this).showDialog("请前往设置\n打开文件读写权限");
                    }
                }
            });
        } else {
            openGallery();
        }
    }

    /**
     * AndPermission path: opens the gallery once the given permission groups are granted and does
     * nothing on denial.
     */
    private void openGalleryWithPermissions(String[]... permissions) {
        AndPermission.with(this).runtime().permission(permissions).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                openGallery();
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> list) {
            }
        }).start();
    }

    /**
     * Static bridge for code holding only a FeedbackActivity reference; context is passed through
     * to the grant checks.
     */
    public static void startPickWithPermission(FeedbackActivity activity, Context context) {
        activity.pickImageWithPermission(context);
    }

}
