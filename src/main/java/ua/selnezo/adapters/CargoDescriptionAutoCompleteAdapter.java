/*
 * Suggests cargo descriptions while the user types. The Filter queries Realm for descriptions
 * containing the typed text, and at most five of the results are shown. performFiltering runs on
 * the Filter's worker thread and returns the full match list. publishResults then replaces
 * resultList, refreshes the dropdown and reports the uncapped match count to the subclass through
 * onGotFilterResults.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.stanko.tools.Log;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.db.model.CargoDescription;
import ua.selnezo.db.DBHelper;

public abstract class CargoDescriptionAutoCompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * Written only in publishResults, which replaces the whole content each time. It never holds
     * more than five entries.
     */
    private final List<String> resultList = new ArrayList<>(5);

    final LayoutInflater mInflater;

    public CargoDescriptionAutoCompleteAdapter(Context context) {
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_autocomplete, parent, false);
        }

        TextView mStreetText = (TextView) convertView.findViewById(R.id.item_autocomplete_sity_text);

        mStreetText.setText(getItem(position));

        // The text view is stored as the row's tag, but getView looks it up again by id each time.
        convertView.setTag(mStreetText);

        return convertView;
    }

    @Override
    public Filter getFilter() {

        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                List<String> predications;
                FilterResults filterResults = new FilterResults();

                // An empty or null constraint skips the query. count stays 0 and values stays
                // null, so publishResults clears the list and reports 0.
                if (!TextUtils.isEmpty(constraint)) {
                    predications = findDescriptions(constraint.toString());
                    if (predications != null) {
                        Log.i("PREDICTIONS predicationList size: " + predications.size());
                        filterResults.values = predications;
                        filterResults.count = predications.size();
                    }
                }

                Log.i("PREDICTIONS performFiltering count: " + filterResults.count);

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                resultList.clear();

                if (results != null && results.count > 0) {
                    // Caps the shown list at five entries. For example, 8 matches show the first 5
                    // but report 8 to onGotFilterResults, while 3 matches show all 3.
                    if (results.count < 5) {
                        resultList.addAll((List<String>) results.values);
                    } else {
                        resultList.addAll(((List<String>) results.values).subList(0, 5));
                    }
                }
                notifyDataSetChanged();
                onGotFilterResults(results == null ? 0 : results.count);
            }
        };

        return filter;
    }

    /**
     * Opens a Realm instance and matches case-insensitively against either description field,
     * converting each hit with getDescriptionByLang. Duplicate strings are kept. The strings are
     * copied out before the instance is closed, so the returned list can be used after closing.
     */
    private List<String> findDescriptions(String input) {

        Realm realm = DBHelper.getRealmInstance();

        RealmResults<CargoDescription> cargoDescriptions = realm.where(CargoDescription.class)
                .contains("description", input, Case.INSENSITIVE).or()
                .contains("descriptionRu", input, Case.INSENSITIVE)
                .findAll();

        ArrayList<String> descriptions = new ArrayList<>();

        for (CargoDescription cargoDescription : cargoDescriptions) {
            descriptions.add(DBHelper.getDescriptionByLang(cargoDescription));
        }

        DBHelper.closeRealmInstance(realm);

        return descriptions;
    }

    /**
     * Receives the full match count from before the five-entry cap. It gets 0 when the input was
     * empty.
     */
    public abstract void onGotFilterResults(int resultCount);
}
