/*
 * Stand-in for the script engine (not to be had): the value that a _sync method returns to script.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class ModuleResult {
    private final JSONObject result;

    public ModuleResult(JSONObject result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return result.toString();
    }
}
