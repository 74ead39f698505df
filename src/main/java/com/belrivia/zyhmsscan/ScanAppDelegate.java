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

/**
 * Holds state shared by all module code in static fields, so every value outlives any single scan
 * and is seen by every caller.
 */
public class ScanAppDelegate extends ApplicationDelegate {
    private static Application app = null;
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

    /**
     * Returns null until onApplicationCreate has run.
     */
    public static Application getApplication() {
        return app;
    }

    @Override
    public void onApplicationCreate(Context applicationContext, AppInfo info) {
        setApplication((Application) applicationContext.getApplicationContext());
    }

    /**
     * Copies every key of source into target, overwriting keys that already exist. optString turns
     * numbers and nested objects into strings. A null source throws.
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
        moduleCallBackExamples(context, status, result, extra, deleteCallback);
    }

    public static void moduleCallBack(UZModuleContext context, boolean status, Object result, boolean deleteCallback) {
        moduleCallBackExamples(context, status, result, null, deleteCallback);
    }

    public static void moduleCallBack(UZModuleContext context, boolean status, Object result) {
        moduleCallBackExamples(context, status, result, null, true);
    }

    public static void moduleCallBack(UZModuleContext context, boolean status) {
        moduleCallBackExamples(context, status, null, null, true);
    }

    /**
     * A null context does nothing. Any exception while building or sending the response is only
     * printed, so the caller gets no callback.
     */
    private static void moduleCallBackExamples(UZModuleContext context, boolean status, Object result, JSONObject extra, boolean deleteCallback) {
        if (context == null) {
            return;
        }
        try {
            JSONObject response = new JSONObject();
            response.put("status", status);
            if (result != null) {
                response.put("result", result);
            }
            // Extra keys are merged last, so an extra "status" or "result" replaces the values set
            // above.
            if (extra != null) {
                combineJson(response, extra);
            }
            context.success(response, deleteCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null, so callers can read fields without a null check.
     */
    public static JSONObject ConversionJSON(JSONObject json) {
        return json == null ? new JSONObject() : json;
    }

    /**
     * Starts at "Text", so PURE_TEXT_FORM, ARTICLE_NUMBER_FORM and LOCATION_COORDINATE_FORM all
     * report "Text". Codes that match nothing give "UNKNOWN".
     */
    public static String getScanTypeForm(int i) {
        String formName = "Text";
        if (i == HmsScan.ARTICLE_NUMBER_FORM) {
            formName = "Text";
        } else if (i == HmsScan.EMAIL_CONTENT_FORM) {
            formName = "EMAIL";
        } else if (i == HmsScan.TEL_PHONE_NUMBER_FORM) {
            formName = "Tel";
        } else if (i != HmsScan.PURE_TEXT_FORM) {
            if (i == HmsScan.SMS_FORM) {
                formName = "SMS";
            } else if (i == HmsScan.URL_FORM) {
                formName = "WebSite";
            } else if (i == HmsScan.WIFI_CONNECT_INFO_FORM) {
                formName = "Wi-Fi";
            } else if (i == HmsScan.EVENT_INFO_FORM) {
                formName = "EVENT";
            } else if (i == HmsScan.CONTACT_DETAIL_FORM) {
                formName = "Contact";
            } else if (i == HmsScan.DRIVER_INFO_FORM) {
                formName = "DRIVER";
            } else if (i == HmsScan.LOCATION_COORDINATE_FORM) {
                formName = "Text";
            } else if (i == HmsScan.ISBN_NUMBER_FORM) {
                formName = "ISBN";
            } else if (i == HmsScan.BOOK_MARK_FORM) {
                formName = "BOOK";
            } else {
                formName = i == HmsScan.VEHICLEINFO_FORM ? "VEHICLE_INFO" : "UNKNOWN";
            }
        }
        return formName;
    }

    /**
     * Matches exact values only. A value with several bits set, such as 65, gives "UNKNOWN".
     */
    public static String getScanType(int i) {
        if (i == 64) {
            return "CODE_128";
        }
        if (i == 16) {
            return "CODE_39";
        }
        if (i == 32) {
            return "CODE_93";
        }
        if (i == 4096) {
            return "CODABAR";
        }
        if (i == 4) {
            return "DATA_MATRIX";
        }
        if (i == 128) {
            return "EAN_13";
        }
        if (i == 256) {
            return "EAN_8";
        }
        if (i == 512) {
            return "ITF";
        }
        if (i == 1) {
            return "QR_CODE";
        }
        if (i == 1024) {
            return "UPC_A";
        }
        if (i == 2048) {
            return "UPC_E";
        }
        if (i == 8) {
            return "PDF_417";
        }
        return i == 2 ? "AZTEC" : "UNKNOWN";
    }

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
