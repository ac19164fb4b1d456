/*
 * Two-page PagerAdapter listing stored EnteredAddress records. Page 0 shows the archive
 * (non-favorites) and page 1 the favorites, each in a RecyclerView backed by an
 * EnteredAddressAdapter. setOrUpdateData, run at construction and by refreshAdapter, queries Realm
 * for both groups newest first, deletes archived records beyond the 20 newest, and toggles each
 * page's empty view. Empty views are captured only when pages are instantiated, so visibility
 * updates made before that are skipped.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import ua.selnezo.R;
import ua.selnezo.db.model.EnteredAddress;
import ua.selnezo.db.DBHelper;

public class AddressesAdapter extends PagerAdapter {
	/**
	 * Both list adapters are created once and are reused by every page the pager instantiates.
	 */
	private final EnteredAddressAdapter mArchive;
	private final EnteredAddressAdapter mFavorites;
	/**
	 * Stays null until the matching page is instantiated; setViewVisibility ignores null views.
	 */
	private View mFavoriteEmptyView;
	private View mArchiveEmptyView;

	private final Context mContext;

	public AddressesAdapter(final Context context) {
		mContext = context;
		mFavorites = new EnteredAddressAdapter();
		mArchive = new EnteredAddressAdapter();
		setOrUpdateData();
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View rootView = View.inflate(mContext, R.layout.fragment_input_list_dialog, null);
		RecyclerView enteredAddress = (RecyclerView) rootView.findViewById(R.id.enteredRecipientsList);
		View emptyView = rootView.findViewById(R.id.emptyView);

		enteredAddress.setHasFixedSize(true);
		enteredAddress.setLayoutManager(new LinearLayoutManager(mContext));
		enteredAddress.setItemAnimator(new DefaultItemAnimator());

		container.addView(rootView);
		// Page 0 is the archive and page 1 the favorites. Each page records its empty view so that
		// later refreshes can toggle it.
		if (position == 0) {
			enteredAddress.setAdapter(mArchive);
			mArchiveEmptyView = emptyView;
			setViewVisibility(mArchiveEmptyView, (mArchive != null && mArchive.getItemCount() > 0));
		} else if (position == 1) {
			mFavoriteEmptyView = emptyView;
			enteredAddress.setAdapter(mFavorites);
			setViewVisibility(mFavoriteEmptyView, (mFavorites != null && mFavorites.getItemCount() > 0));
		}

		return rootView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page's root view as its key, so a page matches only its own
		// view.
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public int getItemCount() {
		// Sum of the rows in both lists, not the number of pages.
		return mFavorites.getItemCount() + mArchive.getItemCount();
	}


	void notifyItems(EnteredAddressAdapter addressAdapter) {
		if (addressAdapter != null) {
			addressAdapter.notifyDataSetChanged();
		}
	}

	private void setOrUpdateData() {
		// Both queries filter on the mFavorite field and sort by mDateAdded descending. Index 0 is
		// therefore the newest address, and trimming from index 20 onward drops the oldest ones.
		RealmResults<EnteredAddress> favoritesResults = DBHelper.findAllOf(DBHelper.getRealmInstance(), EnteredAddress.class, "mFavorite", true)
				.sort("mDateAdded", Sort.DESCENDING);
		RealmResults<EnteredAddress> archiveResults = DBHelper.findAllOf(DBHelper.getRealmInstance(), EnteredAddress.class, "mFavorite", false)
				.sort("mDateAdded", Sort.DESCENDING);

		mFavorites.setResults(favoritesResults);
		// Archived records beyond the 20 newest are deleted from the database itself before being
		// shown; favorites are not trimmed.
		mArchive.setResults(getLast20Results(archiveResults));

		notifyItems(mFavorites);
		notifyItems(mArchive);
		// A page's empty view shows only when its query returned no records.
		setViewVisibility(mFavoriteEmptyView, !favoritesResults.isEmpty());
		setViewVisibility(mArchiveEmptyView, !archiveResults.isEmpty());
	}

	/**
	 * Deletes entries from index 20 onward inside one transaction. With 25 addresses the loop
	 * runs from index 24 down to index 20.
	 */
	private RealmResults<EnteredAddress> getLast20Results(RealmResults<EnteredAddress> enteredAddresses) {
		int maxSize = 20;
		if (enteredAddresses != null && enteredAddresses.size() > maxSize) {
			Realm realm = DBHelper.getRealmInstance();
			realm.beginTransaction();
			// Going from the highest index down means each deletion leaves every lower index
			// pointing at the same record.
			for (int i = enteredAddresses.size() - 1; i >= maxSize; i--) {
				enteredAddresses.deleteFromRealm(i);
			}
			realm.commitTransaction();
		}
		return enteredAddresses;
	}


	public void refreshAdapter() {
		setOrUpdateData();
	}

	// the empty view is hidden when the list has items
	private void setViewVisibility(View view, boolean isVisible) {
		if (view != null) {
			view.setVisibility(isVisible ? View.GONE : View.VISIBLE);
		}
	}


}
