package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.stanko.tools.FontsHelperBase;

/**
 * Loads a typeface by its font file name, once per file.
 */
public abstract class FontLoader extends FontsHelperBase {

	public static Typeface getTypeface(Context context, String fileName) {
		return getFont(context, fileName);
	}

	public static Typeface load(Context context, String fileName) {
		return getFont(context, fileName);
	}
}
