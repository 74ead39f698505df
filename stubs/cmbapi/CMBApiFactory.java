/*
 * Stand-in for the bank's pay SDK (a billing service, not served): makes the api. The stand-in
 * registers nothing with the bank, so there is nothing to destroy.
 */
package cmbapi;

import android.app.Activity;

public class CMBApiFactory {
    public static CMBApi createCMBAPI(Activity activity, String appId) {
        return new CMBApi(activity);
    }

    public static void destroyCMBAPI() {
    }
}
