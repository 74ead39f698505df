/*
 * Stand-in for the script engine (not to be had): the base of every module. The engine constructs
 * a module with its page view and calls its jsmethod_ methods from script.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzapp.UZApplication;
import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    protected Context mContext;
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
        mContext = webView.getContext();
        webView.addModule(this);
    }

    public Activity activity() {
        return (Activity) mContext;
    }

    public Context context() {
        return mContext;
    }

    public Context getContext() {
        return mContext;
    }

    public void startActivity(Intent intent) {
        activity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        webView.startActivityForResult(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Called when the page that holds the module closes. */
    protected void onClean() {
    }

    public final void clean() {
        onClean();
    }

    /** fixedOn (a frame's name) and fixed (not scrolling with the page) mean nothing in the stand-in's single window. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
        webView.getWindowLayout().addView(view, params);
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed, boolean needVerScroll) {
        insertViewToCurWindow(view, params, fixedOn, fixed);
    }

    public void removeViewFromCurWindow(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public String getFeatureValue(String feature, String key) {
        return UZApplication.instance().features.get(feature + "/" + key);
    }
}
