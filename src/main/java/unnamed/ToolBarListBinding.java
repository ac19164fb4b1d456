/*
 * Data-binding class for a toolbar list layout with one variable, a ListFragment view model. Two
 * bits of pendingFlags, guarded by the instance lock, track work: bit 1 is set when the view model
 * changes and bit 2 by invalidateAll. executeBindings takes and clears the flags in one locked
 * step, then attaches the click listener to the toolbar only when bit 2 was set. Toolbar clicks go
 * through a ClickHandler back to onClick, which forwards them to the current view model.
 */
package unnamed;


import ua.selnezo.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.view.museo.TextViewMuseo300;
import ua.selnezo.view.np.NPToolBar;

@SuppressWarnings("unchecked")
public class ToolBarListBinding extends AddressListBinding implements ClickHandler.Listener {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewIdsMap = new SparseIntArray();

	static {
		viewIdsMap.put(R.id.search_view, 2);
		viewIdsMap.put(R.id.tv_title, 3);
	}

	// views
	private final ConstraintLayout rootLayout;
	private final View.OnClickListener clickListener;

	/**
	 * Starts at -1 so every bit is set and the binding reports pending work before the first
	 * executeBindings.
	 */
	private long pendingFlags = -1L;

	public ToolBarListBinding(DataBindingComponent bindingComponent,
	                          View root) {
		this(bindingComponent, root, ViewDataBinding
				.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
	}

	@Override
	public final void onClick(int sourceId, View callbackArg0) {
		// Read into a local once, so the null check and the call both use the same model even if
		// setViewModel runs meanwhile.
		final ListFragment viewModel = this.viewModel;
		// viewModel != null
		if (viewModel != null) {
			viewModel.bindToActivity();
		}
	}

	@Override
	public void setViewModel(ListFragment ListFragment) {
		this.viewModel = ListFragment;
		synchronized (this) {
			pendingFlags |= 1L;
		}
		// Property id 2 is the same id that setVariable accepts for the view model.
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long localDirty;
		synchronized (this) {
			// copy to a local variable for faster access
			localDirty = pendingFlags;
			// reset to init state
			pendingFlags = 0;
		}
		// Setting only the view model sets bit 1, which this test ignores; the listener is
		// attached after invalidateAll, as called from the constructor.
		if ((localDirty & 2L) != 0) {
			toolbar.setOnClickListener(clickListener);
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
			pendingFlags = 2L;
		}
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localBindingIndex, Object localObj, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only variable id 2 is accepted; any other id returns false and changes nothing.
		if (2 == variableId) {
			setViewModel((ListFragment) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	private ToolBarListBinding(DataBindingComponent bindingComponent, View root,
	                           Object[] bindings) {
		super(bindingComponent, root, 0,
				(NPToolBar) bindings[1],
				(RecyclerView) bindings[2],
				(TextViewMuseo300) bindings[3]);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		toolbar.setTag(null);
		setRootTag(root);
		// The listener must exist before invalidateAll, because the rebind it schedules attaches
		// clickListener to the toolbar; ClickHandler receives this binding and the id 1.
		clickListener = new ClickHandler(this, 1);
		invalidateAll();
	}
}
