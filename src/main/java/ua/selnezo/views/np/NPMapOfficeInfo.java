/*
 * A LinearLayout that records references to its descendant widgets as they are added, matching
 * each by view ID, and then uses fillData to bind an OfficeItem to them. Every addView overload
 * runs a depth-first walk over the new child, so the widget fields are filled while the layout's
 * contents are attached. fillData needs that capture to have finished for every ID it touches,
 * because it dereferences the fields with no null checks. It writes the city, title, address,
 * distance and type, then the schedule, delivery and reception rows, then the opening-status row
 * computed by WorkingHours, and finally the service badges. Tapping the direction view posts an
 * OpenOfficeOnMapEvent on the default EventBus.
 */
package ua.selnezo.views.np;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.event.OpenOfficeOnMapEvent;
import ua.selnezo.firebase.FireBaseStorageHelper;
import ua.selnezo.items.OfficeItem;
import ua.selnezo.util.WorkingHours;

public class NPMapOfficeInfo extends LinearLayout {
    /**
     * Both dimensions are read once when the class loads and are shared by every instance; the
     * cast to int truncates any fractional pixels.
     */
    private static final int padding_5 = (int) ResHelper.getDimension(R.dimen.padding_5);
    private static final int padding = (int) ResHelper.getDimension(R.dimen.padding);

    /**
     * Each of these is assigned by setViewById when a child carrying the matching ID is added.
     * Until then it stays null, and fillData uses them unchecked.
     */
    public TextView c_text1,
            c_text2,
            do_text1,
            delivery_time_saturday,
            do_text2,
            delivery_time_weekdays,
            schedule_time_saturday,
            reception_time_saturday,
            reception_time_weekdays,
            address,
            distanceTo,
            schedule_time_weekdays,
            schedule_sunday_mark,
            schedule_weekdays_mark,
            schedule_saturday_mark,
            delivery_weekdays_mark,
            delivery_saturday_mark,
            reception_saturday_mark,
            reception_weekdays_mark,
            comma,
            mCityName,
            department,
            type,
            item_office_close_after_left,
            item_office_close_title_minutes_right,
            item_office_amount_of_minutes_txt,
            mMoneyOrder,
            mBicycleParking,
            mCardPayment,
            mIbeacon,
            mCustomPromo;

    /**
     * These hold copies of the fillData arguments; the service-badge section reads them to decide
     * whether the iBeacon and custom promo entries count.
     */
    private boolean mIBeaconEnabled,
            mIsCustomPromoEnabled;

    private String mCustomPromoTitle;

    public ImageView mIcGetDirection,
            image_type;

    public View office_direction,
            mServicesWrapper,
            pinch,
            left_time_layout;

    public NPMapOfficeInfo(Context context) {
        super(context);
    }

    public NPMapOfficeInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NPMapOfficeInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NPMapOfficeInfo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each addView overload calls the superclass first and then walks the child, so capture
     * happens whichever overload is used to attach a view.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        initView(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        initView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        initView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        initView(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        initView(child);
    }


    /**
     * Children are registered before their group, so a ViewGroup with a known ID, such as the
     * services wrapper, is kept as well. The walk only sees what a subtree holds at the moment it
     * is attached. Views added later straight into an inner group never pass through this class's
     * addView.
     */
    private void initView(View childView) {
        if (childView instanceof ViewGroup) {
            ViewGroup childGroup = (ViewGroup) childView;
            int childCount = childGroup.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                initView(childGroup.getChildAt(i));
            }
        }
        setViewById(childView);
    }

    private void setViewById(View childView) {
        // Views without an ID report View.NO_ID, which is -1, so they fail the negative check
        // below.
        int viewId = childView.getId();

        if (viewId < 0) {
            //invalid ID. we do not need such view. skipping it
            return;
        }

        Log.i("Adding view with ID: " + viewId);
        // Each cast assumes the layout puts that ID on a widget of the matching type; any other
        // type throws ClassCastException. IDs not listed are ignored. If two views share an ID,
        // the one reached later in the walk replaces the earlier one.
        switch (viewId) {
            case R.id.item_office_department_txt:
                department = (TextView) childView;
                break;
            case R.id.item_office_schedule_time_weekdays:
                schedule_time_weekdays = (TextView) childView;
                break;
            case R.id.item_office_weekdays_schedule_mark:
                schedule_weekdays_mark = (TextView) childView;
                break;
            case R.id.item_office_sunday_schedule_mark:
                schedule_sunday_mark = (TextView) childView;
                break;
            case R.id.comma:
                comma = (TextView) childView;
                break;
            case R.id.item_office_schedule_time_saturday:
                schedule_time_saturday = (TextView) childView;
                break;
            case R.id.item_office_saturday_schedule_mark:
                schedule_saturday_mark = (TextView) childView;
                break;
            case R.id.item_office_delivery_weekdays_mark:
                delivery_weekdays_mark = (TextView) childView;
                break;
            case R.id.item_office_delivery_time_saturday:
                delivery_time_saturday = (TextView) childView;
                break;
            case R.id.item_office_delivery_saturday_mark:
                delivery_saturday_mark = (TextView) childView;
                break;
            case R.id.item_office_delivery_time_weekdays:
                delivery_time_weekdays = (TextView) childView;
                break;
            case R.id.do_text1:
                do_text1 = (TextView) childView;
                break;
            case R.id.do_text2:
                do_text2 = (TextView) childView;
                break;
            case R.id.c_text1:
                c_text1 = (TextView) childView;
                break;
            case R.id.c_text2:
                c_text2 = (TextView) childView;
                break;
            case R.id.item_office_reception_time_weekdays:
                reception_time_weekdays = (TextView) childView;
                break;
            case R.id.item_office_reception_time_saturday:
                reception_time_saturday = (TextView) childView;
                break;
            case R.id.item_office_reception_saturday_mark:
                reception_saturday_mark = (TextView) childView;
                break;
            case R.id.item_office_reception_weekdays_mark:
                reception_weekdays_mark = (TextView) childView;
                break;
            case R.id.item_office_address:
                address = (TextView) childView;
                break;
            case R.id.item_office_distance:
                distanceTo = (TextView) childView;
                break;
            case R.id.item_office_adress_for_instruction:
                mIcGetDirection = (ImageView) childView;
                break;
            case R.id.ll_we_will_close_after_berry_animation:
                left_time_layout = childView;
                break;
            case R.id.item_office_amount_of_minutes_txt:
                item_office_amount_of_minutes_txt = (TextView) childView;
                break;
            case R.id.item_office_close_after:
                item_office_close_after_left = (TextView) childView;
                break;
            case R.id.item_office_close_title_minutes_right:
                item_office_close_title_minutes_right = (TextView) childView;
                break;
            case R.id.item_office_adress_for_instruction_linear:
                office_direction = childView;
                break;
            case R.id.item_office_city_txt:
                mCityName = (TextView) childView;
                break;
            case R.id.item_office_type_txt:
                type = (TextView) childView;
                break;
            case R.id.ic_location:
                image_type = (ImageView) childView;
                break;
            case R.id.pinch:
                pinch = childView;
                break;
            case R.id.item_office_services_wrapper:
                mServicesWrapper = childView;
                break;
            case R.id.item_office_service_money_order:
                mMoneyOrder = (TextView) childView;
                break;
            case R.id.item_office_service_bicycle_parking:
                mBicycleParking = (TextView) childView;
                break;
            case R.id.item_office_service_card_payment:
                mCardPayment = (TextView) childView;
                break;
            case R.id.item_office_service_ibeacon:
                mIbeacon = (TextView) childView;
                break;
            case R.id.item_office_service_custom_promo:
                mCustomPromo = (TextView) childView;
                break;
        }
    }

    /**
     * Every section sets visibility in both of its branches, so refilling the view with another
     * office resets what the previous item showed. Call this only after the layout holding all the
     * captured IDs has been added.
     */
    public void fillData(final OfficeItem officeItem, boolean isIBeaconEnabled, boolean isCustomPromoEnabled, String customPromoTitle) {

        mIBeaconEnabled = isIBeaconEnabled;
        mIsCustomPromoEnabled = isCustomPromoEnabled;
        mCustomPromoTitle = customPromoTitle;

        // The cast requires the pinch's parent to use MarginLayoutParams. Both margins are
        // negative, so the view is pulled up and left past its normal spot. For example, if
        // padding is 16 px and 1.1 dp is 3.3 px, the top margin is (int) -19.3 = -19.
        // requestLayout is needed because editing the params object in place does not trigger a
        // relayout.
        ViewGroup.MarginLayoutParams pinchLayoutParams = (ViewGroup.MarginLayoutParams) pinch.getLayoutParams();
        pinchLayoutParams.topMargin = (int) -(padding + DeviceInfo.dp2px(1.1f));
        pinchLayoutParams.leftMargin = -padding;
        pinch.requestLayout();

        mCityName.setText(officeItem.cityName);
        mIcGetDirection.setImageDrawable(ResHelper.getDrawable(R.drawable.ic_inspect));

        department.setText(officeItem.title);
        address.setText(officeItem.address);
        distanceTo.setText(officeItem.distance);
        type.setText(officeItem.type);

        image_type.setImageResource(officeItem.smallIcoResId);

        // The listener captures this officeItem, and each call to fillData replaces the listener
        // from the previous call.
        office_direction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpenOfficeOnMapEvent(officeItem.wareHouse.getLocation()));
            }
        });

        // The weekday schedule time and mark are always shown; the branches below can only hide
        // the mark again.
        schedule_time_weekdays.setText(officeItem.schedule_time_weekdays);
        schedule_weekdays_mark.setText(officeItem.item_office_schedule_weekdays_mark);

        schedule_time_weekdays.setVisibility(VISIBLE);
        schedule_weekdays_mark.setVisibility(VISIBLE);

        // Three cases. With no Saturday text, the Saturday time, Saturday mark and comma are
        // hidden, and the weekday mark stays. When both isScheduleWeekendDAN and
        // isScheduleWorkdaysDAN are set, the weekday mark is hidden too, leaving only the weekday
        // time. Otherwise every Saturday piece is filled and shown.
        if (TextUtils.isEmpty(officeItem.schedule_time_saturday)) {

            schedule_time_saturday.setVisibility(GONE);
            schedule_saturday_mark.setVisibility(GONE);
            comma.setVisibility(GONE);

        } else if (officeItem.isScheduleWeekendDAN && officeItem.isScheduleWorkdaysDAN) {
            schedule_weekdays_mark.setVisibility(View.GONE);
            schedule_time_saturday.setVisibility(GONE);
            comma.setVisibility(GONE);
            schedule_saturday_mark.setVisibility(GONE);
        } else {
            schedule_time_saturday.setText(officeItem.schedule_time_saturday);
            schedule_saturday_mark.setText(officeItem.item_office_schedule_saturday_mark);

            schedule_weekdays_mark.setVisibility(VISIBLE);
            schedule_time_saturday.setVisibility(VISIBLE);
            comma.setVisibility(VISIBLE);
            schedule_saturday_mark.setVisibility(VISIBLE);
        }

        // The Sunday mark is handled on its own, whatever the Saturday case was.
        if (TextUtils.isEmpty(officeItem.item_office_schedule_sunday_mark)) {
            schedule_sunday_mark.setVisibility(GONE);
        } else {
            schedule_sunday_mark.setText(officeItem.item_office_schedule_sunday_mark);
            schedule_sunday_mark.setVisibility(VISIBLE);
        }

        // Each delivery row shows its time, its mark and its do_text prefix only when its time
        // string is non-empty; otherwise all three are hidden.
        if (!TextUtils.isEmpty(officeItem.delivery_time_weekdays)) {
            delivery_time_weekdays.setText(officeItem.delivery_time_weekdays);
            delivery_weekdays_mark.setText(officeItem.item_office_delivery_weekdays_mark);

            delivery_time_weekdays.setVisibility(VISIBLE);
            do_text1.setVisibility(VISIBLE);
            delivery_weekdays_mark.setVisibility(VISIBLE);

        } else {
            delivery_time_weekdays.setVisibility(GONE);
            delivery_weekdays_mark.setVisibility(GONE);
            do_text1.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(officeItem.delivery_time_saturday)) {
            delivery_time_saturday.setText(officeItem.delivery_time_saturday);
            delivery_saturday_mark.setText(officeItem.item_office_delivery_saturday_mark);
            do_text2.setVisibility(VISIBLE);
            delivery_time_saturday.setVisibility(VISIBLE);
            delivery_saturday_mark.setVisibility(VISIBLE);
        } else {
            delivery_time_saturday.setVisibility(GONE);
            delivery_saturday_mark.setVisibility(GONE);
            do_text2.setVisibility(GONE);
        }

        // The test uses the marks rather than the times, and the single & evaluates both sides.
        // When both marks are empty, do_text1 is reused for the delivery_are_not_accept text and
        // forced visible, even if the weekday row above hid it, and do_text2 is hidden. For
        // example, a weekday time with empty marks still ends up showing this message. Otherwise
        // both prefixes get the _for_lower_case string, and the visibilities set above stand.
        if (TextUtils.isEmpty(officeItem.item_office_delivery_weekdays_mark) & TextUtils.isEmpty(officeItem.item_office_delivery_saturday_mark)) {

            do_text1.setText(R.string.delivery_are_not_accept);
            do_text1.setVisibility(View.VISIBLE);
            do_text2.setVisibility(View.GONE);
        } else {
            do_text1.setText(R.string._for_lower_case);
            do_text2.setText(R.string._for_lower_case);
        }

        if (!TextUtils.isEmpty(officeItem.reception_time_weekdays)) {
            reception_time_weekdays.setText(officeItem.reception_time_weekdays);
            reception_weekdays_mark.setText(officeItem.item_office_reception_weekdays_mark);

            // The c_text1 prefix is hidden when isReceptionWorkdaysDAN is set, even though the
            // reception time itself is shown.
            if (officeItem.isReceptionWorkdaysDAN) {

                c_text1.setVisibility(GONE);
            } else {
                c_text1.setVisibility(VISIBLE);

            }

            reception_time_weekdays.setVisibility(VISIBLE);
            reception_weekdays_mark.setVisibility(VISIBLE);

        } else {

            reception_time_weekdays.setVisibility(GONE);
            reception_weekdays_mark.setVisibility(GONE);
            c_text1.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(officeItem.reception_time_saturday)) {
            reception_time_saturday.setText(officeItem.reception_time_saturday);
            reception_saturday_mark.setText(officeItem.item_office_reception_saturday_mark);

            // This mirrors the weekday reception row, using isReceptionWeekendDAN for the c_text2
            // prefix.
            if (officeItem.isReceptionWeekendDAN) {
                c_text2.setVisibility(GONE);
            } else {
                c_text2.setVisibility(VISIBLE);
            }
            reception_time_saturday.setVisibility(VISIBLE);
            reception_saturday_mark.setVisibility(VISIBLE);

        } else {

            reception_time_saturday.setVisibility(GONE);
            reception_saturday_mark.setVisibility(GONE);
            c_text2.setVisibility(GONE);
        }

        // With isScheduleWorkdaysDAN set, no WorkingHours is built. The row shows the opened title
        // in the working colour with vertical padding, the minute count and minute word are
        // hidden, and left_time_layout ends up visible.
        if (officeItem.isScheduleWorkdaysDAN) {
            left_time_layout.setVisibility(GONE);
            item_office_close_after_left.setTextColor(WorkingHours.STATUS_WORKING_COLOR);
            item_office_close_after_left.setText(WorkingHours.getOpenedStatusTitle());
            item_office_close_after_left.setPadding(0, padding_5, 0, padding_5);
            item_office_amount_of_minutes_txt.setVisibility(GONE);
            item_office_close_title_minutes_right.setVisibility(GONE);
            left_time_layout.setVisibility(VISIBLE);
        } else {
            // The WorkingHours status decides the row. A status of 100 or -100 shows the minute
            // count in white together with the minute word. A status of 300 or -300 keeps only the
            // title, padded, and hides the count. A status of 200 or -200, or any other value,
            // hides the whole row. The title, colours and minute word are set after the switch in
            // every case, even when the row is hidden.
            WorkingHours workingHours = new WorkingHours(officeItem.openTimeArray, officeItem.closeTimeArray);
            switch (workingHours.status) {
                case -100:
                case 100:
                    item_office_amount_of_minutes_txt.setTextColor(Color.WHITE);
                    item_office_amount_of_minutes_txt.setText(workingHours.minutesLeft);
                    left_time_layout.setVisibility(VISIBLE);
                    item_office_amount_of_minutes_txt.setVisibility(VISIBLE);
                    item_office_close_title_minutes_right.setVisibility(VISIBLE);
                    break;
                case -300:
                case 300:
                    item_office_close_after_left.setPadding(0, padding_5, 0, padding_5);
                    item_office_amount_of_minutes_txt.setVisibility(GONE);
                    item_office_close_title_minutes_right.setVisibility(GONE);
                    left_time_layout.setVisibility(VISIBLE);
                    break;
                case -200:
                case 200:
                default:
                    left_time_layout.setVisibility(GONE);
                    break;
            }

            item_office_close_after_left.setTextColor(workingHours.statusColor);
            item_office_close_after_left.setText(workingHours.statusTitleRes);
            item_office_close_title_minutes_right.setTextColor(workingHours.statusColor);
            item_office_close_title_minutes_right.setText(workingHours.minutesWord);
        }

        // The iBeacon and custom promo entries count only when both the item flag and the matching
        // enable flag are true. For example, an office whose only service is iBeacon, filled with
        // isIBeaconEnabled false, hides the whole wrapper.
        if (!officeItem.mIsMoneyOrder
                && !officeItem.mIsCardPayment
                && !officeItem.mIsBicycleParking
                && !(officeItem.mIsiBeacon && mIBeaconEnabled)
                && !(officeItem.mIsCustomPromo && mIsCustomPromoEnabled)) {
            mServicesWrapper.setVisibility(GONE);
        } else {

            // Each badge that applies gets its left icon and padding_5 spacing set again on every
            // call; a badge that does not apply is just hidden.
            if (officeItem.mIsMoneyOrder) {
                Drawable icMoneyOrder = ResHelper.getDrawable(R.drawable.ic_money_order);
                mMoneyOrder.setCompoundDrawablesWithIntrinsicBounds(icMoneyOrder, null, null, null);
                mMoneyOrder.setCompoundDrawablePadding(ResHelper.getDimensPx(R.dimen.padding_5));
                mMoneyOrder.setVisibility(VISIBLE);
            } else {
                mMoneyOrder.setVisibility(GONE);
            }

            if (officeItem.mIsCardPayment) {
                Drawable icCardPay = ResHelper.getDrawable(R.drawable.ic_card_is_accept);
                mCardPayment.setCompoundDrawablesWithIntrinsicBounds(icCardPay, null, null, null);
                mCardPayment.setCompoundDrawablePadding(ResHelper.getDimensPx(R.dimen.padding_5));
                mCardPayment.setVisibility(VISIBLE);
            } else {
                mCardPayment.setVisibility(GONE);
            }

            if (officeItem.mIsBicycleParking) {
                Drawable icBicycleParking = ResHelper.getDrawable(R.drawable.ic_bicycle_parking);
                mBicycleParking.setCompoundDrawablesWithIntrinsicBounds(icBicycleParking, null, null, null);
                mBicycleParking.setCompoundDrawablePadding(ResHelper.getDimensPx(R.dimen.padding_5));
                mBicycleParking.setVisibility(VISIBLE);
            } else {
                mBicycleParking.setVisibility(GONE);
            }

            if (officeItem.mIsiBeacon && mIBeaconEnabled) {
                Drawable iciBeacon = ResHelper.getDrawable(R.drawable.ic_ibeacon);
                mIbeacon.setCompoundDrawablesWithIntrinsicBounds(iciBeacon, null, null, null);
                mIbeacon.setCompoundDrawablePadding(ResHelper.getDimensPx(R.dimen.padding_5));
                mIbeacon.setVisibility(VISIBLE);
            } else {
                mIbeacon.setVisibility(GONE);
            }

            // The promo text comes from the title passed to fillData, and its icon comes from
            // FireBaseStorageHelper instead of a resource.
            if (officeItem.mIsCustomPromo && mIsCustomPromoEnabled) {
                mCustomPromo.setText(mCustomPromoTitle);
                mCustomPromo.setCompoundDrawablesWithIntrinsicBounds(FireBaseStorageHelper.getCustomDrawableIcon(), null, null, null);
                mCustomPromo.setCompoundDrawablePadding(ResHelper.getDimensPx(R.dimen.padding_5));
                mCustomPromo.setVisibility(VISIBLE);
            } else {
                mCustomPromo.setVisibility(GONE);
            }
            mServicesWrapper.setVisibility(VISIBLE);
        }
    }
}
