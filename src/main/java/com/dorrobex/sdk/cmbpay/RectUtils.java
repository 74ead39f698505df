/*
 * Turns the rect, fixed and fixedOn parameters of a module call into pixel values and
 * RelativeLayout parameters. Each rect field is read as a string and given a default, then passed
 * to UZUtility.parseCssPixel. If that gives 0 for a non-empty string, the string is parsed again
 * as a plain number. getRlpByCache then combines position and margins into layout parameters.
 */
package com.dorrobex.sdk.cmbpay;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class RectUtils {
    public int x;
    public int y;
    public int w;
    public int h;
    public int tm;
    public int lm;
    public int rm;
    public int bm;
    public String fixedOn;
    public boolean fixed;

    public RectUtils(UZModuleContext moduleContext) {
        fixedOn = moduleContext.optString("fixedOn");
        // fixed defaults to true when the call leaves it out.
        fixed = moduleContext.optBoolean("fixed", true);
        JSONObject jsonObject = moduleContext.optJSONObject("rect");
        String ax = null;
        String ay = null;
        String aw = null;
        String ah = null;
        String atm = null;
        String alm = null;
        String arm = null;
        String abm = null;
        // Missing or empty x, y and margin values become "0", and w and h become "auto".
        if (jsonObject != null) {
            ax = jsonObject.optString("x");
            if (TextUtils.isEmpty(ax)) {
                ax = "0";
            }
            ay = jsonObject.optString("y");
            if (TextUtils.isEmpty(ay)) {
                ay = "0";
            }
            aw = jsonObject.optString("w");
            if (TextUtils.isEmpty(aw)) {
                aw = "auto";
            }
            ah = jsonObject.optString("h");
            if (TextUtils.isEmpty(ah)) {
                ah = "auto";
            }

            atm = jsonObject.optString("marginTop");
            if (TextUtils.isEmpty(atm)) {
                atm = "0";
            }
            alm = jsonObject.optString("marginLeft");
            if (TextUtils.isEmpty(alm)) {
                alm = "0";
            }
            arm = jsonObject.optString("marginRight");
            if (TextUtils.isEmpty(arm)) {
                arm = "0";
            }
            abm = jsonObject.optString("marginBottom");
            if (TextUtils.isEmpty(abm)) {
                abm = "0";
            }
        }
        // Without a rect object only w and h get defaults; the position and margin strings stay
        // null, skip the fallback parse below and keep what parseCssPixel returns for them.
        if (TextUtils.isEmpty(aw)) {
            aw = "auto";
        }
        if (TextUtils.isEmpty(ah)) {
            ah = "auto";
        }
        x = UZUtility.parseCssPixel(ax);
        y = UZUtility.parseCssPixel(ay);
        w = UZUtility.parseCssPixel(aw);
        h = UZUtility.parseCssPixel(ah);
        tm = UZUtility.parseCssPixel(atm);
        lm = UZUtility.parseCssPixel(alm);
        rm = UZUtility.parseCssPixel(arm);
        bm = UZUtility.parseCssPixel(abm);

        // When parseCssPixel gives 0 for a non-empty string, parseStringInt tries it as a plain
        // number; "0" simply parses to 0 again.
        if (x == 0 && !TextUtils.isEmpty(ax)) {
            x = parseStringInt(ax);
        }
        if (y == 0 && !TextUtils.isEmpty(ay)) {
            y = parseStringInt(ay);
        }
        if (w == 0 && !TextUtils.isEmpty(aw)) {
            w = parseStringInt(aw);
        }
        if (h == 0 && !TextUtils.isEmpty(ah)) {
            h = parseStringInt(ah);
        }
        if (tm == 0 && !TextUtils.isEmpty(atm)) {
            tm = parseStringInt(atm);
        }
        if (lm == 0 && !TextUtils.isEmpty(alm)) {
            lm = parseStringInt(alm);
        }
        if (rm == 0 && !TextUtils.isEmpty(arm)) {
            rm = parseStringInt(arm);
        }
        if (bm == 0 && !TextUtils.isEmpty(abm)) {
            bm = parseStringInt(abm);
        }
    }

    public String getFixedOn() {
        return fixedOn;
    }

    public boolean isFixed() {
        return fixed;
    }

    /**
     * Truncates a float string toward zero, so "12.7" gives 12 and "-3.9" gives -3; anything
     * unparsable, such as "auto", gives 0.
     */
    private int parseStringInt(String s) {
        int value = 0;
        try {
            value = (int) Float.parseFloat(s);
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Width and height come straight from w and h. The left margin is x plus lm and the top margin
     * is y plus tm, so x 10 with marginLeft 5 gives 15. The right and bottom margins are just rm
     * and bm.
     */
    public RelativeLayout.LayoutParams getRlpByCache() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        layoutParams.rightMargin = 0;
        layoutParams.rightMargin += rm;
        layoutParams.bottomMargin = 0;
        layoutParams.bottomMargin += bm;
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        layoutParams.leftMargin += lm;
        layoutParams.topMargin += tm;
        return layoutParams;
    }
}
