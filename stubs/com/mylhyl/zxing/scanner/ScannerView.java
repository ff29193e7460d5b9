// Stand-in for the mylhyl zxing scanner's ScannerView, written for this project: shows the camera
// preview under a scan frame and decodes preview frames with zxing until a code is found.
package com.mylhyl.zxing.scanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the back camera's preview in a SurfaceView child and decodes its frames with zxing on one
 * daemon worker thread, handing the first code found to the listener on the main thread. onResume
 * opens the camera (when the CAMERA permission is held), and the preview starts once both the
 * camera and the surface exist; onPause releases the camera and shuts the worker down. While a
 * frame is being decoded, later frames are dropped, and the decoded area is the drawn frame mapped
 * through the display orientation. After a code is found, no more frames are decoded until
 * restartPreviewAfterDelay runs. dispatchDraw dims the area outside the frame and draws the
 * corners, laser line and tip, redrawing every 20 ms while scanning.
 */
@SuppressWarnings("deprecation")
public class ScannerView extends FrameLayout
        implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "ScannerView";
    private static final long LASER_FRAME_MS = 20L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView preview;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    private ScannerOptions options = new ScannerOptions.Builder().build();
    private OnScannerCompletionListener listener;
    private Camera camera;
    private int displayOrientation;
    private int previewWidth;
    private int previewHeight;
    private boolean surfaceReady;
    private boolean previewing;
    private boolean resumed;
    /** False after a code was found, until restartPreviewAfterDelay. */
    private volatile boolean scanning = true;
    private volatile boolean decoding;
    private ExecutorService decoder;
    private float laserPosition;
    private float laserStep = 0.02f;

    private final Runnable restart = new Runnable() {
        @Override
        public void run() {
            scanning = true;
            startPreview();
        }
    };

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        tipPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options == null ? new ScannerOptions.Builder().build() : options;
        invalidate();
    }

    /** Opens the camera (when there is one and the CAMERA permission is held) and scans. */
    public void onResume() {
        resumed = true;
        scanning = true;
        if (decoder == null) {
            decoder = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "scanner-decode");
                thread.setDaemon(true);
                return thread;
            });
        }
        openCamera();
        invalidate();
    }

    /** Stops scanning and gives the camera back. */
    public void onPause() {
        resumed = false;
        mainHandler.removeCallbacks(restart);
        closeCamera();
        if (decoder != null) {
            decoder.shutdownNow();
            decoder = null;
        }
        decoding = false;
    }

    /** Scanning goes on after the given delay (it stops when a code has been found). */
    public void restartPreviewAfterDelay(long delayMs) {
        mainHandler.removeCallbacks(restart);
        mainHandler.postDelayed(restart, Math.max(0L, delayMs));
    }

    // Camera

    private void openCamera() {
        if (camera != null) {
            return;
        }
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "No CAMERA permission: nothing to scan");
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        Camera.getCameraInfo(id, info);
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            Log.w(TAG, "Camera cannot be opened", e);
            camera = null;
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null
                    && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            displayOrientation = orientation(info);
            camera.setDisplayOrientation(displayOrientation);
        } catch (RuntimeException e) {
            Log.w(TAG, "Camera cannot be set up", e);
        }
        camera.setPreviewCallback(this);
        startPreview();
    }

    private int orientation(Camera.CameraInfo info) {
        Display display = getDisplay();
        if (display == null) {
            WindowManager manager =
                    (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            display = manager == null ? null : manager.getDefaultDisplay();
        }
        int rotation = display == null ? Surface.ROTATION_0 : display.getRotation();
        int degrees = rotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void startPreview() {
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            Log.w(TAG, "Preview cannot start", e);
        }
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    // Decoding

    /** Each preview frame (NV21) is decoded on a worker thread, one at a time; others skipped. */
    @Override
    public void onPreviewFrame(byte[] data, Camera source) {
        if (!scanning || decoding || data == null || decoder == null || previewWidth <= 0) {
            return;
        }
        final int width = previewWidth;
        final int height = previewHeight;
        if (data.length < width * height) {
            return;
        }
        final Rect crop = cropRect(width, height);
        final Map<DecodeHintType, Object> hints = hints();
        decoding = true;
        try {
            decoder.execute(() -> {
                PlanarYUVLuminanceSource luminance = new PlanarYUVLuminanceSource(data, width,
                        height, crop.left, crop.top, crop.width(), crop.height(), false);
                Result result = null;
                MultiFormatReader reader = new MultiFormatReader();
                try {
                    result = reader.decode(new BinaryBitmap(new HybridBinarizer(luminance)), hints);
                } catch (ReaderException e) {
                    // No code in this frame.
                } finally {
                    reader.reset();
                }
                final Result found = result;
                final Bitmap barcode = found == null ? null : thumbnail(luminance);
                mainHandler.post(() -> {
                    decoding = false;
                    if (found != null && scanning && resumed) {
                        scanning = false;
                        if (listener != null) {
                            listener.onScannerCompletion(found, ResultParser.parseResult(found),
                                    barcode);
                        }
                    }
                });
            });
        } catch (RuntimeException e) {
            decoding = false;
        }
    }

    private Map<DecodeHintType, Object> hints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        String mode = options.scanMode;
        if (mode != null && !mode.trim().isEmpty()) {
            List<BarcodeFormat> formats = new ArrayList<>();
            for (String name : mode.split(",")) {
                try {
                    formats.add(BarcodeFormat.valueOf(name.trim()));
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "Unknown scan mode " + name + ": every format is looked for");
                }
            }
            if (!formats.isEmpty()) {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            }
        }
        return hints;
    }

    /** The part of a preview frame under the scan frame (all of it for a full-screen scan). */
    private Rect cropRect(int width, int height) {
        if (options.scanFullScreen || frame.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return new Rect(0, 0, width, height);
        }
        float l = frame.left / (float) getWidth();
        float t = frame.top / (float) getHeight();
        float r = frame.right / (float) getWidth();
        float b = frame.bottom / (float) getHeight();
        float[] f;
        switch (displayOrientation) {
            case 90:
                f = new float[] {t, 1 - r, b, 1 - l};
                break;
            case 180:
                f = new float[] {1 - r, 1 - b, 1 - l, 1 - t};
                break;
            case 270:
                f = new float[] {1 - b, l, 1 - t, r};
                break;
            default:
                f = new float[] {l, t, r, b};
                break;
        }
        Rect crop = new Rect(Math.round(f[0] * width), Math.round(f[1] * height),
                Math.round(f[2] * width), Math.round(f[3] * height));
        if (!crop.intersect(0, 0, width, height) || crop.width() < 2 || crop.height() < 2) {
            return new Rect(0, 0, width, height);
        }
        return crop;
    }

    private static Bitmap thumbnail(PlanarYUVLuminanceSource luminance) {
        int[] pixels = luminance.renderThumbnail();
        int width = luminance.getThumbnailWidth();
        int height = luminance.getThumbnailHeight();
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    // Drawing the frame, laser line and tip over the preview

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutFrame();
    }

    private void layoutFrame() {
        int width = Math.min(getWidth(), Math.round(dp(options.frameWidth)));
        int height = Math.min(getHeight(), Math.round(dp(options.frameHeight)));
        int left = (getWidth() - width) / 2;
        int top = options.frameTopMargin >= 0 ? Math.round(dp(options.frameTopMargin))
                : (getHeight() - height) / 2;
        frame.set(left, top, left + width, top + height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        layoutFrame();
        if (options.frameHide || frame.isEmpty()) {
            drawTip(canvas);
            return;
        }
        // Dim outside the frame.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        // Corner marks.
        float thick = dp(options.frameCornerWidth);
        float length = Math.min(dp(20), Math.min(frame.width(), frame.height()) / 3f);
        paint.setColor(options.frameCornerColor);
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);
        // Laser line, moving up and down inside the frame while scanning.
        paint.setColor(options.laserLineColor);
        float y = frame.top + thick + laserPosition * (frame.height() - 3 * thick);
        canvas.drawRect(frame.left + thick, y, frame.right - thick, y + dp(2), paint);
        drawTip(canvas);
        if (resumed && scanning) {
            laserPosition += laserStep;
            if (laserPosition >= 1f || laserPosition <= 0f) {
                laserStep = -laserStep;
                laserPosition = Math.max(0f, Math.min(1f, laserPosition));
            }
            postInvalidateDelayed(LASER_FRAME_MS);
        }
    }

    private void drawTip(Canvas canvas) {
        if (options.tipText == null || options.tipText.isEmpty()) {
            return;
        }
        tipPaint.setColor(options.tipTextColor);
        float margin = dp(options.tipTextToFrameMargin);
        Paint.FontMetrics fm = tipPaint.getFontMetrics();
        float baseline;
        if (frame.isEmpty()) {
            baseline = getHeight() / 2f;
        } else if (options.tipTextToFrameTop) {
            baseline = frame.top - margin - fm.descent;
        } else {
            baseline = frame.bottom + margin - fm.ascent;
        }
        canvas.drawText(options.tipText, getWidth() / 2f, baseline, tipPaint);
    }
}
