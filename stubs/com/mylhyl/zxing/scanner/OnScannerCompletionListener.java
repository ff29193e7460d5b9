// Stand-in for the mylhyl zxing scanner's completion listener, written for this project: told the
// code a ScannerView decoded, its parsed form and a picture of the scanned frame.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
