package app.util.upload;

import android.content.Context;

import cn.soldemex.edu.model.BaseBean;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;

import app.net.ApiCallback;
import app.net.ApiClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 文件上传（意见反馈的图片）：文件内容作为请求体 POST 到服务器的 upload/&lt;key&gt;，
 * 服务器在 dt 里返回文件的访问地址。onProgress 在上传线程上报告已发送的字节数，
 * onSuccess / onFailure 在主线程回调。
 */
public class OssUploader {
    /** The server path an upload goes to; the object key follows it. */
    private static final String UPLOAD_PATH = "upload/";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public interface UploadCallback {
        void onFailure(String message);

        void onProgress(long current, long total);

        void onSuccess(String url);
    }

    /**
     * The file name's extension with its dot (".jpg"), or "" when it has none.
     */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * Uploads the file at filePath under the given key. onSuccess gets the file's URL ("" when
     * the server names none); onFailure gets the server's or the network's message.
     */
    public static void upload(Context context, String key, String filePath, UploadCallback callback) {
        File file = new File(filePath);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long current = 0;
                long read;
                try (Source source = Okio.source(file)) {
                    while ((read = source.read(sink.buffer(), 8192)) != -1) {
                        sink.flush();
                        current += read;
                        callback.onProgress(current, total);
                    }
                }
            }
        };
        Request request = new Request.Builder().url(ApiClient.resolveUrl(UPLOAD_PATH + key)).post(body).build();
        new RequestCall(request).execute(new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean entity = BaseBean.parse(response);
                callback.onSuccess(entity.dt == null ? "" : String.valueOf(entity.dt));
            }

            @Override
            public void onFail(String msg) {
                callback.onFailure(msg);
            }
        });
    }
}
