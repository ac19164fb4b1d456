/*
 * Data binding for a layout with a ConstraintLayout root, a logo view and three TextViewMuseo300
 * views. It declares no variables and observes no fields, so its only state is a dirty flag:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package unnamed;


import ua.selnezo.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ua.selnezo.view.museo.TextViewMuseo300;

public class ConstraintBinding extends GeneratedBinding {
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdMap;
	// views
	private final ConstraintLayout rootLayout;

	// dirty flags
	private  long dirtyFlags = 0xffffffffffffffffL;

	static {
		includedLayouts = null;
		// Maps each child id to its slot in the bindings array; slot 0 holds the root, so
		// mapBindings is asked for five slots.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.splashscreen_logo, 1);
		viewIdMap.put(R.id.textview_logo_a, 2);
		viewIdMap.put(R.id.textview_logo_s, 3);
		viewIdMap.put(R.id.textview_logo_p, 4);
	}

	public ConstraintBinding(DataBindingComponent bindingComponent, View map) {
		this(bindingComponent, map, mapBindings(bindingComponent, map, 5, includedLayouts, viewIdMap));
	}

	private ConstraintBinding(DataBindingComponent bindingComponent, View map, Object[] bindings) {
		// The text views come from slots 2 to 4 and the logo from slot 1, passed in that order.
		super(bindingComponent, map, 0
			, (TextViewMuseo300) bindings[2]
			, (TextViewMuseo300) bindings[3]
			, (TextViewMuseo300) bindings[4]
			, (TextViewMuseo300) bindings[1]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(map);
		// Marks the binding dirty right after construction, so the first rebind is scheduled at
		// once.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		// This binding declares no variables, so no id is accepted.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// There are no expressions to evaluate, so executing only clears the flags, and
			// hasPendingBindings then returns false.
			this.dirtyFlags = 0;
		}
	}
}
