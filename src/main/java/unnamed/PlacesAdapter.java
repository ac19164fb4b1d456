/*
 * Adapts a list of places for a ListView. Each row reuses the recycled view when there is one and
 * shows the place's vicinity. When a distance is known, the row formats it in metres or
 * kilometres; otherwise the distance line is hidden.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import ua.selnezo.R;
import ua.selnezo.api.places.Place;

/**
 * The places found near the user (NearbyAddressFragment): each row shows the place's vicinity
 * (its address) and how far it is.
 */
public class PlacesAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy; getCount and getView read it on every call.
     */
    private final List<Place> places;
    private final LayoutInflater inflater;

    public PlacesAdapter(List<Place> places, Context context) {
        this.places = places;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Place getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.item_nearby_place, parent, false);
        Place place = places.get(position);
        ((TextView) row.findViewById(R.id.place_address)).setText(place.getVicinity());
        TextView distanceView = row.findViewById(R.id.place_distance);
        Double distance = place.getDistance();
        if (distance != null) {
            // Distance is taken in metres: 1500 shows as "1.5 km", with the decimal separator of
            // the default locale, and 350.4 shows as "350 m".
            distanceView.setText(distance >= 1000
                    ? String.format(Locale.getDefault(), "%.1f km", distance / 1000)
                    : String.format(Locale.getDefault(), "%d m", Math.round(distance)));
            distanceView.setVisibility(View.VISIBLE);
        } else {
            // Hidden rather than blanked, so a recycled row that showed a distance loses it.
            distanceView.setVisibility(View.GONE);
        }
        return row;
    }
}
