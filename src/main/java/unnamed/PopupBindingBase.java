/*
 * Holds the views of the full bottom popup layout and its two bindable variables, the popup data
 * and the listener. The constructor receives every view already looked up and stores each in a
 * final field, so these references stay the same for the binding's life. Subclasses implement
 * setData and setListener for the two protected @Bindable fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.novaposhta.ui.popup.BottomPopup;

import ua.selnezo.view.museo.TextViewMuseo500;

/**
 * Binding of the full bottom popup (layout dialog_bottom_popup): image, title, text and four
 * buttons, filled from the popup data.
 */
public abstract class PopupBindingBase extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final TextViewMuseo500 mboundView1;
    public final TextViewMuseo500 mboundView2;
    public final TextViewMuseo500 mboundView3;
    public final TextViewMuseo500 mboundView4;
    public final ConstraintLayout mboundView6;
    public final AppCompatImageView btnTransparentBg;
    public final LinearLayout container;
    public final LinearLayout imgContainer;
    public final TextViewMuseo500 titleView;

    /**
     * Starts null; setData is annotated to accept null, so the data may be cleared again.
     */
    @Bindable
    protected BottomPopup.BottomPopupData data;
    @Bindable
    protected BottomPopup.PopupListener listener;

    protected PopupBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageView, TextViewMuseo500 mboundView1, TextViewMuseo500 mboundView2,
            TextViewMuseo500 mboundView3, TextViewMuseo500 mboundView4, ConstraintLayout mboundView6,
            AppCompatImageView btnTransparentBg, LinearLayout container, LinearLayout imgContainer,
            TextViewMuseo500 titleView) {
        // The binding component, root and _localFieldCount go to ViewDataBinding first; the view
        // fields are filled only after that call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.mboundView1 = mboundView1;
        this.mboundView2 = mboundView2;
        this.mboundView3 = mboundView3;
        this.mboundView4 = mboundView4;
        this.mboundView6 = mboundView6;
        this.btnTransparentBg = btnTransparentBg;
        this.container = container;
        this.imgContainer = imgContainer;
        this.titleView = titleView;
    }

    public abstract void setData(@Nullable BottomPopup.BottomPopupData data);

    public abstract void setListener(@Nullable BottomPopup.PopupListener listener);
}
