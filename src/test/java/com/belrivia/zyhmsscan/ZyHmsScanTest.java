/*
 * Calls zyHmsScan's jsmethods directly and compares the JSON each call answers, read back through
 * the script host. Pictures make a round trip: encodeImg writes a file that decodeImg reads back.
 * The system scanner and the gallery are stood in for by answering the intents the module starts.
 * The embedded preview is fed synthetic NV21 frames through Robolectric's shadow camera, and the
 * main looper is advanced to let scan intervals run out. setUp builds a fresh host, delegate and
 * module before every test.
 */
package com.belrivia.zyhmsscan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.uzmap.pkg.ScriptHost;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ZyHmsScanTest {
    private ScriptHost host;
    private zyHmsScan module;

    @Before
    public void setUp() {
        host = new ScriptHost();
        // The activity is passed in, and onApplicationCreate takes its application context, so the
        // stored application is the activity's own.
        new ScanAppDelegate().onApplicationCreate(host.activity, new AppInfo());
        module = new zyHmsScan(host.webView);
    }

    @Test
    public void onApplicationCreateKeepsTheApplication() {
        assertSame(host.activity.getApplication(), ScanAppDelegate.getApplication());
    }

    /**
     * Gives the "result" field of the latest answer: a file path on success, the error text
     * otherwise.
     */
    private String encode(String json) throws Exception {
        module.jsmethod_encodeImg(host.call(json));
        return host.last().getString("result");
    }

    /**
     * The path is placed with JSONObject, so quotes and backslashes in it are escaped.
     */
    private JSONObject decode(String path) throws Exception {
        module.jsmethod_decodeImg(host.call(new JSONObject().put("path", path).toString()));
        return host.last();
    }

    @Test
    public void encodeImgWritesAPictureThatDecodeImgReads() throws Exception {
        // With no savePath the picture is written as a .jpg file.
        String jpeg = encode("{\"type\":1,\"content\":\"hello\",\"width\":300,\"height\":300}");
        assertTrue(jpeg.endsWith(".jpg"));
        // Android's org.json keeps insertion order, so status and result come first and the extra
        // keys merged by combineJson follow.
        assertEquals("{\"status\":true,\"result\":\"hello\",\"formatValue\":\"QR_CODE\",\"sceneType\":\"Text\"}", decode(jpeg).toString());

        String png = encode("{\"type\":1,\"content\":\"https://example.com\",\"width\":300,\"height\":300,\"savePath\":\"fs://code.png\"}");
        byte[] head = Arrays.copyOf(Files.readAllBytes(new File(png).toPath()), 4);
        // Every PNG file starts with the bytes 0x89 'P' 'N' 'G'.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        assertEquals("WebSite", decode("fs://code.png").getString("sceneType"));
    }

    @Test
    public void encodeImgRefusesBadParameters() throws Exception {
        // A missing type, type 128 (EAN_13 in getScanType) with non-digit content, and a too-short
        // colour each give the same error text instead of a throw.
        assertEquals("异常参数", encode("{\"content\":\"hello\"}"));
        assertEquals("异常参数", encode("{\"type\":128,\"content\":\"not digits\"}"));
        assertEquals("异常参数", encode("{\"type\":1,\"content\":\"hello\",\"color\":\"#12\"}"));
    }

    @Test
    public void decodeImgAnswersNoCodeOrBadPath() throws Exception {
        // A plain white picture contains no code, so the answer has status false.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        File file = new File(host.activity.getFilesDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("{\"status\":false,\"result\":\"图中未发现码\"}", decode(file.getPath()).toString());
        assertEquals("{\"status\":false,\"result\":\"异常参数\"}", decode("fs://missing.png").toString());
    }

    /** The gallery's picture as the device decodes it (Robolectric's own shadow answers a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryShadow {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            return BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    @Test
    @Config(shadows = GalleryShadow.class)
    public void decodeImgWithoutPathDecodesTheGalleryPick() throws Exception {
        // Type 64 is CODE_128 in getScanType; the wide, short size with a margin suits a
        // one-dimensional barcode.
        String picture = encode("{\"type\":64,\"content\":\"ABC-123\",\"width\":400,\"height\":120,\"margin\":20,\"savePath\":\"fs://bar.png\"}");
        // With no path the module answers nothing yet and starts an ACTION_PICK intent instead.
        module.jsmethod_decodeImg(host.call("{}"));
        Intent pick = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The media id in the URI is arbitrary; all that matters is that opening it yields the
        // saved barcode file.
        shadowOf(host.activity.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        // The pick result is delivered to the host activity, which passes the data URI back to the
        // module for decoding.
        shadowOf(host.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("ABC-123", host.last().getString("result"));
        assertEquals("CODE_128", host.last().getString("formatValue"));
    }

    /**
     * Starts the default view, builds the HmsScanActivity the module asked for, and answers any
     * scanner that activity starts with the given result. It then checks that the activity is
     * finishing and that, after it is destroyed, isScan is false again.
     */
    private ActivityController<HmsScanActivity> openDefaultView(String json, int resultCode, Intent result) throws Exception {
        module.jsmethod_openDefaultView(host.call(json));
        Intent started = shadowOf(host.activity).getNextStartedActivity();
        ActivityController<HmsScanActivity> controller = Robolectric.buildActivity(HmsScanActivity.class, started).setup();
        Intent scanner = shadowOf(controller.get()).getNextStartedActivity();
        // When nothing was started, no result is delivered and the activity must finish by itself.
        if (scanner != null) {
            shadowOf(controller.get()).receiveResult(scanner, resultCode, result);
        }
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertFalse(ScanAppDelegate.isScan);
        return controller;
    }

    @Test
    public void openDefaultViewAnswersScanCancelOrBadTypes() throws Exception {
        // Carries a QR code (type 1) holding a URL (URL_FORM) as the scanner's SCAN_RESULT extra.
        Intent scan = new Intent().putExtra("SCAN_RESULT", new HmsScan("https://example.com", 1, HmsScan.URL_FORM));
        openDefaultView("{\"scanTypes\":\"1\"}", Activity.RESULT_OK, scan);
        // org.json's toString escapes "/" as "\/", so the URL appears escaped in the expected
        // text.
        assertEquals("{\"status\":true,\"result\":\"https:\\/\\/example.com\",\"formatValue\":\"QR_CODE\",\"sceneType\":\"WebSite\"}", host.last().toString());
        openDefaultView("{\"scanTypes\":\"1\",\"returnAll\":true}", Activity.RESULT_OK, scan);
        // With returnAll the answer also has "original", the scans serialized by Gson into one
        // string.
        assertTrue(host.last().getString("original").contains("\"originalValue\":\"https://example.com\""));
        openDefaultView("{}", Activity.RESULT_CANCELED, null);
        assertEquals("{\"status\":false,\"result\":\"取消\"}", host.last().toString());
        // A scanTypes of just "," gives the parameter error rather than the cancel text, whatever
        // result code is passed.
        openDefaultView("{\"scanTypes\":\",\"}", 0, null);
        assertEquals("{\"status\":false,\"result\":\"异常参数\"}", host.last().toString());
    }

    /** An NV21 preview frame of the given size showing a QR code of text. */
    private static byte[] frame(String text, int width, int height) {
        Bitmap code = ScanUtil.buildBitmap(text, 1, width, height, new HmsBuildBitmapOption.Creator().create());
        // NV21 stores width*height grey bytes followed by half as many colour bytes; 128 makes the
        // colour neutral.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < width * height; i++) {
            // The code is black and white, so its red channel equals its grey level;
            // CommonHandler.decode reads only these first width*height bytes.
            nv21[i] = (byte) Color.red(code.getPixel(i % width, i / width));
        }
        return nv21;
    }

    private Camera openPreview(String json) throws Exception {
        module.jsmethod_openBitmapScan(host.call(json));
        View container = host.webView.getWindowLayout().getChildAt(1);
        SurfaceView surface = container.findViewById(R.id.mo_zyhmsscan_surfaceView);
        // Each registered surface callback is called by hand so the module's surfaceCreated work
        // runs and opens the camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        return camera();
    }

    private Camera camera() {
        // Reaches the private camera inside the module's CameraOperation; it is null while the
        // preview is closed.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(module, "cameraOperation"), "camera");
    }

    private void show(Camera camera, String text) {
        // The frame is built at the current preview size so the buffer length matches the width
        // and height CommonHandler reads from the camera.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The one-shot callback reaches CommonHandler, which posts a decode message; idling runs
        // the decode and requests the next frame.
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        ScriptHost.idle();
    }

    @Test
    public void openBitmapScanAnswersCodesOncePerInterval() throws Exception {
        // interval 2 means that after an answer no further code is answered for 2 seconds.
        Camera camera = openPreview("{\"rect\":{\"x\":0,\"y\":100,\"w\":600,\"h\":800},\"scanTypes\":\"1\",\"interval\":2}");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) host.webView.getWindowLayout().getChildAt(1).getLayoutParams();
        // The rect's x, y, w and h become the view's left margin, top margin, width and height.
        assertEquals("0 100 600 800", params.leftMargin + " " + params.topMargin + " " + params.width + " " + params.height);
        assertTrue(shadowOf(camera).isPreviewing());

        show(camera, "first");
        assertEquals("{\"status\":true,\"result\":\"first\",\"formatValue\":\"QR_CODE\",\"sceneType\":\"Text\"}", host.last().toString());
        // Still inside the interval, so isInterval skips the decode and the answer count stays at
        // 1.
        show(camera, "second");
        assertEquals(1, host.answers.size());
        // Advancing 2 seconds runs the delayed task that clears isInterval.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        show(camera, "third");
        assertEquals("third", host.last().getString("result"));
    }

    @Test
    public void closeBitmapScanRemovesViewAndReleasesCamera() throws Exception {
        Camera camera = openPreview("{}");
        module.jsmethod_closeBitmapScan(host.call("{}"));
        assertEquals(1, host.webView.getWindowLayout().getChildCount());
        assertTrue(shadowOf(camera).isReleased());
        assertEquals("{\"status\":true,\"result\":\"已关闭\"}", host.last().toString());
    }

    @Test
    public void pauseReleasesAndResumeReopensTheNamedCamera() throws Exception {
        // These calls come before any preview exists, and the test goes on only if they do not
        // throw.
        module.jsmethod_openDefaultView(host.call("{}"));
        module.jsmethod_resume(host.call("{}"));
        Camera.CameraInfo back = new Camera.CameraInfo();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 faces back and camera 1 faces front, so "front" must make open pick id 1.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        Camera camera = openPreview("{\"cameraDirection\":\"front\",\"interval\":1}");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        show(camera, "before");
        Object handler = ReflectionHelpers.getField(module, "handler");
        module.jsmethod_pause(host.call("{}"));
        assertTrue(shadowOf(camera).isReleased());
        // Advancing 1 second ends the interval started by "before"; the quit handler's delayed
        // reset still runs.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        module.jsmethod_resume(host.call("{}"));
        assertFalse(shadowOf(camera()).isReleased());
        assertNotSame(handler, ReflectionHelpers.getField(module, "handler"));
        // The camera closed at pause and reopened at resume added no answers of its own.
        assertEquals(1, host.answers.size());
        show(camera(), "after");
        assertEquals("after", host.last().getString("result"));
    }

    @Test
    public void switchLightTurnsTheTorchOnAndOff() throws Exception {
        // With no camera open the torch call returns quietly; the later calls show it works once
        // the preview is running.
        module.jsmethod_switchLight(host.call("{\"status\":\"on\"}"));
        Camera camera = openPreview("{}");
        module.jsmethod_switchLight(host.call("{\"status\":\"on\"}"));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        module.jsmethod_switchLight(host.call("{\"status\":\"off\"}"));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }
}
