package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

/**
 * Routes the links of a formatted text through the app: each link's tap goes to a listener
 * first, and opens the usual way only when the listener declines it.
 */
public final class LinkSpanHelper {

    public interface OnLinkClickListener {
        /** True when the link was handled. */
        boolean onLinkClick(View view, String url);
    }

    private LinkSpanHelper() {
    }

    public static Spannable wrapLinks(Spanned text, OnLinkClickListener listener) {
        SpannableString result = new SpannableString(text);
        for (URLSpan span : result.getSpans(0, result.length(), URLSpan.class)) {
            int start = result.getSpanStart(span);
            int end = result.getSpanEnd(span);
            int flags = result.getSpanFlags(span);
            result.removeSpan(span);
            result.setSpan(new ListenedUrlSpan(span.getURL(), listener), start, end, flags);
        }
        return result;
    }

    private static final class ListenedUrlSpan extends URLSpan {
        private final OnLinkClickListener listener;

        ListenedUrlSpan(String url, OnLinkClickListener listener) {
            super(url);
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener == null || !listener.onLinkClick(widget, getURL())) {
                super.onClick(widget);
            }
        }
    }
}
