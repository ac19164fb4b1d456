/*
 * Keeps the eight views of a data-bound layout as public final fields set once in the constructor,
 * with the binding's component, root and local field count handed on to ViewDataBinding. The
 * footer fields cover a container frame, a logo image and its frame, a logo text and two number
 * texts.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Views of the tracking timeline page (layout activity_webview), named after their ids.
 */
public abstract class BaseTrackDetailsBinding extends ViewDataBinding {
    /**
     * This field holds the ProgressWheel, and progressRing below holds the WebView; callers must
     * go by the types.
     */
    public final ProgressWheel timelineWebView;
    public final AppCompatTextView footerLogoText;
    public final FrameLayout footerContainer;
    public final LinearLayout footerLogoFrame;
    public final AppCompatImageView footerLogo;
    public final AppCompatTextView footerNumberTextTwo;
    public final AppCompatTextView footerNumberText;
    public final WebView progressRing;

    protected BaseTrackDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressWheel timelineWebView,
            AppCompatTextView footerLogoText,
            FrameLayout footerContainer,
            LinearLayout footerLogoFrame,
            AppCompatImageView footerLogo,
            AppCompatTextView footerNumberTextTwo,
            AppCompatTextView footerNumberText,
            WebView progressRing) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timelineWebView = timelineWebView;
        this.footerLogoText = footerLogoText;
        this.footerContainer = footerContainer;
        this.footerLogoFrame = footerLogoFrame;
        this.footerLogo = footerLogo;
        this.footerNumberTextTwo = footerNumberTextTwo;
        this.footerNumberText = footerNumberText;
        this.progressRing = progressRing;
    }
}
