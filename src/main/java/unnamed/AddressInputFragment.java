/*
 * Collects an address made of city, street, house, corpus and apartment, and hands it back as an
 * InputAddressHolder. The city is either picked on a separate selection screen, whose result
 * arrives as an ActivityResultEvent with code 601, or typed with an autocomplete list. Either way,
 * updateStreetSuggestions then scopes the street autocomplete to that city. Fields are prefilled
 * from the user profile, an incoming holder or CreateDocumentModel, and are restored from the keys
 * onSaveInstanceState writes. On confirm, the house is checked by regex and the street is
 * rewritten into a type-prefixed form and checked by pattern. The address is then stored once in
 * Realm and returned as an activity result on phones or through an event on tablets.
 */
package unnamed;

import com.stanko.tools.Hash;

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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.auto_complete.adapter.GoogleCitiesAutoCompleteAdapter;
import ua.selnezo.api.auto_complete.adapter.GoogleStreetsAutoCompleteAdapter;
import ua.selnezo.api.auto_complete.model.AddressInfo;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.EnteredAddress;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.view.np.NPToolBar;

public class AddressInputFragment extends BaseFragment implements OnFinishListener {
    /**
     * Extra key used both to read an incoming holder in prefillFromProfile and to put the finished
     * holder into the result intent.
     */
    public static final String ADDRESS_HOLDER_KEY = InputAddressHolder.class.getSimpleName();

    /**
     * House-number format that onConfirmClick requires. It is read from a string resource once at
     * class initialisation, as are the street regex and its compiled pattern below.
     */
    private final static String houseNumberRegex = ResourceStrings.getString(R.string.input_address_house_regex);
    private static final String streetRegex = ResourceStrings.getString(R.string.input_address_street_complex_regex);
    /**
     * Compiled once and shared by all instances; formatStreetInput matches the whole rewritten
     * street text against it.
     */
    private static final Pattern streetPattern = Pattern.compile(streetRegex);

    private EditText apartmentField;
    private EditText corpusField;
    private TextView cityField;
    private EditText houseField;
    private EditText streetField;
    private ListView streetList;
    private View clearButton;
    private View hiddenSection;
    private NPSwitch privateHouseSwitch;

    private NPToolBar toolBar;
    ListView cityList;
    View suggestionsContainer;
    private GoogleStreetsAutoCompleteAdapter streetAdapter;
    /**
     * Text of the last street picked from the suggestions. StreetTextWatcher skips filtering while
     * the field still equals it, so the setText done on a pick does not reopen the list.
     */
    private String selectedStreet;
    private GoogleCitiesAutoCompleteAdapter cityAdapter;

    /**
     * Stays DEFAULT unless the intent carries receiver_key. It selects the from/to list flag, the
     * CreateDocumentModel city used for prefill and the result request code.
     */
    private AddressType addressType = AddressType.DEFAULT;

    /**
     * Set from the intent's cityGoogleTyping_key. It chooses the layout and whether the city is
     * typed with autocomplete or picked on another screen.
     */
    private boolean cityGoogleTyping;
    private String cityDescription;
    private StreetTextWatcher streetWatcher;
    /**
     * Area of the last picked street suggestion; it is copied into the result holder only when not
     * empty.
     */
    private String area;
    /**
     * Last city picked from the city suggestions; it plays the same role for CityTextWatcher that
     * selectedStreet plays for streets.
     */
    private String selectedCity;

    /**
     * One listener shared by the clear button and formValidator.bindTextViews, so both lead to
     * onConfirmClick.
     */
    final View.OnClickListener clickListener = this::onConfirmClick;

    /**
     * Stores the confirmed address with the current time, but only when no row has the same
     * checksum. The checksum is the MD5 of the formatted address, so repeating an identical
     * address adds no second row. Null input is ignored.
     */
    private void saveEnteredAddress(final InputAddressHolder addressHolder) {
        if (addressHolder == null) {
            return;
        }
        // The lookup and the insert are separate steps; only the insert runs inside the
        // transaction.
        if (DBHelper.findObject(realm, EnteredAddress.class, "mCheckSum",
                Hash.getMD5(addressHolder.getFormattedAddress())) == null) {
            realm.beginTransaction();
            final EnteredAddress enteredAddress = new EnteredAddress(addressHolder, System.currentTimeMillis());
            realm.copyToRealm(enteredAddress);
            realm.commitTransaction();
        }
    }

    /**
     * Replaces each Latin letter in the listed set with the Cyrillic letter of the same shape,
     * using one replaceAll per letter. Every pattern is a single literal letter, so each call acts
     * as a plain replacement. Null or empty input is returned unchanged. formatStreetInput runs
     * this first, so text typed partly on a Latin keyboard is in one script before the pattern
     * check.
     */
    public static String transliterateToCyrillic(final String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        return string.replaceAll("a", "\u0430")
                .replaceAll("A", "\u0410")
                .replaceAll("B", "\u0412")
                .replaceAll("e", "\u0435")
                .replaceAll("E", "\u0415")
                .replaceAll("H", "\u041d")
                .replaceAll("K", "\u041a")
                .replaceAll("p", "\u0440")
                .replaceAll("P", "\u0420")
                .replaceAll("o", "\u043e")
                .replaceAll("O", "\u041e")
                .replaceAll("c", "\u0441")
                .replaceAll("C", "\u0421")
                .replaceAll("M", "\u041c")
                .replaceAll("T", "\u0422")
                .replaceAll("y", "\u0443")
                .replaceAll("x", "\u0445")
                .replaceAll("X", "\u0425")
                .replaceAll("i", "\u0456")
                .replaceAll("I", "\u0406");
    }

    /**
     * Must run after bindViews, because the toolbar's clear button is wired to the five fields
     * bound there.
     */
    private void setupToolBar(final View container) {
        toolBar = container.findViewById(R.id.toolBar);
        toolBar.setVisibility(View.VISIBLE);
        toolBar.setTitleAndBack(getParentActivity(), ResourceStrings.getString(R.string.address_auto_fill), true);
        toolBar.setClearButton(cityField, streetField, houseField, corpusField, apartmentField);
        // The toolbar container is hidden when the fragment's arguments contain POP_UP_ACTIVITY
        // and VersionUtils.checkSdk accepts KITKAT.
        if (getArguments() != null && getArguments().containsKey("POP_UP_ACTIVITY") && VersionUtils.checkSdk(Build.VERSION_CODES.KITKAT)) {
            toolBar.hideToolBarContainer();
        }
    }

    /**
     * Binds the fields and wires suggestions. The typed-city branch and the selection/prefill
     * branch below exclude each other.
     */
    private void bindViews(final View container) {
        cityField = container.findViewById(R.id.enterCityView);
        streetField = container.findViewById(R.id.enterStreetView);
        streetList = container.findViewById(R.id.street_suggestions_list_view);

        final View streetBox = container.findViewById(R.id.view_street_box);
        // Built with whatever city text exists at this point; updateStreetSuggestions later pushes
        // the real city through setCityName. The callback shows the shared container and the list
        // only when at least one result came back.
        streetAdapter = new GoogleStreetsAutoCompleteAdapter(getParentActivity(), cityField.getText().toString()) {
            @Override
            public void onGotFilterResults(final int count) {
                final int visible = count > 0 ? View.VISIBLE : View.GONE;
                suggestionsContainer.setVisibility(visible);
                streetList.setVisibility(visible);
            }
        };
        // The list starts hidden and appears only through the filter callback.
        streetList.setVisibility(View.GONE);
        streetWatcher = new StreetTextWatcher(streetAdapter);
        streetField.addTextChangedListener(streetWatcher);
        streetField.setOnFocusChangeListener((v, hasFocus) -> onStreetFocusChanged(v, hasFocus));
        showTextInputError(streetBox, streetField);

        streetList.setAdapter(streetAdapter);

        houseField = container.findViewById(R.id.enterHouseView);
        showTextInputError(container.findViewById(R.id.view_enter_house), houseField);
        corpusField = container.findViewById(R.id.enterCorpusView);
        showTextInputError(container.findViewById(R.id.view_corpus), corpusField);
        apartmentField = container.findViewById(R.id.enterApartmentView);
        showTextInputError(container.findViewById(R.id.view_apartment), apartmentField);
        clearButton = container.findViewById(R.id.clearFieldsButton);
        clearButton.setOnClickListener(clickListener);

        hiddenSection = container.findViewById(R.id.hiddenSection);

        privateHouseSwitch = container.findViewById(R.id.enter_private_house_switch);

        final View cityClickArea = container.findViewById(R.id.clickArea);
        // In typed-city mode the field starts with cityDescription from the intent and gets its
        // own autocomplete list. Otherwise the click area opens the selection screen and fields
        // are prefilled from the profile or the intent.
        if (cityGoogleTyping) {
            cityField.setText(cityDescription);
            cityList = container.findViewById(R.id.city_suggestions_list_view);
            cityList.setVisibility(View.GONE);

            // Called right after the city text is set, so the street adapter is scoped to that
            // city before any street typing.
            updateStreetSuggestions();

            cityAdapter = new GoogleCitiesAutoCompleteAdapter(getParentActivity()) {
                @Override
                public void onGotFilterResults(final int count) {
                    final int visible = count > 0 ? View.VISIBLE : View.GONE;
                    suggestionsContainer.setVisibility(visible);
                    cityList.setVisibility(visible);
                }
            };

            cityList.setOnItemClickListener((parent, view, position, id) -> onCityItemClick(parent, view, position, id));

            CityTextWatcher cityWatcher = new CityTextWatcher(cityAdapter, cityList);

            cityField.addTextChangedListener(cityWatcher);

            cityList.setAdapter(cityAdapter);
            showTextInputError(cityClickArea, (EditText)cityField);
        } else {
            cityClickArea.setOnClickListener(view -> openSelectionList(view));
            prefillFromProfile();
        }

        // Applies the switch's current state once, so the apartment section and the validator
        // match it before the listener takes over.
        setPrivateHouse(privateHouseSwitch.isChecked());
        privateHouseSwitch.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Focus is cleared first, so a field that is about to be hidden does not keep
                // focus or the keyboard.
                FieldUtils.clearFocus(corpusField, houseField, apartmentField, streetField);
                setPrivateHouse(isChecked);
            }
        }, true);

        // Bound last. The adapter callbacks and item clicks that touch it run only after user
        // input, by which time it is set.
        suggestionsContainer = container.findViewById(R.id.suggestions_list_view_container);
        suggestionsContainer.setOnClickListener((view) -> onCloseClick(view));
    }

    // Normalizes the street input to the "type. Name" form and checks it against the street pattern.
    private boolean formatStreetInput(final Editable input) {
        String inputString = input.toString();
        if (TextUtils.isEmpty(inputString)) {
            return false;
        }
        inputString = transliterateToCyrillic(inputString);
        StringBuilder stringBuilder;
        // Leading whitespace yields an empty first word. Input of only whitespace splits into no
        // words, so neither branch runs and only the pattern check below applies.
        String[] words = inputString.split("\\s+");//regex for understanding typing according to spaces count

        // With several words, one of them is chosen as the street type and moved to the front.
        if (words.length > 1) {
            String lowerCaseWord = "";
            int index = -1;
            boolean startsLowerCase = false;
            // Finds the first word whose first character is unchanged by lower-casing. That
            // includes lowercase letters, digits, punctuation and an empty word. Only that first
            // match is used.
            for (int i = 0;i < words.length; i++) {
                String word = words[i];
                String firstSymbol = "";
                if (!word.isEmpty()) {
                    firstSymbol = word.substring(0, 1);
                }
                String firstSymbolLowerCase = firstSymbol.toLowerCase(NovaPoshtaApp.getCurrentLocale());
                if (firstSymbol.equals(firstSymbolLowerCase)) {
                    Logger3.d("Got lower case word: " + word);
                    lowerCaseWord = word;
                    index = i;
                    startsLowerCase = true;
                    break;
                }
            }
            final String firstSection;
            if (startsLowerCase) {
                // An empty lowerCaseWord comes from leading whitespace; the default street type
                // from resources takes its place.
                if (TextUtils.isEmpty(lowerCaseWord)) {
                    firstSection = ResourceStrings.getString(R.string.input_address_street_type);
                    stringBuilder = new StringBuilder(firstSection);
                } else if (lowerCaseWord.contains(".")) {
                    stringBuilder = new StringBuilder(lowerCaseWord);
                } else {
                    // Builds an abbreviation from the word. For words longer than two characters
                    // it keeps the first two, then appends characters until one matches the
                    // capital-letter regex. It appends that character plus a dot and drops the
                    // rest. If the second character itself matches, the dot follows the first two
                    // directly. If nothing matches, the whole word stays without a dot.
                    String stringIndexList = "";
                    int cursor = 0;
                    String regex = ResourceStrings.getString(R.string.english_alphabet_capital_regex);
                    int len = lowerCaseWord.length();
                    // Words of two characters or fewer start from an empty builder at cursor 0, so
                    // every character goes through the loop.
                    if (len > 2) {
                        stringBuilder = new StringBuilder(lowerCaseWord.substring(0, 2));
                        stringIndexList = lowerCaseWord.substring(1, 2);
                        cursor = 2;
                    } else {
                        stringBuilder = new StringBuilder();
                    }
                    if (!stringIndexList.matches(regex)) {
                        while (cursor < len) {
                            if (cursor < len) {
                                final String character = lowerCaseWord.substring(cursor, cursor + 1);
                                if (character.matches(regex)) {
                                    stringBuilder.append(character);
                                    stringBuilder.append(".");
                                    break;
                                } else {
                                    stringBuilder.append(character);
                                }
                            } else {
                                stringBuilder.append(lowerCaseWord.substring(cursor));
                            }
                            cursor++;
                        }
                    } else {
                        stringBuilder.append(".");
                    }
                }
            } else {
                // No word qualifies as a type, so all words are kept and the default street type
                // is put in front.
                firstSection = ResourceStrings.getString(R.string.input_address_street_type);
                stringBuilder = new StringBuilder(firstSection);
            }
            Logger3.d("street stringBuilder: " + stringBuilder);

            // Appends every word except the one used as the type, each after a non-breaking space.
            // For example, ["Lund", "d.", "Zug"] picks "d." at index 1 and gives "d." NBSP "Lund"
            // NBSP "Zug".
            for (int i = 0; i < words.length; i++) {
                if (i != index) {
                    String word = words[i];
                    stringBuilder.append("\u00A0");
                    stringBuilder.append(word);
                }
            }
            inputString = stringBuilder.toString();
            // Set before setText because TextWatcher callbacks fire during setText. The flag makes
            // StreetTextWatcher ignore this one rewrite instead of filtering on it.
            streetWatcher.skipNext = true;
            streetField.setText(inputString);
        } else if (words.length == 1) {
            // A single word gets its first character upper-cased and the rest lower-cased, then
            // the default type and a non-breaking space in front; for example, "lUND" becomes type
            // + NBSP + "Lund".
            inputString = Character.toUpperCase(inputString.charAt(0)) + inputString.subSequence(1, inputString.length()).toString().toLowerCase();
            String streetType = ResourceStrings.getString(R.string.input_address_street_type);
            inputString = streetType + "\u00A0" + inputString.trim();
            streetWatcher.skipNext = true;
            streetField.setText(inputString);
        }

        // Matches the rewritten text, or the transliterated input when no rewrite happened. The
        // result decides whether onConfirmClick goes on.
        Matcher matcher = streetPattern.matcher(inputString);
        return matcher.matches();
    }

    /**
     * Hides the street suggestions only when the field loses focus while keyboardVisible is false.
     * With the keyboard still up, the list stays.
     */
    private void onStreetFocusChanged(final View v, boolean hasFocus) {
        if (!hasFocus && !keyboardVisible) {
            suggestionsContainer.setVisibility(View.GONE);
            streetList.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the container first, so a null item still closes it.
     */
    private void onCityItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        suggestionsContainer.setVisibility(View.GONE);
        final AddressInfo address = cityAdapter.getItem(position);
        if (address == null) {
            return;
        }
        // selectedCity is set before setText, so CityTextWatcher sees equal text and does not
        // filter again. The street adapter is then rescoped to the new city.
        final String selected = address.getCity();
        if (!TextUtils.isEmpty(selected)) {
            selectedCity = selected;
            cityField.setText(selected);
            ((EditText) cityField).setSelection(cityField.getText().length());
        }
        cityList.setVisibility(View.GONE);
        updateStreetSuggestions();
    }

    /**
     * Does nothing once detached. Tablets show the list inside PopUpActivity and phones in
     * InputUsingListActivity.
     */
    private void openSelectionList(final View view) {
        if (!isAttached()) {
            return;
        }

        Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
        } else {
            intent = new Intent(getParentActivity(), InputUsingListActivity.class);
        }
        // to_list is sent only for RECEIVER; SENDER and DEFAULT both get from_list.
        intent.putExtra(addressType == AddressType.RECEIVER ? "to_list" : "from_list", true);

        // Request code 601 is the one onEventMainThread checks for.
        startActivityForResult(intent, 601);
    }

    private void onCloseClick(View v) {
        hideSuggestions();
    }

    /**
     * Validates the house and then the street, stopping at the first failure with a toast.
     * formatStreetInput also rewrites the street field, so the holder below is built from the
     * normalised text.
     */
    private void onConfirmClick(final View view) {
        String houseNumberRaw = String.valueOf(houseField.getText());
        if (!houseNumberRaw.matches(houseNumberRegex)) {
            ToastHelper.show(R.string.input_address_house_invalid_format_error);
            return;
        }
        Editable streetText = streetField.getText();
        if (!formatStreetInput(streetText)) {
            ToastHelper.show(R.string.input_address_street_invalid_format_error);
            return;
        }

        InputAddressHolder addressHolder;

        // Typed-city mode passes the visible city text. Selection mode passes the city ref that
        // prefill, restore or selection stored in the field's tag.
        if (cityGoogleTyping) {
            String city = String.valueOf(cityField.getText());
            addressHolder = new InputAddressHolder(city, streetField, houseField, corpusField, apartmentField,
                    privateHouseSwitch, cityGoogleTyping);
        } else {
            addressHolder = new InputAddressHolder((String)cityField.getTag(), streetField, houseField,
                    corpusField, apartmentField, privateHouseSwitch);
        }
        // Area comes only from a picked street suggestion; typed streets leave the holder's area
        // unset.
        if (!TextUtils.isEmpty(area)) {
            addressHolder.setArea(area);
        }
        final Intent result = new Intent();
        result.putExtra(ADDRESS_HOLDER_KEY, addressHolder);
        // Saved before the result is delivered, so a duplicate check failure has no effect on the
        // result.
        saveEnteredAddress(addressHolder);

        // 102 for SENDER or RECEIVER, 101 for DEFAULT. Tablets deliver the result through
        // EventBus2 as an ActivityResultEvent and phones set the host activity's result; both then
        // call onFinish.
        int requestCode = addressType != AddressType.DEFAULT ? 102 : 101;
        if (DeviceUtils.isTablet()) {
            EventBus2.getDefault().post(new ActivityResultEvent(requestCode, Activity.RESULT_OK, result));
        } else {
            getParentActivity().setResult(Activity.RESULT_OK, result);
        }
        onFinish();
    }

    /**
     * Reads back the keys onSaveInstanceState writes; absent keys leave fields as bound or
     * prefilled. Street suggestions are rescoped once city and street are set. It runs from
     * onCreateView and again from onActivityCreated.
     */
    private void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey("city")) {
            cityField.setText(savedInstanceState.getString("city"));
        }
        if (savedInstanceState.containsKey("cityRef")) {
            cityField.setTag(savedInstanceState.getString("cityRef"));
        }
        if (savedInstanceState.containsKey("street")) {
            streetField.setText(savedInstanceState.getString("street"));
        }
        updateStreetSuggestions();
        if (savedInstanceState.containsKey("corpus")) {
            corpusField.setText(savedInstanceState.getString("corpus"));
        }
        if (savedInstanceState.containsKey("house")) {
            houseField.setText(savedInstanceState.getString("house"));
        }
        if (savedInstanceState.containsKey("isPrivateHouse")) {
            privateHouseSwitch.setChecked(savedInstanceState.getBoolean("isPrivateHouse", false));
        }
        if (savedInstanceState.containsKey("apartment")) {
            apartmentField.setText(savedInstanceState.getString("apartment"));
        }
    }

    /**
     * Fills the city from the profile's cityRef first; an incoming holder or the
     * CreateDocumentModel city may then override it.
     */
    private void prefillFromProfile() {
        CityModel profileCity = (CityModel) DBHelper.findObjectInDb(realm, CityModel.class, "ref", UserProfile.getInstance().cityRef);
        Logger3.d("profileCity: " + profileCity);
        if (profileCity != null) {
            cityField.setText(profileCity.getDescription());
            cityField.setTag(profileCity.getRef());
        }

        final Activity activity = getParentActivity();
        final Intent data = activity.getIntent();
        final Bundle inputData = data.getExtras();
        // Without a holder extra, this updates street suggestions and returns.
        if (inputData == null || !inputData.containsKey(ADDRESS_HOLDER_KEY)) {
            updateStreetSuggestions();
            return;
        }
        final InputAddressHolder addressHolder = (InputAddressHolder)data.getSerializableExtra(ADDRESS_HOLDER_KEY);
        if (addressHolder != null) {
            // The holder's values replace the profile prefill. The street text is set only when
            // the holder has one.
            CityModel cityModel = (CityModel) DBHelper.findObjectInDb(realm, CityModel.class, "ref", addressHolder.cityRef);
            cityField.setText(cityModel.getDescription());
            cityField.setTag(addressHolder.cityRef);
            Logger3.d("addressHolder.City: " + cityField.getText());
            if (!TextUtils.isEmpty(addressHolder.streetDescription)) {
                streetField.setText(addressHolder.streetDescription);
            }
            houseField.setText(addressHolder.building);
            corpusField.setText(addressHolder.getCorpus());
            apartmentField.setText(addressHolder.apartment);
            privateHouseSwitch.setChecked(addressHolder.isDetachedHouse);
        } else if (addressType != AddressType.DEFAULT) {
            String cityRef = addressType == AddressType.RECEIVER ? CreateDocumentModel.getInstance().getCityRecipient()
                    : CreateDocumentModel.getInstance().getCitySender();
            CityModel city = !TextUtils.isEmpty(cityRef) ? (CityModel) DBHelper.findObjectInDb(realm, CityModel.class, "ref", cityRef)
                    : null;
            if (city != null) {
                cityField.setText(city.getDescription());
                cityField.setTag(city.getRef());
                Logger3.d("Mode.City: " + cityField.getText());
            }
        }
        updateStreetSuggestions();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // ADJUST_PAN keeps the window size fixed and pans the content, so the focused field stays
        // above the keyboard.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // receiver_key true gives RECEIVER, false gives SENDER, and absent keeps DEFAULT. These
        // are read before inflating, because cityGoogleTyping picks the layout and bindViews
        // branches on it.
        Bundle bundle = getParentActivity().getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("receiver_key")) {
                addressType = bundle.getBoolean("receiver_key") ? AddressType.RECEIVER : AddressType.SENDER;
            }
            if (bundle.containsKey("cityGoogleTyping_key")) {
                cityGoogleTyping = bundle.getBoolean("cityGoogleTyping_key");
                cityDescription = bundle.getString("cityDescription_key");
            }
        }

        final View root = inflater.inflate(cityGoogleTyping ? R.layout.fragment_input_address_google
                : R.layout.fragment_input_address, container, false);
        bindViews(root);
        setupToolBar(root);

        restoreState(savedInstanceState);
        return root;
    }

    /**
     * Handles results from the city selection screen on the main thread; it acts only on RESULT_OK
     * with code 601.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ActivityResultEvent event) {
        final int requestCode = event.requestCode;
        final int resultCode = event.resultCode;
        final Intent data = event.data;
        if (!isAttached()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 601) {
                // The returned extra is a city ref, looked up in Realm to get the description
                // shown in the field.
                final String selectedCityRef = data.getStringExtra("Selected_city");
                final CityModel city = (CityModel) DBHelper.findObjectInDb(realm, CityModel.class, ResourceStrings.getString(R.string.realm_key_ref),
                        selectedCityRef);
                final String title = city.getDescription();
                if (!TextUtils.isEmpty(title)) {
                    cityField.setText(title);
                    cityField.setTag(city.getRef());
                    // The street is cleared because it belonged to the previous city; suggestions
                    // are then rescoped.
                    streetField.setText("");
                    updateStreetSuggestions();
                }
            }
        }
    }

    /**
     * Hides the keyboard for the first focused field, checked in the order street, house, corpus,
     * apartment, before the base class finishes.
     */
    @Override
    public void onFinish() {
        final BaseActivity context = getParentActivity();
        if (context != null) {
            if (streetField.isFocused()) {
                context.hideKeyboard(streetField);
            } else if (houseField.isFocused()) {
                context.hideKeyboard(houseField);
            } else if (corpusField.isFocused()) {
                context.hideKeyboard(corpusField);
            } else if (apartmentField.isFocused()) {
                context.hideKeyboard(apartmentField);
            }
        }
        super.onFinish();
    }

    /**
     * Only non-empty texts and a String tag are saved, under the keys restoreState reads. The
     * private-house flag is saved every time.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (cityField != null && !TextUtils.isEmpty(cityField.getText())) {
            outState.putString("city", cityField.getText().toString());
        }
        if (cityField != null && cityField.getTag() instanceof String) {
            outState.putString("cityRef", (String) cityField.getTag());
        }
        if (streetField != null && !TextUtils.isEmpty(streetField.getText())) {
            outState.putString("street", streetField.getText().toString());
        }
        if (corpusField != null && !TextUtils.isEmpty(corpusField.getText())) {
            outState.putString("corpus", corpusField.getText().toString());
        }
        if (houseField != null && !TextUtils.isEmpty(houseField.getText())) {
            outState.putString("house", houseField.getText().toString());
        }
        outState.putBoolean("isPrivateHouse", privateHouseSwitch.isChecked());
        if (apartmentField != null && !TextUtils.isEmpty(apartmentField.getText())) {
            outState.putString("apartment", apartmentField.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * cityList exists only in typed-city mode, hence its null check.
     */
    void hideSuggestions() {
        if (cityList != null) {
            cityList.setVisibility(View.GONE);
        }
        if (streetList != null) {
            streetList.setVisibility(View.GONE);
        }
        suggestionsContainer.setVisibility(View.GONE);
    }

    /**
     * A private house collapses the apartment section, clears any apartment text and leaves
     * apartmentField out of formValidator's bound fields. Otherwise the section expands and
     * apartmentField is bound again.
     */
    void setPrivateHouse(final boolean isPrivate) {
        if (isPrivate) {
            animateCollapse(hiddenSection);
            if (!TextUtils.isEmpty(apartmentField.getText())) {
                apartmentField.setText("");
            }
            formValidator.bindTextViews(clearButton, clickListener, cityField, streetField, houseField);
        } else {
            animateExpand(hiddenSection);
            formValidator.bindTextViews(clearButton, clickListener, cityField, streetField, houseField, apartmentField);
        }
    }

    /**
     * With a city name, it scopes the street adapter to that city and installs the pick handler.
     * With none, it removes the handler and hides the list.
     */
    void updateStreetSuggestions() {
        final String cityName = cityField.getText().toString();
        Logger3.d("cityName: " + cityName + " called from: " + Logger3.getCaller());
        if (!TextUtils.isEmpty(cityName)) {
            streetAdapter.setCityName(cityName);
            streetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    suggestionsContainer.setVisibility(View.GONE);

                    final AddressInfo address = streetAdapter.getItem(position);
                    if (address == null) {
                        return;
                    }

                    final String selected = address.getStreet();
                    // Area is recorded even when the suggestion has no street text.
                    area = address.getArea();
                    if (!TextUtils.isEmpty(selected)) {
                        // selectedStreet is set before setText, so StreetTextWatcher's equality
                        // check skips filtering on this change.
                        selectedStreet = selected;
                        streetField.setText(selected);
                        streetField.setSelection(streetField.getText().length());
                    }
                    streetList.setVisibility(View.GONE);
                }
            });
        } else {
            streetList.setOnItemClickListener(null);
            streetList.setVisibility(View.GONE);
        }
    }

    /**
     * Shrinks the view from its current measured height to zero over 350 ms, then sets it to GONE.
     * For height 200 at interpolatedTime 0.25, pxHeight is 50 and lp.height is 150. The last
     * lp.height set stays on the view.
     */
    public void animateCollapse(final View view) {
        final int height = view.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden instead of being given height 0.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    int pxHeight = (int)(height * interpolatedTime);
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    lp.height = height - pxHeight;
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration(350);
        view.startAnimation(anim);
    }

    /**
     * Measures the view at the parent's exact width and unlimited height to get its full content
     * height. It then starts at height 0, made visible, and grows; for height 200 at
     * interpolatedTime 0.5 the height is 100.
     */
    public void animateExpand(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = view.getMeasuredHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = 0;
        view.setVisibility(View.VISIBLE);
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame sets WRAP_CONTENT instead of the measured pixels, so later
                // content changes still resize the section.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(height * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        anim.setDuration(350);
        view.startAnimation(anim);
    }

    /**
     * Drives street filtering from typing. A programmatic rewrite is skipped once through
     * skipNext.
     */
    private class StreetTextWatcher implements TextWatcher {
        private final GoogleStreetsAutoCompleteAdapter adapter;
        public boolean skipNext;

        public StreetTextWatcher(final GoogleStreetsAutoCompleteAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // One-shot flag, cleared on the first change, so only the rewrite that set it is
            // ignored.
            if (skipNext) {
                skipNext = false;
                return;
            }
            // Below three characters the list is hidden and no filter runs.
            if (s.length() < 3) {
                streetList.setVisibility(View.GONE);
            } else {
                Logger3.d("Filtering by: " + s);
                // Text equal to the last picked street is not filtered, so a pick does not reopen
                // suggestions.
                if (!TextUtils.equals(selectedStreet, s)) {
                    adapter.getFilter().filter(s.toString());
                }
            }
        }
    }

    /**
     * Applies the same rules as StreetTextWatcher to the city field and its list, comparing
     * against selectedCity.
     */
    private class CityTextWatcher implements TextWatcher {
        private final ListView list;
        private final GoogleCitiesAutoCompleteAdapter adapter;
        public boolean skipNext;

        public CityTextWatcher(final GoogleCitiesAutoCompleteAdapter adapter, final ListView list) {
            this.adapter = adapter;
            this.list = list;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            if (skipNext) {
                skipNext = false;
                return;
            }
            if (s.length() < 3) {
                list.setVisibility(View.GONE);
            } else {
                Logger3.d("Filtering by: " + s);
                if (!TextUtils.equals(selectedCity, s)) {
                    adapter.getFilter().filter(s.toString());
                }
            }
        }
    }
}
