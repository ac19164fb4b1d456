/*
 * A delivery cost calculator screen. The user picks sender and recipient cities, cargo or
 * documents, a weight preset or typed weight, and optional packaging, redelivery and shipping
 * date. recalculate then queues a price request and a delivery date request on one background
 * executor. The screens it opens return their picks through OnActivityResultEvent, handled on the
 * main thread, and each pick is also copied into the shared CreateDocumentModel singleton so the
 * document creation screen starts prefilled. checkTaskFinish counts both requests down, retries
 * failures against a shared error limit, and then reveals the cost panel. The flags mIsRefreshing,
 * mIsCostAnimating and mIsCostContentAnimating make clicks, clearing and recalculation wait until
 * the running transition ends.
 */
package ua.selnezo.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stanko.tools.BooleanLock;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.CourierActivity;
import ua.selnezo.activities.CreateDocumentActivity;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.activity.input.InputDimensionsActivity;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputRedeliveryTypeActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.activity.LoginActivity;
import ua.selnezo.activity.LoginTabletActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.EN.BackwardDeliveryData;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.Cost;
import ua.selnezo.data.InputDimensionsHolder;
import ua.selnezo.data.InputRedeliveryTypeHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.Pack;
import ua.selnezo.event.CityByLocationUpdatedEvent;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.fragments.maps.FindOfficeTabHostFragment;
import ua.selnezo.interfaces.Cleanable;
import ua.selnezo.location.GoogleLocationHelper;
import ua.selnezo.util.BackgroundThreadFactory;
import ua.selnezo.util.CurrencyInputFilter;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.DateFormatHelper;
import unnamed.NumberTextWatcher;
import ua.selnezo.util.FloatValueTextWatcher;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.Mode;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.ParseHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.TimeUtils;
import ua.selnezo.util.VolumeHelper;
import ua.selnezo.views.custom.CustomRadioGroup;
import ua.selnezo.view.custom.TouchTintImageButton;
import ua.selnezo.view.np.NPInfoView;
import ua.selnezo.view.np.NPSliderView;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.view.np.NPToolBar;
import unnamed.CourierFragment;

/**
 * Fragment for the cost calculator. It is its own listener for clicks, touches, switch and radio
 * checks, keyboard actions, date picks and back presses, and each callback branches on the view
 * id.
 */
public class CalculateFragment extends NovaPoshtaFragment implements View.OnClickListener, View.OnTouchListener,
		CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener, DatePickerDialog.OnDateSetListener,
		Cleanable, OnBackPressedListener {

	/**
	 * Backgrounds for the four route rows: white when the row is not selected, and the tint colour
	 * for the row whose id equals mSelection (set in setSelection, applied in updateSelection).
	 */
	private static final Integer COLOR_WHITE = Color.WHITE;
	private static final Integer COLOR_TINT = ResHelper.getColor(2131624131);

	/**
	 * End points of the argb interpolation applied to the cost title and cost text while the
	 * detail panel expands: black at fraction 0, grey at fraction 1.
	 */
	private static final Integer COLOR_BLACK = Color.BLACK;
	private static final Integer COLOR_GREY = ResHelper.getColor(2131624071);

	/**
	 * Returns the smallest argument. At least one value is required, because numbers[0] is read
	 * before the loop. Example: min(50, 80, 65) starts at 50, no later value is smaller, so it
	 * returns 50.
	 */
	public static int min(int... numbers) {
		int min = numbers[0];
		for (int i = 1; i < numbers.length; i++) {
			if (min > numbers[i]) {
				min = numbers[i];
			}
		}
		return min;
	}

	/**
	 * Mirror of min. Example: max(50, 80, 65) starts at 50, takes 80 at index 1, and returns 80.
	 * Calling it with no arguments throws on numbers[0].
	 */
	public static int max(int... numbers) {
		int max = numbers[0];
		for (int i = 1; i < numbers.length; i++) {
			if (max < numbers[i]) {
				max = numbers[i];
			}
		}
		return max;
	}

	private CustomRadioGroup mCargoTypeRadioGroup;

	private View mWrapperCalculateContent;
	private ScrollView mSvCalculate;
	private View mBlockView;

	private View mWrapperCalculateFromCity;
	private TextView mTxtCalculateFromCity;
	private View mWrapperCalculateToCity;
	/**
	 * Redelivery choice returned by request 666. It is null while the redelivery switch is off or
	 * the form was cleared. A money amount can force the estimated cost field up to that amount
	 * (setAssertedValue).
	 */
	private InputRedeliveryTypeHolder mSelectedRedelivery;
	private TextView mTxtCalculateToCity;
	private TouchTintImageButton mBtnCalculateCitySwap;

	/**
	 * Packing chosen through request 607. Any slider state change, cargo type change or packaging
	 * switch-off sets it back to null. Its ref and a nonzero count produce the PackRef/PackCount
	 * object sent with the price request.
	 */
	private InputAddUsingListFragment.AdditionalPackageItem mSelectedPacking;

	private RadioButton mRbCalculateCargo;
	private RadioButton mRbCalculateDocuments;

	private View mWrapperCalculateEstimateCost;
	private EditText mEtxtCalculateEstimateCost;

	private View mWrapperCalculatePackageChooser;
	private TextView mTxtCalculatePackageChooserTitle;
	private NPInfoView mInformCalculatePackage;
	private NPSwitch mSwitchCalculatePackage;
	private TextView mTxtCalculatePackagingPrice;

	private View mWrapperCalculateRedeliveryChooser;
	private TextView mTxtCalculateRedeliveryChooserTitle;
	private TextView mTxtCalculateRedeliveryMoneyTitle;
	private NPSwitch mSwitchCalculateRedelivery;
	private NPInfoView mInformCalculateRedelivery;

	private View mWrapperCalculateDetailSettings;
	private View mWrapperCalculateDateShippingLayout;
	private TextView mTxtCalculateDateShippingChoose;
	private View mStubCalculateDetailSettingsHeader;
	private View mWrapperCalculateDetailSettingsHeader;
	private View mWrapperCalculateDetailSettingsContent;
	/**
	 * Millis of the shipping day picked in the date dialog, set to today by setCurrentDate. It is
	 * sent as the date of both API requests and is the start point of the day count shown after
	 * the delivery date response.
	 */
	private long mSelectedDeliveryDate;
	/**
	 * Millis parsed from the delivery date response. It stays zero until a response has been
	 * parsed, and onApiJobsFinished treats zero as a failed calculation.
	 */
	private long mSelectedShippingDate;
	/**
	 * Box dimensions used for cargo pricing and for the seat options passed to document creation.
	 * The slider presets, the dimensions picker (401) or a packing entry in mDimensionsMap can
	 * each replace it.
	 */
	private InputDimensionsHolder mSelectedDimensions;
	/**
	 * Maps a pack ref to a "WxLxH" string. Case 607 splits the string on "x" into an
	 * InputDimensionsHolder. A LinkedHashMap keeps insertion order.
	 */
	private final Map<String, String> mDimensionsMap = new LinkedHashMap<>();

	private View mWrapperCalculateCargoSettings;
	private View mWrapperCalculateCargoSettingsWeight;
	private EditText mEtxtCalculateCargoSettingsWeight;
	private View mWrapperCalculateCargoDimensions;
	private TextView mTxtCalculateCargoDimensions;
	private View mWrapperCalculateCargoPlaceCount;
	private EditText mEtxtCalculateCargoPlaceCount;

	private View mBtnCalculateFindWarehouse;
	private View mBtnCalculateCallCourier;
	private View mBtnCalculateCreateDocument;
	private View mBtnCalculate;

	private View mWrapperCalculateCost;
	private TextView mTxtCalculateDeliveryDate;
	private TextView mTxtCalculateCostTitle;
	private TextView mTxtCalculateCost;
	private View mWrapperCalculateCostToggle;
	private View mWrapperCalculateCostContent;
	private View mArrowCalculateToggle;
	private View mBtnCalculateRefresh;

	/**
	 * A single worker thread, so the price job, the date job and any retries run one after another
	 * in the order they were queued.
	 */
	private final Executor mExecutorService = Executors.newSingleThreadExecutor(new BackgroundThreadFactory());
	/**
	 * Monitor for checkTaskFinish, so that completions and retries of both jobs update the shared
	 * counters one at a time. onApiJobsFinished marks it finished.
	 */
	private final BooleanLock mMLockBgDataLoading = new BooleanLock();

	/**
	 * Failures counted across both jobs of one recalculation. recalculate resets it to 0, and it
	 * allows at most two retries in total before failures count as done.
	 */
	private int mApiJobsErrorsCount;

	/**
	 * Measured once and cached. Zero means the panel has not been measured yet, which
	 * setCalculateCostContentState and the calculate button check for.
	 */
	private int mCalculateCostContentHeight;
	private int mCalculateCostHeight;
	private boolean mIsCostContentAnimating;
	private boolean mIsCostAnimating;
	/**
	 * Packaging cost from the last response's CostPack. It is added to every route cost shown, and
	 * it is reset to 0 when the packaging switch or the cargo type changes.
	 */
	private int mSelectedPackPrice;
	/**
	 * True when all four base route costs are equal. The expand arrow is then hidden and
	 * setCalculateCostContentState refuses to expand.
	 */
	private boolean mIsPricesTheSame;
	private boolean mIsRefreshing;

	private View mWrapperCalculateWarehouseWarehouse;
	private TextView mTxtCalculateCostWarehouseWarehouse;
	private TextView mTxtCalculateRedeliveryWarehouseWarehouse;
	private View mWrapperCalculateAddressAddress;
	private TextView mTxtCalculateCostAddressAddress;
	private TextView mTxtCalculateRedeliveryAddressAddress;
	private View mWrapperCalculateAddressWarehouse;
	private TextView mTxtCalculateCostAddressWarehouse;
	private TextView mTxtCalculateRedeliveryAddressWarehouse;
	private View mWrapperCalculateWarehouseAddress;
	private TextView mTxtCalculateCostWarehouseAddress;
	private TextView mTxtCalculateRedeliveryWarehouseAddress;

	/**
	 * Per route costs from the last price response. The redelivery parts stay zero unless the
	 * redelivery switch was on with a choice when setCosts ran.
	 */
	private int mWarehouseWarehouseCost;
	private int mWarehouseWarehouseRedeliveryCost;
	private int mAddressAddressCost;
	private int mAddressAddressRedeliveryCost;
	private int mAddressWarehouseCost;
	private int mAddressWarehouseRedeliveryCost;
	private int mWarehouseAddressCost;
	private int mWarehouseAddressRedeliveryCost;

	private String mSelectedFromCity;

	private String mSelectedToCity;
	/**
	 * Dimensions last returned by the dimensions picker. While set, they override the slider
	 * presets in updateCargoSliderWeightContent. Choosing a pack and clearing the form reset it.
	 */
	private InputDimensionsHolder mLockedDimensions;

	private NPSliderView mNPCargoSliderView;
	private NPSliderView mNPDocsSliderView;
	private ViewFlipper mWeightSwitcher;
	/**
	 * Records which city picker started request 601, because the sender and recipient pickers
	 * share that request code and the result handler must know which field to fill.
	 */
	private String mToOrFromCity;

	/**
	 * Non-null only when the fragment is being restored. The date picker click uses it to reattach
	 * this fragment as listener to a dialog that may have survived recreation.
	 */
	private Bundle mSavedInstanceState;

	private final CreateDocumentModel mCreateDocumentModel = CreateDocumentModel.getInstance();
	private View mGeneralDeliveryWrapper;
	private CheckBox mGeneralDelivery;
	private NPInfoView mGeneralDeliveryInfo;
	/**
	 * Mirrors the general delivery checkbox. While true, the price request gets the flag and the
	 * document service type is forced to WarehouseWarehouse.
	 */
	private boolean mGeneralDeliveryStatus;
	private View mCargoAmountInfoView;

	private final VolumeHelper mVolumeHelper = new VolumeHelper();
	private MaterialDialog mNotLoggedInDialog;
	/**
	 * True only while onCreateView runs. Radio changes made during setup therefore flip the weight
	 * views without the slide animations.
	 */
	private boolean mFirstTime;

	/**
	 * Persisted in shared preferences, so the several-places hint for the heaviest slider state
	 * appears only once across launches.
	 */
	private boolean mAmountCargoMessageIsShown =
			SharedPrefsHelper.getIsShownCargoAmountMessage();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept for the date picker, which reattaches its listener after a restore.
		mSavedInstanceState = savedInstanceState;
		mFirstTime = true;

		View v = inflater.inflate(2130903068, container, false);
		if (getParentActivity() != null) {
			// Pan mode shifts the window instead of resizing it when the keyboard opens, so the
			// layout height that the cost animations measure stays fixed.
			getParentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			getParentActivity().setOnBackPressedListener(this);
		}
		// initUI has to run first: the toolbar setup and setUI read the view fields it assigns.
		initUI(v);

		initToolbar(v);
		setUI();
		// Starts a location lookup. Its answer arrives as CityByLocationUpdatedEvent and may
		// prefill the sender city.
		GoogleLocationHelper.getInstance().getLocation();
		mFirstTime = false;

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Checks cargo again and clicks it once the view exists, so the cargo branch of
		// onCheckedChanged sets the weight switcher, the slider progress and the validator for the
		// cargo fields.
		mRbCalculateCargo.setChecked(true);
		mRbCalculateCargo.performClick();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CityByLocationUpdatedEvent event) {
		// Location only fills the sender city when the user has not picked one, so a late location
		// answer never overwrites a manual choice.
		if (isAlive() && TextUtils.isEmpty(mSelectedFromCity)) setFromCityUI(event.cityRef);
	}

	//---------------
	// Activity Result Handling
	//---------------

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(OnActivityResultEvent event) {
		// Request codes: 401 dimensions, 601 city, 607 packing, 666 redelivery type, 777 login.
		// Cancelled results are ignored.
		if (isAlive() && event.resultCode == Activity.RESULT_OK) {
			switch (event.requestCode) {
				case 401:
					mLockedDimensions = (InputDimensionsHolder) event.intent.getSerializableExtra("dimensions_result");
					// When the new box has a larger volumetric volume than the previous one, the
					// packaging switch is turned off. Through onCheckedChanged this drops the
					// chosen packing and its price.
					if (mSelectedDimensions != null)
						if (mSelectedDimensions.getVolumetricVolume() < mLockedDimensions.getVolumetricVolume())
							if (mSwitchCalculatePackage.isChecked()) mSwitchCalculatePackage.setChecked(false);
					mSelectedDimensions = mLockedDimensions;
					mTxtCalculateCargoDimensions.setText(mSelectedDimensions.getFormattedDimensions());
					break;
				case 601:
					// Both pickers return under 601, so the remembered origin decides whether the
					// ref goes to the sender or the recipient side.
					if (mToOrFromCity.contains("from_list")) {
						String cityRef = event.intent.getStringExtra("Selected_city");
						setFromCityUI(cityRef);
					} else if (mToOrFromCity.contains("to_list")) {
						String selected = event.intent.getStringExtra("Selected_city");
						mSelectedToCity = selected;
						setToCityUI();
					}
					break;
				case 607:
					mSelectedPacking = (InputAddUsingListFragment.AdditionalPackageItem) event.intent.getSerializableExtra("packing_list");
					// Reads every Pack row, sorted by description, and looks for the one whose ref
					// equals the returned packing. That row supplies the localized title.
					RealmResults<Pack> packResults = DBHelper.findAllOf(mRealm, Pack.class);
					packResults.sort("description");
					for (int i = 0; i < packResults.size(); i++) {
						Pack packInterface = packResults.get(i);
						if (packInterface.getRef().equals(mSelectedPacking.getRef())) {
							mTxtCalculatePackagingPrice.setText("");
							mTxtCalculatePackageChooserTitle.setText(DBHelper.getDescriptionByLang(packInterface));
							// In slider state 9 only the one listed ref replaces the dimensions,
							// and other packs keep the typed size. In every other state the pack's
							// dimensions come from mDimensionsMap, so the ref must have an entry
							// there or split is called on null.
							if (mCargoSliderState == 9)
								if (mCargoSliderState == 9 && TextUtils.equals("ab0cd73e-da19-11e1-aa18-d4ae527baec9", packInterface.getRef())) {
									// Example: the entry "53x68x44" splits into {"53","68","44"},
									// which the holder reads as three sides. mLockedDimensions is
									// cleared so that the next slider update does not restore the
									// old typed box.
									mSelectedDimensions = new InputDimensionsHolder(mDimensionsMap.get(packInterface.getRef()).split("x"));
									mTxtCalculateCargoDimensions.setText(mSelectedDimensions.getFormattedDimensions());
									mTxtCalculateCargoDimensions.setSelected(true);
									mLockedDimensions = null;
								} else {
									mLockedDimensions = null;
								}
							else {
								mSelectedDimensions = new InputDimensionsHolder(mDimensionsMap.get(packInterface.getRef()).split("x"));
								mTxtCalculateCargoDimensions.setText(mSelectedDimensions.getFormattedDimensions());
								mTxtCalculateCargoDimensions.setSelected(true);
								mLockedDimensions = null;
							}
						}
					}
					break;
				case 666:
					// A documents redelivery has no money amount, so the amount label is hidden.
					// Any other type shows its amount, which must parse as an integer for
					// Integer.valueOf.
					mSelectedRedelivery = (InputRedeliveryTypeHolder) event.intent.getSerializableExtra(InputRedeliveryTypeFragment.REDELIVERY_TYPE_RESULT);
					if (mSelectedRedelivery.getType().equals("Documents")) {
						mTxtCalculateRedeliveryMoneyTitle.setVisibility(View.GONE);
						mTxtCalculateRedeliveryMoneyTitle.setText("");
					}
					else  {
						mTxtCalculateRedeliveryMoneyTitle.setVisibility(View.VISIBLE);
						mTxtCalculateRedeliveryMoneyTitle.setText(ResHelper.getString(R.string.grn_format, Integer.valueOf(mSelectedRedelivery.getAmount())));
					}
					mTxtCalculateRedeliveryChooserTitle.setText(mSelectedRedelivery.getDescription());
					// A money redelivery can raise and lock the estimated cost to the redelivery
					// amount. A documents redelivery unlocks the field again.
					if (!TextUtils.equals(mSelectedRedelivery.getType(), "Documents")) setAssertedValue();
					else lockAssertedValue(false, "");
					break;

				case 777:
					// Only a login started from showNotLoggedInDialog carries this extra, so
					// logging in continues straight to document creation.
					if (event.intent != null && event.intent.hasExtra("calculateCreateInternetDocumentOnLogin")) {
						startCreateInternetDocumentFragment();
					}
					break;
			}
		}
	}

	/**
	 * Locks the estimated cost to the redelivery amount when that amount is higher. An empty field
	 * counts as 0. Example: amount "1500" and typed "1000" lock the field to "1500"; typed "2000"
	 * leaves it editable.
	 */
	private void setAssertedValue() {
		float backwardDeliveryAssertedValue = Float.parseFloat(mSelectedRedelivery.getAmount());
		float userInputAssertedValue = TextUtils.isEmpty(mEtxtCalculateEstimateCost.getText()) ? 0 :
				Float.valueOf(String.valueOf(mEtxtCalculateEstimateCost.getText()));

		if (backwardDeliveryAssertedValue > userInputAssertedValue)
			lockAssertedValue(true, mSelectedRedelivery.getAmount());
	}

	/**
	 * Resolves the recipient ref to a localized city name, shows it, and stores the name in the
	 * document model. It then rechecks whether both cities are equal.
	 */
	private void setToCityUI() {
		CityModel cityModel = DBHelper.findObjectInDb(mRealm, CityModel.class, ResHelper.getString(R.string.ref_tag),
				mSelectedToCity);
		String cityDescription = DBHelper.getDescriptionByLang(cityModel);
		mTxtCalculateToCity.setText(cityDescription);
		mCreateDocumentModel.setRecipientCityName(cityDescription);
		setGeneralDeliveryVisibility();
	}

	//---------------
	// UI Initialization
	//---------------

	private void initToolbar(View v) {
		NPToolBar toolBar = (NPToolBar) v.findViewById(R.id.toolbar_actionbar);
		toolBar.setTitleResAndBack(getParentActivity(), R.string.name_activity_calculate_delivery, !NovaPoshtaApp.isTablet());
		// The toolbar clear button runs the same reset as onCleanFormDataClick. The back arrow
		// appears only on phones.
		toolBar.setClearButtonWithCallback(this::onCleanFormDataClick);
	}

	/**
	 * Only looks up views. Listeners and initial states are wired later in setUI.
	 */
	private void initUI(View v) {
		mWrapperCalculateContent = v.findViewById(R.id.wrapper_calculate_content);
		mSvCalculate = (ScrollView) v.findViewById(R.id.sv_calculate);
		mBlockView = v.findViewById(R.id.block_view);

		mWrapperCalculateFromCity = v.findViewById(R.id.wrapper_calculate_from_city);
		mTxtCalculateFromCity = (TextView) v.findViewById(R.id.txt_calculate_from_city);
		mWrapperCalculateToCity = v.findViewById(R.id.wrapper_calculate_to_city);
		mTxtCalculateToCity = (TextView) v.findViewById(R.id.txt_calculate_to_city);
		mBtnCalculateCitySwap = (TouchTintImageButton) v.findViewById(R.id.btn_calculate_city_swap);

		mRbCalculateCargo = (RadioButton) v.findViewById(R.id.rb_calculate_cargo);
		mRbCalculateDocuments = (RadioButton) v.findViewById(R.id.rb_calculate_documents);

		mWrapperCalculateEstimateCost = v.findViewById(R.id.wrapper_calculate_estimate_cost);
		mEtxtCalculateEstimateCost = (EditText) v.findViewById(R.id.etxt_calculate_estimate_cost);
		// Restricts the estimated cost field to the input CurrencyInputFilter accepts.
		mEtxtCalculateEstimateCost.setFilters(new InputFilter[] { new CurrencyInputFilter() });
		mTxtCalculatePackagingPrice = (TextView) v.findViewById(R.id.txt_calculate_packaging_price);

		mSwitchCalculatePackage = (NPSwitch) v.findViewById(R.id.switch_calculate_package);
		mInformCalculatePackage = (NPInfoView) v.findViewById(R.id.inform_calculate_package);

		mWrapperCalculatePackageChooser = v.findViewById(R.id.wrapper_calculate_package_chooser);
		mTxtCalculatePackageChooserTitle = (TextView) v.findViewById(R.id.txt_calculate_package_chooser_title);

		mSwitchCalculateRedelivery = (NPSwitch) v.findViewById(R.id.switch_calculate_redelivery);
		mInformCalculateRedelivery = (NPInfoView) v.findViewById(R.id.inform_calculate_redelivery);

		mWrapperCalculateRedeliveryChooser = v.findViewById(R.id.wrapper_calculate_redelivery_chooser);
		mTxtCalculateRedeliveryChooserTitle = (TextView) v.findViewById(R.id.txt_calculate_redelivery_chooser_title);
		mTxtCalculateRedeliveryMoneyTitle = (TextView) v.findViewById(R.id.txt_calculate_redelivery_chooser_money_title);

		mWrapperCalculateDetailSettings = v.findViewById(R.id.wrapper_calculate_detail_settings);
		mWrapperCalculateDetailSettingsHeader = v.findViewById(R.id.wrapper_calculate_detail_settings_header);
		mStubCalculateDetailSettingsHeader = v.findViewById(R.id.stub_calculate_detail_settings_header);
		mWrapperCalculateDetailSettingsContent = v.findViewById(R.id.wrapper_calculate_detail_settings_content);
		mWrapperCalculateDateShippingLayout = v.findViewById(R.id.wrapper_calculate_date_shipping_layout);
		mTxtCalculateDateShippingChoose = (TextView) v.findViewById(R.id.txt_calculate_date_shipping_choose);
		mWrapperCalculateCargoSettings = v.findViewById(R.id.wrapper_calculate_cargo_settings);
		mWrapperCalculateCargoSettingsWeight = v.findViewById(R.id.wrapper_calculate_cargo_settings_weight);
		mEtxtCalculateCargoSettingsWeight = (EditText) v.findViewById(R.id.etxt_calculate_cargo_settings_weight);
		mWrapperCalculateCargoDimensions = v.findViewById(R.id.wrapper_calculate_cargo_dimensions);
		mTxtCalculateCargoDimensions = (TextView) v.findViewById(R.id.txt_calculate_cargo_dimensions_title);
		mWrapperCalculateCargoPlaceCount = v.findViewById(R.id.wrapper_calculate_cargo_place_count);
		mEtxtCalculateCargoPlaceCount = (EditText) v.findViewById(R.id.etxt_calculate_cargo_place_count);

		mBtnCalculateFindWarehouse = v.findViewById(R.id.btn_calculate_find_warehouse);
		mBtnCalculateCallCourier = v.findViewById(R.id.btn_calculate_call_courier);
		mBtnCalculateCreateDocument = v.findViewById(R.id.btn_calculate_create_document);
		mBtnCalculate = v.findViewById(R.id.btn_calculate);
		mCargoAmountInfoView = v.findViewById(R.id.cargo_amount_info);

		mWrapperCalculateCost = v.findViewById(R.id.wrapper_calculate_cost);
		mTxtCalculateDeliveryDate = (TextView) v.findViewById(R.id.txt_calculate_delivery_date);
		mTxtCalculateCostTitle = (TextView) v.findViewById(R.id.txt_calculate_cost_title);
		mTxtCalculateCost = (TextView) v.findViewById(R.id.txt_calculate_cost);
		mWrapperCalculateCostToggle = v.findViewById(R.id.wrapper_calculate_cost_toggle);
		mArrowCalculateToggle = v.findViewById(R.id.arrow_calculate_toggle);
		mBtnCalculateRefresh = v.findViewById(R.id.btn_calculate_refresh);
		mWrapperCalculateCostContent = v.findViewById(R.id.wrapper_calculate_cost_content);
		mWrapperCalculateWarehouseWarehouse = v.findViewById(R.id.wrapper_calculate_warehouse_warehouse);
		mWrapperCalculateAddressAddress = v.findViewById(R.id.wrapper_calculate_address_address);
		mWrapperCalculateAddressWarehouse = v.findViewById(R.id.wrapper_calculate_address_warehouse);
		mWrapperCalculateWarehouseAddress = v.findViewById(R.id.wrapper_calculate_warehouse_address);
		mTxtCalculateCostWarehouseWarehouse = (TextView) v.findViewById(R.id.txt_calculate_cost_warehouse_warehouse);
		mTxtCalculateRedeliveryWarehouseWarehouse = (TextView) v.findViewById(R.id.txt_calculate_redelivery_warehouse_warehouse);
		mTxtCalculateCostAddressAddress = (TextView) v.findViewById(R.id.txt_calculate_cost_address_address);
		mTxtCalculateRedeliveryAddressAddress = (TextView) v.findViewById(R.id.txt_calculate_redelivery_address_address);
		mTxtCalculateCostAddressWarehouse = (TextView) v.findViewById(R.id.txt_calculate_cost_address_warehouse);
		mTxtCalculateRedeliveryAddressWarehouse = (TextView) v.findViewById(R.id.txt_calculate_redelivery_address_warehouse);
		mTxtCalculateCostWarehouseAddress = (TextView) v.findViewById(R.id.txt_calculate_cost_warehouse_address);
		mTxtCalculateRedeliveryWarehouseAddress = (TextView) v.findViewById(R.id.txt_calculate_redelivery_warehouse_address);


		mWeightSwitcher = (ViewFlipper) v.findViewById(R.id.weight_switcher);
		mNPCargoSliderView = (NPSliderView) v.findViewById(R.id.seek_bar_cargo_weight);
		mNPDocsSliderView = (NPSliderView) v.findViewById(R.id.seek_bar_docs_weight);
		mGeneralDeliveryWrapper = v.findViewById(R.id.general_delivery_wrapper);
		mGeneralDelivery = (CheckBox) v.findViewById(R.id.general_delivery);
		mGeneralDeliveryInfo = (NPInfoView) v.findViewById(R.id.general_delivery_info);
	}

	private void setUI() {
		setTabletPaddings(mWrapperCalculateContent);

		initMaps();

		// The block view is the dimming overlay behind the cost panel. It starts hidden, fully
		// transparent and not clickable, and the cost animations turn it on and off.
		mBlockView.setVisibility(View.GONE);
		mBlockView.setAlpha(0);
		mBlockView.setClickable(false);
		mBlockView.setOnClickListener(this);
		mWrapperCalculateWarehouseWarehouse.setOnClickListener(this);
		mWrapperCalculateAddressAddress.setOnClickListener(this);
		mWrapperCalculateAddressWarehouse.setOnClickListener(this);
		mWrapperCalculateWarehouseAddress.setOnClickListener(this);
		mInformCalculatePackage.setOnClickListener(this);
		mInformCalculateRedelivery.setOnClickListener(this);
		mWrapperCalculateCostToggle.setOnClickListener(this);
		mWrapperCalculateFromCity.setOnClickListener(this);
		mWrapperCalculateToCity.setOnClickListener(this);
		// The swap button uses a touch listener instead of a click listener so it can show a
		// pressed image on ACTION_DOWN and swap the cities on ACTION_UP.
		mBtnCalculateCitySwap.setOnTouchListener(this);

		// The tags are the cargo type strings read by recalculate, by the redelivery picker extra
		// and by the courier button.
		mRbCalculateCargo.setTag("Cargo");
		mRbCalculateDocuments.setTag("Documents");

		// Both buttons start unchecked before the listeners are attached, so the check that
		// follows goes through onCheckedChanged with a known previous state.
		mRbCalculateCargo.setChecked(false);
		mRbCalculateDocuments.setChecked(false);

		mRbCalculateCargo.setOnCheckedChangeListener(this);
		mRbCalculateDocuments.setOnCheckedChangeListener(this);

		List<RadioButton> radioButtons = new ArrayList<>(2);
		radioButtons.add(mRbCalculateCargo);
		radioButtons.add(mRbCalculateDocuments);

		mCargoTypeRadioGroup = new CustomRadioGroup(radioButtons, getParentActivity());

		mNPCargoSliderView.setVisibility(View.VISIBLE);
		mNPDocsSliderView.setVisibility(View.GONE);

		// Runs while mFirstTime is true, so the cargo branch flips the weight switcher without
		// animations.
		mRbCalculateCargo.setChecked(true);
		mRbCalculateCargo.performClick();
		mRbCalculateDocuments.setChecked(false);

		// The cargo listener fills the preset weight and box for each state it receives, and the
		// docs listener fills only the weight.
		mNPCargoSliderView.setOnSliderState(mOnCargoStateListener);
		mNPCargoSliderView.setProgress(0);


		mNPDocsSliderView.setMode(NPSliderView.SliderMode.DOCUMENTS);
		mNPDocsSliderView.setOnSliderState(mOnDocsStateListener);
		mNPDocsSliderView.setProgress(0);

		getParentActivity().setEditField(mWrapperCalculateEstimateCost, mEtxtCalculateEstimateCost);
		// The estimated cost field passes through a NumberTextWatcher.
		mEtxtCalculateEstimateCost.addTextChangedListener(new NumberTextWatcher());
		mEtxtCalculateEstimateCost.setOnEditorActionListener(this);

		// The switch ids set below equal the two constant cases in onCheckedChanged, which is how
		// a switch event is told apart from a radio button event.
		mSwitchCalculatePackage.setOnCheckedChangeListener(this, true);
		mSwitchCalculateRedelivery.setOnCheckedChangeListener(this, true);

		mSwitchCalculatePackage.setChecked(false);
		mSwitchCalculateRedelivery.setChecked(false);

		mSwitchCalculatePackage.setSwitchId(2131689490);
		mSwitchCalculateRedelivery.setSwitchId(2131689491);

		mWrapperCalculatePackageChooser.setOnClickListener(this);
		mWrapperCalculateRedeliveryChooser.setOnClickListener(this);
		mGeneralDeliveryInfo.setOnClickListener(this);

		mWrapperCalculateDetailSettingsHeader.setOnClickListener(this);
		mWrapperCalculateDateShippingLayout.setOnClickListener(this);

		getParentActivity().setEditField(mWrapperCalculateCargoSettingsWeight, mEtxtCalculateCargoSettingsWeight);

		// Applies the VolumeHelper's maximum to the weight field.
		mVolumeHelper.checkMaxWeight(mEtxtCalculateCargoSettingsWeight);

		mEtxtCalculateCargoSettingsWeight.addTextChangedListener(new FloatValueTextWatcher());
		mEtxtCalculateCargoSettingsWeight.setOnEditorActionListener(this);
		// Every weight edit recomputes the allowed estimated cost through setLimitActualValue, so
		// a lower weight can shrink a value already typed.
		mEtxtCalculateCargoSettingsWeight.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setLimitActualValue(String.valueOf(s));
			}
		});

		mEtxtCalculateCargoPlaceCount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The hint appears only for cargo in slider state 9 with more than one place, and
				// only until it has been shown once.
				if (mRbCalculateCargo.isChecked() && mCargoSliderState == 9) {
					if (!TextUtils.isEmpty(s) && Integer.valueOf(String.valueOf(s)) > 1 && !mAmountCargoMessageIsShown)
						showAmountCargoMessage();
				}
			}
		});

		mCargoAmountInfoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAmountCargoMessage();
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_seats_amount_info));
			}
		});

		mGeneralDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mGeneralDeliveryStatus = isChecked;
				// The service type is set to WarehouseWarehouse on both check and uncheck. The
				// create document button rechecks mGeneralDeliveryStatus anyway.
				mCreateDocumentModel.setServiceType("WarehouseWarehouse");
			}
		});


		mWrapperCalculateCargoDimensions.setOnClickListener(this);

		getParentActivity().setEditField(mWrapperCalculateCargoPlaceCount, mEtxtCalculateCargoPlaceCount);
		mEtxtCalculateCargoPlaceCount.addTextChangedListener(new NumberTextWatcher());
		mEtxtCalculateCargoPlaceCount.setOnEditorActionListener(this);

		mBtnCalculateCallCourier.setOnClickListener(this);
		mBtnCalculateFindWarehouse.setOnClickListener(this);
		mBtnCalculateCreateDocument.setOnClickListener(this);
		mBtnCalculate.setOnClickListener(this);

		// Today becomes the default shipping date, and the sender city comes from the stored
		// profile when it has one.
		setCurrentDate();
		setFromCityUI(UserProfile.getInstance().cityRef);

		// Starts with the cargo validator, which also requires the dimensions text.
		setTargetButtons(true);

		// Gives focus to the scroll view and scrolls to the top, so that no input field takes
		// focus and opens the keyboard when the screen appears.
		mSvCalculate.clearFocus();
		mSvCalculate.setFocusable(true);
		mSvCalculate.setFocusableInTouchMode(true);
		mSvCalculate.requestFocusFromTouch();
		mSvCalculate.scrollTo(0, 0);
	}

	/**
	 * Fills the pack ref to dimensions table read by request 607. A later put with a key already
	 * present replaces that key's value.
	 */
	private void initMaps() {
		mDimensionsMap.clear();

		mDimensionsMap.put("63d9608e-3107-11e5-add9-005056887b8d", "14x20x1");
		mDimensionsMap.put("dc389ddc-3106-11e5-add9-005056887b8d", "17x26x1.5");
		mDimensionsMap.put("dc389dfe-3106-11e5-add9-005056887b8d", "21x25x1.5");

		mDimensionsMap.put("f6f72e4b-5daf-11e3-b441-0050568002cf", "24x17x5");
		mDimensionsMap.put("f6f72e4c-5daf-11e3-b441-0050568002cf", "17x12x10");
		mDimensionsMap.put("f6f72e4b-5daf-11e3-b441-0050568002cf", "16.5x24x5");

		mDimensionsMap.put("f6f72e4c-5daf-11e3-b441-0050568002cf", "12x16.5x10");
		mDimensionsMap.put("80049ea8-2ab0-11e3-b441-0050568002cf", "16.5x24x10");
		mDimensionsMap.put("80049ea9-2ab0-11e3-b441-0050568002cf", "23.5x34x5");

		mDimensionsMap.put("ab0cd73c-da19-11e1-aa18-d4ae527baec9", "23.5x34x10");
		mDimensionsMap.put("ce5156c6-cc81-11e4-a77a-005056887b8d", "60x15x13");
		mDimensionsMap.put("01f20c82-cc80-11e4-a77a-005056887b8d", "110x15x13");
		mDimensionsMap.put("f6f72e4d-5daf-11e3-b441-0050568002cf", "23.5x24x21.5");
		mDimensionsMap.put("10faca52-fc54-11df-ad22-0024e83b596e", "23.5x40x21");

		mDimensionsMap.put("988f6991-1bd2-11e4-acce-0050568002cf", "58x31x6");
		mDimensionsMap.put("ce5156a3-cc81-11e4-a77a-005056887b8d", "160x15x13");
		mDimensionsMap.put("63e53f67-5098-11e0-ad70-fac2898a22b9", "40x35x28.5");
		mDimensionsMap.put("ab0cd73d-da19-11e1-aa18-d4ae527baec9", "60x35x28.5");

		mDimensionsMap.put("f6f72e4e-5daf-11e3-b441-0050568002cf", "40x47x42");
		mDimensionsMap.put("f6f72e4f-5daf-11e3-b441-0050568002cf", "69x39x42");
		mDimensionsMap.put("ab0cd73e-da19-11e1-aa18-d4ae527baec9", "53x68x44");
		mDimensionsMap.put("cb73a7e9-7b86-4094-8885-613f2d5a662f", "69x54x45");
		mDimensionsMap.put("c5d49e76-4ea1-11e2-889f-001631fa0467", "69x54x45");
		mDimensionsMap.put("c7e2e1a1-503f-11e2-912b-d4ae52ab9fab", "69x54x45");
		mDimensionsMap.put("1499fa48-d26e-11e1-95e4-0026b97ed48a", "10x10x10");

	}

	/**
	 * An empty ref is ignored. When the ref resolves to no name the selection is dropped, while
	 * the ref is still written to the document model as sender city.
	 */
	private void setFromCityUI(String cityRef) {
		if (isAlive() && !TextUtils.isEmpty(cityRef)) {
			mSelectedFromCity = cityRef;
			if (mTxtCalculateFromCity != null) {
				CityModel cityModel = DBHelper.findObjectInDb(mRealm, CityModel.class,
						ResHelper.getString(R.string.ref_tag), cityRef);
				String cityName = DBHelper.getDescriptionByLang(cityModel);
				mTxtCalculateFromCity.setText(cityName);

				if (TextUtils.isEmpty(cityName)) {
					mSelectedFromCity = null;
				}

			}
			mCreateDocumentModel.setCitySender(cityRef);
			setGeneralDeliveryVisibility();
		}
	}

	/**
	 * updateSelection refreshes the summary first. Each route row then shows its base cost plus
	 * packaging. The redelivery lines appear only while the switch is on and a choice exists, and
	 * are otherwise blanked and removed from layout.
	 */
	private void updateRedeliveryCostInfo() {
		updateSelection();

		mTxtCalculateCostWarehouseWarehouse.setText(ResHelper.getString(R.string.grn_format, mWarehouseWarehouseCost + mSelectedPackPrice));
		mTxtCalculateCostAddressAddress.setText(ResHelper.getString(R.string.grn_format, mAddressAddressCost + mSelectedPackPrice));
		mTxtCalculateCostWarehouseAddress.setText(ResHelper.getString(R.string.grn_format, mWarehouseAddressCost + mSelectedPackPrice));
		mTxtCalculateCostAddressWarehouse.setText(ResHelper.getString(R.string.grn_format, mAddressWarehouseCost + mSelectedPackPrice));

		if (mSwitchCalculateRedelivery.isChecked() && mSelectedRedelivery != null) {
			mTxtCalculateRedeliveryWarehouseWarehouse.setVisibility(View.VISIBLE);
			mTxtCalculateRedeliveryWarehouseWarehouse.setText(ResHelper.getString(R.string.redelivery_simple_format, mWarehouseWarehouseRedeliveryCost));
			mTxtCalculateRedeliveryAddressAddress.setVisibility(View.VISIBLE);
			mTxtCalculateRedeliveryAddressAddress.setText(ResHelper.getString(R.string.redelivery_simple_format, mAddressAddressRedeliveryCost));
			mTxtCalculateRedeliveryWarehouseAddress.setVisibility(View.VISIBLE);
			mTxtCalculateRedeliveryWarehouseAddress.setText(ResHelper.getString(R.string.redelivery_simple_format, mWarehouseAddressRedeliveryCost));
			mTxtCalculateRedeliveryAddressWarehouse.setVisibility(View.VISIBLE);
			mTxtCalculateRedeliveryAddressWarehouse.setText(ResHelper.getString(R.string.redelivery_simple_format, mAddressWarehouseRedeliveryCost));
		} else {
			mTxtCalculateRedeliveryWarehouseWarehouse.setText("");
			mTxtCalculateRedeliveryWarehouseWarehouse.setVisibility(View.GONE);
			mTxtCalculateRedeliveryAddressAddress.setText("");
			mTxtCalculateRedeliveryAddressAddress.setVisibility(View.GONE);
			mTxtCalculateRedeliveryAddressWarehouse.setText("");
			mTxtCalculateRedeliveryAddressWarehouse.setVisibility(View.GONE);
			mTxtCalculateRedeliveryWarehouseAddress.setText("");
			mTxtCalculateRedeliveryWarehouseAddress.setVisibility(View.GONE);
		}
	}

	//---------------
	// UI input listeners
	//---------------
	private final NPSliderView.OnSliderState mOnCargoStateListener = new NPSliderView.OnSliderState() {
		// Moving the cargo slider to another state turns packaging off, because a pack chosen for
		// the old weight class may not apply. The packing choice and its labels are then cleared.
		@Override
		public void onState(int state) {
			if (mCargoSliderState != state)
				if (mSwitchCalculatePackage.isChecked()) mSwitchCalculatePackage.setChecked(false);
			mCargoSliderState = state;

			updateCargoSliderWeightContent();

			mSelectedPacking = null;
			mTxtCalculatePackageChooserTitle.setText("");
			mTxtCalculatePackagingPrice.setText("");
		}
	};
	/**
	 * The document slider has no packaging switch check. It only refreshes the weight and drops
	 * the chosen packing.
	 */
	private final NPSliderView.OnSliderState mOnDocsStateListener = new NPSliderView.OnSliderState() {
		@Override
		public void onState(int state) {
			mDocsSliderState = state;
			updateDocsSliderWeightContent();

			mSelectedPacking = null;
			mTxtCalculatePackageChooserTitle.setText("");
			mTxtCalculatePackagingPrice.setText("");
		}
	};

	/**
	 * States 0 to 8 write a preset weight and a preset box and send an analytics event. State 9
	 * switches to typed weight. Afterwards the dimension and weight rows and the estimated cost
	 * limit follow the new state.
	 */
	public void updateCargoSliderWeightContent() {
		switch (mCargoSliderState) {
			case 0: {
				mEtxtCalculateCargoSettingsWeight.setText("0.1");
				mSelectedDimensions = new InputDimensionsHolder(new String[]{"14", "20", "1.4"});
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_weight_picker_100g));
			}
			break;
			case 1: {
				mEtxtCalculateCargoSettingsWeight.setText("0.5");
				mSelectedDimensions = new InputDimensionsHolder(new String[]{"23", "16", "5"});
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_weight_picker_500g));
			}
			break;
			case 2: {
				mEtxtCalculateCargoSettingsWeight.setText(String.valueOf(1));
				mSelectedDimensions = new InputDimensionsHolder(new String[]{"34", "23.5", "5"});
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_weight_picker_1kg));
			}
			break;
			case 3: {
				mEtxtCalculateCargoSettingsWeight.setText(String.valueOf(2));
				mSelectedDimensions = new InputDimensionsHolder(new String[]{"34", "23.5", "10"});
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_weight_picker_2kg));
			}
			break;
			case 4: {
				mEtxtCalculateCargoSettingsWeight.setText(String.valueOf(5));
				mSelectedDimensions = new InputDimensionsHolder(new String[]{"40", "23.5", "21"});
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_weight_picker_5kg));
			}
			break;
			case 5: {
				mEtxtCalculateCargoSettingsWeight.setText(String.valueOf(10));
				mSelectedDimensions = new InputDimensionsHolder(new String[]{"40", "35", "28.5"});
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_weight_picker_10kg));
			}
			break;
			case 6: {
				mEtxtCalculateCargoSettingsWeight.setText(String.valueOf(15));
				mSelectedDimensions = new InputDimensionsHolder(new String[]{"60", "35", "28.5"});
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_weight_picker_15kg));
			}
			break;
			case 7: {
				mEtxtCalculateCargoSettingsWeight.setText(String.valueOf(20));
				mSelectedDimensions = new InputDimensionsHolder(new String[]{"47", "40", "42"});
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_weight_picker_20kg));
			}
			break;
			case 8: {
				mEtxtCalculateCargoSettingsWeight.setText(String.valueOf(30));
				mSelectedDimensions = new InputDimensionsHolder(new String[]{"69", "39", "42"});
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_weight_picker_30kg));
			}
			break;
			case 9: {
				String previousWeight = String.valueOf(mEtxtCalculateCargoSettingsWeight.getText());
				// On entering state 9 a weight of 30 or less is a leftover preset, so it is
				// cleared for typing together with the box. A weight already above 30 is kept.
				if (!TextUtils.isEmpty(previousWeight) && Float.valueOf(previousWeight) <= 30) {
					mEtxtCalculateCargoSettingsWeight.setText("");
					mSelectedDimensions = null;
				}
				// Also shows the several-places hint when state 9 is entered with more than one
				// place and the hint has not been shown yet.
				if (!TextUtils.isEmpty(mEtxtCalculateCargoPlaceCount.getText()) && Integer.valueOf(String.valueOf(mEtxtCalculateCargoPlaceCount.getText())) > 1 && !mAmountCargoMessageIsShown) {
					showAmountCargoMessage();
				}
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_weight_picker_31kg));
			}
			break;

		}
		// Before a result is shown, the dimensions row appears only for states above 3, that is 5
		// kg and up. Once the cost panel is visible it appears for any cargo state.
		mWrapperCalculateCargoDimensions.setVisibility(((mWrapperCalculateCost.getVisibility() == View.GONE && mCargoSliderState > 3) || (mWrapperCalculateCost.getVisibility() == View.VISIBLE && mRbCalculateCargo.isChecked())) ? View.VISIBLE : View.GONE);


		mWrapperCalculateCargoSettingsWeight.setVisibility(mCargoSliderState == 9 ? View.VISIBLE : View.GONE);
		// Dimensions typed in the picker take priority over the preset that the switch has just
		// written.
		if (mLockedDimensions != null) mSelectedDimensions = mLockedDimensions;
		// In state 9 without typed dimensions the label is left empty, so the validator that
		// includes this text blocks calculation until a size is entered.
		mTxtCalculateCargoDimensions.setText(mCargoSliderState != 9 || mLockedDimensions != null ? mSelectedDimensions.getFormattedDimensions() : "");
		setLimitActualValue(String.valueOf(mEtxtCalculateCargoSettingsWeight.getText()));
	}

	/**
	 * Documents have three weight presets and no dimensions, so the dimensions row is always
	 * hidden.
	 */
	public void updateDocsSliderWeightContent() {
		switch (mDocsSliderState) {
			case 0:
				mEtxtCalculateCargoSettingsWeight.setText("0.1");
				break;
			case 1:
				mEtxtCalculateCargoSettingsWeight.setText("0.5");
				break;
			case 2:
				mEtxtCalculateCargoSettingsWeight.setText("1");
				break;
		}
		mWrapperCalculateCargoDimensions.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive after the fragment is no longer alive are dropped.
		if (!isAlive()) return;

		Intent intent;
		switch (v.getId()) {
			case R.id.wrapper_calculate_from_city:
				if (NovaPoshtaApp.isTablet()) {
					intent = new Intent(getParentActivity(), PopUpActivity.class);
					intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_USING_LIST_FRAGMENT);
				} else {
					intent = new Intent(getParentActivity(), InputUsingListActivity.class);
				}
				intent.putExtra("from_list", true);
				intent.putExtra("SenderReceiverMode", Mode.SENDER);
				getParentActivity().startActivityForResult(intent, 601);
				// Stored after the picker starts. The result handler reads it to route the 601
				// result to the sender side.
				mToOrFromCity = "from_list";

				GoogleAnalyticsHelper.sendEvent("click", "event",
						ResHelper.getString(R.string.ga_calc_pick_from_city));
				break;
			case R.id.wrapper_calculate_to_city:
				if (NovaPoshtaApp.isTablet()) {
					intent = new Intent(getParentActivity(), PopUpActivity.class);
					intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_USING_LIST_FRAGMENT);
				} else {
					intent = new Intent(getParentActivity(), InputUsingListActivity.class);
				}
				intent.putExtra("to_list", true);
				intent.putExtra("SenderReceiverMode", Mode.RECEIVER);
				getParentActivity().startActivityForResult(intent, 601);
				mToOrFromCity = "to_list";

				GoogleAnalyticsHelper.sendEvent("click", "event",
						ResHelper.getString(R.string.ga_calc_pick_destination_city));
				break;
			case R.id.wrapper_calculate_cargo_dimensions:
				if (NovaPoshtaApp.isTablet()) {
					intent = new Intent(getParentActivity(), PopUpActivity.class);
					intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_DIMENSIONS_FRAGMENT);
				} else {
					intent = new Intent(getParentActivity(), InputDimensionsActivity.class);
				}
				// Passes the current box so the picker opens with it filled in. The result comes
				// back under 401.
				intent.putExtra("dimensions_result", mSelectedDimensions);

				getParentActivity().startActivityForResult(intent, 401);

				GoogleAnalyticsHelper.sendEvent("click", "event",
						ResHelper.getString(R.string.ga_calc_cargo_dimensions));
				break;
			case R.id.inform_calculate_package:

				new MaterialDialog.Builder(getParentActivity())
						.title(ResHelper.getString(R.string.tooltip_extra_package_title))
						.content(ResHelper
								.getString(R.string.tooltip_extra_package_info))
						.positiveText(R.string.ok_button)
						.titleColorRes(2131623965)
						.positiveColorRes(2131624075)
						.contentColorRes(2131623991)
						.backgroundColorRes(2131624120)
						.build()
						.show();

				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_switch_calculate_package_info));
				break;
			case R.id.wrapper_calculate_package_chooser:
				if (NovaPoshtaApp.isTablet()) {
					intent = new Intent(getParentActivity(), PopUpActivity.class);
					intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_USING_LIST_FRAGMENT);
				} else {
					intent = new Intent(getParentActivity(), InputUsingListActivity.class);
				}

				// For documents the picker gets a fixed 6000 as the slider weight value instead of
				// mDocsSliderState. Cargo passes its slider state.
				if (mCargoTypeRadioGroup.getSelectedButton().getId() == R.id.rb_calculate_documents) {
					intent.putExtra("packing_list", true);
					intent.putExtra("slider_state_weight", 6000);
				} else {
					intent.putExtra("packing_list", true);
					intent.putExtra("slider_state_weight", mCargoSliderState);
				}
				getParentActivity().startActivityForResult(intent, 607);

				GoogleAnalyticsHelper.sendEvent("click", "event",
						ResHelper.getString(R.string.ga_calc_package_chooser));
				break;
			case R.id.inform_calculate_redelivery:

				new MaterialDialog.Builder(getParentActivity())
						.title(ResHelper
								.getString(R.string.tooltip_delivery_back_title))
						.content(ResHelper
								.getString(R.string.tooltip_delivery_back_info))
						.positiveText(R.string.ok_button)
						.titleColorRes(2131623965)
						.positiveColorRes(2131624075)
						.contentColorRes(2131623991)
						.backgroundColorRes(2131624120)
						.build()
						.show();

				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_switch_calculate_redelivery_info));
				break;
			case R.id.wrapper_calculate_redelivery_chooser:
				if (NovaPoshtaApp.isTablet()) {
					intent = new Intent(getParentActivity(), PopUpActivity.class);
					intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_REDELIVERY_TYPE_FRAGMENT);
				} else {
					intent = new Intent(getParentActivity(), InputRedeliveryTypeActivity.class);
				}
				intent.putExtra(InputRedeliveryTypeFragment.REDELIVERY_TYPE_RESULT, mSelectedRedelivery);
				// The picker also receives the selected cargo type, read from the radio button
				// tag.
				intent.putExtra("selected_cargo_type", (String) mCargoTypeRadioGroup.getSelectedButton().getTag());

				getParentActivity().startActivityForResult(intent, 666);

				GoogleAnalyticsHelper.sendEvent("click", "event",
						ResHelper.getString(R.string.ga_calc_redelivery_chooser));
				break;
			case R.id.wrapper_calculate_detail_settings_header:
				// Toggles the detail settings content and fades the header stub in or out over 300
				// ms.
				if (mWrapperCalculateDetailSettingsContent.getVisibility() == View.GONE) {
					mStubCalculateDetailSettingsHeader.setAlpha(0);
					mStubCalculateDetailSettingsHeader.animate().alpha(1).setDuration(300);
					mWrapperCalculateDetailSettingsContent.setVisibility(View.VISIBLE);

					GoogleAnalyticsHelper.sendEvent("click", "event",
							ResHelper.getString(R.string.ga_calc_detail_settings_expand));
				} else {
					mStubCalculateDetailSettingsHeader.setAlpha(1);
					mStubCalculateDetailSettingsHeader.animate().alpha(0).setDuration(300);
					mWrapperCalculateDetailSettingsContent.setVisibility(View.GONE);

					GoogleAnalyticsHelper.sendEvent("click", "event",
							ResHelper.getString(R.string.ga_calc_detail_settings_collapse));
				}
				break;
			case R.id.wrapper_calculate_date_shipping_layout:
				Calendar calendar = Calendar.getInstance();
				DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
						this,
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH),
						true);
				datePickerDialog.setLocale(NovaPoshtaApp.getAppLocale());
				datePickerDialog.setVibrate(true);
				// The selectable range starts today and ends five days later, counted by day of
				// month.
				datePickerDialog.setDateRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 5);

				datePickerDialog.show(getFragmentManager(), "datepicker");

				// After a restore, a picker dialog may already exist under the "datepicker" tag,
				// and it gets this fragment as listener again so that onDateSet fires.
				if (mSavedInstanceState != null) {
					DatePickerDialog dpd = (DatePickerDialog) getFragmentManager()
							.findFragmentByTag("datepicker");
					if (dpd != null) {
						dpd.setOnDateSetListener(this);
					}
				}
				GoogleAnalyticsHelper.sendEvent("click", "event",
						ResHelper.getString(R.string.ga_calc_date_picker));
				break;
			case R.id.general_delivery_info:
				new MaterialDialog.Builder(getParentActivity())
						.title(ResHelper.getString(R.string.general_delivery_service))
						.content(ResHelper.getString(R.string.general_delivery_service_description))
						.positiveText(R.string.ok_button)
						.titleColorRes(2131623965)
						.positiveColorRes(2131624075)
						.contentColorRes(2131623991)
						.backgroundColorRes(2131624120)
						.build()
						.show();

				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_switch_calculate_general_delivery_info));
				break;
			case R.id.btn_calculate_find_warehouse:
				if (isAlive()) {
					getParentActivity().navigateToNextScreen(FindOfficeActivity.class, new FindOfficeTabHostFragment());
					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_btn_find_warehouse));
				}
				break;
			case R.id.btn_calculate_call_courier:
				Bundle bundle = new Bundle();
				bundle.putSerializable("selected_additional_package", mSelectedPacking);

				String cargoType;
				// Documents keep their tag. Cargo is mapped from the slider state by
				// getSliderCargoType.
				if (mCargoTypeRadioGroup.getSelectedButton().getTag().equals("Documents"))
					cargoType = "Documents";
				else cargoType = getSliderCargoType();
				bundle.putString("selected_cargo_type", cargoType);

				getParentActivity().navigateToNextScreen(CourierActivity.class, new CourierFragment(), bundle);
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_btn_order_courier));
				break;
			case R.id.btn_calculate_create_document:

				// General delivery always means WarehouseWarehouse. Otherwise the selected route
				// row decides. With mSelection 0 no case matches and the model keeps its previous
				// service type.
				if (mGeneralDeliveryStatus) {
					mCreateDocumentModel.setServiceType("WarehouseWarehouse");
				} else {
					switch (mSelection) {
						case R.id.wrapper_calculate_warehouse_warehouse:
							mCreateDocumentModel.setServiceType("WarehouseWarehouse");
							break;
						case R.id.wrapper_calculate_address_address:
							mCreateDocumentModel.setServiceType("DoorsDoors");
							break;
						case R.id.wrapper_calculate_address_warehouse:
							mCreateDocumentModel.setServiceType("DoorsWarehouse");
							break;
						case R.id.wrapper_calculate_warehouse_address:
							mCreateDocumentModel.setServiceType("WarehouseDoors");
							break;
					}
				}

				mCreateDocumentModel.setWeight(String.valueOf(mEtxtCalculateCargoSettingsWeight.getText()));

				// The model receives an array holding at most one redelivery entry, and an empty
				// array when none was chosen.
				ArrayList<BackwardDeliveryData> backwardDeliveryList = new ArrayList<>();
				if (mSelectedRedelivery != null) {
					BackwardDeliveryData backwardDeliveryData = new BackwardDeliveryData(mSelectedRedelivery.getType(), mSelectedRedelivery.getAmount());
					backwardDeliveryList.add(backwardDeliveryData);
				}
				mCreateDocumentModel.setBackwardDeliveryData(backwardDeliveryList.toArray(new BackwardDeliveryData[0]));

				ArrayList<OptionsSeat> optionsSeatsList = new ArrayList<>();
				if (mSelectedDimensions != null) {
					// One seat is built from the current box and the typed weight, with the
					// volumetric volume as a string. Without a box the array is empty.
					OptionsSeat optionsSeat = new OptionsSeat(String.valueOf(mSelectedDimensions.getVolumetricVolume()),
							mSelectedDimensions.getWidthString(),
							mSelectedDimensions.getLengthString(),
							mSelectedDimensions.getHeightString(),
							String.valueOf(mEtxtCalculateCargoSettingsWeight.getText()));
					optionsSeatsList.add(optionsSeat);
				}
				mCreateDocumentModel.setOptionsSeats(optionsSeatsList.toArray(new OptionsSeat[0]));

				if (!TextUtils.isEmpty(mEtxtCalculateCargoPlaceCount.getText()))
					mCreateDocumentModel.setSeatsAmount(String.valueOf(mEtxtCalculateCargoPlaceCount.getText()));
				mCreateDocumentModel.setCost(String.valueOf(mEtxtCalculateEstimateCost.getText()));

				// Only a set profile goes straight to document creation. Otherwise the login
				// dialog opens, and a login that succeeds resumes the flow through request 777.
				if (UserProfile.getInstance().isProfileSet()) startCreateInternetDocumentFragment();
				else showNotLoggedInDialog();

				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_btn_create_en));
				break;
			case R.id.btn_calculate:
				// On first use the cost panel is measured: made visible, measured with an
				// unspecified height, hidden again and moved up by its own height, so the reveal
				// animation slides it down from fully above.
				if (mCalculateCostHeight == 0) {
					mWrapperCalculateCost.setVisibility(View.VISIBLE);
					FrameLayout.LayoutParams startLayoutParams = (FrameLayout.LayoutParams) mWrapperCalculateCost.getLayoutParams();
					mWrapperCalculateCost.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					mCalculateCostHeight = mWrapperCalculateCost.getMeasuredHeight();
					mWrapperCalculateCost.setVisibility(View.GONE);
					mWrapperCalculateCost.setLayoutParams(startLayoutParams);
					mWrapperCalculateCost.setTranslationY(-mCalculateCostHeight);
				}
				recalculate(true);
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_btn_calculate));
				break;
			case R.id.btn_calculate_refresh:
				// A refresh spins the refresh button instead of showing a progress dialog.
				recalculate(false);
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_btn_recalculate));
				break;
			case R.id.wrapper_calculate_cost_toggle:
				if (mWrapperCalculateCostContent.getVisibility() == View.GONE) {
					setCalculateCostContentState(true);
					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_btn_cost_details_expand));
				} else {
					setCalculateCostContentState(false);
					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_btn_cost_details_collapse));
				}
				break;
			// Tapping the overlay collapses the detail panel unless a refresh or an animation is
			// running.
			case R.id.block_view:
				if (!mIsRefreshing && !mIsCostContentAnimating && !mIsCostAnimating) setCalculateCostContentState(false);
				break;
			// Tapping a route row selects it, or clears it if it is already selected, and then
			// collapses the details. Taps during the detail animation are ignored.
			case R.id.wrapper_calculate_address_warehouse:
				if (!mIsCostContentAnimating) {
					setSelection(v.getId());
					setCalculateCostContentState(false);
					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_set_delivery_mode_address_warehouse));
				}
				break;
			case R.id.wrapper_calculate_warehouse_address:
				if (!mIsCostContentAnimating) {
					setSelection(v.getId());
					setCalculateCostContentState(false);
					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_set_delivery_warehouse_address));
				}
				break;
			case R.id.wrapper_calculate_address_address:
				if (!mIsCostContentAnimating) {
					setSelection(v.getId());
					setCalculateCostContentState(false);
					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_set_delivery_mode_address_address));
				}
				break;
			case R.id.wrapper_calculate_warehouse_warehouse:
				if (!mIsCostContentAnimating) {
					setSelection(v.getId());
					setCalculateCostContentState(false);
					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_set_delivery_mode_warehouse_warehouse));
				}
				break;
		}
	}

	/**
	 * Shows general delivery only when both cities are set and identical. Hiding it also unchecks
	 * it, so a hidden option never stays active.
	 */
	private void setGeneralDeliveryVisibility() {
		boolean isCitiesIsSame = !TextUtils.isEmpty(mSelectedFromCity)
				&& !TextUtils.isEmpty(mSelectedToCity)
				&& TextUtils.equals(mSelectedFromCity, mSelectedToCity);

		mGeneralDeliveryWrapper.setVisibility(isCitiesIsSame ? View.VISIBLE : View.GONE);
		if (mGeneralDeliveryWrapper.getVisibility() == View.GONE) mGeneralDelivery.setChecked(false);
	}

	/**
	 * Recipient fields are cleared except the city, and the creation screen opens in calculator
	 * mode, passed as the enum ordinal.
	 */
	private void startCreateInternetDocumentFragment() {
		CreateDocumentModel.getInstance().clearRecipientFieldsExceptCity();
		Bundle arguments = new Bundle();
		arguments.putInt("documentMode", CreateEditDocumentFragment.CreateDocumentMode.CREATE_FROM_CALCULATOR.ordinal());
		getParentActivity().navigateToNextScreen(CreateDocumentActivity.class, new CreateEditDocumentFragment(), arguments);
	}

	private void setCalculateCostContentState(final boolean expand) {
		// A second call during a running animation is dropped, and expanding is refused while all
		// route prices are equal.
		if (mIsCostContentAnimating || (expand && mIsPricesTheSame)) return;

		// Measured once, like the cost panel. Alpha is set to 0 so the first expansion fades in
		// from transparent.
		if (mCalculateCostContentHeight == 0) {
			mWrapperCalculateCostContent.setVisibility(View.VISIBLE);
			mWrapperCalculateCostContent.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			mCalculateCostContentHeight = mWrapperCalculateCostContent.getMeasuredHeight();
			mWrapperCalculateCostContent.setAlpha(0);
			mWrapperCalculateCostContent.setVisibility(View.GONE);
		}

		// The same animator runs 0 to 1 for expand and 1 to 0 for collapse, so each update below
		// maps the fraction straight onto the expanded look.
		final float startValue = expand ? 0 : 1;
		final float targetValue = expand ? 1 : 0;

		final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
		ValueAnimator toggleAnimator = new ValueAnimator();
		toggleAnimator.setFloatValues(startValue, targetValue);
		toggleAnimator.setDuration(300);
		toggleAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				mIsCostContentAnimating = false;
				// Collapse hides the panel and the overlay only at the end, so they stay visible
				// while the animation shrinks them.
				if (!expand) {
					mWrapperCalculateCostContent.setVisibility(View.GONE);
					mBlockView.setClickable(false);
					mBlockView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				mIsCostContentAnimating = true;
				if (expand) {
					mWrapperCalculateCostContent.setVisibility(View.VISIBLE);
					mBlockView.setClickable(true);
					mBlockView.setVisibility(View.VISIBLE);
				}
			}
		});
		// The refresh button's right margin moves from targetMargin at 0 to -targetWidth at 1,
		// which slides it out while the details are open. Example: margin 16 and width 48 give 16
		// + (-64 * 0.5) = -16 at the midpoint.
		final int targetMargin = (int) ResHelper.getDimension(2131296278);
		final float targetWidth = ResHelper.getDimension(2131296592);
		toggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = (float) animation.getAnimatedValue();

				int color = (int) argbEvaluator.evaluate(fraction, COLOR_BLACK, COLOR_GREY);

				mBlockView.setAlpha(fraction);
				mTxtCalculateCostTitle.setTextColor(color);
				mTxtCalculateCost.setTextColor(color);
				// The arrow turns from 90 to 270 degrees. The content height grows from 0 to the
				// measured height while it fades in.
				mArrowCalculateToggle.setRotation(90 + 180 * fraction);
				((ViewGroup.MarginLayoutParams) mBtnCalculateRefresh.getLayoutParams()).rightMargin = targetMargin + (int) ((-targetWidth - targetMargin) * fraction);
				mBtnCalculateRefresh.requestLayout();
				((ViewGroup.MarginLayoutParams) mWrapperCalculateCostContent.getLayoutParams()).height = (int) (mCalculateCostContentHeight * fraction);
				mWrapperCalculateCostContent.setAlpha(fraction);
				mWrapperCalculateCostContent.requestLayout();
			}
		});
		toggleAnimator.start();
	}

	/**
	 * Starts from "all equal" and clears the flag when any pair differs. The arrow is hidden when
	 * all prices match. Example: 40, 40, 40, 40 stays true; 40, 55, 40, 40 becomes false.
	 */
	private void checkSamePricesMode(int... values) {
		mIsPricesTheSame = true;
		for (int i = 0; i < values.length; i++)
			for (int j = 0; j < values.length; j++)
				if (values[i] != values[j]) {
					mIsPricesTheSame = false;
					break;
				}
		mArrowCalculateToggle.setVisibility(mIsPricesTheSame ? View.GONE : View.VISIBLE);
	}

	/**
	 * Slides the cost panel from -height down to 0 and pushes the scroll view's top margin down by
	 * the same amount, so the form stays below the panel. A collapse ends in resetUI.
	 */
	private void setCalculateCostState(final boolean expand) {
		if (mIsCostAnimating) return;
		final float startValue = expand ? 0 : 1;
		final float targetValue = expand ? 1 : 0;

		ValueAnimator toggleAnimator = new ValueAnimator();
		toggleAnimator.setFloatValues(startValue, targetValue);
		toggleAnimator.setDuration(300);
		toggleAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				mIsCostAnimating = false;
				mBlockView.setClickable(false);
				if (!expand) resetUI();
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				mIsCostAnimating = true;
				// Put back above the screen before it is made visible, so the first frame does not
				// flash the panel in its final place.
				mWrapperCalculateCost.setTranslationY(-mCalculateCostHeight);
				mWrapperCalculateCost.setVisibility(View.VISIBLE);
				mBlockView.setAlpha(0);
				mBlockView.setClickable(true);
			}
		});
		toggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = (float) animation.getAnimatedValue();
				mWrapperCalculateCost.setTranslationY(-mCalculateCostHeight + mCalculateCostHeight * fraction);
				((ViewGroup.MarginLayoutParams) mSvCalculate.getLayoutParams()).topMargin = (int) (mCalculateCostHeight * fraction);
				mSvCalculate.requestLayout();
			}
		});
		toggleAnimator.start();
	}

	/**
	 * 0 means no route is selected. Any other value is the view id of the selected route row.
	 */
	private int mSelection = 0;
	private int mCargoSliderState;
	private int mDocsSliderState;

	/**
	 * All rows go back to white first, and updateSelection tints the new one. Passing the current
	 * id toggles to 0, and setSelection(0) always leaves mSelection at 0.
	 */
	private void setSelection(int id) {
		mWrapperCalculateWarehouseWarehouse.setBackgroundColor(COLOR_WHITE);
		mWrapperCalculateAddressAddress.setBackgroundColor(COLOR_WHITE);
		mWrapperCalculateAddressWarehouse.setBackgroundColor(COLOR_WHITE);
		mWrapperCalculateWarehouseAddress.setBackgroundColor(COLOR_WHITE);

		if (mSelection == id) mSelection = 0;
		else mSelection = id;

		updateSelection();
	}

	private void updateSelection() {
		switch (mSelection) {
			case 0:
				// With no route selected, the summary shows the cheapest to the dearest route
				// including redelivery and packaging. Example: costs 40, 70, 55, 60, packaging 10,
				// no redelivery give "50–80" in the range format, and a single value when all
				// totals match.
				int minCost = min(
						mWarehouseWarehouseCost + mWarehouseWarehouseRedeliveryCost + mSelectedPackPrice,
						mAddressAddressCost + mAddressAddressRedeliveryCost + mSelectedPackPrice,
						mAddressWarehouseCost + mAddressWarehouseRedeliveryCost + mSelectedPackPrice,
						mWarehouseAddressCost + mWarehouseAddressRedeliveryCost + mSelectedPackPrice);

				int maxCost = max(
						mWarehouseWarehouseCost + mWarehouseWarehouseRedeliveryCost + mSelectedPackPrice,
						mAddressAddressCost + mAddressAddressRedeliveryCost + mSelectedPackPrice,
						mAddressWarehouseCost + mAddressWarehouseRedeliveryCost + mSelectedPackPrice,
						mWarehouseAddressCost + mWarehouseAddressRedeliveryCost + mSelectedPackPrice);

				if (maxCost == minCost) {
					mTxtCalculateCost.setText(ResHelper.getString(R.string.grn_format, minCost));
				} else {
					mTxtCalculateCost.setText(ResHelper.getString(R.string.grn_cost_format, minCost, maxCost));
				}

				break;
			// A selected route shows only its base cost plus packaging. Its redelivery cost stays
			// on the separate redelivery line.
			case R.id.wrapper_calculate_warehouse_warehouse:
				mWrapperCalculateWarehouseWarehouse.setBackgroundColor(COLOR_TINT);
				mTxtCalculateCost.setText(ResHelper.getString(R.string.grn_format, mWarehouseWarehouseCost + mSelectedPackPrice));
				break;
			case R.id.wrapper_calculate_address_address:
				mWrapperCalculateAddressAddress.setBackgroundColor(COLOR_TINT);
				mTxtCalculateCost.setText(ResHelper.getString(R.string.grn_format, mAddressAddressCost + mSelectedPackPrice));
				break;
			case R.id.wrapper_calculate_address_warehouse:
				mWrapperCalculateAddressWarehouse.setBackgroundColor(COLOR_TINT);
				mTxtCalculateCost.setText(ResHelper.getString(R.string.grn_format, mAddressWarehouseCost + mSelectedPackPrice));
				break;
			case R.id.wrapper_calculate_warehouse_address:
				mWrapperCalculateWarehouseAddress.setBackgroundColor(COLOR_TINT);
				mTxtCalculateCost.setText(ResHelper.getString(R.string.grn_format, mWarehouseAddressCost + mSelectedPackPrice));
				break;
		}
	}

	/**
	 * An empty weight counts as 600, which maps to the largest limit. Example: weight "1.5" gives
	 * 50000, and a typed estimate of 70000 is cut to "50000". A money redelivery can then raise
	 * the value again through setAssertedValue.
	 */
	private void setLimitActualValue(String value) {
		float actualWeight;
		if (TextUtils.isEmpty(value)) actualWeight = 600;
		else actualWeight = Float.valueOf(value);
		int limitValue = generateLimitValue(actualWeight);

		mVolumeHelper.checkMaxValueByFieldMultipleTimes(mEtxtCalculateEstimateCost, limitValue);
		if (!TextUtils.isEmpty(mEtxtCalculateEstimateCost.getText())
				&& Integer.valueOf(String.valueOf(mEtxtCalculateEstimateCost.getText())) > limitValue)
			mEtxtCalculateEstimateCost.setText(String.valueOf(limitValue));

		if (mSelectedRedelivery != null) setAssertedValue();
	}

	/**
	 * Maximum estimated cost by weight: up to 2 gives 50000, up to 100 gives 200000, up to 500
	 * gives 500000, above 500 gives 1000000. NaN fails every comparison and keeps the initial
	 * 1000000.
	 */
	private int generateLimitValue(float actualWeight) {
		int limitValue = 1000000;
		if (actualWeight <= 2) limitValue = 50000;
		else if (actualWeight <= 100) limitValue = 200000;
		else if (actualWeight <= 500) limitValue = 500000;
		else if (actualWeight > 500) limitValue = 1000000;
		return limitValue;
	}

	/**
	 * Returns the screen to its state before calculation: recipient cleared, cargo selected,
	 * switches off, results hidden, and only the calculate button shown. The estimated cost is
	 * kept when a redelivery choice exists.
	 */
	private void resetUI() {
		mSelectedToCity = null;
		mTxtCalculateToCity.setText("");
		mRbCalculateCargo.performClick();
		if (mSelectedRedelivery != null) setAssertedValue();
		else mEtxtCalculateEstimateCost.setText("");
		mSwitchCalculatePackage.setChecked(false);
		mSwitchCalculateRedelivery.setChecked(false);

		mBlockView.setVisibility(View.GONE);
		mWrapperCalculateDetailSettings.setVisibility(View.GONE);
		mWrapperCalculateCost.setVisibility(View.GONE);

		mBtnCalculateFindWarehouse.setVisibility(View.GONE);
		mBtnCalculateCallCourier.setVisibility(View.GONE);
		mBtnCalculateCreateDocument.setVisibility(View.GONE);
		mBtnCalculate.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCleanFormDataClick(View calledFromView) {
		// Ignored while a refresh or an animation runs, so the reset cannot interleave with the
		// panel transitions.
		if (!isAlive() || mIsRefreshing || mIsCostContentAnimating || mIsCostAnimating) return;

		// With the details open, the first press only collapses them. A second press then resets
		// the form.
		if (mWrapperCalculateCostContent.getVisibility() == View.VISIBLE) {
			setCalculateCostContentState(false);
		} else {
			// An open cost panel is animated away, and resetUI runs when that animation ends.
			// Otherwise the reset happens at once.
			if (mWrapperCalculateCost.getVisibility() == View.VISIBLE) {
				setCalculateCostState(false);
			} else {
				resetUI();
			}

			// Both sliders return to the first preset, and typed dimensions are dropped so that
			// they cannot override the preset.
			mDocsSliderState = 0;
			mCargoSliderState = 0;
			mLockedDimensions = null;

			mNPCargoSliderView.setProgress(mCargoSliderState);
			mNPDocsSliderView.setProgress(mDocsSliderState);
			mWrapperCalculateCargoDimensions.setVisibility(View.GONE);

			setCurrentDate();
			mEtxtCalculateCargoPlaceCount.setText("");

			mSelectedRedelivery = null;
			mTxtCalculateRedeliveryChooserTitle.setText("");

			setSelection(0);

			GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_btn_clear_form));
		}
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
		// Calendar.getInstance keeps the current time of day and replaces only the date. Both the
		// picker and setCurrentDate, which passes a null dialog, come through here.
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);
		mSelectedDeliveryDate = calendar.getTimeInMillis();

		// The label says today or tomorrow when it matches, and shows the formatted date
		// otherwise. The model always gets the formatted date.
		if (TimeUtils.isToday(mSelectedDeliveryDate))
			mTxtCalculateDateShippingChoose.setText(R.string.today);
		else if (TimeUtils.isTomorrow(mSelectedDeliveryDate))
			mTxtCalculateDateShippingChoose.setText(R.string.tomorrow);
		else mTxtCalculateDateShippingChoose.setText(DateFormatHelper.getFormattedDateFromDate(day, month, year));

		mCreateDocumentModel.setDateTime(DateFormatHelper.getFormattedDateFromDate(mSelectedDeliveryDate));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mBtnCalculateCitySwap.setImageDrawable(ResHelper.getDrawable(2130837609));
				break;
			case MotionEvent.ACTION_UP:
				mBtnCalculateCitySwap.setImageDrawable(ResHelper.getDrawable(2130837608));

				// The labels are swapped first, then the refs. The refs are pushed back through
				// the setters so the document model and the general delivery check follow the
				// swap.
				CharSequence fromCityValue = mTxtCalculateFromCity.getText();
				CharSequence toCityValue = mTxtCalculateToCity.getText();
				// A TextView can hold a String or a spannable. The cast keeps the original type
				// when the text moves to the other label.
				if (toCityValue instanceof String)
					mTxtCalculateFromCity.setText((String) toCityValue);
				else
					mTxtCalculateFromCity.setText((SpannableStringBuilder) toCityValue);

				if (fromCityValue instanceof String)
					mTxtCalculateToCity.setText((String) fromCityValue);
				else
					mTxtCalculateToCity.setText((SpannableStringBuilder) fromCityValue);

				String tempCity = mSelectedFromCity;
				mSelectedFromCity = mSelectedToCity;
				mSelectedToCity = tempCity;


				// setFromCityUI ignores an empty ref, so after swapping with an empty recipient
				// the model keeps its earlier sender ref.
				setFromCityUI(mSelectedFromCity);
				setToCityUI();

				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_btn_swap_cities));
				break;
			case MotionEvent.ACTION_CANCEL:
				mBtnCalculateCitySwap.setImageDrawable(ResHelper.getDrawable(2130837608));
				break;
		}
		// Returning true consumes every touch event, so the button never also reports a click.
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case 2131689490:
				// Turning packaging off drops the chosen pack and its price, so the totals shown
				// stop including it.
				if (!isChecked) {
					mSelectedPacking = null;
					mTxtCalculatePackageChooserTitle.setText("");
					mTxtCalculatePackagingPrice.setText("");
					mTxtCalculatePackagingPrice.setVisibility(View.GONE);
					mSelectedPackPrice = 0;

					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_switch_calculate_package_off));
				} else {
					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_switch_calculate_package_on));
				}

				mWrapperCalculatePackageChooser.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				break;
			case 2131689491:
				// Turning redelivery off clears the choice, its labels and all four redelivery
				// costs, redraws the totals, reapplies the weight limit and unlocks the estimated
				// cost field.
				if (!isChecked) {
					mSelectedRedelivery = null;
					mTxtCalculateRedeliveryChooserTitle.setText("");
					mTxtCalculateRedeliveryMoneyTitle.setText("");
					mTxtCalculateRedeliveryMoneyTitle.setVisibility(View.GONE);
					mTxtCalculateRedeliveryWarehouseWarehouse.setText("");
					mTxtCalculateRedeliveryWarehouseWarehouse.setVisibility(View.GONE);
					mTxtCalculateRedeliveryAddressAddress.setText("");
					mTxtCalculateRedeliveryAddressAddress.setVisibility(View.GONE);
					mTxtCalculateRedeliveryAddressWarehouse.setText("");
					mTxtCalculateRedeliveryAddressWarehouse.setVisibility(View.GONE);
					mTxtCalculateRedeliveryWarehouseAddress.setText("");
					mTxtCalculateRedeliveryWarehouseAddress.setVisibility(View.GONE);

					mWarehouseWarehouseRedeliveryCost = 0;
					mAddressAddressRedeliveryCost = 0;
					mAddressWarehouseRedeliveryCost = 0;
					mWarehouseAddressRedeliveryCost = 0;
					updateRedeliveryCostInfo();
					setLimitActualValue(String.valueOf(mEtxtCalculateCargoSettingsWeight.getText()));

					lockAssertedValue(false, "");

					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_switch_calculate_redelivery_off));
				} else {
					GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_switch_calculate_redelivery_on));
				}
				mWrapperCalculateRedeliveryChooser.setVisibility(isChecked ? View.VISIBLE : View.GONE);

				break;
			// Radio buttons behavior
			default:
				// Any radio button that becomes checked resets packaging, because packs depend on
				// cargo type. The unchecked partner's event does nothing.
				if (isChecked) {
					mSelectedPacking = null;
					mTxtCalculatePackageChooserTitle.setText("");
					mTxtCalculatePackagingPrice.setText("");
					mTxtCalculatePackagingPrice.setVisibility(View.GONE);
					mSelectedPackPrice = 0;
					switch (buttonView.getId()) {
						case R.id.rb_calculate_cargo:
							mWrapperCalculateCargoSettings.setVisibility(View.VISIBLE);
							mCreateDocumentModel.setCargoType("Cargo");
							// Slide animations are set only after setup. The first flips in setUI
							// and onViewCreated switch without animation.
							if (!mFirstTime) {
								mWeightSwitcher.setInAnimation(getContext(), 2130968602);
								mWeightSwitcher.setOutAnimation(getContext(), 2130968605);
							}
							// Cargo moves the flipper back and documents move it forward, so the
							// two radio choices switch between the cargo and document weight
							// views.
							mWeightSwitcher.showPrevious();
							mNPCargoSliderView.setProgress(mCargoSliderState);
							setTargetButtons(true);

							GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_rb_calculate_cargo));
							break;
						case R.id.rb_calculate_documents:
							mWrapperCalculateCargoSettings.setVisibility(View.GONE);
							mCreateDocumentModel.setCargoType("Documents");
							if (!mFirstTime) {
								mWeightSwitcher.setInAnimation(getContext(), 2130968603);
								mWeightSwitcher.setOutAnimation(getContext(), 2130968604);
							}
							mWeightSwitcher.showNext();
							mNPDocsSliderView.setProgress(mDocsSliderState);
							setTargetButtons(false);

							GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_calc_rb_calculate_documents));
							break;
					}
				}
				break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE && isAlive()) {
			getParentActivity().hideSoftKeyboard((EditText) v);
			v.clearFocus();
		}
		// Returning false lets the default editor action handling run after the keyboard is
		// hidden.
		return false;
	}

	private void recalculate(final boolean withProgressDialog) {
		// Nothing starts while a refresh or a panel animation is running, so two calculations
		// never share the counters.
		if (!isAlive() || mIsRefreshing || mIsCostContentAnimating || mIsCostAnimating)
			return;

		if (!NovaPoshtaApp.isNetworkAvailable()) {
			showInternetConnectionDialog();
		} else {

			// In state 9 the typed weight must be at least 30. A lighter value opens a dialog and
			// sends no request.
			if (mRbCalculateCargo.isChecked() && mCargoSliderState == 9 && !TextUtils.isEmpty(mEtxtCalculateCargoSettingsWeight.getText()) && Float.valueOf(String.valueOf(mEtxtCalculateCargoSettingsWeight.getText())) < 30)
				getParentActivity().showLessWeightDialog();
			else {

				// The estimated cost is raised to the redelivery amount again before the request,
				// in case it was edited since the choice.
				if (mSwitchCalculateRedelivery.isChecked() && mSelectedRedelivery != null) setAssertedValue();
				if (withProgressDialog) {
					showProgressDialog();
					mSvCalculate.post(new Runnable() {
						@Override
						public void run() {
							mSvCalculate.smoothScrollTo(0, 0);
							mSvCalculate.requestFocus(View.FOCUS_UP);
						}
					});
				} else {
					// The refresh button spins in 350 ms turns. Each repeat checks mIsRefreshing,
					// so the spin stops at the end of the turn in which checkTaskFinish clears it.
					mIsRefreshing = true;
					ObjectAnimator refreshAnimator = ObjectAnimator.ofFloat(mBtnCalculateRefresh, "rotation", 0.0f, 360f);
					refreshAnimator.setDuration(350);
					refreshAnimator.setRepeatMode(ObjectAnimator.RESTART);
					refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
					refreshAnimator.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationRepeat(Animator animation) {
							super.onAnimationRepeat(animation);
							if (!mIsRefreshing) {
								animation.end();
							}
						}
					});
					refreshAnimator.start();
				}
				// Two jobs run, price and delivery date. The results are shown only when both have
				// reported through checkTaskFinish.
				final AtomicInteger aiAPIJobsCount = new AtomicInteger(2);
				mApiJobsErrorsCount = 0;

				// Empty fields are sent as 1 for weight, estimated cost and places.
				final float weight = TextUtils.isEmpty(mEtxtCalculateCargoSettingsWeight.getText()) ? 1
						: Float.valueOf(String.valueOf(mEtxtCalculateCargoSettingsWeight.getText()));

				final int costValue = TextUtils.isEmpty(mEtxtCalculateEstimateCost.getText()) ? 1
						: NumberUtils.getInt(mEtxtCalculateEstimateCost.getText().toString());

				final int places = TextUtils.isEmpty(mEtxtCalculateCargoPlaceCount.getText()) ? 1
						: NumberUtils.getInt(String.valueOf(mEtxtCalculateCargoPlaceCount.getText()));

				final String cargo = (String) mCargoTypeRadioGroup.getSelectedButton().getTag();

				final String date = DateFormatHelper.getFormattedDateFromDate(mSelectedDeliveryDate);

				final JsonObject pack;

				// A pack is sent only when one is chosen with a nonzero count. Its PackCount is
				// the number of places, not the pack's own count.
				if (mSelectedPacking != null && mSelectedPacking.getCount() != 0) {
					pack = new JsonObject();
					pack.addProperty("PackRef", mSelectedPacking.getRef());
					pack.addProperty("PackCount", places);
				} else {
					pack = null;
				}

				Runnable apiAdditionalTransaction = null;

				// The cargo type comes from the radio button tag. Cargo also needs
				// mSelectedDimensions, so it must be non-null when the cargo path runs.
				switch (cargo) {

					case "Cargo":
						final double width = mSelectedDimensions.getWidthValue();
						final double length = mSelectedDimensions.getLengthValue();
						final double height = mSelectedDimensions.getHeightValue();
						apiAdditionalTransaction = new Runnable() {
							@Override
							public void run() {
								// the job itself is handed over so that a failed request can be retried
								final Runnable apiJob = this;
								APIHelper.getDocumentPriceCargo(new APICallback<APIResponse>() {
									@Override
									public void onSuccess(APIResponse response) {
										Log.i("getDocumentPriceCargo RESPONSE PRICE: " + response.data);
										// An analytics event is sent only for a priced general
										// delivery request.
										if (mGeneralDeliveryStatus)
											GoogleAnalyticsHelper.sendEvent("success", "event",
													ResHelper.getString(R.string.ga_delivery_gateway_point_calc));
										if (response.data != null) {
											try {
												setCosts(response.data);
												// The job reports success only after setCosts has
												// parsed the data. A parse exception goes to
												// Crashlytics and the failure path instead.
												checkTaskFinish(aiAPIJobsCount, apiJob, true, !withProgressDialog);
											} catch (Exception e) {
												Crashlytics.logException(e);
												onFailure("Exception in getDocumentDeliveryDate(): " + response.data, e);
											}
										} else {
											checkTaskFinish(aiAPIJobsCount, apiJob, false, !withProgressDialog);
										}
									}

									@Override
									public void onFailure(APIError error) {
										checkTaskFinish(aiAPIJobsCount, apiJob, false, !withProgressDialog);
										if (isAlive()) NovaPoshtaApp.showToast(APIError.getErrorMessage(error, R.string.calculate_server_error));
									}
								}, mSelectedFromCity, mSelectedToCity, weight, costValue, "", cargo, date,
										places, width, length, height, pack,
										mSelectedRedelivery, 0, mGeneralDeliveryStatus);
							}
						};
						break;

					case "Documents":
						apiAdditionalTransaction = new Runnable() {
							@Override
							public void run() {
								final Runnable apiJob = this;
								APIHelper.getDocumentPriceDocument(new APICallback<APIResponse>() {
									@Override
									public void onSuccess(APIResponse response) {
										Log.i("getDocumentPriceCargo RESPONSE PRICE: " + response.data);
										if (response.data != null) {
											try {
												setCosts(response.data);
												checkTaskFinish(aiAPIJobsCount, apiJob, true, !withProgressDialog);
											} catch (Exception e) {
												Crashlytics.logException(e);
												onFailure("Exception in getDocumentDeliveryDate(): " + response.data, e);
											}
										} else {
											checkTaskFinish(aiAPIJobsCount, apiJob, false, !withProgressDialog);
										}
									}

									@Override
									public void onFailure(APIError error) {
										checkTaskFinish(aiAPIJobsCount, apiJob, false, !withProgressDialog);
										if (isAlive()) NovaPoshtaApp.showToast(APIError.getErrorMessage(error, R.string.calculate_server_error));
									}
								}, mSelectedFromCity, mSelectedToCity, weight, costValue, "", cargo, date,
										pack, mSelectedRedelivery, 0, mGeneralDeliveryStatus);
							}
						};
						break;
				}

				final Runnable finalApiAdditionalTransaction = apiAdditionalTransaction;
				Runnable apiDeliveryDate = new Runnable() {
					@Override
					public void run() {
						final Runnable apiJob = this;
						APIHelper.getDocumentDeliveryDate(new APICallback<APIResponse>() {
							@Override
							public void onSuccess(APIResponse response) {
								Log.i("getDocumentDeliveryDate() response.data: " + response.data);
								if (response.data != null) {
									try {
										// The date is read from data[0].DeliveryDate.date. A
										// missing field throws and is handled as a failure.
										String date = response.data.get(0).getAsJsonObject()
												.getAsJsonObject("DeliveryDate").get("date").getAsString();
										Log.i("getDocumentDeliveryDate() date: " + date);
										mSelectedShippingDate = DateFormatHelper.getFormattedDateFromServer(date);
										// Day count is the absolute difference in millis divided
										// by 86,400,000 and truncated. Example: dates 36 hours
										// apart give 1 day.
										int days = (int) (Math.abs(mSelectedShippingDate - mSelectedDeliveryDate) / (1000 * 60 * 60 * 24));
										mTxtCalculateDeliveryDate.setText(ResHelper.getQuantityString(2131558401, days, days));
										checkTaskFinish(aiAPIJobsCount, apiJob, true, !withProgressDialog);
									} catch (Exception e) {
										Crashlytics.logException(e);
										Log.e("Invalid response in getDocumentDeliveryDate(): " + response.data);
										onFailure("Exception in getDocumentDeliveryDate(): " + response.data, e);
									}
								} else {
									checkTaskFinish(aiAPIJobsCount, apiJob, false, !withProgressDialog);
								}
							}

							@Override
							public void onFailure(APIError error) {
								checkTaskFinish(aiAPIJobsCount, apiJob, false, !withProgressDialog);
								if (isAlive()) NovaPoshtaApp.showToast(APIError.getErrorMessage(error, R.string.calculate_server_error));
							}
						}, mSelectedFromCity, mSelectedToCity, "WarehouseWarehouse", date);
					}
				};
				// The price job is queued first. The executor runs the jobs in that order, while
				// their callbacks may come back in any order.
				if (finalApiAdditionalTransaction != null) mExecutorService.execute(finalApiAdditionalTransaction);
				mExecutorService.execute(apiDeliveryDate);
			}
		}
	}

	/**
	 * isDetailed is true for a refresh, which ends by stopping the spinner. A first calculation
	 * ends by revealing the results.
	 */
	private void checkTaskFinish(AtomicInteger aiAPIJobsCount, Runnable apiJob, boolean isSucceed, boolean isDetailed) {
		synchronized (mMLockBgDataLoading) {
			if (isAlive()) {
				// a failed job is retried until the shared error limit is reached
				if (!isSucceed && (++mApiJobsErrorsCount < 3)) {
					mExecutorService.execute(apiJob);
				} else if (aiAPIJobsCount.decrementAndGet() == 0) {
					onApiJobsFinished();
					if (!isDetailed) {
						// The reveal is skipped when the fragment died or an animation started in
						// the meantime. The progress dialog is only hidden inside this guard.
						if (isAlive() && !mIsRefreshing && !mIsCostContentAnimating && !mIsCostAnimating) {
							mWrapperCalculateDetailSettings.setVisibility(View.VISIBLE);
							mBtnCalculateFindWarehouse.setVisibility(View.VISIBLE);
							mBtnCalculateCallCourier.setVisibility(View.VISIBLE);
							mBtnCalculateCreateDocument.setVisibility(View.VISIBLE);
							mBtnCalculate.setVisibility(View.GONE);
							setCalculateCostState(true);
							hideProgressDialog();
						}
					} else {
						mIsRefreshing = false;
					}
				}
			}
		}
	}

	/**
	 * Reads the first element of the response as Cost and stores the four route costs. Redelivery
	 * costs are kept only while the switch is on with a choice, and are zeroed otherwise.
	 */
	private void setCosts(JsonArray dataArray) {
		if (isAlive()) {
			if (dataArray.size() > 0) {
				JsonObject data = dataArray.get(0).getAsJsonObject();
				Cost cost = ParseHelper.fromJson(data, Cost.class);
				mWarehouseWarehouseCost = cost.getCostWarehouseWarehouse();
				mAddressAddressCost = cost.getCostDoorsDoors();
				mAddressWarehouseCost = cost.getCostDoorsWarehouse();
				mWarehouseAddressCost = cost.getCostWarehouseDoors();

				if (mSwitchCalculateRedelivery.isChecked() && mSelectedRedelivery != null) {
					mWarehouseWarehouseRedeliveryCost = cost.getCostRedeliveryWarehouseWarehouse();
					mAddressAddressRedeliveryCost = cost.getCostRedeliveryDoorsDoors();
					mAddressWarehouseRedeliveryCost = cost.getCostRedeliveryDoorsWarehouse();
					mWarehouseAddressRedeliveryCost = cost.getCostRedeliveryWarehouseDoors();
				} else {
					mWarehouseWarehouseRedeliveryCost = 0;
					mAddressAddressRedeliveryCost = 0;
					mAddressWarehouseRedeliveryCost = 0;
					mWarehouseAddressRedeliveryCost = 0;
				}
				// A response without CostPack leaves the previous packaging price in place. A
				// nonzero price is shown under the packaging chooser.
				if (data.has("CostPack"))
					mSelectedPackPrice = data.get("CostPack").getAsInt();
				if (mSelectedPackPrice == 0) {
					mTxtCalculatePackagingPrice.setVisibility(View.GONE);
					mTxtCalculatePackagingPrice.setText("");
				} else {
					mTxtCalculatePackagingPrice.setVisibility(View.VISIBLE);
					mTxtCalculatePackagingPrice.setText(ResHelper.getString(R.string.redelivery_price_format, mSelectedPackPrice));
				}
				// Only base route costs are compared, so equal base prices hide the expand arrow
				// even when redelivery costs differ.
				checkSamePricesMode(mWarehouseWarehouseCost, mAddressAddressCost, mAddressWarehouseCost, mWarehouseAddressCost);
			} else {
				Log.i("getDocument ataArray.size()==0 -> toast.error ");
				if (isAlive()) NovaPoshtaApp.showToast(R.string.calculate_server_error);
			}
		}
	}

	private void onApiJobsFinished() {
		mMLockBgDataLoading.setFinished();
		if (isAdded()) {
			// A delivery date that was never parsed counts as failure and shows an error toast.
			// Otherwise the cost rows are redrawn.
			if (mSelectedShippingDate == 0)
				NovaPoshtaApp.showToast(R.string.calculate_server_error);
			else
				updateRedeliveryCostInfo();
		}
	}

	private String getSliderCargoType() {
		// State 9 maps to TiresWheels, states 0 to 3 to Cargo, and any other state, such as 4 to
		// 8, to Pallet.
		return mCargoSliderState == 9 ?
				"TiresWheels" : mCargoSliderState >= 0 && mCargoSliderState < 4 ?
				"Cargo" : "Pallet";
	}

	@Override
	public void onBackPressed() {
		// Back presses during the detail animation are ignored. Open details are collapsed first.
		// Otherwise the document model is cleared and the listener removed before the app
		// navigates back.
		if (!mIsCostContentAnimating) {
			if (mWrapperCalculateCostContent.getVisibility() == View.VISIBLE) {
				setCalculateCostContentState(false);
			} else {
				mCreateDocumentModel.clear();
				getParentActivity().setOnBackPressedListener(null);
				getParentActivity().navigateToPreviousScreen();
			}
		}
	}

	public void showNotLoggedInDialog() {
		if (isAlive()) {
			// A new dialog is built only when none is showing, so repeated taps do not stack
			// dialogs.
			if (mNotLoggedInDialog == null || !mNotLoggedInDialog.isShowing()) {
				mNotLoggedInDialog = new MaterialDialog.Builder(getParentActivity()).title(R.string.dialog_log_in_to_create_document_title).content(R.string.dialog_log_in_to_create_document_message).positiveText(R.string.dialog_yes_button).negativeText(R.string.dialog_no_button).negativeColorRes(2131624075).titleColorRes(2131623965).positiveColorRes(2131624075).contentColorRes(2131623991).backgroundColorRes(2131624120).onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

						Intent intent;
						if (NovaPoshtaApp.isTablet()) {
							intent = new Intent(getActivity(), LoginTabletActivity.class);
						} else {
							intent = new Intent(getActivity(), LoginActivity.class);
						}
						// The extra marks this login so that the 777 result resumes document
						// creation.
						intent.putExtra("calculateCreateInternetDocumentOnLogin", true);
						getParentActivity().startActivityForResult(intent, 777);

						GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_create_doc_not_logged_in_dialog_yes));
					}
				}).onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
						GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_create_doc_not_logged_in_dialog_no));
					}
				}).build();
				mNotLoggedInDialog.show();
			}
		}
	}

	private void lockAssertedValue(boolean lock, String backwardAssertedValue) {
		// Locking caps the field at 200000, writes the redelivery amount, disables the field and
		// removes the wrapper's click. Unlocking enables it and registers the wrapper as edit
		// field again.
		if (lock) {
			mVolumeHelper.checkMaxValueByFieldMultipleTimes(mEtxtCalculateEstimateCost, 200000);
			mEtxtCalculateEstimateCost.setText(backwardAssertedValue);
			mEtxtCalculateEstimateCost.setEnabled(false);
			mWrapperCalculateEstimateCost.setOnClickListener(null);
		} else {
			mEtxtCalculateEstimateCost.setEnabled(true);
			setEditField(mWrapperCalculateEstimateCost, mEtxtCalculateEstimateCost);
		}
	}

	private void showAmountCargoMessage() {
		getParentActivity().showCargoAmountDialog();
		// The flag is saved at once, so the hint is not shown again after a restart.
		mAmountCargoMessageIsShown = true;
		SharedPrefsHelper.saveIsShownCargoAmountMessage(mAmountCargoMessageIsShown);
	}

	private void setTargetButtons(boolean cargoValidator) {
		// Both calculate buttons get the same required fields. Cargo adds the dimensions text,
		// which documents never fill.
		if (cargoValidator) {
			mFieldsValidator.setTargetButtonAndFieldsWithShake(mBtnCalculateRefresh, this, mTxtCalculateFromCity, mTxtCalculateToCity, mTxtCalculateCargoDimensions, mEtxtCalculateCargoSettingsWeight);
			mBtnCalculateRefresh.setBackgroundColor(ResHelper.getColor(2131624142));
			mFieldsValidator.setTargetButtonAndFieldsWithShake(mBtnCalculate, this, mTxtCalculateFromCity, mTxtCalculateToCity, mTxtCalculateCargoDimensions, mEtxtCalculateCargoSettingsWeight);
		} else {
			mFieldsValidator.setTargetButtonAndFieldsWithShake(mBtnCalculateRefresh, this, mTxtCalculateFromCity, mTxtCalculateToCity, mEtxtCalculateCargoSettingsWeight);
			mBtnCalculateRefresh.setBackgroundColor(ResHelper.getColor(2131624142));
			mFieldsValidator.setTargetButtonAndFieldsWithShake(mBtnCalculate, this, mTxtCalculateFromCity, mTxtCalculateToCity, mEtxtCalculateCargoSettingsWeight);
		}
	}

	/**
	 * Reuses onDateSet with a null dialog to set today's label, model date and
	 * mSelectedDeliveryDate.
	 */
	private void setCurrentDate(){
		Calendar calendar = Calendar.getInstance();
		onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}
}
