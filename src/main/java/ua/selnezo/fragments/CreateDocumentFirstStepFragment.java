/*
 * Collects the first page of a shipment form: sender and receiver city, a place for each side
 * (office or street address), names, phones and a comment. On Next it copies them into a shared
 * document-model singleton and posts MoveToNextPageEvent(1). Picking a city, office, address or
 * name opens another activity; each result returns as an OnActivityResultEvent on EventBus and one
 * handler routes it by request code to the visible fields and the ref strings kept in fields. City
 * choices also pass through SharedPrefsHelper, and office choices set static max-weight values on
 * CreateInternetDocumentHelper. setDocumentMode must be called before the view is created.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.activity.input.InputFioActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.feature.office.SearchOfficeActivity;
import ua.selnezo.api.APIError;
import ua.selnezo.api.EN.CounterpartyResponse;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.OnGetCounterpartyRef;
import ua.selnezo.api.EN.UpdateDocumentModel;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.ClearFieldsEvent;
import ua.selnezo.event.MoveToNextPageEvent;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.OnChangeWeightEvent;
import ua.selnezo.interfaces.Cleanable;
import ua.selnezo.util.ClipboardHelper;
import ua.selnezo.util.CreateInternetDocumentHelper;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.DateFormatHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.PhoneNumberHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.museo.RadioButtonMuseo300;
import ua.selnezo.view.np.NPToolBar;
import unnamed.InputNameFragment;
import unnamed.AddressInputFragment;
import unnamed.AddressType;

/**
 * Serves as the change listener for all four place radio buttons and, through Cleanable, provides
 * onCleanFormDataClick, which the toolbar clear button calls back.
 */
public class CreateDocumentFirstStepFragment extends NovaPoshtaFragment implements CompoundButton.OnCheckedChangeListener, Cleanable {

    /**
     * Profile singleton. Its phoneNumber decides whether the sender phone can be edited, and
     * setData fills the sender side from its name, counterparty and contact refs.
     */
    private final UserProfile mUserProfile = UserProfile.getInstance();
    private View mCitySenderWrapper;
    private TextView mCitySender, mSenderPlace;
    private TextView mCityReceiver, mReceiverPlace;
    private RadioButtonMuseo300 mReceiverPlaceAddress, mReceiverPlaceOffice;
    private View mCityReceiverWrapper;
    private View mSenderPlaceWrapper;
    private View mReceiverPlaceWrapper;
    private TextView mSenderPlaceTitle, mReceiverPlaceTitle;
    private RadioButtonMuseo300 mSenderPlaceAddress, mSenderPlaceOffice;
    private View mSenderPhoneWrapper;
    private TextView mSenderPhonePrefix;
    private EditText mSenderPhone;
    private View mReceiverPhoneWrapper;
    private EditText mReceiverPhone;
    private View mSenderFioWrapper;
    private TextView mSenderFio;
    private View mReceiverFioWrapper;
    private TextView mReceiverFio;
    private View mCommentWrapper;
    private EditText mComment;
    /**
     * Ref of the chosen sender city. The 601 handler compares it with the preference value so that
     * picking the same city again keeps the chosen place, and office search receives it as
     * "city_key".
     */
    private String mCitySenderRef;
    /**
     * Ref of the receiver city, used the same way as the sender ref; both clear handlers reset it
     * to "" rather than null.
     */
    private String mCityReceiverRef;
    private NovaPoshtaActivity mNovaPoshtaActivity;
    /**
     * Sender office ref. Comparing it with mOfficeReceiverRef detects the same office on both
     * sides, both on office results and when accepting a receiver address.
     */
    private String mOfficeSenderRef;
    private String mOfficeReceiverRef;
    /**
     * Office number sent as the recipient address description when the receiver place is an
     * office. A missing "getWarehouseNumber" extra gives the default -1, which is stored as the
     * text "-1".
     */
    private String mOfficeReceiverNumber;
    /**
     * The two "IsPlaceOffice" flags choose the service type in the Next handler and are saved in
     * instance state. onCheckedChanged sets each one together with the matching "PickOfficeMode"
     * flag.
     */
    private boolean mIsSenderPlaceOffice;
    private boolean mIsReceiverPlaceOffice;
    private View mButtonNext;
    /**
     * Address holders are null in office mode and after a reset. The Next handler reads the
     * receiver holder's street, building, apartment and area whenever the receiver place is not an
     * office.
     */
    private InputAddressHolder mInputSenderAddressHolder;
    private InputAddressHolder mInputReceiverAddressHolder;
    /**
     * Chooses what a tap on the place field opens: office search when true, the address editor
     * when false.
     */
    private boolean mPickSenderOfficeMode;
    private boolean mPickReceiverOfficeMode;
    private InputNameHolder mInputSenderNameHolder;
    private InputNameHolder mInputReceiverNameHolder;
    /**
     * Set only through setDocumentMode. onCreateView, the toolbar title, setData, the clipboard
     * check and the model defaults all branch on it, so it must be set before the view exists.
     */
    private CreateEditDocumentFragment.CreateDocumentMode mCreateDocumentMode;
    /**
     * Shared model written by the Next handler, setData, the result handlers and the defaults. In
     * EDIT mode it is swapped for the UpdateDocumentModel singleton.
     */
    private CreateDocumentModel mCreateDocumentModel = CreateDocumentModel.getInstance();
    private NPToolBar toolBar;
    /**
     * Both city pickers use request code 601, so this records which one was opened last
     * ("from_list" for sender, "to_list" for receiver). It is kept in saved state so a result that
     * arrives after recreation still goes to the right side.
     */
    private String toOrFromCity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view for its container to attach.
        final View rootView = inflater.inflate(R.layout.fragment_create_first_step, container, false);

        mNovaPoshtaActivity = getParentActivity();

        // initUI must run first, because the toolbar's clear button is given views that initUI
        // finds. setUI then checks the sender office radio by default, before any mode-specific
        // restore changes the fields.
        initUI(rootView);
        initToolBar(rootView);
        setUI();
        setTabletPaddings(rootView.findViewById(R.id.frameMainFragment));

        // CREATE_FROM_CALCULATOR and EDIT both start with a model that already holds values, so
        // those values are copied into the views.
        if (mCreateDocumentMode != CreateEditDocumentFragment.CreateDocumentMode.DEFAULT) {
            restoreDataToEditMode();
        }
        // Runs last so the sender name, phone and city are filled whatever the mode.
        checkAndUpdateSenderInfo();

        return rootView;
    }

    /**
     * Returns this so it can be chained after construction. EDIT also replaces the model with the
     * UpdateDocumentModel singleton, so edits go to that instance.
     */
    public CreateDocumentFirstStepFragment setDocumentMode(CreateEditDocumentFragment.CreateDocumentMode mCreateDocumentMode) {
        this.mCreateDocumentMode = mCreateDocumentMode;

        if (mCreateDocumentMode == CreateEditDocumentFragment.CreateDocumentMode.EDIT)
            mCreateDocumentModel = UpdateDocumentModel.getInstance();

        return this;
    }

    private void initToolBar(View rootView) {

        toolBar = (NPToolBar) rootView.findViewById(R.id.toolBar);
        toolBar.getTitleBar().setGravity(Gravity.CENTER);
        // The title depends on the mode, which is why setDocumentMode has to be called before
        // onCreateView.
        toolBar.setTitle(mCreateDocumentMode == CreateEditDocumentFragment.CreateDocumentMode.EDIT ? R.string.edit_document_title : R.string.new_document_title);
        toolBar.setLeftButtonIcon(R.drawable.ia_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNovaPoshtaActivity.navigateToPreviousScreen();
            }
        });
        // onCleanFormDataClick becomes the clear callback, and the sender place, receiver place,
        // receiver name and receiver phone views are passed along with it.
        toolBar.setClearButtonWithCallback(CreateDocumentFirstStepFragment.this::onCleanFormDataClick, mSenderPlace, mReceiverPlace, mReceiverFio, mReceiverPhone);
        toolBar.rightButton.setContentDescription("Clear");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus when the view goes away, so the @Subscribe handlers below stop
        // writing into views that no longer exist.
        EventBus.getDefault().unregister(this);
    }

    private void initUI(View rootView) {

        // RadioButtons
        mSenderPlaceAddress = (RadioButtonMuseo300) rootView.findViewById(R.id.cbSenderPlaceAddress);
        // Sender and receiver each have an address radio and an office radio. onCheckedChanged
        // unchecks the partner by hand.
        mSenderPlaceOffice = (RadioButtonMuseo300) rootView.findViewById(R.id.cbSenderPlaceOffice);
        mReceiverPlaceAddress = (RadioButtonMuseo300) rootView.findViewById(R.id.cbReceiverPlaceAddress);
        mReceiverPlaceOffice = (RadioButtonMuseo300) rootView.findViewById(R.id.cbReceiverPlaceOffice);

        // WRAPPERS

        mCitySenderWrapper = rootView.findViewById(R.id.txtWrapperCitySender);
        mCityReceiverWrapper = rootView.findViewById(R.id.txtWrapperCityReceiver);
        mSenderPlaceWrapper = rootView.findViewById(R.id.txtWrapperSenderPlace);
        mReceiverPlaceWrapper = rootView.findViewById(R.id.txtWrapperReceiverPlace);

        mSenderPhoneWrapper = rootView.findViewById(R.id.txtWrapperSenderPhone);
        mReceiverPhoneWrapper = rootView.findViewById(R.id.txtWrapperReceiverPhone);
        mSenderFioWrapper = rootView.findViewById(R.id.txtWrapperSenderFio);
        mReceiverFioWrapper = rootView.findViewById(R.id.txtWrapperReceiverFio);

        mCommentWrapper = rootView.findViewById(R.id.txtWrapperComment);

        // Labels

        mSenderPlaceTitle = (TextView) rootView.findViewById(R.id.txtLabelSenderPlace);
        mReceiverPlaceTitle = (TextView) rootView.findViewById(R.id.txtLabelReceiverPlace);

        mCitySender = (TextView) rootView.findViewById(R.id.txtCitySender);
        mCityReceiver = (TextView) rootView.findViewById(R.id.txtCityReceiver);

        mSenderPlace = (TextView) rootView.findViewById(R.id.txtSenderPlace);
        mReceiverPlace = (TextView) rootView.findViewById(R.id.txtReceiverPlace);

        mSenderFio = (TextView) rootView.findViewById(R.id.txtSenderFio);
        mReceiverFio = (TextView) rootView.findViewById(R.id.txtReceiverFio);

        mSenderPhonePrefix = (TextView) rootView.findViewById(R.id.txtSenderPhonePrefix);
        mSenderPhone = (EditText) rootView.findViewById(R.id.txtSenderPhone);
        mReceiverPhone = (EditText) rootView.findViewById(R.id.txtReceiverPhone);

        mComment = (EditText) rootView.findViewById(R.id.txtComment);

        // Target button for the field validator that setUI sets up.
        mButtonNext = rootView.findViewById(R.id.btnNext);
    }


    private void setUI() {
        // The listeners are attached before the default is checked, so the setChecked(true) below
        // runs onCheckedChanged and sets mPickSenderOfficeMode and mIsSenderPlaceOffice to true.
        mSenderPlaceAddress.setOnCheckedChangeListener(this);
        mSenderPlaceOffice.setOnCheckedChangeListener(this);
        mReceiverPlaceAddress.setOnCheckedChangeListener(this);
        mReceiverPlaceOffice.setOnCheckedChangeListener(this);

        mSenderPlaceOffice.setChecked(true);

        // On tablets the list opens in PopUpActivity with a fragment type; on phones it opens in
        // its own activity. It is started on the parent activity rather than the fragment, under
        // request code 601, and the chosen city is later read from preferences.
        mCitySenderWrapper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAlive()) {
                    Intent from;

                    if (NovaPoshtaApp.isTablet()) {
                        from = new Intent(mNovaPoshtaActivity, PopUpActivity.class);
                        from.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
                    } else {
                        from = new Intent(mNovaPoshtaActivity, InputUsingListActivity.class);
                    }
                    from.putExtra("from_list", true);
                    from.putExtra("SenderReceiverMode", AddressType.SENDER);
                    mNovaPoshtaActivity.startActivityForResult(from, 601);
                    // Set when the picker is launched so the shared 601 result can tell this was
                    // the sender city picker.
                    toOrFromCity = "from_list";
                }

            }
        });

        // Same flow as the sender city picker, with the "to_list" extra and AddressType.RECEIVER;
        // the 601 handler takes the receiver branch.
        mCityReceiverWrapper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAlive()) {
                    Intent to;

                    if (NovaPoshtaApp.isTablet()) {
                        to = new Intent(mNovaPoshtaActivity, PopUpActivity.class);
                        to.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
                    } else {
                        to = new Intent(mNovaPoshtaActivity, InputUsingListActivity.class);
                    }
                    to.putExtra("to_list", true);
                    to.putExtra("SenderReceiverMode", AddressType.RECEIVER);
                    mNovaPoshtaActivity.startActivityForResult(to, 601);
                    toOrFromCity = "to_list";
                }
            }
        });

        mReceiverFioWrapper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A true argument selects request code 502, whose result fills the receiver name.
                startFioFragment(true); //receiver
            }
        });

        // The place radios decide which picker opens: the address editor (request 101/102) or
        // office search (982/983).
        mSenderPlaceWrapper
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!mPickSenderOfficeMode) {
                            startPickAddressFragment(false); //sender
                        } else {
                            startPickOfficeFragment(false); //sender
                        }
                    }
                });
        mReceiverPlaceWrapper
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!mPickReceiverOfficeMode) {
                            startPickAddressFragment(true); //receiver
                        } else {
                            startPickOfficeFragment(true); //receiver
                        }
                    }
                });

        mReceiverPhone.setTag("phoneTag");
        setEditField(mReceiverPhoneWrapper, mReceiverPhone);
        setEditField(mCommentWrapper, mComment);

        // A long press re-reads the clipboard with forcing on, so a number is inserted even if it
        // equals the last number used. It returns false, so the long click is not consumed.
        mReceiverPhoneWrapper.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                checkAndHandleClipboard(getParentActivity(), true);
                return false;
            }
        });

        //try to insert phone number from Clipboard
        checkAndHandleClipboard(getParentActivity(), false);

        // With no profile phone, the sender phone can be edited like the receiver phone. Otherwise
        // the field is disabled and hidden but still filled with the profile number, so it has
        // text when passed to the validator below.
        if (TextUtils.isEmpty(mUserProfile.phoneNumber)) {
            mSenderPhone.setTag("phoneTag");
            setEditField(mSenderPhoneWrapper, mSenderPhone);
        } else {
            mSenderPhone.setEnabled(false);
            mSenderPhone.setVisibility(View.GONE);
            mSenderPhone.setText(mUserProfile.phoneNumber);
        }

        // Set Listeners to fields
        mFieldsValidator.setTargetButtonAndFieldsWithShake(mButtonNext,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Service type comes from the two office flags. For example, a sender
                        // office with a receiver address gives "WarehouseDoors", and addresses on
                        // both sides give "DoorsDoors".
                        if (mIsSenderPlaceOffice && mIsReceiverPlaceOffice) {
                            mCreateDocumentModel.setServiceType("WarehouseWarehouse");
                        } else if (mIsSenderPlaceOffice && !mIsReceiverPlaceOffice) {
                            mCreateDocumentModel.setServiceType("WarehouseDoors");
                        } else if (!mIsSenderPlaceOffice && mIsReceiverPlaceOffice) {
                            mCreateDocumentModel.setServiceType("DoorsWarehouse");
                        } else {
                            mCreateDocumentModel.setServiceType("DoorsDoors");
                        }

                        mCreateDocumentModel.setAdditionalInformation(String.valueOf(mComment.getText()));

                        // Only needed when the profile has no phone; otherwise setData has already
                        // stored the profile number. Spaces are removed after the "+38" prefix is
                        // added, so "12 345" becomes "+3812345".
                        if (TextUtils.isEmpty(mUserProfile.phoneNumber))
                            mCreateDocumentModel.setSendersPhone("+38" + mSenderPhone.getText().toString().replaceAll(" ", ""));

                        mCreateDocumentModel.setSenderAddress(mOfficeSenderRef);

                        // For an office, the office number is the address description and house
                        // and flat are blanked. For an address, all four parts come from the
                        // holder.
                        if (mIsReceiverPlaceOffice) { //Receiver place IS Office
                            mCreateDocumentModel.setRecipientAddressDesc(mOfficeReceiverNumber);
                            mCreateDocumentModel.setRecipientHouse("");
                            mCreateDocumentModel.setRecipientFlat("");
                        } else { //Receiver place is NOT Office - it's Address
                            mCreateDocumentModel.setRecipientAddressDesc(mInputReceiverAddressHolder.streetDescription);
                            mCreateDocumentModel.setRecipientHouse(mInputReceiverAddressHolder.building);
                            mCreateDocumentModel.setRecipientFlat(mInputReceiverAddressHolder.apartment);
                            mCreateDocumentModel.setRecipientArea(mInputReceiverAddressHolder.area);
                        }

                        // The receiver city is stored by its displayed name, not its ref.
                        // restoreDataToEditMode looks the city up by that name again.
                        mCreateDocumentModel.setRecipientCityName(String.valueOf(mCityReceiver.getText()));
                        mCreateDocumentModel.setRecipientName(mInputReceiverNameHolder.getFormattedName());
                        // Same prefix and space handling as the sender phone.
                        // restoreDataToEditMode strips "+" and the next two characters to reverse
                        // it.
                        mCreateDocumentModel.setRecipientsPhone("+38" + String.valueOf(mReceiverPhone.getText()).replaceAll(" ", ""));

                        // The model is fully written before the page-change event is posted.
                        EventBus.getDefault().post(new MoveToNextPageEvent(1));
                    }
                }, mCitySender, mCityReceiver, mSenderPlace, mReceiverPlace, mSenderPhone, mReceiverPhone, mSenderFio, mReceiverFio);
    }

    /**
     * Reads the current receiver phone with plain spaces and the space_160 resource string
     * removed. String.valueOf on a null text gives "null", and the check turns that case into an
     * empty string.
     */
    private void checkAndHandleClipboard(Activity parentActivity, boolean forcePhoneNumberInsert) {
        String mReceiverPhoneDigitsOnly = String.valueOf(mReceiverPhone.getText());
        if (mReceiverPhoneDigitsOnly != null && !"null".equals(mReceiverPhoneDigitsOnly))
            mReceiverPhoneDigitsOnly = mReceiverPhoneDigitsOnly.replaceAll(" ", "").replaceAll(ResHelper.getString(R.string.space_160), "");
        else mReceiverPhoneDigitsOnly = "";
        // The clipboard is used when the field is empty, or always in DEFAULT mode, so a typed
        // number can be replaced there. A clipboard number is inserted when it differs from the
        // last number used in preferences or when forced; it is converted by
        // PhoneNumberHelper.getNationalPhoneOrNull.
        if (TextUtils.isEmpty(mReceiverPhoneDigitsOnly) || mCreateDocumentMode == CreateEditDocumentFragment.CreateDocumentMode.DEFAULT) {
            String phoneFromClipboard = ClipboardHelper.getPhoneNumberFromClipboard(parentActivity);
                /*
                 *  phoneFromClipboard isn't null // phone number was found in clipboard
                 *  && (
                 *  not equals to previous used phone number
                 *    ||
                 *  forced push to activity
                 *   )
                 */
            if (!TextUtils.isEmpty(phoneFromClipboard) &&
                    (!TextUtils.equals(SharedPrefsHelper.getLastUsedPhoneNumberInIDC(), phoneFromClipboard)
                            || forcePhoneNumberInsert))
                mReceiverPhone.setText(PhoneNumberHelper.getNationalPhoneOrNull(phoneFromClipboard));
        }
    }

    /**
     * Returns null if the fragment is not alive or the ref is empty. Otherwise it finds the city
     * through mRealm by the field named in the ref_tag resource and returns DBHelper's description
     * for the current language.
     */
    private String getCityByRef(String cityRef) {
            String description = null;

            if (isAlive() && !TextUtils.isEmpty(cityRef)) {
                CityModel city = (CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, ResHelper.getString(R.string.ref_tag), cityRef);
                description = DBHelper.getDescriptionByLang(city);
            }
            return description;
    }

    /**
     * Looks a city up by its stored name, which is how the receiver city is kept in the model.
     * Returns null when not alive or the name is empty.
     */
    private CityModel getCityByDescription(String cityName) {

        if (isAlive() && !TextUtils.isEmpty(cityName)) {
            return DBHelper.findCityByDescription(mRealm, cityName);
        }
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Each checked radio unchecks its partner, empties the place text, sets both mode flags
        // and changes the label. An unchecked event changes nothing here; only the flag reset
        // after the switch runs.
        switch (buttonView.getId()) {
            case R.id.cbSenderPlaceAddress:
                if (isChecked) {
                    mPickSenderOfficeMode = false;
                    // Unchecking the partner calls this method again with isChecked false, which
                    // only reaches the final flag reset.
                    mSenderPlaceOffice.setChecked(false);
                    mSenderPlace.setText("");

                    mIsSenderPlaceOffice = false;

                    setAddressModeLabel(true, mSenderPlaceTitle);
                }
                break;
            case R.id.cbSenderPlaceOffice:
                if (isChecked) {
                    mPickSenderOfficeMode = true;
                    mSenderPlaceAddress.setChecked(false);
                    mSenderPlace.setText("");

                    mIsSenderPlaceOffice = true;

                    setAddressModeLabel(false, mSenderPlaceTitle);
                    // In office mode the sender address holder is dropped, so a later switch back
                    // to address opens the editor empty.
                    mInputSenderAddressHolder = null;
                }
                break;
            case R.id.cbReceiverPlaceAddress:
                if (isChecked) {
                    mPickReceiverOfficeMode = false;
                    mReceiverPlaceOffice.setChecked(false);
                    mReceiverPlace.setText("");
                    // The comment field shows only for receiver addresses. Choosing an office
                    // clears and hides it, so no old comment reaches the model.
                    mCommentWrapper.setVisibility(View.VISIBLE);

                    mIsReceiverPlaceOffice = false;

                    // Switching the receiver to an address forgets the office ref. This keeps the
                    // same-office check on address results (case 102) from blocking the address.
                    mOfficeReceiverRef = null;

                    setAddressModeLabel(true, mReceiverPlaceTitle);
                }
                break;
            case R.id.cbReceiverPlaceOffice:
                if (isChecked) {
                    mPickReceiverOfficeMode = true;
                    mReceiverPlaceAddress.setChecked(false);
                    mReceiverPlace.setText("");
                    mComment.setText("");
                    mCommentWrapper.setVisibility(View.GONE);

                    mIsReceiverPlaceOffice = true;

                    setAddressModeLabel(false, mReceiverPlaceTitle);
                    mInputReceiverAddressHolder = null;
                }
                break;
        }

        // Reset on every change, checked or unchecked, to either side's place.
        CreateInternetDocumentHelper.sOfficeHasMaxPlaceAllowed = false;
    }

    /**
     * Returns quietly if the fragment is not alive. The holder is passed under
     * InputNameFragment.TAG, and the request code (502 receiver, 501 sender) decides which field
     * the result fills.
     */
    private void startFioFragment(boolean isReceiver) {
        if (isAlive()) {
            Intent data;

            if (NovaPoshtaApp.isTablet()) {
                data = new Intent(getParentActivity(), PopUpActivity.class);
                data.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_FIO_FRAGMENT);
            } else {
                data = new Intent(getParentActivity(), InputFioActivity.class);
            }
            if (isReceiver) {
                data.putExtra("receiver_key", true);
            }
            data.putExtra(InputNameFragment.TAG, mInputReceiverNameHolder);

            startActivityForResult(data, isReceiver ? 502 : 501);
        }
    }

    /**
     * Passes the side's city ref so the search can work within that city. Request 983 returns a
     * receiver office and 982 a sender office.
     */
    private void startPickOfficeFragment(boolean isReceiver) {
        Intent data;

        if (NovaPoshtaApp.isTablet()) {
            data = new Intent(getParentActivity(), PopUpActivity.class);
            data.putExtra("pop_up_fragment", PopUpActivity.FragmentType.SEARCH_OFFICE_FRAGMENT);
        } else {
            data = new Intent(getParentActivity(), SearchOfficeActivity.class);
        }
        data.putExtra("receiver_mode", isReceiver);
        data.putExtra("city_key", isReceiver ? mCityReceiverRef : mCitySenderRef);

        startActivityForResult(data, isReceiver ? 983 : 982);
    }

    /**
     * Passes the side's current holder, which is null when none exists. Request 102 returns a
     * receiver address and 101 a sender address.
     */
    private void startPickAddressFragment(boolean isReceiver) {
        Intent data;

        if (NovaPoshtaApp.isTablet()) {
            data = new Intent(getParentActivity(), PopUpActivity.class);
            data.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_ADDRESS_FRAGMENT);
        } else {
            data = new Intent(getParentActivity(), InputAddressActivity.class);
        }

        data.putExtra("receiver_key", isReceiver);
        data.putExtra(AddressInputFragment.ADDRESS_HOLDER_KEY, isReceiver ? mInputReceiverAddressHolder : mInputSenderAddressHolder);

        startActivityForResult(data, isReceiver ? 102 : 101);
    }

    /**
     * Automatic analytics tracking is off; this screen only sends the clear-button click, in
     * onCleanFormDataClick.
     */
    @Override
    boolean doAutoTrackByGoogleAnalytics() {
        return false;
    }

    /**
     * Resets the model and only the receiver side. Sender city, office and address stay as they
     * are, unlike onCleanFormDataClick, which also drops the sender office and address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearFieldsEvent event) {
        setCreateDocumentModelDefaults();
        mInputReceiverAddressHolder = null;
        mInputReceiverNameHolder = null;
        mCityReceiver.setText(null);
        mCityReceiverRef = "";
        mOfficeReceiverRef = "";
        mOfficeReceiverNumber = "";
        mReceiverPlace.setText(null);
        mReceiverFio.setText(null);
        mReceiverPhone.setText(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnActivityResultEvent event) {

        // Cancelled or failed results, and results that arrive after the fragment is gone, leave
        // every field unchanged.
        if (isAlive() && Activity.RESULT_OK == event.resultCode) {
            InputNameHolder holder;
            InputAddressHolder adressHolder;
            switch (event.requestCode) {
                // The picker's choice is read from preferences, not the intent. A new sender city
                // empties the sender place and updates the model. A new receiver city empties the
                // receiver place and drops its address holder; the model gets the receiver city
                // only by name, on Next.
                case 601:

                    if (toOrFromCity.contains("from_list")) {
                        String sCitySenderRef = SharedPrefsHelper.getSenderCityRef();
                        // Picking the city that is already set makes the refs equal, so the chosen
                        // place is kept.
                        if (!TextUtils.equals(mCitySenderRef, sCitySenderRef)) {
                            mSenderPlace.setText("");
                            mCitySender.setText(getCityByRef(sCitySenderRef));
                            mCitySenderRef = sCitySenderRef;
                            mCreateDocumentModel.setCitySender(mCitySenderRef);
                        }
                    } else if (toOrFromCity.contains("to_list")) {
                        String sCityReceiverRef = SharedPrefsHelper.getReceiverCityRef();
                        if (!TextUtils.equals(mCityReceiverRef, sCityReceiverRef)) {
                            mReceiverPlace.setText("");
                            mInputReceiverAddressHolder = null; // reset receiver address
                            mCityReceiver.setText(getCityByRef(sCityReceiverRef));
                            mCityReceiverRef = sCityReceiverRef;
                        }
                    }
                    break;
                // Sender office result. The ref comes from "getWarehouseRef" and the label from
                // "gteCityDescriptionKey". A match with the receiver office only shows a dialog;
                // the ref is still kept.
                case 982:

                    mOfficeSenderRef = event.intent.getStringExtra("getWarehouseRef");

                    if (TextUtils.equals(mOfficeSenderRef, mOfficeReceiverRef)) {
                        showSameOfficesDilaog();
                    }

                    mSenderPlace.setText(event.intent.getStringExtra("gteCityDescriptionKey"));
                    Log.i("mSenderPlace: " + event.intent.getStringExtra("gteCityDescriptionKey"));
                    mCitySender.setText(getCityByRef(SharedPrefsHelper.getSenderCityRef()));
                    mCreateDocumentModel.setCitySender(SharedPrefsHelper.getSenderCityRef());

                    // A missing extra counts as 0. OnChangeWeightEvent is posted only when the
                    // limit actually changes, so choosing the same office again sends no event.
                    if (event.intent.getIntExtra("max_weight_allowed", 0) != CreateInternetDocumentHelper.sSenderOfficeMaxWeightAllowed) {
                        CreateInternetDocumentHelper.sSenderOfficeMaxWeightAllowed = event.intent.getIntExtra("max_weight_allowed", 0);
                        EventBus.getDefault().post(new OnChangeWeightEvent());
                    }
                    break;
                // Receiver office result. Unlike the sender case it also stores the office ref and
                // number in the model, and it leaves the receiver city ref field unchanged.
                case 983:

                    mOfficeReceiverRef = event.intent.getStringExtra("getWarehouseRef");

                    if (TextUtils.equals(mOfficeSenderRef, mOfficeReceiverRef)) {
                        showSameOfficesDilaog();
                    }

                    mReceiverPlace.setText(event.intent.getStringExtra("gteCityDescriptionKey"));
                    Log.i("mReceiverPlace: " + event.intent.getStringExtra("gteCityDescriptionKey"));
                    mCreateDocumentModel.setRecipientOfficeRef(mOfficeReceiverRef);
                    mOfficeReceiverNumber = String.valueOf(event.intent.getIntExtra("getWarehouseNumber", -1));
                    mCityReceiver.setText(getCityByRef(SharedPrefsHelper.getReceiverCityRef()));

                    if (event.intent.getIntExtra("max_weight_allowed", 0) != CreateInternetDocumentHelper.sReceiverOfficeMaxWeightAllowed) {
                        CreateInternetDocumentHelper.sReceiverOfficeMaxWeightAllowed = event.intent.getIntExtra("max_weight_allowed", 0);
                        EventBus.getDefault().post(new OnChangeWeightEvent());
                    }

                    break;
                // Sender address result. A missing holder is ignored, so the previous address
                // stays.
                case 101:
                    adressHolder = (InputAddressHolder) event.intent.getSerializableExtra(AddressInputFragment.ADDRESS_HOLDER_KEY);

                    if (adressHolder != null) {
                        mInputSenderAddressHolder = adressHolder;
                        mSenderPlace.setText(mInputSenderAddressHolder.getFormattedAddress());
                        mCitySender.setText(getCityByRef(SharedPrefsHelper.getSenderCityRef()));
                        mCreateDocumentModel.setCitySender(SharedPrefsHelper.getSenderCityRef());
                    }
                    break;
                case 102:
                    adressHolder = (InputAddressHolder) event.intent.getSerializableExtra(AddressInputFragment.ADDRESS_HOLDER_KEY);

                    if (adressHolder != null) {
                        // The receiver address is rejected only when both office refs are set and
                        // equal. For example, both "X" means it is ignored; an empty sender ref,
                        // or refs "X" and "Y", means it is accepted.
                        if ((TextUtils.isEmpty(mOfficeSenderRef)) || (TextUtils.isEmpty(mOfficeReceiverRef) || !TextUtils.equals(mOfficeSenderRef, mOfficeReceiverRef))){
                            mInputReceiverAddressHolder = adressHolder;
                            mReceiverPlace.setText(mInputReceiverAddressHolder.getFormattedAddress());
                            mCityReceiver.setText(getCityByRef(SharedPrefsHelper.getReceiverCityRef()));
                        }
                    }
                    break;
                // Name results (501 sender, 502 receiver) are kept only when a holder is returned.
                case 501:
                    holder = (InputNameHolder) event.intent.getSerializableExtra(InputNameFragment.TAG);
                    if (holder != null) {
                        mInputSenderNameHolder = holder;
                        mSenderFio.setText(mInputSenderNameHolder.getFormattedName());
                    }
                    break;
                case 502:
                    holder = (InputNameHolder) event.intent.getSerializableExtra(InputNameFragment.TAG);
                    if (holder != null) {
                        mInputReceiverNameHolder = holder;
                        mReceiverFio.setText(mInputReceiverNameHolder.getFormattedName());
                    }
                    break;
            }
        }
    }

    /**
     * true shows the address resource string as the label, false shows the office string.
     */
    private void setAddressModeLabel(boolean isAddressEnabled, TextView place) {
        place.setText(isAddressEnabled ? ResHelper.getString(R.string.address) : ResHelper.getString(R.string.office));
    }

    /**
     * Clears both sides' office and address state and the receiver city. The sender city label and
     * ref stay. Analytics is sent only for a real click with a view; pass null for calls from
     * code.
     */
    @Override
    public void onCleanFormDataClick(View calledFromView) {
        setCreateDocumentModelDefaults();

        mInputSenderAddressHolder = null;
        mInputReceiverAddressHolder = null;
        mInputReceiverNameHolder = null;
        mCityReceiver.setText(null);
        mCityReceiverRef = "";
        mOfficeReceiverRef = "";
        mOfficeSenderRef = "";
        mOfficeReceiverNumber = "";

        if (calledFromView != null) {
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_create_en_step1));
        }
    }

    /**
     * Clears the model but keeps sender info, then picks the singleton again by mode, because the
     * field may point to a different instance after setDocumentMode.
     */
    void setCreateDocumentModelDefaults() {
        mCreateDocumentModel.clearAllExceptSenderInfo();
        mCreateDocumentModel = mCreateDocumentMode == CreateEditDocumentFragment.CreateDocumentMode.EDIT ? UpdateDocumentModel.getInstance() : CreateDocumentModel.getInstance();
        mCreateDocumentModel.setCargoType("Cargo");
        if (mSenderPlaceAddress.isChecked()) {
            mSenderPlaceAddress.performClick();
        } else if (mSenderPlaceOffice.isChecked()) {
            mSenderPlaceOffice.performClick();
        }
        if (mSenderPlaceAddress.isChecked()) {
            mSenderPlaceAddress.performClick();
        } else if (mSenderPlaceOffice.isChecked()) {
            mSenderPlaceOffice.performClick();
        }
        // Set Current Date in Clear functionality
        mCreateDocumentModel.setDateTime(DateFormatHelper.getFormattedDateFromDate(Calendar.getInstance().getTimeInMillis()));
        // Default seat count is "1" and weight "0.1", both stored as strings.
        mCreateDocumentModel.setSeatsAmount(String.valueOf(1));
        mCreateDocumentModel.setWeight("0.1");
    }

    /**
     * Both office flags are always saved. The other values are saved only when not empty, so
     * restoreData can use containsKey to tell whether a value was present.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putBoolean("cbSenderPlace", mIsSenderPlaceOffice);

        if (!TextUtils.isEmpty(mCitySenderRef))
            outState.putString("txtSenderCityRef", mCitySenderRef);

        if (!TextUtils.isEmpty(mOfficeSenderRef))
            outState.putString("txtSenderOfficeRef", mOfficeSenderRef);

        if (mInputSenderAddressHolder != null)
            outState.putSerializable("txtSenderAddress", mInputSenderAddressHolder);

        outState.putBoolean("cbReceiverPlace", mIsReceiverPlaceOffice);

        if (!TextUtils.isEmpty(mCityReceiverRef))
            outState.putString("txtReceiverCityRef", mCityReceiverRef);

        if (!TextUtils.isEmpty(mOfficeReceiverRef))
            outState.putString("txtReceiverOfficeRef", mOfficeReceiverRef);

        // The receiver address is saved only in address mode, which matches restoreData taking the
        // address branch only when office mode is off.
        if (mInputReceiverAddressHolder != null && !mIsReceiverPlaceOffice)
            outState.putSerializable("txtReceiverAddress", mInputReceiverAddressHolder);

        // Saved when the receiver name label has text, since the holder behind it is what
        // restoreData needs.
        if (mReceiverFio != null && !TextUtils.isEmpty(mReceiverFio.getText()))
            outState.putSerializable("txtReceiverFio", mInputReceiverNameHolder);

        if (mSenderPhone != null && !TextUtils.isEmpty(mSenderPhone.getText()))
            outState.putString("txtSenderPhone", String.valueOf(mSenderPhone.getText()));

        if (mReceiverPhone != null && !TextUtils.isEmpty(mReceiverPhone.getText()))
            outState.putString("txtReceiverPhone", String.valueOf(mReceiverPhone.getText()));

        if (toOrFromCity != null)
            outState.putString("toOrFromCity", toOrFromCity);

        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreateView, so restored values overwrite what setUI and setData set up.
     * toOrFromCity is restored first so a pending 601 result is routed correctly.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            toOrFromCity = savedInstanceState.getString("toOrFromCity");
            restoreData(savedInstanceState);
        }
    }

    /**
     * For each side, restores the city label from the database, then either the office (through
     * the warehouse helper, which checks the city) or the address holder. setData runs last, and
     * in DEFAULT mode it sets the sender city and office again from preferences.
     */
    private void restoreData(Bundle savedInstanceState) {
        Log.i("it happens");
        if (savedInstanceState.containsKey("cbSenderPlace")) {
            if (savedInstanceState.containsKey("txtSenderCityRef")) {
                mCitySenderRef = savedInstanceState.getString("txtSenderCityRef");
                CityModel senderCity = (CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, ResHelper.getString(R.string.ref_tag), mCitySenderRef);
                mCitySender.setText(DBHelper.getDescriptionByLang(senderCity));
            }
            mIsSenderPlaceOffice = savedInstanceState.getBoolean("cbSenderPlace");
            if (mIsSenderPlaceOffice && savedInstanceState.containsKey("txtSenderOfficeRef")) {
                mOfficeSenderRef = savedInstanceState.getString("txtSenderOfficeRef");
                // An office is restored only when a sender city ref is also present, because
                // setSenderWarehouse shows the office only if it belongs to that city.
                if (mIsSenderPlaceOffice && !TextUtils.isEmpty(mCitySenderRef)) {
                    setSenderWarehouse(mOfficeSenderRef, mCitySenderRef);
                }
            } else if (savedInstanceState.containsKey("txtSenderAddress")) {
                mInputSenderAddressHolder = (InputAddressHolder) savedInstanceState.getSerializable("txtSenderAddress");
                if (mInputSenderAddressHolder != null) {
                    mSenderPlace.setText(mInputSenderAddressHolder.getFormattedAddress());
                }
            }
        }
        if (savedInstanceState.containsKey("txtSenderPhone")) {
            mSenderPhone.setText(savedInstanceState.getString("txtSenderPhone"));
        }

        if (savedInstanceState.containsKey("cbReceiverPlace")) {
            if (savedInstanceState.containsKey("txtReceiverCityRef")) {
                mCityReceiverRef = savedInstanceState.getString("txtReceiverCityRef");
                CityModel receiverCity = (CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, ResHelper.getString(R.string.ref_tag), mCityReceiverRef);
                mCityReceiver.setText(DBHelper.getDescriptionByLang(receiverCity));
            }
            mIsReceiverPlaceOffice = savedInstanceState.getBoolean("cbReceiverPlace");
            if (mIsReceiverPlaceOffice && savedInstanceState.containsKey("txtReceiverOfficeRef")) {
                mOfficeReceiverRef = savedInstanceState.getString("txtReceiverOfficeRef");
                if (mIsReceiverPlaceOffice && !TextUtils.isEmpty(mCityReceiverRef)) {
                    setReceiverWarehouse(mOfficeReceiverRef, mCityReceiverRef);
                }
            } else if (savedInstanceState.containsKey("txtReceiverAddress")) {
                mInputReceiverAddressHolder = (InputAddressHolder) savedInstanceState.getSerializable("txtReceiverAddress");
                if (mInputReceiverAddressHolder != null) {
                    mReceiverPlace.setText(mInputReceiverAddressHolder.getFormattedAddress());
                }
            }
        }
        if (savedInstanceState.containsKey("txtReceiverFio")) {
            mInputReceiverNameHolder = (InputNameHolder) savedInstanceState.getSerializable("txtReceiverFio");
            if (mInputReceiverNameHolder != null) {
                mReceiverFio.setText(mInputReceiverNameHolder.getFormattedName());
            }
        }
        if (savedInstanceState.containsKey("txtReceiverPhone")) {
            mReceiverPhone.setText(savedInstanceState.getString("txtReceiverPhone"));
        }
        setData();
    }

    /**
     * If the profile lacks sender info, asks the helper to clone the counterparty and calls
     * setData again on success; failures are ignored. setData also runs right away, so the fields
     * show what is known now, and its isAlive check covers a callback that comes late.
     */
    private void checkAndUpdateSenderInfo() {
        if (!mUserProfile.isSenderInfoSet()) {
            CreateInternetDocumentHelper.cloneLoyaltyCounterpartySender(new OnGetCounterpartyRef() {
                @Override
                public void onGetRef(CounterpartyResponse counterpartyResponse) {
                    setData();
                }

                @Override
                public void onErrorGetRef(APIError retrofitError) {
                }
            }, true);
        }
        setData();
    }

    /**
     * Fills the sender side from the profile. The phone prefix label uses the reduced phone
     * through the national_phone format, and the model's sender phone is the profile number
     * without spaces.
     */
    private void setData() {
        if (isAlive()) {
            mSenderFio.setText(mUserProfile.fullName);
            if (!TextUtils.isEmpty(mUserProfile.phoneNumber)) {
                mSenderPhonePrefix.setText(ResHelper.getString(R.string.national_phone, String.valueOf(mUserProfile.getReducedPhone())));
                mCreateDocumentModel.setSendersPhone(mUserProfile.phoneNumber.replaceAll(" ", ""));
            }
            String citySenderRef = SharedPrefsHelper.getSenderCityRef();
            // DEFAULT mode always takes the sender city from preferences, or from the profile if
            // preferences are empty. CREATE_FROM_CALCULATOR takes the same path only when the
            // model's city already equals that source. For example, model city A and preference
            // city B keep A and set no office. EDIT mode takes neither branch.
            if (mCreateDocumentMode == CreateEditDocumentFragment.CreateDocumentMode.DEFAULT || (
                    mCreateDocumentMode == CreateEditDocumentFragment.CreateDocumentMode.CREATE_FROM_CALCULATOR &&
                            ((!TextUtils.isEmpty(citySenderRef) && TextUtils.equals(mCreateDocumentModel.getCitySender(), citySenderRef))
                                    || (TextUtils.isEmpty(citySenderRef) && TextUtils.equals(mCreateDocumentModel.getCitySender(), mUserProfile.citySender))))
                    ) {
                Log.i("citySenderRef from SP or UserProfile");
                if (TextUtils.isEmpty(citySenderRef)) {
                    mCreateDocumentModel.setCitySender(mUserProfile.citySender); //SENDER_CITY_REF
                } else {
                    mCreateDocumentModel.setCitySender(citySenderRef); //SENDER_CITY_REF
                }
                mCitySenderRef = mCreateDocumentModel.getCitySender();
                mCitySender.setText(getCityByRef(mCitySenderRef));

                String officeSenderRef = SharedPrefsHelper.getSenderOfficeRef();
                // The sender office stored in preferences is applied only if it belongs to the
                // chosen city.
                setSenderWarehouse(officeSenderRef, mCitySenderRef);

            } else if (mCreateDocumentMode == CreateEditDocumentFragment.CreateDocumentMode.CREATE_FROM_CALCULATOR) {
                Log.i("citySenderRef from mCreateDocumentModel");
                mCitySenderRef = mCreateDocumentModel.getCitySender(); // SENDER_CITY_REF
                mCitySender.setText(getCityByRef(mCitySenderRef));
            }

            // Sender counterparty and contact refs are written in every mode, including EDIT.
            mCreateDocumentModel.setSender(mUserProfile.counterpartyRef); //SENDER_REF
            mCreateDocumentModel.setContactSender(mUserProfile.contactSender); //CONTACT_SENDER_REF
        }
    }

    /**
     * Copies an existing model into the views for EDIT or calculator mode. It writes the city refs
     * to preferences so the city pickers and later setData calls see the same cities.
     */
    private void restoreDataToEditMode() {
        String senderCityRef = mCreateDocumentModel.getCitySender();
        String senderPlace = mCreateDocumentModel.getSenderAddress();
        String receiverCityName = mCreateDocumentModel.getRecipientCityName();
        String receiverPhone = mCreateDocumentModel.getRecipientsPhone();
        String receiverFio = mCreateDocumentModel.getRecipientName();
        String serviceType = mCreateDocumentModel.getServiceType();

        // Sender city
        if (!TextUtils.isEmpty(senderCityRef)) {

            String name = getCityByRef(senderCityRef);
            // A sender city ref that has no entry in the database is ignored, leaving the sender
            // city empty.
            if (!TextUtils.isEmpty(name)) {
                mCitySenderRef = senderCityRef;
                mCitySender.setText(getCityByRef(mCitySenderRef));
                SharedPrefsHelper.saveSenderCityRef(senderCityRef);
                setSenderWarehouse(senderPlace, senderCityRef);
            }
        }

        // Receiver city
        if (!TextUtils.isEmpty(receiverCityName)) {

            // The model stores the receiver city by name, so the ref is found by looking up the
            // description. The label then follows the app locale.
            CityModel receiverCity = getCityByDescription(receiverCityName);

            if (receiverCity != null) {
                String cityUaName = receiverCity.getDescription();
                String cityRuName = receiverCity.getDescriptionRu();
                String receiverCityRef = receiverCity.getRef();

                if (!TextUtils.isEmpty(cityUaName) && !TextUtils.isEmpty(cityRuName)) {
                    SharedPrefsHelper.saveReceiverCityRef(receiverCityRef);
                    mCityReceiverRef = receiverCityRef;
                    mCityReceiver.setText(NovaPoshtaApp.isAppLocaleUa() ? cityUaName : cityRuName);
                }

                // Receiver place DoorsWarehouse or WarehouseWarehouse
                if (TextUtils.equals(serviceType, "DoorsWarehouse") || TextUtils.equals(serviceType, "WarehouseWarehouse")) {

                    // mark RadioButton
                    mReceiverPlaceOffice.setChecked(true);

                    if (!TextUtils.isEmpty(mCreateDocumentModel.getRecipientOfficeRef()) && TextUtils.equals(cityUaName, mCreateDocumentModel.getRecipientCityName()) || TextUtils.equals(cityRuName, mCreateDocumentModel.getRecipientCityName()))
                        setReceiverWarehouse(mCreateDocumentModel.getRecipientOfficeRef(), receiverCityRef);
                }

                // Receiver place DoorsDoors or WarehouseDoors
                else {
                    String receiverPlace = mCreateDocumentModel.getRecipientAddressDesc();

                    // Any other service type means the receiver place is an address, which must be
                    // rebuilt from its one-line description.
                    parseEditableAddress(receiverPlace, NovaPoshtaApp.isAppLocaleUa() ? cityUaName : cityRuName);
                }
            }
        }

        // Receiver phone
        if (!TextUtils.isEmpty(receiverPhone)) {
            // Removes "+" and the first two remaining characters, reversing the "+38" prefix added
            // on Next. For example, "+3812345" becomes "12345".
            mReceiverPhone.setText(receiverPhone.replace("+", "").substring(2));
        }

        // Receiver FIO
        if (!TextUtils.isEmpty(receiverFio)) {
            // Builds mInputReceiverNameHolder before it is read on the next line.
            setInputNameHolder(receiverFio);
            mReceiverFio.setText(mInputReceiverNameHolder.getFormattedName());
        }

    }

    private void setInputNameHolder(String fio) {

        // Trims, then splits on runs of whitespace. One token is the last name, two add the first
        // name, three or more add the remaining tokens as the middle name, e.g. "A B C D" gives
        // middle name "C D".
        String[] fioSplit = fio.trim().split("\\s+");

        String lastNameStr = "",
                firstNameStr = "",
                middleNameStr = "";

        switch (fioSplit.length) {

            case 0:
                break;
            case 1:
                lastNameStr = fioSplit[0];
                break;
            case 2:
                lastNameStr = fioSplit[0];
                firstNameStr = fioSplit[1];
                break;
            default:
                lastNameStr = fioSplit[0];
                firstNameStr = fioSplit[1];
                middleNameStr = TextUtils.join(" ", Arrays.copyOfRange(fioSplit, 2, fioSplit.length));
                break;
        }
        if (middleNameStr == null) middleNameStr = "";
        if (firstNameStr == null) firstNameStr = "";
        if (lastNameStr == null) lastNameStr = "";
        // The three strings, each "" when its token is missing, go to the holder that both the
        // Next handler and onSaveInstanceState read.
        mInputReceiverNameHolder = new InputNameHolder(lastNameStr, firstNameStr, middleNameStr);

    }

    /**
     * Splits a stored address description into street, building and flat, using regex patterns
     * from string resources. A holder is built only when the city, street and building are all
     * non-empty; otherwise the receiver place stays empty.
     */
    private void parseEditableAddress(String receiverPlace, String receiverCityName) {

        if (!TextUtils.isEmpty(receiverPlace)) {

            String streetPattern = ResHelper.getString(R.string.parse_street_regex_pattern);
            String buildingPattern = ResHelper.getString(R.string.parse_building_regex_pattern);
            String flatPattern = ResHelper.getString(R.string.parse_flat_regex_pattern);

            String streetPrefixPattern = ResHelper.getString(R.string.parse_street_prefix_regex_pattern);
            String buildingPrefixPattern = ResHelper.getString(R.string.parse_building_prefix_regex_pattern);
            String flatPrefixPattern = ResHelper.getString(R.string.parse_flat_prefix_regex_pattern);

            String street = "",
                    building = "",
                    flat = "";

            Pattern streetRegex = Pattern.compile(streetPattern);
            Pattern buildingRegex = Pattern.compile(buildingPattern);
            Pattern flatRegex = Pattern.compile(flatPattern);

            Matcher streetMatcher = streetRegex.matcher(receiverPlace);
            Matcher buildingMatcher = buildingRegex.matcher(receiverPlace);
            Matcher flatMatcher = flatRegex.matcher(receiverPlace);

            // find() takes only the first match of each pattern. The prefix patterns are then
            // removed once each with replaceFirst.
            if (streetMatcher.find())
                street = streetMatcher.group().replaceFirst(streetPrefixPattern, "").replaceFirst(buildingPrefixPattern, "");

            if (buildingMatcher.find())
                building = buildingMatcher.group().replaceFirst(buildingPrefixPattern, "").replaceFirst(flatPattern, "");

            if (flatMatcher.find())
                flat = flatMatcher.group().replaceFirst(flatPrefixPattern, "");

            if (!TextUtils.isEmpty(receiverCityName) && !TextUtils.isEmpty(street) && !TextUtils.isEmpty(building)) {

                // An empty flat makes the sixth argument true. Both the fourth argument and the
                // last one are constants here.
                mInputReceiverAddressHolder = new InputAddressHolder(receiverCityName, street, building, "", flat, TextUtils.isEmpty(flat), true);
                mReceiverPlace.setText(mInputReceiverAddressHolder.getFormattedAddress());

                Log.d("parseEditableAddress ", mInputReceiverAddressHolder.getFormattedAddress());
            }
        }
    }

    /**
     * Does nothing for an empty ref. An unknown ref is logged locally and to Crashlytics, and the
     * method returns, leaving the previous place and ref unchanged.
     */
    private void setSenderWarehouse(String senderOfficeRef, String senderCityRef) {
        if (!TextUtils.isEmpty(senderOfficeRef)) {
            WareHouse placeSender = (WareHouse) DBHelper.find(mRealm, WareHouse.class, "ref", senderOfficeRef);
            if (placeSender == null) {
                Log.e("setSenderWarehouse(): WareHouse place could not be found for ref: " + senderOfficeRef);
                Crashlytics.log("setSenderWarehouse(): WareHouse place could not be found for ref: " + senderOfficeRef);
                return;
            }
            String totalMaxWeightAllowed = placeSender.getTotalMaxWeightAllowed();
            String placeMaxWeightAllowed = placeSender.getPlaceMaxWeightAllowed();

            // The max weight is reset to 0, then set from the place limit, or from the total limit
            // if the place limit is empty, "0" or "null". For example, place "30" and total "1000"
            // give 30; place "0" and total "1000" give 1000. A value that cannot be parsed is
            // logged and leaves 0.
            CreateInternetDocumentHelper.sSenderOfficeMaxWeightAllowed = 0;

            if (!TextUtils.isEmpty(placeMaxWeightAllowed) && !"0".equals(placeMaxWeightAllowed) && !"null".equals(placeMaxWeightAllowed)) {
                try {
                    CreateInternetDocumentHelper.sSenderOfficeMaxWeightAllowed = Integer.valueOf(placeMaxWeightAllowed);
                } catch (NumberFormatException nfe) {
                    Crashlytics.logException(nfe);
                }
            }

            if (CreateInternetDocumentHelper.sSenderOfficeMaxWeightAllowed == 0 && !TextUtils.isEmpty(totalMaxWeightAllowed) && !"0".equals(totalMaxWeightAllowed) && !"null".equals(totalMaxWeightAllowed)) {
                try {
                    CreateInternetDocumentHelper.sSenderOfficeMaxWeightAllowed = Integer.valueOf(totalMaxWeightAllowed);
                } catch (NumberFormatException nfe) {
                    Crashlytics.logException(nfe);
                }
            }

            // only take the office if it belongs to the selected city
            if (TextUtils.equals(senderCityRef, placeSender.getCityRef())) {
                // The weight limit above is set even when the cities differ, but the place label
                // and ref change only when they match.
                mSenderPlace.setText(DBHelper.getDescriptionByLang(placeSender));
                mOfficeSenderRef = senderOfficeRef;
            }
        }
    }

    /**
     * The dialog is shown by the parent activity; callers keep the office ref either way.
     */
    private void showSameOfficesDilaog() {
        getParentActivity().showSameOfficesDialog();
    }

    /**
     * Same lookup and weight rules as setSenderWarehouse, but the place text, office number and
     * ref are set whatever the office's city. The city check only decides whether the city label
     * is refreshed, and no OnChangeWeightEvent is posted here.
     */
    private void setReceiverWarehouse(String receiverOfficeRef, String recieverCityRef) {
        if (!TextUtils.isEmpty(receiverOfficeRef)) {
            WareHouse receiverPlace = (WareHouse) DBHelper.find(mRealm, WareHouse.class, "ref", receiverOfficeRef);
            if (receiverPlace == null) {
                Log.e("setReceiverWarehouse(): WareHouse place could not be found for ref: " + receiverOfficeRef);
                Crashlytics.log("setReceiverWarehouse(): WareHouse place could not be found for ref: " + receiverOfficeRef);
                return;
            }
            mReceiverPlace.setText(DBHelper.getDescriptionByLang(receiverPlace));

            // The number is stored as text because the Next handler sends it as the recipient
            // address description for office delivery.
            mOfficeReceiverNumber = String.valueOf(receiverPlace.getNumber());

            String totalMaxWeightAllowed = receiverPlace.getTotalMaxWeightAllowed();
            String placeMaxWeightAllowed = receiverPlace.getPlaceMaxWeightAllowed();

            CreateInternetDocumentHelper.sReceiverOfficeMaxWeightAllowed = 0;

            if (!TextUtils.isEmpty(placeMaxWeightAllowed) && !"0".equals(placeMaxWeightAllowed) && !"null".equals(placeMaxWeightAllowed)) {
                try {
                    CreateInternetDocumentHelper.sReceiverOfficeMaxWeightAllowed = Integer.valueOf(placeMaxWeightAllowed);
                } catch (NumberFormatException nfe) {
                    Crashlytics.logException(nfe);
                }
            }

            if (CreateInternetDocumentHelper.sReceiverOfficeMaxWeightAllowed == 0 && !TextUtils.isEmpty(totalMaxWeightAllowed) && !"0".equals(totalMaxWeightAllowed) && !"null".equals(totalMaxWeightAllowed)) {
                try {
                    CreateInternetDocumentHelper.sReceiverOfficeMaxWeightAllowed = Integer.valueOf(totalMaxWeightAllowed);
                } catch (NumberFormatException nfe) {
                    Crashlytics.logException(nfe);
                }
            }

            if (TextUtils.equals(recieverCityRef, receiverPlace.getCityRef())) {
                mCityReceiver.setText(getCityByRef(recieverCityRef));
            }
            mOfficeReceiverRef = receiverOfficeRef;
        }
    }
}
