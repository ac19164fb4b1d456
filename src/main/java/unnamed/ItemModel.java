/*
 * Base list-row model for a RecyclerView that keeps an id and enabled and selected flags. It
 * builds its view holder by inflating the layout from getLayoutRes and handing that view to the
 * subclass's newViewHolder. On binding it copies the selected flag onto the row view. Equality and
 * hashing use only the runtime class and the id, and the lifecycle hooks default to doing nothing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemModel implements ListItem, ViewHolderFactory
{
    protected long itemId;
    protected boolean enabled;
    protected boolean selected;
    protected boolean selectable;
    
    public ItemModel() {
        // -1 marks an id that has not been assigned through setItemId.
        this.itemId = -1L;
        this.enabled = true;
        this.selected = false;
        this.selectable = true;
    }
    
    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder viewHolder) {
    }
    
    @Override
    public long getItemId() {
        return this.itemId;
    }
    
    @Override
    public void onViewDetached(final RecyclerView.ViewHolder viewHolder) {
    }
    
    @Override
    public boolean equals(final Object o) {
        // Two models are equal when they share a runtime class and an id, so two unassigned models
        // of one class (both with id -1) compare equal.
        return this == o || (o != null && this.getClass() == o.getClass() && this.getItemId() == ((ItemModel)o).getItemId());
    }
    
    @Override
    public boolean isSelected() {
        return this.selected;
    }
    
    @Override
    public void onViewAttached(final RecyclerView.ViewHolder viewHolder) {
    }
    
    @Override
    public int hashCode() {
        // Hashes the id alone, which matches equals, since equals also compares the id.
        return Long.valueOf(this.getItemId()).hashCode();
    }
    
    @Override
    public boolean onFailedToRecycle(final RecyclerView.ViewHolder viewHolder) {
        // Returns false, so under the RecyclerView convention a holder that failed to recycle is
        // not reused.
        return false;
    }
    
    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
    
    @Override
    public ItemMetadata getPreLayoutMetadata() {
        return null;
    }
    
    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final List list) {
        // Only the selected state is applied here; the payload list is ignored.
        viewHolder.itemView.setSelected(this.isSelected());
    }
    
    @Override
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        return this.newViewHolder(this.inflateView(viewGroup.getContext(), viewGroup));
    }
    
    @Override
    public ItemMetadata getPostLayoutMetadata() {
        return null;
    }
    
    public View inflateView(final Context context, final ViewGroup viewGroup) {
        // attachToRoot is false, so the inflated view gets the parent's layout params without
        // being added to it; RecyclerView attaches it itself.
        return LayoutInflater.from(context).inflate(this.getLayoutRes(), viewGroup, false);
    }
    
    public abstract RecyclerView.ViewHolder newViewHolder(final View p0);
    
    @Override
    public ListItem setItemId(final long itemId) {
        this.itemId = itemId;
        return this;
    }
    
    @Override
    public ListItem setSelected(final boolean selected) {
        this.selected = selected;
        return this;
    }
}
