/*
 * Binds a BottomPopupData to the short bottom popup layout through dirty flags. Each setter stores
 * its value, sets its flag under the lock and requests a rebind. executeBindings then takes and
 * clears the flags. When a data change or a full rebind is pending and data is not null, it fills
 * the image, the texts and the buttons.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.novaposhta.ui.popup.BottomPopup;

/**
 * Binding for dialog_bottom_popup_short. Slot 1 is the image, 2 the title, 3 the text and 4 to 7
 * the green, white, gray and transparent buttons; a button with empty text is hidden.
 */
public class DialogBottomPopupShortBinding extends PopupActionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    /**
     * Kept in the order green, white, gray, transparent, which matches the texts array built in
     * executeBindings.
     */
    private final TextView[] buttons = new TextView[4];
    // dirty flags: 0x1 handler, 0x2 data, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public DialogBottomPopupShortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven bound views at 1 to 7, found by their tags
        // because no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogBottomPopupShortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        for (int i = 0; i < 4; i++) {
            buttons[i] = (TextView) bindings[4 + i];
            buttons[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setData(@Nullable BottomPopup.BottomPopupData data) {
        this.data = data;
        // The lock pairs with executeBindings, which reads and clears the flags in one step.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property ids 1 and 2 are the same ids that setVariable dispatches on.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable BottomPopup.PopupListener handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setData((BottomPopup.BottomPopupData) variable);
        } else if (2 == variableId) {
            setHandler((BottomPopup.PopupListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of adding to them; the 0x4 bit alone makes
            // executeBindings redraw everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Because the flags start at -1, a new binding counts as pending until its first
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BottomPopup.BottomPopupData data = this.data;
        // 0x6 covers data changes and full rebinds. After only setHandler the flags are 0x1, and
        // 0x1 & 0x6 is 0, so the views stay as they were. Null data also leaves them unchanged.
        if ((dirtyFlags & 0x6L) != 0 && data != null) {
            // Resource id 0 keeps whatever image the view already shows.
            if (data.getImgResId() != 0) {
                mboundView1.setImageResource(data.getImgResId());
            }
            mboundView2.setText(data.getTitle());
            mboundView3.setText(data.getText());
            mboundView3.setGravity(data.isGravityCenter() ? android.view.Gravity.CENTER : android.view.Gravity.START);
            final CharSequence[] texts = {data.getGreenButtonText(), data.getWhiteButtonText(),
                    data.getGrayButtonText(), data.getTransparentButtonText()};
            for (int i = 0; i < 4; i++) {
                buttons[i].setText(texts[i]);
                // A null or empty text hides the button, and GONE also frees the space it took.
                buttons[i].setVisibility(android.text.TextUtils.isEmpty(texts[i]) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
