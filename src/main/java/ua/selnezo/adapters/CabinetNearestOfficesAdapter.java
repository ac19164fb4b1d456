/*
 * Builds one swipeable page per office in the list, each showing its schedule, delivery and
 * reception hours, an open or closing status line, and badges for the services it offers.
 * instantiateItem inflates a fresh layout for every page, wraps it in a ViewHolderChild, fills the
 * holder from the OfficeItem and then calls setLeftTime to compute the status line. Two shared
 * click listeners recover the OfficeItem from the clicked view's tag. One opens the map screen
 * through findWarehouseOnMap; the other opens a Google Maps directions URL in the browser. The two
 * promo setters change adapter-wide flags and rebuild every page, which works because
 * getItemPosition always returns POSITION_NONE.
 */
package ua.selnezo.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.stanko.tools.IntentHelper;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.firebase.FireBaseStorageHelper;
import ua.selnezo.fragments.CabinetFragment;
import ua.selnezo.fragments.maps.FindOfficeTabHostFragment;
import ua.selnezo.items.OfficeItem;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.WorkingHours;

public class CabinetNearestOfficesAdapter extends PagerAdapter {

    /**
     * The caller's list is kept by reference, not copied. getCount reads its size on every call,
     * so the caller's changes appear after notifyDataSetChanged.
     */
    private final ArrayList<OfficeItem> mOfficeItems;
    private final LayoutInflater mLayoutInflater;
    /**
     * Used both as the Context for inflation and as the host that starts FindOfficeActivity, adds
     * the tablet map fragment and opens the browser.
     */
    private final NovaPoshtaActivity mActivityContext;

    /**
     * Defaults to false. An office's iBeacon badge appears only when both this flag and the
     * office's own mIsiBeacon are true.
     */
    private boolean mIsIBeaconPromoEnabled;

    private boolean mIsCustomPromoEnabled;

    /**
     * Shown as the custom promo badge text. It stays null until setCustomPromoEnabled is called.
     */
    private String mCustomPromoTitle;

    /**
     * Each drawable is loaded once per adapter and the same instance is handed to the matching
     * view on every page.
     */
    final Drawable icDistance = ResHelper.getDrawable(R.drawable.ic_directions);
    final Drawable icMoneyOrder = ResHelper.getDrawable(R.drawable.ic_money_order);
    final Drawable icCardPay = ResHelper.getDrawable(R.drawable.ic_card_payment);
    final Drawable icBicycleParking = ResHelper.getDrawable(R.drawable.ic_bicycle);
    final Drawable iciBeacon = ResHelper.getDrawable(R.drawable.ic_ibeacon_15_15);
    /**
     * Converted to whole pixels and used only as top and bottom padding of the status line in the
     * ±300 status case.
     */
    final int padding_5 = (int) ResHelper.getDimension(R.dimen.padding_5dp);


    public CabinetNearestOfficesAdapter(NovaPoshtaActivity context, ArrayList<OfficeItem> officeItems) {
        mOfficeItems = officeItems;
        mActivityContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Packs the coordinates as two doubles into one Bundle. That Bundle becomes either fragment
     * arguments or intent extras, so both paths get the same keys. Tablets get a
     * FindOfficeTabHostFragment added through the activity, with CabinetFragment's class stored
     * under "onFinishReturnTo". Phones launch FindOfficeActivity instead.
     */
    private void findWarehouseOnMap(LatLng chosenWarehouseLocation) {
        Bundle arguments = new Bundle();

        Log.i("WareHouse LAT: " + chosenWarehouseLocation.latitude +
                " LON: " + chosenWarehouseLocation.longitude);

        arguments.putDouble("doPointToWarehouseLat", chosenWarehouseLocation.latitude);
        arguments.putDouble("doPointToWarehouseLng", chosenWarehouseLocation.longitude);

        if (NovaPoshtaApp.isTablet()) {

            arguments.putSerializable("onFinishReturnTo", CabinetFragment.class);

            FindOfficeTabHostFragment findOfficeFragment = new FindOfficeTabHostFragment();
            findOfficeFragment.setArguments(arguments);

            mActivityContext.addLandFragment(findOfficeFragment);
        } else {
            Intent mapIntent = new Intent(mActivityContext, FindOfficeActivity.class);

            mapIntent.putExtras(arguments);

            mActivityContext.startActivity(mapIntent);
        }
    }

    @Override
    public int getCount() {
        return mOfficeItems.size();
    }

    /**
     * Nothing is recycled here. Each call inflates a new view and builds a new holder, and neither
     * is cached. attachToRoot is false because the view is added to the container explicitly at
     * the end. The view itself is returned as the page key that isViewFromObject compares.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final OfficeItem officeItem = mOfficeItems.get(position);
        View view = mLayoutInflater.inflate(R.layout.item_offices_on_map, container, false);
        ViewHolderChild viewHolderChild = new ViewHolderChild(view);

        viewHolderChild.mIcGetDirection.setImageDrawable(icDistance);

        viewHolderChild.mCityName.setText(officeItem.cityName);
        viewHolderChild.title.setText(officeItem.title);
        viewHolderChild.type.setText(officeItem.type);
        viewHolderChild.image_type.setImageResource(officeItem.smallIcoResId);

        // Copies opening and closing times into the holder's two-element arrays as {hour value,
        // minutes value}. setLeftTime later passes these arrays to WorkingHours, so they must be
        // filled before it runs.
        try {
            viewHolderChild.WEEKDAY_OPEN_FROM[0] = officeItem.openTime;
            viewHolderChild.WEEKDAY_OPEN_FROM[1] = officeItem.openTimeMinutes;
            viewHolderChild.WEEKDAY_OPEN_FOR[0] = officeItem.closeTime;
            viewHolderChild.WEEKDAY_OPEN_FOR[1] = officeItem.closeTimeMinutes;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        // The same OfficeItem is stored as the tag on both wrappers. The shared listener then gets
        // the item from whichever view was clicked, not from a page position.
        viewHolderChild.titleWrapper.setTag(officeItem);
        viewHolderChild.bottomWrapper.setTag(officeItem);

        viewHolderChild.titleWrapper.setOnClickListener(titleBottomWrapperOnClickListener);
        viewHolderChild.bottomWrapper.setOnClickListener(titleBottomWrapperOnClickListener);

        viewHolderChild.address.setText(officeItem.address);
        viewHolderChild.distance.setText(officeItem.distance);

        viewHolderChild.addressWrapper.setTag(officeItem);
        viewHolderChild.addressWrapper.setOnClickListener(addressWrapperOnClickListener);

        viewHolderChild.schedule_time_weekdays.setText(officeItem.schedule_time_weekdays);
        viewHolderChild.schedule_weekdays_mark.setText(officeItem.item_office_schedule_weekdays_mark);

        // The weekday schedule is always shown. Only the Saturday and Sunday parts can be hidden.
        viewHolderChild.schedule_time_weekdays.setVisibility(View.VISIBLE);
        viewHolderChild.schedule_weekdays_mark.setVisibility(View.VISIBLE);

        // An empty or null Saturday schedule hides the time, its mark and the comma that separates
        // it from the weekday part.
        if (TextUtils.isEmpty(officeItem.schedule_time_saturday)) {

            viewHolderChild.schedule_time_saturday.setVisibility(View.GONE);
            viewHolderChild.schedule_saturday_mark.setVisibility(View.GONE);
            viewHolderChild.comma.setVisibility(View.GONE);

        } else {

            viewHolderChild.schedule_time_saturday.setText(officeItem.schedule_time_saturday);
            viewHolderChild.schedule_saturday_mark.setText(officeItem.item_office_schedule_saturday_mark);
            viewHolderChild.comma.setVisibility(View.VISIBLE);
            viewHolderChild.schedule_time_saturday.setVisibility(View.VISIBLE);
            viewHolderChild.schedule_saturday_mark.setVisibility(View.VISIBLE);

        }

        viewHolderChild.schedule_sunday_mark.setText(officeItem.item_office_schedule_sunday_mark);
        viewHolderChild.schedule_sunday_mark.setVisibility(View.VISIBLE);

        // Visibility is decided from the text just set on the view, so a null or empty Sunday mark
        // hides the view.
        if (TextUtils.isEmpty(viewHolderChild.schedule_sunday_mark.getText())) {
            viewHolderChild.schedule_sunday_mark.setVisibility(View.GONE);
        } else {
            viewHolderChild.schedule_sunday_mark.setText(officeItem.item_office_schedule_sunday_mark);
            viewHolderChild.schedule_sunday_mark.setVisibility(View.VISIBLE);

        }

        // The delivery weekday row, including its do_text1 prefix, is shown only when the delivery
        // time text is non-empty.
        if (!TextUtils.isEmpty(officeItem.delivery_time_weekdays)) {
            viewHolderChild.delivery_time_weekdays.setText(officeItem.delivery_time_weekdays);
            viewHolderChild.delivery_weekdays_mark.setText(officeItem.item_office_delivery_weekdays_mark);
            viewHolderChild.delivery_time_weekdays.setVisibility(View.VISIBLE);
            viewHolderChild.do_text1.setVisibility(View.VISIBLE);
            viewHolderChild.delivery_weekdays_mark.setVisibility(View.VISIBLE);
        } else {
            viewHolderChild.delivery_time_weekdays.setVisibility(View.GONE);
            viewHolderChild.delivery_weekdays_mark.setVisibility(View.GONE);
            viewHolderChild.do_text1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(officeItem.delivery_time_saturday)) {
            viewHolderChild.delivery_time_saturday.setText(officeItem.delivery_time_saturday);
            viewHolderChild.delivery_saturday_mark.setText(officeItem.item_office_delivery_saturday_mark);
            viewHolderChild.do_text2.setVisibility(View.VISIBLE);
            viewHolderChild.delivery_time_saturday.setVisibility(View.VISIBLE);
            viewHolderChild.delivery_saturday_mark.setVisibility(View.VISIBLE);
        } else {
            viewHolderChild.delivery_time_saturday.setVisibility(View.GONE);
            viewHolderChild.delivery_saturday_mark.setVisibility(View.GONE);
            viewHolderChild.do_text2.setVisibility(View.GONE);
        }

        // The test uses the two delivery mark fields, not the delivery time fields. This block
        // must run after the two delivery blocks above because it overrides their do_text1 and
        // do_text2 visibility. When both marks are empty, do_text1 is reused for the "not
        // accepted" message and do_text2 is hidden. Otherwise both get the lowercase prefix
        // string, and their visibility is left as the blocks above set it.
        boolean first = TextUtils.isEmpty(officeItem.item_office_delivery_weekdays_mark);
        boolean second = TextUtils.isEmpty(officeItem.item_office_delivery_saturday_mark);

        if (first & second) {
            viewHolderChild.do_text1.setText(R.string.delivery_are_not_accept);
            viewHolderChild.do_text1.setVisibility(View.VISIBLE);
            viewHolderChild.do_text2.setVisibility(View.GONE);
        } else {
            viewHolderChild.do_text1.setText(R.string._for_lower_case);
            viewHolderChild.do_text2.setText(R.string._for_lower_case);
        }

        // The reception rows follow the same pattern as the delivery rows: text set and shown when
        // non-empty, with the row and its c_text prefix hidden otherwise.
        if (!TextUtils.isEmpty(officeItem.reception_time_weekdays)) {
            viewHolderChild.reception_time_weekdays.setText(officeItem.reception_time_weekdays);
            viewHolderChild.reception_weekdays_mark.setText(officeItem.item_office_reception_weekdays_mark);
            viewHolderChild.c_text1.setVisibility(View.VISIBLE);
            viewHolderChild.reception_time_weekdays.setVisibility(View.VISIBLE);
            viewHolderChild.reception_weekdays_mark.setVisibility(View.VISIBLE);

        } else {
            viewHolderChild.reception_time_weekdays.setVisibility(View.GONE);
            viewHolderChild.reception_weekdays_mark.setVisibility(View.GONE);
            viewHolderChild.c_text1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(officeItem.reception_time_saturday)) {
            viewHolderChild.reception_time_saturday.setText(officeItem.reception_time_saturday);
            viewHolderChild.reception_saturday_mark.setText(officeItem.item_office_reception_saturday_mark);
            viewHolderChild.c_text2.setVisibility(View.VISIBLE);
            viewHolderChild.reception_time_saturday.setVisibility(View.VISIBLE);
            viewHolderChild.reception_saturday_mark.setVisibility(View.VISIBLE);

        } else {
            viewHolderChild.reception_time_saturday.setVisibility(View.GONE);
            viewHolderChild.reception_saturday_mark.setVisibility(View.GONE);
            viewHolderChild.c_text2.setVisibility(View.GONE);
        }

        // Must come after the WEEKDAY arrays are filled above, since WorkingHours is built from
        // them.
        setLeftTime(viewHolderChild);

        // The wrapper is hidden only when every one of these six flags is false. mIsCocaColaPromo
        // keeps the wrapper visible but no badge below handles it. mIsiBeacon and mIsCustomPromo
        // also keep the wrapper visible even when the adapter-level switch for that badge is off.
        if (!officeItem.mIsMoneyOrder && !officeItem.mIsCardPayment &&
                !officeItem.mIsBicycleParking && !officeItem.mIsCocaColaPromo &&
                !officeItem.mIsiBeacon && !officeItem.mIsCustomPromo) {
            viewHolderChild.mServicesWrapper.setVisibility(View.GONE);
        } else {
            if (officeItem.mIsMoneyOrder) {
                // The icon goes on the left side, sized to its intrinsic bounds.
                viewHolderChild.mMoneyOrder.setCompoundDrawablesWithIntrinsicBounds(icMoneyOrder, null, null, null);
                viewHolderChild.mMoneyOrder.setVisibility(View.VISIBLE);
            } else {
                viewHolderChild.mMoneyOrder.setVisibility(View.GONE);
            }

            if (officeItem.mIsCardPayment) {
                viewHolderChild.mCardPayment.setCompoundDrawablesWithIntrinsicBounds(icCardPay, null, null, null);
                viewHolderChild.mCardPayment.setVisibility(View.VISIBLE);
            } else {
                viewHolderChild.mCardPayment.setVisibility(View.GONE);
            }

            if (officeItem.mIsBicycleParking) {
                viewHolderChild.mBicycleParking.setCompoundDrawablesWithIntrinsicBounds(icBicycleParking, null, null, null);
                viewHolderChild.mBicycleParking.setVisibility(View.VISIBLE);
            } else {
                viewHolderChild.mBicycleParking.setVisibility(View.GONE);
            }

            // Needs both the office flag and the adapter-wide switch that setIBeaconPromoEnabled
            // sets.
            if (officeItem.mIsiBeacon && mIsIBeaconPromoEnabled) {
                viewHolderChild.mIBeacon.setCompoundDrawablesWithIntrinsicBounds(iciBeacon, null, null, null);
                viewHolderChild.mIBeacon.setVisibility(View.VISIBLE);
            } else {
                viewHolderChild.mIBeacon.setVisibility(View.GONE);
            }

            if (officeItem.mIsCustomPromo && mIsCustomPromoEnabled) {
                // The icon is fetched from FireBaseStorageHelper each time a page is built, and
                // the badge text comes from mCustomPromoTitle.
                viewHolderChild.mCustomPromo.setCompoundDrawablesWithIntrinsicBounds(
                        FireBaseStorageHelper.getCustomDrawableIcon(), null, null, null);
                viewHolderChild.mCustomPromo.setText(mCustomPromoTitle);
                viewHolderChild.mCustomPromo.setVisibility(View.VISIBLE);
            } else {
                viewHolderChild.mCustomPromo.setVisibility(View.GONE);
            }

            viewHolderChild.mServicesWrapper.setVisibility(View.VISIBLE);
        }

        // PagerAdapter leaves adding the page to the adapter. destroyItem later removes this same
        // view.
        container.addView(view);
        return view;

    }

    /**
     * The address tap opens driving directions from the user's last saved location to the office.
     * A null item or null wareHouse is logged to Crashlytics as a non-fatal and nothing opens. A
     * null warehouse location does nothing at all. A missing saved location shows a toast instead.
     */
    private final View.OnClickListener addressWrapperOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            OfficeItem officeItem = (OfficeItem) v.getTag();

            LatLng wareHouseLatLng = null;

            if (officeItem != null && officeItem.wareHouse != null) {
                wareHouseLatLng = officeItem.wareHouse.getLocation();
            } else {
                Crashlytics.logException(new IllegalStateException("RealmObject officeItem.wareHouse is not valid"));
            }

            if (wareHouseLatLng != null) {

                LatLng lastKnownLocation = SharedPrefsHelper.getLastKnownLocation();

                if (lastKnownLocation != null) {

                    // Coordinates are concatenated with Java's default double formatting. For
                    // example, a saved location (50.45, 30.52) and an office at (50.4, 30.61) give
                    // saddr=50.45,30.52&daddr=50.4,30.61.
                    Uri uri = Uri.parse("http://maps.google.com/maps?saddr=" +
                            lastKnownLocation.latitude + "," + lastKnownLocation.longitude + "&daddr=" +
                            wareHouseLatLng.latitude + "," + wareHouseLatLng.longitude);

                    Log.i("Url to open: " + uri);

                    // A false result from openUrlInBrowser is only logged to Crashlytics. The user
                    // gets no message.
                    if (!IntentHelper.openUrlInBrowser(mActivityContext, uri.toString())) {
                        Crashlytics.log("Unable to execute intent for maps/directions");
                    }
                } else {
                    NovaPoshtaApp.showToast(R.string.app_cant_find_your_location);
                }
            }
        }
    };


    /**
     * Builds WorkingHours from the holder's {hour value, minutes value} arrays and lays out the
     * status line from its status code. Codes 300 and -300 are handled alike: they pad the status
     * text and hide the minutes count and its suffix. Codes 100 and -100 show the minutes count in
     * white, followed by the suffix. Any other code hides the whole time-left layout. The padding
     * is only ever added, never reset, which is harmless because every page gets a freshly
     * inflated view.
     */
    private void setLeftTime(ViewHolderChild view) {

        WorkingHours workingHours = new WorkingHours(view.WEEKDAY_OPEN_FROM, view.WEEKDAY_OPEN_FOR);

        // status codes are those reported by WorkingHours
        switch (workingHours.status) {
            case -300:
            case 300:
                view.item_office_close_after_left.setPadding(0, padding_5, 0, padding_5);
                view.item_office_amount_of_minutes_txt.setVisibility(View.GONE);
                view.item_office_close_title_minutes_right.setVisibility(View.GONE);
                view.left_time_layout.setVisibility(View.VISIBLE);
                break;
            case -100:
            case 100:
                view.item_office_amount_of_minutes_txt.setTextColor(Color.WHITE);
                view.item_office_amount_of_minutes_txt.setText(workingHours.minutesLeft);
                view.left_time_layout.setVisibility(View.VISIBLE);
                view.item_office_amount_of_minutes_txt.setVisibility(View.VISIBLE);
                view.item_office_close_title_minutes_right.setVisibility(View.VISIBLE);
                break;
            default:
                view.left_time_layout.setVisibility(View.GONE);
                break;
        }

        // These two lines run for every status code, so the status text and color are set even
        // when the time-left layout is hidden.
        view.item_office_close_after_left.setTextColor(workingHours.statusColor);
        view.item_office_close_after_left.setText(workingHours.statusTitleRes);

        view.item_office_close_title_minutes_right.setTextColor(workingHours.statusColor);
        view.item_office_close_title_minutes_right.setText(workingHours.minutesWord);

    }

    /**
     * Handles taps on the title and bottom areas. It opens the map only when the item, its
     * wareHouse and that warehouse's location are all non-null. Otherwise the tap is silently
     * ignored.
     */
    private final View.OnClickListener titleBottomWrapperOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            OfficeItem officeItem = (OfficeItem) v.getTag();

            if (officeItem != null && officeItem.wareHouse != null &&
                    officeItem.wareHouse.getLocation() != null) {
                findWarehouseOnMap(officeItem.wareHouse.getLocation());
            }
        }
    };

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the page views themselves, as returned by instantiateItem.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Nothing is cached. A page scrolled back into range is rebuilt from scratch by
        // instantiateItem.
        collection.removeView((View) view);
    }

    /**
     * Changes the adapter-wide iBeacon switch. Because getItemPosition returns POSITION_NONE,
     * notifyDataSetChanged makes the pager destroy and rebuild every page, so existing pages pick
     * up the new value.
     */
    @SuppressWarnings("unused")
    public void setIBeaconPromoEnabled(boolean IBeaconPromoEnabled) {
        mIsIBeaconPromoEnabled = IBeaconPromoEnabled;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void setCustomPromoEnabled(boolean customPromoEnabled, String customPromoTitle) {
        mIsCustomPromoEnabled = customPromoEnabled;
        mCustomPromoTitle = customPromoTitle;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as no longer present forces a full rebuild on each
        // notifyDataSetChanged. Without this, already created pages would keep their old badges.
        return POSITION_NONE;
    }

    /**
     * Looks up every child view of one page once, by id. A fresh holder is created per page and is
     * not stored on the view.
     */
    public static class ViewHolderChild {

        final View parent;
        final TextView title;
        final TextView type;
        final ImageView image_type;
        final View addressWrapper;
        final TextView address;
        final TextView distance;

        final TextView item_office_amount_of_minutes_txt;
        final TextView item_office_close_after_left;
        final TextView item_office_close_title_minutes_right;

        final TextView schedule_time_weekdays;
        final TextView schedule_time_saturday;
        final TextView delivery_time_weekdays;
        final TextView delivery_time_saturday;
        final TextView reception_time_weekdays;
        final TextView reception_time_saturday;

        final TextView schedule_weekdays_mark;
        final TextView schedule_saturday_mark;
        final TextView schedule_sunday_mark;
        final TextView delivery_weekdays_mark;
        final TextView delivery_saturday_mark;
        final TextView reception_weekdays_mark;
        final TextView reception_saturday_mark;
        final TextView do_text1;
        final TextView do_text2;
        final TextView c_text1;
        final TextView c_text2;

        final View left_time_layout;
        final TextView comma;

        /**
         * Two-element {hour value, minutes value} arrays that start as zeros. instantiateItem
         * fills them before setLeftTime reads them.
         */
        final int[] WEEKDAY_OPEN_FOR;
        final int[] WEEKDAY_OPEN_FROM;

        final View titleWrapper;
        final View bottomWrapper;

        final View mServicesWrapper;
        final TextView mMoneyOrder;
        final TextView mCardPayment;
        final TextView mBicycleParking;
        final TextView mIBeacon;
        final TextView mCustomPromo;

        final TextView mCityName;

        final ImageView mIcGetDirection;

        public ViewHolderChild(View view) {
            parent = view.findViewById(R.id.item_office_parent);
            // Color 0 is fully transparent, so the page shows whatever is behind the pager.
            parent.setBackgroundColor(0);
            title = (TextView) view.findViewById(R.id.item_office_title);
            type = (TextView) view.findViewById(R.id.item_office_type_txt);
            image_type = (ImageView) view.findViewById(R.id.item_office_small_image);

            addressWrapper = view.findViewById(R.id.item_office_address_wrapper);
            address = (TextView) view.findViewById(R.id.item_office_address);
            distance = (TextView) view.findViewById(R.id.item_office_distance);

            item_office_amount_of_minutes_txt = (TextView) view.findViewById(R.id.item_office_amount_of_minutes_txt);
            item_office_close_after_left = (TextView) view.findViewById(R.id.item_office_close_after_left);
            item_office_close_title_minutes_right = (TextView) view.findViewById(R.id.item_office_close_title_minutes_right);

            schedule_time_weekdays = (TextView) view.findViewById(R.id.item_office_schedule_time_weekdays);
            schedule_time_saturday = (TextView) view.findViewById(R.id.item_office_schedule_time_saturday);
            delivery_time_weekdays = (TextView) view.findViewById(R.id.item_office_delivery_time_weekdays);
            delivery_time_saturday = (TextView) view.findViewById(R.id.item_office_delivery_time_saturday);
            reception_time_weekdays = (TextView) view.findViewById(R.id.item_office_reception_time_weekdays);
            reception_time_saturday = (TextView) view.findViewById(R.id.item_office_reception_time_saturday);

            schedule_weekdays_mark = (TextView) view.findViewById(R.id.item_office_schedule_weekdays_mark);
            schedule_saturday_mark = (TextView) view.findViewById(R.id.item_office_schedule_saturday_mark);
            schedule_sunday_mark = (TextView) view.findViewById(R.id.item_office_schedule_sunday_mark);
            delivery_weekdays_mark = (TextView) view.findViewById(R.id.item_office_delivery_weekdays_mark);
            delivery_saturday_mark = (TextView) view.findViewById(R.id.item_office_delivery_saturday_mark);
            reception_weekdays_mark = (TextView) view.findViewById(R.id.item_office_reception_weekdays_mark);
            reception_saturday_mark = (TextView) view.findViewById(R.id.item_office_reception_saturday_mark);
            do_text1 = (TextView) view.findViewById(R.id.item_office_delivery_text);
            do_text2 = (TextView) view.findViewById(R.id.item_office_delivery_text1);
            c_text1 = (TextView) view.findViewById(R.id.item_office_reception_text1);
            c_text2 = (TextView) view.findViewById(R.id.item_office_reception_text_from);

            left_time_layout = view.findViewById(R.id.item_office_time_left_layout);
            comma = (TextView) view.findViewById(R.id.item_office_comma);

            WEEKDAY_OPEN_FOR = new int[2];
            WEEKDAY_OPEN_FROM = new int[2];

            titleWrapper = view.findViewById(R.id.item_office_title_wrapper);
            bottomWrapper = view.findViewById(R.id.item_office_bottom_wrapper);

            mServicesWrapper = view.findViewById(R.id.item_office_services_wrapper);
            mMoneyOrder = (TextView) view.findViewById(R.id.item_office_service_money_order);
            mCardPayment = (TextView) view.findViewById(R.id.item_office_service_card_payment);
            mBicycleParking = (TextView) view.findViewById(R.id.item_office_service_bicycle_parking);
            mIBeacon = (TextView) view.findViewById(R.id.item_office_service_i_beacon_parking);
            mCustomPromo = (TextView) view.findViewById(R.id.item_office_service_custom_promo);

            mCityName = (TextView) view.findViewById(R.id.item_office_city_header);

            mIcGetDirection = (ImageView) view.findViewById(R.id.item_office_get_direction_ic);

        }
    }
}
