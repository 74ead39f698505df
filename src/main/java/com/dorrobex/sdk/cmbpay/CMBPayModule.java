/*
 * Connects module calls to the cmbapi payment library through the shared CMBPayRegister. initSdk
 * must run first, because it creates the library handle that sendReq, the install check and the
 * version query depend on. Payment results arrive later, either through onActivityResult and the
 * register's onResp, or from an embedded CMBWebview through onClosed and onTitleChanged. All of
 * these are forwarded as events to the context stored by jsmethod_addEventListener, while each
 * call reports only its own immediate status.
 */
package com.dorrobex.sdk.cmbpay;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import cmbapi.CMBRequest;
import cmbapi.CMBWebViewListener;
import cmbapi.CMBWebview;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class CMBPayModule extends UZModule implements CMBWebViewListener {
    private CMBWebview mCMBWebview;

    public CMBPayModule(UZWebView webView) {
        super(webView);
    }

    public void jsmethod_addEventListener(UZModuleContext moduleContext) {
        // Only one listener is kept, so a second call replaces the first context.
        CMBPayRegister.getInstance().addEventListener(moduleContext);
    }

    public void jsmethod_removeEventListener(UZModuleContext moduleContext) {
        CMBPayRegister.getInstance().removeEventListener();
    }

    public void jsmethod_initSdk(UZModuleContext moduleContext) {
        String appId = moduleContext.optString("appId");
        if (TextUtils.isEmpty(appId)){
            // An appId passed in the call wins; otherwise the value configured under feature
            // CMBPay, key appId, is used.
            appId = getFeatureValue("CMBPay", "appId");
        }
        if (TextUtils.isEmpty(appId)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "msg", "appId is null");
            moduleContext.error(ret, err, true);
            return;
        }
        // If a handle already exists, the register keeps it, so a different appId has no effect
        // until unInitSdk runs.
        CMBPayRegister.getInstance().initSdk(activity(), appId);
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }

    public void jsmethod_unInitSdk(UZModuleContext moduleContext) {
        CMBPayRegister.getInstance().unInitSdk();
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }

    /**
     * 检查招商银行App是否安装
     */
    public ModuleResult jsmethod_isCMBAppInstalled_sync(UZModuleContext moduleContext) {
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", CMBPayRegister.getInstance().isCMBAppInstalled());
        return new ModuleResult(ret);
    }

    public ModuleResult jsmethod_getApiVersion_sync(UZModuleContext moduleContext) {
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "version", CMBPayRegister.getInstance().getApiVersion());
        return new ModuleResult(ret);
    }

    public void jsmethod_sendReq(UZModuleContext moduleContext) {
        // Missing parameters become empty strings, and the navigation bar defaults to shown;
        // jsmethod_callCmbWebview repeats the same mapping.
        String requestData = moduleContext.optString("curReqData", "");
        String CMBJumpAppUrl = moduleContext.optString("curCmbUrl", "");
        String CMBH5Url = moduleContext.optString("curH5Url", "");
        String method = moduleContext.optString("curMethod", "");
        boolean isShowNavigationBar = moduleContext.optBoolean("isShowNavigationBar", true);

        CMBRequest request = new CMBRequest();
        request.requestData = requestData;
        request.CMBJumpAppUrl = CMBJumpAppUrl;
        request.CMBH5Url = CMBH5Url;
        request.method = method;
        request.isShowNavigationBar = isShowNavigationBar;

        try {
            // The register calls the library handle directly, so any exception, including the one
            // raised when initSdk has not run, ends up in the catch below and is reported with its
            // message.
            int result =  CMBPayRegister.getInstance().sendReq(request);
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "status", true);
            setJSONObject(ret, "result", result);
            moduleContext.success(ret, true);
        }
        catch(Exception e){
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "msg", e.getMessage());
            moduleContext.error(ret, err, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is passed on whatever its requestCode. The register ignores it
        // before initSdk; after that, the library decodes it and calls onResp.
        CMBPayRegister.getInstance().handleIntent(data);
    }

    public void jsmethod_callCmbWebview(UZModuleContext moduleContext){
        String requestData = moduleContext.optString("curReqData", "");
        String CMBJumpAppUrl = moduleContext.optString("curCmbUrl", "");
        String CMBH5Url = moduleContext.optString("curH5Url", "");
        String method = moduleContext.optString("curMethod", "");
        boolean isShowNavigationBar = moduleContext.optBoolean("isShowNavigationBar", true);

        CMBRequest request = new CMBRequest();
        request.requestData = requestData;
        request.CMBJumpAppUrl = CMBJumpAppUrl;
        request.CMBH5Url = CMBH5Url;
        request.method = method;
        request.isShowNavigationBar = isShowNavigationBar;

        // Only one embedded page is kept, so any earlier one is removed from the window before the
        // new one is built.
        if (mCMBWebview != null) {
            removeViewFromCurWindow(mCMBWebview);
            mCMBWebview = null;
        }

        mCMBWebview = new CMBWebview(context());
        // This module is the listener, so the page's close and title events come back to onClosed
        // and onTitleChanged.
        mCMBWebview.sendRequest(request, this);

        RectUtils rect = new RectUtils(moduleContext);
        RelativeLayout.LayoutParams layoutParams = rect.getRlpByCache();
        insertViewToCurWindow(mCMBWebview, layoutParams, rect.getFixedOn(), rect.isFixed());

        // Success means only that the view was inserted; the payment outcome comes later as an
        // onClosed event.
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);

    }

    @Override
    public void onClosed(int respCode, String respMsg) {
        CMBPayRegister.getInstance().onClosed(respCode, respMsg);
        if (mCMBWebview != null) {
            // The event is forwarded before the view is removed, and the field is cleared so the
            // next call does not remove that view again.
            removeViewFromCurWindow(mCMBWebview);
            mCMBWebview = null;
        }
    }

    @Override
    public void onTitleChanged(String title) {
        CMBPayRegister.getInstance().onTitleChanged(title);
    }

    /**
     * A failed put is printed and that key is left out, and callers still send the object.
     */
    private void setJSONObject(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
