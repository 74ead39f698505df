/*
 * Stand-in for the script engine (not to be had): what the engine tells an ApplicationDelegate of
 * the app. The stand-in has nothing to tell.
 */
package com.uzmap.pkg.uzcore.uzmodule;

public class AppInfo {
}
