/*
 * Registration form fragment that fills a SimplifiedRegisterModel with city, full name, birth date
 * and email, with the phone number taken from UserProfile. City and name come from separate
 * screens: PopUpActivity on tablets, dedicated activities on phones. Their results arrive as
 * ActivityResultEvent on the main thread, keyed by request codes 601 and 501. The birth date comes
 * from an in-place date picker, and the email is read only at submit time. On a successful API
 * reply, loyalty data is copied into the user profile, LoyaltyUpdatedEvent is posted and the host
 * activity finishes.
 */
package unnamed;

import ua.selnezo.R;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputFioActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.SimplifiedRegisterModel;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.view.np.NPToolBar;

public class RegisterFragment2 extends BaseFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Clicks are ignored once the fragment is detached, so no activity is started from a dead
        // fragment.
        if (!isAttached()) {
            return;
        }
        int id = v.getId();
        // Focus leaves the email field before any picker opens.
        clearEmailFocus();
        if (id == R.id.address_city_wrapper) {
            Intent cityList;
            // Tablets host the list inside PopUpActivity, told which fragment to show and that it
            // was opened from registration; phones open the list activity directly.
            if (DeviceUtils.isTablet()) {
                cityList = new Intent(getParentActivity(), PopUpActivity.class);
                cityList.putExtra("from_register_activity", true);
                cityList.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
            } else {
                cityList = new Intent(getParentActivity(), InputUsingListActivity.class);
            }
            // This flag is added on both device types.
            cityList.putExtra("from_list", true);
            // Request code 601 must match the city case in onEventMainThread, where the chosen
            // city is applied.
            startActivityForResult(cityList, 601);

        } else if (id == 2131364930) {
            // This branch matches the same id that bindViews assigns to fioRow, so it opens the
            // name editor.
            Intent intent;
            if (DeviceUtils.isTablet()) {
                intent = new Intent(getParentActivity(), PopUpActivity.class);
                intent.putExtra("from_register_activity", true);
                intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_FIO_FRAGMENT);
            } else {
                intent = new Intent(getParentActivity(), InputFioActivity.class);
            }
            // Passes the name held so far, which is null until a name has been picked once.
            intent.putExtra(InputNameFragment.TAG, fioHolder);
            intent.putExtra("register_key", true);
            // Request code 501 must match the name case in onEventMainThread.
            startActivityForResult(intent, 501);

        } else if (id == R.id.birthday_layout) {
            showBirthDatePicker();
        }
    }

    private View cityRow;
    private TextView cityText;

    private View fioRow;
    private TextView fioText;
    /**
     * Last name result returned by the name screen; it is sent back into that screen the next time
     * it opens.
     */
    private InputNameHolder fioHolder;

    private EditText emailInput;
    private View birthDateContainer;
    private TextView birthDateText;
    private View birthDateRow;

    /**
     * Collects each form value as it changes and is sent whole by registerUser.
     */
    private SimplifiedRegisterModel registerModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558554, container, false);

        // The model is created with the phone number before any view can write to it.
        registerModel = new SimplifiedRegisterModel();
        registerModel.setPhone(UserProfile.getInstance().getOnlyDigitsPhoneNumberInInternationalFormat());
        setupToolbar(root);
        // Views must be bound before setupListeners, which calls setOnClickListener on them.
        bindViews(root);
        setupListeners();

        return root;
    }

    private void setupToolbar(View root) {
        NPToolBar toolbar = root.findViewById(2131363347);
        toolbar.setTitleResAndBack(getParentActivity(), 2131890948, true);
    }

    private void bindViews(View root) {
        cityRow = root.findViewById(R.id.address_city_wrapper);
        cityText = root.findViewById(R.id.address_city);
        fioRow = root.findViewById(2131364930);
        fioText = root.findViewById(2131364931);
        emailInput = root.findViewById(2131364927);
        emailInput.setTag("emailTag");
        birthDateContainer = root.findViewById(2131363659);
        birthDateText = root.findViewById(2131364190);
        birthDateRow = root.findViewById(R.id.birthday_layout);
    }

    private void setupListeners() {
        cityRow.setOnClickListener(this);
        fioRow.setOnClickListener(this);
        birthDateRow.setOnClickListener(this);

        // Hands FormValidator the birth date container, the register callback and the four input
        // views.
        new FormValidator().bindDefault(birthDateContainer, this::onRegisterClick,
                cityText, fioText, emailInput, birthDateText);
    }

    private void onRegisterClick(View v) {
        registerUser();
    }

    private void clearEmailFocus() {
        emailInput.clearFocus();
    }

    /**
     * Kept as a field so that every picker shown uses the same callback into onBirthDateSet.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener =
            (view, year, monthOfYear, dayOfMonth) -> onBirthDateSet(view, year, monthOfYear, dayOfMonth);

    private void showBirthDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens three years before today.
        int year = calendar.get(Calendar.YEAR) - 3;
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog howAreYouDialog = DatePickerDialog.newInstance(dateSetListener, year, month, day, true);
        howAreYouDialog.setLocale(NovaPoshtaApp.getAppLocale());
        howAreYouDialog.setShowYearPickerFirst(true);
        // Zero-based Calendar months are passed unchanged. With today as 15 May of year Y, the
        // allowed range runs from 15 May of Y minus 100 to 15 May of Y minus 3.
        howAreYouDialog.setDateRange(
                calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.YEAR) - 3, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        );
        howAreYouDialog.show(getFragmentManager(), "datepicker");
    }

    /**
     * monthOfYear is zero-based, as calendar.set expects. The display text uses the month name in
     * the app locale, and the model gets a dotted date built from the same numeric parts, month
     * included as given.
     */
    private void onBirthDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        String monthString = new SimpleDateFormat("MMMM", NovaPoshtaApp.getAppLocale()).format(calendar.getTime());

        birthDateText.setText(DateFormatUtils.formatDateWithMonthName(dayOfMonth, monthString, year));
        registerModel.setBirthDate(DateFormatUtils.formatDotDateFromParts(dayOfMonth, monthOfYear, year));

    }

    private void registerUser() {
        setLoadingVisible(true);
        // The email is taken from the field at submit time, not while the user types.
        registerModel.setEmail(String.valueOf(emailInput.getText()));
        APIHelper.registerUser(new APICallback() {
            @Override
            public void onFailure(APIError apiError) {
                // Both callbacks do nothing after the fragment detaches. On failure, startTimer
                // runs before the error is handled.
                if (isAttached()) {
                    startTimer();
                    handleApiError(apiError);
                }
            }

            @Override
            public void onSuccess(APIResponse apiResponse) {
                if (!isAttached()) return;

                startTimer();
                boolean isSuccess = apiResponse.success;

                // Success needs both the success flag and a non-empty data list, and only the
                // first element is parsed. Any other reply, including success=false with data, is
                // reported with the same "Empty response body" error.
                boolean canParseResponse = apiResponse.data != null && apiResponse.data.size() > 0;
                if (isSuccess && canParseResponse) {
                    LoyaltyInfoByApiKey loyaltyInfoByApiKey =
                            GsonUtils.fromJsonElement(apiResponse.data.get(0), LoyaltyInfoByApiKey.class);
                    loyaltyInfoByApiKey.setToUserProfile(UserProfile.getInstance(), null);
                    EventBus2.getDefault().post(new LoyaltyUpdatedEvent());
                    // The activity finishes before the analytics event is sent; the return skips
                    // the error path.
                    getParentActivity().finish();
                    AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(2131887524));
                    return;
                }
                handleApiError(new APIError("registerUser", "Empty response body"));
            }
        }, registerModel);
    }

    /**
     * Delivered on the main thread. Results are used only when the fragment is attached and the
     * result code is RESULT_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent event) {
        int requestCode = event.requestCode;
        int resultCode = event.resultCode;
        Intent data = event.data;
        if (isAttached() && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 601:
                    String cityDescription = data.getStringExtra("Selected_city");
                    // The city is looked up in the database by the description the list returned.
                    // Its ref goes into the view's tag, and the displayed description goes into
                    // the model.
                    CityModel city = (CityModel) DBHelper.findObjectInDb(realm, CityModel.class, ResourceStrings.getString(2131890523), cityDescription);
                    cityText.setText(city.getDescription());
                    cityText.setTag(city.getRef());
                    registerModel.setCity(String.valueOf(cityText.getText()));
                    break;
                case 501:
                    InputNameHolder holder = (InputNameHolder) data.getSerializableExtra(InputNameFragment.TAG);
                    // A missing holder leaves the current name and model fields unchanged.
                    if (holder != null) {
                        fioHolder = holder;
                        fioText.setText(holder.getFormattedName());
                        registerModel.setFirstName(holder.firstName);
                        registerModel.setLastName(holder.lastName);
                        registerModel.setPatronymic(holder.patroName);
                    }
                    break;
            }
        }

    }
}
