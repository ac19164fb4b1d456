/*
 * An abstract data-binding class that holds the editor layout's views as final fields, set once by
 * the constructor, and the bound fragment as a bindable variable. getFragment reads mFragment,
 * which only subclasses can write, so it stays null until one does.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.view.museo.TextViewMuseo500;

/**
 * Binding of the field-by-field editor of a stored record (layout fragment_database_content_edit).
 */
public abstract class EditDocumentBinding extends ViewDataBinding {
    public final LinearLayout llEditContent;
    public final View mainLayout;
    public final View progressBar;
    public final ScrollView scrollView;
    public final TextViewMuseo500 tvTitle;

    @Bindable
    protected DocumentEditFragment mFragment;

    /**
     * The first three arguments go to ViewDataBinding; the rest are the layout's views, stored as
     * given.
     */
    protected EditDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llEditContent, View mainLayout, View progressBar, ScrollView scrollView,
            TextViewMuseo500 tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEditContent = llEditContent;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.tvTitle = tvTitle;
    }

    public abstract void setFragment(@Nullable DocumentEditFragment fragment);

    @Nullable
    public DocumentEditFragment getFragment() {
        return mFragment;
    }
}
