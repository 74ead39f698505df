/*
 * Starts the HMS scanner as soon as the activity is created, using scan types and photo mode from
 * static fields of ScanAppDelegate, and reports the outcome through ScanAppDelegate.moduleCallBack
 * with the shared defaultContext. A successful scan sends the raw decoded text plus a JSON object
 * with format and scene type. A failed start or a cancelled scan sends a false callback.
 */
package com.belrivia.zyhmsscan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class HmsScanActivity extends Activity {
    /**
     * Matched in onActivityResult so only this scan's result is handled.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    /**
     * 用户扫描码识别
     *
     * @param savedInstanceState savedInstanceState a Bundle object containing the activity's previous state. Null if the
     *                           activity is started for the first time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The first scan type is passed on its own and the whole array again, so scanTypesInts
            // needs at least one element or the index throws into the catch.
            ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(ScanAppDelegate.scanTypesInts[0], ScanAppDelegate.scanTypesInts)
                    //设置从图片中识别扫码
                    .setPhotoMode(ScanAppDelegate.photoMode).create());
        } catch (Exception ex) {
            // Reports failure and closes the activity rather than leaving an empty screen.
            ScanAppDelegate.moduleCallBack(ScanAppDelegate.defaultContext,false,"异常参数");
            finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            if (resultCode == RESULT_OK && data != null) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                JSONObject result = new JSONObject();
                try {
                    //格式
                    result.put("formatValue", ScanAppDelegate.getScanType(obj.getScanType()));
                    // 码的场景类型
                    result.put("sceneType",ScanAppDelegate.getScanTypeForm(obj.getScanTypeForm()));
                    // The whole scan object is serialized with Gson only when the caller set
                    // returnAll, which defaults to false.
                    if(ScanAppDelegate.defaultContext.optBoolean("returnAll",false)){
                        result.put("original",new Gson().toJson(obj));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent even if a put failed, carrying whatever fields were already added.
                ScanAppDelegate.moduleCallBack(ScanAppDelegate.defaultContext,true, obj.getOriginalValue(),result,true);
            } else {
                ScanAppDelegate.moduleCallBack(ScanAppDelegate.defaultContext,false,"取消");
            }
        }
        // Runs for any request code, so the activity lives for one scan only.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flag on every teardown, including after a failed start.
        ScanAppDelegate.isScan = false;
    }
}
