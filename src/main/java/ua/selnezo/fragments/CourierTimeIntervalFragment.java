/*
 * Lets the user pick a courier pickup date and one time interval, and returns the choice as an
 * InputDateTimeHolder under "date_time_result". initUI takes any holder passed in the activity
 * intent, or starts from the current moment, then calls requestTimeIntervals; the API callback
 * stores the intervals for the city in the "Selected_city" extra and calls fillList on success or
 * failure. fillList shows the city's stored intervals, or Constants.COURIER_DEFAULT_INTERVALS when
 * fewer than two exist, moves an expired or past date forward, and wires taps to select an
 * interval. The holder, the adapter's mSelected and mDate, and the submit button are kept in step
 * through setTimeIntervals, clearFormData and check. Submitting, or going back with both times
 * set, sends the result by EventBus on tablets and by setResult otherwise.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.adapters.TimeIntervalsAdapter;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.Constants;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputDateTimeHolder;
import ua.selnezo.db.model.TimeInterval;
import ua.selnezo.db.TimeIntervalsOfCity;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.interfaces.Cleanable;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.OnFinishListener;
import ua.selnezo.util.TimeUtils;
import ua.selnezo.views.np.NPToolBar;

public class CourierTimeIntervalFragment extends NovaPoshtaFragment implements View.OnClickListener, Cleanable, OnBackPressedListener, OnFinishListener {

    private View rootView;
    private TextView date;
    private View dateWrapper;
    private ListView listOfIntervals;
    private Context mAppContext;
    private TimeIntervalsAdapter adapter;
    private View submit;
    private InputDateTimeHolder dateTimeHolder;
    private NPToolBar mToolBar;
    /**
     * End time of the holder passed in the intent, kept even after initUI replaces an expired
     * holder, so checkForCorrectIntervals can still tell that the earlier choice has passed.
     */
    private String endTimeSelected = null;
    private int selectedPosition;

    /**
     * Set by reSetPosition when checkForCorrectIntervals moves the position to the first interval
     * still open; fillList then selects that position once the adapter exists.
     */
    private boolean isDateAndTimeResered = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI must run before initToolBar, because initToolBar passes the date view to
        // setClearButton and that field is null until initUI looks it up.
        rootView = inflater.inflate(2130903070, container, false);
        mAppContext = NovaPoshtaApp.getAppContext();
        initUI();
        initToolBar();
        return rootView;
    }

    @Override
    public void onBackPressed() {
        // The result is set only when both start and end times exist, so leaving without a chosen
        // interval sets no result; the listener is removed first so this fragment stops handling
        // back presses.
        if (dateTimeHolder.getEndTime() != null && dateTimeHolder.getStartTime() != null) {
            setResultOfThisActivity();
        }
        getParentActivity().setOnBackPressedListener(null);
        getParentActivity().navigateToPreviousScreen();
    }


    @SuppressWarnings("deprecation")
    private void initToolBar() {
        mToolBar = (NPToolBar)rootView.findViewById(R.id.toolbar);
        mToolBar.initDefault(getParentActivity(), R.string.convenient_time, true);
        mToolBar.setClearButton(this, date);

        // The status bar offset view is hidden only when the arguments carry a "POP_UP_ACTIVITY"
        // key and DeviceInfo.hasAPI19() is true.
        if (getArguments() != null
                && getArguments().containsKey("POP_UP_ACTIVITY")
                && DeviceInfo.hasAPI19()) {

            mToolBar.hideStatusBarOffsetView();
        }

    }

    private void initUI() {
        dateWrapper = rootView.findViewById(R.id.CourierTimeFragment_dateWrapper);
        date = (TextView) rootView.findViewById(R.id.CourierTimeFragment_date);
        listOfIntervals = (ListView) rootView.findViewById(R.id.CourierTimeFragment_list);
        dateWrapper.setOnClickListener(this);

        // Read under the same key that setResultOfThisActivity writes, so an earlier choice comes
        // back here when the screen is opened again.
        dateTimeHolder = (InputDateTimeHolder) getParentActivity().getIntent().getSerializableExtra("date_time_result");
        if (dateTimeHolder != null) {
            endTimeSelected = dateTimeHolder.getEndTime();
            selectedPosition = dateTimeHolder.getPosition();

            // If the held end time, after TimeUtils.getPassedTime with 10, has already passed on
            // the held date, the old choice is dropped for a fresh holder set to now;
            // endTimeSelected still keeps the old end time.
            if (TimeUtils.isAlreadyPassedFrom(
                    dateTimeHolder.getDate(),
                    TimeUtils.getPassedTime(dateTimeHolder.getEndTime(), 10)
            )) {

                dateTimeHolder = new InputDateTimeHolder();
                Calendar calendar = Calendar.getInstance();
                dateTimeHolder.setDate(calendar.getTimeInMillis());
                date.setText(dateTimeHolder.getFormattedDate());
            } else {
                date.setText(dateTimeHolder.getFormattedDate());
            }
        }

        // Reached when the intent carried no holder; the date starts at the current time.
        if (dateTimeHolder == null) {
            dateTimeHolder = new InputDateTimeHolder();
            Calendar calendar = Calendar.getInstance();
            dateTimeHolder.setDate(calendar.getTimeInMillis());
            date.setText(dateTimeHolder.getFormattedDate());
        }

        // check runs both before and after each change to the date text, so the submit button
        // follows the text whenever it is set or cleared.
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                check();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        submit = rootView.findViewById(R.id.CourierTimeFragment_submit);
        submit.setOnClickListener(this);

        // Runs last because fillList, reached from the callback, uses date, dateTimeHolder, submit
        // and listOfIntervals set above.
        requestTimeIntervals();

    }

    private void check() {
        // Nothing happens until fillList creates the adapter. Submit is live only with non-empty
        // date text and a selected interval; otherwise its click listener is removed, so taps do
        // nothing, and its background changes.
        if(adapter != null) {
            if (!TextUtils.isEmpty(date.getText()) && adapter.mSelected != -1) {
                submit.setOnClickListener(this);
                submit.setBackgroundColor(ResHelper.getColor(2131624075));
            } else {
                submit.setOnClickListener(null);
                submit.setBackgroundColor(ResHelper.getColor(2131623978));
            }
        }
    }

    private void showDateTimePicker() {
        Calendar now = Calendar.getInstance();

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), true);
        datePickerDialog.setLocale(NovaPoshtaApp.getAppLocale());
        datePickerDialog.setVibrate(true);
        // The allowed range runs from today to the day-of-month five days later, in the current
        // year and month.
        datePickerDialog.setDateRange(now.get(Calendar.YEAR), now.get(Calendar.MONTH), (now.get(Calendar.DAY_OF_MONTH)), now.get(Calendar.YEAR), now.get(Calendar.MONTH), (now.get(Calendar.DAY_OF_MONTH) + 5));
        datePickerDialog.show(getParentActivity().getSupportFragmentManager(), "datepicker");
    }

    private final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
            // Calendar.set with year, month and day keeps the current time of day from
            // getInstance.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);

            // Check if it is TODAY or TOMORROW
            dateTimeHolder.setDate(calendar.getTimeInMillis());

            if (TimeUtils.isToday(calendar.getTimeInMillis())) {
                date.setText(getString(R.string.today));
            } else if (TimeUtils.isTomorrow(calendar.getTimeInMillis())) {
                date.setText(getString(R.string.tomorrow));
            } else {
                date.setText(dateTimeHolder.getFormattedDate());
            }
            // A new date drops the selected interval, and the adapter gets the new date so it
            // judges intervals against that day.
            clearFormData();
            if (adapter != null) {
                adapter.mDate = dateTimeHolder.getDate();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CourierTimeFragment_dateWrapper:
                GoogleAnalyticsHelper.sendButtonClick(
                        ResHelper.getString(R.string.ga_btn_date_pick_courier)
                );
                showDateTimePicker();
                break;
            case R.id.CourierTimeFragment_submit:
                // The result is set before onFinish is called.
                setResultOfThisActivity();
                onFinish();
                break;
        }
    }

    private void setResultOfThisActivity() {
        // setFormatDateTime runs before the holder is put into the intent. On tablets the result
        // travels as an OnActivityResultEvent with request code 301 and RESULT_OK on the default
        // EventBus.
        dateTimeHolder.setFormatDateTime();
        Intent dateIntent = new Intent().putExtra("date_time_result", dateTimeHolder);

        if (NovaPoshtaApp.isTablet()) {
            // bus
            EventBus.getDefault().post(new OnActivityResultEvent(301, Activity.RESULT_OK, dateIntent));
        } else {
            getParentActivity().setResult(Activity.RESULT_OK, dateIntent);
        }
    }

    private void fillList(String receiverCityRef) {
        // Called from the API callback, so it returns if the fragment is no longer alive.
        if (!isAlive()) {
            return;
        }

        TimeIntervalsOfCity timeIntervalsOfCity;

        // An empty city ref gets a new TimeIntervalsOfCity that has no stored intervals, so the
        // defaults are used.
        if (TextUtils.isEmpty(receiverCityRef)) {
            timeIntervalsOfCity = new TimeIntervalsOfCity();
        } else {
            timeIntervalsOfCity = mRealm.where(TimeIntervalsOfCity.class)
                    .equalTo("cityRef", receiverCityRef).findFirst();
        }

        boolean useDefaultIntervals = false;
        // A missing record, a null list or an empty list all lead to the default intervals.
        if (timeIntervalsOfCity == null || timeIntervalsOfCity.getIntervals() == null || timeIntervalsOfCity.getIntervals().size() == 0) {
            useDefaultIntervals = true;
        }

        if (!useDefaultIntervals) {
            // Replace "01" with "00" in the interval bounds
            mRealm.beginTransaction();
            for (TimeInterval timeInterval : timeIntervalsOfCity.getIntervals()) {

                String start = timeInterval.getStart();
                String ends = timeInterval.getEnd();

                if (start != null && ends != null) {
                    if (start.contains("01")) {
                        timeInterval.setStart(start.replace("01", "00"));
                    }

                    if (ends.contains("01")) {
                        timeInterval.setEnd(ends.replace("01", "00"));
                    }
                }
            }
            mRealm.commitTransaction();
        }

        // Fewer than two stored intervals also falls back: a city with exactly one stored interval
        // still shows the defaults.
        if (useDefaultIntervals || timeIntervalsOfCity.getIntervals().size() < 2) {
            // Gets the city record even here; with exactly one stored interval,
            // checkForCorrectIntervals scans that interval, not the default list the adapter
            // shows.
            checkForCorrectIntervals(timeIntervalsOfCity);
            adapter = new TimeIntervalsAdapter(getParentActivity(), dateTimeHolder.getPosition(), dateTimeHolder.getDate(), Constants.COURIER_DEFAULT_INTERVALS);
            // End of the last default interval, the latest window of the day, decides whether
            // today is over.
            String endTime = Constants.COURIER_DEFAULT_INTERVALS.get(Constants.COURIER_DEFAULT_INTERVALS.size() - 1).getEnd();

            // If the last window's end, via getPassedTime with 10, has passed today, the date
            // moves ahead 86400000 ms (24 hours), shows as tomorrow and loses its selection; a
            // date from yesterday moves ahead the same way. Today and tomorrow get their labels,
            // and other dates show the formatted date.
            if (TimeUtils.isToday(dateTimeHolder.getDate())) {
                if (TimeUtils.isAlreadyPassedFrom(
                        dateTimeHolder.getDate(),
                        TimeUtils.getPassedTime(endTime, 10)
                )) {
                    dateTimeHolder.setDate(dateTimeHolder.getDate() + 86400000L);
                    date.setText(getString(R.string.tomorrow));
                    clearFormData();
                    adapter.mDate = dateTimeHolder.getDate();
                    adapter.notifyDataSetChanged();

                } else {
                    dateTimeHolder.setDate(dateTimeHolder.getDate());
                    date.setText(getString(R.string.today));
                    adapter.mDate = dateTimeHolder.getDate();
                    adapter.notifyDataSetChanged();
                }
            } else if (TimeUtils.isTomorrow(dateTimeHolder.getDate())) {
                dateTimeHolder.setDate(dateTimeHolder.getDate());
                date.setText(getString(R.string.tomorrow));
                adapter.mDate = dateTimeHolder.getDate();
                adapter.notifyDataSetChanged();
            } else if (TimeUtils.isYesterday(dateTimeHolder.getDate())) {
                dateTimeHolder.setDate(dateTimeHolder.getDate() + 86400000L);
                date.setText(dateTimeHolder.getFormattedDate());
                date.setText(getString(R.string.tomorrow));
                clearFormData();
                adapter.mDate = dateTimeHolder.getDate();
                adapter.notifyDataSetChanged();

            } else {
                dateTimeHolder.setDate(dateTimeHolder.getDate());
                date.setText(dateTimeHolder.getFormattedDate());
                adapter.mDate = dateTimeHolder.getDate();
                adapter.notifyDataSetChanged();
            }

        } else {
            checkForCorrectIntervals(timeIntervalsOfCity);
            adapter = new TimeIntervalsAdapter(getParentActivity(), dateTimeHolder.getPosition(), dateTimeHolder.getDate(), timeIntervalsOfCity);
            // Same date handling as the default branch, but the cutoff is the end of the city's
            // last stored interval.
            String endTime = timeIntervalsOfCity.getIntervals().last().getEnd();
            if (TimeUtils.isToday(dateTimeHolder.getDate())) {
                if (TimeUtils.isAlreadyPassedFrom(
                        dateTimeHolder.getDate(),
                        TimeUtils.getPassedTime(endTime, 10)
                )) {
                    dateTimeHolder.setDate(dateTimeHolder.getDate() + 86400000L);
                    date.setText(dateTimeHolder.getFormattedDate());
                    date.setText(getString(R.string.tomorrow));
                    clearFormData();
                    adapter.mDate = dateTimeHolder.getDate();
                    adapter.notifyDataSetChanged();
                } else {
                    dateTimeHolder.setDate(dateTimeHolder.getDate());
                    date.setText(getString(R.string.today));
                    adapter.mDate = dateTimeHolder.getDate();
                    adapter.notifyDataSetChanged();
                }
            } else if (TimeUtils.isTomorrow(dateTimeHolder.getDate())) {
                dateTimeHolder.setDate(dateTimeHolder.getDate());
                date.setText(getString(R.string.tomorrow));
                adapter.mDate = dateTimeHolder.getDate();
                adapter.notifyDataSetChanged();

            } else if (TimeUtils.isYesterday(dateTimeHolder.getDate())) {
                dateTimeHolder.setDate(dateTimeHolder.getDate() + 86400000L);
                date.setText(dateTimeHolder.getFormattedDate());
                date.setText(getString(R.string.tomorrow));
                clearFormData();
                adapter.mDate = dateTimeHolder.getDate();
                adapter.notifyDataSetChanged();

            } else {
                dateTimeHolder.setDate(dateTimeHolder.getDate());
                date.setText(dateTimeHolder.getFormattedDate());
                adapter.mDate = dateTimeHolder.getDate();
                adapter.notifyDataSetChanged();
            }
        }

        // Runs after the adapter exists; selects the position chosen by checkForCorrectIntervals,
        // which also sets the holder's times and refreshes submit.
        if (isDateAndTimeResered) {
            setTimeIntervals(dateTimeHolder.getPosition());
        }

        listOfIntervals.setAdapter(adapter);
        listOfIntervals.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TimeUtils.isAlreadyPassedFrom(
                        dateTimeHolder.getDate(),
                        TimeUtils.getPassedTime(adapter.mTimeIntervalArrayList.get(position).getEnd(), 10)
                )) {
                    view.setEnabled(false);
                } else {
                    setTimeIntervals(position);
                    view.setEnabled(true);
                }
            }
        });

        // Final check against the date now in place: if the holder's end time, possibly just set
        // above, has passed, the selection is cleared.
        if (dateTimeHolder.getEndTime() != null && TimeUtils.isAlreadyPassedFrom(
                dateTimeHolder.getDate(),
                TimeUtils.getPassedTime(dateTimeHolder.getEndTime(), 10)
        )) {
            clearFormData();
        }
    }


    private void setTimeIntervals(int position) {
        // Keeps adapter.mSelected, the holder's start, end and position in step, then redraws the
        // list and check refreshes the submit button.
        adapter.mSelected = position;
        dateTimeHolder.setTime(adapter.mTimeIntervalArrayList.get(position).getStart(), adapter.mTimeIntervalArrayList.get(position).getEnd());
        dateTimeHolder.setPosition(position);
        adapter.notifyDataSetChanged();
        check();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under "sis_date_time"; restoreData reads it in onActivityCreated, which runs after
        // onCreateView and so replaces the holder initUI built from the intent.
        if (dateTimeHolder != null) {
            outState.putSerializable("sis_date_time", dateTimeHolder);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreData(savedInstanceState);
    }

    private void restoreData(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("sis_date_time")) {
            dateTimeHolder = (InputDateTimeHolder) savedInstanceState.getSerializable("sis_date_time");
            // Shows the formatted date, not the today or tomorrow label that fillList may set.
            date.setText(dateTimeHolder != null ? dateTimeHolder.getFormattedDate() : null);
        }
    }

    @Override
    public void onCleanFormDataClick(View calledFromView) {
        clearFormData();
        // A null view means the clear came from code, so only clears started from a view are
        // reported to analytics.
        if (calledFromView != null) {
            GoogleAnalyticsHelper.sendButtonClick(
                    ResHelper.getString(R.string.ga_btn_date_pick_courier_clear)
            );
        }
    }

    /**
     * -1 means no interval is selected, in both the adapter and the holder.
     */
    private void clearFormData() {
        dateTimeHolder.setPosition(-1);
        if (adapter != null) {
            adapter.mSelected = -1;
            adapter.notifyDataSetChanged();
        }
        check();
    }

    // Loads the courier time intervals for the selected city, then fills the list
    private void requestTimeIntervals() {
        if (!isAlive()) {
            return;
        }

        showProgressDialog();
        // The city ref comes from the "Selected_city" extra; getExtras() is called on it directly,
        // so the intent needs an extras bundle.
        final String selectedCityRef = getParentActivity().getIntent().getExtras().getString("Selected_city");

        APIHelper.getTimeIntervals(new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse response) {
                Log.i("getTimeIntervals() : " + response.data);
                // Intervals are stored only when the city ref and the returned data are both
                // non-empty; fillList then reads whatever the database holds for the city.
                if (!TextUtils.isEmpty(selectedCityRef) && response.data != null && response.data.size() != 0) {
                    DBHelper.insertOrUpdateTimeInterval(
                            response.data,
                            TimeInterval.class,
                            selectedCityRef
                    );
                }

                fillList(selectedCityRef);
                hideProgressDialog();
            }

            @Override
            public void onFailure(APIError error) {

                // On failure the list is built from intervals stored earlier for the city, or from
                // the defaults.
                fillList(selectedCityRef);
                hideProgressDialog();
            }
        }, selectedCityRef);
    }


    private void checkForCorrectIntervals(TimeIntervalsOfCity timeIntervalsOfCity) {
        // Acts only when the end time carried in from the intent has passed on the current date.
        // It records the index of the first interval whose end, via getPassedTime with 10, has not
        // passed; if intervals 0 and 1 have passed and 2 has not, the position becomes 2. If every
        // interval has passed, nothing changes.
        if (dateTimeHolder != null && endTimeSelected != null) {
            if (TimeUtils.isAlreadyPassedFrom(dateTimeHolder.getDate(), TimeUtils.getPassedTime(endTimeSelected, 10))) {

                if (timeIntervalsOfCity != null && timeIntervalsOfCity.getIntervals() != null
                        && timeIntervalsOfCity.getIntervals().size() != 0) {
                    for (int i = 0; i < timeIntervalsOfCity.getIntervals().size(); i++) {
                        if (!TimeUtils.isAlreadyPassedFrom(dateTimeHolder.getDate(), TimeUtils.getPassedTime(timeIntervalsOfCity.getIntervals().get(i).getEnd(), 10))) {
                            reSetPosition(i);
                            return;
                        }
                    }
                } else {
                    for (int i = 0; i < Constants.COURIER_DEFAULT_INTERVALS.size(); i++) {
                        if (!TimeUtils.isAlreadyPassedFrom(dateTimeHolder.getDate(), TimeUtils.getPassedTime(Constants.COURIER_DEFAULT_INTERVALS.get(i).getEnd(), 10))) {
                            reSetPosition(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void reSetPosition(int i) {
        // The flag tells fillList to select this position after the adapter is built.
        dateTimeHolder.setPosition(i);
        isDateAndTimeResered = true;
    }

}
