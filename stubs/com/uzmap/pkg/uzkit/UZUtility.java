/*
 * Stand-in for the script engine (not to be had): its CSS value helpers.
 */
package com.uzmap.pkg.uzkit;

import android.graphics.Color;
import android.view.ViewGroup;

public class UZUtility {
    /** #RGB, #RRGGBB or #AARRGGBB to a colour; anything else throws IllegalArgumentException. */
    public static int parseCssColor(String color) {
        String hex = color.trim();
        if (hex.length() == 4 && hex.charAt(0) == '#') {
            hex = "#" + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2) + hex.charAt(3) + hex.charAt(3);
        }
        return Color.parseColor(hex);
    }

    /** "12" and "12px" give 12, "auto" fills the parent, null and anything else give 0. */
    public static int parseCssPixel(String pixel) {
        if (pixel == null) {
            return 0;
        }
        if (pixel.equals("auto")) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        String number = pixel.endsWith("px") ? pixel.substring(0, pixel.length() - 2) : pixel;
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
