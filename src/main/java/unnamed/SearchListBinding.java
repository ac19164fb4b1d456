/*
 * Data-binding class for a search list layout that has no variables. Its constructor maps the
 * layout's views once, hands them to the parent binding and marks everything dirty. Binding state
 * is a single pendingFlags value guarded by the instance lock: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package unnamed;


import ua.selnezo.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.view.museo.TextViewMuseo300;

@SuppressWarnings("unchecked")
public class SearchListBinding extends FragmentSearchBinding {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Maps view ids to their slots in the array returned by mapBindings; slot 0 is left for the
	 * root layout.
	 */
	private static final SparseIntArray viewIdsMap = new SparseIntArray();

	static {
		viewIdsMap.put(R.id.root_toloader, 1);
		viewIdsMap.put(R.id.search_view, 2);
		viewIdsMap.put(R.id.tv_title, 3);
		viewIdsMap.put(R.id.progressbar, 4);
	}

	// views
	private final ConstraintLayout rootLayout;

	/**
	 * Starts at -1 so the binding counts as pending until the first executeBindings; any non-zero
	 * value means a rebind is due.
	 */
	private long pendingFlags = -1L;

	public SearchListBinding(DataBindingComponent bindingComponent,
	                         View root) {
		this(bindingComponent, root, ViewDataBinding
				.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
	}

	@Override
	protected void executeBindings() {
		// There are no expressions to evaluate, so running the bindings only clears the dirty
		// state.
		synchronized (this) {
			// reset to init state
			pendingFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (pendingFlags == 0) return false;
		}
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			pendingFlags = 1L;
		}
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localBindingIndex, Object localObj, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Reports every variable as accepted even though none is stored.
		boolean variableSet = true;
		return variableSet;
	}

	private SearchListBinding(DataBindingComponent bindingComponent, View root,
	                          Object[] bindings) {
		super(bindingComponent, root, 0,
				(ContentLoadingProgressBar) bindings[4],
				(RecyclerView) bindings[2],
				(SearchView) bindings[1],
				(TextViewMuseo300) bindings[3]);
		rootLayout = (ConstraintLayout) bindings[0];
		// The root layout's tag is cleared before setRootTag records this binding on the root
		// view.
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
