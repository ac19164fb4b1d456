/*
 * Shows one RealmResults page of saved addresses. Each row's InputAddressHolder is built on first
 * use and cached by position. A tap on an address posts that holder in an AddressSelectedEvent. A
 * tap on the star flips the favorite flag inside a Realm transaction, drops the cache and the row,
 * then posts UpdateEnteredAddressesEvent after a delay so both pages reload. Until setData runs
 * the adapter reports no rows.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmResults;

import ua.selnezo.R;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.EnteredAddress;
import ua.selnezo.event.UpdateEnteredAddressesEvent;

/**
 * One page of saved addresses (history or favorites) of the address screen. A tap on the address
 * picks it (AddressSelectedEvent); a tap on the star moves it to the other page (UpdateEnteredAddressesEvent
 * reloads both pages).
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    /**
     * Null until setData runs; getItemCount counts that as zero rows.
     */
    private RealmResults<EnteredAddress> addresses;
    /**
     * Formatted holders by row position, filled as rows are bound and cleared with new data.
     */
    private final Map<Integer, InputAddressHolder> holders = new HashMap<>();
    /**
     * Taken when the adapter is built; the favorite toggle writes through this instance.
     */
    private final Realm realm = DBHelper.getRealmInstance();

    /**
     * Positions in the new results need not match the old ones, so the cached holders are dropped.
     */
    public void setData(RealmResults<EnteredAddress> addresses) {
        this.addresses = addresses;
        holders.clear();
    }

    public EnteredAddress getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entered_address, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        EnteredAddress address = getItem(position);
        // Reuses the holder cached for this position, or builds and caches it, so scrolling back
        // does not rebuild the address text.
        InputAddressHolder holder = holders.get(position);
        if (holder == null) {
            holder = toHolder(address);
            holders.put(position, holder);
        }
        // The view holder is stored as the tag so the click handlers can read its current adapter
        // position, not the position it was bound at.
        viewHolder.favoriteWrapper.setTag(viewHolder);
        viewHolder.favoriteWrapper.setOnClickListener(this::onFavoriteClick);
        viewHolder.fullAddress.setTag(viewHolder);
        viewHolder.fullAddress.setOnClickListener(this::onAddressClick);
        viewHolder.fullAddress.setText(holder.getFormattedAddress());
        viewHolder.favorite.setChecked(address.isFavorite());
        // Only the first row shows the top divider.
        viewHolder.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes whenever rows move.
        return position;
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    private void onAddressClick(View v) {
        // NO_POSITION means the row is being removed or is not laid out yet, so the tap is
        // ignored.
        int position = ((ViewHolder) v.getTag()).getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        InputAddressHolder holder = holders.get(position);
        // The cache can be empty here after a favorite toggle cleared it, so the holder is rebuilt
        // and stored again.
        if (holder == null) {
            holder = toHolder(getItem(position));
            holders.put(position, holder);
        }
        EventBus2.getDefault().post(new AddressSelectedEvent(holder));
    }

    private void onFavoriteClick(View v) {
        final int position = ((ViewHolder) v.getTag()).getAdapterPosition();
        // Besides NO_POSITION (-1), this also refuses a position past the end, which keeps getItem
        // inside the results.
        if (position < 0 || position >= getItemCount()) return;
        // Realm objects may only be changed inside a write transaction, so the flag flip sits
        // between begin and commit.
        realm.beginTransaction();
        EnteredAddress address = getItem(position);
        address.setFavorite(!address.isFavorite());
        realm.commitTransaction();
        // Every cached holder is dropped because the rows after the removed one shift up. The row
        // leaves the view at once, and the reload event follows 333 ms later on the main thread.
        holders.clear();
        notifyItemRemoved(position);
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> EventBus2.getDefault().post(new UpdateEnteredAddressesEvent()), 333);
    }

    /**
     * Copies the stored address fields into a holder whose getFormattedAddress gives the row text.
     */
    private static InputAddressHolder toHolder(EnteredAddress address) {
        return new InputAddressHolder(
                address.getCityModelRef(),
                address.getCityModelDescription(),
                address.getStreetDescription(),
                address.getBuilding(),
                address.getCorpus(),
                address.getApartment(),
                address.isDetachedHouse()
        );
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView fullAddress;
        public final CheckBox favorite;
        public final View favoriteWrapper;
        public final View topDivider;

        public ViewHolder(View root) {
            super(root);
            topDivider = root.findViewById(R.id.item_address_top_divider);
            fullAddress = root.findViewById(R.id.item_address_full_text);
            favorite = root.findViewById(R.id.item_address_favorite);
            favoriteWrapper = root.findViewById(R.id.item_address_favorite_container);
        }
    }
}
