/*
 * Data binding base for the debug menu layout, holding the fragment its expressions call; a
 * concrete subclass implements setFragment, while getFragment returns the stored field, which is
 * null until one is set.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the debug menu (layout fragment_debug_menu): its rows call the fragment's actions.
 */
public abstract class DebugMenuBinding extends ViewDataBinding {
    @Bindable
    protected DebugMenuFragment mFragment;

    protected DebugMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFragment(@Nullable DebugMenuFragment fragment);

    @Nullable
    public DebugMenuFragment getFragment() {
        return mFragment;
    }
}
