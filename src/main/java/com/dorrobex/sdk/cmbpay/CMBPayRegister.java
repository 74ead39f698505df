/*
 * Holds the one library handle and the one event listener shared by all CMBPayModule instances,
 * created on the first getInstance call. The handle exists only between initSdk and unInitSdk, and
 * the query methods return defaults while it is absent. Library responses from handleIntent and
 * the web view events forwarded by the module become JSON events whose evenType key names their
 * source. These events go to the stored listener, or are dropped when none is set.
 */
package com.dorrobex.sdk.cmbpay;

import android.app.Activity;
import android.content.Intent;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBPayCallback;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class CMBPayRegister implements CMBEventHandler{
    private CMBApi cmbApi = null;
    private UZModuleContext eventListener;
    private static CMBPayRegister instance;

    private CMBPayRegister(){

    }

    public static CMBPayRegister getInstance() {
        if (instance == null) {
            instance = new CMBPayRegister();
        }
        return instance;
    }

    public void addEventListener(UZModuleContext moduleContext){
        eventListener = moduleContext;
    }

    public void removeEventListener(){
        eventListener = null;
    }

    public void initSdk(Activity act, String appId){
        if(cmbApi == null){
            // Skipped when a handle already exists, so the first appId stays in use until
            // unInitSdk.
            cmbApi = CMBApiFactory.createCMBAPI(act, appId);
        }
    }

    public void unInitSdk(){
        // Clears the field as well, so isCMBAppInstalled and getApiVersion return their defaults
        // until initSdk runs again.
        CMBApiFactory.destroyCMBAPI();
        cmbApi = null;
    }

    public void handleIntent(Intent data) {
        if(cmbApi == null){
            return;
        }
        cmbApi.handleIntent(data, this);
    }

    /**
     * Called by the library from handleIntent; respCode and respMsg are copied as they are.
     */
    public void onResp(CMBResponse resp){
        if(eventListener != null){
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "evenType", "onResp");
            setJSONObject(ret, "respCode", resp.respCode);
            setJSONObject(ret, "respMsg", resp.respMsg);
            eventListener.success(ret, false);
        }
    }

    public boolean isCMBAppInstalled(){
        if(cmbApi == null){
            return false;
        }

        return cmbApi.isCMBAppInstalled();
    }

    public String getApiVersion(){
        if(cmbApi == null){
            return "";
        }

        return cmbApi.getApiVersion();
    }

    public void sendReq(CMBRequest request, CMBPayCallback callback){
        try {
            // Exceptions go to callback.onError with their message instead of reaching the caller.
            cmbApi.sendReq(request, callback);
        }
        catch(Exception e){
            callback.onError(e.getMessage());
        }
    }

    public int sendReq(CMBRequest request){
        // Unlike the callback overload, exceptions reach the caller; CMBPayModule.jsmethod_sendReq
        // catches and reports them.
        return cmbApi.sendReq(request);
    }

    public void onClosed(int respCode, String respMsg) {
        if(eventListener != null){
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "evenType", "onClosed");
            setJSONObject(ret, "respCode", respCode);
            setJSONObject(ret, "respMsg", respMsg);
            eventListener.success(ret, false);
        }
    }

    public void onTitleChanged(String title) {
        if(eventListener != null){
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "evenType", "onTitleChanged");
            setJSONObject(ret, "title", title);
            eventListener.success(ret, false);
        }
    }

    private void setJSONObject(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
