package com.belrivia.zyhmsscan;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes the embedded preview. From its creation until quit() it takes the camera's preview
 * frames one at a time and answers each code found on ScanAppDelegate.defaultContext's callback,
 * which stays open. After an answer it answers nothing more for ScanAppDelegate.interval seconds.
 */
public class CommonHandler extends Handler implements Camera.PreviewCallback {
    private final CameraOperation cameraOperation;
    /** The code of the messages that carry a frame to decode. */
    private final int decodeWhat;
    private boolean running = true;

    public CommonHandler(CameraOperation cameraOperation, int decodeWhat) {
        super(Looper.getMainLooper());
        this.cameraOperation = cameraOperation;
        this.decodeWhat = decodeWhat;
        cameraOperation.requestFrame(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (running) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            obtainMessage(decodeWhat, size.width, size.height, data).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == decodeWhat) {
            if (!ScanAppDelegate.isInterval) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
            cameraOperation.requestFrame(this);
        }
    }

    private void decode(byte[] nv21, int width, int height) {
        // The first width * height bytes of an NV21 frame are its grey levels.
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | (nv21[i] & 0xff) * 0x010101;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(ScanAppDelegate.scanTypesInts[0], ScanAppDelegate.scanTypesInts)
                .setPhotoMode(ScanAppDelegate.photoMode)
                .create();
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(ScanAppDelegate.defaultContext.getContext(), bitmap, options);
        if (hmsScans.length == 0) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("formatValue", ScanAppDelegate.getScanType(hmsScans[0].getScanType()));
            extra.put("sceneType", ScanAppDelegate.getScanTypeForm(hmsScans[0].getScanTypeForm()));
            if (ScanAppDelegate.defaultContext.optBoolean("returnAll", false)) {
                extra.put("original", new Gson().toJson(hmsScans));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ScanAppDelegate.moduleCallBack(ScanAppDelegate.defaultContext, true, hmsScans[0].getOriginalValue(), extra, false);
        ScanAppDelegate.isInterval = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ScanAppDelegate.isInterval = false;
            }
        }, ScanAppDelegate.interval * 1000L);
    }

    /**
     * Stops taking frames and drops the pending frame messages; a started interval still ends on time.
     */
    public void quit() {
        running = false;
        removeMessages(decodeWhat);
    }
}
