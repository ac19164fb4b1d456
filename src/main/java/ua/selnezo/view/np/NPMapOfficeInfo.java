/*
 * Holds public references to the views of an office information card, and fills them in as views
 * are added to this layout. Each addView overload first calls the superclass, then walks the added
 * view's whole subtree and assigns fields by view id. Only views added through this layout's
 * addView are scanned. Fields whose ids never appear stay null, and a later view with the same id
 * replaces the earlier reference.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.selnezo.R;

@SuppressWarnings("WeakerAccess")
public class NPMapOfficeInfo extends LinearLayout {

    /**
     * Callers read these public fields directly; any of them can be null if no added view had the
     * matching id.
     */
    public TextView contactView;
    public TextView phoneView;
    public TextView emailView;
    public View dividerView;
    public TextView addressView;
    public TextView extraInfoView;
    public TextView cityView;
    public TextView streetView;
    public TextView postalCodeView;
    public TextView districtView;
    public TextView titleView;
    public TextView subtitleView;
    public View containerView;
    public TextView workHoursView;
    public View buttonView;
    public TextView subtitleTextView;
    public TextView noteView;
    public TextView typeView;
    public TextView nameView;
    public View sectionView;
    public View footerView;
    public TextView codeView;
    public View dividerLineView;
    public TextView lastUpdateLabelView;
    public TextView lastUpdateView;
    public TextView emailLabelView;
    public TextView phoneLabelView;
    public TextView ratingView;
    public TextView distanceView;
    public TextView statusView;
    public TextView lunchHoursView;
    public TextView sundayHoursView;
    public TextView saturdayHoursView;
    public TextView weekdayHoursView;
    public ImageView mapIconView;
    public TextView scheduleValueView;
    public TextView scheduleTitleView;
    public ImageView iconView;

    public NPMapOfficeInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks depth-first and binds children before their parent. Example: adding a container that
     * holds a title and a subtitle assigns titleView, then subtitleView, then containerView.
     */
    private void bindChildViews(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                bindChildViews(child);
            }
        }
        setViewById(view);
    }

    private void setViewById(View view) {
        int id = view.getId();
        // Views without an id (View.NO_ID, -1), and any other negative id, are skipped.
        if (id < 0) return;
        // Each id matches at most one branch. A view whose id maps to a TextView or ImageView
        // field but has a different type throws ClassCastException at the cast.
        if (id == R.id.office_info_item_container) {
            containerView = view;
        } else if (id == R.id.office_info_item_title_text_view) {
            titleView = (TextView) view;
        } else if (id == R.id.office_info_item_subtitle_text_view) {
            subtitleView = (TextView) view;
        } else if (id == R.id.office_info_item_phone_view) {
            phoneView = (TextView) view;
        } else if (id == R.id.office_info_item_email_view) {
            emailView = (TextView) view;
        } else if (id == R.id.office_info_item_hours_work_view) {
            workHoursView = (TextView) view;
        } else if (id == R.id.office_info_item_address_view) {
            addressView = (TextView) view;
        } else if (id == R.id.office_info_item_divider_view) {
            dividerView = view;
        } else if (id == R.id.office_info_item_address_district_view) {
            districtView = (TextView) view;
        } else if (id == R.id.office_info_item_address_city_view) {
            cityView = (TextView) view;
        } else if (id == R.id.office_info_item_address_street_view) {
            streetView = (TextView) view;
        } else if (id == R.id.office_info_item_address_postal_code_view) {
            postalCodeView = (TextView) view;
        } else if (id == R.id.office_info_item_properties_card_code_view) {
            // The card code id fills contactView, while codeView is filled from a separate id
            // further down.
            contactView = (TextView) view;
        } else if (id == R.id.office_info_item_schedule_title_view) {
            scheduleTitleView = (TextView) view;
        } else if (id == R.id.office_info_item_schedule_main_view) {
            scheduleValueView = (TextView) view;
        } else if (id == R.id.office_info_item_schedule_map_image_view) {
            mapIconView = (ImageView) view;
        } else if (id == R.id.office_info_item_hours_monday_friday_view) {
            weekdayHoursView = (TextView) view;
        } else if (id == R.id.office_info_item_hours_saturday_view) {
            saturdayHoursView = (TextView) view;
        } else if (id == R.id.office_info_item_hours_sunday_view) {
            sundayHoursView = (TextView) view;
        } else if (id == R.id.office_info_item_hours_lunch_view) {
            lunchHoursView = (TextView) view;
        } else if (id == R.id.office_info_item_hours_status_view) {
            statusView = (TextView) view;
        } else if (id == R.id.office_info_item_distance_view) {
            distanceView = (TextView) view;
        } else if (id == R.id.office_info_item_rating_view) {
            ratingView = (TextView) view;
        } else if (id == R.id.office_info_item_phone_label_view) {
            phoneLabelView = (TextView) view;
        } else if (id == R.id.office_info_item_email_label_view) {
            emailLabelView = (TextView) view;
        } else if (id == R.id.office_info_item_hours_update_view) {
            lastUpdateView = (TextView) view;
        } else if (id == R.id.office_info_item_hours_update_label_view) {
            lastUpdateLabelView = (TextView) view;
        } else if (id == R.id.office_info_item_code_view) {
            codeView = (TextView) view;
        } else if (id == R.id.office_info_item_divider_line_view) {
            dividerLineView = view;
        } else if (id == R.id.card_section) {
            sectionView = view;
        } else if (id == R.id.office_info_item_footer_container) {
            footerView = view;
        } else if (id == R.id.office_info_item_properties_card_name_view) {
            nameView = (TextView) view;
        } else if (id == R.id.office_info_item_properties_card_type_view) {
            typeView = (TextView) view;
        } else if (id == R.id.office_info_item_properties_title_extra_info_view) {
            extraInfoView = (TextView) view;
        } else if (id == R.id.office_info_item_properties_title_note_view) {
            noteView = (TextView) view;
        } else if (id == R.id.office_info_item_properties_card_subtitle_view) {
            subtitleTextView = (TextView) view;
        } else if (id == R.id.office_info_item_properties_card_icon_image_view) {
            iconView = (ImageView) view;
        } else if (id == R.id.office_info_item_title_button_container) {
            buttonView = view;
        }
    }

    @Override
    public void addView(View view) {
        // The superclass runs first so the view is attached before binding. ViewGroup's shorter
        // overloads forward to the longer ones, which are also overridden here, so a single add
        // can bind the same subtree more than once; each pass assigns the same views again.
        super.addView(view);
        bindChildViews(view);
    }

    @Override
    public void addView(View view, int index) {
        super.addView(view, index);
        bindChildViews(view);
    }

    @Override
    public void addView(View view, int width, int height) {
        super.addView(view, width, height);
        bindChildViews(view);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        // Child views inflated from XML are added through this overload, so inflation fills the
        // fields.
        super.addView(view, params);
        bindChildViews(view);
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        super.addView(view, index, params);
        bindChildViews(view);
    }
}
