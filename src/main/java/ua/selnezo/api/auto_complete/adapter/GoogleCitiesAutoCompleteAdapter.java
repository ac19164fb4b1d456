/*
 * Drop-down adapter for city autocomplete. Its Filter sends the typed text off for predictions and
 * swaps in the returned list on the UI thread, and each row shows an entry's city name, followed
 * by one trailing logo row. getCount, getItemViewType and getItem share one rule: whenever the
 * list is non-empty, position resultList.size() is the logo row. Subclasses receive each filter's
 * result count through onGotFilterResults.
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

public abstract class GoogleCitiesAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private final static int TYPE_ITEM = 0;
    private final static int TYPE_LOGO = 1;
    final LayoutInflater mInflater;
    /**
     * publishResults replaces this list as a whole. getCount, getItem and getItemViewType all
     * index against its size.
     */
    private List<AddressInfo> resultList = new ArrayList<>();

    public GoogleCitiesAutoCompleteAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both managers are initialized before any filtering, since findCities reaches them
        // through getInstance().
        RestClientManager.init();
        ContentManager.init();
    }

    /**
     * Called after every filter run with the count, which is 0 for blank input or a null
     * prediction list.
     */
    public abstract void onGotFilterResults(int count);

    public void clear() {
        resultList.clear();
        notifyDataSetChanged();
    }

    /**
     * With three cities the count is 4: rows 0 to 2 are cities and row 3 is the logo. An empty
     * list shows no rows, not even the logo.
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
     * Two view types let the list recycle item and logo views separately, so a recycled
     * convertView always has the layout of its own type.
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
        // Inflates only when no view is recycled, choosing the layout by row type.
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
                label.setText(item.getCity());
            } else {
                label.setText("");
            }
        }
        // The logo row is disabled and not clickable, so it cannot be picked as a suggestion.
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
            // Runs on the Filter's worker thread, so the synchronous lookup in findCities does not
            // block the UI.
            @Override protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (!TextUtils.isEmpty(constraint)) {
                    List<AddressInfo> predicationList = findCities(constraint.toString());
                    if (predicationList != null) {
                        Logger3.d("PREDICTIONS predicationList size: " + predicationList.size());
                        filterResults.values = predicationList;
                        filterResults.count = predicationList.size();
                    }
                }
                Logger3.d("PREDICTIONS performFiltering count: " + filterResults.count);
                return filterResults;
            }

            // Runs on the UI thread. When nothing is found, the previous list is kept and the
            // adapter is only invalidated.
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
        // The lookup's return value is only tested for null, with true passed as the second
        // argument. The cities shown come from ContentManager's city list.
        if (RestClientManager.getInstance().getSyncPredictionList(constraint, true) != null) {
            Logger3.d("PREDICTIONS not null");
            return ContentManager.getInstance().getPredictionCityList();
        }
        Logger3.d("PREDICTIONS is null");
        return null;
    }
}
