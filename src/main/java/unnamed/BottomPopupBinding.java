/*
 * Binds a BottomPopupData object and a PopupListener onto a bottom popup layout. Each setter
 * records a bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those
 * bits and pushes the title, the body text, the button labels, their visibilities, the image size
 * and the background onto the views. Four ClickHandler objects carry ids 1 to 4, and onClick maps
 * each id back to one PopupListener method, reading the listener at click time.
 */
package unnamed;


import ua.selnezo.R;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.example.novaposhta.ui.popup.BottomPopup;

import ua.selnezo.view.museo.TextViewMuseo300;

public class BottomPopupBinding extends PopupBindingBase implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Gives the views btnTransparentBg, container and imgContainer slots 9, 10 and 11 in the
     * twelve-slot array built by mapBindings; the constructor casts those slots and hands them to
     * the base class.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_INDEX_MAP = new SparseIntArray();

    static {
        VIEW_ID_INDEX_MAP.put(R.id.btnTransparentBg, 9);
        VIEW_ID_INDEX_MAP.put(R.id.container, 10);
        VIEW_ID_INDEX_MAP.put(R.id.imgContainer, 11);
    }


    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextViewMuseo300 mTitleView;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Bit 0x1 marks a new listener, 0x2 new data and 0x4 a full rebind; starting at -1 keeps every
     * bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public BottomPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDED_LAYOUTS, VIEW_ID_INDEX_MAP));
    }

    /**
     * Slot 0 is the root layout and slot 4 the body text view kept in this class; the other
     * numbered slots go to the base class.
     */
    private BottomPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (ua.selnezo.view.museo.TextViewMuseo500) bindings[7]
                , (ua.selnezo.view.museo.TextViewMuseo500) bindings[5]
                , (ua.selnezo.view.museo.TextViewMuseo500) bindings[8]
                , (ua.selnezo.view.museo.TextViewMuseo500) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (ua.selnezo.view.museo.TextViewMuseo500) bindings[3]
        );
        this.imageView.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView6.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (ua.selnezo.view.museo.TextViewMuseo300) bindings[4];
        this.mTitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        // Leaves only 0x4 set, so the first executeBindings applies every value and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackArg, View view) {
        // As wired in executeBindings, 1 is the green button, 2 the white, 3 the gray (which calls
        // onCloseClick) and 4 the transparent one. Copying the listener to a local before the null
        // check keeps a concurrent setListener(null) from causing a null dereference; with no
        // listener a click does nothing.
        switch (callbackArg) {
            case 1:
                BottomPopup.PopupListener callbackListener1 = listener;
                if (callbackListener1 != null) callbackListener1.onGreenButtonClick();
                break;
            case 2:
                BottomPopup.PopupListener callbackListener2 = listener;
                if (callbackListener2 != null) callbackListener2.onWhiteButtonClick();
                break;
            case 3:
                BottomPopup.PopupListener callbackListener3 = listener;
                if (callbackListener3 != null) callbackListener3.onCloseClick();
                break;
            case 4:
                BottomPopup.PopupListener callbackListener4 = listener;
                if (callbackListener4 != null) callbackListener4.onTransparentButtonClick();
                break;
        }
    }


    @Override
    public void setData(@Nullable BottomPopup.BottomPopupData Data) {
        // Bit 0x2 makes executeBindings rebind every data-driven view; property id 1 is the id
        // setVariable routes to this setter.
        this.data = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable BottomPopup.PopupListener Listener) {
        // Only bit 0x1 is set, and executeBindings never tests it, so nothing is rebound; onClick
        // picks up the new listener at the next click.
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setter called while bindings run sets
        // fresh bits for a later pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String btn1Str = null;
        String titleStr = null;
        CharSequence btn4Str = null;
        int btn3Visibility = 0;
        int btn4Visibility = 0;
        String btn2Str = null;
        boolean centered = false;
        int btn2Visibility = 0;
        String text = null;
        int gravity = 0;
        int width = 0;
        int imgResId = 0;
        int bgResId = 0;
        Drawable image = null;
        Drawable bgDrawable = null;
        int btn1Visibility = 0;
        String btn3Str = null;
        int height = 0;
        BottomPopup.BottomPopupData data = this.data;
        // Runs for new data (0x2) or a full rebind (0x4). With null data every value keeps its
        // default: texts null, gravity START, and ResourceHelper is called with 0 for the sizes
        // and drawables.
        if ((dirtyFlags & 0x6L) != 0) {
            if (data != null) {
                text = data.getText();
                width = data.getImgWidth();
                centered = data.isGravityCenter();
                btn4Str = data.getTransparentButtonText();
                btn1Str = data.getGreenButtonText();
                titleStr = data.getTitle();
                btn3Str = data.getGrayButtonText();
                imgResId = data.getImgResId();
                bgResId = data.getBgResId();
                btn2Str = data.getWhiteButtonText();
                height = data.getImgHeight();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= centered ? 0x1000L : 0x800L;
            }
            width = ResourceHelper.toPixels(width);
            gravity = centered ? Gravity.CENTER : Gravity.START;
            // Unlike the other three buttons, this check uses TextUtils.isEmpty, so null text also
            // hides the transparent button: a null transparent label gives GONE while a null green
            // label stays VISIBLE.
            boolean btn4Empty = TextUtils.isEmpty(btn4Str);
            image = ResourceHelper.getDrawable(imgResId);
            bgDrawable = ResourceHelper.getDrawable(bgResId);
            height = ResourceHelper.toPixels(height);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= btn4Empty ? 0x40L : 0x20L;
            }
            // a null text counts as not empty, so only these buttons stay visible without text
            boolean btn1Empty = btn1Str != null && btn1Str.isEmpty();
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= btn1Empty ? 0x100L : 0x80L;
            }
            boolean btn3Empty = btn3Str != null && btn3Str.isEmpty();
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= btn3Empty ? 0x400L : 0x200L;
            }
            boolean btn2Empty = btn2Str != null && btn2Str.isEmpty();
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= btn2Empty ? 0x10L : 0x8L;
            }
            btn4Visibility = btn4Empty ? android.view.View.GONE : android.view.View.VISIBLE;
            btn1Visibility = btn1Empty ? android.view.View.GONE : android.view.View.VISIBLE;
            btn3Visibility = btn3Empty ? android.view.View.GONE : android.view.View.VISIBLE;
            btn2Visibility = btn2Empty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // White text goes to mboundView1, gray to mboundView2, transparent to mboundView3, green
        // to mboundView4; the background goes to mboundView6, the body text and its gravity to
        // mTitleView, the title to titleView.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewUtils2Kt.setWidth(this.imageView, width);
            ViewUtils2Kt.setHeight(this.imageView, height);
            ImageViewBindingAdapter.setImageDrawable(this.imageView, image);
            TextViewBindingAdapter.setText(this.mboundView1, btn2Str);
            this.mboundView1.setVisibility(btn2Visibility);
            TextViewBindingAdapter.setText(this.mboundView2, btn3Str);
            this.mboundView2.setVisibility(btn3Visibility);
            TextViewBindingAdapter.setText(this.mboundView3, btn4Str);
            this.mboundView3.setVisibility(btn4Visibility);
            TextViewBindingAdapter.setText(this.mboundView4, btn1Str);
            this.mboundView4.setVisibility(btn1Visibility);
            ViewBindingAdapter.setBackground(this.mboundView6, bgDrawable);
            this.mTitleView.setGravity(gravity);
            TextViewBindingAdapter.setText(this.mTitleView, text);
            TextViewBindingAdapter.setText(this.titleView, titleStr);
        }
        // Listeners are attached only on a full rebind, since the callbacks are final and never
        // change; each view gets the callback whose id matches its label in onClick.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 4 and 1 match those setListener and setData pass to notifyPropertyChanged; any other
        // id returns false and changes nothing, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (4 == variableId) {
            setListener((BottomPopup.PopupListener) variable);
        } else if (1 == variableId) {
            setData((BottomPopup.BottomPopupData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
