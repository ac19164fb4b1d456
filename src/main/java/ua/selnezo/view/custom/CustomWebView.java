/*
 * A plain WebView subclass with no behaviour of its own; its three constructors pass straight to
 * WebView's for creation from code, from a layout, or with a default style attribute.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the news article screen (NewsDetailFragment, layout news_detail).
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
