/*
 * Builds a ready UZActivity with Robolectric and hands out UZModuleContext calls that record each
 * answer in arrival order, so a test reads the newest one with last().
 */
package com.uzmap.pkg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.uzmap.pkg.uzcore.UZActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The engine's part in a test: its activity, script calls, and the answers they got (an error's err under "err"). */
public class ScriptHost {
    public final UZActivity activity = Robolectric.buildActivity(UZActivity.class).setup().get();
    public final UZWebView webView = activity.getWebView();
    public final List<JSONObject> answers = new ArrayList<>();

    public UZModuleContext call(String json) throws JSONException {
        return new UZModuleContext(webView, new JSONObject(json), (ret, err) -> {
            try {
                // put adds err into ret itself and returns ret, so an error answer is the module's
                // result object with one more key.
                answers.add(err == null ? ret : ret.put("err", err));
            } catch (JSONException e) {
                // The callback cannot throw a checked exception, so a failed put ends the test
                // with an unchecked one.
                throw new IllegalStateException(e);
            }
        });
    }

    public JSONObject last() {
        // This throws IndexOutOfBoundsException when no call has answered yet.
        return answers.get(answers.size() - 1);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
