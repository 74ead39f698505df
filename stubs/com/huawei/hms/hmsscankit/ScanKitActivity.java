/*
 * Stand-in for the scan kit's camera scanner (a device): a plain screen where the text that the
 * camera would read is typed. Its button answers RESULT_OK with an HmsScan under "SCAN_RESULT" (of
 * the first type asked for, QR_CODE when every type is); back answers a cancel.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.zxing.Result;

public class ScanKitActivity extends Activity {
    static final String EXTRA_MODE = "mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText text = new EditText(this);
        Button scan = new Button(this);
        scan.setText("扫描");
        layout.addView(text);
        layout.addView(scan);
        setContentView(layout);
        final int mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mode == 0 ? 0 : Integer.numberOfTrailingZeros(mode);
                Result result = new Result(text.getText().toString(), null, null, ScanUtil.FORMATS[index]);
                setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", ScanUtil.toHmsScan(result)));
                finish();
            }
        });
    }
}
