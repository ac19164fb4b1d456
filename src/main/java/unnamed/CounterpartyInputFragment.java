/*
 * Collects a counterparty's phone, last, first and middle names and, optionally, an organization
 * name and EDRPOU code, then turns them into a saved contact person through the API. Typing in the
 * last-name field runs a catalog search keyed by the entered phone, and picking a result fills the
 * form. The add button validates the names, looks up the counterparty as a private person or an
 * organization, creates the contact person, and hands the filled holder back as an activity result
 * or, on tablets, as an event. Person and organization modes swap the visible fields and the set
 * bound to the add button. Arguments are read before views are bound, and saved field text is
 * restored after.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.OwnerShipFormActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CounterpartyUser;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.InputNamePhoneHolder;
import ua.selnezo.data.NewContactPerson;
import ua.selnezo.data.UserProfile;
import ua.selnezo.view.np.NPToolBar;

public class CounterpartyInputFragment extends BaseFragment implements View.OnClickListener, ViewConsumer {

    /**
     * Compared with a selected counterparty's description. An equal description marks the catalog
     * entry as a private person; any other text is treated as an organization name.
     */
    private static final String EMPTY_DESCRIPTION = ResourceStrings.getString(2131890444);

    /**
     * Intent extra key under which returnResult stores the filled holder; its value is the holder
     * class's simple name.
     */
    public static final String HOLDER_EXTRA = InputNameHolder.class.getSimpleName();

    private CounterpartyAdapter counterpartyAdapter;
    private View resultsContainer;
    /**
     * Despite its name, this holds the phone text read at the last name-field change, and it is
     * sent with each catalog search alongside the typed term.
     */
    private String lastQuery;
    /**
     * Cleared when the results footer is tapped so further typing does not reopen the results; set
     * again when the last-name field loses focus.
     */
    private boolean searchEnabled = true;

    /**
     * edtFirstName is bound to the last-name input and receives getLastName values, while
     * edtSecondName is the first-name input; keep this pairing when editing the fill, save and
     * validation code.
     */
    private EditText edtPhone;
    private EditText edtSecondName;
    private EditText edtFirstName;
    private EditText edtPatroName;

    private View edtPatroNameLayout;
    private CheckBox tvOrganizationCheckbox;
    private EditText edtOrganizationName;
    private EditText edtEDRPOU;
    private View organizationBlock;
    private View organizationLayout;
    private View btnAdd;

    private boolean senderMode = false;
    /**
     * Read from arguments. It shows the contragent field in bindViews and is sent negated as the
     * search flag, so searches default to persons.
     */
    private boolean organizationMode;
    /**
     * Optional prefill from arguments, used only when its phone is non-empty.
     */
    private InputNamePhoneHolder inputHolder;

    /**
     * When set, the middle name must validate and is bound to the add button. Otherwise it is
     * optional but still validated when non-empty.
     */
    private boolean requireMiddleName;

    /**
     * The catalog entry picked last and the phone text at that moment. onClick skips name
     * validation only while the phone and all three names still match them.
     */
    CounterpartyUser selectedCounterparty;
    String originalPhone;

    /**
     * Long-press on the toolbar title copies the current profile's name and phone into the form
     * and returns true so the click is consumed.
     */
    private boolean onLongClickFillFromProfile(View v) {
        fillFromHolder(UserProfile.getInstance().getInputNameHolder());
        return true;
    }

    /**
     * Opens the system picker over phone-number rows; the chosen row comes back through
     * onEventMainThread under request code 1887.
     */
    private void openContactPicker(View view) {
        Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(pick, 1887);
    }

    /**
     * Copies a tapped catalog entry into the form, then hides the results and the keyboard.
     */
    private void onCounterpartySelected(QueryTextWatcher queryTextWatcher, int position) {
        selectedCounterparty = counterpartyAdapter.getItem(position);
        // Remembers the phone at selection time so onClick can tell whether it was edited
        // afterwards.
        originalPhone = edtPhone.getText().toString();
        // Must be set before edtFirstName.setText; otherwise that programmatic change would run
        // the query watcher and start a new search for the selected name.
        queryTextWatcher.setSkipNext(true);
        // The last name is filled first because the name watcher on the two fields below wipes
        // them while the last-name field is empty.
        edtFirstName.setText(selectedCounterparty.getLastName());
        edtSecondName.setText(selectedCounterparty.getFirstName());
        edtPatroName.setText(selectedCounterparty.getMiddleName());
        // A description equal to EMPTY_DESCRIPTION gives person mode and clears the organization
        // fields. Any other text fills the organization name and EDRPOU and switches to
        // organization mode.
        if (!TextUtils.equals(selectedCounterparty.getDescription(), EMPTY_DESCRIPTION)) {
            edtOrganizationName.setText(selectedCounterparty.getDescription());
            edtEDRPOU.setText(selectedCounterparty.getEDRPOU());
            setOrganizationMode();
        } else {
            setPersonMode();
        }

        resultsContainer.setVisibility(View.GONE);
        //Hide keyboard for first input that has focus
        if (edtFirstName.hasFocus()) {
            getParentActivity2().hideKeyboard(edtFirstName);
        } else if (edtSecondName.hasFocus()) {
            getParentActivity2().hideKeyboard(edtSecondName);
        } else if (edtPatroName.hasFocus()) {
            getParentActivity2().hideKeyboard(edtPatroName);
        } else if (edtPhone.hasFocus()) {
            getParentActivity2().hideKeyboard(edtPhone);
        }
    }

    /**
     * Footer tap in the results list; the int argument is ignored. Disabling search stops the list
     * from reappearing on the next keystroke until onNameFocusChanged turns search back on.
     */
    private void onDropdownDismissed(int unused) {
        resultsContainer.setVisibility(View.GONE);
        searchEnabled = false;
    }

    /**
     * The activity is fetched before the attachment check, and nothing is started when the
     * fragment is detached. Tablets open the ownership form inside PopUpActivity, and phones open
     * its own activity; both use request code 5556 on the parent activity.
     */
    private void onOwnershipFormClick(View v) {
        final BaseActivity activity = getParentActivity2();
        if (!isAttached()) {
            return;
        }

        Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(activity, PopUpActivity.class);
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.OWNERSHIP_FORM_FRAGMENT);
        } else {
            intent = new Intent(activity, OwnerShipFormActivity.class);
        }
        activity.startActivityForResult(intent, 5556);
    }

    /**
     * Leaving the last-name field turns search back on and hides any open results.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            searchEnabled = true;
            resultsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the mode against the checkbox's current state; the mode setters update the checkbox
     * themselves.
     */
    private void onToggleOrganization(View v) {
        if (tvOrganizationCheckbox.isChecked()) {
            setPersonMode();
        } else {
            setOrganizationMode();
        }
    }

    @Override
    public void onClick(View clickedView) {
        // Clicks while detached are ignored; only an enabled btnAdd does anything.
        if (!isAttached()) {
            return;
        }

        Logger3.info("clickedView == btnAdd: " + (clickedView == btnAdd));
        if (clickedView == btnAdd && btnAdd.isEnabled()) {
            // TextUtils.equals compares the String with the Editable by content. A null
            // originalPhone, meaning nothing was selected, never equals non-null text.
            final boolean sameInput = TextUtils.equals(originalPhone, edtPhone.getText());
            // Name validation runs for free entry or for any edit made after a catalog selection;
            // an untouched selection skips it.
            if (selectedCounterparty == null
                    || !sameInput
                    || !TextUtils.equals(edtFirstName.getText(), selectedCounterparty.getLastName())
                    || !TextUtils.equals(edtSecondName.getText(), selectedCounterparty.getFirstName())
                    || !TextUtils.equals(edtPatroName.getText(), selectedCounterparty.getMiddleName())) {

                // Each failed check shows its own toast and stops, so only the first invalid field
                // is reported, in the order last, first, middle name.
                if (!CyrillicNormalizer.validate(edtFirstName)) {
                    ToastHelper.showToast(2131890830);
                    return;
                }
                if (!CyrillicNormalizer.validate(edtSecondName)) {
                    ToastHelper.showToast(2131890820);
                    return;
                }
                boolean hasError;
                if (requireMiddleName) {
                    hasError = !CyrillicNormalizer.validate(edtPatroName);
                } else {
                    // An optional middle name is checked only when typed; an empty one passes.
                    hasError = !TextUtils.isEmpty(edtPatroName.getText()) && !CyrillicNormalizer.validate(edtPatroName);
                }
                if (hasError) {
                    ToastHelper.showToast(2131890828);
                    return;
                }
            }

            // The holder is built from the four fields; organization data is added to it only
            // after the EDRPOU lookup succeeds.
            final InputNamePhoneHolder input = new InputNamePhoneHolder(edtPhone, edtFirstName, edtSecondName, edtPatroName);
            // An empty EDRPOU selects the private-person path whatever the checkbox shows. A
            // non-empty one first requires an organization name.
            if (TextUtils.isEmpty(edtEDRPOU.getText())) {
                resolvePrivatePerson(input);
            } else {
                if (TextUtils.isEmpty(edtOrganizationName.getText())) {
                    ToastHelper.showMessage(ResourceStrings.getString(2131890378));
                    return;
                }
                resolveOrganization(input);
            }
        }
    }

    /**
     * Attached to the first- and middle-name fields. After each edit it empties the field being
     * typed in and moves focus when the phone is empty or invalid or the last name is empty, so
     * these names are kept only once phone and last name are present.
     */
    private class NameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            lastQuery = String.valueOf(edtPhone.getText());
            if (TextUtils.isEmpty(lastQuery) || !PhoneUtils2.isValidPhone(lastQuery)) {
                ToastHelper.showMessage(ResourceStrings.getString(2131890372));
                edtPhone.requestFocus();
                s.replace(0, s.length(), "");
            } else if (TextUtils.isEmpty(edtFirstName.getText())) {
                ToastHelper.showMessage(ResourceStrings.getString(2131890373));
                edtFirstName.requestFocus();
                s.replace(0, s.length(), "");
            }
        }
    }

    /**
     * Attached to the organization-name field despite its name. An edit that leaves text not fully
     * matching the name pattern drops the last character. The deletion re-enters this watcher, so
     * characters keep being dropped from the end until the text matches or is empty.
     */
    private class PhoneTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(TextUtils.isEmpty(s) || isValidName(String.valueOf(s))){
                return;
            }
            s.delete(s.length() - 1, s.length());
        }
    }

    /**
     * Attached to the last-name field and drives the catalog search. skipNext suppresses exactly
     * one change and is set when a selection fills the field.
     */
    private class QueryTextWatcher implements TextWatcher {
        boolean skipNext;

        /**
         * Each run searches with the argument given to execute, which is the text captured when
         * the run was scheduled.
         */
        BackgroundTask debouncer = new BackgroundTask() {
            @Override
            public void run() {
                searchCounterparties((String) getArgument());
            }
        };

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cancelling on every change drops a search scheduled for older text, so only the
            // latest text is searched.
            debouncer.cancel();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // searchEnabled is checked before skipNext, so while search is disabled a pending skip
            // stays set and swallows the first change after search resumes.
            if (!searchEnabled) {
                return;
            }
            if (skipNext) {
                skipNext = false;
                return;
            }
            lastQuery = String.valueOf(edtPhone.getText());
            // The last-name text is wiped when the phone is empty or invalid, so every search
            // carries a valid phone.
            if (TextUtils.isEmpty(lastQuery) || !PhoneUtils2.isValidPhone(lastQuery)) {
                ToastHelper.showMessage(ResourceStrings.getString(2131890372));
                edtPhone.requestFocus();
                s.replace(0, s.length(), "");
                return;
            }

            // For example, "Iv" hides the results without searching, while "Iva" schedules a
            // search for "Iva".
            if (s.length() < 3) {
                resultsContainer.setVisibility(View.GONE);
            } else {
                debouncer.execute(String.valueOf(s));
            }
        }

        private void searchCounterparties(String term) {
            // The three-character minimum is checked again here because the argument arrives as an
            // untyped object; null also hides the results.
            if (term == null || term.length() < 3) {
                resultsContainer.setVisibility(View.GONE);
                return;
            }
            Logger3.debug("Filtering by: " + term);
            // Both callbacks check attachment first because the reply can arrive after the view is
            // gone.
            APIHelper.getCatalogCounterparty(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    if (isAttached()) {
                        resultsContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess(APIResponse response) {
                    if (!isAttached()) {
                        return;
                    }
                    // Results are shown only while the last-name field still has focus, so a reply
                    // arriving after the user has moved on is discarded. Empty or failed replies
                    // hide the list.
                    if (response.success && !response.data.isEmpty() && edtFirstName.hasFocus()) {
                        CounterpartyUser[] catalog = GsonUtils.fromJsonElement(response.data, CounterpartyUser[].class);
                        counterpartyAdapter.setItems(new ArrayList<>(Arrays.asList(catalog)));
                        counterpartyAdapter.notifyDataSetChanged();
                        counterpartyAdapter.notifyItemChanged(0, catalog.length);
                        resultsContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                    resultsContainer.setVisibility(View.GONE);
                }
            }, lastQuery, term, !organizationMode);
        }

        void setSkipNext(boolean skipNext) {
            this.skipNext = skipNext;
        }
    }

    /**
     * Clears and hides the organization fields, shows the middle name, and rebinds btnAdd to the
     * phone and name fields only. When the middle name is optional, null is passed in its place.
     */
    private void setPersonMode() {
        tvOrganizationCheckbox.setChecked(false);
        organizationLayout.setVisibility(View.GONE);
        organizationBlock.setVisibility(View.GONE);
        edtPatroNameLayout.setVisibility(View.VISIBLE);
        edtEDRPOU.setText(null);
        edtOrganizationName.setText(null);
        formValidator.bindTextViewsWithFlag(btnAdd, true, this,
                edtPhone, edtSecondName, edtFirstName, requireMiddleName ? edtPatroName : null);
    }

    /**
     * Organization mode binds btnAdd to the phone, names and organization fields, with the middle
     * name shown and bound only when requireMiddleName is set. The name fields are not cleared, so typed
     * names carry over.
     */
    private void setOrganizationMode() {
        tvOrganizationCheckbox.setChecked(true);
        organizationLayout.setVisibility(View.VISIBLE);
        organizationBlock.setVisibility(View.VISIBLE);
        edtPatroNameLayout.setVisibility(requireMiddleName ? View.VISIBLE : View.GONE);
        formValidator.bindTextViewsWithFlag(btnAdd, true, this,
                edtPhone, edtSecondName, edtFirstName, requireMiddleName ? edtPatroName : null,
                edtOrganizationName, edtEDRPOU);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restoreState also runs from onCreateView; it sets only fields whose keys were saved, so
        // running it twice leaves the same text.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    /**
     * Keys match onSaveInstanceState, including the crossed names: key "edtFirstName" holds
     * edtSecondName and "edtLastName" holds edtFirstName. Focusing the phone is posted to the
     * view's queue so it runs after the current pass.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        if (savedInstanceState.containsKey("edtPhone")) {
            edtPhone.setText(savedInstanceState.getString("edtPhone"));
        }

        if (savedInstanceState.containsKey("edtFirstName")) {
            edtSecondName.setText(savedInstanceState.getString("edtFirstName"));
        }

        if (savedInstanceState.containsKey("edtLastName")) {
            edtFirstName.setText(savedInstanceState.getString("edtLastName"));
        }

        if (savedInstanceState.containsKey("edtPatroName")) {
            edtPatroName.setText(savedInstanceState.getString("edtPatroName"));
        }
        edtPhone.post(this::focusPhoneField);
    }

    /**
     * Shared failure handler for the three API steps. It is skipped once the fragment is detached;
     * otherwise it calls startTimer, as the success paths do, before delegating to handleApiError.
     */
    private void onApiError(APIError error) {
        if (!isAttached()) {
            return;
        }
        startTimer();
        handleApiError(error);
    }

    private void focusPhoneField() {
        FieldUtils.requestRequestFocus(edtPhone);
    }

    /**
     * Looks up the organization by the EDRPOU text. When the reply has a non-empty ref, the holder
     * is marked as an organization, with the server's description as its name, before the contact
     * person is created. A missing ref or an empty reply only logs a warning, and no result is
     * returned.
     */
    private void resolveOrganization(final InputNamePhoneHolder input) {
        showProgress();

        APIHelper.getCounterpartyOrganization(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                onApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (!isAttached()) {
                    return;
                }
                startTimer();
                if (response.success && response.data != null && !response.data.isEmpty()) {
                    final NewContactPerson recipient =
                            GsonUtils.fromJsonElement(response.data.get(0), NewContactPerson.class);
                    final String ref = recipient.getRef();
                    if (!TextUtils.isEmpty(ref)) {
                        input.ref = ref;
                        input.EDRPOU = edtEDRPOU.getText().toString();
                        input.isOrganization = true;
                        input.organizationName = recipient.getDescription();
                        createContactPerson(input);
                    } else {
                        Logger3.warn("CounterpartyInputFragment", "recipient is empty or null");
                    }
                } else {
                    Logger3.warn("CounterpartyInputFragment", "response data is empty or null");
                }
            }
        }, edtEDRPOU.getText().toString());
    }

    /**
     * Same flow without organization data: the private-person lookup is sent with no field values,
     * and only its ref is copied into the holder.
     */
    private void resolvePrivatePerson(final InputNamePhoneHolder input) {
        showProgress();
        APIHelper.getCounterpartyPrivatePerson(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                onApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (!isAttached()) {
                    return;
                }
                startTimer();
                if (response.success && response.data != null && !response.data.isEmpty()) {
                    final NewContactPerson recipient =
                            GsonUtils.fromJsonElement(response.data.get(0), NewContactPerson.class);
                    final String ref = recipient.getRef();
                    if (!TextUtils.isEmpty(ref)) {
                        input.ref = ref;
                        createContactPerson(input);
                    } else {
                        Logger3.warn("CounterpartyInputFragment", "recipient is empty or null");
                    }
                } else {
                    Logger3.warn("CounterpartyInputFragment", "response data is empty or null");
                }
            }
        });
    }

    /**
     * holder.phone is dereferenced, so it must not be null; for example, "380501234567" is shown
     * as "0501234567". Empty names in the holder leave the current text. A non-empty EDRPOU
     * selects organization mode; otherwise person mode clears the organization fields.
     */
    private void fillFromHolder(InputNamePhoneHolder holder) {
        if (holder.phone.startsWith("38")) {
            edtPhone.setText(holder.phone.substring(2));
        } else {
            edtPhone.setText(holder.phone);
        }
        if (!TextUtils.isEmpty(holder.lastName)) {
            edtFirstName.setText(holder.lastName);
        }
        if (!TextUtils.isEmpty(holder.firstName)) {
            edtSecondName.setText(holder.firstName);
        }
        if (!TextUtils.isEmpty(holder.patroName)) {
            edtPatroName.setText(holder.patroName);
        }
        if (!TextUtils.isEmpty(holder.EDRPOU)) {
            edtOrganizationName.setText(holder.organizationName);
            edtEDRPOU.setText(holder.EDRPOU);
            setOrganizationMode();
        } else {
            setPersonMode();
        }
    }

    /**
     * Missing keys keep the defaults: both modes off, no holder, and an optional middle name. This
     * must run before bindViews, which reads these values.
     */
    private void readArguments() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("BUNDLE_ORGANIZATION_KEY")) {
                organizationMode = bundle.getBoolean("BUNDLE_ORGANIZATION_KEY");
            }
            if (bundle.containsKey("BUNDLE_SENDER_MODE_KEY")) {
                senderMode = bundle.getBoolean("BUNDLE_SENDER_MODE_KEY");
            }

            if (bundle.containsKey("BUNDLE_INPUT_FIO_HOLDER_KEY")) {
                inputHolder =
                        (InputNamePhoneHolder) bundle.getSerializable("BUNDLE_INPUT_FIO_HOLDER_KEY");
            }
            if (bundle.containsKey("BUNDLE_REQ_MIDNAME")) {
                requireMiddleName = bundle.getBoolean("BUNDLE_REQ_MIDNAME");
            }
        }
    }

    /**
     * The title text depends on senderMode. With a fixed phone, the clear button leaves out
     * edtPhone, which bindViews has disabled. Inside PopUpActivity on KitKat or later, the toolbar
     * container is hidden.
     */
    private void setupToolBar(View view) {
        final NPToolBar toolbar = (NPToolBar) view.findViewById(R.id.tool_bar);
        toolbar.setTitleResAndBack(getParentActivity2(),
                senderMode ? 2131890653 : 2131890485,
                true);
        toolbar.titleText.setGravity(Gravity.CENTER);
        Bundle bundle = getArguments();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("BUNDLE_STATIC_PHONE"))) {
            toolbar.setClearButtonWithCallback(this, edtSecondName, edtPatroName, edtFirstName,
                    edtOrganizationName);
        } else {
            toolbar.setClearButtonWithCallback(this, edtPhone, edtSecondName, edtPatroName, edtFirstName,
                    edtOrganizationName);
        }
        if (bundle != null
                && bundle.containsKey("POP_UP_ACTIVITY")
                && VersionUtils.isAtLeast(Build.VERSION_CODES.KITKAT)) {
            toolbar.hideToolBarContainer();
        }
        toolbar.titleText.setOnLongClickListener(this::onLongClickFillFromProfile);
    }

    /**
     * btnAdd must be found before setPersonMode or fillFromHolder run, because both bind it. The
     * setText calls made by fillFromHolder pass through the watchers attached here.
     */
    private void bindViews(View view) {
        RecyclerView counterpartiesView =
                (RecyclerView) view.findViewById(R.id.rv_recipient_selection_catalogs);
        resultsContainer = view.findViewById(R.id.ll_catalog_container);

        edtPhone = (EditText) view.findViewById(R.id.et_input_phone);
        view.findViewById(R.id.iv_contact_picker).setOnClickListener(this::openContactPicker);
        edtFirstName = (EditText) view.findViewById(R.id.et_input_lname);
        edtSecondName = (EditText) view.findViewById(R.id.et_input_fname);
        edtPatroName = (EditText) view.findViewById(R.id.et_input_pname);
        edtPatroNameLayout = view.findViewById(R.id.til_input_pname);
        edtOrganizationName = (EditText) view.findViewById(R.id.et_organization_name);
        edtEDRPOU = (EditText) view.findViewById(R.id.edrpou_code);
        tvOrganizationCheckbox = (CheckBox) view.findViewById(R.id.cb_organization);
        organizationBlock = view.findViewById(R.id.organization_layout);
        organizationLayout = view.findViewById(R.id.organization_fields_layout);

        final View lnPhone = view.findViewById(R.id.phone_layout);
        final View lnFirstName = view.findViewById(R.id.last_name_layout);
        final View lnSecondName = view.findViewById(R.id.first_name_layout);
        final View lnPatroName = view.findViewById(R.id.middle_name_layout);
        final View lnContragentView = view.findViewById(R.id.til_input_contragent_name);
        final View lnOwnership = view.findViewById(R.id.rl_ownership);

        final BaseActivity activity = getParentActivity2();
        activity.bindEditTextToView(lnPhone, edtPhone);
        activity.bindEditTextToView(lnFirstName, edtFirstName);
        activity.bindEditTextToView(lnSecondName, edtSecondName);
        activity.bindEditTextToView(lnPatroName, edtPatroName);
        activity.bindEditTextToView(organizationLayout, edtOrganizationName);
        activity.bindEditTextToView(organizationBlock, edtEDRPOU);

        // The query watcher is kept in a local variable and handed to the item listener below so
        // that a selection can set its skip flag.
        QueryTextWatcher queryTextWatcher = new QueryTextWatcher();
        NameTextWatcher nameTextWatcher = new NameTextWatcher();
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();

        edtFirstName.addTextChangedListener(queryTextWatcher);
        edtSecondName.addTextChangedListener(nameTextWatcher);
        edtPatroName.addTextChangedListener(nameTextWatcher);
        edtOrganizationName.addTextChangedListener(phoneTextWatcher);

        btnAdd = view.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);

        //prefill a fixed phone number passed in the arguments
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("BUNDLE_STATIC_PHONE"))) {
            String phone = getArguments().getString("BUNDLE_STATIC_PHONE");
            if (!TextUtils.isEmpty(phone)) {
                // For example, "380501234567" is shown as "0501234567", and the field is disabled
                // so the fixed number cannot be edited.
                if (phone.startsWith("38")) {
                    phone = phone.substring("38".length());
                }
            }
            edtPhone.setText(phone);
            edtPhone.setEnabled(false);
        } else {
            NovaPoshtaApp.showKeyboard(edtPhone);
        }

        counterpartyAdapter = new CounterpartyAdapter(getParentActivity2());
        counterpartiesView.setLayoutManager(new LinearLayoutManagerWorkaround(getContext()));
        counterpartiesView.setAdapter(counterpartyAdapter);

        // Item taps fill the form; the footer tap closes the list and pauses search.
        counterpartyAdapter.setOnItemClickListener(
                position -> onCounterpartySelected(queryTextWatcher, position));
        counterpartyAdapter.setOnFooterClickListener(this::onDropdownDismissed);

        lnOwnership.setOnClickListener(this::onOwnershipFormClick);

        if (organizationMode) {
            lnContragentView.setVisibility(View.VISIBLE);
        } else {
            lnContragentView.setVisibility(View.GONE);
        }

        edtFirstName.setOnFocusChangeListener(this::onNameFocusChanged);

        // A holder without a phone is ignored, and the form starts in person mode.
        if (inputHolder != null && !TextUtils.isEmpty(inputHolder.phone)) {
            fillFromHolder(inputHolder);
        } else {
            setPersonMode();
        }

        final View switchOrg = view.findViewById(R.id.btn_change);
        switchOrg.setOnClickListener(this::onToggleOrganization);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(2131558587, container, false);

        // Arguments must be read before the views are bound, and the edit fields must exist before
        // the toolbar registers them with its clear button.
        readArguments();
        bindViews(view);
        setupToolBar(view);

        restoreState(savedInstanceState);

        return view;
    }

    /**
     * Receives activity results relayed as events on the main thread, and handles only the
     * contact-picker code 1887. Column "data1" is the number column of the ContactsContract phone
     * data kind, so the picked number replaces the phone text. Exceptions are logged, and the
     * cursor is always closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent event) {
        // Only RESULT_OK is handled, so cancelled pickers are ignored.
        if (!isAttached() || event.resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (event.requestCode) {
            case 1887:
                Cursor cursor = null;
                try {
                    Uri uri = event.data.getData();
                    if (uri != null) {
                        cursor = getParentActivity2().getContentResolver().query(uri, null, null, null, null);
                    }
                    if (cursor != null) {
                        cursor.moveToFirst();
                        final String number = cursor.getString(cursor.getColumnIndex("data1"));
                        edtPhone.setText(number);
                    }
                } catch (Exception ex) {
                    ExceptionLogger.log(ex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
        }
    }

    @Override
    public void onFinish() {
        final BaseActivity activity = getParentActivity2();
        if (activity != null) {
            if (edtPhone.isFocused()) {
                activity.hideKeyboard(edtPhone);
            } else if (edtSecondName.isFocused()) {
                activity.hideKeyboard(edtSecondName);
            } else if (edtFirstName.isFocused()) {
                activity.hideKeyboard(edtFirstName);
            } else if (edtPatroName.isFocused()) {
                activity.hideKeyboard(edtPatroName);
            }

            super.onFinish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-empty fields are saved, and the null checks cover a save made before the views
        // were bound. Organization fields and the mode are not saved.
        if (edtPhone != null && !TextUtils.isEmpty(edtPhone.getText())) {
            outState.putString("edtPhone", edtPhone.getText().toString());
        }

        if (edtSecondName != null && !TextUtils.isEmpty(edtSecondName.getText())) {
            outState.putString("edtFirstName", edtSecondName.getText().toString());
        }

        if (edtFirstName != null && !TextUtils.isEmpty(edtFirstName.getText())) {
            outState.putString("edtLastName", edtFirstName.getText().toString());
        }

        if (edtPatroName != null && !TextUtils.isEmpty(edtPatroName.getText())) {
            outState.putString("edtPatroName", edtPatroName.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Saves a contact person under the resolved counterparty ref. On success it stores the new ref
     * in the holder and returns the holder; otherwise it reports the failure through onFailure
     * with the operation name.
     */
    private void createContactPerson(final InputNamePhoneHolder recipient) {
        showProgress();
        APIHelper.createContactPerson(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                onApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (!isAttached()) {
                    return;
                }
                startTimer();

                if (response.success && response.data != null && !response.data.isEmpty()) {
                    final NewContactPerson newContactPerson =
                            GsonUtils.fromJsonElement(response.data.get(0), NewContactPerson.class);
                    recipient.contactRef = newContactPerson.getRef();
                    returnResult(recipient);
                } else {
                    onFailure("createContactPerson");
                }
            }
        }, toContactPerson(recipient));
    }

    // The save request of a contact person of the counterparty found for the holder
    private static NewContactPerson toContactPerson(InputNamePhoneHolder holder) {
        // Organization name and EDRPOU are not sent; only holder.ref links the person to its
        // counterparty.
        NewContactPerson person = new NewContactPerson();
        person.setCounterparty(holder.ref);
        person.setFirstName(holder.firstName);
        person.setLastName(holder.lastName);
        person.setMiddleName(holder.patroName);
        person.setPhone(holder.phone);
        return person;
    }

    /**
     * On tablets the holder goes out as an event, with request code 501 in sender mode and 502
     * otherwise. On phones it becomes the parent activity's result. In both cases the screen then
     * finishes.
     */
    private void returnResult(InputNamePhoneHolder recipient) {
        Intent intent = new Intent();
        intent.putExtra(HOLDER_EXTRA, recipient);
        if (DeviceUtils.isTablet()) {
            EventBus2.getInstance().post(new ActivityResultEvent(
                    senderMode ? 501 : 502,
                    Activity.RESULT_OK,
                    intent));
        } else {
            getParentActivity2().setResult(Activity.RESULT_OK, intent);
        }
        onFinish();
    }

    private boolean isValidName(String name) {
        // Pattern.matches requires the whole name to match the pattern read from resources, and it
        // compiles that pattern on every call.
        return Pattern.matches(ResourceStrings.getString(2131890273), name);
    }

    /**
     * ViewConsumer callback, passed as this when the toolbar's clear button is set up. When called
     * in organization mode it switches back to person mode, which also empties the organization
     * fields.
     */
    @Override
    public void accept(View view) {
        if (tvOrganizationCheckbox.isChecked()) {
            setPersonMode();
        }
    }
}
