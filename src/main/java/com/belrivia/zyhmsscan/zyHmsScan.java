/*
 * Exposes barcode scanning and code generation to page JavaScript: each jsmethod_ method reads its
 * arguments from a UZModuleContext and answers through ScanAppDelegate.moduleCallBack. Scan
 * settings are written into static ScanAppDelegate fields by setScanParam, and both the
 * full-screen HmsScanActivity and the embedded preview read them from there. The embedded preview
 * is inflated into the page window; its camera opens only once SurfaceCallBack sees the surface
 * created, and pause, resume and closeBitmapScan then stop, restart or tear down that camera and
 * its CommonHandler. Image decoding reads a file or a gallery pick into a Bitmap for decodeBitmap,
 * while encodeImg renders a code Bitmap and writes it to disk.
 */
package com.belrivia.zyhmsscan;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds at most one embedded preview at a time; its container, holder, callback, camera and
 * handler are replaced by jsmethod_openBitmapScan and cleared by closeBitmapScan.
 */
public class zyHmsScan extends UZModule {
    private View bitmapContainer;
    private SurfaceHolder surfaceHolder;
    private SurfaceCallBack surfaceCallBack;
    /**
     * True between surfaceCreated and surfaceDestroyed; jsmethod_resume uses it to choose between
     * opening the camera now and waiting for the surface.
     */
    private boolean isShow;
    /**
     * Made by initCamera after the camera opens, and quit and dropped by jsmethod_pause, so a
     * resume builds a new one.
     */
    private CommonHandler handler;
    private CameraOperation cameraOperation;
    /**
     * Tags the gallery pick started by jsmethod_decodeImg so onActivityResult can recognise its
     * answer.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;


    public zyHmsScan(UZWebView webView) {
        super(webView);
    }

    /**
     * Must run before any scan view opens, since the views read only these statics. scanTypes is a
     * comma list, e.g. "0,1" becomes [0, 1]; an entry that is not an integer makes parseInt throw
     * out of this method before any later field is set.
     */
    public void setScanParam(UZModuleContext uzModuleContext) {

        // initCamera reports camera failures on this context, so the latest open call receives
        // them.
        ScanAppDelegate.defaultContext = uzModuleContext;

        String scanTypes = uzModuleContext.optString("scanTypes", "0");
        String[] scanTypesStr = scanTypes.split(",");
        int[] scanTypesInts = new int[scanTypesStr.length];
        for (int i = 0; i < scanTypesStr.length; i++) {
            scanTypesInts[i] = Integer.parseInt(scanTypesStr[i]);
        }

        ScanAppDelegate.scanTypesInts = scanTypesInts;

        ScanAppDelegate.photoMode = uzModuleContext.optBoolean("photoMode", false);

        // Set before any view exists; jsmethod_pause, jsmethod_resume and jsmethod_switchLight act
        // only while it is true.
        ScanAppDelegate.isScan = true;

        ScanAppDelegate.cameraDirection = uzModuleContext.optString("cameraDirection", "rear");

        // adjustSurface pairs the screen width with setPictureSizeH and the screen height with
        // setPictureSizeW.
        ScanAppDelegate.setPictureSizeW = uzModuleContext.optInt("setPictureSizeW", 1920);

        ScanAppDelegate.setPictureSizeH = uzModuleContext.optInt("setPictureSizeH", 1080);

        ScanAppDelegate.interval = uzModuleContext.optInt("interval", 3);

        ScanAppDelegate.isInterval = false;
    }

    /**
     * HmsScanActivity starts with no extras; it depends entirely on the statics setScanParam has
     * just written.
     */
    public void jsmethod_openDefaultView(UZModuleContext uzModuleContext) {

        setScanParam(uzModuleContext);

        Intent intent = new Intent(uzModuleContext.getContext(), HmsScanActivity.class);
        uzModuleContext.getContext().startActivity(intent);
    }

    public void jsmethod_openBitmapScan(UZModuleContext uzModuleContext){

        // Tears down any earlier preview without a JS callback; its pause step still sees isScan
        // true from the earlier open, so that camera and handler are released before a new one is
        // made.
        closeBitmapScan(false, uzModuleContext);

        setScanParam(uzModuleContext);

        JSONObject rRect = ScanAppDelegate.ConversionJSON(uzModuleContext.optJSONObject("rect"));
        int x = rRect.optInt("x", 0);
        int y = rRect.optInt("y", 0);
        int w = rRect.optInt("w", 0);
        int h = rRect.optInt("h", 0);
        // A zero size means fill the parent, e.g. w=0, h=300 gives MATCH_PARENT by 300 pixels.
        int ww = w == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : w;
        int hh = h == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : h;
        String fixedOn = uzModuleContext.optString("fixedOn");
        boolean fixed = uzModuleContext.optBoolean("fixed", true);
        boolean needVerScroll = uzModuleContext.optBoolean("needVerScroll", true);

        bitmapContainer = View.inflate(uzModuleContext.getContext(), R.layout.mo_zyhmsscan_activity_container, null);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ww, hh);

        rl.leftMargin = x;
        rl.topMargin = y;

        insertViewToCurWindow(bitmapContainer, rl, fixedOn, fixed, needVerScroll);

        try {
            // The camera is not opened here; surfaceCreated calls initCamera once the SurfaceView
            // has a surface.
            cameraOperation = new CameraOperation();
            surfaceCallBack = new SurfaceCallBack();

            SurfaceView scanPreview = bitmapContainer.findViewById(R.id.mo_zyhmsscan_surfaceView);
            adjustSurface(scanPreview);
            surfaceHolder = scanPreview.getHolder();
            surfaceHolder.addCallback(surfaceCallBack);

            isShow = false;
        } catch (Exception e) {
            ScanAppDelegate.moduleCallBack(uzModuleContext, false, "异常参数");
            closeBitmapScan(false, uzModuleContext);
        }

    }

    public void jsmethod_closeBitmapScan(UZModuleContext uzModuleContext) {
        closeBitmapScan(true, uzModuleContext);
    }

    /**
     * Order matters: jsmethod_pause runs while isScan is still true, so the handler and camera are
     * really released; clearing isScan first would skip that release. With
     * isUzModuleContextCallBack false, uzModuleContext is not used.
     */
    public void closeBitmapScan(final boolean isUzModuleContextCallBack, final UZModuleContext uzModuleContext) {

        if(bitmapContainer!=null){
            removeViewFromCurWindow(bitmapContainer);
            bitmapContainer=null;
        }
        
        // A null context makes jsmethod_pause skip its interrupt call.
        jsmethod_pause(null);

        cameraOperation = null;
        surfaceCallBack = null;

        ScanAppDelegate.isScan = false;

        if(isUzModuleContextCallBack){
            ScanAppDelegate.moduleCallBack(uzModuleContext, true, "已关闭");
        }

    }

    /**
     * Quits the handler before closing the camera it drives, then detaches the surface callback so
     * a recreated surface cannot reopen the camera while paused.
     */
    public void jsmethod_pause(UZModuleContext uzModuleContext){

        if(ScanAppDelegate.isScan){

            if(handler!=null){
                handler.quit();
                handler = null;
            }

            if(cameraOperation!=null){
                cameraOperation.close();
            }

            if(surfaceHolder!=null){
                surfaceHolder.removeCallback(surfaceCallBack);
            }
        }

        if (uzModuleContext != null) {
            uzModuleContext.interrupt();
        }

    }

    /**
     * If the surface still exists the camera opens at once; otherwise the callback is attached
     * again and surfaceCreated opens it later.
     */
    public void jsmethod_resume(UZModuleContext uzModuleContext){

        // isScan is also set by the default scan view, which has no preview to resume.
        if(ScanAppDelegate.isScan && cameraOperation != null){
            if(isShow){
                initCamera();//类似onResume调用
            } else {
                surfaceHolder.addCallback(surfaceCallBack);
            }
        }

        uzModuleContext.interrupt();
    }

    /**
     * An empty path opens the system image picker and the answer arrives in onActivityResult; any
     * other path is resolved with makeRealPath and decoded synchronously here.
     */
    public void jsmethod_decodeImg(UZModuleContext uzModuleContext){

        // Kept in ScanAppDelegate because the picker path answers asynchronously, after this method has
        // returned.
        ScanAppDelegate.imgContext = uzModuleContext;

        String path = uzModuleContext.optString("path","");

        if(path.equals("")){
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pickIntent,REQUEST_CODE_PHOTO);
            return;
        }

        path = uzModuleContext.makeRealPath(path);

        try{
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path));
            Bitmap srcBitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            decodeBitmap(srcBitmap);

        }catch (Exception e){
            ScanAppDelegate.moduleCallBack(uzModuleContext, false, "异常参数");
            e.printStackTrace();
        }

    }

    /**
     * Renders content as a code of the given type, writes it to savePath or to a timestamped file
     * in a zyHmsScan folder, and answers with the absolute path of that file.
     */
    public void jsmethod_encodeImg(UZModuleContext uzModuleContext){

        int codeType = uzModuleContext.optInt("type", 0);

        String content = uzModuleContext.optString("content","");

        boolean saveToAlbum = uzModuleContext.optBoolean("saveToAlbum", false);

        String savePath = uzModuleContext.optString("savePath","");

        int margin = uzModuleContext.optInt("margin", 1);

        String color = uzModuleContext.optString("color", "#000000");

        String backgroundColor = uzModuleContext.optString("backgroundColor", "#FFFFFF");

        int width = uzModuleContext.optInt("width", 200);

        int height = uzModuleContext.optInt("height", 200);

        try{

            HmsBuildBitmapOption bitmapOption = new HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(margin) // 设置二维码边距。
                    .setBitmapColor(UZUtility.parseCssColor(color)) // 设置二维码/一维码本身的主体颜色。
                    .setBitmapBackgroundColor(UZUtility.parseCssColor(backgroundColor)) // 设置二维码/一维码背景色。
                    .create();

            Bitmap bitmap = ScanUtil.buildBitmap(content, codeType, width, height, bitmapOption);

            // Millisecond timestamp, e.g. 1700000000000.jpg; the album copy reuses the same name.
            String fileName = System.currentTimeMillis()+".jpg";

            File file;

            if(savePath.equals("")){
                String filepath ;

                // From API 23 the folder sits in the app's external pictures directory; below that
                // it sits under the shared external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ContextWrapper cw = new ContextWrapper(uzModuleContext.getContext());
                    File directory = cw.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                    filepath = directory.getAbsolutePath() + File.separator + "zyHmsScan";
                }else{
                    filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zyHmsScan";
                }

                File dir = new File(filepath);
                // mkdir creates only this last folder, so its parent must already exist.
                if(!dir.exists()) dir.mkdir();

                file = new File(dir,fileName);
            }else{
                file = new File(uzModuleContext.makeRealPath(savePath));
            }

            FileOutputStream fos = new FileOutputStream(file);
            boolean end;

            // The format follows the file name: "qr.png" gives PNG, any other name, including the
            // default .jpg, gives JPEG at quality 100.
            Bitmap.CompressFormat compressFormat = file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;

            end = bitmap.compress(compressFormat, 100 , fos);
            fos.flush();
            fos.close();

            // The album copy is always JPEG in DCIM/Camera, and the media-scan broadcast lets
            // gallery apps list it; its compress result does not affect the reply.
            if(saveToAlbum){
                String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera";

                File dir = new File(filepath);
                if(!dir.exists()) dir.mkdir();

                File albumFile = new File(dir,fileName);
                FileOutputStream albumFos = new FileOutputStream(albumFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100 , albumFos);
                albumFos.close();
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(albumFile));
                uzModuleContext.getContext().sendBroadcast(intent);
            }

            // Success depends only on compressing the primary file.
            if(end){
                ScanAppDelegate.moduleCallBack(uzModuleContext, true, file.getAbsolutePath());
            }else{
                ScanAppDelegate.moduleCallBack(uzModuleContext, false, "生成失败");
            }

        }catch (Exception e){
            ScanAppDelegate.moduleCallBack(uzModuleContext, false, "异常参数");
            e.printStackTrace();
        }

    }

    /**
     * Only "on" lights the flash; any other status turns it off. With no embedded preview open,
     * nothing changes but the call is still ended.
     */
    public void jsmethod_switchLight(UZModuleContext uzModuleContext){

        String status = uzModuleContext.optString("status", "off");

        if(ScanAppDelegate.isScan && cameraOperation != null){
            if(status.equals("on")){
                cameraOperation.openFlash();
            }else {
                cameraOperation.closeFlash();
            }
        }

        uzModuleContext.interrupt();
    }

    //调整视图
    private void adjustSurface(SurfaceView scanPreview) {
        // Sizes the preview to cover the whole real screen while keeping the picture's aspect, and
        // centres it by shifting the overflow off-screen with a negative margin. Example: a
        // 1080x2340 screen with defaults 1920x1080 gives 1080/1080=1.0 against 2340/1920≈1.219, so
        // the else branch runs: width = 1.219·1080 ≈ 1316, offset = -(1316-1080)/2 = -118, so
        // leftMargin is -118.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)scanPreview.getLayoutParams();
        if (activity().getSystemService(Context.WINDOW_SERVICE) != null) {
            WindowManager wm = (WindowManager)activity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point outPoint = new Point();

            display.getRealSize(outPoint);

            float widthScreen = outPoint.x;
            float heightScreen = outPoint.y;

            // When the screen is relatively wider than the picture, the width fills the screen and
            // the height overflows; otherwise the height fills and the width overflows.
            if (widthScreen/ ScanAppDelegate.setPictureSizeH > heightScreen/ ScanAppDelegate.setPictureSizeW) {
                float rate = widthScreen/ ScanAppDelegate.setPictureSizeH;
                int expectHeight = (int)(rate* ScanAppDelegate.setPictureSizeW);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = expectHeight;
                int offset = (int)(-(expectHeight - heightScreen)/2.0F);
                if (offset < 0) {
                    layoutParams.topMargin = offset;
                }

            } else {
                float rate = heightScreen/ ScanAppDelegate.setPictureSizeW;
                int expectWidth = (int)(rate* ScanAppDelegate.setPictureSizeH);
                layoutParams.width = expectWidth;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                int offset = (int)(-(expectWidth - widthScreen)/2.0F);
                if (offset < 0) {
                    layoutParams.leftMargin = offset;
                }

            }
        }

    }

    /**
     * Opens the camera on the current holder; an existing handler is kept, so only the first
     * successful open after a pause creates one.
     */
    private void initCamera() {
        try {
            if (cameraOperation != null) {
                cameraOperation.open(surfaceHolder);
                if (handler == null) {
                    handler = new CommonHandler(cameraOperation,1);
                }
            }
        } catch (IOException | RuntimeException e) {
            // The camera could not be opened, for example while another app holds it. No handler
            // is made; JS is told on the scan callback, which stays open for a later resume.
            ScanAppDelegate.moduleCallBack(ScanAppDelegate.defaultContext, false, "相机打开失败", false);
        }
    }

    /**
     * The isShow guard stops a second surfaceCreated from opening the camera twice while the
     * surface is already shown.
     */
    class SurfaceCallBack implements SurfaceHolder.Callback{

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (!isShow) {
                isShow = true;
                initCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only the flag changes; releasing the camera is left to jsmethod_pause and
            // closeBitmapScan.
            isShow = false;

        }
    }

    /**
     * Reads its options from imgContext, not from the statics setScanParam writes, and photoMode
     * defaults to true here. The first listed type is passed as the main type along with the whole
     * array.
     */
    private void decodeBitmap(Bitmap bitmap){

        String scanTypes = ScanAppDelegate.imgContext.optString("scanTypes", "0");
        String[] scanTypesStr = scanTypes.split(",");
        int[] scanTypesInts = new int[scanTypesStr.length];
        for (int i = 0; i < scanTypesStr.length; i++) {
            scanTypesInts[i] = Integer.parseInt(scanTypesStr[i]);
        }

        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(scanTypesInts[0], scanTypesInts)
                .setPhotoMode(ScanAppDelegate.imgContext.optBoolean("photoMode", true))
                .create();

        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(ScanAppDelegate.imgContext.getContext(), bitmap, options);

        // Only the first result is returned as the value; returnAll adds every result serialised
        // by Gson under "original".
        if(hmsScans!=null&&hmsScans.length > 0){
            JSONObject extra = new JSONObject();
            try{
                extra.put("formatValue", ScanAppDelegate.getScanType(hmsScans[0].getScanType()));
                extra.put("sceneType", ScanAppDelegate.getScanTypeForm(hmsScans[0].getScanTypeForm()));

                if(ScanAppDelegate.imgContext.optBoolean("returnAll", false)){
                    extra.put("original", new Gson().toJson(hmsScans));
                }
            }catch (JSONException e1){
                e1.printStackTrace();
            }
            ScanAppDelegate.moduleCallBack(ScanAppDelegate.imgContext, true, hmsScans[0].getOriginalValue(), extra, false);
        }else {
            ScanAppDelegate.moduleCallBack(ScanAppDelegate.imgContext, false, "图中未发现码");
        }
    }

    /**
     * Only answers the pick started with REQUEST_CODE_PHOTO; when data is null, as with a
     * cancelled pick, no callback is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(data != null && requestCode == REQUEST_CODE_PHOTO){
            try {
                // Loads the picked image through the content resolver from the returned URI, then
                // decodes it like a file path.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(ScanAppDelegate.imgContext.getContext().getContentResolver(), data.getData());
                decodeBitmap(bitmap);
            } catch (Exception e) {
                ScanAppDelegate.moduleCallBack(ScanAppDelegate.imgContext, false, "异常参数");
                e.printStackTrace();
            }
        }
    }
}
