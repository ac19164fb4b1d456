/*
 * Lets the user pick a courier delivery date and time interval, then hands the choice back as an
 * InputDateTimeHolder under "date_time_result". The holder arrives in the fragment arguments or
 * the host activity's intent extras, and initViews normalizes it. Each date change calls
 * fetchTimeIntervals, whose API callback passes applyIntervals the parsed intervals, or null on
 * empty data or failure. applyIntervals falls back to LimitsConfig.timeIntervals when the server
 * list is empty, moves a passed date forward a day, builds the adapter and wires row clicks to
 * selectInterval. The holder, the adapter's selectedPosition and the confirm button state are kept
 * in step through clearSelection, selectInterval and updateConfirmButton.
 */
package unnamed;


import ua.selnezo.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputDateTimeHolder;
import ua.selnezo.db.model.TimeInterval;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.reflect.TypeToken;

public class CourierTimeIntervalFragment extends BaseFragment implements View.OnClickListener,
		ViewConsumer, OnFinishListener, BackPressHandler {

	private View confirmButton;
	private TextView dateText;
	private View rootView;
	private ListView listView;
	/**
	 * Working date and selected interval, which finishWithResult returns and onSaveInstanceState
	 * stores; initViews always leaves it non-null.
	 */
	private InputDateTimeHolder dateTimeHolder;
	/**
	 * Created anew by each applyIntervals call; it stays null until the first fetch returns, and
	 * until then updateConfirmButton does nothing.
	 */
	private TimeIntervalAdapter intervalAdapter;
	/**
	 * Set by setPendingPosition when adjustPositionToDate picks an interval; applyIntervals then
	 * selects the holder's position once its new adapter exists.
	 */
	private boolean positionPending = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The screen timer started here is stopped by selectInterval, or by applyIntervals when a
		// response arrives after detachment.
		BannerRegistry.screenTimer().start();
		rootView = inflater.inflate(R.layout.fragment_courier_delivery_time_interval, container, false);
		// initViews must run before setupToolbar, which hands dateText to the toolbar's clear
		// button and would otherwise pass null.
		initViews();
		setupToolbar();
		return rootView;
	}

	private void initViews() {
		View btnPickDate = rootView.findViewById(R.id.courier_date_view);
		dateText = rootView.findViewById(R.id.courier_date_text_view);
		listView = rootView.findViewById(R.id.courier_interval_listview);
		btnPickDate.setOnClickListener(this);
		Bundle args = getArguments();
		// Fragment arguments win; only when they lack the holder is the miss reported and the
		// activity's intent extras tried.
		if (args != null && args.containsKey("date_time_result")) {
			dateTimeHolder = (InputDateTimeHolder) args.getSerializable("date_time_result");
		} else {
			ErrorLogger.report("DATE_TIME_RESULT not in CourierTimeIntervalFragment.args");
			args = getParentActivity2().getIntent().getExtras();
			if (args != null) {
				if (args.containsKey("date_time_result")) {
					dateTimeHolder = (InputDateTimeHolder) args.getSerializable("date_time_result");
				}
			}
		}
		if (dateTimeHolder != null) {
			// Keeps the end time the holder arrived with; adjustPositionToDate still uses it after
			// the holder is replaced just below.
			endTime = dateTimeHolder.getEndTime();
			// передана дата с прошедшим временем, сбросить на сегодня
			if (DateUtils.isAfter(dateTimeHolder.getDate(), DateUtils.parseTime(dateTimeHolder.getEndTime(), 10))) {
				dateTimeHolder = new InputDateTimeHolder();
				Calendar cal = Calendar.getInstance();
				dateTimeHolder.setDate(cal.getTimeInMillis());
				dateText.setText(dateTimeHolder.getFormattedDate());
			} else {
				dateText.setText(dateTimeHolder.getFormattedDate());
			}
		}
		// Reached when neither the arguments nor the intent extras carried a holder, so the screen
		// starts from the current moment.
		if (dateTimeHolder == null) {
			dateTimeHolder = new InputDateTimeHolder();
			Calendar cal = Calendar.getInstance();
			dateTimeHolder.setDate(cal.getTimeInMillis());
			dateText.setText(dateTimeHolder.getFormattedDate());
		}
		// Any change to the date label re-evaluates the confirm button, so an empty label disables
		// confirmation.
		dateText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				updateConfirmButton();
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateConfirmButton();
			}
		});
		confirmButton = rootView.findViewById(R.id.courier_confirm_button);
		// Until the first fetch builds the adapter, updateConfirmButton returns early, so the
		// button keeps this listener and the look from its layout.
		confirmButton.setOnClickListener(this);
		// First load fetches intervals for the holder's date; the response path ends in
		// applyIntervals.
		fetchTimeIntervals(new Date(dateTimeHolder.getDate()));
	}

	private void setupToolbar() {
		NPToolBar toolbar = rootView.findViewById(R.id.time_toolbar);
		toolbar.setTitleResAndBack(getParentActivity2(), R.string.txt_pivneshe_selection, true);
		toolbar.setClearButtonWithCallback(this, dateText);
		// The toolbar container is hidden only when the arguments carry "POP_UP_ACTIVITY" and the
		// version check passes.
		if ((getArguments() != null) && getArguments().containsKey("POP_UP_ACTIVITY") &&
				VersionUtils.isSdk(Build.VERSION_CODES.KITKAT)) {
			toolbar.hideToolBarContainer();
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks arriving after detachment are dropped, because both branches below go through the
		// parent activity and resources.
		if (!isAttached()) {
			return;
		}
		int viewId = v.getId();
		if (viewId == R.id.courier_date_view) {
			AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.froward_delivery_date));
			showDatePicker();
		} else if (viewId == R.id.courier_confirm_button) {
			finishWithResult();
			onFinish();
		}
	}

	private void finishWithResult() {
		dateTimeHolder.setFormatDateTime();
		Intent result = new Intent()
				.putExtra("date_time_result", dateTimeHolder);
		// On tablets the result travels over the event bus as an ActivityResultEvent with code 301
		// and RESULT_OK; on phones it is set directly on the host activity.
		if (DeviceUtils.isTablet()) {
			EventBus2.instance().publish(new ActivityResultEvent(301, Activity.RESULT_OK, result));
		} else {
			getParentActivity2().setResult(Activity.RESULT_OK, result);
		}
	}

	private void showDatePicker() {
		Calendar now = Calendar.getInstance();
		// Preselects the holder's date in the picker, or today when there is no holder.
		if (dateTimeHolder != null) {
			now.setTime(new Date(dateTimeHolder.getDate()));
		}
		DatePickerDialog dpd = DatePickerDialog.newInstance(datePickerListener,
				now.get(Calendar.YEAR),
				now.get(Calendar.MONTH),
				now.get(Calendar.DAY_OF_MONTH),
				true
		);
		// The selectable range starts today and ends at a day-of-month five greater, e.g. from the
		// 10th through the 15th of the same month.
		Calendar minimalDate = Calendar.getInstance();
		dpd.setLocale(NovaPoshtaApp.getCurrentLocale());
		dpd.setShowYearPickerFirst(true);
		dpd.setDateRange(
				minimalDate.get(Calendar.YEAR),
				minimalDate.get(Calendar.MONTH),
				minimalDate.get(Calendar.DAY_OF_MONTH),
				minimalDate.get(Calendar.YEAR),
				minimalDate.get(Calendar.MONTH),
				minimalDate.get(Calendar.DAY_OF_MONTH) + 5
		);
		dpd.show(getParentActivity2().getSupportFragmentManager(), "datepicker");
	}

	private final DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
			Calendar calendar = Calendar.getInstance();
			// Only year, month and day are set, so the time of day is kept from the current
			// moment.
			calendar.set(year, monthOfYear, dayOfMonth);
			dateTimeHolder.setDate(calendar.getTimeInMillis());
			if (DateUtils.isToday(calendar.getTimeInMillis())) {
				dateText.setText(getString(R.string.txt_today_pz));
			} else if (DateUtils.isTomorrow(calendar.getTimeInMillis())) {
				dateText.setText(getString(R.string.txt_tomorrow_pz));
			} else {
				dateText.setText(dateTimeHolder.getFormattedDate());
			}
			// A previous row index belongs to the old date's list, so the selection is dropped
			// before the adapter's reference time moves and a new fetch starts.
			clearSelection();
			if (intervalAdapter != null) {
				intervalAdapter.currentTime = dateTimeHolder.getDate();
			}
			fetchTimeIntervals(new Date(dateTimeHolder.getDate()));
		}
	};
	/**
	 * End time captured in initViews from the incoming holder; while it is null
	 * adjustPositionToDate does nothing.
	 */
	private String endTime;

	/**
	 * The value -1 marks no selection in both the holder and the adapter; updateConfirmButton then
	 * greys the button and removes its listener.
	 */
	private void clearSelection() {
		dateTimeHolder.setPosition(-1);
		if (intervalAdapter != null) {
			intervalAdapter.selectedPosition = -1;
			intervalAdapter.notifyDataSetChanged();
		}
		updateConfirmButton();
	}

	private void updateConfirmButton() {
		if (intervalAdapter == null) {
			return;
		}
		// Confirmation needs both a non-empty date label and a selected row; the button is
		// disabled by dropping its listener and greying it, not through setEnabled.
		if (!TextUtils.isEmpty(dateText.getText()) && intervalAdapter.selectedPosition != -1) {
			confirmButton.setOnClickListener(this);
			confirmButton.setBackgroundColor(ResourceStrings.getColor(R.color.btn_green));
		} else {
			confirmButton.setOnClickListener(null);
			confirmButton.setBackgroundColor(ResourceStrings.getColor(R.color.btn_gray_touch_effect));
		}
	}

	/**
	 * When the holder's date is already past endTime, picks the first interval whose end has not
	 * passed and marks it pending; nothing is chosen if every interval has ended.
	 */
	private void adjustPositionToDate(List intervals) {
		if (dateTimeHolder == null) {
			return;
		}
		if (endTime == null) {
			return;
		}
		if (DateUtils.isAfter(dateTimeHolder.getDate(), DateUtils.parseTime(endTime, 10))) {
			// The only call, from applyIntervals, passes a null or empty list, so the LimitsConfig
			// list is scanned, and its index matches the list that applyIntervals then gives the
			// adapter.
			if (intervals == null || intervals.isEmpty()) {
				int j;
				for (j = 0; j < LimitsConfig.timeIntervals.size(); j++) {
					if (!DateUtils.isAfter(dateTimeHolder.getDate(), DateUtils.parseTime(LimitsConfig.timeIntervals.get(j).getEnd(), 10))) {
						setPendingPosition(j);
						break;
					}
				}
			} else {
				for (int j = 0; j < intervals.size(); j++) {
					if (!DateUtils.isAfter(dateTimeHolder.getDate(), DateUtils.parseTime(((TimeInterval) intervals.get(j)).getEnd(), 10))) {
						setPendingPosition(j);
						break;
					}
				}
			}
		}
	}

	/**
	 * Only records the index; the row is actually selected in applyIntervals after the adapter is
	 * built.
	 */
	private void setPendingPosition(int position) {
		dateTimeHolder.setPosition(position);
		positionPending = true;
	}

	private void restoreState(Bundle savedState) {
		if (savedState == null) {
			return;
		}
		// Runs from onActivityCreated, after initViews has already started a fetch for the
		// argument holder, so the restored holder replaces it and a response arriving later is
		// applied to it.
		if (savedState.containsKey("sis_date_time")) {
			dateTimeHolder = (InputDateTimeHolder) savedState.getSerializable("sis_date_time");
			dateText.setText(dateTimeHolder != null ? dateTimeHolder.getFormattedDate() : null);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		restoreState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (dateTimeHolder != null) {
			outState.putSerializable("sis_date_time", dateTimeHolder);
		}
		super.onSaveInstanceState(outState);
	}

	private void applyIntervals(List timeIntervals) {
		// A response that lands after detachment only stops the banner timers and touches no
		// views.
		if (!isAttached()) {
			BannerRegistry.selectionTimer().cancel();
			BannerRegistry.screenTimer().stop();
			return;
		}
		List<TimeInterval> intervals;
		boolean isTableEmpty = timeIntervals == null || timeIntervals.isEmpty();
		if (!isTableEmpty) {
			// заменяем "01" на "00" во временах интервалов
			realm.beginTransaction();
			// Times are edited inside the realm transaction, e.g. "10:01" becomes "10:00";
			// intervals missing either time are left untouched.
			for (TimeInterval interval : (List<TimeInterval>) timeIntervals) {
				String start = interval.getStart();
				String end = interval.getEnd();
				if (start == null || end == null) {
					continue;
				}
				if (start.contains("01")) {
					start = start.replace("01", "00");
					interval.setStart(start);
				}
				if (end.contains("01")) {
					end = end.replace("01", "00");
					interval.setEnd(end);
				}
			}
			realm.commitTransaction();
		}
		// An empty or failed fetch falls back to LimitsConfig.timeIntervals; adjustPositionToDate
		// runs first so the adapter is created with any pending position.
		if (isTableEmpty || timeIntervals.isEmpty()) {
			adjustPositionToDate(timeIntervals);
			intervals = LimitsConfig.timeIntervals;
			intervalAdapter = new TimeIntervalAdapter(getParentActivity2(),
					dateTimeHolder.getPosition(), dateTimeHolder.getDate(), intervals);

			// The fallback list must be non-empty here, or get(size - 1) throws.
			String end = intervals.get(intervals.size() - 1).getEnd();
			if (DateUtils.isToday(dateTimeHolder.getDate())) {
				// The last interval's end is the day's cutoff; once today's holder time is past
				// it, the date moves ahead by 86,400,000 ms (24 h), the label reads tomorrow and
				// the selection is cleared.
				if (DateUtils.isAfter(dateTimeHolder.getDate(), DateUtils.parseTime(end, 10))) {
					dateTimeHolder.setDate(dateTimeHolder.getDate() + 86400000L);
					dateText.setText(getString(R.string.txt_tomorrow_pz));
					clearSelection();
					intervalAdapter.currentTime = dateTimeHolder.getDate();
					intervalAdapter.notifyDataSetChanged();
				} else {
					dateTimeHolder.setDate(dateTimeHolder.getDate());
					dateText.setText(getString(R.string.txt_today_pz));
					intervalAdapter.currentTime = dateTimeHolder.getDate();
					intervalAdapter.notifyDataSetChanged();
				}
			} else if (DateUtils.isTomorrow(dateTimeHolder.getDate())) {
				dateTimeHolder.setDate(dateTimeHolder.getDate());
				dateText.setText(getString(R.string.txt_tomorrow_pz));
				intervalAdapter.currentTime = dateTimeHolder.getDate();
				intervalAdapter.notifyDataSetChanged();
			} else if (DateUtils.isPastDate(dateTimeHolder.getDate())) {
				dateTimeHolder.setDate(dateTimeHolder.getDate() + 86400000L);
				dateText.setText(dateTimeHolder.getFormattedDate());
				dateText.setText(getString(R.string.txt_tomorrow_pz));
				clearSelection();
				intervalAdapter.currentTime = dateTimeHolder.getDate();
				intervalAdapter.notifyDataSetChanged();
			} else {
				dateTimeHolder.setDate(dateTimeHolder.getDate());
				dateText.setText(dateTimeHolder.getFormattedDate());
				intervalAdapter.currentTime = dateTimeHolder.getDate();
				intervalAdapter.notifyDataSetChanged();
			}

		} else {
			// Server intervals, with their times already edited above, drive the adapter; the date
			// handling below follows the same cases as the fallback branch.
			intervals = timeIntervals;
			intervalAdapter = new TimeIntervalAdapter(getParentActivity2(),
					dateTimeHolder.getPosition(), dateTimeHolder.getDate(), intervals);

			String end = intervals.get(intervals.size() - 1).getEnd();

			if (DateUtils.isToday(dateTimeHolder.getDate())) {
				if (DateUtils.isAfter(dateTimeHolder.getDate(), DateUtils.parseTime(end, 10))) {
					dateTimeHolder.setDate(dateTimeHolder.getDate() + 86400000L);
					dateText.setText(dateTimeHolder.getFormattedDate());
					dateText.setText(getString(R.string.txt_tomorrow_pz));
					clearSelection();
					intervalAdapter.currentTime = dateTimeHolder.getDate();
					intervalAdapter.notifyDataSetChanged();
				} else {
					dateTimeHolder.setDate(dateTimeHolder.getDate());
					dateText.setText(getString(R.string.txt_today_pz));
					intervalAdapter.currentTime = dateTimeHolder.getDate();
					intervalAdapter.notifyDataSetChanged();
				}
			} else if (DateUtils.isTomorrow(dateTimeHolder.getDate())) {
				dateTimeHolder.setDate(dateTimeHolder.getDate());
				dateText.setText(getString(R.string.txt_tomorrow_pz));
				intervalAdapter.currentTime = dateTimeHolder.getDate();
				intervalAdapter.notifyDataSetChanged();
			} else if (DateUtils.isPastDate(dateTimeHolder.getDate())) {
				dateTimeHolder.setDate(dateTimeHolder.getDate() + 86400000L);
				dateText.setText(dateTimeHolder.getFormattedDate());
				dateText.setText(getString(R.string.txt_tomorrow_pz));
				clearSelection();
				intervalAdapter.currentTime = dateTimeHolder.getDate();
				intervalAdapter.notifyDataSetChanged();
			} else {
				dateTimeHolder.setDate(dateTimeHolder.getDate());
				dateText.setText(dateTimeHolder.getFormattedDate());
				intervalAdapter.currentTime = dateTimeHolder.getDate();
				intervalAdapter.notifyDataSetChanged();
			}
		}

		// Selecting before setAdapter writes the index and times into the holder, so the list
		// shows the row as chosen once attached.
		if (positionPending) {
			selectInterval(dateTimeHolder.getPosition());
		}
		listView.setAdapter(intervalAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// A row whose boundary time the holder's date has already passed is disabled
				// instead of selected.
				if (DateUtils.isAfter(dateTimeHolder.getDate(), DateUtils.parseTime(((TimeInterval) intervalAdapter.intervals.get(position)).getBoundary(), 10))) {
					view.setEnabled(false);
				} else {
					selectInterval(position);
					view.setEnabled(true);
				}
			}
		});
		// If the holder's end time, from the incoming holder or a pending selection, has already
		// passed, the selection is cleared once more.
		if (dateTimeHolder.getEndTime() != null) {
			if (DateUtils.isAfter(dateTimeHolder.getDate(), DateUtils.parseTime(dateTimeHolder.getEndTime(), 10))) {
				clearSelection();
			}
		}

	}

	/**
	 * Copies the row's start, end and index into the holder so that finishWithResult and
	 * onBackPressed see a complete time, then stops both banner timers.
	 */
	private void selectInterval(int position) {
		intervalAdapter.selectedPosition = position;
		dateTimeHolder.setTime(((TimeInterval) intervalAdapter.intervals.get(position)).getStart(), ((TimeInterval) intervalAdapter.intervals.get(position)).getEnd());
		dateTimeHolder.setPosition(position);
		intervalAdapter.notifyDataSetChanged();
		BannerRegistry.selectionTimer().stop();
		BannerRegistry.screenTimer().stop();
		updateConfirmButton();
	}

	private void fetchTimeIntervals(Date currentDate) {
		if (!isAttached()) {
			return;
		}
		// The city comes from the arguments or the activity's extras; without it no request is
		// made and no progress is shown.
		final String selectedCity;
		Bundle args = getArguments();
		if (args != null && args.containsKey("Selected_city")) {
			selectedCity = args.getString("Selected_city");
		} else {
			ErrorLogger.report("SELECTED_CITY not in CourierTimeIntervalFragment.args");
			args = getParentActivity2().getIntent().getExtras();
			if (args != null) {
				if (args.containsKey("Selected_city")) {
					selectedCity = args.getString("Selected_city");
				} else {
					return;
				}
			} else {
				return;
			}
		}
		showProgress();
		APICallback callback = new APICallback() {
			@Override
			public void onSuccess(APIResponse response) {
				Logger3.debug("getTimeIntervals() : " + response.data);
				if (!isAttached()) {
					return;
				}
				ArrayList<TimeInterval> intervals = null;
				// Null or empty response data leaves intervals null, which applyIntervals treats
				// like a failure by using the fallback list.
				if (response.data != null && !response.data.isEmpty()) {
					Type listType = new TypeToken<ArrayList<TimeInterval>>() {
					}.getType();
					intervals = GsonUtils.fromJsonList(response.data, listType);
				}
				applyIntervals(intervals);
				startTimer();
			}

			@Override
			public void onFailure(APIError error) {
				if (!isAttached()) {
					return;
				}
				// A failure takes the same fallback path as empty data, and the timer still
				// starts.
				applyIntervals(null);
				startTimer();
			}
		};
		APIHelper.getTimeIntervals(callback, selectedCity, currentDate);
	}

	@Override
	public void onBackPressed() {
		// The result is returned only when the holder has both start and end times; otherwise back
		// simply navigates away.
		if (dateTimeHolder.getEndTime() != null && dateTimeHolder.getStartTime() != null) {
			finishWithResult();
		}
		navigateBack();
	}

	@Override
	public void accept(View view) {
		// Clears the chosen interval; the analytics click is tracked only when a view is passed.
		clearSelection();
		if (view != null) {
			AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.courier_time));
		}
	}

}
