/*
 * Lists the warehouse offices of one city, sorted by office number. When the user's last known
 * location applies, the three closest offices are lifted to the top under a nearest-offices
 * header. filterResults copies the Realm results into a plain list, reorders it through
 * tryToSortByClosesOffices and notifies the list. getView then draws each office's localized
 * description and calls setNearestOfficesVisibility to place the header, dividers and spacer.
 * mNearestOfficesMode is set while sorting and read while drawing, so both rely on the same
 * filterResults call.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.Mode;
import ua.selnezo.util.SharedPrefsHelper;

public class OfficeSimpleListAdapter extends BaseAdapter {

    private RealmResults<WareHouse> mWareHouses;
    private List<WareHouse> mSortedWareHouses;

    /**
     * Overwritten by the constructor; RECEIVER mode turns the distance ordering off.
     */
    private Mode mMode = Mode.DEFAULT;
    private String mCityRef = "";
    /**
     * True only when the last sort moved three nearest offices to the top;
     * setNearestOfficesVisibility uses it to decide whether any header views show.
     */
    private boolean mNearestOfficesMode;

    private final LayoutInflater mLayoutInflater;

    public OfficeSimpleListAdapter(final Context context,
                                   final RealmResults<WareHouse> warehouses,
                                   String cityRef,
                                   final Mode mMode) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mMode = mMode;
        this.mCityRef = cityRef;
        // Sorting runs inside the constructor, so getCount and getItem work as soon as
        // construction ends.
        filterResults(warehouses);
    }

    public void filterResults(RealmResults<WareHouse> warehouses) {
        mWareHouses = warehouses;
        mSortedWareHouses = tryToSortByClosesOffices();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSortedWareHouses.size();
    }

    @Override
    public WareHouse getItem(int i) {
        return mSortedWareHouses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {
        final WareHouse warehouse = getItem(pos);
        ViewHolder holder;
        if (v == null) {
            v = mLayoutInflater.inflate(R.layout.item_simple_office, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.officeName.setText(DBHelper.getDescriptionByLang(warehouse));
        // Called for every row, including recycled ones, so each branch sets all four header views
        // explicitly.
        setNearestOfficesVisibility(pos, holder);
        return v;
    }

    private class ViewHolder {
        final TextView officeName;

        final View nearestOfficesTitle;
        final View nearestOfficesTitleTopDivider;
        final View nearestOfficesTitleBottomDivider;
        final View nearestOfficesSpacer;

        public ViewHolder(View root) {
            officeName = (TextView) root.findViewById(R.id.office_name);
            nearestOfficesTitle = root.findViewById(R.id.item_nearest_offices_title);
            nearestOfficesTitleTopDivider = root.findViewById(R.id.item_nearest_offices_top_divider);
            nearestOfficesTitleBottomDivider = root.findViewById(R.id.item_nearest_offices_bottom_divider);
            nearestOfficesSpacer = root.findViewById(R.id.item_nearest_offices_bottom_spacer);
        }
    }

    private List<WareHouse> tryToSortByClosesOffices() {
        mNearestOfficesMode = false;
        // copyFromRealm gives a detached list that can be reordered without touching the stored
        // Realm data.
        final List<WareHouse> wareHouses = DBHelper.getRealmInstance().copyFromRealm(mWareHouses);
        sortByNumber(wareHouses);
        final LatLng lastLocation = SharedPrefsHelper.getLastKnownLocation();

        // Distance ordering applies only when a location is saved, the mode is not RECEIVER and
        // this city matches the city in the user profile.
        if (lastLocation != null && mMode != Mode.RECEIVER && TextUtils.equals(UserProfile.getInstance().cityRef, mCityRef)) {
            List<DistanceObject> objects = new ArrayList<>();

            for (WareHouse wareHouse : wareHouses) {
                final LatLng placeLatLng = wareHouse.getLocation();
                // Great-circle distance in metres between the saved location and the office.
                final double distance = SphericalUtil.computeDistanceBetween(lastLocation, placeLatLng);
                objects.add(new DistanceObject(wareHouse, distance));
            }

            Collections.sort(objects, new Comparator<DistanceObject>() {
                @Override
                public int compare(DistanceObject lhs, DistanceObject rhs) {
                    return lhs.getDistance().compareTo(rhs.getDistance());
                }
            });

            // move the three closest offices to the top of the list
            if (objects.size() >= 3) {
                // Goes from the third closest to the closest, removing each office and reinserting
                // it at index 0, so the closest ends up first. For example, with nearest A, B, C
                // in [D, C, E, A, B], C first gives [C, D, E, A, B], then B gives [B, C, D, E, A],
                // then A gives [A, B, C, D, E].
                for (int i = 2; i >= 0; i--) {
                    wareHouses.remove(objects.get(i).getWareHouse());
                    wareHouses.add(0, objects.get(i).getWareHouse());
                }
                mNearestOfficesMode = true;
            }
        }
        // With fewer than three offices the number order is returned unchanged and
        // mNearestOfficesMode stays false.
        return wareHouses;
    }

    private void setNearestOfficesVisibility(int pos, final ViewHolder holder) {
        if (mNearestOfficesMode) {
            // Row 0 opens the nearest group with the title and top divider.
            if (pos == 0) {
                holder.nearestOfficesTitle.setVisibility(View.VISIBLE);
                holder.nearestOfficesTitleTopDivider.setVisibility(View.VISIBLE);
                holder.nearestOfficesTitleBottomDivider.setVisibility(View.GONE);
                holder.nearestOfficesSpacer.setVisibility(View.GONE);
                if (getCount() == 1) {
                    holder.nearestOfficesTitleBottomDivider.setVisibility(View.VISIBLE);
                    holder.nearestOfficesSpacer.setVisibility(View.VISIBLE);
                } else {
                    holder.nearestOfficesTitleBottomDivider.setVisibility(View.GONE);
                    holder.nearestOfficesSpacer.setVisibility(View.GONE);
                }
            } else if ((pos == 2 && getCount() >= 3)
                    || (pos == 1 && getCount() == 2)) {
                // The third row, or the second when only two rows exist, closes the group with the
                // bottom divider and spacer.
                holder.nearestOfficesTitle.setVisibility(View.GONE);
                holder.nearestOfficesTitleTopDivider.setVisibility(View.GONE);
                holder.nearestOfficesTitleBottomDivider.setVisibility(View.VISIBLE);
                holder.nearestOfficesSpacer.setVisibility(View.VISIBLE);
            } else {
                // Every other row hides all header views, so a recycled row does not keep a header
                // from its earlier position.
                holder.nearestOfficesTitle.setVisibility(View.GONE);
                holder.nearestOfficesTitleTopDivider.setVisibility(View.GONE);
                holder.nearestOfficesTitleBottomDivider.setVisibility(View.GONE);
                holder.nearestOfficesSpacer.setVisibility(View.GONE);
            }
        } else {
            holder.nearestOfficesTitle.setVisibility(View.GONE);
            holder.nearestOfficesTitleTopDivider.setVisibility(View.GONE);
            holder.nearestOfficesTitleBottomDivider.setVisibility(View.GONE);
            holder.nearestOfficesSpacer.setVisibility(View.GONE);
        }
    }

    private void sortByNumber(List<WareHouse> wareHouses) {
        Collections.sort(wareHouses, new Comparator<WareHouse>() {
            @Override
            public int compare(WareHouse lhs, WareHouse rhs) {
                // Ascending by office number, so office 3 comes before office 12.
                return lhs.getNumber() - rhs.getNumber();
            }
        });
    }

    /**
     * Pairs an office with its distance; the boxed Double lets the distance sort call compareTo.
     */
    private class DistanceObject {
        public final WareHouse wareHouse;
        public final Double distance;

        public DistanceObject(WareHouse wareHouse, Double distance) {
            this.wareHouse = wareHouse;
            this.distance = distance;
        }

        public WareHouse getWareHouse() {
            return wareHouse;
        }

        public Double getDistance() {
            return distance;
        }
    }
}
