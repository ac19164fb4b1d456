/*
 * ListView adapter that shows, for each AdditionalPackageItem, the description of its Pack record,
 * looked up in Realm by the item's ref. At construction, items with no matching Pack are removed
 * from the caller's own list, so every remaining ref had a Pack when the adapter was built. Rows
 * reuse InputAddUsingListFragment's ItemViewHolder layout, with the input field hidden and the
 * title allowed two lines.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.stanko.tools.ResHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;

import ua.selnezo.R;
import ua.selnezo.db.model.Pack;
import ua.selnezo.fragments.InputAddUsingListFragment;
import ua.selnezo.fragments.InputAddUsingListFragment.AdditionalPackageItem;
import ua.selnezo.util.DBHelper;

/**
 * AdditionalPackagingListAdapter
 * <p/>
 * Adapter to show AdditionalPackageItems
 */
public class AdditionalPackagingListAdapter extends BaseAdapter {

	private final LayoutInflater mLayoutInflater;
	private final ArrayList<AdditionalPackageItem> mAdditionalPackageItems;
	/**
	 * Realm supplied by the caller and used for every row lookup in getView; the adapter does not
	 * close it.
	 */
	private final Realm mRealm;

	public AdditionalPackagingListAdapter(Realm realm, Context context, ArrayList<AdditionalPackageItem> additionalPackageItemArrayList) {
		this.mRealm = realm;
		mLayoutInflater = LayoutInflater.from(context);
		mAdditionalPackageItems = additionalPackageItemArrayList;
		// Runs before any row is requested and prunes the shared list in place, so the caller sees
		// the shorter list too.
		checkPackIfExist();
	}

	@Override
	public int getCount() {
		return mAdditionalPackageItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mAdditionalPackageItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdditionalPackageItem tempItem = mAdditionalPackageItems.get(position);
		// Finds the Pack whose field, named by the ref_tag string resource, equals this item's
		// ref; the result is used only for the title text.
		Pack item = (Pack) DBHelper.findObjectInDb(mRealm, Pack.class, ResHelper.getString(R.string.ref_tag), tempItem.getRef());

		InputAddUsingListFragment.ItemViewHolder itemViewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_item_input_select, null);
			itemViewHolder = new InputAddUsingListFragment.ItemViewHolder(convertView);

			// These layout changes are applied only when a row is inflated; recycled rows keep
			// them through the view holder stored in the tag.
			itemViewHolder.title.setSingleLine(false);
			itemViewHolder.title.setMaxLines(2);
			((LinearLayout.LayoutParams) itemViewHolder.title.getLayoutParams()).weight = 5;
			itemViewHolder.title.requestLayout();
			itemViewHolder.input.setVisibility(View.GONE);
			convertView.setTag(itemViewHolder);

		} else {
			itemViewHolder = (InputAddUsingListFragment.ItemViewHolder) convertView.getTag();
		}

		itemViewHolder.title.setText(DBHelper.getDescriptionByLang(item));
		// Clears any text a recycled row may still hold in the hidden input.
		itemViewHolder.input.setText(null);

		return convertView;
	}

	/**
	 * Uses its own Realm instance, closed after the loop, and removes items through the iterator
	 * so the list can shrink while it is being walked.
	 */
	private void checkPackIfExist() {
		Realm realm = DBHelper.getRealmInstance();
		for (Iterator<AdditionalPackageItem> iter = mAdditionalPackageItems.iterator(); iter.hasNext(); ) {
			AdditionalPackageItem tempItem = iter.next();
			Pack item = (Pack) DBHelper.findObjectInDb(realm, Pack.class, ResHelper.getString(R.string.ref_tag), tempItem.getRef());
			if (item == null) iter.remove();
		}
		DBHelper.closeRealmInstance(realm);
	}
}
