/*
 * RecyclerView adapter over a list of unique strings, followed by one footer row. Each data row
 * has a remove button whose tag holds the row's position. A click removes that entry, rebinds the
 * rows after it and reports the new count to the listener. addItem ignores duplicates, and the
 * footer always sits at index getDataCount().
 */
package unnamed;

import ua.selnezo.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RemovableStringAdapter extends RecyclerView.Adapter {

    public interface OnItemRemovedListener {
        void onItemCountChanged(int count);
    }

    /**
     * Holds only strings in insertion order; entry i is shown at row i.
     */
    private final ArrayList items = new ArrayList();

    private final LayoutInflater inflater;
    private final OnItemRemovedListener removalListener;

    public RemovableStringAdapter(Context context, OnItemRemovedListener removalListener) {
        inflater = LayoutInflater.from(context);
        this.removalListener = removalListener;
    }

    /**
     * One shared listener serves every row, and the row to remove comes from the button tag set in
     * onBindViewHolder.
     */
    private final View.OnClickListener itemClickListener = this::onItemClicked;

    private void onItemClicked(View v) {
        removeItem((Integer) v.getTag());
    }

    public boolean addItem(String item) {
        // contains compares with equals, so adding the same text twice returns false and changes
        // nothing.
        if (!items.contains(item)) {
            items.add(item);
            // Example: with two entries, the new one goes to index 2, just before the footer,
            // which moves to index 3.
            notifyItemInserted(getDataCount() - 1);
            return true;
        } else {
            return false;
        }
    }

    public void clear() {
        // The removal is announced before the list is cleared, while getDataCount still returns
        // the old size.
        notifyItemRangeRemoved(0, getDataCount());
        items.clear();
    }

    public ArrayList getItems() {
        return items;
    }

    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer, so an empty list still shows it.
        return items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // the last position is the footer
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries, positions 0 to 2 are data rows (MIN_VALUE + 1) and position 3
        // is the footer (MIN_VALUE + 2).
        return position == getDataCount() ? Integer.MIN_VALUE + 2 : Integer.MIN_VALUE + 1;
    }

    void removeItem(int position) {
        // A footer position, or any position past it, is ignored.
        if (position >= getDataCount()) return;
        items.remove(position);
        notifyItemRemoved(position);
        // The rows after the removed one are rebound so their button tags match their new
        // positions.
        notifyItemRangeChanged(position, getDataCount());
        removalListener.onItemCountChanged(items.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The footer shows no data, so binding stops here.
        if (viewType != Integer.MIN_VALUE + 1) return;
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        String item = (String) items.get(position);
        // Only the first row shows its divider.
        viewHolder.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.titleView.setText(item);
        viewHolder.removeButton.setTag(position);
        viewHolder.removeButton.setOnClickListener(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type other than the footer inflates the data row layout.
        if (viewType != Integer.MIN_VALUE + 2) {
            view = inflater.inflate(2131558654, parent, false);
        } else {
            view = inflater.inflate(2131558820, parent, false);
        }
        // The footer is wrapped in the same holder class, though only data rows read its fields.
        return new ItemViewHolder(view);
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final View removeButton;
        public final TextView titleView;

        private ItemViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider_item_added_ttn);
            titleView = itemView.findViewById(2131364478);
            removeButton = itemView.findViewById(R.id.btnDeleteAddedDoc);
        }
    }
}
