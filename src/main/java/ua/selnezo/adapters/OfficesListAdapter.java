/*
 * Binds a two-level expandable list of offices: each group row shows a group's radius text with an
 * expand indicator, and each child row renders one OfficeItem's name, type pin, address, distance,
 * schedules, service badges and an open/close countdown. Rows are reused through view holders
 * stored as the row's tag, so every binding step sets text and visibility explicitly, or a
 * recycled row would keep the previous office's state. Taps leave the adapter only as EventBus
 * posts: the title area posts an activity-result style event with the office location, and the
 * address area posts selection, map-open and camera events. Two flags set after construction gate
 * the iBeacon and custom promo badges.
 */
package ua.selnezo.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.stanko.tools.ResHelper;

import io.realm.RealmObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.OpenOfficeOnMapEvent;
import ua.selnezo.event.SendMapViewEvent;
import ua.selnezo.event.SendSelectedOfficeEvent;
import ua.selnezo.firebase.FireBaseStorageHelper;
import ua.selnezo.fragments.maps.FindOfficeTabHostFragment;
import ua.selnezo.items.OfficeGroupItem;
import ua.selnezo.items.OfficeItem;
import ua.selnezo.util.WorkingHours;
import ua.selnezo.views.custom.AnimatedExpandableListView;

/**
 * Child rows come from getRealChildView and getRealChildrenCount, the overrides the base adapter
 * declares, instead of the plain child methods of an expandable list adapter.
 */
public class OfficesListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Icons are loaded once per adapter instance and shared by every bound row, so rows reuse the
     * same Drawable objects.
     */
    public final Drawable icDistance = ResHelper.getDrawable(R.drawable.ic_distance);
    public final Drawable icMoneyOrder = ResHelper.getDrawable(R.drawable.ic_money_order);
    public final Drawable icCardPay = ResHelper.getDrawable(R.drawable.ic_card_pay);
    public final Drawable icBicycleParking = ResHelper.getDrawable(R.drawable.ic_bicycle_parking);
    /**
     * The pin colour is chosen in getRealChildView by matching the office type text; a type that
     * matches none of the three strings leaves whatever pin the recycled row already showed.
     */
    public final Drawable ic_mini_pin_blue = ResHelper.getDrawable(R.drawable.ic_mini_pin_blue);
    public final Drawable ic_mini_pin_green = ResHelper.getDrawable(R.drawable.ic_mini_pin_green);
    public final Drawable ic_mini_pin_red = ResHelper.getDrawable(R.drawable.ic_mini_pin_red);
    /**
     * Vertical padding used only in the ±300 branch of setLeftTime; the int cast drops any
     * fraction, so a 5.7 px dimension becomes 5.
     */
    final int padding_5 = (int) ResHelper.getDimension(R.dimen.px_5);
    /**
     * Filled with a copy of the caller's list in the constructor and never modified here, so group
     * positions only change when a new adapter is built.
     */
    private final ArrayList<OfficeGroupItem> mOfficeGroupItems;
    private final NovaPoshtaActivity mNovaPoshtaActivity;
    /**
     * Defaults to false, so the iBeacon badge stays hidden until setIBeaconEnabled(true) is
     * called; like mIsCustomPromo it is read only while a row is bound.
     */
    private boolean mIBeaconEnabled;
    private boolean mIsCustomPromo;
    /**
     * One listener instance serves every child row: the office is read from the clicked view's
     * tag, which getRealChildView refreshes on each bind. A click does nothing unless the office
     * has a warehouse with a non-null location.
     */
    private final View.OnClickListener titleBottomWrapperOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OfficeItem officeItem = (OfficeItem) v.getTag();
            if (officeItem != null) {
                if (officeItem.wareHouse != null && officeItem.wareHouse.getLocation() != null) {
                    Intent data = new Intent();
                    data.putExtra("selected_office", officeItem.wareHouse.getLocation());
                    // The location travels in an Intent under the key "selected_office" with
                    // RESULT_OK, and the fixed request code must match whichever subscriber
                    // handles OnActivityResultEvent.
                    EventBus.getDefault().post(new OnActivityResultEvent(668965576, Activity.RESULT_OK, data));
                }
            }
        }
    };
    /**
     * Posts SendSelectedOfficeEvent first on every click, even when the office has no usable
     * location; the map events below follow only when a location is found.
     */
    private final View.OnClickListener addressWrapperOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OfficeItem officeItem = (OfficeItem) v.getTag();
            EventBus.getDefault().post(new SendSelectedOfficeEvent(officeItem));
            LatLng location = null;

            // RealmObject.isValid returns false for a null, deleted or closed-realm warehouse, so
            // location stays null and no map events are posted in those cases.
            if (RealmObject.isValid(officeItem.wareHouse)) {
                location = officeItem.wareHouse.getLocation();
            }

            if (location != null) {
                EventBus.getDefault().post(new OpenOfficeOnMapEvent(location));

                // The event is posted empty and its map field is read right after post returns, so
                // the code relies on a subscriber delivered on the posting thread having set that
                // field during the post.
                SendMapViewEvent sendMapViewEvent = new SendMapViewEvent();
                EventBus.getDefault().post(sendMapViewEvent);

                // If no subscriber set the map, or the camera call fails, the exception is
                // reported to Crashlytics and the click still completes after the earlier events.
                try {
                    // Zoom level 16 on the Google Maps scale, where larger values zoom further in,
                    // centred on the office location.
                    sendMapViewEvent.map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16.0F));
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
    };
    private final LayoutInflater mLayoutInflater;
    private final Resources mResources;
    private final AnimatedExpandableListView mMListView;

    /**
     * The list view is kept so onGroupExpanded can select the expanded group; the inflater and
     * resources come from the activity passed in.
     */
    public OfficesListAdapter(AnimatedExpandableListView listView, ArrayList<OfficeGroupItem> officeGroupItems, NovaPoshtaActivity activity) {
        this.mMListView = listView;
        this.mOfficeGroupItems = new ArrayList<>(officeGroupItems);
        this.mNovaPoshtaActivity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        mResources = activity.getResources();
    }

    /**
     * Binds one office row. Order matters: the type text is set before it is compared to the
     * localized type strings, and the opening-time arrays are filled before setLeftTime reads them
     * at the end.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final OfficeItem officeItem = (OfficeItem) getChild(groupPosition, childPosition);
        ViewHolderChild viewHolderChild;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_map_list_ver3, parent, false);
            viewHolderChild = new ViewHolderChild(convertView);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }

        viewHolderChild.mCityName.setText(officeItem.cityName);

        viewHolderChild.mIcGetDirection.setImageDrawable(icDistance);
        viewHolderChild.title.setText(officeItem.title);
        viewHolderChild.type.setText(officeItem.type);

        // Tags are rewritten on every bind because the shared click listeners read the office from
        // the tag, and a recycled row would otherwise report the previous office.
        viewHolderChild.titleWrapper.setTag(officeItem);
        viewHolderChild.bottomWrapper.setTag(officeItem);
        viewHolderChild.titleWrapper.setOnClickListener(titleBottomWrapperOnClickListener);

        // Compares the shown type text with three localized strings; for example, a type equal to
        // the postmat string gets the green pin, and the red pin is reached only after the first
        // two comparisons fail.
        if (viewHolderChild.type.getText().equals(mResources.getString(R.string.post_offices_title_v2))) {
            viewHolderChild.image_type.setImageDrawable(ic_mini_pin_blue);
        } else if (viewHolderChild.type.getText().equals(mResources.getString(R.string.postmat_title_v2))) {
            viewHolderChild.image_type.setImageDrawable(ic_mini_pin_green);
        } else if (viewHolderChild.type.getText().equals(mResources.getString(R.string.cargo_offices_title_v2))) {
            viewHolderChild.image_type.setImageDrawable(ic_mini_pin_red);
        }

        try {
            // Index 0 of each two-element array takes the openTime or closeTime value and index 1
            // the matching minutes field; WorkingHours in setLeftTime is built from exactly these
            // arrays.
            viewHolderChild.WEEKDAY_OPEN_FROM[0] = officeItem.openTime;
            viewHolderChild.WEEKDAY_OPEN_FROM[1] = officeItem.openTimeMinutes;
            viewHolderChild.WEEKDAY_OPEN_FOR[0] = officeItem.closeTime;
            viewHolderChild.WEEKDAY_OPEN_FOR[1] = officeItem.closeTimeMinutes;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        viewHolderChild.address.setText(officeItem.address);
        viewHolderChild.distance.setText(officeItem.distance);
        viewHolderChild.addressWrapper.setTag(officeItem);
        viewHolderChild.addressWrapper.setOnClickListener(addressWrapperOnClickListener);

        // The weekday schedule and its mark are made visible on every bind because the Saturday
        // branch below may hide the weekday mark on a previous binding of this view.
        viewHolderChild.schedule_time_weekdays.setText(officeItem.schedule_time_weekdays);
        viewHolderChild.schedule_weekdays_mark.setText(officeItem.item_office_schedule_weekdays_mark);
        viewHolderChild.schedule_time_weekdays.setVisibility(View.VISIBLE);
        viewHolderChild.schedule_weekdays_mark.setVisibility(View.VISIBLE);

        // Three outcomes: no Saturday time hides the Saturday time, mark and comma; both DAN flags
        // true hides those and the weekday mark too, leaving only the weekday time; otherwise all
        // Saturday parts are filled and shown.
        if (TextUtils.isEmpty(officeItem.schedule_time_saturday)) {
            viewHolderChild.schedule_time_saturday.setVisibility(View.GONE);
            viewHolderChild.schedule_saturday_mark.setVisibility(View.GONE);
            viewHolderChild.comma.setVisibility(View.GONE);
        } else {
            if (officeItem.isScheduleWeekendDAN && officeItem.isScheduleWorkdaysDAN) {
                viewHolderChild.schedule_weekdays_mark.setVisibility(View.GONE);
                viewHolderChild.schedule_time_saturday.setVisibility(View.GONE);
                viewHolderChild.comma.setVisibility(View.GONE);
                viewHolderChild.schedule_saturday_mark.setVisibility(View.GONE);
            } else {
                viewHolderChild.schedule_time_saturday.setText(officeItem.schedule_time_saturday);
                viewHolderChild.schedule_saturday_mark.setText(officeItem.item_office_schedule_saturday_mark);
                viewHolderChild.schedule_weekdays_mark.setVisibility(View.VISIBLE);
                viewHolderChild.schedule_time_saturday.setVisibility(View.VISIBLE);
                viewHolderChild.comma.setVisibility(View.VISIBLE);
                viewHolderChild.schedule_saturday_mark.setVisibility(View.VISIBLE);
            }
        }

        viewHolderChild.schedule_sunday_mark.setText(officeItem.item_office_schedule_sunday_mark);
        viewHolderChild.schedule_sunday_mark.setVisibility(View.VISIBLE);

        // An empty Sunday mark hides its view so no blank slot is left in the schedule line.
        if (TextUtils.isEmpty(viewHolderChild.schedule_sunday_mark.getText())) {
            viewHolderChild.schedule_sunday_mark.setVisibility(View.GONE);
        } else {
            viewHolderChild.schedule_sunday_mark.setText(officeItem.item_office_schedule_sunday_mark);
            viewHolderChild.schedule_sunday_mark.setVisibility(View.VISIBLE);
        }

        // The weekday delivery time is shown only when non-empty; its do_text1 prefix follows
        // isReceptionWorkdaysDAN, the same flag that drives c_text1 in the reception block.
        if (!TextUtils.isEmpty(officeItem.delivery_time_weekdays)) {
            viewHolderChild.delivery_time_weekdays.setText(officeItem.delivery_time_weekdays);
            viewHolderChild.delivery_weekdays_mark.setText(officeItem.item_office_delivery_weekdays_mark);
            viewHolderChild.delivery_time_weekdays.setVisibility(View.VISIBLE);
            if (officeItem.isReceptionWorkdaysDAN) {
                viewHolderChild.do_text1.setVisibility(View.GONE);
            } else {
                viewHolderChild.do_text1.setVisibility(View.VISIBLE);
            }
            viewHolderChild.delivery_weekdays_mark.setVisibility(View.VISIBLE);
        } else {
            viewHolderChild.delivery_time_weekdays.setVisibility(View.GONE);
            viewHolderChild.delivery_weekdays_mark.setVisibility(View.GONE);
            viewHolderChild.do_text1.setVisibility(View.GONE);
        }

        // Same pattern for Saturday delivery, with the do_text2 prefix following
        // isReceptionWeekendDAN.
        if (!TextUtils.isEmpty(officeItem.delivery_time_saturday)) {
            viewHolderChild.delivery_time_saturday.setText(officeItem.delivery_time_saturday);
            viewHolderChild.delivery_saturday_mark.setText(officeItem.item_office_delivery_saturday_mark);
            if (officeItem.isReceptionWeekendDAN) {
                viewHolderChild.do_text2.setVisibility(View.GONE);
            } else {
                viewHolderChild.do_text2.setVisibility(View.VISIBLE);
            }
            viewHolderChild.delivery_time_saturday.setVisibility(View.VISIBLE);
            viewHolderChild.delivery_saturday_mark.setVisibility(View.VISIBLE);
        } else {
            viewHolderChild.delivery_time_saturday.setVisibility(View.GONE);
            viewHolderChild.delivery_saturday_mark.setVisibility(View.GONE);
            viewHolderChild.do_text2.setVisibility(View.GONE);
        }

        // Runs after both delivery blocks and overrides them: when both delivery marks are empty,
        // do_text1 is reused for the not-accepted message and forced visible while do_text2 is
        // hidden; otherwise both prefixes get the same text and keep the visibility set above.
        final boolean isEmptyDeliveryWeekDayMark = TextUtils.isEmpty(officeItem.item_office_delivery_weekdays_mark);
        final boolean isEmptyDeliverySaturdayMark = TextUtils.isEmpty(officeItem.item_office_delivery_saturday_mark);

        if (isEmptyDeliveryWeekDayMark & isEmptyDeliverySaturdayMark) {
            viewHolderChild.do_text1.setText(R.string.delivery_are_not_accept);
            viewHolderChild.do_text1.setVisibility(View.VISIBLE);
            viewHolderChild.do_text2.setVisibility(View.GONE);
        } else {
            viewHolderChild.do_text1.setText(R.string._for_lower_case);
            viewHolderChild.do_text2.setText(R.string._for_lower_case);
        }

        // Reception rows repeat the delivery pattern with the c_text prefixes, hiding time, mark
        // and prefix together when the time string is empty.
        if (!TextUtils.isEmpty(officeItem.reception_time_weekdays)) {
            viewHolderChild.reception_time_weekdays.setText(officeItem.reception_time_weekdays);
            viewHolderChild.reception_weekdays_mark.setText(officeItem.item_office_reception_weekdays_mark);
            if (officeItem.isReceptionWorkdaysDAN) {
                viewHolderChild.c_text1.setVisibility(View.GONE);
            } else {
                viewHolderChild.c_text1.setVisibility(View.VISIBLE);
            }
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
            if (officeItem.isReceptionWeekendDAN) {
                viewHolderChild.c_text2.setVisibility(View.GONE);
            } else {
                viewHolderChild.c_text2.setVisibility(View.VISIBLE);
            }
            viewHolderChild.reception_time_saturday.setVisibility(View.VISIBLE);
            viewHolderChild.reception_saturday_mark.setVisibility(View.VISIBLE);
        } else {
            viewHolderChild.reception_time_saturday.setVisibility(View.GONE);
            viewHolderChild.reception_saturday_mark.setVisibility(View.GONE);
            viewHolderChild.c_text2.setVisibility(View.GONE);
        }

        // The services wrapper is shown when any of the five item flags is set, and each badge is
        // then toggled on its own. Because the iBeacon and promo badges also need the adapter
        // flags, the wrapper can be visible with every badge hidden, for example when only
        // mIsiBeacon is true and mIBeaconEnabled is false.
        if (officeItem.mIsMoneyOrder || officeItem.mIsCardPayment || officeItem.mIsBicycleParking || officeItem.mIsiBeacon || officeItem.mIsCustomPromo) {
            if (officeItem.mIsMoneyOrder) {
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

            if (officeItem.mIsiBeacon && mIBeaconEnabled) {
                // This icon is loaded on each bind into a local variable rather than taken from
                // one of the cached fields.
                Drawable icBicycleParking = ResHelper.getDrawable(R.drawable.ic_ibeacon);
                viewHolderChild.mIBeacon.setCompoundDrawablesWithIntrinsicBounds(icBicycleParking, null, null, null);
                viewHolderChild.mIBeacon.setVisibility(View.VISIBLE);
            } else {
                viewHolderChild.mIBeacon.setVisibility(View.GONE);
            }

            if (officeItem.mIsCustomPromo && mIsCustomPromo) {
                // Icon and title are read at bind time from static state in FireBaseStorageHelper
                // and FindOfficeTabHostFragment, so values changed there show up the next time a
                // row is bound.
                viewHolderChild.mCustomPromo.setCompoundDrawablesWithIntrinsicBounds(FireBaseStorageHelper.getCustomDrawableIcon(), null, null, null);
                viewHolderChild.mCustomPromo.setText(FindOfficeTabHostFragment.mCustomPromoTitle);
                viewHolderChild.mCustomPromo.setVisibility(View.VISIBLE);
            } else {
                viewHolderChild.mCustomPromo.setVisibility(View.GONE);
            }

            viewHolderChild.mServicesWrapper.setVisibility(View.VISIBLE);
        } else {
            viewHolderChild.mServicesWrapper.setVisibility(View.GONE);
        }
        // Runs last, because it reads the opening-time arrays filled above.
        setLeftTime(viewHolderChild);

        return convertView;
    }

    /**
     * After the base handling, selecting the group scrolls the list so the expanded group is in
     * view.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        mMListView.setSelectedGroup(groupPosition);
    }

    /**
     * Builds WorkingHours from the holder's two arrays and switches on its status. Statuses 100
     * and -100 restore the label's original padding and show the white minute count with its word;
     * 300 and -300 use the compact padding and hide the minute views; any other status hides the
     * whole block.
     */
    private void setLeftTime(ViewHolderChild view) {
        WorkingHours workingHours = new WorkingHours(view.WEEKDAY_OPEN_FROM, view.WEEKDAY_OPEN_FOR);

        switch (workingHours.status) {
            case -100:
            case 100:
                // The original padding is restored from the holder because a recycled view may
                // still carry the compact padding set by the ±300 case.
                view.item_office_close_after_left.setPadding(view.closeAfterLeftPadding[0], view.closeAfterLeftPadding[1],
                        view.closeAfterLeftPadding[2], view.closeAfterLeftPadding[3]);
                view.item_office_amount_of_minutes_txt.setTextColor(Color.WHITE);
                view.item_office_amount_of_minutes_txt.setText(workingHours.minutesLeft);
                view.left_time_layout.setVisibility(View.VISIBLE);
                view.item_office_amount_of_minutes_txt.setVisibility(View.VISIBLE);
                view.item_office_close_title_minutes_right.setVisibility(View.VISIBLE);
                break;
            case -300:
            case 300:
                view.item_office_close_after_left.setPadding(0, padding_5, 0, padding_5);
                view.item_office_amount_of_minutes_txt.setVisibility(View.GONE);
                view.item_office_close_title_minutes_right.setVisibility(View.GONE);
                view.left_time_layout.setVisibility(View.VISIBLE);
                break;
            default:
                view.left_time_layout.setVisibility(View.GONE);
                break;
        }

        // Colour and texts are applied after the switch for every status, including when
        // left_time_layout has just been hidden.
        view.item_office_close_after_left.setTextColor(workingHours.statusColor);
        view.item_office_close_after_left.setText(workingHours.statusTitleRes);

        view.item_office_close_title_minutes_right.setTextColor(workingHours.statusColor);
        view.item_office_close_title_minutes_right.setText(workingHours.minutesWord);
    }

    /**
     * The child count is the size of the group's office list, so it always matches the indexes
     * getChild accepts.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return ((OfficeGroupItem) getGroup(groupPosition)).getOfficeItems().size();
    }

    @Override
    public int getGroupCount() {
        return mOfficeGroupItems.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mOfficeGroupItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((OfficeGroupItem) getGroup(groupPosition)).getOfficeItems().get(childPosition);
    }

    /**
     * Ids are positions: a group's id is its index, and a child's id is its index within its
     * group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * The title shows the group's radius text; expanded and collapsed states swap the title
     * background colour and the indicator drawable on every bind, so recycled group rows never
     * keep the wrong state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final OfficeGroupItem item = (OfficeGroupItem) getGroup(groupPosition);
        ViewHolderGroup viewHolderGroup;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.group_item_list, parent, false);
            viewHolderGroup = new ViewHolderGroup(convertView);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }

        viewHolderGroup.title.setText(item.getRadius());
        if (isExpanded) {
            viewHolderGroup.title.setBackgroundColor(ContextCompat.getColor(mNovaPoshtaActivity, R.color.main_lj));
            viewHolderGroup.indicator.setImageResource(R.drawable.ic_triangle_made_main);
        } else {
            viewHolderGroup.title.setBackgroundColor(ContextCompat.getColor(mNovaPoshtaActivity, R.color.non_active));
            viewHolderGroup.indicator.setImageResource(R.drawable.ic_triangle_made);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stores the flag only; rows already on screen keep their badges until they are bound again.
     */
    public void setIBeaconEnabled(boolean IBeaconEnabled) {
        this.mIBeaconEnabled = IBeaconEnabled;
    }

    /**
     * Stores the flag only; like setIBeaconEnabled it affects rows bound after the call.
     */
    public void setCustomPromo(boolean customPromo) {
        this.mIsCustomPromo = customPromo;
    }

    /**
     * Looks up every child-row view once per inflated layout and keeps per-row state.
     * closeAfterLeftPadding holds the status label's layout padding in left, top, right, bottom
     * order, taken when the holder is created so setLeftTime can restore it. The two hour/minute
     * arrays are overwritten on each bind before setLeftTime reads them.
     */
    public static class ViewHolderChild {
        final TextView title, type, address, distance;
        final TextView item_office_amount_of_minutes_txt, item_office_close_after_left, item_office_close_title_minutes_right;
        final View left_time_layout;
        final int closeAfterLeftPadding[];
        final TextView comma;
        final int WEEKDAY_OPEN_FOR[];
        final int WEEKDAY_OPEN_FROM[];
        final TextView schedule_time_weekdays, schedule_time_saturday, delivery_time_weekdays, delivery_time_saturday, reception_time_weekdays, reception_time_saturday;
        final TextView schedule_weekdays_mark, schedule_saturday_mark, schedule_sunday_mark, delivery_weekdays_mark, delivery_saturday_mark, reception_weekdays_mark, reception_saturday_mark;
        final TextView do_text1, do_text2, c_text1, c_text2;
        final View titleWrapper, bottomWrapper;
        final View mServicesWrapper;
        final TextView mMoneyOrder;
        final TextView mCardPayment;
        final TextView mBicycleParking;
        final TextView mIBeacon;
        final TextView mCustomPromo;
        final ImageView image_type;
        final TextView mCityName;
        final View addressWrapper;
        final ImageView mIcGetDirection;

        public ViewHolderChild(View root) {
            title = (TextView) root.findViewById(R.id.item_office_title);
            type = (TextView) root.findViewById(R.id.item_office_type);
            image_type = (ImageView) root.findViewById(R.id.item_office_type_view);
            addressWrapper = root.findViewById(R.id.item_office_address_wrapper);
            address = (TextView) root.findViewById(R.id.item_office_address);
            distance = (TextView) root.findViewById(R.id.item_office_distance);
            item_office_amount_of_minutes_txt = (TextView) root.findViewById(R.id.item_office_amount_of_minutes_txt);
            item_office_close_after_left = (TextView) root.findViewById(R.id.item_office_close_after_left);
            // Captured before any binding changes the padding, so it keeps the values from the
            // inflated layout.
            closeAfterLeftPadding = new int[]{item_office_close_after_left.getPaddingLeft(), item_office_close_after_left.getPaddingTop(),
                    item_office_close_after_left.getPaddingRight(), item_office_close_after_left.getPaddingBottom()};
            item_office_close_title_minutes_right = (TextView) root.findViewById(R.id.item_office_close_title_minutes_right);
            schedule_time_weekdays = (TextView) root.findViewById(R.id.item_office_schedule_time_weekdays);
            schedule_time_saturday = (TextView) root.findViewById(R.id.item_office_schedule_time_saturday);
            delivery_time_weekdays = (TextView) root.findViewById(R.id.item_office_delivery_time_weekdays);
            delivery_time_saturday = (TextView) root.findViewById(R.id.item_office_delivery_time_saturday);
            reception_time_weekdays = (TextView) root.findViewById(R.id.item_office_reception_time_weekdays);
            reception_time_saturday = (TextView) root.findViewById(R.id.item_office_reception_time_saturday);
            schedule_weekdays_mark = (TextView) root.findViewById(R.id.item_office_schedule_weekdays_mark);
            schedule_saturday_mark = (TextView) root.findViewById(R.id.item_office_schedule_saturday_mark);
            schedule_sunday_mark = (TextView) root.findViewById(R.id.item_office_schedule_sunday_mark);
            delivery_weekdays_mark = (TextView) root.findViewById(R.id.item_office_do_iu_weekdays_mark);
            delivery_saturday_mark = (TextView) root.findViewById(R.id.item_office_do_iu_saturday_mark);
            reception_weekdays_mark = (TextView) root.findViewById(R.id.item_office_do_oi_weekdays_mark);
            reception_saturday_mark = (TextView) root.findViewById(R.id.item_office_do_oi_saturday_mark);
            do_text1 = (TextView) root.findViewById(R.id.item_office_do_iu_weekdays_text);
            do_text2 = (TextView) root.findViewById(R.id.item_office_do_iu_saturday_text);
            c_text1 = (TextView) root.findViewById(R.id.item_office_do_oi_weekdays_text);
            c_text2 = (TextView) root.findViewById(R.id.item_office_do_oi_saturday_text);
            left_time_layout = root.findViewById(R.id.item_office_left_time);
            comma = (TextView) root.findViewById(R.id.item_office_schedule_saturday_Comma);
            // Two slots each: index 0 gets the hour field and index 1 the minutes field during
            // binding.
            WEEKDAY_OPEN_FOR = new int[2];
            WEEKDAY_OPEN_FROM = new int[2];
            titleWrapper = root.findViewById(R.id.itemViewWrapper);
            bottomWrapper = root.findViewById(R.id.item_office_bottom_wrapper);
            mServicesWrapper = root.findViewById(R.id.item_office_services_wrapper);
            mMoneyOrder = (TextView) root.findViewById(R.id.item_office_money_order);
            mCardPayment = (TextView) root.findViewById(R.id.item_office_card_payment);
            mBicycleParking = (TextView) root.findViewById(R.id.item_office_bicycle_parking);
            mIBeacon = (TextView) root.findViewById(R.id.item_office_ibeacon);
            mCustomPromo = (TextView) root.findViewById(R.id.item_office_custom_promo);
            mCityName = (TextView) root.findViewById(R.id.online_pay_item_office_title);
            mIcGetDirection = (ImageView) root.findViewById(R.id.online_pay_item_ic_direction);
        }
    }

    /**
     * Holds the group row's title and indicator views so getGroupView skips lookups when a row is
     * reused.
     */
    static class ViewHolderGroup {
        public final TextView title;
        public final ImageView indicator;

        public ViewHolderGroup(View root) {
            title = (TextView) root.findViewById(R.id.group_item_list_title);
            indicator = (ImageView) root.findViewById(R.id.group_item_list_indicator);
        }
    }
}
