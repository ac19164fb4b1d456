/*
 * Collects a delivery address (city, street, house, corpus and apartment), saves it through the
 * API and returns the saved holder to the calling activity. Initial values and the mode come from
 * the parent activity's intent extras in onCreateView. They fill an InputAddressHolder and are
 * restored from saved state afterwards. The city is picked in a separate search screen whose
 * result comes back as an ActivityResultEvent2 on the event bus; as the user types, the street
 * field queries settlement streets for that city, and a tapped suggestion sets the street
 * reference. On save, the street text is normalized and checked, the fields are copied into the
 * holder, and AddressSaveCallback finishes the screen once the server returns the new address; any
 * programmatic street setText that should not start a search must first set StreetWatcher's
 * one-shot suppression flag.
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.SearchCityFromNpServerActivity;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.SettlementAddresses;
import ua.selnezo.data.SettlementCityAddress;
import ua.selnezo.data.SettlementStreet;
import ua.selnezo.view.museo.EditTextMuseo;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.view.np.NPToolBar;

public class AddressInputFragment2 extends BaseFragment implements OnFinishListener {

    /**
     * Key under which the InputAddressHolder is read from the incoming intent extras and written
     * into the result intent by AddressSaveCallback; its value is the holder class's simple name.
     */
    public static final String INPUT_ADDRESS_KEY = InputAddressHolder.class.getSimpleName();
    /**
     * Read from resources when the class is loaded; onSaveClicked checks the whole house number
     * against it with String.matches.
     */
    private static final String PHONE_PATTERN = ResourceUtils.getString(R.string.phone_pattern);
    private static final String STREET_PATTERN = ResourceUtils.getString(R.string.street_pattern);
    /**
     * Compiled once and reused on every save; isValidStreet requires the whole normalized street
     * text to match it.
     */
    private static final Pattern STREET_COMPILED_PATTERN = Pattern.compile(STREET_PATTERN);
    private EditTextMuseo streetInput;
    private EditText houseInput;
    private EditText corpusInput;
    private EditText apartmentInput;
    private NPSwitch privateHouseSwitch;
    private View saveButton;
    private View detachedContainer;
    private View streetList;
    private View cityButtonContainer;
    View streetListCloseButton;
    private SettlementAddressAdapter streetAdapter;
    private StreetWatcher streetWatcher;
    /**
     * Reference of the contact person the new address is created for; read from the intent extras
     * and passed unchanged to APIHelper.createAddress.
     */
    private String contactPersonRef;
    /**
     * When true the city is fixed: fillFields shows it as plain text and hides the city picker,
     * and the toolbar clear button leaves the city untouched.
     */
    private boolean redirectServiceMode = false;
    private TextView cityText;
    private TextView cityView;
    /**
     * Copied into the holder on save only when it is non-empty.
     */
    private String areaRef;
    /**
     * Package-private so AddressSaveCallback can write the saved address reference and description
     * into it; onCreateView replaces it with the intent copy, and restoreState with the saved
     * copy.
     */
    InputAddressHolder addressHolder;
    /**
     * A single listener instance shared by the save button and formValidator.bindTextViews, so
     * both paths end in onSaveClicked.
     */
    final View.OnClickListener clickListener = this::onSaveClicked;

    /**
     * Replaces Latin letters that look like Cyrillic ones with their Cyrillic counterparts.
     */
    public static String replaceLatinWithCyrillic(String text) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Each call maps one Latin letter to a lookalike Cyrillic letter; the single-letter
        // patterns hold no regex metacharacters, so replaceAll acts as a literal replace. Letters
        // not listed stay Latin, e.g. "Kyiv" becomes Cyrillic К, у, і followed by the Latin v.
        return text.replaceAll("a", "а")
                .replaceAll("A", "А")
                .replaceAll("B", "В")
                .replaceAll("e", "е")
                .replaceAll("E", "Е")
                .replaceAll("H", "Н")
                .replaceAll("K", "К")
                .replaceAll("p", "р")
                .replaceAll("P", "Р")
                .replaceAll("o", "о")
                .replaceAll("O", "О")
                .replaceAll("c", "с")
                .replaceAll("C", "С")
                .replaceAll("M", "М")
                .replaceAll("T", "Т")
                .replaceAll("y", "у")
                .replaceAll("x", "х")
                .replaceAll("X", "Х")
                .replaceAll("i", "і")
                .replaceAll("I", "І");
    }

    private void setupToolbar(View rootView) {
        NPToolBar npToolBar = (NPToolBar) rootView.findViewById(R.id.pdw_view_settings);
        npToolBar.setVisibility(View.VISIBLE);
        npToolBar.setTitleAndBack(getParentActivity2(), ResourceUtils.getString(R.string.delivery), true);
        // In redirect mode the city is fixed, so the clear button resets only the street and
        // address-number fields.
        if (redirectServiceMode) {
            npToolBar.setClearButton(streetInput, houseInput, corpusInput, apartmentInput);
        } else {
            npToolBar.setClearButton(cityView, streetInput, houseInput, corpusInput, apartmentInput);
        }
        // The toolbar container is hidden when the fragment arguments carry a POP_UP_ACTIVITY key
        // and the SDK is KitKat or newer.
        if (getArguments() != null && getArguments().containsKey("POP_UP_ACTIVITY") && ScreenUtils.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            npToolBar.hideToolBarContainer();
        }
    }

    /**
     * Looks up the views, wires watchers and listeners and fills the fields from addressHolder, so
     * addressHolder must be set before this runs.
     */
    private void initViews(View rootView) {
        // One CityWatcher instance is shared by the house, corpus and apartment fields; while no
        // city reference is set, each edit there is wiped with a toast.
        CityWatcher cityWatcher = new CityWatcher();
        cityView = rootView.findViewById(R.id.city);
        streetInput = rootView.findViewById(R.id.street);
        RecyclerView recyclerView = rootView.findViewById(R.id.rc_street_list);
        streetList = rootView.findViewById(R.id.street_list);
        View streetContainer = rootView.findViewById(R.id.street_container);
        houseInput = rootView.findViewById(R.id.house);
        View houseContainer = rootView.findViewById(R.id.house_container);
        showTextInputError(houseContainer, houseInput);
        houseInput.addTextChangedListener(cityWatcher);
        corpusInput = rootView.findViewById(R.id.corpus);
        View corpusContainer = rootView.findViewById(R.id.corpus_container);
        showTextInputError(corpusContainer, corpusInput);
        corpusInput.addTextChangedListener(cityWatcher);
        apartmentInput = rootView.findViewById(R.id.apartment);
        View apartmentContainer = rootView.findViewById(R.id.apartment_container);
        showTextInputError(apartmentContainer, apartmentInput);
        apartmentInput.addTextChangedListener(cityWatcher);
        saveButton = rootView.findViewById(R.id.save_button);
        saveButton.setOnClickListener(clickListener);
        detachedContainer = rootView.findViewById(R.id.containerDetachedFlat);
        privateHouseSwitch = rootView.findViewById(R.id.switchHouse);
        cityText = rootView.findViewById(R.id.tvCity);
        cityButtonContainer = rootView.findViewById(R.id.container_city_button);
        // fillFields runs after CityWatcher is attached to house, corpus and apartment, so filling
        // them while the holder has no city reference triggers that watcher's clearing. It runs
        // before StreetWatcher is attached, so filling the street starts no search.
        fillFields();
        streetAdapter = new SettlementAddressAdapter(getParentActivity2());
        streetWatcher = new StreetWatcher();
        // A tapped suggestion is handled by onSettlementSelected with its adapter position.
        streetAdapter.setOnItemClickListener(this::onSettlementSelected);
        recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(getContext()));
        recyclerView.setAdapter(streetAdapter);
        streetInput.addTextChangedListener(streetWatcher);
        streetInput.setOnBackPressListener(this::onStreetBackPressed);
        streetInput.setOnFocusChangeListener(this::onStreetFocusChanged);
        showTextInputError(streetContainer, streetInput);
        cityButtonContainer.setOnClickListener(this::openCitySearch);
        // Applies the switch's current state once before its listener is attached, so the
        // container and the validator binding match the initial value.
        updateDetachedMode(privateHouseSwitch.isChecked());
        privateHouseSwitch.setListener(this::onPrivateHouseChanged, true);
        streetListCloseButton = rootView.findViewById(R.id.button_street_list_close);
        streetListCloseButton.setOnClickListener(this::hideStreetList);
    }

    /**
     * Normalizes the entered street into the "prefix. name" form, puts it back into the field
     * and checks it against the street pattern.
     */
    private boolean isValidStreet(Editable text) {
        String streetText = text.toString();
        boolean matches = true;
        // Empty text fails at once and leaves the field untouched.
        if (TextUtils.isEmpty(streetText)) {
            matches = false;
        } else {
            // Latin lookalikes are converted first, so both the case check and the street pattern
            // see Cyrillic letters.
            streetText = replaceLatinWithCyrillic(streetText);
            // Splits on runs of whitespace; leading whitespace yields an empty first word.
            String[] words = streetText.split("\\s+");

            // With several words, the first word whose first letter equals its lowercase form is
            // taken as the street-type word and moved to the front. This also picks a word
            // starting with a digit or punctuation.
            if (words.length > 1) {
                String lowercaseWord = "";
                int lowerIndex = -1;

                for(int i = 0; i < words.length; ++i) {
                    String word = words[i];
                    String firstLetter = "";
                    if (!word.isEmpty()) {
                        firstLetter = word.substring(0, 1);
                    }

                    // Lowercasing uses the app locale; an empty word gives an empty firstLetter,
                    // which equals its own lowercase and so is picked.
                    if (firstLetter.equals(firstLetter.toLowerCase(NovaPoshtaApp.getLocale()))) {
                        Logger2.d("Got lower case word: " + word);
                        lowercaseWord = word;
                        lowerIndex = i;
                        break;
                    }
                }

                StringBuilder stringBuilder;
                // When no word was found, or the word picked is empty, the default prefix is used.
                // lowerIndex stays -1 when nothing was found, so no word is skipped below; an
                // empty picked word is skipped.
                if (TextUtils.isEmpty(lowercaseWord)) {
                    String prefix = ResourceUtils.getString(R.string.prefix_vul_letter);
                    stringBuilder = new StringBuilder(prefix);
                } else if (lowercaseWord.contains(".")) {
                    stringBuilder = new StringBuilder(lowercaseWord);
                } else {
                    // Otherwise the word is cut to an abbreviation, checked against the
                    // street_case pattern. For "qrst": if "r" matches, the builder becomes "qr.";
                    // if not, letters from index 2 are copied until one matches, giving "qrs." if
                    // "s" matches, or "qrst" with no dot if none does.
                    String pattern = ResourceUtils.getString(R.string.street_case);
                    int wordLength = lowercaseWord.length();
                    String checkSymbol = "";
                    int index = 0;

                    // Words of two letters or fewer leave checkSymbol empty and start with an
                    // empty builder, so the dot check runs on the empty string and the loop
                    // otherwise scans from index 0.
                    if (wordLength > 2) {
                        checkSymbol = lowercaseWord.substring(1, 2);
                        String appended = lowercaseWord.substring(0, 2);
                        stringBuilder = new StringBuilder(appended);
                        index = 2;
                    } else {
                        stringBuilder = new StringBuilder();
                    }

                    if (checkSymbol.matches(pattern)) {
                        stringBuilder.append(".");
                    } else {
                        while(index < wordLength) {
                            String letter;
                            if (index < wordLength) {
                                letter = lowercaseWord.substring(index, index + 1);
                                if (letter.matches(pattern)) {
                                    stringBuilder.append(letter);
                                    stringBuilder.append(".");
                                    break;
                                }
                            } else {
                                letter = lowercaseWord.substring(index);
                            }

                            stringBuilder.append(letter);
                            ++index;
                        }
                    }
                }

                Logger2.d("street stringBuilder: " + stringBuilder);

                // Every other word follows the prefix in its original order, each preceded by a
                // no-break space (U+00A0).
                for(int i = 0; i < words.length; ++i) {
                    if (i != lowerIndex) {
                        String word = words[i];
                        stringBuilder.append("\u00a0");
                        stringBuilder.append(word);
                    }
                }

                streetText = stringBuilder.toString();
                // The rewrite goes back into the field with the watcher's next change suppressed,
                // so normalizing on save starts no street search and keeps
                // addressHolder.addressRef.
                streetWatcher.setSuppressNextChange(true);
                streetInput.setText(streetText);
            } else if (words.length == 1) {
                // A single word is capitalized and the rest lowercased with the default locale,
                // then put after the default street prefix and a no-break space; e.g. "qRS"
                // becomes the prefix, U+00A0 and "Qrs".
                String streetTextVul = Character.toUpperCase(streetText.charAt(0))
                        + streetText.subSequence(1, streetText.length()).toString().toLowerCase();

                streetText = ResourceUtils.getString(R.string.prefix_vul_letter) + "\u00a0" + streetTextVul.trim();
                streetWatcher.setSuppressNextChange(true);
                streetInput.setText(streetText);
            }

            // The pattern is checked against the rewritten text, not the original input.
            matches = STREET_COMPILED_PATTERN.matcher(streetText).matches();
        }

        return matches;
    }

    private void onSettlementSelected(int position) {
        SettlementAddresses address = streetAdapter.getAddress(position);
        // Suppression keeps the selected text from starting a new search; the cursor moves to the
        // end, and the chosen street reference is kept for saving.
        streetWatcher.setSuppressNextChange(true);
        streetInput.setText(address.getPresent());
        streetInput.setSelection(streetInput.getText().length());
        addressHolder.streetModelRef = address.getSettlementStreetRef();
        streetList.setVisibility(View.GONE);
    }

    private void onStreetBackPressed(boolean focsed) {
        FieldUtils.hideKeyboard(streetInput);
    }

    private void onStreetFocusChanged(View v, boolean hasFocus) {
        // The list stays open on focus loss while the keyboard is visible; keyboardVisible is
        // inherited state.
        if (!hasFocus && !this.keyboardVisible) {
            streetList.setVisibility(View.GONE);
        }
    }

    private void openCitySearch(View v) {
        // Ignored when detached, since building the intent needs the parent activity.
        if (!isAttached()) {
            return;
        }
        Intent intent;
        // Tablets open the city search inside PopUpActivity; other devices open the search
        // activity directly. Either way, onEventMainThread matches the result by request code 677.
        if (PopUpHelper.isTablet()) {
            intent = new Intent(getParentActivity2(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.SEARCH_CITY_FRAGMENT_FROM_NP);
        } else {
            intent = new Intent(getParentActivity2(), SearchCityFromNpServerActivity.class);
        }
        startActivityForResult(intent, 677);
    }

    private void onPrivateHouseChanged(CompoundButton button, boolean checked) {
        // Focus is cleared from all four inputs before the layout changes.
        FieldUtils.clearFocus(corpusInput, houseInput, apartmentInput, streetInput);
        updateDetachedMode(checked);
    }

    private void hideStreetList(View v) {
        streetList.setVisibility(View.GONE);
    }

    private void onSaveClicked(View v) {
        // isValidStreet also rewrites the street field, so the street text saved below is the
        // normalized form.
        if (!isValidStreet(streetInput.getText())) {
            ToastUtils.showToast(ResourceUtils.getFormattedString(R.string.street_num_input_error, "200"));
            return;
        }
        String houseNum = String.valueOf(houseInput.getText());
        // The whole house number must match the phone_pattern resource.
        if (!houseNum.matches(PHONE_PATTERN)) {
            ToastUtils.showToastRes(R.string.kladr_error_house_num);
            return;
        }
        // Values are trimmed before they go into the holder; the switch state marks a detached
        // house.
        addressHolder.streetDescription = String.valueOf(streetInput.getText()).trim();
        addressHolder.building = String.valueOf(houseInput.getText()).trim();
        addressHolder.setCorpus(String.valueOf(corpusInput.getText()).trim());
        addressHolder.apartment = String.valueOf(apartmentInput.getText()).trim();
        addressHolder.isDetachedHouse = privateHouseSwitch.isChecked();
        // An empty areaRef leaves the holder's area as it was.
        if (!TextUtils.isEmpty(areaRef)) {
            addressHolder.setArea(areaRef);
        }
        showProgress();
        // The callback holds this fragment. On success it writes the server's address reference
        // and description into addressHolder and finishes the screen.
        APIHelper.createAddress(new AddressSaveCallback(this), contactPersonRef, addressHolder);
    }

    /**
     * Restores only the keys that onSaveInstanceState wrote; fields that were empty when saved are
     * skipped, so they keep what fillFields gave them.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // The holder is restored only together with the city, since both are saved only when the
        // city text is non-empty; a null saved holder keeps the current one.
        if (savedInstanceState.containsKey("city")) {
            cityView.setText(savedInstanceState.getString("city"));
            InputAddressHolder savedHolder = (InputAddressHolder) savedInstanceState.getSerializable("addressHolder");
            if (savedHolder != null) {
                addressHolder = savedHolder;
            }
        }
        if (savedInstanceState.containsKey("street")) {
            // Suppressed so that restoring the street starts no search and keeps addressRef.
            streetWatcher.setSuppressNextChange(true);
            streetInput.setText(savedInstanceState.getString("street"));
        }
        if (savedInstanceState.containsKey("corpus")) {
            corpusInput.setText(savedInstanceState.getString("corpus"));
        }
        if (savedInstanceState.containsKey("house")) {
            this.houseInput.setText(savedInstanceState.getString("house"));
        }
        if (savedInstanceState.containsKey("isPrivateHouse")) {
            privateHouseSwitch.setChecked(savedInstanceState.getBoolean("isPrivateHouse", false));
        }
        if (savedInstanceState.containsKey("apartment")) {
            apartmentInput.setText(savedInstanceState.getString("apartment"));
        }
    }

    private void fillFields() {
        cityView.setText(addressHolder.cityDescription);
        streetInput.setText(addressHolder.streetDescription);
        houseInput.setText(addressHolder.building);
        apartmentInput.setText(addressHolder.apartment);
        corpusInput.setText(addressHolder.getCorpus());
        // Redirect mode replaces the city picker with a fixed line built from delivery_to_city and
        // the holder's city description.
        if (redirectServiceMode) {
            cityButtonContainer.setVisibility(View.GONE);
            cityText.setVisibility(View.VISIBLE);
            cityText.setText(ResourceUtils.getFormattedString(R.string.delivery_to_city, addressHolder.cityDescription));
        } else {
            cityButtonContainer.setVisibility(View.VISIBLE);
            cityText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // restoreState has already run once from onCreateView with the same bundle; this pass
        // applies the saved values again after view creation.
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode shifts the window to keep the focused field visible above the keyboard instead
        // of resizing the layout.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The mode, the contact reference and the holder come from the parent activity's intent
        // extras, not from the fragment arguments.
        Bundle args = getParentActivity2().getIntent().getExtras();
        if (args != null) {
            redirectServiceMode = args.getBoolean("REDIRECT_SERVICE_MODE_BUNDLE_KEY");
            contactPersonRef = args.getString("contactPersonRef");
            addressHolder = (InputAddressHolder) args.getSerializable(INPUT_ADDRESS_KEY);
        }
        // Without an incoming holder a new one is created, so later code never sees a null
        // addressHolder.
        if (addressHolder == null) {
            addressHolder = new InputAddressHolder();
        }
        View rootView = inflater.inflate(R.layout.fragment_address_input, container, false);
        // initViews must run before setupToolbar, which hands the input views to the clear button,
        // and before restoreState, which needs streetWatcher.
        initViews(rootView);
        setupToolbar(rootView);
        restoreState(savedInstanceState);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent2 eventData) {
        int requestCode = eventData.requestCode;
        int resultCode = eventData.resultCode;
        Intent data = eventData.data;
        // Activity results arrive through the event bus on the main thread; this log line runs
        // even when the fragment is detached.
        Logger2.e("OnActivityResultEvent_data", "requestCode " + requestCode + " resultCode " + resultCode);

        if (!isAttached()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result with request code 677, from the city search, is handled; other
            // results are ignored.
            if (requestCode == 677) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    SettlementCityAddress settlementCityAddress = extras.getParcelable("SETTLEMENT_CITY_ADDRESS_BUNDLE_KEY");
                    // Picking the same city again changes nothing, so the typed street survives.
                    if (settlementCityAddress != null
                            && !TextUtils.equals(addressHolder.cityRef, settlementCityAddress.getRef())) {
                        addressHolder.cityRef = settlementCityAddress.getRef();
                        addressHolder.cityRefApp = settlementCityAddress.getDeliveryCity();
                        // cityName joins the settlement type code and the main description with a
                        // space.
                        addressHolder.cityName = settlementCityAddress.getSettlementTypeCode() + " " + settlementCityAddress.getMainDescription();
                        addressHolder.settlementTypeCode = settlementCityAddress.getSettlementTypeCode();
                        addressHolder.cityDescription = settlementCityAddress.getPresent();
                        cityView.setText(settlementCityAddress.getPresent());
                        cityView.setTag(addressHolder.cityRef);
                        // Clearing the street is not suppressed, so StreetWatcher runs: the city
                        // reference is now set, any addressRef is cleared, and the empty text
                        // hides the suggestion list.
                        streetInput.setText("");
                        Logger2.e("settlementCityAddress_data", "mSelectedCityRef " + addressHolder.cityRef + " mSelectedCityDescription " + addressHolder.cityDescription);
                    }
                }
            }
        }

    }

    @Override
    public void onFinish() {
        BaseActivity parentActivity = getParentActivity2();
        if (parentActivity != null) {
            // Hides the keyboard for the first focused field in the order street, house, corpus,
            // apartment, then lets the base class finish.
            if (streetInput.isFocused()) {
                parentActivity.hideKeyboard(streetInput);
            } else if (houseInput.isFocused()) {
                parentActivity.hideKeyboard(houseInput);
            } else if (corpusInput.isFocused()) {
                parentActivity.hideKeyboard(corpusInput);
            } else if (apartmentInput.isFocused()) {
                parentActivity.hideKeyboard(apartmentInput);
            }
        }
        super.onFinish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The holder is saved only with a non-empty city, matching how restoreState reads it;
        // other text fields are stored only when non-empty, and the switch state is always stored.
        if (cityView != null && !TextUtils.isEmpty(cityView.getText())) {
            outState.putString("city", cityView.getText().toString());
            outState.putSerializable("addressHolder", addressHolder);
        }
        if (streetInput != null && !TextUtils.isEmpty(streetInput.getText())) {
            outState.putString("street", streetInput.getText().toString());
        }
        if (corpusInput != null && !TextUtils.isEmpty(corpusInput.getText())) {
            outState.putString("corpus", corpusInput.getText().toString());
        }
        if (houseInput != null && !TextUtils.isEmpty(houseInput.getText())) {
            outState.putString("house", houseInput.getText().toString());
        }
        outState.putBoolean("isPrivateHouse", privateHouseSwitch.isChecked());
        if (apartmentInput != null && !TextUtils.isEmpty(apartmentInput.getText())) {
            outState.putString("apartment", apartmentInput.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Searches settlement streets in the selected city after each user edit of three or more
     * characters.
     */
    private class StreetWatcher implements TextWatcher {
        /**
         * One-shot flag: the next afterTextChanged call resets it and does nothing else, so set it
         * right before a programmatic setText.
         */
        public boolean suppressNextChange;

        private StreetWatcher() {
        }

        public void setSuppressNextChange(boolean suppressNextChange) {
            this.suppressNextChange = suppressNextChange;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (suppressNextChange) {
                suppressNextChange = false;
                return;
            }
            // Typing before a city is chosen wipes the field and shows the select-city toast.
            if (TextUtils.isEmpty(addressHolder.cityRef)) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.select_city));
                s.replace(0, s.length(), "");
                return;
            }
            // Any user edit detaches the text from a previously saved address.
            if (!TextUtils.isEmpty(addressHolder.addressRef)) {
                addressHolder.addressRef = "";
            }
            // Fewer than three characters hide the list instead of searching, e.g. "ab" hides it
            // and "abc" queries.
            if (s.length() < 3) {
                streetList.setVisibility(View.GONE);
                return;
            }
            Logger2.d("Filtering by: " + s);
            // Replies are ignored once the fragment is detached; a failure or an unsuccessful or
            // empty reply hides the list.
            APIHelper.searchSettlementStreets(new APICallback() {
                @Override
                public void onFailure(APIError apiError) {
                    if (isAttached()) {
                        streetList.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess(APIResponse response) {
                    if (!isAttached()) {
                        return;
                    }
                    if (response.success && !response.data.isEmpty()) {
                        // Only the first element of the response data is parsed; its settlement
                        // addresses become the adapter items.
                        SettlementStreet settlementStreet = GsonUtils.fromJsonElement(response.data.get(0),
                                SettlementStreet.class);
                        if (settlementStreet != null && settlementStreet.getSettlementAddresses() != null &&
                                settlementStreet.getSettlementAddresses().length > 0) {
                            streetAdapter.setAddresses(settlementStreet.getSettlementAddresses());
                            streetAdapter.notifyDataSetChanged();
                            streetAdapter.notifyItemChanged(0, settlementStreet.getSettlementAddresses().length);
                            streetList.setVisibility(View.VISIBLE);
                        } else {
                            streetList.setVisibility(View.GONE);
                        }
                    } else {
                        streetList.setVisibility(View.GONE);
                    }
                }
            }, s.toString(), addressHolder.cityRef);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public void collapseView(View view){
        // Animates the height from the current measured height to zero over 350 ms and sets the
        // view GONE on the last frame; e.g. from 200 px, at a quarter of the time the height is
        // 200 - 50 = 150.
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    view.setVisibility(View.GONE);
                }else{
                    view.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(350);
        view.startAnimation(a);
    }

    public void expandView(View view){

        View wrapper = view;
        // Measures the natural height at the parent's exact width with unbounded height, then
        // grows from 0 over 350 ms, e.g. 100 px halfway for a natural 200 px; the last frame sets
        // WRAP_CONTENT so later content changes can resize it.
        wrapper.measure(View.MeasureSpec.makeMeasureSpec(((View) wrapper.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int initialHeight = wrapper.getMeasuredHeight();

        wrapper.getLayoutParams().height = 0;
        wrapper.setVisibility(View.VISIBLE);

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                wrapper.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(initialHeight * interpolatedTime);
                wrapper.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(350);
        wrapper.startAnimation(a);
    }

    void updateDetachedMode(boolean isChecked) {
        // A checked switch collapses the block holding the apartment, clears the apartment and
        // rebinds save through formValidator with city, street and house only; unchecked expands
        // the block and adds the apartment to that list.
        if (isChecked) {
            collapseView(detachedContainer);
            // Cleared only when non-empty, avoiding an extra CityWatcher call on an already empty
            // field.
            if (!TextUtils.isEmpty(apartmentInput.getText())) {
                apartmentInput.setText("");
            }
            formValidator.bindTextViews(saveButton, clickListener, cityView, streetInput, houseInput);
        } else {
            expandView(detachedContainer);
            formValidator.bindTextViews(saveButton, clickListener, cityView, streetInput, houseInput, apartmentInput);
        }
    }

    /**
     * Guards house, corpus and apartment input until a city reference is set: any change is wiped
     * and a toast asks the user to select a city.
     */
    private class CityWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(addressHolder.cityRef)) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.select_city));
                s.replace(0, s.length(), "");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
