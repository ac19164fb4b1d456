package ua.selnezo.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.stanko.tools.FontsHelperBase;

/**
 * Each setter loads one font by file name through getFont from FontsHelperBase. A null view is
 * ignored.
 */
public class FontHelper extends FontsHelperBase {

    /** Sets custom muso sans cyr font to view
     *
     * @param tv テキストビュー
     */
    public static void setMuseoCyrl100FontToView(TextView tv) {
        if(tv != null) {
            // The view's own context is used for the lookup, so callers pass no Context. The file
            // name must match the font file exactly, including the "_italic" suffix for the italic
            // variant.
            Typeface font = getFont(tv.getContext(), "museosanscyrl100.otf");
            tv.setTypeface(font);
        }
    }

    /** Sets custom muso sans cyr font to view
     *
     * @param tv テキストビュー
     */
    public static void setMuseoCyrl300FontToView(TextView tv) {
        if(tv != null) {
            Typeface font = getFont(tv.getContext(), "museosanscyrl300.otf");
            tv.setTypeface(font);
        }
    }

    /** Sets custom muso sans cyr font to view
     *
     * @param tv テキストビュー
     */
    public static void setMuseoCyrl300ItalicFontToView(TextView tv) {
        if(tv != null) {
            Typeface font = getFont(tv.getContext(), "museosanscyrl300_italic.otf");
            tv.setTypeface(font);
        }
    }

    /** Sets custom muso sans cyr font to view
     *
     * @param tv テキストビュー
     */
    public static void setMuseoCyrl500FontToView(TextView tv) {
        if(tv != null) {
            Typeface font = getFont(tv.getContext(), "museosanscyrl500.otf");
            tv.setTypeface(font);
        }
    }

    /** Sets custom muso sans cyr font to view
     *
     * @param tv テキストビュー
     */
    public static void setMuseoCyrl700FontToView(TextView tv) {
        if(tv != null) {
            Typeface font = getFont(tv.getContext(), "museosanscyrl700.otf");
            tv.setTypeface(font);
        }
    }

    /** Sets custom muso sans cyr font to view
     *
     * @param tv テキストビュー
     */
    public static void setMuseoCyrl900FontToView(TextView tv) {
        if(tv != null) {
            Typeface font = getFont(tv.getContext(), "museosanscyrl900.otf");
            tv.setTypeface(font);
        }
    }

}
