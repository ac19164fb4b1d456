/*
 * Data binding for the token settings layout, and it routes taps to a ProfileSettingsFragment.
 * mapBindings fills 17 slots: slots 1 to 10 come from the id map and go to the ProfileBinding
 * constructor, and slots 11 to 16 are held here. Each clickable view gets a ClickHandler carrying
 * its slot number, and onClick turns that number into one fragment method. The listeners are
 * attached in executeBindings after a full invalidation. Setting the fragment needs no new
 * listeners, because onClick reads mFragment at tap time.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ua.selnezo.R;

/**
 * Binding for fragment_change_token: slot 11 closes the screen, 12 to 15 copy the FCM, id, auth and refresh tokens, 16 saves the phone; the save and reset buttons are found by id.
 */
public class FragmentChangeTokenBinding extends ProfileBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This maps each view id to its slot index in the bindings array, and the constructor reads
     * slots 1 to 10 in this order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.authTokenInput, 1);
        sViewsWithIds.put(R.id.authTokenSaveButton, 2);
        sViewsWithIds.put(R.id.fcmTokenText, 3);
        sViewsWithIds.put(R.id.idTokenInput, 4);
        sViewsWithIds.put(R.id.idTokenSaveButton, 5);
        sViewsWithIds.put(R.id.phoneInput, 6);
        sViewsWithIds.put(R.id.refreshTokenInput, 7);
        sViewsWithIds.put(R.id.refreshTokenSaveButton, 8);
        sViewsWithIds.put(R.id.resetTokensButton, 9);
        sViewsWithIds.put(R.id.validStateView, 10);
    }

    /**
     * These views are not in sViewsWithIds, so their slots, 11 to 16, are kept here and not passed
     * to the superclass.
     */
    private final View mboundView11;
    private final View mboundView12;
    private final View mboundView13;
    private final View mboundView14;
    private final View mboundView15;
    private final View mboundView16;
    /**
     * Each listener is a ClickHandler that calls onClick with its own number. That number matches
     * the slot of the view it is attached to.
     */
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    // dirty flags: 0x1 variable, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FragmentChangeTokenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, indices 0 to 16, with slot 0 as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentChangeTokenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (EditText) bindings[1], (View) bindings[2], (TextView) bindings[3], (EditText) bindings[4], (View) bindings[5], (EditText) bindings[6], (EditText) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10]);
        ((View) bindings[0]).setTag(null);
        this.mboundView11 = (View) bindings[11];
        // Tags are cleared after mapping, so the views carry no binding tags afterwards.
        this.mboundView11.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (View) bindings[16];
        this.mboundView16.setTag(null);
        setRootTag(root);
        mCallback11 = new ClickHandler(this, 11);
        mCallback12 = new ClickHandler(this, 12);
        mCallback13 = new ClickHandler(this, 13);
        mCallback14 = new ClickHandler(this, 14);
        mCallback15 = new ClickHandler(this, 15);
        mCallback16 = new ClickHandler(this, 16);
        mCallback2 = new ClickHandler(this, 2);
        mCallback5 = new ClickHandler(this, 5);
        mCallback8 = new ClickHandler(this, 8);
        mCallback9 = new ClickHandler(this, 9);
        // Sets the full rebind flag, so the first executeBindings attaches every listener.
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // The fragment is read at tap time, so a tap before setFragment, or after it is set to
        // null, does nothing.
        final ProfileSettingsFragment fragment = this.mFragment;
        if (fragment == null) return;
        // Slot numbers with no case, such as 1 or 10, fall through without any call.
        switch (sourceId) {
            case 11: fragment.registerWithActivity(); break;
            case 12: fragment.copyFcmTokenText(); break;
            case 13: fragment.copyIdTokenText(); break;
            case 14: fragment.copyAuthTokenText(); break;
            case 15: fragment.copyRefreshTokenText(); break;
            case 16: fragment.savePhoneFromPhoneField(); break;
            case 2: fragment.saveOAuthFromAuthTokenField(); break;
            case 5: fragment.saveJwtFromIdTokenField(); break;
            case 8: fragment.saveRefreshTokenFromRefreshTokenField(); break;
            case 9: fragment.resetStoredTokens(); break;
        }
    }

    @Override
    public void setFragment(@Nullable ProfileSettingsFragment fragment) {
        this.mFragment = fragment;
        // Only bit 0x1 is set, and executeBindings acts on 0x2 alone, so the rebind after this
        // change attaches nothing new.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same variable id that setVariable accepts for the fragment.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (2 == variableId) {
            setFragment((ProfileSettingsFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than OR-ing them, and the 0x2 bit alone is enough for
            // executeBindings to rebind everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing observed, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change made during this pass
            // sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All ten listeners are attached only on a full rebind; after that they stay, because each
        // one reads the fragment itself.
        if ((dirtyFlags & 0x2L) != 0) {
            mboundView11.setOnClickListener(mCallback11);
            mboundView12.setOnClickListener(mCallback12);
            mboundView13.setOnClickListener(mCallback13);
            mboundView14.setOnClickListener(mCallback14);
            mboundView15.setOnClickListener(mCallback15);
            mboundView16.setOnClickListener(mCallback16);
            authTokenSaveButton.setOnClickListener(mCallback2);
            idTokenSaveButton.setOnClickListener(mCallback5);
            refreshTokenSaveButton.setOnClickListener(mCallback8);
            resetTokensButton.setOnClickListener(mCallback9);
        }
    }
}
