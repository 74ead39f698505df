/*
 * Stand-in for the script engine (not to be had): the page view inside UZActivity. Modules reach
 * the activity (its context) and the window (its parent) through it, and it hands each activity
 * result to the module that asked for it; a result that no module asked for goes to every module.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.util.ArrayList;
import java.util.List;

public class UZWebView extends WebView {
    private final List<UZModule> modules = new ArrayList<>();
    private final SparseArray<UZModule> requests = new SparseArray<>();

    public UZWebView(Activity activity) {
        super(activity);
    }

    public RelativeLayout getWindowLayout() {
        return (RelativeLayout) getParent();
    }

    public void addModule(UZModule module) {
        modules.add(module);
    }

    public void startActivityForResult(UZModule module, Intent intent, int requestCode) {
        requests.put(requestCode, module);
        ((Activity) getContext()).startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UZModule asker = requests.get(requestCode);
        requests.remove(requestCode);
        for (UZModule module : new ArrayList<>(modules)) {
            if (asker == null || asker == module) {
                module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void clean() {
        for (UZModule module : modules) {
            module.clean();
        }
    }
}
