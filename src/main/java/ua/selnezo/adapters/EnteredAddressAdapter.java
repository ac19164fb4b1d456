/*
 * Shows previously entered addresses from a Realm query as RecyclerView rows, each with formatted
 * text and a favourite checkbox. fillHolder builds an InputAddressHolder for each position once
 * and caches it in mViewModels; tapping the address posts that cached holder in a
 * FinishPickAddressFragmentEvent. Tapping the favourite area flips the stored flag inside a Realm
 * transaction, animates the row out and posts UpdateEnteredAddressesEvent 333 ms later. The click
 * listeners find the row from the position kept in the view tag, and setResults must run before
 * binding.
 */
package ua.selnezo.adapters;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.db.model.EnteredAddress;
import ua.selnezo.event.FinishPickAddressFragmentEvent;
import ua.selnezo.event.UpdateEnteredAddressesEvent;
import ua.selnezo.db.DBHelper;

public class EnteredAddressAdapter extends RecyclerView.Adapter<EnteredAddressAdapter.ViewHolder> {

    private RealmResults<EnteredAddress> mEnteredAddresses;
    /**
     * Cache keyed by adapter position, not by record, so an entry only matches its row while the
     * same results back the adapter.
     */
    final Map<Integer, InputAddressHolder> mViewModels = new HashMap<>();
    private final Realm mRealm = DBHelper.getRealmInstance();

    /**
     * Positions in the new results may point at other records, so the cached holders are dropped.
     */
    public void setResults(RealmResults<EnteredAddress> enteredAddresses) {
        mEnteredAddresses = enteredAddresses;
        mViewModels.clear();
    }

    public EnteredAddress getItem(int position) {
        return mEnteredAddresses.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entered_address, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        EnteredAddress enteredAddress = getItem(position);
        InputAddressHolder inputAddressHolder = mViewModels.get(position);
        if (inputAddressHolder == null) {
            inputAddressHolder = fillHolder(enteredAddress);
            mViewModels.put(position, inputAddressHolder);
        }
        // Both click targets carry the bound position as an Integer tag, so the two shared
        // listeners can read the row back instead of each row getting its own listener.
        viewHolder.mFavoriteWrapper.setTag(position);
        viewHolder.mFavoriteWrapper.setOnClickListener(mSetFavorite);
        viewHolder.mFullAddress.setTag(position);
        viewHolder.mFullAddress.setOnClickListener(mGetAddress);
        viewHolder.mFullAddress.setText(inputAddressHolder.getFormattedAddress());
        viewHolder.mFavorite.setChecked(enteredAddress.isFavorite());
        // The divider above a row shows only on the first row: position 0 gets VISIBLE, and
        // positions 1 and up get GONE.
        viewHolder.mTopDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mEnteredAddresses.size();
    }

    private final View.OnClickListener mGetAddress = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int appCityPosition = (Integer) v.getTag();
            EventBus.getDefault().post(new FinishPickAddressFragmentEvent(mViewModels.get(appCityPosition)));
        }
    };

    private final View.OnClickListener mSetFavorite = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (Integer) v.getTag();
            // Ignores tags that fall outside the current results, such as a position bound before
            // the results became shorter.
            if (position < 0 || position >= mEnteredAddresses.size()) return;
            // Realm-managed objects may only change inside a transaction, so the flag is flipped
            // between begin and commit.
            mRealm.beginTransaction();
            EnteredAddress enteredAddress = getItem(position);
            boolean isFavorite = enteredAddress.isFavorite();
            if (isFavorite) enteredAddress.setFavorite(false);
            else enteredAddress.setFavorite(true);
            mRealm.commitTransaction();
            // Drops the cached holder for this position and animates the row out; the data is not
            // reloaded here, and the event posted below after 333 ms is the only follow-up.
            mViewModels.remove(position);
            notifyItemRemoved(position);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new UpdateEnteredAddressesEvent());
                }
            }, 333);
        }
    };

    public InputAddressHolder fillHolder(EnteredAddress enteredAddress) {
        return new InputAddressHolder(
                enteredAddress.getCityModelRef(),
                enteredAddress.getCityModelDescription(),
                enteredAddress.getStreetDescription(),
                enteredAddress.getBuilding(),
                enteredAddress.getCorpus(),
                enteredAddress.getApartment(),
                enteredAddress.isDetachedHouse()
        );
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView mFullAddress;
        public final CheckBox mFavorite;
        public final View mFavoriteWrapper;
        public final View mTopDivider;

        public ViewHolder(View root) {
            super(root);
            mTopDivider = root.findViewById(R.id.item_address_top_divider);
            mFullAddress = (TextView) root.findViewById(R.id.item_address_full_text);
            mFavorite = (CheckBox) root.findViewById(R.id.item_address_favorite);
            mFavoriteWrapper = root.findViewById(R.id.item_address_favorite_container);
        }
    }
}
