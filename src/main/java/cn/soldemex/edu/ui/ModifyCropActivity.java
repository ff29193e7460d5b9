/*
 * Shows a picked image so the user can choose a profile picture, uploads it, and saves the
 * returned URL as the user's profile picture. onCreate finds the views and reads the screen size.
 * It then calls displayBitmap, which loads the image named in the intent extras (a Uri or a file
 * path) into the shared bitmap field. Large images go to the crop view with a CropHelper, and
 * small ones go to a plain ImageView. On submit, the 320×320 crop (or the whole bitmap when no
 * CropHelper exists) becomes bytes for ImageUploader. The URL it returns is posted to the
 * user-info endpoint, and then a WebdialogBean is posted on the event bus before the screen
 * finishes.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.soldemex.R;
import cn.soldemex.edu.crop.CropImageView;
import cn.soldemex.edu.model.bean.WebdialogBean;

import frame.app.core.crop.CropHelper;
import app.net.AesCrypto;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.EventBus;
import app.util.ToastUtils2;
import frame.app.core.util.upload.ImageUploader;

import app.util.DensityUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ModifyCropActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Kept as imageName when the picked file's last path segment does not have an accepted image
	 * extension.
	 */
	public final static String DEFAULT_IMAGE_NAME = "image_name_default.jpg";
	/**
	 * Message codes for progressHandler; the handler is given to CropHelper, which can send them
	 * to show or hide the progress bar.
	 */
	public final static int MSG_SHOW_PROGRESS = 2000;
	public final static int MSG_HIDE_PROGRESS = 2001;

	public TextView submitButton;
	public TextView cancelButton;
	public ImageView resultImage;
	public CropImageView cropView;

	public int screenWidth;
	public int screenHeight;

	public String imageName = DEFAULT_IMAGE_NAME;
	public ProgressBar progressBar;

	/**
	 * Degrees passed through displayBitmap and loadHeadImage to rotateBitmap; both buttons reset
	 * it to 0.
	 */
	public int rotation = 0;
	public Bitmap bitmap;
	/**
	 * Opened only in the Uri branch of loadHeadImage and closed in its finally block.
	 */
	public InputStream inputStream = null;

	public CropHelper cropHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_headimg_cropper_activity);
		findViews();
		readScreenSize();
		displayBitmap(rotation);
		createProgressBar();
		bindClickListeners();
	}

	@SuppressLint("HandlerLeak")
	public Handler progressHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_PROGRESS:
				progressBar.setVisibility(View.VISIBLE);
				break;
			case MSG_HIDE_PROGRESS:
				progressBar.setVisibility(View.GONE);
				break;
			}
		}

	};

	/**
	 * The bar is layered over the layout with addContentView, centred in a RelativeLayout parent,
	 * and starts hidden.
	 */
	private void createProgressBar() {
		progressBar = new ProgressBar(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addContentView(progressBar, params);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * 根据Uri,获取图片物力文件路径
	 */
	private String getFilePathFromUri(Uri uri) throws Exception {
		// A Uri with an authority is resolved through the MediaStore DATA column; otherwise its
		// own path is used. An empty cursor makes getString throw, and loadHeadImage's catch turns
		// that into a null bitmap.
		if (!TextUtils.isEmpty(uri.getAuthority())) {
			Cursor cursor = managedQuery(uri, new String[]{ MediaStore.Images.Media.DATA }, null, null, null);
			cursor.moveToFirst();
			String ImagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			return ImagePath;
		}

		return uri.getPath();
	}

	/**
	 * 加载图片信息和Bitmap
	 */
	private boolean loadHeadImage(int rotation) {
		boolean isTailor = false;
		try {
			Bundle bundle = getIntent().getExtras();
			int headImgType = bundle.getInt("HeadImageTypeKey");

			BitmapFactory.Options options = new BitmapFactory.Options();
			// 如果设置为True,取得的图片仅仅会有宽和高,但是就不会真正的通过BitmapFactory生成出来,也就是说bitmap==null;取得的参数通过option.outWidth和option.outHeight去
			options.inJustDecodeBounds = true;
			// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving the memory
			// of the decoded bitmap.
			options.inPreferredConfig = Bitmap.Config.RGB_565;


			if (headImgType == 202) {
				Uri uri = bundle.getParcelable("HeadImageUriKey");
				String imagePath = getFilePathFromUri(uri);
				rememberImageName(imagePath);
				inputStream = getContentResolver().openInputStream(uri);
				BitmapFactory.decodeStream(inputStream, null, options);

				int width = options.outWidth;
				int height = options.outHeight;
				// Example: a 4000×3000 image on a 1080×1920 screen is larger in both dimensions,
				// so sx=3 and sy=1 by integer division and inSampleSize=3. A 300×800 image hits
				// the 320 limit and is shown whole, without cropping.
				if (width <= 320 || height <= 320) {
					isTailor = false;
					options.inSampleSize = 1;
				} else {
					isTailor = true;
					if (width > screenWidth && height > screenHeight) {
						int sx = width / screenWidth;
						int sy = height / screenHeight;
						options.inSampleSize = Math.max(sx, sy);
					} else {
						options.inSampleSize = 1;
					}
				}

				options.inJustDecodeBounds = false;
				// The full decode reads the resolved file path; the stream above supplied only the
				// bounds.
				bitmap = BitmapFactory.decodeFile(imagePath, options);
				bitmap = rotateBitmap(rotation, bitmap);

			} else if (headImgType == 201) {
				String imagePath = bundle.getString("HeadImagePathKey");
				rememberImageName(imagePath);

				// Bounds-only pass: with inJustDecodeBounds set, only outWidth and outHeight are
				// filled.
				BitmapFactory.decodeFile(imagePath, options);

				int width = options.outWidth;
				int height = options.outHeight;
				if (width <= 320 || height <= 320) {
					isTailor = false;
					options.inSampleSize = 1;
				} else {
					isTailor = true;
					if (width > screenWidth && height > screenHeight) {
						int sx = width / screenWidth;
						int sy = height / screenHeight;
						options.inSampleSize = Math.max(sx, sy);
					} else {
						options.inSampleSize = 1;
					}
				}

				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(imagePath, options);
				bitmap = rotateBitmap(rotation, bitmap);
			}

		} catch (Exception e) {

			e.printStackTrace();
			bitmap = null;

		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return isTailor;
	}

	/**
	 * Builds a new bitmap through a rotation Matrix; filter=true smooths pixels when the angle is
	 * not a multiple of 90. A null bitmap throws here and is caught by loadHeadImage.
	 */
	private Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	/**
	 * With a null bitmap it shows a toast and finishes. Otherwise crop mode resets the crop view
	 * and builds a new CropHelper limited to 320, while small images leave cropHelper null so
	 * submit uploads the whole bitmap.
	 */
	private void displayBitmap(int rotation) {
		boolean isTailor = loadHeadImage(rotation);

		if (bitmap != null) {
			if (isTailor) {
				resultImage.setVisibility(View.GONE);
				cropView.setVisibility(View.VISIBLE);
				cropView.clear();
				cropView.setImageBitmap(bitmap);
				cropView.setImageBitmapResetBase(bitmap, true);
				cropHelper = new CropHelper(this, cropView, progressHandler);
				cropHelper.setMaxSize(320);
				cropHelper.setBitmap(bitmap);
			} else {
				resultImage.setVisibility(View.VISIBLE);
				cropView.setVisibility(View.GONE);
				resultImage.setImageBitmap(bitmap);
			}
		} else {
			Toast.makeText(this, "没有找到图片,请稍后重试", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * Takes the text after the last "/". Example: "/sdcard/DCIM/a.JPG" gives "a.JPG", which is
	 * accepted because extensions are compared ignoring case. A null path throws, and the caller
	 * catches it.
	 */
	private void rememberImageName(String imagePath) throws Exception {
		String[] imagePathStr = imagePath.split("/");
		String imageName = imagePathStr[imagePathStr.length - 1];

		if (imageName != null && !"".equals(imageName)
				&& isImageFileName(imageName)) {
			this.imageName = imageName;
		}
	}

	/**
	 * Must run before displayBitmap, because loadHeadImage divides the image size by these values.
	 */
	private void readScreenSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	private void findViews() {
		submitButton = (TextView) findViewById(R.id.bt_headimg_submit);
		cancelButton = (TextView) findViewById(R.id.bt_headimg_cancel);
		resultImage = (ImageView) findViewById(R.id.iv_headimg_result);
		cropView = (CropImageView) findViewById(R.id.iv_headimg_crop);
	}

	/**
	 * The extension is taken from the last dot, so "photo.tar.png" yields ".png" and is accepted;
	 * a name without any dot returns false.
	 */
	private boolean isImageFileName(String imageName) {
		String acceptExtArray[] = new String[] { ".jpg", ".jpeg", ".png", ".bmp", ".gif" };
		boolean isExt = false;

		if (TextUtils.isEmpty(imageName)) {
			return isExt;
		}

		if (imageName.contains(".")) {
			String imageExt = imageName.substring(imageName.lastIndexOf("."));
			for (int i = 0; i < acceptExtArray.length; i++) {
				// 比较扩展名,忽略扩展名的大小写
				if (acceptExtArray[i].equalsIgnoreCase(imageExt)) {
					isExt = true;
					break;
				}
			}

		} else {
			return isExt;
		}

		return isExt;
	}

	/**
	 * Each name gets a random UUID, so repeated uploads never reuse a file name. The upload
	 * callbacks switch to the UI thread before touching the loading state or toasts. An empty URL
	 * shows a failure toast and skips the profile update; onFail only dismisses loading.
	 */
	private void uploadImage(byte[] bitmap) {
		String fileName = AesCrypto.decrypt("pxHmtFAKdU7sbQQA+FAt7A==") + UUID.randomUUID().toString() + ".jpg";
		beforeLoad();
		ImageUploader.upload(this, fileName, bitmap, new ImageUploader.UploadCallback() {
			@Override
			public void onProgress(long id, long currentSize) {

			}

			@Override
			public void onSuccess(String url) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissLoading();
						if (!TextUtils.isEmpty(url)) {
							updateProfilePicture(url);
						} else {
							ToastUtils2.showToast("上传失败");
						}
						Log.e("imageUrl", url + "");
					}
				});
			}

			@Override
			public void onFail(String filePath) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissLoading();
					}
				});
			}
		});
	}

	/**
	 * Maps the EXIF orientation tag to degrees (90, 180 or 270). Flipped or transposed
	 * orientations, a missing tag and an empty path all give 0; the file is not opened when the
	 * path is empty.
	 */
	private int readExifRotation(String filePath) throws Exception {
		if (TextUtils.isEmpty(filePath)) {
			return 0;
		}
		int rotation = 0;
		ExifInterface exifInterface = new ExifInterface(filePath);
		int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

		switch (ori) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotation = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotation = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotation = 270;
			break;

		default:
			rotation = 0;
			break;
		}

		return rotation;
	}

	private void bindClickListeners() {
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Both buttons reset rotation to 0 before leaving or submitting.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_headimg_cancel:
			rotation = 0;
			finish();
			break;
		case R.id.bt_headimg_submit:
			rotation = 0;
			submitCroppedImage();
			break;

		default:
			break;
		}
	}

	private void submitCroppedImage() {
		// Uses the cropped area when cropping is active, otherwise the loaded bitmap
		Bitmap head = bitmap;
		if (cropHelper != null) {
			head = cropHelper.getCroppedBitmap(320, 320);
		}

		// The crop is requested at a fixed 320×320, matching the setMaxSize limit in
		// displayBitmap.
		uploadImage(DensityUtils.bitmapToBytes(head));
	}

	/**
	 * Saves the uploaded URL. On success it posts a WebdialogBean with key "ppurl" and the URL for
	 * event-bus subscribers, then finishes. On failure it shows the returned error text and keeps
	 * the screen open.
	 */
	private void updateProfilePicture(String url) {
		beforeLoad();
		Map<String, Object> params = new HashMap<>();
		params.put("profilePictureUrl",url);
		ApiClient.postJson(true, "https://api.example/cms/api/u/updateUserInfo", params, new ApiCallback() {
			@Override
			public void onSuccess(String result) {
				dismissLoading();
				ToastUtils2.showToast("上传成功");
				WebdialogBean webdialogBean=new WebdialogBean();
				webdialogBean.setUpdateuserinfokey("ppurl");
				webdialogBean.setUpdateuserinfovalue(url);
				EventBus.getInstance().post(webdialogBean);
				finish();
			}

			@Override
			public void onFail(String errorStr) {
				dismissLoading();
				ToastUtils2.showToast(errorStr);
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen directly and consumes the event; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
