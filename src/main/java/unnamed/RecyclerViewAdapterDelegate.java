/*
 * Adapter callbacks for view holders. Creation asks the adapter for the AdapterItem tied to the
 * view type and lets it build the holder; binding attaches the adapter's hooks and returns the
 * same holder.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAdapterDelegate implements ViewHolderCallbacks {

	@Override
	public RecyclerView.ViewHolder bindViewHolder(ItemsAdapter adapter, RecyclerView.ViewHolder holder) {
		ViewHolderHooks.bind(holder, adapter.getHooks());
		return holder;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ItemsAdapter adapter, ViewGroup parent, int viewType) {
		AdapterItem dataBinding = adapter.getItemForType(viewType);
		return dataBinding.createViewHolder(parent);
	}
}
