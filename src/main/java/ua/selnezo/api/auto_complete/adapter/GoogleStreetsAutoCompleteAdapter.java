/*
 * Drop-down adapter for street autocomplete within one city. Its Filter puts the current city name
 * in front of the typed text and requests predictions, then swaps in the returned list on the UI
 * thread. Each row shows the part of a street before the first comma, followed by a single logo
 * row. Whenever the list is non-empty, position resultList.size() is the logo row, a rule shared
 * by getCount, getItemViewType and getItem. The city can change later through setCityName, and
 * each filter's count goes to onGotFilterResults.
 */
package ua.selnezo.api.auto_complete.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.api.auto_complete.managers.ContentManager;
import ua.selnezo.api.auto_complete.managers.RestClientManager;
import ua.selnezo.api.auto_complete.model.AddressInfo;

import unnamed.Logger3;

public abstract class GoogleStreetsAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private final static int TYPE_ITEM = 0;
    private final static int TYPE_LOGO = 1;
    final LayoutInflater mInflater;
    private List<AddressInfo> resultList = new ArrayList<>();
    /**
     * Read on the filter's worker thread at each run; when it is blank, no lookup is made.
     */
    private String mCityName;

    public GoogleStreetsAutoCompleteAdapter(Context context, String mCityName) {
        this.mCityName = mCityName;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both managers are initialized before any filtering reaches them through getInstance().
        RestClientManager.init();
        ContentManager.init();
    }

    public abstract void onGotFilterResults(int count);

    public void clear() {
        resultList.clear();
        notifyDataSetChanged();
    }

    /**
     * With two streets the count is 3, the third row being the logo; an empty list shows nothing.
     */
    @Override public int getCount() {
        int count = resultList.size();
        if (count == 0) {
            return 0;
        }
        // one extra row for the logo footer
        return resultList.size() + 1;
    }

    /**
     * Two view types keep recycled item views and logo views apart.
     */
    @Override public int getViewTypeCount() {
        return 2;
    }

    @Override public int getItemViewType(int position) {
        int logoPosition = resultList.size();
        if (logoPosition > 0 && position == logoPosition) {
            return TYPE_LOGO;
        }
        return TYPE_ITEM;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        AddressInfo item = getItem(position);
        boolean typeItem = type == TYPE_ITEM;
        if (convertView == null) {
            if (typeItem) {
                convertView = mInflater.inflate(R.layout.n_autocompliete_item, parent, false);
            } else {
                convertView = mInflater.inflate(R.layout.cities_autocompliete_logo, parent, false);
            }
        }
        if (typeItem) {
            TextView label = (TextView) convertView.findViewById(R.id.label);
            if (item != null) {
                // Only the text before the first comma is shown, so "Main St, Lviv, Ukraine"
                // becomes "Main St". A street without a comma is shown whole.
                label.setText(item.getStreet().split(",")[0]);
            } else {
                label.setText("");
            }
        }
        // The logo row is disabled and not clickable, so it cannot be chosen.
        convertView.setClickable(typeItem);
        convertView.setEnabled(typeItem);
        return convertView;
    }

    @Override public AddressInfo getItem(int position) {
        if (position == resultList.size()) {
            return null;
        }
        return resultList.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public Filter getFilter() {
        return new Filter() {
            @Override protected FilterResults performFiltering(CharSequence constraint) {
                Logger3.d("PREDICTIONS for city: " + mCityName + " with constraint: " + constraint);
                FilterResults filterResults = new FilterResults();
                // Both the city and the input must be non-empty, otherwise the count stays 0. For
                // example, city "Lviv" and input "Shev" send the query "Lviv Shev".
                if (!TextUtils.isEmpty(mCityName) && !TextUtils.isEmpty(constraint)) {
                    List<AddressInfo> predicationList = findCities(mCityName + " " + constraint.toString());
                    if (predicationList != null) {
                        Logger3.d("PREDICTIONS predicationList size: " + predicationList.size());
                        filterResults.values = predicationList;
                        filterResults.count = predicationList.size();
                    }
                }

                Logger3.d("PREDICTIONS performFiltering count: " + filterResults.count);
                return filterResults;
            }

            // Runs on the UI thread. An empty result keeps the previous list and only invalidates
            // the adapter.
            @Override protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    resultList = (List<AddressInfo>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
                onGotFilterResults(results.count);
            }
        };
    }

    private List<AddressInfo> findCities(String constraint) {
        // Passes false where the city adapter passes true. The null test only decides whether
        // ContentManager's description list is read, and that list supplies the rows.
        if (RestClientManager.getInstance().getSyncPredictionList(constraint, false) != null) {
            Logger3.d("PREDICTIONS not null");
            return ContentManager.getInstance().getPredictionDescriptionList();
        }
        Logger3.d("PREDICTIONS is null");
        return null;
    }

    /**
     * Takes effect on the next filter run, not on results already shown.
     */
    public void setCityName(String cityName) {
        mCityName = cityName;
    }
}
