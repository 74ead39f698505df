/*
 * Reads the calls file line by line, skipping blank and "#" lines, and echoes each call before
 * running it. Each line's simple class name is resolved against MODULES and the module is cached
 * in a map, so later calls reuse its state. The method part becomes a reflective lookup of
 * "jsmethod_<name>", and a "_sync" variant is preferred. After every call the main looper is
 * drained so posted work runs. Every intent the engine activity started is then popped, and an
 * activity is set up for each one that names a component.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrivia.zyhmsscan.ScanAppDelegate;
import com.uzmap.pkg.uzcore.UZActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the script engine's part and no more, under Robolectric: creates the engine's activity,
 * calls ScanAppDelegate.onApplicationCreate, then runs the script calls in the file that -Dcalls
 * names ("ClassSimpleName.method {json}", one a line). It constructs each module once, prints each
 * answer as one line of JSON, and starts for real each activity that a call starts, printing its
 * class.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * These are the only classes a call can name, matched by the suffix "." plus the simple name;
     * a name that matches none leaves no module for that call.
     */
    private static final String[] MODULES = {"com.belrivia.zyhmsscan.zyHmsScan",
            "com.dorrobex.nfcread.NfcProcess", "com.dorrobex.sdk.cmbpay.CMBPayModule"};

    @Test
    public void run() throws Exception {
        // setup() runs the activity through create, start and resume, so its web view exists
        // before any module is built on it.
        UZActivity activity = Robolectric.buildActivity(UZActivity.class).setup().get();
        UZWebView webView = activity.getWebView();
        // Given before any call so that ScanAppDelegate.getApplication() is not null when module
        // code runs.
        new ScanAppDelegate().onApplicationCreate(activity.getApplicationContext(), new AppInfo());
        Map<String, UZModule> modules = new HashMap<>();
        // The path comes from the "calls" system property; if -Dcalls is absent, Paths.get
        // receives null and the run stops.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Example: for "zyHmsScan.encodeImg {\"type\":1}", dot is 9 and space is 19, so name
            // is "zyHmsScan", the method is "jsmethod_encodeImg" and the parameters are the text
            // after index 19.
            int dot = line.indexOf('.');
            int space = line.indexOf(' ') < 0 ? line.length() : line.indexOf(' ');
            String name = line.substring(0, dot);
            // Construction happens only on a module's first call, so fields such as a camera or
            // handler survive from one call to the next.
            if (!modules.containsKey(name)) {
                for (String className : MODULES) {
                    if (className.endsWith("." + name)) {
                        modules.put(name, (UZModule) Class.forName(className).getConstructor(UZWebView.class).newInstance(webView));
                    }
                }
            }
            UZModule module = modules.get(name);
            String method = "jsmethod_" + line.substring(dot + 1, space);
            // The rest of the line must be one JSON object; anything else throws JSONException and
            // ends the run.
            JSONObject params = new JSONObject(space == line.length() ? "{}" : line.substring(space + 1));
            UZModuleContext call = new UZModuleContext(webView, params, new UZModuleContext.Callback() {
                @Override
                public void onAnswer(JSONObject ret, JSONObject err) {
                    try {
                        // A success prints ret alone, while an error prints both ret and err
                        // wrapped as {"ret":…,"err":…}.
                        System.out.println(err == null ? ret : new JSONObject().put("ret", ret).put("err", err));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            // A "_sync" method's return value is printed directly; other methods answer only
            // through the callback above, possibly later.
            Method sync = find(module, method + "_sync");
            if (sync != null) {
                System.out.println(sync.invoke(module, call));
            } else {
                find(module, method).invoke(module, call);
            }
            // Runs messages posted during the call, such as handler work and delayed answers that
            // are already due, before intents are checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // Implicit intents, such as a gallery pick, have no component and are only
                // printed.
                if (started.getComponent() == null) {
                    System.out.println("started outside the app: " + started);
                    continue;
                }
                System.out.println("started " + started.getComponent().getClassName());
                Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Activity.class), started).setup();
            }
        }
    }

    /**
     * Returns the first public method, inherited ones included, whose name matches, whatever its
     * parameters; null when none matches.
     */
    private static Method find(UZModule module, String name) {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }
}
