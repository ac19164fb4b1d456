package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.feature.debugmenu.database_content.DatabaseDebugFragment;
import ua.selnezo.feature.debugmenu.database_content.DatabaseTabsView;
import ua.selnezo.view.custom.CustomViewPager;
import ua.selnezo.view.np.NPToolBar;

/**
 * Binding of the database browser (layout fragment_database_content): a toolbar, the table tabs
 * and the pages.
 */
public abstract class DatabaseDebugBinding extends ViewDataBinding {
    public final NPToolBar toolbar;
    public final DatabaseTabsView tabs;
    public final CustomViewPager viewPager;

    @Bindable
    protected DatabaseDebugFragment viewModel;

    protected DatabaseDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NPToolBar toolbar, DatabaseTabsView tabs, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable DatabaseDebugFragment viewModel);
}
