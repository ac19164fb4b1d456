// Stand-in for com.stanko.tools.FontsHelperBase (the author's own library, not served): typefaces
// loaded by file name from the app's assets/fonts/ folder, each file once.
package com.stanko.tools;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontsHelperBase {

    private static final String FONTS_FOLDER = "fonts/";
    private static final Map<String, Typeface> sCache = new HashMap<>();

    /** The typeface in assets/fonts/fileName; null if there is no such font. */
    public static Typeface getFont(Context context, String fileName) {
        synchronized (sCache) {
            Typeface typeface = sCache.get(fileName);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONTS_FOLDER + fileName);
                } catch (RuntimeException e) {
                    Log.e("Font not found: " + FONTS_FOLDER + fileName);
                    return null;
                }
                sCache.put(fileName, typeface);
            }
            return typeface;
        }
    }
}
