/*
 * Stand-in for the script engine (not to be had): its Application. It holds the app's feature
 * config, read from res/xml/config.xml as the engine reads its config file.
 */
package com.uzmap.pkg.uzapp;

import android.app.Application;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class UZApplication extends Application {
    private static UZApplication instance;
    /** The feature config: "feature/param" to its value. */
    public final Map<String, String> features = new HashMap<>();

    public static UZApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        int id = getResources().getIdentifier("config", "xml", getPackageName());
        try (XmlResourceParser parser = getResources().getXml(id)) {
            String feature = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("feature".equals(parser.getName())) {
                    feature = parser.getAttributeValue(null, "name");
                } else if ("param".equals(parser.getName())) {
                    features.put(feature + "/" + parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("res/xml/config.xml is unreadable", e);
        }
    }
}
