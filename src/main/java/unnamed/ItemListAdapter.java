/*
 * RecyclerView adapter that shows each string item formatted as a phone number inside a resource
 * text. Each row's clickable container is tagged with its raw item and given the shared click
 * listener.
 */
package unnamed;

import ua.selnezo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter {
  private ArrayList items;
  private View.OnClickListener clickListener;

  /**
   * Keeps the given list itself, and every item is later cast to String.
   */
  public ItemListAdapter(ArrayList items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void bindItem(ItemViewHolder itemViewHolder, int position) {
    // The item is phone-formatted before going into the resource string, while the tag below keeps
    // the unformatted value.
    itemViewHolder.titleView.setText(ResourceStrings.getString(2131890171, PhoneUtils.format((String) items.get(position))));
    // The tag lets the click listener read the item straight from the clicked view.
    itemViewHolder.container.setTag(items.get(position));
    // The listener is read at bind time, so rows bound before setOnItemClickListener keep the
    // older listener until rebound.
    itemViewHolder.container.setOnClickListener(clickListener);
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(2131558710, parent, false);
    return new ItemViewHolder(view);
  }

  public void setOnItemClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
     bindItem((ItemViewHolder) viewHolder, position);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    // Drops the listener once the adapter leaves its RecyclerView.
    clickListener = null;
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final View container;

    public ItemViewHolder(View view) {
      super(view);
      titleView = (TextView) view.findViewById(R.id.description);
      // The container is the title's parent view, so clicks register on the whole row.
      container = (View) titleView.getParent();
    }
  }
}
