/*
 * Shows two pages of entered addresses: position 0 holds history and position 1 holds favorites,
 * each backed by its own AddressListAdapter. The constructor loads both lists at once through
 * reload(), and refresh() repeats that load. Each load queries the database, trims history, pushes
 * the results into the adapters and updates each page's empty view. The empty views are remembered
 * only when instantiateItem builds a page, so a reload before any page exists updates the adapters
 * but no empty views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.EnteredAddress;

public class AddressPagerAdapter extends PagerAdapter {
  private final Context context;
  private final AddressListAdapter favoritesAdapter;
  private final AddressListAdapter historyAdapter;

  private View favoritesEmptyView;
  private View historyEmptyView;

  public AddressPagerAdapter(Context context) {
    this.context = context;
    this.favoritesAdapter = new AddressListAdapter();
    this.historyAdapter = new AddressListAdapter();
    reload();
  }

  // Keeps at most 20 entries, deleting the rest from the database.
  private RealmResults trimToLimit(RealmResults list) {
    if (list != null && list.size() > 20) {
      final Realm realm = DBHelper.getRealmInstance();
      realm.beginTransaction();
      for (int i = list.size() - 1; i >= 20; i--) {
        list.deleteFromRealm(i);
      }
      realm.commitTransaction();
    }
    return list;
  }

  private void reload() {
    // Both queries sort by mDateAdded descending, so the newest entry is first; only history is
    // trimmed to the limit.
    RealmResults favorites = DBHelper.findAllOf(DBHelper.getRealmInstance(), EnteredAddress.class, "mFavorite", true)
      .sort("mDateAdded", Sort.DESCENDING);
    RealmResults history = DBHelper.findAllOf(DBHelper.getRealmInstance(), EnteredAddress.class, "mFavorite", false)
      .sort("mDateAdded", Sort.DESCENDING);
    favoritesAdapter.setData(favorites);
    historyAdapter.setData(trimToLimit(history));
    notifyAdapter(favoritesAdapter);
    notifyAdapter(historyAdapter);
    // The flag means the list has items, so the empty view is hidden when data exists and shown
    // otherwise.
    setEmptyVisibility(favoritesEmptyView, !favorites.isEmpty());
    setEmptyVisibility(historyEmptyView, !history.isEmpty());
  }

  private void setEmptyVisibility(View v, boolean visible) {
    // The empty views stay null until instantiateItem creates their page, so this guard lets
    // reload() run first from the constructor.
    if (v == null) {
      return;
    }
    v.setVisibility(visible ? View.GONE : View.VISIBLE);
  }

  public int getTotalItemCount() {
    return favoritesAdapter.getItemCount() + historyAdapter.getItemCount();
  }

  void notifyAdapter(AddressListAdapter adapter) {
    if (adapter == null) return;
    adapter.notifyDataSetChanged();
  }

  public void refresh() {
    reload();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Each page is a new layout with its own RecyclerView; both pages use the same layout and
    // differ only in the adapter and empty view bound below.
    View layout = View.inflate(context, 2131558761, null);
    final RecyclerView recyclerView = (RecyclerView) layout.findViewById(2131363722);
    final View emptyView = layout.findViewById(2131363723);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(context));
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    container.addView(layout);
    // Position 0 is history and position 1 is favorites; the empty view is stored so a later
    // reload() can update it.
    if (position == 0) {
      recyclerView.setAdapter(historyAdapter);
      historyEmptyView = emptyView;
      setEmptyVisibility(emptyView, historyAdapter != null && historyAdapter.getItemCount() > 0);
    } else if (position == 1) {
      favoritesEmptyView = emptyView;
      recyclerView.setAdapter(favoritesAdapter);
      setEmptyVisibility(emptyView, favoritesAdapter != null && favoritesAdapter.getItemCount() > 0);
    }
    return layout;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the inflated layout itself as the page key, so a page matches only
    // its own view.
    return view.equals(object);
  }
}
