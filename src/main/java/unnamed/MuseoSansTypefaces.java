/*
 * Applies Museo Sans typefaces of several weights to a TextView. Each setter ignores a null view;
 * otherwise it loads the named font asset through FontLoader.getTypeface with the view's own
 * context and sets it on the view. The setters are independent and can be called in any order.
 */
package unnamed;

import android.widget.TextView;

public abstract class MuseoSansTypefaces extends FontLoader {

	public static void setMuseoSans900(TextView textView) {
		if (textView == null)
			return;
		// The asset file name is the only thing that differs between setters, so a new weight
		// follows this same pattern with another name.
		textView.setTypeface(FontLoader.getTypeface(textView.getContext(), "museosanscyrl900.otf"));
	}

	public static void setMuseoSans700(TextView textView) {
		if (textView == null)
			return;
		textView.setTypeface(FontLoader.getTypeface(textView.getContext(), "museosanscyrl700.otf"));
	}

	public static void setMuseoSans500(TextView textView) {
		if (textView == null)
			return;
		textView.setTypeface(FontLoader.getTypeface(textView.getContext(), "museosanscyrl500.otf"));
	}

	public static void setMuseoSans300(TextView textView) {
		if (textView == null)
			return;
		textView.setTypeface(FontLoader.getTypeface(textView.getContext(), "museosanscyrl300.otf"));
	}

	public static void setMuseoSans300Italic(TextView textView) {
		if (textView == null)
			return;
		textView.setTypeface(
				FontLoader.getTypeface(textView.getContext(), "museosanscyrl300_italic.otf"));
	}

	public static void setMuseoSans100(TextView textView) {
		if (textView == null)
			return;
		textView.setTypeface(FontLoader.getTypeface(textView.getContext(), "museosanscyrl100.otf"));
	}
}
