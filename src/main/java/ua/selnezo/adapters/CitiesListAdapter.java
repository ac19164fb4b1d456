/*
 * Feeds an adapter-backed list with city rows. It shows one row per CityModel, from the list
 * passed at construction or later through setCityModels, and takes each row's text from
 * DBHelper.getDescriptionByLang for that city.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ua.selnezo.R;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.DBHelper;

public class CitiesListAdapter extends BaseAdapter {

    /**
     * Holds the caller's list reference, not a copy, so getCount and getView read whatever that
     * list contains at draw time.
     */
    private List<CityModel> mCityModels;


    private final LayoutInflater layoutInflater;

    public CitiesListAdapter(final Context context, List<CityModel> models) {
        layoutInflater = LayoutInflater.from(context);
        mCityModels = models;
    }

    public void setCityModels(List<CityModel> models) {
        mCityModels = models;
        // Makes the attached list ask getCount and getView again, so the rows show the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCityModels.size();
    }

    @Override
    public CityModel getItem(int i) {
        return mCityModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {

        CityModel cityModel = getItem(pos);
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its TextView
        // lookup is cached in the view tag; otherwise the cached holder is reused and findViewById
        // is skipped.
        if (v == null) {
            v = layoutInflater.inflate(R.layout.item_simple_city, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.city_name.setText(DBHelper.getDescriptionByLang(cityModel));

        return v;
    }

    private static class ViewHolder {

        final TextView city_name;

        public ViewHolder(View root) {
            city_name = (TextView) root.findViewById(R.id.item_city_descr);
        }
    }
}
