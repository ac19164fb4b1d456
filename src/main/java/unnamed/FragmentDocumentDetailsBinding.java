/*
 * Holds the five named views of the record details layout and the fragment that handles their
 * clicks. FragmentDatabaseContentDetailsBinding fills the views from its slots 4 to 8 and writes
 * mFragment in its setFragment.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.view.np.NPToolBar;

/**
 * Binding of a stored record's JSON view (layout fragment_database_content_details).
 */
public abstract class FragmentDocumentDetailsBinding extends ViewDataBinding {
    public final LinearLayout contentContainer;
    public final EditText jsonEditText;
    public final View loadingView;
    public final ScrollView scrollView;
    public final NPToolBar toolbar;

    @Bindable
    protected DocumentDetailsFragment mFragment;

    protected FragmentDocumentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentContainer, EditText jsonEditText, View loadingView, ScrollView scrollView,
            NPToolBar toolbar) {
        // The views are final and set once here from the subclass's mapped slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.jsonEditText = jsonEditText;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(@Nullable DocumentDetailsFragment fragment);

    @Nullable
    public DocumentDetailsFragment getFragment() {
        // Returns null until a fragment has been set.
        return mFragment;
    }
}
