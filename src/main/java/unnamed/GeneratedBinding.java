/*
 * Holds a logo row's four text views for a concrete binding: three single-letter views and the
 * logo view, final after construction.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ua.selnezo.view.museo.TextViewMuseo300;

/**
 * Views of a logo row (layout list_item_pmc): the logo and three letters.
 */
public abstract class GeneratedBinding extends ViewDataBinding {
    public final TextViewMuseo300 textviewLogoA;
    public final TextViewMuseo300 textviewLogoS;
    public final TextViewMuseo300 textviewLogoP;
    public final TextViewMuseo300 splashscreenLogo;

    /**
     * A subclass passes the letters A, S and P first and the logo last; all four share one type,
     * so the order cannot be checked by the compiler.
     */
    protected GeneratedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewMuseo300 textviewLogoA, TextViewMuseo300 textviewLogoS, TextViewMuseo300 textviewLogoP,
            TextViewMuseo300 splashscreenLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textviewLogoA = textviewLogoA;
        this.textviewLogoS = textviewLogoS;
        this.textviewLogoP = textviewLogoP;
        this.splashscreenLogo = splashscreenLogo;
    }
}
