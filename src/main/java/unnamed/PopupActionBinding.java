package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.novaposhta.ui.popup.BottomPopup;

/**
 * Binding of the short bottom popup (layout dialog_bottom_popup_short); its buttons are wired by
 * the popup itself.
 */
public abstract class PopupActionBinding extends ViewDataBinding {
    @Bindable
    protected BottomPopup.BottomPopupData data;
    @Bindable
    protected BottomPopup.PopupListener handler;

    protected PopupActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable BottomPopup.BottomPopupData data);

    public abstract void setHandler(@Nullable BottomPopup.PopupListener handler);
}
