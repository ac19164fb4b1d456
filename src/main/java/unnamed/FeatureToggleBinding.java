/*
 * Data binding base for the feature toggle layout: it holds the filter field, the loader and the
 * toggle list, which a subclass passes in already found. The fragment variable is set through the
 * abstract setFragment. getFragment returns whatever mFragment holds, which is null until
 * something sets it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the feature toggle screen (layout fragment_feature_toggles).
 */
public abstract class FeatureToggleBinding extends ViewDataBinding {
    public final EditText etFilter;
    public final ContentLoadingProgressBar loader;
    public final RecyclerView rvToggles;

    @Bindable
    protected FeatureToggleFragment mFragment;

    protected FeatureToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etFilter, ContentLoadingProgressBar loader, RecyclerView rvToggles) {
        // The root view and local field count go to ViewDataBinding unchanged, and the three views
        // are only stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.etFilter = etFilter;
        this.loader = loader;
        this.rvToggles = rvToggles;
    }

    public abstract void setFragment(@Nullable FeatureToggleFragment fragment);

    @Nullable
    public FeatureToggleFragment getFragment() {
        return mFragment;
    }
}
