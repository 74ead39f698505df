/*
 * Stand-in for the bank's pay SDK (a billing service, not served). It hands a request to the
 * bank's app when the device has it, and reports every answer that comes back as not paid.
 */
package cmbapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class CMBApi {
    public static final String VERSION = "stand-in-1.0";
    public static final String BANK_APP_PACKAGE = "cmb.pb";
    public static final int REQUEST_CODE = 0x434d42;
    public static final int SENT = 0;
    public static final int NOT_SENT = -1;

    private final Activity activity;

    CMBApi(Activity activity) {
        this.activity = activity;
    }

    public boolean isCMBAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(BANK_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public String getApiVersion() {
        return VERSION;
    }

    /** SENT when the bank's app took the request, NOT_SENT without it; an incomplete request throws. */
    public int sendReq(CMBRequest request) {
        if (TextUtils.isEmpty(request.requestData) || TextUtils.isEmpty(request.CMBJumpAppUrl)) {
            throw new IllegalArgumentException("requestData and CMBJumpAppUrl are required");
        }
        if (!isCMBAppInstalled()) {
            return NOT_SENT;
        }
        Uri uri = Uri.parse(request.CMBJumpAppUrl).buildUpon().appendQueryParameter("requestData", request.requestData).build();
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri).setPackage(BANK_APP_PACKAGE), REQUEST_CODE);
        return SENT;
    }

    public void sendReq(CMBRequest request, CMBPayCallback callback) {
        try {
            sendReq(request);
        } catch (RuntimeException e) {
            callback.onError(e.getMessage());
        }
    }

    public void handleIntent(Intent data, CMBEventHandler handler) {
        handler.onResp(new CMBResponse(CMBResponse.NOT_PAID, "未支付"));
    }
}
