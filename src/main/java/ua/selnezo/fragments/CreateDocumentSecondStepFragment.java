/*
 * Drives the cargo step of creating or editing a shipping document. The user picks documents or
 * cargo, a weight on one of two sliders, dimensions, declared value, description, packaging,
 * redelivery and who pays. The first press of the main button asks the API for a price and shows
 * it split between sender and recipient. The same button then creates or updates the document from
 * the shared singleton model, asking the user to pick a settlement when the server returns
 * several. Child screens report back through OnActivityResultEvent with the request codes 401, 607
 * and 666, and setDocumentMode must be called before the view is created.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.crashlytics.android.Crashlytics;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.input.InputDimensionsActivity;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputRedeliveryTypeActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.adapters.CargoDescriptionAutoCompleteAdapter;
import ua.selnezo.adapters.SettlementAdapterDialog;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.EN.BackwardDeliveryData;
import ua.selnezo.api.EN.CounterpartyResponse;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.api.EN.OnGetCounterpartyRef;
import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.api.EN.UpdateDocumentModel;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputDimensionsHolder;
import ua.selnezo.data.InputRedeliveryTypeHolder;
import ua.selnezo.data.Settlement;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.Pack;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.ClearFieldsEvent;
import ua.selnezo.event.MoveToNextPageEvent;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.OnChangeWeightEvent;
import ua.selnezo.event.UpdateDocumentTrackingEvent;
import ua.selnezo.interfaces.Cleanable;
import ua.selnezo.interfaces.OnCreateInternetDocument;
import ua.selnezo.util.ClipboardHelper;
import ua.selnezo.util.CreateInternetDocumentHelper;
import ua.selnezo.util.CurrencyInputFilter;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.DateFormatHelper;
import unnamed.NumberTextWatcher;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.ParseHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.TimeUtils;
import ua.selnezo.util.VolumeHelper;
import ua.selnezo.view.museo.RadioButtonMuseo300;
import ua.selnezo.view.np.NPSliderView;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.view.np.NPToolBar;

import uk.co.androidalliance.edgeeffectoverride.ListView;
import unnamed.RedeliveryInputFragment;
import ua.selnezo.data.AdditionalPackaging;

/**
 * Listens to the four payer radio buttons itself, resets the form through the toolbar clear button
 * as a Cleanable, and takes back presses from the parent activity once attachOnBackPressedListener
 * has run.
 */
public class CreateDocumentSecondStepFragment extends NovaPoshtaFragment implements CompoundButton.OnCheckedChangeListener, Cleanable, OnBackPressedListener {
    /**
     * Payer strings go into the model's payer type and into BackwardDeliveryData, so they must
     * match what the API accepts.
     */
    private final String PAYER_TYPE_SENDER = "Sender";
    private final String PAYER_TYPE_RECEIVER = "Recipient";
    /**
     * Resolved from resources when the fragment is constructed; documents mode writes it into the
     * description field in place of user text.
     */
    private final String DOCUMENT_DESCRIPTION = ResHelper.getString(R.string.documents_type);
    private final UserProfile mUserProfile = UserProfile.getInstance();
    private final VolumeHelper mVolumeHelper = new VolumeHelper();
    /**
     * Posts the delayed scroll and the delayed hiding of the price block in
     * showHideDeliveryPriceWrapper.
     */
    private final Handler mPostDelayer = new Handler();
    /**
     * Cargo slider state runs from 0 to 9 in refreshViewsAndInformation, where 9 is free weight
     * entry; the documents slider uses 0 to 2.
     */
    private int mCargoSliderState = 0;
    private int mDocsSliderState = 0;
    /**
     * True while the price block is visible; showHideDeliveryPriceWrapper acts only when the
     * requested state differs from it, and the payer radios use it to decide whether to redraw the
     * costs.
     */
    private boolean mDeliveryWrapperIsShown;
    /**
     * Delivery date in epoch milliseconds; it is formatted into the model's date when the create
     * listener runs.
     */
    private long mSelectedDeliveryDate;
    private TextView mTxtDimensions;
    private TextView mDateText;
    private EditText mEdtActualWeight;
    private TextView mBackwardDelivery;

    private NPToolBar toolBar;

    private EditText mAssertedValue;
    private EditText mDescription;
    private TextView mSenderPrice;
    private TextView mReceiverPrice;
    private TextView mPackaging;
    private View mPackingWrapper;
    private View mCreateDocument;
    private View mDimensionsLayout;
    private View mDeliveryWrapper;
    private RadioButton mRbCalculateCargo;
    private RadioButton mRbCalculateDocuments;
    private View mBackwardDeliveryWrapper;
    private Button mCalculateOrCreateButton;
    /**
     * Shared singleton that every step writes into; setDocumentMode swaps it for the update model
     * in edit mode, so all later reads and writes go to that object.
     */
    private CreateDocumentModel mCreateDocumentModel = CreateDocumentModel.getInstance();
    /**
     * CALCULATE until a price is shown, then CREATE or EDIT; calculateOrCreate branches on it.
     */
    private ButtonMode mButtonMode = ButtonMode.CALCULATE;
    private NovaPoshtaActivity mNovaPoshtaActivity;
    /**
     * Set while a max-weight dialog is open so that checkAndShowMaxWeightDialog does nothing until
     * one of the dialog buttons clears it.
     */
    private boolean mDialogIsShown;
    private ViewFlipper mWeightSwitcher;
    private ScrollView mMainWrapper;
    private RadioButtonMuseo300 mShippingChargeSender;
    private RadioButtonMuseo300 mShippingChargeReceiver;
    private RadioButtonMuseo300 mReturnShippingServiceChargeSender;
    private RadioButtonMuseo300 mReturnShippingServiceChargeReceiver;
    private NPSwitch mSwitchPackaging;
    private NPSwitch mSwitchBackwardDelivery;
    private View mActualWeightLayout;
    private EditText mAmountOfCargo;
    private View mAmountOfCargoWrapper;
    private View mCargoDescriptonWrapper;
    private View mDescriptionWrapper;
    private View mDescriptionBlockView;
    private ListView mDescriptionsListView;
    private CargoDescriptionAutoCompleteAdapter mCargoDescriptionAutoCompleteAdapter;
    private NPSliderView mNPCargoSliderView;
    private NPSliderView mNPDocsSliderView;
    /**
     * Upper bound for the declared value, recomputed by generateLimitValue from the current
     * weight.
     */
    private int limit;
    private View mBackWardDeliveryPayerWrapper;
    private InputDimensionsHolder mSelectedDimensions;
    private AdditionalPackaging mSelectedPacking;
    private InputRedeliveryTypeHolder mSelectedRedelivery;
    /**
     * Both costs come from the last price response, and showCosts splits them between the two
     * payers.
     */
    private int mRedeliveryCost;
    private int mSelectedCost;
    private CreateEditDocumentFragment.CreateDocumentMode mDocumentMode;
    /**
     * True only while edit data is being loaded into the views; listeners check it so they keep
     * model data instead of resetting it or opening child screens.
     */
    private boolean mRestoreMode;
    private boolean mIsEditMode;
    private View mAssertedValueWrapper;
    private View mDateWrapper;
    private View mCargoAmountInfoView;
    /**
     * Nominal weight of the current cargo slider state, used for the max-weight check when the
     * weight-change event arrives.
     */
    private float mSliderWeight;
    /**
     * Read from shared preferences so the seat-count message is shown once, across sessions as
     * well.
     */
    private boolean mAmountCargoMessageIsShown = SharedPrefsHelper.getIsShownCargoAmountMessage();
    /**
     * Dimensions last returned by the dimensions screen; slider states 4 to 9 reuse them while
     * mDimensModificationLocked is set.
     */
    private InputDimensionsHolder tempDimensHolder;
    private MaterialDialog mChooseCityDialog;
    /**
     * Set once the user has entered dimensions by hand, so moving the slider keeps them instead of
     * loading preset sizes; cleared by the form reset.
     */
    private boolean mDimensModificationLocked = false;
    /**
     * Gates the description suggestions: the list shows only after the description field gains
     * focus and hides again on a pick or a tap outside.
     */
    private boolean mListIsHidden = true;
    /**
     * Either "Documents" or "Cargo"; this string is sent as the cargo type in the model and in
     * cargo price requests.
     */
    private String mCargoType = "Documents";
    private String mBackwardDeliveryPayer = PAYER_TYPE_SENDER;

    /**
     * Builds the date on a fresh Calendar, so the time of day stays the current one. The
     * zero-based month from the picker is passed unchanged to the date formatter, and the label
     * reads today or tomorrow when the date matches.
     */
    private final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {

            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            mSelectedDeliveryDate = calendar.getTimeInMillis();
            if (TimeUtils.isToday(mSelectedDeliveryDate)) {
                mDateText.setText(getString(R.string.today));
            } else if (TimeUtils.isTomorrow(mSelectedDeliveryDate)) {
                mDateText.setText(getString(R.string.tomorrow));
            } else {
                mDateText.setText(DateFormatHelper.getFormattedDateFromDate(
                        day,
                        month,
                        year)
                );
            }
        }
    };

    /**
     * Closing the max-weight dialog with the positive button re-enables the slider and the weight
     * switcher that the check disabled.
     */
    private final MaterialDialog.SingleButtonCallback mDialogPositiveClick = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            mDialogIsShown = false;
            mNPCargoSliderView.enableDisableSlide(true);
            mWeightSwitcher.setEnabled(true);
        }
    };

    /**
     * The negative button clicks the toolbar back button, which hides the price and returns the
     * pager to the first page, then unlocks the slider and clears the dialog flag.
     */
    private final MaterialDialog.SingleButtonCallback mDialogNegativeClick = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            toolBar.leftButton.performClick();
            mNPCargoSliderView.enableDisableSlide(true);
            mWeightSwitcher.setEnabled(true);
            mDialogIsShown = false;
        }
    };

    /**
     * Opens the dimensions screen, as a pop-up on tablets, passing the current dimensions and
     * whether either end is a parcel terminal according to isPostMat. The result comes back as
     * request 401.
     */
    private final View.OnClickListener openDimensionsActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (isAlive()) {
                showHideDeliveryPriceWrapper(false);
                Intent intent;

                if (NovaPoshtaApp.isTablet()) {
                    intent = new Intent(getParentActivity(), PopUpActivity.class);
                    intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_DIMENSIONS_FRAGMENT);

                } else
                {
                    intent = new Intent(getParentActivity(), InputDimensionsActivity.class);

                }

                intent.putExtra("BUNDLE_KEY_IS_POSTMAT", (isPostMat(mCreateDocumentModel.getSenderAddress()) || isPostMat(mCreateDocumentModel.getRecipientOfficeRef())) ? true : false);
                intent.putExtra("dimensions_result", mSelectedDimensions);

                getParentActivity().startActivityForResult(intent, 401);
            }
        }
    };

    /**
     * Tapping an editable field hides the price, which also puts the main button back into
     * calculate mode, so any edit needs a new price request.
     */
    private final RippleView.OnRippleCompleteListener mOnGlobalClickListener = new RippleView.OnRippleCompleteListener() {
        @Override
        public void onComplete(RippleView rippleView) {
            showHideDeliveryPriceWrapper(false);
        }
    };

    /**
     * A documents slider move sets the matching fixed weight and drops any chosen packaging, both
     * locally and in the model.
     */
    private final NPSliderView.SliderStateListener mOnDocsStateListener = new NPSliderView.SliderStateListener() {
        @Override
        public void onSliderStateChanged(int state) {
            mDocsSliderState = state;
            updateDocsSliderWeightContent();
            mSelectedPacking = null;
            mCreateDocumentModel.setPack(null);
        }
    };

    /**
     * A cargo slider move reapplies the weight and dimension presets. Packaging is dropped because
     * the packing screen is opened with the slider state and its choice no longer fits.
     */
    private final NPSliderView.SliderStateListener mOnCargoStateListener = new NPSliderView.SliderStateListener() {
        @Override
        public void onSliderStateChanged(int state) {
            mCargoSliderState = state;
            refreshViewsAndInformation();
            mSelectedPacking = null;
            mCreateDocumentModel.setPack(null);
            if (mPackingWrapper.getVisibility() == View.VISIBLE) {
                mPackingWrapper.setVisibility(View.GONE);
                mPackaging.setText("");
            }
        }
    };

    /**
     * Reacts only to the button being checked. The two radio buttons are not in one group, so each
     * branch unchecks the other by hand.
     */
    private final CompoundButton.OnCheckedChangeListener onSwitchCargoListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rbCalculateCargo: {

                        // Cargo branch: refresh applies the current slider preset first, then
                        // seats reset to 1, packaging and redelivery are switched off, and the
                        // validator also requires the dimensions field.
                        mRbCalculateDocuments.setChecked(false);

                        refreshViewsAndInformation();

                        mAmountOfCargo.setText("1");
                        mAmountOfCargoWrapper.setVisibility(View.VISIBLE);


                        mCargoType = "Cargo";
                        mSwitchPackaging.setChecked(false);
                        mSwitchBackwardDelivery.setCheckedForce(false);
                        mCargoDescriptonWrapper.setVisibility(View.VISIBLE);
                        mDescription.setText("");
                        mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mDescription, mEdtActualWeight, mTxtDimensions, mAmountOfCargo);
                        mWeightSwitcher.setInAnimation(getContext(), R.animator.slide_in_down);
                        mWeightSwitcher.setOutAnimation(getContext(), R.animator.slide_out_down);
                        // Flips the weight area to the other slider and sets its saved position
                        // again.
                        mWeightSwitcher.showPrevious();
                        mNPCargoSliderView.setProgress(mCargoSliderState);
                    }
                    break;
                    case R.id.rbCalculateDocuments: {
                        // Documents branch: dimensions, packaging and redelivery are cleared and
                        // the fixed document description is filled in. Options seats in the model
                        // are kept while edit data is being restored.
                        mRbCalculateCargo.setChecked(false);

                        mVolumeHelper.setBlockMinValueChecker(true);
                        mTxtDimensions.setText("");
                        mCargoType = "Documents";
                        collapse(mActualWeightLayout, mEdtActualWeight);
                        collapse(mDimensionsLayout, mEdtActualWeight);
                        mSwitchPackaging.setChecked(false);
                        mSwitchBackwardDelivery.setCheckedForce(false);

                        mAmountOfCargo.setText("1");
                        mAmountOfCargoWrapper.setVisibility(View.GONE);
                        mSelectedDimensions = null;
                        if (!mRestoreMode) {
                            mCreateDocumentModel.setOptionsSeats(null);
                        }
                        mCargoDescriptonWrapper.setVisibility(View.GONE);
                        mDescription.setText(DOCUMENT_DESCRIPTION);
                        showHideDeliveryPriceWrapper(false);
                        mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mEdtActualWeight, mDescription, mAmountOfCargo);

                        // A documents weight never exceeds 1 kg, so the declared value limit is
                        // calculated as for 1 kg, which gives 50000.
                        setLimitActualValue("1");

                        mWeightSwitcher.setInAnimation(getContext(), R.animator.slide_in_up);
                        mWeightSwitcher.setOutAnimation(getContext(), R.animator.slide_out_up);
                        mWeightSwitcher.showNext();
                        mNPDocsSliderView.setProgress(mDocsSliderState);
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Price response handler; it ignores results once the fragment is gone and otherwise hands the
     * data array to setCosts.
     */
    private final APICallback<APIResponse> mPriceCalcResponseCallback = new APICallback<APIResponse>() {
        @Override
        public void onSuccess(APIResponse result) {
            Log.i("response.data: " + result.data);
            if (isAlive()) {
                hideProgressDialog();
                setCosts(result.data);
            }
        }

        @Override
        public void onFailure(APIError error) {
            Log.i(APIError.getErrorMessage(error) + " called from: " + Log.getMethodName());
            if (isAlive()) {
                hideProgressDialog();
                showNPServerErrorDialog(error);
            }
        }
    };

    /**
     * Runs after the fields validator lets the main button through. It copies every field into the
     * shared model and then lets calculateOrCreate choose between pricing and creating.
     */
    private final View.OnClickListener mCreateDocumentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String weight = String.valueOf(mEdtActualWeight.getText());
            float weightWrapper = Float.valueOf(weight);
            ArrayList<BackwardDeliveryData> backwardDeliveryData = new ArrayList<>();
            ArrayList<OptionsSeat> optionsSeats = new ArrayList<>();
            mCreateDocumentModel.setSeatsAmount(String.valueOf(mAmountOfCargo.getText()));
            mCreateDocumentModel.setDateTime(DateFormatHelper.getFormattedDateFromDate(mSelectedDeliveryDate));
            mCreateDocumentModel.setCargoType(mCargoType);
            mCreateDocumentModel.setCost(String.valueOf(mAssertedValue.getText()));
            mCreateDocumentModel.setDescription(String.valueOf(mDescription.getText()));
            mCreateDocumentModel.setWeight(String.valueOf(mEdtActualWeight.getText()));

            // The backward delivery array is sent empty when no redelivery is selected, and holds
            // one entry otherwise.
            if (mSelectedRedelivery != null) {
                BackwardDeliveryData backwardDelivery = new BackwardDeliveryData(mBackwardDeliveryPayer, mSelectedRedelivery.getType(), mSelectedRedelivery.getAmount());
                backwardDeliveryData.add(backwardDelivery);
            }
            mCreateDocumentModel.setBackwardDeliveryData(backwardDeliveryData.toArray(new BackwardDeliveryData[backwardDeliveryData.size()]));

            // One OptionsSeat is added per seat, all the same object; for example seats "3" gives
            // an array of three references to one seat with the current dimensions and weight.
            // Without dimensions the array is empty.
            if (mSelectedDimensions != null) {
                OptionsSeat optionsSeat = new OptionsSeat(String.valueOf(mSelectedDimensions.getVolumetricVolume()),
                        mSelectedDimensions.getWidthString(),
                        mSelectedDimensions.getLengthString(),
                        mSelectedDimensions.getHeightString(),
                        String.valueOf(mEdtActualWeight.getText()));

                if (!TextUtils.isEmpty(mCreateDocumentModel.getSeatsAmount())) {
                    int amount = Integer.valueOf(mCreateDocumentModel.getSeatsAmount());
                    for (int i = 0; i < amount; i++) {
                        optionsSeats.add(optionsSeat);
                    }
                }
            }
            mCreateDocumentModel.setOptionsSeats(optionsSeats.toArray(new OptionsSeat[optionsSeats.size()]));

            // The pack is written only when one is selected; clearing is done by the listeners
            // that reset mSelectedPacking.
            if (mSelectedPacking != null) {
                mCreateDocumentModel.setPack(mSelectedPacking.getRef());
            }

            calculateOrCreate();
        }
    };

    /**
     * Called once the created document has been fetched back for its period. It saves it to the
     * local database, sets the saved deliveries sort to send date descending, tells other screens
     * to clear their fields, and shows the add or update success dialog.
     */
    final OnCreateInternetDocument mOnCreateInternetDocument = new OnCreateInternetDocument() {
        @Override
        public void onSuccess(CreateDocumentResponse createDocumentResponse, JsonArray data) {
            // The database write and the dialogs run even when the fragment is no longer alive;
            // only the progress dialog depends on it.
            if (isAlive()) {
                hideProgressDialog();
            }
            if (createDocumentResponse != null) {
                String intDocNumber = createDocumentResponse.getIntDocNumber();

                DBHelper.createInternetDocuments(data, intDocNumber, createDocumentResponse, mCreateDocumentModel);
                SharedPrefsHelper.saveSortDeliveriesField("sendDate");
                SharedPrefsHelper.saveOrderSortDeliveries(Sort.DESCENDING);
                EventBus.getDefault().post(new ClearFieldsEvent());

                if (mIsEditMode) {
                    mNovaPoshtaActivity.showSuccessfulUpdateENDialog(intDocNumber, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    doRepeatDocumentCreationByDialogChoice();
                                }
                            },
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    noRepeatDocumentCreationByDialogChoice();
                                }
                            });
                } else {
                    mNovaPoshtaActivity.showSuccessfulAddENDialog(intDocNumber,
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    doRepeatDocumentCreationByDialogChoice();
                                }
                            },
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    noRepeatDocumentCreationByDialogChoice();
                                }
                            });
                }
            }
        }

        @Override
        public void onFailure(APIError error) {
            showErrorDialog(error);
        }
    };

    /**
     * The parent activity is stored first because initUI and setUI use it. initUI must run before
     * initToolBar, which hands the clear button views that initUI looks up, and setUI sets
     * defaults last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_second_step, container, false);
        mNovaPoshtaActivity = getParentActivity();
        attachOnBackPressedListener();
        initUI(rootView);
        initToolBar(rootView);
        setUI();
        setTabletPaddings(rootView.findViewById(R.id.main_container));
        return rootView;
    }

    /**
     * Makes the parent activity route back presses to onBackPressed here.
     */
    public void attachOnBackPressedListener() {
        mNovaPoshtaActivity.setOnBackPressedListener(this);
    }

    /**
     * Edit data is loaded after setUI has set its defaults, so the loaded values replace them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreDataToEditMode();
    }

    /**
     * Builder-style setter to call before the view is created. Only EDIT swaps in the update model
     * and turns on restore and edit flags.
     */
    public CreateDocumentSecondStepFragment setDocumentMode(CreateEditDocumentFragment.CreateDocumentMode documentMode) {
        mDocumentMode = documentMode;
        if (mDocumentMode == CreateEditDocumentFragment.CreateDocumentMode.EDIT) {
            mCreateDocumentModel = UpdateDocumentModel.getInstance();
            mRestoreMode = mDocumentMode != CreateEditDocumentFragment.CreateDocumentMode.DEFAULT;
            mIsEditMode = mDocumentMode == CreateEditDocumentFragment.CreateDocumentMode.EDIT;
        }
        return this;
    }

    /**
     * The toolbar back button hides the price and moves the pager to page 0; the clear button
     * calls onCleanFormDataClick with the listed views.
     */
    private void initToolBar(View rootView) {
        toolBar = (NPToolBar) rootView.findViewById(R.id.toolbar);
        toolBar.getTitleBar().setGravity(Gravity.CENTER);

        toolBar.setTitle(R.string.cargo_info_title);
        toolBar.setLeftButtonIcon(R.drawable.back_250, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideDeliveryPriceWrapper(false);
                EventBus.getDefault().post(new MoveToNextPageEvent(0));
            }
        });
        toolBar.setClearButtonWithCallback(this::onCleanFormDataClick, mPackaging, mTxtDimensions, mAssertedValue, mEdtActualWeight);
    }

    /**
     * Drops this fragment's EventBus subscriptions together with its views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up every view; the currency filter and the number watcher shape what can be typed into
     * the declared value.
     */
    private void initUI(View rootView) {
        mMainWrapper = (ScrollView) rootView.findViewById(R.id.ll_main_wrapper);
        mDescriptionBlockView = rootView.findViewById(R.id.view_description_block);
        mDescriptionsListView = (ListView) rootView.findViewById(R.id.list_view_descriptions);
        mPackingWrapper = rootView.findViewById(R.id.packingWrapper);
        mAssertedValueWrapper = rootView.findViewById(R.id.assertedValueWrapper);
        mActualWeightLayout = rootView.findViewById(R.id.remove_edtActualWeight);
        mDescriptionWrapper = rootView.findViewById(R.id.view_documents_description_wrapper);
        mDimensionsLayout = rootView.findViewById(R.id.wrap_taDimensions);
        mDateWrapper = rootView.findViewById(R.id.wrap_date);
        mBackwardDeliveryWrapper = rootView.findViewById(R.id.backwardDeliveryWrapper);
        mCreateDocument = rootView.findViewById(R.id.btnCreateDocument);
        mAmountOfCargoWrapper = rootView.findViewById(R.id.amountOfCargoWrapper);
        mCargoDescriptonWrapper = rootView.findViewById(R.id.cargoDescriptionWrapper);
        mTxtDimensions = (TextView) rootView.findViewById(R.id.txtDimensions);
        mDateText = (TextView) rootView.findViewById(R.id.txtDate);
        mBackwardDelivery = (TextView) rootView.findViewById(R.id.backwardDelivery);
        mSenderPrice = (TextView) rootView.findViewById(R.id.txtSenderPrice);
        mReceiverPrice = (TextView) rootView.findViewById(R.id.txtReceiverPrice);
        mDeliveryWrapper = rootView.findViewById(R.id.deliveryPriceWrapper);
        mBackWardDeliveryPayerWrapper = rootView.findViewById(R.id.backWardDeliveryPayerWrapper);
        mCargoAmountInfoView = rootView.findViewById(R.id.ll_agree_general_delivery_condition);
        mCalculateOrCreateButton = (Button) rootView.findViewById(R.id.btn_calculate_or_create);
        mRbCalculateCargo = (RadioButton) rootView.findViewById(R.id.rbCalculateCargo);
        mRbCalculateDocuments = (RadioButton) rootView.findViewById(R.id.rbCalculateDocuments);
        mEdtActualWeight = (EditText) rootView.findViewById(R.id.edtActualWeight);
        mPackaging = (TextView) rootView.findViewById(R.id.txtPackaging);
        mDescription = (EditText) rootView.findViewById(R.id.edtDocumentsDescription);
        mAssertedValue = (EditText) rootView.findViewById(R.id.edtSum);
        mAssertedValue.setFilters(new InputFilter[]{new CurrencyInputFilter()});
        mAmountOfCargo = (EditText) rootView.findViewById(R.id.edtCargoAmount);
        mAssertedValue.addTextChangedListener(new NumberTextWatcher());

        mSwitchPackaging = (NPSwitch) rootView.findViewById(R.id.switchPackaging);
        mSwitchBackwardDelivery = (NPSwitch) rootView.findViewById(R.id.switchBackwardDelivery);
        mShippingChargeSender = (RadioButtonMuseo300) rootView.findViewById(R.id.shippingRadioSender);
        mShippingChargeReceiver = (RadioButtonMuseo300) rootView.findViewById(R.id.shippingRadioReceiver);
        mReturnShippingServiceChargeSender = (RadioButtonMuseo300) rootView.findViewById(R.id.servicePayerSender);
        mReturnShippingServiceChargeReceiver = (RadioButtonMuseo300) rootView.findViewById(R.id.servicePayerReceiver);

        // Suggestion results are shown only when there are some and the list is not hidden, so
        // results that arrive after the user left the field stay hidden.
        mCargoDescriptionAutoCompleteAdapter = new CargoDescriptionAutoCompleteAdapter(getParentActivity()) {
            @Override
            public void onGotFilterResults(int size) {
                if (size > 0 && !mListIsHidden) {
                    mDescriptionsListView.setVisibility(View.VISIBLE);
                    mDescriptionBlockView.setVisibility(View.VISIBLE);
                } else {
                    mDescriptionsListView.setVisibility(View.GONE);
                    mDescriptionBlockView.setVisibility(View.GONE);
                }
            }
        };

        // Each row keeps its text view in the tag. Picking one fills the description, hides the
        // list and takes focus away.
        mDescriptionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.getTag();
                if (textView != null && !TextUtils.isEmpty(textView.getText())) {
                    mDescription.setText(String.valueOf(textView.getText()));
                    mDescriptionsListView.setVisibility(View.GONE);
                    mDescriptionBlockView.setVisibility(View.GONE);
                    mListIsHidden = true;
                    mDescription.clearFocus();
                }
            }
        });

        mDescriptionBlockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDescriptionsListView.setVisibility(View.GONE);
                mDescriptionBlockView.setVisibility(View.GONE);
                mListIsHidden = true;
                mDescription.clearFocus();
            }
        });

        // Focus on the description allows the suggestions again; nothing here hides them on focus
        // loss.
        mDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    mListIsHidden = false;
                }
            }
        });

        mWeightSwitcher = (ViewFlipper) rootView.findViewById(R.id.weightSwitchTest);
        mNPCargoSliderView = (NPSliderView) rootView.findViewById(R.id.npSliderDocsTest);
        mNPDocsSliderView = (NPSliderView) rootView.findViewById(R.id.npSliderTest);
    }

    /**
     * Wires listeners and then sets the starting state; listeners are attached before the radio
     * buttons are checked, so those checks already run the listener code.
     */
    private void setUI() {
        mNovaPoshtaActivity.setEditField(mAssertedValueWrapper, mAssertedValue, mOnGlobalClickListener);
        mNovaPoshtaActivity.setEditField(mDescriptionWrapper, mDescription);
        mNovaPoshtaActivity.setEditField(mActualWeightLayout, mEdtActualWeight, mOnGlobalClickListener);
        mNovaPoshtaActivity.setEditField(mAmountOfCargoWrapper, mAmountOfCargo, mOnGlobalClickListener);

        mDescriptionsListView.setVisibility(View.GONE);
        // The description watcher and the adapter are attached only while the list has no adapter,
        // so they are not added twice.
        if (mDescriptionsListView.getAdapter() == null) {
            mDescription.addTextChangedListener(new DescriptionTextWatcher(mCargoDescriptionAutoCompleteAdapter));
            mDescriptionsListView.setAdapter(mCargoDescriptionAutoCompleteAdapter);
        }
        mNPCargoSliderView.setOnSliderState(mOnCargoStateListener);

        mNPCargoSliderView.setMode(NPSliderView.Mode.CARGO);
        mNPDocsSliderView.setMode(NPSliderView.Mode.DOCUMENTS);
        mNPDocsSliderView.setOnSliderState(mOnDocsStateListener);

        mRbCalculateCargo.setChecked(false);
        mRbCalculateCargo.setOnCheckedChangeListener(onSwitchCargoListener);
        mRbCalculateDocuments.setChecked(false);
        mRbCalculateDocuments.setOnCheckedChangeListener(onSwitchCargoListener);

        mDateWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideDeliveryPriceWrapper(false);
                initDateTimePicker();
            }
        });

        // Checking the packaging switch opens the packing list as request 607. Documents pass the
        // fixed value 6000 as slider_state_weight, cargo passes the current slider state.
        // Unchecking clears the chosen pack.
        mSwitchPackaging.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (isAlive()) {
                        showHideDeliveryPriceWrapper(false);
                        Intent packingIntent;
                        if (NovaPoshtaApp.isTablet()) {
                            packingIntent = new Intent(getParentActivity(), PopUpActivity.class);
                            packingIntent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
                        } else
                        {
                            packingIntent = new Intent(getParentActivity(), InputUsingListActivity.class);

                        }

                        if ("Documents".equals(mCargoType)) {
                            packingIntent.putExtra("packing_list", true);
                            packingIntent.putExtra("slider_state_weight", 6000);
                        } else {
                            packingIntent.putExtra("packing_list", true);
                            packingIntent.putExtra("slider_state_weight", mCargoSliderState);
                        }
                        getParentActivity().startActivityForResult(packingIntent, 607);

                    }
                } else {
                    mPackaging.setText("");
                    mSelectedPacking = null;
                    mCreateDocumentModel.setPack(null);
                }
            }
        });

        mCargoAmountInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAmountCargoMessage();
            }
        });

        // Switching redelivery on opens the redelivery screen unless edit data is being restored.
        // Switching it off unlocks the declared value, hides the redelivery rows and makes the
        // recipient the redelivery payer.
        mSwitchBackwardDelivery.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showHideDeliveryPriceWrapper(false);

                if (isChecked && !mRestoreMode) {
                    startInputRedeliveryTypeActivity();
                } else {
                    lockAssertedValue(false, "");
                    mBackwardDeliveryWrapper.setVisibility(View.GONE);
                    mBackwardDelivery.setText("");
                    mBackWardDeliveryPayerWrapper.setVisibility(View.GONE);
                    mReturnShippingServiceChargeReceiver.setChecked(true);
                    mBackwardDeliveryPayer = PAYER_TYPE_RECEIVER;
                    mSelectedRedelivery = null;
                }
            }
        }, true);

        mDimensionsLayout.setOnClickListener(openDimensionsActivity);


        // Starting state: date today, cargo selected and the recipient paying for redelivery.
        // performClick on the already checked radio button keeps it checked.
        setDeliveryDateToday();

        mShippingChargeSender.setOnCheckedChangeListener(this);
        mShippingChargeReceiver.setOnCheckedChangeListener(this);
        mReturnShippingServiceChargeSender.setOnCheckedChangeListener(this);
        mReturnShippingServiceChargeReceiver.setOnCheckedChangeListener(this);
        mRbCalculateCargo.setChecked(true);
        mRbCalculateCargo.performClick();
        mRbCalculateDocuments.setChecked(false);
        mReturnShippingServiceChargeReceiver.setChecked(true);

        // Weight is capped by the volume helper, and the declared value must be at least 10.
        mVolumeHelper.checkMaxWeight(mEdtActualWeight);
        mVolumeHelper.checkMinValueByField(mAssertedValue, 10);

        mAmountOfCargo.addTextChangedListener(new NumberTextWatcher());

        // With free weight entry (state 9) and more than one seat, the seat-count message is shown
        // once, the first time the count goes above 1.
        mAmountOfCargo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mRbCalculateCargo.isChecked() && mCargoSliderState == 9 &&
                        !TextUtils.isEmpty(s) &&
                        Integer.valueOf(String.valueOf(s)) > 1 &&
                        !mAmountCargoMessageIsShown) {
                    showAmountCargoMessage();
                }
            }
        });

        mDeliveryWrapper.setVisibility(View.GONE);

    }

    /**
     * Takes the current moment, so the label normally reads today; the other branches give the
     * same labels as the date listener.
     */
    private void setDeliveryDateToday()
    {
        Calendar calendar = Calendar.getInstance();
        mSelectedDeliveryDate = calendar.getTimeInMillis();
        if (TimeUtils.isToday(mSelectedDeliveryDate)) {
            mDateText.setText(getString(R.string.today));
        } else if (TimeUtils.isTomorrow(mSelectedDeliveryDate)) {
            mDateText.setText(getString(R.string.tomorrow));
        } else {
            mDateText.setText(DateFormatHelper.getFormattedDateFromDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)));
        }
    }

    /**
     * The four radio buttons are handled as two groups, with each button unchecking its partner by
     * hand. After any change the costs shown are split again without a new request.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.shippingRadioSender: {
                if (isChecked) {
                    // The shipping payer goes straight into the model, while the redelivery payer
                    // is kept in a field and used only when BackwardDeliveryData is built.
                    mCreateDocumentModel.setPayerType(PAYER_TYPE_SENDER);
                    mShippingChargeReceiver.setChecked(false);
                }
            }
            break;
            case R.id.shippingRadioReceiver: {
                if (isChecked) {
                    mCreateDocumentModel.setPayerType(PAYER_TYPE_RECEIVER);
                    mShippingChargeSender.setChecked(false);
                }
            }
            break;
            case R.id.servicePayerSender: {
                if (isChecked) {
                    mReturnShippingServiceChargeReceiver.setChecked(false);
                    mBackwardDeliveryPayer = PAYER_TYPE_SENDER;
                }
            }
            break;
            case R.id.servicePayerReceiver: {
                if (isChecked) {
                    mReturnShippingServiceChargeSender.setChecked(false);
                    mBackwardDeliveryPayer = PAYER_TYPE_RECEIVER;
                }
            }
            break;
            default:
                break;
        }
        // Costs are split again only when the price block is shown; before that there is nothing
        // to redraw.
        if (mDeliveryWrapperIsShown) {
            showCosts();
        }
    }

    /**
     * Runs the weight check without a dialog; because it is not from the calculate button, the
     * slider may still be moved to the highest allowed weight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnChangeWeightEvent event) {
        checkAndShowMaxWeightDialog(false, mSliderWeight, false);
    }

    /**
     * Results of child screens arrive here through the parent activity; nothing is done once the
     * fragment is no longer alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnActivityResultEvent event) {
        Log.i("requestCode: " + event.requestCode + " resultCode: " + event.resultCode);
        if (isAlive()) {
            switch (event.requestCode) {
                // Request 401, dimensions: they are shown and locked so that slider moves keep
                // them, with a second copy kept in tempDimensHolder.
                case 401: {
                    if (event.resultCode == Activity.RESULT_OK) {
                        mSelectedDimensions = (InputDimensionsHolder) event.intent.getSerializableExtra("dimensions_result");
                        mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                        mDimensModificationLocked = true;
                        tempDimensHolder = (InputDimensionsHolder) event.intent.getSerializableExtra("dimensions_result");
                    }
                }
                break;
                // Request 607, packaging: the returned ref is matched against stored packs to show
                // the description in the user's language. Cancelling switches packaging off, which
                // clears the pack.
                case 607: {
                    if (event.resultCode == Activity.RESULT_OK) {
                        mSelectedPacking = (AdditionalPackaging) event.intent.getParcelableExtra("packing_list");
                        RealmResults packResults = DBHelper.findAllOf(mRealm, Pack.class);
                        packResults.sort("description");
                        for (int i = 0; i < packResults.size(); i++) {
                            Pack pack = (Pack) packResults.get(i);
                            if (pack.getRef().equals(mSelectedPacking.getRef())) {
                                mPackaging.setText(DBHelper.getDescriptionByLang(pack));
                                mPackingWrapper.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        mSwitchPackaging.setChecked(false);
                    }
                }
                break;
                // Request 666, redelivery: money adds its amount to the label, for example "Money"
                // with "1500" gives the description followed by ", 1500". Any type other than
                // documents may raise the declared value to the redelivery amount; cancelling
                // switches redelivery off.
                case 666: {
                    if (event.resultCode == Activity.RESULT_OK) {
                        mSelectedRedelivery = (InputRedeliveryTypeHolder) event.intent.getSerializableExtra(RedeliveryInputFragment.TAG);
                        Log.i("mSelectedRedelivery.getAmount(): " + mSelectedRedelivery.getAmount());
                        Log.i("mSelectedRedelivery.getType(): " + mSelectedRedelivery.getType());
                        String backwardDelivery = mSelectedRedelivery.getDescription();
                        if (TextUtils.equals(mSelectedRedelivery.getType(), "Money")) {
                            backwardDelivery = backwardDelivery.concat(", ").concat(mSelectedRedelivery.getAmount());
                        }
                        mBackwardDelivery.setText(backwardDelivery);
                        mBackwardDeliveryWrapper.setVisibility(View.VISIBLE);
                        mBackWardDeliveryPayerWrapper.setVisibility(View.VISIBLE);
                        if (!TextUtils.equals(mSelectedRedelivery.getType(), "Documents")) {
                            setAssertedValue();
                        } else {
                            lockAssertedValue(false, "");
                        }
                    } else {
                        mSwitchBackwardDelivery.setChecked(false);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Raises and locks the declared value when the redelivery amount is larger; for example
     * redelivery "1500" with value "1000" locks the field at "1500", while value "2000" stays
     * editable. An empty value counts as 0; the amount must parse as a number.
     */
    private void setAssertedValue() {
        float redeliveryValue = Float.parseFloat(mSelectedRedelivery.getAmount());
        float assertedValue = TextUtils.isEmpty(mAssertedValue.getText()) ? 0 :
                Float.valueOf(String.valueOf(mAssertedValue.getText()));
        if (redeliveryValue > assertedValue) {
            lockAssertedValue(true, mSelectedRedelivery.getAmount());
        }
    }

    /**
     * Sends the current redelivery and cargo type to the redelivery screen, a pop-up on tablets,
     * as request 666.
     */
    private void startInputRedeliveryTypeActivity() {

        if (isAlive()) {

            Intent intent;
            if (NovaPoshtaApp.isTablet()) {
                intent = new Intent(getParentActivity(), PopUpActivity.class);
                intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_REDELIVERY_TYPE_FRAGMENT);
            } else
            {
                intent = new Intent(getParentActivity(), InputRedeliveryTypeActivity.class);
            }

            intent.putExtra(RedeliveryInputFragment.TAG, mSelectedRedelivery);
            intent.putExtra("selected_cargo_type", mCargoType);

            getParentActivity().startActivityForResult(intent, 666);

        }

    }

    /**
     * Resets the form and the model to defaults: cargo, slider at 0, sender paying both charges,
     * one seat, no packing, redelivery, dimensions or costs. A null view marks a call from the
     * repeat choice, which sends no click analytics.
     */
    @Override
    public void onCleanFormDataClick(View view) {
        mRbCalculateCargo.setChecked(true);
        mNPCargoSliderView.setProgress(0);
        mNPDocsSliderView.setProgress(0);
        mSwitchPackaging.setChecked(false);
        mSwitchBackwardDelivery.setChecked(false);
        mShippingChargeSender.setChecked(true);
        mReturnShippingServiceChargeSender.setChecked(true);
        mSelectedRedelivery = null;
        mSelectedDimensions = null;
        mSelectedPacking = null;
        showHideDeliveryPriceWrapper(false);
        setDeliveryDateToday();
        mAmountOfCargo.setText("1");
        mAssertedValue.setText("");
        mDescription.setText("");
        // The model's weight, seats and cost are set to "0.1", "1" and "0", matching the slider at
        // 0.
        mCreateDocumentModel.setBackwardDeliveryData(null);
        mCreateDocumentModel.setWeight("0.1");
        mCreateDocumentModel.setPack(null);
        mCreateDocumentModel.setVolumeGeneral(null);
        mCreateDocumentModel.setSeatsAmount("1");
        mCreateDocumentModel.setCost("0");
        mCreateDocumentModel.setDescription(null);
        // Reapplies the slider preset and then unlocks dimensions, so a later slider move loads
        // preset sizes again.
        refreshViewsAndInformation();
        mDimensModificationLocked = false;
        mRedeliveryCost = 0;
        mSelectedCost = 0;
        mSelectedDeliveryDate = System.currentTimeMillis();
        if (view != null) {

            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_create_en_step2));
        }
    }

    /**
     * Applies the cargo slider state: weight text, preset dimensions, which fields are visible and
     * which fields the validator requires. It finishes with the max-weight check and a new
     * declared value limit.
     */
    public void refreshViewsAndInformation() {
        mSelectedDimensions = null;
        switch (mCargoSliderState) {
            // States 0 to 3 are fixed small weights with preset sizes, and both the weight and
            // dimension fields stay hidden.
            case 0:
                mSliderWeight = 0.1f;
                collapse(mActualWeightLayout, mEdtActualWeight);
                collapse(mDimensionsLayout, mEdtActualWeight);
                mVolumeHelper.setBlockMinValueChecker(true);
                mEdtActualWeight.setText("0.1");
                mSelectedDimensions = new InputDimensionsHolder("14", "20", "1.4");
                mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                showHideDeliveryPriceWrapper(false);
                mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mEdtActualWeight, mDescription, mAmountOfCargo);
                break;
            case 1:
                mSliderWeight = 0.5f;
                collapse(mActualWeightLayout, mEdtActualWeight);
                collapse(mDimensionsLayout, mEdtActualWeight);
                mVolumeHelper.setBlockMinValueChecker(true);
                mEdtActualWeight.setText("0.5");
                mSelectedDimensions = new InputDimensionsHolder("23", "16", "5");
                mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                showHideDeliveryPriceWrapper(false);
                mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mEdtActualWeight, mDescription, mAmountOfCargo);
                break;
            case 2:
                mSliderWeight = 1f;
                collapse(mActualWeightLayout, mEdtActualWeight);
                collapse(mDimensionsLayout, mEdtActualWeight);
                mVolumeHelper.setBlockMinValueChecker(true);
                mEdtActualWeight.setText("1");
                mSelectedDimensions = new InputDimensionsHolder("34", "23.5", "5");
                mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                showHideDeliveryPriceWrapper(false);
                mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mEdtActualWeight, mDescription, mAmountOfCargo);

                break;
            case 3:
                mSliderWeight = 2f;
                collapse(mActualWeightLayout, mEdtActualWeight);
                collapse(mDimensionsLayout, mEdtActualWeight);
                mVolumeHelper.setBlockMinValueChecker(true);
                mEdtActualWeight.setText("2");
                mSelectedDimensions = new InputDimensionsHolder("34", "23.5", "10");
                mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                showHideDeliveryPriceWrapper(false);
                mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mEdtActualWeight, mDescription, mAmountOfCargo);
                break;
            // States 4 to 8 show the dimensions field and use preset sizes unless the user's own
            // dimensions are locked. For example state 5 gives weight "10", sizes 40, 35 and 28.5,
            // and a value limit of 200000.
            case 4:
                mSliderWeight = 5f;
                collapse(mActualWeightLayout, mEdtActualWeight);
                expand(mDimensionsLayout);
                mVolumeHelper.setBlockMinValueChecker(true);
                mEdtActualWeight.setText("5");
                if (!mDimensModificationLocked) {
                    mSelectedDimensions = new InputDimensionsHolder("40", "23.5", "21");
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                } else {
                    mSelectedDimensions = tempDimensHolder;
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                }
                showHideDeliveryPriceWrapper(false);
                mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mDescription, mEdtActualWeight, mTxtDimensions, mAmountOfCargo);
                tryToRestoreDimensions();
                break;
            case 5:
                mSliderWeight = 10f;
                collapse(mActualWeightLayout, mEdtActualWeight);
                expand(mDimensionsLayout);
                mVolumeHelper.setBlockMinValueChecker(true);
                mEdtActualWeight.setText("10");
                if (!mDimensModificationLocked) {
                    mSelectedDimensions = new InputDimensionsHolder("40", "35", "28.5");
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                } else {
                    mSelectedDimensions = tempDimensHolder;
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                }
                showHideDeliveryPriceWrapper(false);
                mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mDescription, mEdtActualWeight, mTxtDimensions, mAmountOfCargo);
                tryToRestoreDimensions();
                break;
            case 6:
                mSliderWeight = 15f;
                collapse(mActualWeightLayout, mEdtActualWeight);
                expand(mDimensionsLayout);
                mVolumeHelper.setBlockMinValueChecker(true);
                mEdtActualWeight.setText("15");
                if (!mDimensModificationLocked) {
                    mSelectedDimensions = new InputDimensionsHolder("60", "35", "28.5");
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                } else {
                    mSelectedDimensions = tempDimensHolder;
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                }
                showHideDeliveryPriceWrapper(false);
                mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mDescription, mEdtActualWeight, mTxtDimensions, mAmountOfCargo);
                tryToRestoreDimensions();
                break;
            case 7:
                mSliderWeight = 20f;
                collapse(mActualWeightLayout, mEdtActualWeight);
                expand(mDimensionsLayout);
                mVolumeHelper.setBlockMinValueChecker(true);
                mEdtActualWeight.setText("20");
                if (!mDimensModificationLocked) {
                    mSelectedDimensions = new InputDimensionsHolder("47", "40", "42");
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                } else {
                    mSelectedDimensions = tempDimensHolder;
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                }
                showHideDeliveryPriceWrapper(false);
                mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mDescription, mEdtActualWeight, mTxtDimensions, mAmountOfCargo);
                tryToRestoreDimensions();
                break;
            case 8:
                mSliderWeight = 30f;
                collapse(mActualWeightLayout, mEdtActualWeight);
                expand(mDimensionsLayout);
                mVolumeHelper.setBlockMinValueChecker(true);
                mEdtActualWeight.setText("30");
                if (!mDimensModificationLocked) {
                    mSelectedDimensions = new InputDimensionsHolder("69", "39", "42");
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                } else {
                    mSelectedDimensions = tempDimensHolder;
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                }
                showHideDeliveryPriceWrapper(false);
                mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mDescription, mEdtActualWeight, mTxtDimensions, mAmountOfCargo);
                tryToRestoreDimensions();
                break;
            // State 9 is free weight entry. The weight field is emptied, or filled from the model
            // while restoring, and no dimensions are set unless the user's own are locked.
            case 9:
                mSliderWeight = 31f;
                mVolumeHelper.setBlockMinValueChecker(false);

                if (!TextUtils.isEmpty(mCreateDocumentModel.getWeight()) && mRestoreMode) {
                    mEdtActualWeight.setText(mCreateDocumentModel.getWeight());
                } else {
                    mEdtActualWeight.setText("");
                }
                expand(mActualWeightLayout);
                expand(mDimensionsLayout);
                if (!mDimensModificationLocked) {
                    mSelectedDimensions = null;
                    mTxtDimensions.setText("");
                } else {
                    mSelectedDimensions = tempDimensHolder;
                    mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
                }

                showHideDeliveryPriceWrapper(false);
                mFieldsValidator.setTargetButtonAndFieldsWithShake(mCreateDocument, mCreateDocumentClickListener, mDateText, mAssertedValue, mDescription, mTxtDimensions, mEdtActualWeight, mAmountOfCargo);
                tryToRestoreDimensions();
                // Entering state 9 with more than one seat shows the seat-count message if it was
                // never shown.
                if (!TextUtils.isEmpty(mAmountOfCargo.getText()) && Integer.valueOf(String.valueOf(mAmountOfCargo.getText())) > 1 && !mAmountCargoMessageIsShown) {
                    showAmountCargoMessage();
                }
                break;
            default:
                break;
        }
        // For example state 6 (15 kg) with a sender limit of 10 and no receiver limit opens the
        // sender dialog and moves the slider back to state 5.
        checkAndShowMaxWeightDialog(mSliderWeight, false);
        // State 9 with an empty weight is treated as 600 kg, giving a limit of 1000000.
        setLimitActualValue(String.valueOf(mEdtActualWeight.getText()));
    }

    /**
     * Documents slider states 0, 1 and 2 give 0.1, 0.5 and 1 kg; any other state leaves the weight
     * unchanged.
     */
    public void updateDocsSliderWeightContent() {

        switch (mDocsSliderState) {
            case 0:
                mEdtActualWeight.setText("0.1");
                break;
            case 1:
                mEdtActualWeight.setText("0.5");
                break;
            case 2:
                mEdtActualWeight.setText("1");
                break;
            default:
                break;
        }
        showHideDeliveryPriceWrapper(false);
    }

    /**
     * Visibility is changed only from GONE to VISIBLE here, and only from VISIBLE to GONE in
     * collapse, which first hides the keyboard for the given field.
     */
    public void expand(View v) {
        if (v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    public void collapse(View v, EditText editText) {
        if (editText != null) {
            getParentActivity().hideSoftKeyboard(editText);
        }
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters first so later back presses are not routed here, then returns the pager to the
     * first page.
     */
    @Override
    public void onBackPressed() {
        mNovaPoshtaActivity.setOnBackPressedListener(null);
        EventBus.getDefault().post(new MoveToNextPageEvent(0));
    }

    /**
     * Opens the picker on today's date; the chosen date arrives in dateListener.
     */
    private void initDateTimePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);

        // The served datetimepicker limits the years only (it has no day range nor locale of its
        // own; it follows the default locale, which the screen sets to the app's).
        datePickerDialog.setVibrate(true);
        datePickerDialog.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR));
        datePickerDialog.show(getFragmentManager(), "datepicker");
    }

    /**
     * Only the cargo slider state, cargo type, date and non-empty value and description are saved;
     * restoreData reads the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("sliderState", mCargoSliderState);
        outState.putString("rgCargoType", mCargoType);
        outState.putLong("txtDate", mSelectedDeliveryDate);
        if (mAssertedValue != null && !TextUtils.isEmpty(mAssertedValue.getText())) {
            outState.putString("txtAssertedValue", String.valueOf(mAssertedValue.getText()));
        }
        if (mDescription != null && !TextUtils.isEmpty(mDescription.getText())) {
            outState.putString("txtDescription", String.valueOf(mDescription.getText()));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Used when the profile has no sender city. It fetches the sender counterparty, copies its
     * city, contact and ref into the model, then creates the document. On error the retry button
     * runs this whole method again.
     */
    private void checkSenderCityAndCreate() {
        if (isAlive()) {
            showProgressDialog();
        }
        CreateInternetDocumentHelper.cloneLoyaltyCounterpartySender(new OnGetCounterpartyRef() {
            @Override
            public void onGetRef(CounterpartyResponse response) {
                if (isAlive()) {
                    hideProgressDialog();
                    mCreateDocumentModel.setCitySender(response.getCitySender());
                    mCreateDocumentModel.setContactSender(response.getContactSender());
                    mCreateDocumentModel.setSender(response.getRef());
                    createDocument();
                }
            }

            @Override
            public void onErrorGetRef(APIError error) {
                Log.i(APIError.getErrorMessage(error) + " called from: " + Log.getMethodName());
                if (isAlive()) {
                    hideProgressDialog();
                    mNovaPoshtaActivity.showNPServerErrorDialogWithTry(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            checkSenderCityAndCreate();
                            dialog.dismiss();
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * Sends the model to create or update. A non-empty settlement list means the recipient place
     * needs a choice; otherwise the first data element must parse to a response with a document
     * number before the document is fetched back and the clipboard phone number remembered.
     */
    private void createDocument() {
        if (isAlive()) {
            showProgressDialog();
            APIHelper.createOrUpdateDocument(new APICallback<APIResponse>() {
                @Override
                public void onSuccess(APIResponse result) {
                    ArrayList<Settlement> settlements = getSettlements();
                    if (settlements != null && settlements.size() > 0) {
                        if (isAlive()) {
                            hideProgressDialog();
                        }
                        showChooseCityDialog(settlements);

                    } else {
                        CreateDocumentResponse createDocumentResponse = (CreateDocumentResponse) ParseHelper.fromJson(result.data.get(0), CreateDocumentResponse.class);
                        if (createDocumentResponse != null && !TextUtils.isEmpty(createDocumentResponse.getIntDocNumber()))
                        {
                            GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(
                                    (mIsEditMode) ? R.string.ga_update_doc_success : R.string.ga_create_doc_success));

                            if (!mIsEditMode && isGeneralDelivery())
                            {
                                GoogleAnalyticsHelper.sendEvent("success", "event",
                                        ResHelper.getString(R.string.ga_delivery_gateway_point_create_doc_create));
                            }
                            // The created document is fetched for the period of the model's date;
                            // mOnCreateInternetDocument then stores it and shows the success
                            // dialog.
                            CreateInternetDocumentHelper.getInternetDocsByPeriod(createDocumentResponse,
                                    mOnCreateInternetDocument, mCreateDocumentModel.getDateTime());

                            Activity activity = getParentActivity();
                            if (activity != null) {

                                // A phone number read from the clipboard is saved only when it
                                // differs from the one saved before.
                                String clipboardLastContent = ClipboardHelper.getPhoneNumberFromClipboard(activity);

                                if (!TextUtils.isEmpty(clipboardLastContent)) {
                                    if (!TextUtils.equals(SharedPrefsHelper.getLastUsedPhoneNumberInIDC(),
                                            clipboardLastContent)) {

                                        SharedPrefsHelper.saveLastUsedPhoneNumberInIDC(clipboardLastContent);

                                    }

                                }

                            }

                        } else {
                            onFailure("");
                        }
                    }

                }

                @Override
                public void onFailure(APIError error) {
                    // On failure any non-null settlement list, even an empty one, opens the city
                    // dialog. Otherwise the error is shown and the recipient area fields are
                    // cleared so the next attempt does not send an earlier pick.
                    GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(
                            (mIsEditMode) ? R.string.ga_update_doc_error : R.string.ga_create_doc_error));

                    if (isAlive()) {
                        hideProgressDialog();
                        ArrayList<Settlement> settlements = getSettlements();
                        Log.i("onError settlements: " + settlements);
                        if (settlements != null) {
                            showChooseCityDialog(settlements);

                        } else {

                            showErrorDialog(error);
                            if (!TextUtils.isEmpty(mCreateDocumentModel.getRecipientArea()) ||
                                    !TextUtils.isEmpty(mCreateDocumentModel.getRecipientAreaRegions())) {
                                mCreateDocumentModel.setRecipientArea("");
                                mCreateDocumentModel.setRecipientAreaRegions("");
                            }
                        }
                    }
                }
            }, mIsEditMode, mCreateDocumentModel);
        }
    }

    /**
     * Lists the settlements; picking one writes its area and region into the model and sends the
     * document again, which can repeat until the server accepts the place. Cancelling only logs
     * analytics.
     */
    private void showChooseCityDialog(ArrayList<Settlement> settlements) {
        final SettlementAdapterDialog localAdapter = new SettlementAdapterDialog(getParentActivity(), settlements);
        final ListView settlementList = new ListView(getParentActivity());

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getParentActivity());

        builder.title(R.string.dialog_pick_recepient_city_title)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.black)
                .backgroundColorRes(R.color.white)
                .cancelable(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        GoogleAnalyticsHelper.sendEvent("click",
                                "button Click", ResHelper.getString(R.string.ga_create_internet_document_show_dialog_settlements_canceled));

                    }
                })
                .negativeText(R.string.cancel_button)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        GoogleAnalyticsHelper.sendEvent("click",
                                "button Click", ResHelper.getString(R.string.ga_create_internet_document_show_dialog_settlements_canceled));
                    }
                })
                .customView(settlementList, false);
        // The settlements are listed by their own adapter in the dialog's custom view.
        settlementList.setAdapter(localAdapter);
        settlementList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        GoogleAnalyticsHelper.sendEvent("click",
                                "button Click", ResHelper.getString(R.string.ga_create_internet_document_show_dialog_settlements_picked));

                        Settlement settlement = localAdapter.getItem(i);

                        mCreateDocumentModel.setRecipientArea(settlement.settlementArea);
                        mCreateDocumentModel.setRecipientAreaRegions(settlement.settlementRegion);
                        mChooseCityDialog.dismiss();
                        createDocument();
                    }
                });

        // The dialog is kept in a field so the item listener, which runs after show, can dismiss
        // it.
        mChooseCityDialog = builder.build();
        mChooseCityDialog.show();
        GoogleAnalyticsHelper.sendEvent("click",
                "event", ResHelper.getString(R.string.ga_create_internet_document_show_dialog_settlements));
    }

    /**
     * Saved state is restored only after the views exist, because restoreData writes into them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            restoreData(savedInstanceState);
        }
    }

    /**
     * Restores the saved values. The description is set after the cargo type radio, whose listener
     * clears or replaces the description.
     */
    private void restoreData(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("sliderState")) {
            mCargoSliderState = savedInstanceState.getInt("sliderState");
        }
        if (savedInstanceState.containsKey("rgCargoType")) {
            mCargoType = savedInstanceState.getString("rgCargoType");
            if (TextUtils.equals(mCargoType, "Documents")) {
                mRbCalculateDocuments.setChecked(true);
            } else {
                mRbCalculateCargo.setChecked(true);
            }
        }
        if (savedInstanceState.containsKey("txtDate")) {
            mSelectedDeliveryDate = savedInstanceState.getLong("txtDate");
            if (TimeUtils.isToday(mSelectedDeliveryDate)) {
                mDateText.setText(getString(R.string.today));
            } else if (TimeUtils.isTomorrow(mSelectedDeliveryDate)) {
                mDateText.setText(getString(R.string.tomorrow));
            } else {
                mDateText.setText(DateFormatHelper.getFormattedDateFromDate(mSelectedDeliveryDate));
            }
        }
        if (savedInstanceState.containsKey("txtAssertedValue")) {
            mAssertedValue.setText(savedInstanceState.getString("txtAssertedValue"));
        }
        if (savedInstanceState.containsKey("txtDescription")) {
            mDescription.setText(savedInstanceState.getString("txtDescription"));
        }
    }

    /**
     * Loads the model's data into the views for any mode other than DEFAULT. Restore mode stays on
     * during the load so the listeners keep the model's seats, weight, dimensions and redelivery,
     * and it is switched off at the end.
     */
    private void restoreDataToEditMode() {
        if (mDocumentMode != CreateEditDocumentFragment.CreateDocumentMode.DEFAULT) {
            mRestoreMode = true;
            // Cargo weights become a slider state, for example "12" gives state 5; document
            // weights use the small mapping, for example "0.5" gives 1.
            if (TextUtils.equals(mCreateDocumentModel.getCargoType(), "Cargo")) {
                mCargoSliderState = getCargoSliderState(mCreateDocumentModel.getWeight());
                mNPCargoSliderView.setProgress(mCargoSliderState);
                mDescription.setText(mCreateDocumentModel.getDescription());
                setLimitActualValue(String.valueOf(mEdtActualWeight.getText()));
                mRbCalculateCargo.setChecked(true);
                mRbCalculateCargo.performClick();
            } else {
                mDocsSliderState = getSmallWeightSliderState(mCreateDocumentModel.getWeight());
                mNPDocsSliderView.setProgress(mDocsSliderState);
                setLimitActualValue("1");
                mDescription.setText(DOCUMENT_DESCRIPTION);
                mRbCalculateDocuments.setChecked(true);
                mRbCalculateDocuments.performClick();
            }
            mAssertedValue.setText(mCreateDocumentModel.getCost());
            Calendar calendar = Calendar.getInstance();
            mSelectedDeliveryDate = System.currentTimeMillis();
            if (TimeUtils.isToday(mSelectedDeliveryDate) || (mSelectedDeliveryDate + 24 * 60 * 60 * 1000L) < calendar.getTimeInMillis()) {
                mDateText.setText(getString(R.string.today));
                mSelectedDeliveryDate = calendar.getTimeInMillis();
            } else if (TimeUtils.isTomorrow(mSelectedDeliveryDate)) {
                mDateText.setText(getString(R.string.tomorrow));
            } else {
                mDateText.setText(DateFormatHelper.getFormattedDateFromDate(mSelectedDeliveryDate));
            }

            // Seat counts that are empty or not digits only fall back to "1".
            String amountOfCargo = mCreateDocumentModel.getSeatsAmount();
            if (!TextUtils.isEmpty(amountOfCargo) && TextUtils.isDigitsOnly(amountOfCargo)) {
                mAmountOfCargo.setText(amountOfCargo);
            } else {
                mAmountOfCargo.setText("1");
            }

            // Only the first backward delivery entry is used. The switch is forced on, which with
            // restore mode set does not open the redelivery screen.
            BackwardDeliveryData[] backwardDelivery = mCreateDocumentModel.getBackwardDeliveryData();
            if (backwardDelivery != null && backwardDelivery.length > 0) {
                mSwitchBackwardDelivery.setCheckedForce(true);
                String backwardDeliveryType = ResHelper.getString(R.string.documents);
                String redeliveryAmount = backwardDelivery[0].getRedeliveryString();

                // The holder takes its description from the label text as it is before the label
                // is set below.
                mSelectedRedelivery = new InputRedeliveryTypeHolder(backwardDelivery[0].getCargoType(), String.valueOf(mBackwardDelivery.getText()), backwardDelivery[0].getRedeliveryString());

                if (TextUtils.equals(backwardDelivery[0].getCargoType(), "Money")) {
                    backwardDeliveryType = ResHelper.getString(R.string.cargo_type_valuable_papers);
                    backwardDeliveryType = backwardDeliveryType.concat(", ").concat(redeliveryAmount);
                    setAssertedValue();
                } else {
                    lockAssertedValue(false, redeliveryAmount);
                }
                mBackwardDelivery.setText(backwardDeliveryType);
                mBackwardDeliveryWrapper.setVisibility(View.VISIBLE);
                mBackWardDeliveryPayerWrapper.setVisibility(View.VISIBLE);

                // The redelivery payer radio is set from the entry, and its listener updates
                // mBackwardDeliveryPayer.
                if (TextUtils.equals(backwardDelivery[0].getPayerType(), PAYER_TYPE_SENDER)) {
                    mReturnShippingServiceChargeSender.setChecked(true);
                } else {
                    mReturnShippingServiceChargeReceiver.setChecked(true);
                }
            }
            mRestoreMode = false;
        }
    }

    /**
     * While restoring, the first seat's volumetric sizes replace the preset dimensions; the seats
     * all share the same sizes when created here.
     */
    private void tryToRestoreDimensions() {

        if (mRestoreMode) {
            OptionsSeat[] optionsSeats = mCreateDocumentModel.getOptionsSeats();

            if (optionsSeats != null && optionsSeats.length > 0) {
                OptionsSeat optionSeat = optionsSeats[0];

                mSelectedDimensions = new InputDimensionsHolder(optionSeat.volumetricLength, optionSeat.volumetricWidth, optionSeat.volumetricHeight);
                mTxtDimensions.setText(mSelectedDimensions.getFormattedDimensions());
            }
        }
    }

    /**
     * Checks run before the request, and each failing check shows a dialog and stops. The order is
     * free weight under 30 kg, redelivery to a parcel terminal, raising the declared value to the
     * redelivery amount, then the total weight against office limits.
     */
    private void calculateCargo(final boolean isDocuments, CreateDocumentModel createDocumentModel) {

        if (isAlive()) {

            if (checkMinWeight()) {
                mNovaPoshtaActivity.showPaymentDialog(ResHelper.getString(R.string.less_30_kg_message), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                return;
            }

            if (mSwitchBackwardDelivery.isChecked() &&
                    isPostMat(mCreateDocumentModel.getRecipientOfficeRef())) {
                mNovaPoshtaActivity.showPaymentDialog(ResHelper.getString(R.string.backward_delivery_postmat_message), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                return;
            }

            if (mSwitchBackwardDelivery.isChecked() && mSelectedRedelivery != null) {
                setAssertedValue();
            }

            // The total weight check is skipped when the service type is empty or "DoorsDoors".
            // Seats multiply the weight, except below state 9 when the office flag for a place
            // limit is set; for example state 9 with 40 kg and 3 seats checks 120 kg.
            if (!TextUtils.isEmpty(mEdtActualWeight.getText()) &&
                    !TextUtils.isEmpty(mAmountOfCargo.getText()) &&
                    !TextUtils.isEmpty( mCreateDocumentModel.getServiceType() ) &&
                    !TextUtils.equals(mCreateDocumentModel.getServiceType(), "DoorsDoors")) {

                float sliderWeight = Float.valueOf(String.valueOf(mEdtActualWeight.getText()));
                float totalWeight;

                if (mCargoSliderState != 9 &&
                        CreateInternetDocumentHelper.sOfficeHasMaxPlaceAllowed) {

                    totalWeight = 1 * sliderWeight;

                } else {

                    float amountOfCargo = Float.valueOf(String.valueOf(mAmountOfCargo.getText()));
                    totalWeight = amountOfCargo * sliderWeight;

                }

                if (checkAndShowMaxWeightDialog(totalWeight, true)) {
                    return;
                }

            }

            if (mRbCalculateCargo.isChecked() &&
                    mCargoSliderState == 9 &&
                    !TextUtils.isEmpty(mEdtActualWeight.getText()) &&
                    Float.valueOf(String.valueOf(mEdtActualWeight.getText())) < 30)
            {
                getParentActivity().showLessWeightDialog();
                return;

            }

            showProgressDialog();

        }
        // Documents are priced without dimensions and with the model's cargo type; cargo sends
        // seats and the current dimensions, which must not be null. The declared value is cut to
        // an int, so "1500.75" sends 1500.
        if (isDocuments) {
            if (mSelectedRedelivery == null) {
                APIHelper.getDocumentPriceDocument(mPriceCalcResponseCallback,
                        mCreateDocumentModel.getCitySender(),
                        SharedPrefsHelper.getReceiverCityRef(),
                        Float.valueOf(createDocumentModel.getWeight()),
                        Float.valueOf(createDocumentModel.getCost()).intValue(),
                        createDocumentModel.getServiceType(),
                        createDocumentModel.getCargoType(),
                        createDocumentModel.getDateTime(), null, null, 0,
                        isGeneralDelivery(), null, false, null, null, null, null, null, null, null);
            } else {
                APIHelper.getDocumentPriceDocument(mPriceCalcResponseCallback,
                        mCreateDocumentModel.getCitySender(),
                        SharedPrefsHelper.getReceiverCityRef(),
                        Float.valueOf(createDocumentModel.getWeight()),
                        Float.valueOf(createDocumentModel.getCost()).intValue(),
                        createDocumentModel.getServiceType(),
                        createDocumentModel.getCargoType(),
                        createDocumentModel.getDateTime(), null,
                        mSelectedRedelivery, 0, isGeneralDelivery(), null, false, null, null, null, null, null, null, null);
            }
        } else {
            if (mSelectedRedelivery == null) {
                APIHelper.getDocumentPriceCargo(mPriceCalcResponseCallback,
                        mCreateDocumentModel.getCitySender(),
                        SharedPrefsHelper.getReceiverCityRef(),
                        Float.valueOf(createDocumentModel.getWeight()),
                        Float.valueOf(createDocumentModel.getCost()).intValue(),
                        createDocumentModel.getServiceType(),
                        mCargoType,
                        createDocumentModel.getDateTime(),
                        Integer.valueOf(createDocumentModel.getSeatsAmount()),
                        mSelectedDimensions.getWidth(),
                        mSelectedDimensions.getLength(),
                        mSelectedDimensions.getHeight(), null, null, 0, isGeneralDelivery(), null, false, null, null, null, null, null, null, null);

            } else {
                APIHelper.getDocumentPriceCargo(mPriceCalcResponseCallback,
                        mCreateDocumentModel.getCitySender(),
                        SharedPrefsHelper.getReceiverCityRef(),
                        Float.valueOf(createDocumentModel.getWeight()),
                        Float.valueOf(createDocumentModel.getCost()).intValue(),
                        createDocumentModel.getServiceType(),
                        mCargoType,
                        createDocumentModel.getDateTime(),
                        Integer.valueOf(createDocumentModel.getSeatsAmount()),
                        mSelectedDimensions.getWidth(),
                        mSelectedDimensions.getLength(),
                        mSelectedDimensions.getHeight(), null, mSelectedRedelivery, 0, isGeneralDelivery(), null, false, null, null, null, null, null, null, null);
            }
        }
    }

    /**
     * Repeat choice: clears the form, returns to the first page and asks the tracking screen to
     * refresh.
     */
    void doRepeatDocumentCreationByDialogChoice() {
        onCleanFormDataClick(null);
        mRbCalculateCargo.setChecked(true);
        EventBus.getDefault().post(new MoveToNextPageEvent(0));
        EventBus.getDefault().post(new UpdateDocumentTrackingEvent());

        GoogleAnalyticsHelper.sendEvent("click",
                "button Click", ResHelper.getString(R.string.ga_create_internet_document_show_dialog_crated_yes));
    }

    /**
     * The tracking refresh is posted on phones only before going back to the previous screen.
     */
    void noRepeatDocumentCreationByDialogChoice() {

        if (!NovaPoshtaApp.isTablet()) {
            EventBus.getDefault().post(new UpdateDocumentTrackingEvent());
        }
        mNovaPoshtaActivity.navigateToPreviousScreen();
        GoogleAnalyticsHelper.sendEvent("click",
                "button Click", ResHelper.getString(R.string.ga_create_internet_document_show_dialog_crated_no));
    }

    /**
     * Hides progress and shows the server error while the fragment is alive.
     */
    private void showErrorDialog(APIError error) {
        if (isAlive()) {
            hideProgressDialog();
            showNPServerErrorDialog(error);
        }
    }

    /**
     * A change of visibility also switches the main button: shown gives EDIT or CREATE by document
     * mode, hidden gives CALCULATE. Showing scrolls to the bottom after 500 ms; hiding clears the
     * prices after 500 ms.
     */
    private void showHideDeliveryPriceWrapper(boolean show) {
        if (show != mDeliveryWrapperIsShown) {
            setButtonMode(show
                    ? (mDocumentMode == CreateEditDocumentFragment.CreateDocumentMode.EDIT ? ButtonMode.EDIT : ButtonMode.CREATE)
                    : ButtonMode.CALCULATE);
            mDeliveryWrapperIsShown = show;
            if (show) {
                mDeliveryWrapper.setVisibility(View.VISIBLE);
                mPostDelayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMainWrapper.smoothScrollBy(0, mMainWrapper.getBottom());
                    }
                }, 500);
            } else {
                mPostDelayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDeliveryWrapper.setVisibility(View.GONE);
                        mSenderPrice.setText("");
                        mReceiverPrice.setText("");
                    }
                }, 500);
            }
        }
    }

    /**
     * Reads Cost and the optional CostRedelivery from the first object in the response, resetting
     * the redelivery cost to 0 first. A missing object, an empty array or a missing Cost is logged
     * and reported with a toast.
     */
    private void setCosts(JsonArray dataArray) {
        if (isAlive()) {
            if (dataArray != null && dataArray.size() != 0) {
                if (dataArray.get(0) == null) {
                    Log.e("getDocument ataArray[0] is null -> toast.error ");
                    Crashlytics.log("getDocument ataArray[0] is null");
                    if (isAlive()) {
                        NovaPoshtaApp.showToast(R.string.calculate_server_error);
                    }
                } else {
                    JsonObject jsonObject = dataArray.get(0).getAsJsonObject();
                    mRedeliveryCost = 0;
                    if (jsonObject.has("Cost")) {
                        mSelectedCost = jsonObject.get("Cost").getAsInt();
                        if (jsonObject.has("CostRedelivery")) {
                            mRedeliveryCost = jsonObject.get("CostRedelivery").getAsInt();
                        }
                        showCosts();
                    } else {
                        Log.e("getDocument Cost is null/empty or not found");
                        Crashlytics.log("getDocument Cost is null/empty or not found");
                        if (isAlive()) {
                            NovaPoshtaApp.showToast(R.string.calculate_server_error);
                        }
                    }
                }
            } else {
                Log.e("getDocument ataArray.size()==0 or null -> toast.error ");
                Crashlytics.log("getDocument ataArray.size()==0 or null");
                if (isAlive()) {
                    NovaPoshtaApp.showToast(R.string.calculate_server_error);
                }
            }
        }
    }

    /**
     * Splits the two costs between sender and recipient by the payer radios. With cost 80 and
     * redelivery 20: both on sender gives 100 and 0, sender then recipient gives 80 and 20,
     * recipient then sender gives 20 and 80, both on recipient gives 0 and 100.
     */
    private void showCosts() {

        if (mSelectedCost == 0 && mRedeliveryCost == 0) {
            return;
        }

        // With money redelivery switched on and no redelivery cost returned, nothing is shown;
        // mSelectedRedelivery must be set whenever the switch is on.
        if (mSwitchBackwardDelivery.isChecked() &&
                mRedeliveryCost == 0 &&
                TextUtils.equals(mSelectedRedelivery.getType(), "Money")) {
            return;
        }

        if (mSwitchBackwardDelivery.isChecked()) {
            if (mShippingChargeSender.isChecked() && mReturnShippingServiceChargeSender.isChecked()) {
                mSenderPrice.setText(String.valueOf(mSelectedCost + mRedeliveryCost));
                mReceiverPrice.setText(String.valueOf(0));
            } else if (mShippingChargeSender.isChecked() && mReturnShippingServiceChargeReceiver.isChecked()) {
                mSenderPrice.setText(String.valueOf(mSelectedCost));
                mReceiverPrice.setText(String.valueOf(mRedeliveryCost));
            } else if (mShippingChargeReceiver.isChecked() && mReturnShippingServiceChargeSender.isChecked()) {
                mSenderPrice.setText(String.valueOf(mRedeliveryCost));
                mReceiverPrice.setText(String.valueOf(mSelectedCost));
            } else if (mShippingChargeReceiver.isChecked() && mReturnShippingServiceChargeReceiver.isChecked()) {
                mSenderPrice.setText(String.valueOf(0));
                mReceiverPrice.setText(String.valueOf(mSelectedCost + mRedeliveryCost));
            }
        } else {
            // Without redelivery the shipping payer gets the whole cost.
            if (mShippingChargeSender.isChecked()) {
                mSenderPrice.setText(String.valueOf(mSelectedCost));
                mReceiverPrice.setText(String.valueOf(0));
            } else {
                mSenderPrice.setText(String.valueOf(0));
                mReceiverPrice.setText(String.valueOf(mSelectedCost));
            }
        }
        showHideDeliveryPriceWrapper(true);
    }

    /**
     * Sets the button label for the mode, with a slide-in animation back to calculate and a
     * slide-out one otherwise.
     */
    private void setButtonMode(ButtonMode mode) {
        mButtonMode = mode;
        if (mButtonMode == ButtonMode.CALCULATE) {
            mCalculateOrCreateButton.setText(ResHelper.getString(R.string.calculate_cargo_text));
            mCalculateOrCreateButton.startAnimation(AnimationUtils.loadAnimation(mNovaPoshtaActivity, android.R.anim.slide_in_left));

        } else if (mButtonMode == ButtonMode.EDIT) {
            mCalculateOrCreateButton.setText(ResHelper.getString(R.string.update_document));
            mCalculateOrCreateButton.startAnimation(AnimationUtils.loadAnimation(mNovaPoshtaActivity, android.R.anim.slide_out_right));

        } else {
            mCalculateOrCreateButton.setText(ResHelper.getString(R.string.create_document));
            mCalculateOrCreateButton.startAnimation(AnimationUtils.loadAnimation(mNovaPoshtaActivity, android.R.anim.slide_out_right));

        }
    }

    /**
     * Prices while in calculate mode; otherwise creates, first loading the sender counterparty
     * when the profile has no sender city.
     */
    private void calculateOrCreate() {
        if (isAlive()) {
            if (mButtonMode == ButtonMode.CALCULATE) {
                calculateCargo(TextUtils.equals(mCargoType, "Documents"), mCreateDocumentModel);
            } else if (TextUtils.isEmpty(mUserProfile.citySender)) {
                checkSenderCityAndCreate();
            } else {
                createDocument();
            }
        }
    }

    /**
     * The form used by the calculate path and the slider refresh always may show the dialog.
     */
    private boolean checkAndShowMaxWeightDialog(float weight, boolean fromCalculateButton) {
        return checkAndShowMaxWeightDialog(true, weight, fromCalculateButton);
    }

    /**
     * Returns true when the weight exceeds the sender limit, the receiver limit or both, where a
     * limit of 0 means none. While a dialog is open it returns false.
     */
    private boolean checkAndShowMaxWeightDialog(boolean withShowDialog, float weight, boolean fromCalculateButton) {
        if (!mDialogIsShown) {
            // post machines accept at most 5 kg, otherwise the office limit applies (0 means no limit)
            int senderWeight;
            if (isPostMat(mCreateDocumentModel.getSenderAddress())) {
                senderWeight = 5;
            } else {
                senderWeight = CreateInternetDocumentHelper.sSenderOfficeMaxWeightAllowed;
            }
            int receiverWeight;
            if (isPostMat(mCreateDocumentModel.getRecipientOfficeRef())) {
                receiverWeight = 5;
            } else {
                receiverWeight = CreateInternetDocumentHelper.sReceiverOfficeMaxWeightAllowed;
            }
            String moreThan30 = ResHelper.getString(R.string.more_than_30_kg);
            String stringSliderWeight;
            // Labels drop a trailing ".0", so 15.0 reads "15"; above 30 kg outside the calculate
            // path the label reads as more than 30.
            if (weight > 30 && !fromCalculateButton) {
                stringSliderWeight = moreThan30;
            } else {
                stringSliderWeight = String.valueOf(weight).replaceFirst("\\.0+$", "");
            }
            // Both limits exceeded: for example 40 kg with sender 30 and receiver 20 uses the
            // smaller limit 20 and moves the slider to state 7.
            if (senderWeight != 0 && weight > senderWeight && receiverWeight != 0 && weight > receiverWeight) {
                if (withShowDialog) {
                    mWeightSwitcher.setEnabled(false);
                    mNPCargoSliderView.enableDisableSlide(false);
                    mNovaPoshtaActivity.showMaxWeightAllowedDialog(ResHelper.getString(R.string.sender_receiver_max_weight_allowed_dialog,
                            stringSliderWeight, senderWeight, receiverWeight),
                            mDialogPositiveClick, mDialogNegativeClick);
                    mDialogIsShown = true;
                }
                if (!fromCalculateButton) {
                    if (receiverWeight >= senderWeight) {
                        receiverWeight = senderWeight;
                    }
                    setMaxWeight(receiverWeight);
                }
                return true;
            }
            if (senderWeight != 0 && weight > senderWeight && (receiverWeight == 0 || weight <= receiverWeight)) {
                if (withShowDialog) {
                    mWeightSwitcher.setEnabled(false);
                    mNPCargoSliderView.enableDisableSlide(false);
                    mNovaPoshtaActivity.showMaxWeightAllowedDialog(ResHelper.getString(R.string.sender_max_weight_allowed_dialog,
                            stringSliderWeight, senderWeight),
                            mDialogPositiveClick, mDialogNegativeClick);
                    mDialogIsShown = true;
                }
                if (!fromCalculateButton) {
                    setMaxWeight(senderWeight);
                }
                return true;
            }
            if ((senderWeight == 0 || weight <= senderWeight) && receiverWeight != 0 && weight > receiverWeight) {
                if (withShowDialog) {
                    mWeightSwitcher.setEnabled(false);
                    mNPCargoSliderView.enableDisableSlide(false);
                    mNovaPoshtaActivity.showMaxWeightAllowedDialog(ResHelper.getString(R.string.receiver_max_weight_allowed_dialog,
                            stringSliderWeight, receiverWeight),
                            mDialogPositiveClick, mDialogNegativeClick);
                    mDialogIsShown = true;
                }
                if (!fromCalculateButton) {
                    setMaxWeight(receiverWeight);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a kilogram limit to the cargo slider state with that preset weight, so 5 gives 4 and 30
     * gives 8; other limits leave the slider where it is.
     */
    private void setMaxWeight(int maxAllowedWeight) {
        switch (maxAllowedWeight) {
            case 1:
                mNPCargoSliderView.setProgress(2);
                break;
            case 2:
                mNPCargoSliderView.setProgress(3);
                break;
            case 5:
                mNPCargoSliderView.setProgress(4);
                break;
            case 10:
                mNPCargoSliderView.setProgress(5);
                break;
            case 15:
                mNPCargoSliderView.setProgress(6);
                break;
            case 20:
                mNPCargoSliderView.setProgress(7);
                break;
            case 30:
                mNPCargoSliderView.setProgress(8);
                break;
            default:
                break;
        }
    }

    /**
     * An empty weight counts as 600 kg. A value above the limit is cut down, for example weight
     * "2" with value "60000" becomes "50000".
     */
    private void setLimitActualValue(String value) {
        float convertedWeight;
        if (TextUtils.isEmpty(value)) {
            convertedWeight = 600;
        } else {
            convertedWeight = Float.valueOf(value);
        }
        generateLimitValue(convertedWeight);
        mVolumeHelper.checkMaxValueByFieldMultipleTimes(mAssertedValue, limit);

        if (!TextUtils.isEmpty(mAssertedValue.getText()) && Float.valueOf(String.valueOf(mAssertedValue.getText())) > limit) {
            mAssertedValue.setText(String.valueOf(limit));
        }
    }

    /**
     * Limits by weight: up to 2 kg gives 50000, up to 100 gives 200000, up to 500 gives 500000,
     * above that 1000000.
     */
    private void generateLimitValue(float actualWeight) {

        if (actualWeight <= 2) {
            limit = 50000;
        } else if (actualWeight <= 100) {
            limit = 200000;
        } else if (actualWeight <= 500) {
            limit = 500000;
        } else if (actualWeight > 500) {
            limit = 1000000;
        }
    }

    /**
     * Converts a stored weight back to a cargo slider state. For example, "3.2" gives 3, exactly
     * "30" gives 8, and "30.5" gives 9. Weights up to 1 are handled by the small-weight mapping,
     * and weights between 1 and 2 give 2.
     * An empty value gives 0.
     */
    private int getCargoSliderState(String actualValue) {
        int progress = 0;
        if (!TextUtils.isEmpty(actualValue)) {
            // Text that is not a number makes Float.valueOf throw.
            float weight = Float.valueOf(actualValue);
            if (weight <= 1) {
                progress = getSmallWeightSliderState(actualValue);
            } else if (weight < 2) {
                progress = 2;
            } else if (weight >= 2 && weight < 5) {
                progress = 3;
            } else if (weight >= 5 && weight < 10) {
                progress = 4;
            } else if (weight >= 10 && weight < 15) {
                progress = 5;
            } else if (weight >= 15 && weight < 20) {
                progress = 6;
            } else if (weight >= 20 && weight < 30) {
                progress = 7;
            } else if (weight == 30) {
                progress = 8;
            } else {
                progress = 9;
            }
        }
        return progress;
    }

    /**
     * Up to 0.1 gives 0, above 0.1 up to 0.5 gives 1, above 0.5 up to 1 gives 2. Anything above 1
     * falls back to 0, for example "0.3" gives 1 and "2" gives 0.
     */
    private int getSmallWeightSliderState(String actualValue) {
        int progress = 0;
        if (!TextUtils.isEmpty(actualValue)) {
            float weight = Float.valueOf(actualValue);
            if (weight > 0.1f && weight <= 0.5f) {
                progress = 1;
            } else if (weight > 0.5f && weight <= 1) {
                progress = 2;
            }
        }
        return progress;
    }

    /**
     * Locking sets the value, disables the field and removes the wrapper's tap, with the value
     * checked against 200000. Unlocking re-enables it and ignores assert_value.
     */
    private void lockAssertedValue(boolean lock, String assert_value) {
        if (lock) {
            mVolumeHelper.checkMaxValueByFieldMultipleTimes(mAssertedValue, 200000);
            mAssertedValue.setText(assert_value);
            mAssertedValue.setEnabled(false);
            mAssertedValueWrapper.setOnClickListener(null);
        } else {
            mAssertedValue.setEnabled(true);
            mNovaPoshtaActivity.setEditField(mAssertedValueWrapper, mAssertedValue, mOnGlobalClickListener);
        }
    }

    /**
     * Marks the message as shown both here and in preferences so it does not appear again.
     */
    private void showAmountCargoMessage() {
        getParentActivity().showCargoAmountDialog();
        mAmountCargoMessageIsShown = true;
        SharedPrefsHelper.saveIsShownCargoAmountMessage(true);
    }

    /**
     * True when the sender address ref equals the recipient office ref, and also when both are
     * null; it sets the price request flag and one analytics event.
     */
    private boolean isGeneralDelivery() {
        return TextUtils.equals(mCreateDocumentModel.getSenderAddress(), mCreateDocumentModel.getRecipientOfficeRef());
    }

    /**
     * Looks the office ref up among stored warehouses and compares its type with three fixed type
     * refs. An empty ref or an unknown warehouse gives false.
     */
    private boolean isPostMat(String office) {
        boolean result = false;

        if (!TextUtils.isEmpty(office))
        {
            WareHouse wareHouse = (WareHouse) DBHelper.find(DBHelper.getRealmInstance(), WareHouse.class, "ref", office);

            if (wareHouse != null) {
                String wareHouseType = wareHouse.getTypeOfWarehouse();

                if ( (!TextUtils.isEmpty(wareHouseType) && TextUtils.equals(wareHouseType, "f9316480-5f2d-425d-bc2c-ac7cd29decf0")) ||
                        TextUtils.equals(wareHouseType, "cab18137-df1b-472d-8737-22dd1d18b51d") ||
                        TextUtils.equals(wareHouseType, "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc") ) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * True only for cargo in free-weight state with a non-zero weight under 30, for example "25";
     * an empty field counts as 0 and gives false.
     */
    private boolean checkMinWeight() {
        String weightString = String.valueOf(mEdtActualWeight.getText());
        float weight = 0;
        if (!TextUtils.isEmpty(weightString)) {
            weight = Float.valueOf(weightString);
        }

        return mRbCalculateCargo.isChecked() && mCargoSliderState == 9 &&
                weight != 0 &&
                weight < 30;
    }

    /**
     * Returns false for the base fragment's automatic tracking; this screen sends its own events.
     */
    @Override
    boolean doAutoTrackByGoogleAnalytics() {
        return false;
    }

    /**
     * Filters cargo suggestions once the description has three or more characters, for example
     * "boo" filters and "bo" hides the list. Documents mode never filters, and a hidden list is
     * not filtered.
     */
    public class DescriptionTextWatcher implements TextWatcher {
        private final CargoDescriptionAutoCompleteAdapter mAdapter;

        public DescriptionTextWatcher(CargoDescriptionAutoCompleteAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() >= 3 && (!TextUtils.equals(mCargoType, "Documents"))) {
                Log.i("Filtering by: " + s);
                if (!mListIsHidden) {
                    mAdapter.getFilter().filter(s.toString());
                }
            } else {
                mDescriptionsListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * CALCULATE before a price is shown, CREATE or EDIT after, chosen by document mode.
     */
    private enum ButtonMode {
        CALCULATE,
        CREATE,
        EDIT

    }

}
