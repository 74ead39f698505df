/*
 * Stand-in for the script engine (not to be had): one script call, with its JSON parameters and
 * its callback. An answer after a deleting answer, or after interrupt(), goes nowhere.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONObject;

import java.io.File;

public class UZModuleContext {
    /** The script's callback: ret, and err for an error (else null). */
    public interface Callback {
        void onAnswer(JSONObject ret, JSONObject err);
    }

    private final UZWebView webView;
    private final JSONObject params;
    private final Callback callback;
    private boolean ended;

    public UZModuleContext(UZWebView webView, JSONObject params, Callback callback) {
        this.webView = webView;
        this.params = params;
        this.callback = callback;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public int optInt(String name, int fallback) {
        return params.optInt(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public Context getContext() {
        return webView.getContext();
    }

    public void success(JSONObject ret, boolean deleteCallback) {
        answer(ret, null, deleteCallback);
    }

    public void error(JSONObject ret, JSONObject err, boolean deleteCallback) {
        answer(ret, err, deleteCallback);
    }

    /** Ends the call with no data. */
    public void interrupt() {
        ended = true;
    }

    private void answer(JSONObject ret, JSONObject err, boolean deleteCallback) {
        if (ended) {
            return;
        }
        ended = deleteCallback;
        callback.onAnswer(ret, err);
    }

    /** fs:// is the app's files folder, cache:// its cache folder; other paths stay as given. */
    public String makeRealPath(String path) {
        if (path.startsWith("fs://")) {
            return new File(getContext().getFilesDir(), path.substring(5)).getPath();
        }
        if (path.startsWith("cache://")) {
            return new File(getContext().getCacheDir(), path.substring(8)).getPath();
        }
        return path;
    }
}
