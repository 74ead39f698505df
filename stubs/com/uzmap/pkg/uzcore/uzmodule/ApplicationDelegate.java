/*
 * Stand-in for the script engine (not to be had): a module's hook into the app's life, which the
 * engine calls at app start and as its activities pause, resume and finish.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;

public abstract class ApplicationDelegate {
    public abstract void onApplicationCreate(Context applicationContext, AppInfo info);

    public abstract void onActivityPause(Activity activity, AppInfo info);

    public abstract void onActivityResume(Activity activity, AppInfo info);

    public abstract void onActivityFinish(Activity activity, AppInfo info);

    public abstract boolean supportMulti();
}
