/*
 * Shows a QR-only scanner and hands the decoded text back to the calling activity as the
 * SCAN_RESULT extra with RESULT_OK, but only when the text contains "stbid". onCreate binds the
 * views, then calls initScanner, which registers this activity as the scanner's completion
 * listener and wires the close button to return RESULT_CANCELED. onPause and onResume forward to
 * the scanner view so it follows the activity lifecycle. Every outcome, whether accepted, rejected
 * or cancelled, ends the activity.
 */
package cn.soldemex.edu.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.soldemex.R;
import cn.soldemex.edu.ui.BaseActivity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerOptions;
import com.mylhyl.zxing.scanner.ScannerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanBindDeviceActivity extends BaseActivity implements OnScannerCompletionListener {



    public static final int SCAN_REQUEST_CODE= 188;
    @BindView(R.id.scanner_view)
    ScannerView scannerView;
    @BindView(R.id.iv_close)
    ImageView ivClose;



    private void initScanner() {
        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        builder.setTipText("请对准需要识别的二维码");
        builder.setTipTextToFrameTop(true);
        builder.setTipTextColor(0xffffffff);
        builder.setFrameCornerColor(0xffffffff);
        builder.setFrameCornerWidth(5);
        builder.setScanFullScreen(false);//全屏扫码

        builder.setScanMode("QR_CODE");
        builder.setLaserLineColor(Color.RED);
        builder.setFrameHide(false);
        ScannerOptions options = builder.build();

        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                builder.setTipTextToFrameMargin(50);
                builder.setFrameTopMargin(40);
                builder.setFrameSize(200, 200);

                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                builder.setTipTextToFrameMargin(50);
                break;
        }

        // Registering this activity makes onScannerCompletion the one place where scan outcomes
        // arrive.
        scannerView.setOnScannerCompletionListener(this);
        scannerView.setScannerOptions(options);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the launching intent unchanged with RESULT_CANCELED, so the caller can
                // tell a closed scanner from a completed scan.
                Intent data = getIntent();
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });
    }

    /**
     * Removes every whitespace character, e.g. " ab c\n" becomes "abc"; null yields an empty
     * string instead of throwing, so callers always get a non-null value.
     */
    public static String removeWhitespace(String stringStr) {
        if (stringStr != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(stringStr);
            stringStr = m.replaceAll("");
        } else {
            stringStr = "";
        }
        return stringStr;
    }




    private void vibrate3() {
        final Vibrator vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bind_layout);
        ButterKnife.bind(this);
        initScanner();
    }

    @Override
    public void onPause() {
        scannerView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        scannerView.onResume();
        super.onResume();
    }


    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // A null result shows a "no code found" toast and closes without calling setResult.
        if (rawResult==null){
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Non-empty text that lacks "stbid" is rejected; empty text skips this check and reaches
        // the success path below.
        if (!TextUtils.isEmpty(rawResult.getText())&&!rawResult.getText().contains("stbid")){
            Toast.makeText(this, "扫描的二维码不正确", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
         // Vibrates for 200 ms as feedback and restarts the preview, then returns the text with
         // whitespace stripped, e.g. "stbid: 12" arrives as "stbid:12".
         vibrate3();
        scannerView.restartPreviewAfterDelay(0);
        Intent intent = getIntent();
        intent.putExtra("SCAN_RESULT", removeWhitespace(rawResult.getText()));
        setResult(RESULT_OK, intent);
        finish();
    }
}
