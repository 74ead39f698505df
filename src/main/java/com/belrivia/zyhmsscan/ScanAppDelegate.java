/*
 * Connects a scanning module to its host framework. It keeps the Application captured at startup
 * and a set of static settings and callback contexts that other classes share. It builds the JSON
 * responses that callbacks return and turns the scanning library's numeric scan types and content
 * forms into readable names. The callback overloads differ only in their defaults and all end in
 * one private sender.
 */
package com.belrivia.zyhmsscan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.huawei.hms.ml.scan.HmsScan;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanAppDelegate extends ApplicationDelegate {
    /**
     * Set by onApplicationCreate, so getApplication returns null until the host has made that
     * call.
     */
    private static Application app = null;
    /**
     * Public mutable statics with only their defaults set here; every reader sees whatever was
     * written last, and no access is synchronized.
     */
    public static UZModuleContext defaultContext = null;
    public static UZModuleContext imgContext = null;
    public static boolean isScan = false;
    public static boolean isInterval = false;
    public static int interval;
    public static int[] scanTypesInts = null;
    public static String cameraDirection;
    public static boolean photoMode;
    public static int setPictureSizeW = 0;
    public static int setPictureSizeH = 0;

    private void setApplication(Application application) {
        app = application;
    }

    public static Application getApplication() {
        return app;
    }

    @Override
    public void onApplicationCreate(Context applicationContext, AppInfo info) {
        setApplication((Application) applicationContext.getApplicationContext());
    }

    /**
     * Copies each key of source into target and returns target itself. Values pass through
     * optString, so numbers, booleans and nested objects arrive as strings, and a key already in
     * target is overwritten. For example, source {"n":5} puts "5" into target.
     */
    public static JSONObject combineJson(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.optString(key));
        }
        return target;
    }

    public static void moduleCallBack(UZModuleContext context, boolean status, Object result, JSONObject extra, boolean deleteCallback) {
        sendModuleCallBack(context, status, result, extra, deleteCallback);
    }

    public static void moduleCallBack(UZModuleContext context, boolean status, Object result, boolean deleteCallback) {
        sendModuleCallBack(context, status, result, null, deleteCallback);
    }

    public static void moduleCallBack(UZModuleContext context, boolean status, Object result) {
        sendModuleCallBack(context, status, result, null, true);
    }

    public static void moduleCallBack(UZModuleContext context, boolean status) {
        sendModuleCallBack(context, status, null, null, true);
    }

    /**
     * The shorter overloads pass a null extra and, where it is omitted, true for deleteCallback. A
     * null context drops the call silently, and any exception from building or sending the
     * response is printed and swallowed.
     */
    private static void sendModuleCallBack(UZModuleContext context, boolean status, Object result, JSONObject extra, boolean deleteCallback) {
        if (context == null) {
            return;
        }
        try {
            JSONObject response = new JSONObject();
            response.put("status", status);
            if (result != null) {
                response.put("result", result);
            }
            // Merged after status and result, so an extra key named status or result replaces them
            // with a string value.
            if (extra != null) {
                combineJson(response, extra);
            }
            context.success(response, deleteCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static JSONObject ConversionJSON(JSONObject json) {
        return json == null ? new JSONObject() : json;
    }

    /**
     * Starts from "Text", which the article-number, pure-text and location forms keep. Each other
     * matched form gets its own label, and an unmatched value ends as "UNKNOWN". Branches are
     * tested in order, so the first equal constant wins.
     */
    public static String getScanTypeForm(int scanTypeForm) {
        String formName = "Text";
        if (scanTypeForm == HmsScan.ARTICLE_NUMBER_FORM) {
            formName = "Text";
        } else if (scanTypeForm == HmsScan.EMAIL_CONTENT_FORM) {
            formName = "EMAIL";
        } else if (scanTypeForm == HmsScan.TEL_PHONE_NUMBER_FORM) {
            formName = "Tel";
        } else if (scanTypeForm != HmsScan.PURE_TEXT_FORM) {
            if (scanTypeForm == HmsScan.SMS_FORM) {
                formName = "SMS";
            } else if (scanTypeForm == HmsScan.URL_FORM) {
                formName = "WebSite";
            } else if (scanTypeForm == HmsScan.WIFI_CONNECT_INFO_FORM) {
                formName = "Wi-Fi";
            } else if (scanTypeForm == HmsScan.EVENT_INFO_FORM) {
                formName = "EVENT";
            } else if (scanTypeForm == HmsScan.CONTACT_DETAIL_FORM) {
                formName = "Contact";
            } else if (scanTypeForm == HmsScan.DRIVER_INFO_FORM) {
                formName = "DRIVER";
            } else if (scanTypeForm == HmsScan.LOCATION_COORDINATE_FORM) {
                formName = "Text";
            } else if (scanTypeForm == HmsScan.ISBN_NUMBER_FORM) {
                formName = "ISBN";
            } else if (scanTypeForm == HmsScan.BOOK_MARK_FORM) {
                formName = "BOOK";
            } else {
                formName = scanTypeForm == HmsScan.VEHICLEINFO_FORM ? "VEHICLE_INFO" : "UNKNOWN";
            }
        }
        return formName;
    }

    /**
     * Compares the value against fixed numeric codes one by one, so 1 gives "QR_CODE" and 64 gives
     * "CODE_128". Any value not listed returns "UNKNOWN".
     */
    public static String getScanType(int scanType) {
        if (scanType == 64) {
            return "CODE_128";
        }
        if (scanType == 16) {
            return "CODE_39";
        }
        if (scanType == 32) {
            return "CODE_93";
        }
        if (scanType == 4096) {
            return "CODABAR";
        }
        if (scanType == 4) {
            return "DATA_MATRIX";
        }
        if (scanType == 128) {
            return "EAN_13";
        }
        if (scanType == 256) {
            return "EAN_8";
        }
        if (scanType == 512) {
            return "ITF";
        }
        if (scanType == 1) {
            return "QR_CODE";
        }
        if (scanType == 1024) {
            return "UPC_A";
        }
        if (scanType == 2048) {
            return "UPC_E";
        }
        if (scanType == 8) {
            return "PDF_417";
        }
        return scanType == 2 ? "AZTEC" : "UNKNOWN";
    }

    /**
     * The pause, resume and finish hooks are empty, so this class does nothing at those points.
     */
    @Override
    public void onActivityPause(Activity activity, AppInfo info) {
    }

    @Override
    public void onActivityResume(Activity activity, AppInfo info) {
    }

    @Override
    public void onActivityFinish(Activity activity, AppInfo info) {
    }

    @Override
    public boolean supportMulti() {
        return false;
    }
}
