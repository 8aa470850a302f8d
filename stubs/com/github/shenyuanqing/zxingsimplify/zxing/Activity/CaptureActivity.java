// A small stand-in for CaptureActivity of the zxing-simplify QR scanner
// (com.github.shenyuanqing.zxingsimplify), which no registry serves. Scanning with the camera is
// a device this stand-in lacks: it finishes at once, returning RESULT_OK with the scanned text in
// the "barCode" extra when its own starting intent carries one (as a scan would give it), else
// RESULT_CANCELED (nothing scanned).
package com.github.shenyuanqing.zxingsimplify.zxing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String EXTRA_BAR_CODE = "barCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String barCode = getIntent().getStringExtra(EXTRA_BAR_CODE);
        if (barCode != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_BAR_CODE, barCode));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
