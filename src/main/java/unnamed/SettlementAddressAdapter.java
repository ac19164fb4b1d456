/*
 * RecyclerView adapter that shows an array of SettlementAddresses as rows of text and reports taps
 * by row position. setAddresses replaces the whole array and refreshes every row. bindAddress
 * writes the address text, hides the divider on the last row and tags the row's container with its
 * position. The shared click listener reads that tag back and passes it to the
 * OnItemClickListener.
 */
package unnamed;

import ua.selnezo.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.data.SettlementAddresses;

public class SettlementAddressAdapter extends RecyclerView.Adapter {

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  class AddressViewHolder extends RecyclerView.ViewHolder {

    public View container;
    public TextView addressText;
    public View separator;

    public AddressViewHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(2131364008);
      addressText = itemView.findViewById(2131364617);
      separator = itemView.findViewById(R.id.divider_street);
    }
  }

  /**
   * Starts as an empty array, so getItemCount is zero before any data arrives.
   */
  private SettlementAddresses[] addresses = new SettlementAddresses[] {};
  private LayoutInflater inflater;
  private OnItemClickListener listener;
  private Context context;

  private void onItemClick(View v) {
    // The tag holds the position from the last bind. With no listener set, the tap does nothing.
    int position = (Integer) v.getTag();
    if (listener != null) {
      listener.onItemClick(position);
    }
  }

  public SettlementAddressAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      onItemClick(v);
    }
  };

  public SettlementAddresses getAddress(int position) {
    return addresses[position];
  }

  public void bindAddress(AddressViewHolder holder, int position) {
    SettlementAddresses address = getAddress(position);

    holder.addressText.setText(address.getPresent());
    // Only the last row hides its separator. For example, with 3 items, position 2 gets GONE and
    // positions 0 and 1 stay visible.
    holder.separator.setVisibility((getItemCount() > 0 && position == getItemCount() - 1) ? View.GONE : View.VISIBLE);
    holder.container.setTag(position);
    holder.container.setOnClickListener(itemClickListener);
  }

  @Override
  public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with no parent, so the layout params declared on the row's root in XML are not
    // applied.
    View view = inflater.inflate(2131558723, null);
    return new AddressViewHolder(view);
  }

  public void setAddresses(SettlementAddresses[] addresses) {
    // The array is stored as given and must not be null, since getItemCount reads its length.
    this.addresses = addresses;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return addresses.length;
  }

  @Override
  public long getItemId(int position) {
    // Ids are plain positions, so a row's id changes whenever the array is replaced.
    return position;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindAddress((AddressViewHolder) holder, position);
  }
}
