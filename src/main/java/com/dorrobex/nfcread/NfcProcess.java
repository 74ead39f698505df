/*
 * Module methods that open the NFC activity, close it by broadcast and show a toast.
 * jsmethod_startActivity stores its context in the static mJsCallback, and both fragments report
 * card numbers through that context until onClean clears it.
 */
package com.dorrobex.nfcread;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class NfcProcess extends UZModule {
    public static UZModuleContext mJsCallback;
    public static String ACTION_SEND_CLOSEUI = "COM.APICLOUD.NFCREAD.ACTION_SEND_CLOSEUI";

    public NfcProcess(UZWebView webView) {
        super(webView);
    }

    @Override
    protected void onClean() {
        if (mJsCallback != null) {
            mJsCallback = null;
        }
    }

    public void jsmethod_startActivity(final UZModuleContext moduleContext) {
        // A later call replaces the stored context, so only the latest caller receives card
        // numbers.
        mJsCallback = moduleContext;
        Intent intent = new Intent(getContext(), NFCMainActivity.class);
        startActivity(intent);
    }

    public void jsmethod_closeActivity(final UZModuleContext moduleContext) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(ACTION_SEND_CLOSEUI);
        // NFCMainActivity's receiver finishes the screen on this action; status true is reported
        // whether or not the screen was open.
        mContext.sendBroadcast(sendIntent);
        try {
            JSONObject json = new JSONObject();
            json.put("status", true);
            moduleContext.success(json, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void jsmethod_showToast(UZModuleContext moduleContext) {
        String message = moduleContext.optString("message");
        int duration = moduleContext.optInt("duration", 0);

        if(TextUtils.isEmpty(message)) {
            return;
        }

        // Only a duration of exactly 1 gives a long toast; the default 0 or any other value gives
        // a short one.
        Toast.makeText(getContext(), message, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

}
