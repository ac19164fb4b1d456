package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the in-app browser screen (layout web_view, ua.selnezo.webview.WebViewActivity):
 * the page, its loading indicator, the title and the back button. The implementation is
 * WebViewBindingImpl.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    public final View backButton;
    public final View progressBar;
    public final TextView titleView;
    public final WebView webView;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount,
            View backButton, View progressBar, TextView titleView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.webView = webView;
    }
}
