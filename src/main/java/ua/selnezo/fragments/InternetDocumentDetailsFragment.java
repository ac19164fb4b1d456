/*
 * Shows the stored details of one shipment document, looked up in Realm by the "ttnNumber"
 * argument, and lets the user rename it, share it, dial the recipient, open its warehouse on a map
 * and pay or cancel a card payment. onCreateView reads the arguments and leaves the screen when
 * the number is empty or no document is found; otherwise getDataAndFillView runs updateView, which
 * finds the views, fills them and waits for a measurement before setting up the sliding status
 * panel and the help overlay. setLocallyPayedStatusStatus writes any locally known payment result
 * into the stored document before getAndUpdateConfig reads the payment flags to choose the paid
 * badge and the pay or cancel button. The same pair runs again when an UpdateListAfterFinishEvent
 * arrives.
 */
package ua.selnezo.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import io.realm.Realm;
import io.realm.RealmObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ua.selnezo.R;
import ua.selnezo.activity.ChoosePaymentActivity;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.DeliveryStatus;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.ServiceTypeHolder;
import ua.selnezo.data.TypeOfPayerHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.ServiceType;
import ua.selnezo.db.model.TypeOfPayer;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.MapLoadedEvent;
import ua.selnezo.event.SecurityExceptionEvent;
import ua.selnezo.event.SendLatLngToMoveCameraEvent;
import ua.selnezo.event.UpdateListAfterFinishEvent;
import ua.selnezo.event.UpdateRealmListEvent;
import ua.selnezo.fragments.maps.FindOfficeTabHostFragment;
import ua.selnezo.util.BarcodeHelper;
import ua.selnezo.util.CreateInternetDocumentHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.DateFormatHelper;
import unnamed.FormattingTextWatcher;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.OnEditTextBackButtonListener;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.views.custom.DeliveryStatusIndicatorVertical;
import ua.selnezo.view.custom.DetailTrackDeliveryActivityHelpLayout;
import ua.selnezo.view.museo.EditTextMuseo300;
import ua.selnezo.views.museo.TextViewMuseo700;
import ua.selnezo.view.np.NPToolBar;

/**
 * Registers itself as the parent activity's back handler in onCreateView and clears that
 * registration in onBackPressed before navigating away, so back presses reach this fragment only
 * while it is on screen.
 */
public class InternetDocumentDetailsFragment extends NovaPoshtaFragment implements OnBackPressedListener {
	/**
	 * Static, so it is shared by every instance: onResume sets it to true and onPause sets it to
	 * false.
	 */
	private static boolean isRunning;
	private View headerView;
	private SlidingUpPanelLayout mSlidingUpPanelLayout;
	private DeliveryStatusIndicatorVertical mDeliveryStatusIndicatorVertical;
	private View mMask;
	private View mainView, mainContainer;
	private NovaPoshtaActivity mNovaPoshtaActivity;
	private NPToolBar mNPToolBar;
	private DetailTrackDeliveryActivityHelpLayout detailTrackDeliveryActivityHelpLayout;
	private InternetDocument mInternetDocument;
	/**
	 * Resolved in setInfo by matching the document's payer refs against the current-language payer
	 * table; either stays null when no row matches, and the payment code treats null as "no
	 * payer".
	 */
	private TypeOfPayer realmPayerType, realmRedeliveryPayerType;
	/**
	 * Taken from the application rather than the hosting activity; the clipboard, keyboard and
	 * toast calls go through it.
	 */
	private final Context mAppContext = NovaPoshtaApp.getAppContext();
	
	// user status
	private final boolean mIsUserLoggedIn = UserProfile.getInstance().isProfileSet();
	
	// fb remote config activities
	private View paymentByCardWrapper;
	private TextView payOrCancel;
	
	/**
	 * Counts how many size callbacks must arrive before the panel, status indicator and help
	 * overlay are configured. It starts at 1, so the first callback brings it to 0 and runs the
	 * setup; a later updateView, for example after tapping the name field, brings it to -1 and the
	 * setup is skipped.
	 */
	private final AtomicInteger atomicInteger = new AtomicInteger(1);
	/**
	 * Loaded from the bottom_content_height dimension in setSlidingUpPanelHeight and used only for
	 * the phone pin point.
	 */
	private int panelHeight;

	// Strings
	private String ttnNumber;

	// Warehouse pointer
	LatLng chosenWarehouseLatLng;

	// Data holders
	private TextView parcelNumber;
	private TextView sender;
	private TextView senderPhone;
	private TextView receiver;
	private TextView receiverPhone;
	private TextView cityOfReceipt;
	private View payer;
	private TextView departuresCity, redeliveryPayer, payerType;
	private TextView dateOfReceipt;
	private TextView weight;
	private TextView deliveryPrice;
	private TextView reverseDelivery, serviceType, deliveryType;
	private TextView description;
	private TextView backwardDeliveryTitle;
	private TextView forpostTransfer;
	private TextView forspostStatus;
	private TextView departuresDate;
	private TextView deliveryAddress;

	private View mRedeliveryPayerWrapper, recipeContainer;
	private View payerContainer;
	private View wareHouseContainer;
	private View senderWrapper, redeliveryContainer;
	private TextViewMuseo700 changedCargo;
	private EditTextMuseo300 editParcelName;
	private View editParcelNameWrapper;
	private View deliveryAddressWrapper;
	private View descriptionWrapper;
	private View serviceTypeWrapper;
	// unauthorized user
	private View unauthorizedUserMessage;
	private View unauthorizedUserDivider;

	private View barcodeWrapper;
	private ImageView mBarcode;

	/**
	 * True between a tap on the name wrapper and the loss of focus of the name field; it stops
	 * repeated taps from reloading the document and resetting the edit text.
	 */
	private boolean inEditMode = false;
	/**
	 * Set when the back key is pressed during editing, so the focus-loss handler skips saving the
	 * typed name; it is cleared again on focus loss.
	 */
	private boolean backMode = false;

	private View mPayedBadge;
	/**
	 * -1 means no locally known payment result; 0 and 1 are the values written by the cancel path
	 * and the flag test in setLocallyPayedStatusStatus.
	 */
	private int mLocallyPayedStatus = -1; // Initial state

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated before any early return, so even the bail-out paths hand a view back to the
		// framework.
		mainView = inflater.inflate(R.layout.fragment_detail_track_delivery, container, false);
		// Resets the setup counter for this view, so the first measurement of the new layout
		// configures the panel again.
		atomicInteger.set(1);

		mNovaPoshtaActivity = getParentActivity();

		// setup
		final ViewStub mHelpViewStub = (ViewStub) mainView.findViewById(R.id.vsDtdaHelp);
		// The help overlay stub is inflated on every onCreateView and switched to its document
		// mode before anything is filled in.
		detailTrackDeliveryActivityHelpLayout = (DetailTrackDeliveryActivityHelpLayout) mHelpViewStub.inflate();
		detailTrackDeliveryActivityHelpLayout.enableInternetDocumentMode();

		// back button
		mNovaPoshtaActivity.setOnBackPressedListener(this);

		// get ttn number
		ttnNumber = getArguments().getString("ttnNumber");
		// The payment result arrives under the "updateListAfterFinish" key; when it is absent the
		// default -1 leaves the stored document untouched.
		mLocallyPayedStatus = getArguments().getInt("updateListAfterFinish", -1);

		// handle TTN parsing
		if (TextUtils.isEmpty(ttnNumber)) {
			if (NovaPoshtaApp.isTablet()) {
				if (mNovaPoshtaActivity.hasLastShownFragment()) {
					mNovaPoshtaActivity.navigateToPreviousScreen();
				} else {
					// display the root fragment
					((MainTabletActivity) mNovaPoshtaActivity).setRootFragment(new TrackDeliveryFragment());
				}
			} else {
				mNovaPoshtaActivity.finish();
			}
			return mainView;
		}

		// get info from DB
		getDataAndFillView();

		// guides listeners
		detailTrackDeliveryActivityHelpLayout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// A tap anywhere on the overlay hides it and stores that it was seen, so
				// configureAndShowHelpLayout will not show it again.
				setGuideIsSeen();
			}
		});

		// Must run before getAndUpdateConfig: it writes the payment flags that checkIsPayed reads,
		// so the badge and the button reflect a payment just made on another screen.
		setLocallyPayedStatusStatus(mLocallyPayedStatus);
		getAndUpdateConfig();

		return mainView;
	}

	private void getDataAndFillView() {
			// Queries by document number through the fragment's mRealm; a null result sends the
			// user away via onNoDocumentNumber instead of filling the views.
			mInternetDocument = DBHelper.findInternetDocumentByNumber(mRealm, ttnNumber);
		if (mInternetDocument == null) {
			onNoDocumentNumber();
		} else {
			updateView();
		}
	}

	private void updateView() {
		Log.i("isAlive(): " + isAlive());
		if(isAlive()) {
			// The order matters: initToolBar reads mInternetDocument, initTextView and initView
			// must find the views before setInfo writes to them, and editNameListener attaches to
			// views found by initTextView.
			initToolBar();
			initTextView();
			initView();
			setInfo();
			// sliding panel
			setSlidingUpPanelHeight();
			editNameListener(editParcelNameWrapper, editParcelName);
		}
	}

	/**
	 * Initialize toolbar
	 */
	private void initToolBar() {
		if(isAlive()) {
			mNPToolBar = (NPToolBar) mainView.findViewById(R.id.ntbHeaderView);
			// The title is the stored delivery name, or the formatted document number when no name
			// is set.
			mNPToolBar.setTitleAndBack(mNovaPoshtaActivity, getDeliveryName(mInternetDocument), true);
			mNPToolBar.setRightButtonIcon(R.drawable.ic_share, null);
			mNPToolBar.rightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Sharing can throw IllegalStateException; it is logged to Crashlytics so
						// the tap does not crash the screen.
						shareDelivery();
					} catch (IllegalStateException e) {
						Crashlytics.logException(e);
					}
				}
			});
			if (NovaPoshtaApp.isTablet()) {
				mNPToolBar.titleText.setGravity(Gravity.CENTER);
			}
		}
	}

	private void setSlidingUpPanelHeight() {
		final View fakeBottomMenu = mainView.findViewById(R.id.fakeBottomMenu);
		// The dimension is read here, before the size callback, because the phone branch of that
		// callback needs panelHeight.
		panelHeight = (int) ResHelper.getDimension(R.dimen.bottom_content_height);
		// The callback fires after fakeBottomMenu has a measured size, which is needed to place
		// the help pin point.
		ViewSizeHelper.requestViewSize(fakeBottomMenu, new ViewSizeHelper.IViewSize() {
			@Override public void onGotViewSize(int viewHeight, int viewWidth) {
				if (isAlive()) {
					if (NovaPoshtaApp.isTablet()) {
						// On tablets the pin point sits a third of the view width left of its
						// center: a 900-pixel-wide view gives an offset of -300.
						int width = viewWidth / 3;
						detailTrackDeliveryActivityHelpLayout.setStatusPinPoint(NovaPoshtaApp.getViewCenter(fakeBottomMenu, -width, 0));
					} else {
						// On phones the pin point is centered horizontally and placed a tenth of
						// the panel height above the panel: a 1920 display height and a 200 panel
						// height give y = 1920 - (200 + 20) = 1700, with integer division.
						detailTrackDeliveryActivityHelpLayout.setStatusPinPoint(new Point(DeviceInfo.displayWidth / 2, DeviceInfo.displayHeight - (panelHeight + panelHeight / 10)));
					}
					if (atomicInteger.decrementAndGet() == 0) {
						// Runs once per onCreateView; all three calls need the measured layout and
						// the views found by initView.
						configureSlidingMenu();
						configureStatusIndicator();
						configureAndShowHelpLayout();
					}
				}
			}
		});
	}

	private void initView() {
		if(isAlive()) {
			headerView = mainView.findViewById(R.id.llBadge);
			mainContainer = mainView.findViewById(R.id.llContaiter);
			mSlidingUpPanelLayout = (SlidingUpPanelLayout) mainView.findViewById(R.id.sliding_layout);
			mDeliveryStatusIndicatorVertical = (DeliveryStatusIndicatorVertical) mainView.findViewById(R.id.dsiv);
			paymentByCardWrapper = mainView.findViewById(R.id.llPaymentByCard);
			payOrCancel = (TextView) mainView.findViewById(R.id.tvPayOrCancel);

			mMask = mainView.findViewById(R.id.mask);
			mMask.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the dimmed mask collapses the expanded status panel.
					mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
				}
			});

			// long click listener
			headerView.setOnLongClickListener(mTrackDeliveryLongClickListener);
		}
	}

	private void initTextView() {
		if (isAlive()) {
			parcelNumber = (TextView) mainView.findViewById(R.id.tvHeader);
			departuresDate = (TextView) mainView.findViewById(R.id.tvSenderDate);
			departuresCity = (TextView) mainView.findViewById(R.id.tvSenderCity);
			dateOfReceipt = (TextView) mainView.findViewById(R.id.tvRecipienDate);
			cityOfReceipt = (TextView) mainView.findViewById(R.id.tvRecipientCity);
			senderWrapper = mainView.findViewById(R.id.llSender);
			sender = (TextView) mainView.findViewById(R.id.tvSender);
			senderPhone = (TextView) mainView.findViewById(R.id.tvSenderPhone);
			receiver = (TextView) mainView.findViewById(R.id.tvRecipient);
			receiverPhone = (TextView) mainView.findViewById(R.id.tvRecipientPhone);
			deliveryAddressWrapper = mainView.findViewById(R.id.llRecipientAddress);
			deliveryAddress = (TextView) mainView.findViewById(R.id.tvRecipientAddress);
			description = (TextView) mainView.findViewById(R.id.tvDescription);
			redeliveryContainer = mainView.findViewById(R.id.llRedeliveryContainer);
			reverseDelivery = (TextView) mainView.findViewById(R.id.tvRedelivery);
			deliveryPrice = (TextView) mainView.findViewById(R.id.tvDeliveryPrice);
			redeliveryPayer = (TextView) mainView.findViewById(R.id.tvRedeliveryPayer);
			payerType = (TextView) mainView.findViewById(R.id.tvPayerType);
			serviceType = (TextView) mainView.findViewById(R.id.tvServiceType);
			deliveryType = (TextView) mainView.findViewById(R.id.tvDeliveryType);
			backwardDeliveryTitle = (TextView) mainView.findViewById(R.id.tvBackwardDeliveryTitle);
			payerContainer = mainView.findViewById(R.id.llPayer);
			mRedeliveryPayerWrapper = mainView.findViewById(R.id.llRedeliveryPayer);
			weight = (TextView) mainView.findViewById(R.id.tvWeight);
			payer = mainView.findViewById(2131690043);
			recipeContainer = mainView.findViewById(R.id.llRecipient);
			wareHouseContainer = mainView.findViewById(R.id.llWarehouse);
			changedCargo = (TextViewMuseo700) mainView.findViewById(R.id.tvWeightChangedCargo);
			editParcelNameWrapper = mainView.findViewById(R.id.llEditParcelNameWrapper);
			editParcelName = (EditTextMuseo300) mainView.findViewById(R.id.edParcelName);
			forspostStatus = (TextView) mainView.findViewById(R.id.tvForspostStatus);
			forpostTransfer = (TextView) mainView.findViewById(R.id.tvForpostTransfer);
			descriptionWrapper = mainView.findViewById(R.id.llDescriptionWrapper);
			serviceTypeWrapper = mainView.findViewById(R.id.llServiceType);
			unauthorizedUserMessage = mainView.findViewById(R.id.tvLoginMessageUnauthorizedUser);
			unauthorizedUserDivider = mainView.findViewById(R.id.vNewLoggedInMassageDivider);
			mBarcode = (ImageView)mainView.findViewById(R.id.ivBarcode);
			barcodeWrapper = mainView.findViewById(R.id.llBarcodeWrapper);
			mPayedBadge = mainView.findViewById(R.id.llPayedBadge);
		}
	}

	private void setInfo() {
		if(isAlive()) {
			ServiceType realmServiceType = null;
			// The service type is looked up only when the document carries a ref; the table
			// searched depends on the current-language class chosen by ServiceTypeHolder.
			if (!TextUtils.isEmpty(mInternetDocument.getServiceType())) {
				realmServiceType = (ServiceType) DBHelper.findObjectInDb(mRealm, ServiceTypeHolder.getInstance().getLangCurrentLangClass(), "ref", mInternetDocument.getServiceType());
			}
			realmPayerType = (TypeOfPayer) DBHelper.findObjectInDb(mRealm, TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", mInternetDocument.getPayerType());
			// The redelivery payer uses the same payer table as the main payer, matched by the
			// document's redelivery payer ref.
			realmRedeliveryPayerType = (TypeOfPayer) DBHelper.findObjectInDb(mRealm, TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", mInternetDocument.getRedeliveryPayer());


			parcelNumber.setText(FormattingTextWatcher.format(ttnNumber));
			// formatDate returns an empty string for 0, so a missing send date leaves the field
			// blank.
			departuresDate.setText(formatDate(mInternetDocument.getSendDate()));
			departuresCity.setText(mInternetDocument.getCitySender());
			dateOfReceipt.setText(formatDate(mInternetDocument.getDeliveryDate()));
			cityOfReceipt.setText(mInternetDocument.getCityRecipient());

			Log.i("internetDocument.getRecipientFullName(): "+mInternetDocument.getRecipientFullName());
			Log.i("internetDocument.getRecipientsPhone(): "+mInternetDocument.getRecipientsPhone());
			Log.i("internetDocument.getRecipientContactPhone(): "+mInternetDocument.getRecipientContactPhone());

			if (!TextUtils.isEmpty(mInternetDocument.getRecipientFullName())) {
				receiver.setText(mInternetDocument.getRecipientFullName());
				receiver.setVisibility(View.VISIBLE);
				recipeContainer.setVisibility(View.VISIBLE);
			}
			// The contact phone decides the final visibility of the recipient block: with no
			// contact phone the block is hidden even when a name was set above.
			if (!TextUtils.isEmpty(mInternetDocument.getRecipientContactPhone())) {
				receiverPhone.setText(mInternetDocument.getRecipientContactPhone());
				receiverPhone.setVisibility(View.VISIBLE);
				// Tapping the number opens the dialer via onPhoneClickListener.
				receiverPhone.setOnClickListener(onPhoneClickListener);
				recipeContainer.setVisibility(View.VISIBLE);
			} else {
				recipeContainer.setVisibility(View.GONE);
			}

			// The sender block is always hidden on this screen.
			senderWrapper.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(mInternetDocument.getRecipientAddress())) {
				// The recipient address field holds a warehouse ref; when no warehouse row
				// matches, or the ref is empty, the whole warehouse block is hidden.
				final WareHouse wareHouse = (WareHouse) DBHelper.findObject(mRealm, WareHouse.class, "ref", mInternetDocument.getRecipientAddress());
				if (wareHouse != null) {
					deliveryAddress.setText(DBHelper.getDescriptionByLang(wareHouse));
					deliveryAddressWrapper.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The warehouse object is captured by the listener and may become
							// invalid in Realm before the tap; an invalid one is logged instead of
							// being opened on the map.
							if (RealmObject.isValid(wareHouse)) {
								findWarehouseOnMap(wareHouse);
							} else {
								Crashlytics.logException(new IllegalStateException("RealmObject wareHouse is not valid"));
							}
						}

					});
				} else {
					wareHouseContainer.setVisibility(View.GONE);
				}
			}
			else
			{
				wareHouseContainer.setVisibility(View.GONE);
			}

			description.setText(mInternetDocument.getCargoDescriptionString());
			deliveryPrice.setText(formatSum(mInternetDocument.getDocumentCost(), getResources()));


			if (realmServiceType != null && !TextUtils.isEmpty(realmServiceType.getDescription())) {
				serviceType.setText(realmServiceType.getDescription());
				serviceTypeWrapper.setVisibility(View.VISIBLE);
			}else{
				serviceTypeWrapper.setVisibility(View.GONE);
			}

			// cargo type is the name of a string resource
			String cargoType = mInternetDocument.getCargoType();
			if (cargoType != null && !TextUtils.isEmpty(cargoType)) {
				Field field;
				try {
					field = R.string.class.getDeclaredField(cargoType);
					deliveryType.setText(ResHelper.getString(field.getInt(field)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			setPayerType();

			setRedeliveryPayerType();

			// Shows the declared weight first; setChangeCargoVisibility may replace it with the
			// check weight right after.
			weight.setText(formatWeight(mInternetDocument.getDocumentWeight()));

			setChangeCargoVisibility();

			// The description block is shown only to logged-in users.
			descriptionWrapper.setVisibility(mIsUserLoggedIn ? View.VISIBLE : View.GONE);

			String backwardDeliveryCargoType = mInternetDocument.getBackwardDeliveryCargoType();
			String backwardDeliverySum = CreateInternetDocumentHelper.checkAndGetBackwardDeliverySum(mInternetDocument.getBackwardDeliverySum());
			// The redelivery block appears when either the backward cargo type or the normalized
			// backward sum is non-empty; otherwise it keeps its layout visibility.
			if (!TextUtils.isEmpty(backwardDeliveryCargoType) || !TextUtils.isEmpty(backwardDeliverySum)) {
				redeliveryContainer.setVisibility(View.VISIBLE);
				if (!mIsUserLoggedIn) {
					// Guests see only a generic "redelivery ordered" text and no payer.
					reverseDelivery.setText(R.string.redelivery_ordered);
					redeliveryPayer.setVisibility(View.GONE);
				} else {
					redeliveryPayer.setVisibility(View.VISIBLE);
					final boolean isRedeliveryGM = "RedeliveryGM".equals(mInternetDocument.getLastCreatedOnTheBasisDocumentType());
					// Parses the backward sum as a float, so "0" or "0.0" gives false and "150"
					// gives true.
					final boolean hasRedeliverySum = Float.valueOf(backwardDeliverySum) != 0;
					// Priority - 1
					if (isRedeliveryGM || hasRedeliverySum) {
						setForpostVisibility(backwardDeliveryCargoType);
						if (hasRedeliverySum) {
							reverseDelivery.setText(backwardDeliverySum + " " + getString(R.string.grn_tag));
						} else {
							reverseDelivery.setText(mInternetDocument.getAfterPaymentOnGoodsCost() + " " + getString(R.string.grn_tag));
						}
					}
					// Priority - 2
					else if (!isRedeliveryGM && !TextUtils.isEmpty(mInternetDocument.getLastCreatedOnTheBasisNumber())) {
						reverseDelivery.setText(R.string.redelivery_ordered);
					}
					// Priority - 3
					else {
						reverseDelivery.setText(R.string.redelivery_ordered);
					}
					// When the backward cargo type equals the documents_type string, the amount is
					// hidden and the title switches to the plain redelivery label.
					reverseDelivery.setVisibility(TextUtils.equals(backwardDeliveryCargoType, ResHelper.getString(R.string.documents_type)) ? View.GONE : View.VISIBLE);
					backwardDeliveryTitle.setText(TextUtils.equals(backwardDeliveryCargoType, ResHelper.getString(R.string.documents_type)) ? R.string.detail_track_delivery_reverse_delivery : R.string.detail_track_delivery_reverse_delivery_sum);
				}
			}

			unauthorizedUserMessage.setVisibility(mIsUserLoggedIn ? View.GONE : View.VISIBLE);
			unauthorizedUserDivider.setVisibility(mIsUserLoggedIn ? View.GONE : View.VISIBLE);

				/* Generate barcode */
			Bitmap bitmap;
			// The barcode is a CODE_128 image of the document number, as wide as the smallest
			// screen side and as tall as the barcode_height dimension.
			try {
				int smallestSide = DeviceInfo.getSmallestScreenSideSize();
				bitmap = BarcodeHelper.encodeAsBitmap(mInternetDocument.getNumber(), BarcodeFormat.CODE_128, smallestSide, ResHelper.getDimensPx(R.dimen.barcode_height));
				// The wrapper is made visible only when a bitmap was produced; a WriterException
				// leaves it as the layout defined it.
				if (bitmap != null) {
					mBarcode.setImageBitmap(bitmap);
					barcodeWrapper.setVisibility(View.VISIBLE);
				}
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
	}

	private void setForpostVisibility(String backwardDeliveryCargoType) {
		forpostTransfer.setText(backwardDeliveryCargoType);
		forpostTransfer.setVisibility(View.VISIBLE);
	}



	private void setChangeCargoVisibility() {
		// A check weight of 0 is treated as absent. A declared weight of 2.0 and a check weight of
		// 2.5 show "2.5" with the kilogram tag and reveal the changed-cargo label.
		if (mInternetDocument.getCheckWeight() != 0 && mInternetDocument.getCheckWeight() != mInternetDocument.getDocumentWeight()) {
			weight.setText(formatWeight(mInternetDocument.getCheckWeight()));
			changedCargo.setVisibility(View.VISIBLE);
		} else {
			changedCargo.setVisibility(View.GONE);
		}
	}

	private void configureSlidingMenu() {
		if(isAlive()) {
			// The panel overlays the content and accepts drag touches on the drag view set just
			// below.
			mSlidingUpPanelLayout.setOverlayed(true);
			mSlidingUpPanelLayout.setEnableDragViewTouchEvents(true);
			mSlidingUpPanelLayout.setTouchEnabled(true);
			mSlidingUpPanelLayout.setDragView(2131690085);
			// The listener methods do nothing; panel state changes are handled by the status
			// indicator bound in configureStatusIndicator and by the mask.
			mSlidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
				@Override
				public void onPanelSlide(View panel, float slideOffset) {

				}

				@Override
				public void onPanelCollapsed(View panel) {

				}

				@Override
				public void onPanelExpanded(View panel) {
				}

				@Override
				public void onPanelAnchored(View panel) {
				}

				@Override
				public void onPanelHidden(View panel) {

				}
			});
		}
	}

	private void configureStatusIndicator() {
		if(isAlive()) {
			// An unrecognized status maps to -1, in which case the indicator is positioned by the
			// previous status and told the current one is wrong.
			int statusCode = DeliveryStatus.getStatusCode(mInternetDocument.getStatusCode());
			// Each label is a date plus " HH:mm" when the time string has the expected length,
			// otherwise the date alone; either part may be empty.
			String date = formatDate(mInternetDocument.getSendDate()) + formatTime(mInternetDocument.getDateCreated());
			String preoffset = formatDate(mInternetDocument.getDeliveryDate()) + formatTime(mInternetDocument.getRecipientDateTime());
			int previousStatusCode = DeliveryStatus.getStatusCode(mInternetDocument.getPreviousStatusCode());
			String status = mInternetDocument.getStatus();
			boolean isWrongStatus = statusCode == -1;

			int offset = isWrongStatus ? previousStatusCode : statusCode;
			// Binding the panel and the mask lets the indicator drive expansion and the dimming
			// overlay.
			mDeliveryStatusIndicatorVertical.setOffset(offset, status, isWrongStatus, date, preoffset).bindSlidingMenu(mSlidingUpPanelLayout, mMask);
			mDeliveryStatusIndicatorVertical.requestLayout();
		}
	}

	private String formatSum(float sum, Resources res) {
		// The float is concatenated as Java prints it, so 45.0f becomes "45.0" followed by the
		// currency tag.
		return sum + " " + res.getString(R.string.grn_tag);
	}

	/**
	 * Returns null when the fragment is not alive or no document is loaded, which initToolBar
	 * passes on as the title.
	 */
	private String getDeliveryName(InternetDocument mInternetDocument) {
		if(isAlive()) {
			if (mInternetDocument != null) {
				return !TextUtils.isEmpty(mInternetDocument.getDeliveryName()) ?
						mInternetDocument.getDeliveryName() : FormattingTextWatcher.format(ttnNumber);
			} else {
				return null;
			}
		}else{
			return null;
		}
	}

	private void editNameListener(final View rippleView, final EditText editText) {
		if(isAlive()) {
			// The edit text is stored as the wrapper's tag, so the click listener can reach it
			// through the clicked view.
			rippleView.setTag(editText);

			rippleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!inEditMode) {
						NovaPoshtaApp.showKeyboard((EditText) v.getTag());

						// Reloads the document and refills every view before editing, so the field
						// starts from the stored name rather than a stale copy.
						getDataAndFillView();
						if (mInternetDocument != null && !TextUtils.isEmpty(mInternetDocument.getDeliveryName())) {
							editText.setText(mInternetDocument.getDeliveryName());
						}
						// Moves the cursor to the end of the prefilled name.
						editText.setSelection(editText.getText().length());

						editText.setCursorVisible(true);
						editText.setSingleLine(true);
						inEditMode = true;
						// Letting the container take focus gives the field somewhere to release
						// focus to, which fires the focus-loss save.
						mainContainer.setFocusableInTouchMode(true);
					}
				}
			});

			editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						// make the field non-focusable
						editText.setFocusable(false);
						return true;
					} else if (isAdded() && event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // back key
						// The back key only flags the edit for discarding; returning false lets
						// the system handle the key as usual.
						backMode = true;
					}
					return false;
				}
			});

			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						// Saves only when the edit was not ended with back; the save must come
						// before the text is cleared below, or the stored name would be empty.
						if (((EditText) v).getText() != null && !backMode) {
							updateRealmObject(editText);
						}
						hideKeyboard();
						// Refreshes the toolbar title and the fields from the changed document
						// without querying it again.
						updateInfo();
						editText.setCursorVisible(false);
						editText.getText().clear();
						backMode = false;
						inEditMode = false;
						editText.setFocusable(false);
						mainContainer.setFocusableInTouchMode(false);
						editText.setSingleLine(false);
						// Puts the toolbar title back in its selected state after the field gives
						// up its look.
						mNPToolBar.selectTitle();
					}
				}
			});

			editParcelName.setOnBackPressListener(new OnEditTextBackButtonListener() {
				@Override
				public void onBackButton(boolean back) {
					// The custom field reports back presses here, covering the case where no
					// editor action arrives.
					backMode = back;
				}
			});
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) mAppContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the container's window token, which stays valid after the field itself has lost
		// focus.
		imm.hideSoftInputFromWindow(mainContainer.getWindowToken(), 0);
	}

	private void updateInfo() {
		if(isAlive()) {
			initToolBar();
			setInfo();
		}
	}

	private String formatDate(long date) {
		// 0 is treated as "no date" and gives an empty string.
		return date != 0 ? DateFormatHelper.getFormattedDateFromMilliseconds(date, "dd MMM, yyyy") : "";
	}

	private String formatTime(String datetime) {
		// Only a 19-character value is parsed; characters 11 to 15 are kept, so a value ending in
		// "14:05:33" gives " 14:05" with a leading space for joining to the date.
		if (!TextUtils.isEmpty(datetime) && datetime.length() == 19) { // Date format is yyyy-MM-dd HH:mm:ss
			return " " + datetime.substring(11, 16); // Result: HH:mm
		}
		return "";
	}

	private String formatWeight(float weight) {
		return weight + " " + ResHelper.getString(R.string.kg_tag);
	}

	private void updateRealmObject(EditText editText) {
		if(isAlive()) {
			// Writes through a separate Realm instance that is closed again after the commit.
			Realm realm = DBHelper.getRealmInstance();
			realm.beginTransaction();
			mInternetDocument.setDeliveryName(editText.getText().toString());
			realm.insertOrUpdate(mInternetDocument);
			realm.commitTransaction();
			DBHelper.closeRealmInstance(realm);
			// Posted sticky, so a subscriber that registers later still receives the latest
			// list-update event.
			EventBus.getDefault().postSticky(new UpdateRealmListEvent());
		}
	}

	private void shareDelivery() {
		if(isAlive()) {
			// Status codes from 9 through 107 inclusive pick the share_delivery_number_past text;
			// every other code, including -1, picks share_delivery_number.
			int mode = DeliveryStatus.getStatusCode(mInternetDocument.getStatusCode());
			long deliveryTime = mInternetDocument.getDeliveryDate();
			String deliveryDate = "";
			// A delivery date of 0 or less leaves the date part empty in the message.
			if (deliveryTime > 0) {
				deliveryDate = String.valueOf(DateFormatHelper.getFormattedDateFromMilliseconds(deliveryTime, "dd.MM"));
			}

			String shareMessage;
			if (mode >= 9 && mode <= 107) {
				shareMessage = ResHelper.getString(R.string.share_delivery_number_past, ttnNumber, TextUtils.isEmpty(deliveryDate) ? "" : deliveryDate);
			} else {
				shareMessage = ResHelper.getString(R.string.share_delivery_number, ttnNumber, TextUtils.isEmpty(deliveryDate) ? "" : deliveryDate);
			}

			final Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			String phone = mInternetDocument.getRecipientContactPhone();
			// The contact phone is preferred; the recipients phone is used only when it is empty.
			if (TextUtils.isEmpty(phone)) {
				phone = mInternetDocument.getRecipientsPhone();
			}
			if (!TextUtils.isEmpty(phone)) {
				// The number is always sent with exactly one leading plus: "+12" stays as it is,
				// and "12" becomes "+12".
				if (phone.startsWith("+")) {
					sendIntent.putExtra("address", phone);
				} else {
					sendIntent.putExtra("address", "+" + phone);
				}
			}
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
			sendIntent.setType("text/plain");
			try {
				startActivity(sendIntent);
			} catch (SecurityException se) {
				// A SecurityException is logged and also posted as a SecurityExceptionEvent
				// carrying 4; any other failure is only logged.
				Crashlytics.logException(se);
				EventBus.getDefault().post(new SecurityExceptionEvent(se, 4));
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}
	}

	/**
	 * The redelivery payer ref handed to the payment screen; it stays null when no redelivery
	 * payer row was found.
	 */
	private String mRedeliveryPayerType;

	private void setRedeliveryPayerType() {
		if (realmRedeliveryPayerType != null) {
			mRedeliveryPayerType = realmRedeliveryPayerType.getRef();
			redeliveryPayer.setText(realmRedeliveryPayerType.getDescription());
		} else {
			mRedeliveryPayerWrapper.setVisibility(View.GONE);
		}
	}

	private void setPayerType() {
		// Shown first and hidden again when no payer row matched, so a refill after editing
		// corrects an earlier state.
		payerContainer.setVisibility(View.VISIBLE);
		if (realmPayerType != null) {
			payerType.setText(realmPayerType.getDescription());
		} else {
			payerContainer.setVisibility(View.GONE);
		}
	}

	private void setPayedBadgeVisibility(boolean isPayed) {
		// The badge needs both a "Sender" payer ref and a paid state; a null payer hides it.
		final boolean isRealmPayedByRefIsSender = realmPayerType != null && TextUtils.equals(realmPayerType.getRef(), "Sender");
		if(isRealmPayedByRefIsSender && isPayed) {
			mPayedBadge.setVisibility(View.VISIBLE);
		} else {
			mPayedBadge.setVisibility(View.GONE);
		}
	}

	private void setGuideIsSeen() {
		detailTrackDeliveryActivityHelpLayout.hideHelpLayout();
		// Persisting the flag keeps configureAndShowHelpLayout from showing the overlay again.
		SharedPrefsHelper.saveDetailTrackDeliveryActivityHelp(true);
	}

	private void configureAndShowHelpLayout() {
		if(isAlive()) {
			// The share-button pin point is offset by the status bar height so it lines up with
			// the overlay's coordinates.
			if (!SharedPrefsHelper.getDetailTrackDeliveryActivityHelp()) {
				detailTrackDeliveryActivityHelpLayout.setShareTtnPinPoint(NovaPoshtaApp.getViewCenter(mNPToolBar.rightButton, 0, getParentActivity().STATUS_BAR_HEIGHT));
				detailTrackDeliveryActivityHelpLayout.requestLayout();
				detailTrackDeliveryActivityHelpLayout.requestFocus();
				detailTrackDeliveryActivityHelpLayout.showHelpLayout();
			}
		}
	}

	private void findWarehouseOnMap(WareHouse warehouse) {
		if(isAlive()) {
			// A warehouse without a location only shows a toast.
			if (warehouse != null && warehouse.getLocation() != null) {
				chosenWarehouseLatLng = warehouse.getLocation();

				if (NovaPoshtaApp.isTablet()) {
					// On tablets the map fragment receives the coordinates plus this class and the
					// current arguments as its return target; on phones a separate activity gets
					// only the coordinates.
					Bundle arguments = new Bundle();
					arguments.putDouble("doPointToWarehouseLat", chosenWarehouseLatLng.latitude);
					arguments.putDouble("doPointToWarehouseLng", chosenWarehouseLatLng.longitude);
					arguments.putSerializable("onFinishReturnTo", InternetDocumentDetailsFragment.class);
					arguments.putParcelable("onFinishReturnWithExtras", getArguments());
					FindOfficeTabHostFragment findOfficeFragment = new FindOfficeTabHostFragment();
					findOfficeFragment.setArguments(arguments);
					getParentActivity().addLandFragment(findOfficeFragment);
				} else {
					Intent findOfficeFragment = new Intent(getParentActivity(), FindOfficeActivity.class);
					findOfficeFragment.putExtra("doPointToWarehouseLat", chosenWarehouseLatLng.latitude);
					findOfficeFragment.putExtra("doPointToWarehouseLng", chosenWarehouseLatLng.longitude);
					startActivity(findOfficeFragment);
				}
			}else{
				NovaPoshtaApp.showToast(getString(R.string.warehouse_is_missing_massage));
			}
		}
	}

	final View.OnLongClickListener mTrackDeliveryLongClickListener = new View.OnLongClickListener() {
		public boolean onLongClick(View yourview) {
			ClipboardManager clipboard = (ClipboardManager) mAppContext.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("label", ttnNumber);
			clipboard.setPrimaryClip(clip);

			NovaPoshtaApp.showToast(mAppContext.getString(R.string.successfully_copied_text, ttnNumber));
			// Returning false leaves the long press unconsumed.
			return false;
		}
	};

	@Override public void onResume() {
		isRunning = true;
		super.onResume();
	}

	@Override public void onPause() {
		isRunning = false;
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		if(isAlive()) {
			// An expanded status panel is collapsed first; only a second back press leaves the
			// screen.
			if ((mSlidingUpPanelLayout != null) && mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
				mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			} else {
				// The back handler is cleared before navigating so the activity stops routing back
				// presses here.
				getParentActivity().setOnBackPressedListener(null);
				getParentActivity().navigateToPreviousScreen();
			}
		}
	}

	@Subscribe public void onEvent(MapLoadedEvent event) {
		if (chosenWarehouseLatLng != null) {
			// Sends the warehouse coordinates once the map reports it has loaded, so the map can
			// move its camera there.
			Log.d("Camera", "sended");
			EventBus.getDefault().post(new SendLatLngToMoveCameraEvent(chosenWarehouseLatLng));
		}
	}

	@Subscribe public void onEvent(UpdateListAfterFinishEvent event) {
		// Applies a payment result finished elsewhere, then re-evaluates the badge and the button
		// in the same order as onCreateView.
		setLocallyPayedStatusStatus(event.getPayedStatusCode());
		getAndUpdateConfig();
	}

	private void onNoDocumentNumber() {
		// Shows a toast, then leaves the screen the same way as when no number was given.
		NovaPoshtaApp.showToast(R.string.toast_document_not_found);
		if (NovaPoshtaApp.isTablet()) {
			if (mNovaPoshtaActivity.hasLastShownFragment()) {
				mNovaPoshtaActivity.navigateToPreviousScreen();
			} else {
				// display the root fragment
				((MainTabletActivity) mNovaPoshtaActivity).setRootFragment(new TrackDeliveryFragment());
			}
		} else {
			mNovaPoshtaActivity.finish();
		}
	}

	private final View.OnClickListener onPhoneClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			String mobilePhone = String.valueOf(((TextView) v).getText());
			// The visible text of the tapped view is the number to dial.
			if (!TextUtils.isEmpty(mobilePhone)) {
				makeCall(mobilePhone);
			}
		}
	};

	private void makeCall(String mobilePhone) {
		if(isAlive()) {
			if (TextUtils.isEmpty(mobilePhone)) {
				return;
			}
			// Dialing is attempted only when some activity can handle ACTION_DIAL; otherwise the
			// tap does nothing.
			final PackageManager packageManager = getParentActivity().getPackageManager();
			Intent intent = new Intent(Intent.ACTION_DIAL);
			List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			if (list != null && list.size() > 0) {
				// Removes hyphens, en dashes and a leading plus before adding "tel:+", so "+12-34"
				// becomes "tel:+1234".
				String uri = "tel:+" + mobilePhone.trim().replaceAll("-", "").replaceAll("–", "").replaceFirst("^\\+", "");
				intent.setData(Uri.parse(uri));
				GoogleAnalyticsHelper.sendEvent("click", "call to support", "call to: " + mobilePhone);
				try {
					startActivity(intent);
				} catch (SecurityException se) {
					Crashlytics.logException(se);
					// A SecurityException is logged and posted as a SecurityExceptionEvent
					// carrying 5; any other failure is only logged.
					EventBus.getDefault().post(new SecurityExceptionEvent(se, 5));
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}
	}

	/**
	 * Get the remote config and decide on whether we should display payment card
	 */
	private void getAndUpdateConfig() {
		if(isAlive()) {
			// Getting the config from Firebase
			if (mInternetDocument != null) {
				// mFBRemoteConfig comes from the base class; when this flag is true the payment
				// button is left untouched for domestic documents.
				boolean disablePayment = mFBRemoteConfig.getBoolean(R.string.firebase_mobile_payments_disabled);
				boolean paymentStatusPayed = checkIsPayed();

				// The badge is updated before the payer and config checks, so it can appear even
				// when the button stays hidden.
				setPayedBadgeVisibility(paymentStatusPayed);

				// international parcels
				if (NumberUtils.isInternationalDelivery(ttnNumber)) {
					// International numbers always hide and disable the button and switch it to
					// the "unavailable" look.
					paymentByCardWrapper.setVisibility(View.GONE);
					paymentByCardWrapper.setEnabled(false);
					paymentByCardWrapper.setBackgroundColor(ResHelper.getColor(R.color.light_blue));
					payOrCancel.setTextColor(ResHelper.getColor(R.color.colorPrimaryBlack));
					payOrCancel.setText(ResHelper.getString(R.string.payment_by_card_unavailable));
				} else if (!disablePayment && isAlive() && realmPayerType != null && TextUtils.equals(realmPayerType.getRef(), "Sender")) { // if payer is internal (sender)
					paymentByCardWrapper.setVisibility(View.VISIBLE);
					// A paid document offers a cancel action, an unpaid one offers payment.
					if (paymentStatusPayed) {
						payOrCancel.setText(ResHelper.getString(R.string.cancel_payment));
						paymentByCardWrapper.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (isAlive()) {
									showProgressDialog();
								}
								// Each failure path first checks isAlive, so a reply arriving
								// after the fragment is gone touches no views.
								APIHelper.cancelPayment(new APICallback<APIResponse>() {
									@Override
									public void onFailure(APIError error) {
										if (isAlive()) {
											hideProgressDialog();
											showNPServerErrorDialog(error);
										}
									}

									@Override
									public void onSuccess(APIResponse response) {
										if (isAlive()) {
											hideProgressDialog();
											if (response.success) {
												// Writes an unpaid state (flag false, code 0) into
												// the stored document and resets the update
												// sessions.
												setLocallyPayedStatusStatus(0);

												// hide payed badge
												mPayedBadge.setVisibility(View.GONE);

												// hide the button
												paymentByCardWrapper.setVisibility(View.GONE);
												getParentActivity()
														.showPaymentDialog(ResHelper.getString(R.string.process_payment_cencel_success, mInternetDocument.getNumber()), new MaterialDialog.SingleButtonCallback() {
															@Override
															public void onClick(MaterialDialog dialog, DialogAction which) {
																dialog.dismiss();
															}
														});
											} else {
												// An unsuccessful response goes through the same
												// error dialog path as a failed call.
												onFailure(response.getErrorMessages());
											}
										}
									}
								}, mInternetDocument.getNumber(), false);

								// The analytics events are sent when the request is issued, before
								// its result is known.
								GoogleAnalyticsHelper.sendEvent("click", "event", ResHelper.getString(R.string.ga_cancel_payment));
								GoogleAnalyticsHelper.sendECommerceRefundSuccessEvent(mInternetDocument.getNumber(), mInternetDocument.getDocumentCost(), GoogleAnalyticsHelper.ECommerceCategory.InternetDocument, GoogleAnalyticsHelper.ECommerceVariant.Delivery);
							}
						});
					} else {
						payOrCancel.setText(ResHelper.getString(R.string.payment_by_card));
						paymentByCardWrapper.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Bundle bundle = new Bundle();
								// The payment screen receives the payer, document number,
								// redelivery payer ref (which may be null), cost and a
								// document-type flag.
								bundle.putString("PAYER_TYPE_BUNDLE_KEY", realmPayerType.getRef());
								// internet document number
								bundle.putString("DOCUMENT_NUMBER_BUNDLE_KEY", mInternetDocument.getNumber());
								// backward delivery payer type
								bundle.putString("BACKWARD_DELIVERY_PAYER_TYPE_BUNDLE_KEY", mRedeliveryPayerType);
								bundle.putFloat("DOCUMENT_COST_BUNDLE_KEY", mInternetDocument.getDocumentCost());
								bundle.putBoolean("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY", true);

								// On tablets the payment screen is added as a fragment; on phones
								// it is started as an activity with the same bundle.
								if (NovaPoshtaApp.isTablet()) {
									ChoosePaymentFragment choosePaymentFragment = new ChoosePaymentFragment();
									choosePaymentFragment.setArguments(bundle);
									mNovaPoshtaActivity.addLandFragment(choosePaymentFragment);
								} else { // phones
									Intent intent = new Intent(mNovaPoshtaActivity, ChoosePaymentActivity.class);
									intent.putExtras(bundle);
									mNovaPoshtaActivity.startActivity(intent);
								}

								GoogleAnalyticsHelper.sendEvent("click", "event", ResHelper.getString(R.string.ga_payment_event_choose_payment));
								GoogleAnalyticsHelper.sendECommerceStartEvent(mInternetDocument.getNumber(), GoogleAnalyticsHelper.ECommerceCategory.InternetDocument);
							}
						});
					}
				}
			}
		}
	}

	private boolean checkIsPayed() {
		boolean bCardPaymentPayed = mInternetDocument.getbCardPaymentPayed();
		int statusCodePayment = mInternetDocument.getStatusCodePayment();
		// A document counts as paid when the card flag is set or the payment status code is
		// exactly 1.
		boolean makeSureStatusCodeIsOne = statusCodePayment == 1; // Make sure the statusCode is actually 1
		return bCardPaymentPayed || makeSureStatusCodeIsOne;
	}

	private void setLocallyPayedStatusStatus(int mCurrentLocallyPayedStatus) {
		// -1 means "no locally known payment result" and leaves the stored document untouched. Any
		// other value is written inside a mRealm transaction when a document is loaded.
		if (mCurrentLocallyPayedStatus != -1 && mInternetDocument != null) {
			// With 1, the card flag becomes true and the code 1; with 0, false and 0; any other
			// value, such as 2, sets the flag false and stores 2 as the code.
			mRealm.beginTransaction();
			// change the card payment flag
			mInternetDocument.setbCardPaymentPayed(mCurrentLocallyPayedStatus == 1);
			// change the real status code
			mInternetDocument.setStatusCodePayment(mCurrentLocallyPayedStatus);
			mRealm.commitTransaction();

			// Zeroing both timestamps makes the next session check treat them as expired.
			SharedPrefsHelper.saveLastUpdateTtnSession(0L); // Force session to update
			SharedPrefsHelper.saveLastUserUpdateTtnSession(0L); // Force session to update
		}
	}

}
