/*
 * Each method other than open does nothing while no camera is open, and close returns the object
 * to that state. open uses the first camera facing the wanted way. It then keeps the supported
 * preview size whose width and height differences from the target add up to the least, and starts
 * the preview on the given holder.
 */
package com.belrivia.zyhmsscan;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera behind the embedded preview. It opens the camera that
 * ScanAppDelegate.cameraDirection names, with the supported preview size nearest to
 * ScanAppDelegate.setPictureSizeW x ScanAppDelegate.setPictureSizeH, and hands its preview frames
 * on one at a time.
 */
public class CameraOperation {
    /**
     * null before open and after close.
     */
    private Camera camera;

    public void open(SurfaceHolder holder) throws IOException {
        int facing = "front".equals(ScanAppDelegate.cameraDirection) ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Stays 0 when no camera faces the wanted way.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size nearest = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // The comparison is strict, so ties keep the earlier size. Example: against 1280x720,
            // 1920x1080 scores 640+360=1000 and 640x480 scores 640+240=880, so 640x480 wins.
            if (nearest == null || distance(size) < distance(nearest)) {
                nearest = size;
            }
        }
        // An empty size list leaves the camera's default preview size.
        if (nearest != null) {
            parameters.setPreviewSize(nearest.width, nearest.height);
        }
        camera.setParameters(parameters);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    private static int distance(Camera.Size size) {
        // With both targets at 0, the smallest supported size scores lowest.
        return Math.abs(size.width - ScanAppDelegate.setPictureSizeW) + Math.abs(size.height - ScanAppDelegate.setPictureSizeH);
    }

    public void close() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        // Cleared so a second close, the flash calls and requestFrame all return quietly.
        camera = null;
    }

    public void openFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    /**
     * Hands the next preview frame (NV21) to the callback.
     */
    public void requestFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            // A one-shot callback fires for the next frame only, so each consumer must request
            // again after every frame.
            camera.setOneShotPreviewCallback(callback);
        }
    }
}
