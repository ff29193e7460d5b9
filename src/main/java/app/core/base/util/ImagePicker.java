package app.core.base.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 网页选择图片（input type=file, accept=image/*）的帮助类。
 * <p>
 * The screen stores the web view's file callback in {@link #pendingCallback} (WebFragment) or
 * {@link #uploadCallback} (WebWActivity) and then calls {@link #openPicker} / {@link #openAlbum}.
 * The system picker is started from a small headless framework Fragment added to the activity, so
 * the result comes back to that Fragment's onActivityResult and is handed to the stored callback
 * (the picked Uri, or null when cancelled); the screens' own onActivityResult are not involved.
 */
public class ImagePicker {
    public static final int REQUEST_PICK_IMAGE = 0x1A1;

    private static final String FRAGMENT_TAG = "app.core.base.util.ImagePicker";

    private static ImagePicker instance;

    /** Callback set by WebFragment before openPicker. */
    public ValueCallback<Uri[]> pendingCallback;

    /** Callback set by WebWActivity before openAlbum. */
    public ValueCallback<Uri[]> uploadCallback;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /** 打开系统图片选择，结果交给 pendingCallback。 */
    public void openPicker(Activity activity) {
        start(activity);
    }

    /** 打开相册，结果交给 uploadCallback。 */
    public void openAlbum(Activity activity) {
        start(activity);
    }

    private void start(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            deliver(null);
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_PICK_IMAGE);
    }

    /** Hands the result to whichever callback is stored and clears both. */
    void deliver(Uri[] result) {
        ValueCallback<Uri[]> pending = pendingCallback;
        ValueCallback<Uri[]> upload = uploadCallback;
        pendingCallback = null;
        uploadCallback = null;
        if (pending != null) {
            pending.onReceiveValue(result);
        }
        if (upload != null && upload != pending) {
            upload.onReceiveValue(result);
        }
    }

    /** Headless fragment that receives the picker's result. */
    public static class ResultFragment extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK_IMAGE) {
                return;
            }
            Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
            ImagePicker.getInstance().deliver(uri == null ? null : new Uri[]{uri});
        }
    }
}
