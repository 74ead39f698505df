/*
 * Plain Activity whose onCreate only hands the saved state to the superclass.
 */
package com.belrivia.zyhmsscan;

import android.app.Activity;
import android.os.Bundle;

public class TaskAffinity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
