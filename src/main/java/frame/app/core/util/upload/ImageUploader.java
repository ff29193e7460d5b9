package frame.app.core.util.upload;

import android.content.Context;

import cn.soldemex.edu.model.BaseBean;

import com.zhy.http.okhttp.request.RequestCall;

import app.net.ApiCallback;
import app.net.ApiClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 头像上传：裁剪后的 JPEG 字节作为请求体 POST 到服务器的 upload/&lt;fileName&gt;，服务器在 dt 里
 * 返回图片地址。回调在主线程。字节在一个请求里一次发出，没有分段进度，onProgress 不会被调用。
 */
public class ImageUploader {
    /** The server path an upload goes to; the file name follows it. */
    private static final String UPLOAD_PATH = "upload/";
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    public interface UploadCallback {
        void onProgress(long id, long currentSize);

        void onSuccess(String url);

        /**
         * @param filePath the name the upload was sent under
         */
        void onFail(String filePath);
    }

    /**
     * Uploads the bytes under fileName. onSuccess gets the image's URL ("" when the server names
     * none); onFail gets fileName.
     */
    public static void upload(Context context, String fileName, byte[] data, UploadCallback callback) {
        Request request = new Request.Builder()
                .url(ApiClient.resolveUrl(UPLOAD_PATH + fileName))
                .post(RequestBody.create(JPEG, data))
                .build();
        new RequestCall(request).execute(new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean entity = BaseBean.parse(response);
                callback.onSuccess(entity.dt == null ? "" : String.valueOf(entity.dt));
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(fileName);
            }
        });
    }
}
