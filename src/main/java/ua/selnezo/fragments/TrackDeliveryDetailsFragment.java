/*
 * Shows the detail screen for one tracked delivery document, read from the local Realm database by
 * its number. onCreateView takes the number from the arguments and loads both language copies of
 * the document. If that fails it leaves the screen; otherwise it fills the views, applies any
 * payment status passed in, and decides from remote config whether card payment is offered. Setup
 * that needs measured view sizes (sliding panel, status indicator, help overlay) waits until two
 * size callbacks have both arrived. Renaming the parcel writes to both language copies and posts a
 * sticky refresh event, while event-bus subscribers redraw the status after a push, re-check
 * payment after the payment screen finishes, and pass the chosen warehouse position to the map
 * once it loads.
 */
package ua.selnezo.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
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
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.IntentHelper;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activities.ChoosePaymentActivity;
import ua.selnezo.activities.FindOfficeActivity;
import ua.selnezo.activities.MainTabletActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.app.DeliveryStatus;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.app.PaymentStatus;
import ua.selnezo.data.ServiceTypeHolder;
import ua.selnezo.data.TypeOfPayerHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.ServiceType;
import ua.selnezo.db.StatusDocuments;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.db.TypeOfPayer;
import ua.selnezo.db.WareHouse;
import ua.selnezo.event.MapLoadedEvent;
import ua.selnezo.event.SecurityExceptionEvent;
import ua.selnezo.event.SendLatLngToMoveCameraEvent;
import ua.selnezo.event.UpdateListAfterFinishEvent;
import ua.selnezo.event.UpdateRealmListEvent;
import ua.selnezo.event.UpdateTtnFromPushEvent;
import ua.selnezo.fragments.maps.FindOfficeTabHostFragment;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.DateFormatHelper;
import ua.selnezo.util.FourDigitsFormatter;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.OnEditTextBackButtonListener;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.views.custom.DeliveryStatusIndicatorVertical;
import ua.selnezo.views.custom.DetailTrackDeliveryActivityHelpLayout;
import ua.selnezo.views.museo.EditTextMuseo300;
import ua.selnezo.views.museo.TextViewMuseo700;
import ua.selnezo.views.np.NPToolBar;

/**
 * Registers itself as the parent activity's back-press listener in onCreateView and removes that
 * registration in onBackPressed before navigating away.
 */
public class TrackDeliveryDetailsFragment extends NovaPoshtaFragment
        implements OnBackPressedListener {

    /**
     * Application context, captured once at construction and used for the clipboard, keyboard and
     * input services and for toast text.
     */
    private final Context mAppContext;
    /**
     * Read once at construction, so a login or logout while this instance exists is not reflected
     * until a new fragment is created.
     */
    private final boolean mIsUserLoggedIn;

    private View mainView;
    private View headerView, unauthorizedUserDivider;
    private View senderWrapper, mSenderOrderWrapper;
    private View deliveryAddressWrapper, payer;
    private View deliveryTypeWrapper, serviceTypeWrapper;
    private View descriptionWrapper;
    private View redeliveryContainer, mPayerContainer, mRedeliveryPayerWrapper;
    private View forpostTransfer, mPayedBadge;
    private TextView mParcelNumber, mDeparturesDate, mDeparturesCity;
    private TextView mDateOfReceipt, mCityOfReceipt, mSender, mSenderOrderNumber, mReceiver;
    private TextView description, forspostStatus;
    private TextView reverseDeliveryInfo, serviceType, deliveryType;
    private TextView redeliveryPayer, deliveryPrice, payerType, weight;
    private TextViewMuseo700 changedCargo;
    private TextView senderOrderBasket, txtSenderPhone, txtReceiverPhone;
    private TextView reverseDeliveryLabel, payOrCancel, deliveryAddress;
    private TextView unauthorizedUserMessage;
    private NPToolBar mNPToolBar;
    private EditTextMuseo300 editParcelName;
    private View editParcelNameWrapper;
    private View recipeContainer;
    private View paymentByCardWrapper;
    private View wareHouseContainer;
    private View priceWrapper;

    /**
     * Points at either the UA or the RU copy, chosen by app locale in getDataAndFillView; every
     * field on screen is read from it, while renames and payment status are written to both copies
     * so they stay in step.
     */
    private StatusDocuments mDocumentsTracking;
    private StatusDocumentsUA mDocumentsTrackingUa;
    private StatusDocumentsRU mDocumentsTrackingRu;
    private View fakeBottomMenu;
    /**
     * Sum of the tab height dimension and the measured drag layer height; set as the collapsed
     * panel height and reused to place the phone help pin.
     */
    private int mPanelHeight;
    /**
     * Measured width of the fake bottom menu; used only on tablets to shift the help status pin
     * left by a third of this width.
     */
    private int fakeBottomMenuWidth;

    private SlidingUpPanelLayout mSlidingUpPanelLayout;

    private DeliveryStatusIndicatorVertical mDeliveryStatusIndicatorVertical;

    private NovaPoshtaActivity mNovaPoshtaActivity;
    private View mMask;
    private View mainContainer;
    private String mTtnNumber;
    private String mRedeliveryPayerType;
    /**
     * Counts the size callbacks still outstanding; starts at 2, one for the drag layer and one for
     * the fake bottom menu.
     */
    private final AtomicInteger aiViewSizeInit;
    /**
     * True from the tap that opens name editing until the field loses focus, so a second tap does
     * not reload the stored name over what is being typed.
     */
    private boolean mIsInEditMode;
    private DetailTrackDeliveryActivityHelpLayout mDetailTrackDeliveryActivityHelpLayout;

    //Info access level 0 - public, 1 - for recipient, 2 for sender
    private int mInfoAccessLevel;

    /**
     * Set when the back key is pressed while editing; the focus-loss handler then discards the
     * text instead of saving it, and clears the flag.
     */
    private boolean mIsBackMode;
    /**
     * Warehouse position chosen in findWarehouseOnMap, kept so the MapLoadedEvent handler can send
     * it once the map is ready.
     */
    LatLng mChosenWarehouseLatLng;
    WareHouse mWareHouse;
    /**
     * Language-specific payer records looked up in setInfo; the payer ref drives the paid badge
     * and the card payment checks.
     */
    private TypeOfPayer mRealmPayerType, mRealmRedeliveryPayerType;
    /**
     * Ref of the service type found in setInfo; stays null when the lookup fails, and
     * checkPaymentAdditionalServices then returns false.
     */
    private String mServiceType;
    //Case to get updated data from ChoosePaymentActivity if payment been sent or not.
    private int mLocallyPayedStatus = -1;

    /**
     * Long press copies mTtnNumber to the clipboard as plain text and shows a confirmation toast
     * with the number; returning false leaves the long click unconsumed.
     */
    final View.OnLongClickListener mTrackDeliveryLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) mAppContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", mTtnNumber);

            clipboard.setPrimaryClip(clip);
            NovaPoshtaApp.showToast(mAppContext.getString(R.string.successfully_copied_text, mTtnNumber));
            return false;
        }
    };

    /**
     * Starts with access level 0 (public), no edit or back mode, and the size counter at 2; views
     * and documents are set later in onCreateView.
     */
    public TrackDeliveryDetailsFragment() {
        mAppContext = NovaPoshtaApp.getAppContext();
        mIsUserLoggedIn = UserProfile.getInstance().isProfileSet();
        mInfoAccessLevel = 0;
        aiViewSizeInit = new AtomicInteger(2);
        mIsInEditMode = false;
        mIsBackMode = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.tab_track_delivery_detail, container, false);
        aiViewSizeInit.set(2);
        ViewStub mHelpViewStub = (ViewStub) mainView.findViewById(R.id.helpViewStub);
        // The help layout is inflated from its stub at once so it exists when
        // configureAndShowHelpLayout runs after the size callbacks.
        mDetailTrackDeliveryActivityHelpLayout = (DetailTrackDeliveryActivityHelpLayout) mHelpViewStub.inflate();
        mNovaPoshtaActivity = getParentActivity();
        // Registration happens before any early exit, so onBackPressed is routed here even when
        // the document is missing.
        mNovaPoshtaActivity.setOnBackPressedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTtnNumber = arguments.getString("mTtnNumber");
            //case to update screen after updates user TTN list
            mLocallyPayedStatus = getArguments().getInt("updateListAfterFinish", -1);
        }
        // Short-circuit order matters: the database lookup runs only for a valid number, and
        // either failure shows the not-found toast and leaves the screen.
        if (!NumberUtils.isValidTtn(mTtnNumber) || !getDataAndFillView()) {
            Log.i("NO mTtnNumber: " + mTtnNumber);
            onNoDocumentNumber();
        } else {
            updateView();
            // Must follow a successful load because it writes to both language copies, and must
            // precede getAndUpdateConfig so the payment check sees the newly stored status.
            setLocallyPayedStatusStatus(mLocallyPayedStatus);
            getAndUpdateConfig();
        }
        return mainView;
    }

    /**
     * Loads rather than fills: returns true only when both language copies exist, both status
     * codes are detalizable and the locale copy is not judged deleted. On any failure
     * mDocumentsTracking keeps its previous value, which is null on the first call.
     */
    private boolean getDataAndFillView() {
        boolean result = false;
        mDocumentsTrackingUa = DBHelper.findObjectInDb(mRealm, StatusDocumentsUA.class,
                "number", mTtnNumber);
        mDocumentsTrackingRu = DBHelper.findObjectInDb(mRealm, StatusDocumentsRU.class,
                "number", mTtnNumber);
        // Both copies are required because renaming and payment updates write to the UA and RU
        // records together.
        if (mDocumentsTrackingUa == null || mDocumentsTrackingRu == null) {
            Log.e("mDocumentsTrackingUa: " + mDocumentsTrackingUa + " mDocumentsTrackingRu: " + mDocumentsTrackingRu);
            Crashlytics.log("mDocumentsTrackingUa is null? " + (mDocumentsTrackingUa == null)
                    + " mDocumentsTrackingRu is null? " + (mDocumentsTrackingRu == null));
        } else {
            if (!DeliveryStatus.isDetalizable(mDocumentsTrackingUa.getStatusCode())
                    || !DeliveryStatus.isDetalizable(mDocumentsTrackingRu.getStatusCode())) {
                Log.e("Document is not Detalizable: " + mDocumentsTrackingUa.getNumber());
                Crashlytics.log("Document is not Detalizable: " + mDocumentsTrackingUa.getNumber());
            } else if (isDocumentDeleted(NovaPoshtaApp.isAppLocaleUa() ? mDocumentsTrackingUa : mDocumentsTrackingRu)) {
                Log.e("isDocumentDeleted: true");
                Crashlytics.log("Document deleted");
            } else {
                if (NovaPoshtaApp.isAppLocaleUa()) {
                    mDocumentsTracking = mDocumentsTrackingUa;
                } else {
                    mDocumentsTracking = mDocumentsTrackingRu;
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * Push update for the number shown here: the document is reloaded and only the status
     * indicator is redrawn, while the other fields keep their current text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateTtnFromPushEvent event) {
        if (TextUtils.equals(mTtnNumber, event.number)) {
            mTtnNumber = event.number;
            getDataAndFillView();
            configureStatusIndicator();
        }
    }

    /**
     * Order matters: findViews must run before setInfo fills the views, and initView sets
     * mSlidingUpPanelLayout and mMask before the size callbacks and the status indicator use them.
     */
    private void updateView() {
        Log.i("isAlive(): " + isAlive());
        if (isAlive()) {
            initToolBar();
            findViews();
            initView();
            setInfo();
            setSlidingUpPanelHeight();
            editNameListener(editParcelNameWrapper, editParcelName);
        }
    }

    private void initToolBar() {
        if (isAlive()) {
            NPToolBar toolBar = (NPToolBar) mainView.findViewById(R.id.toolBarLayout);
            mNPToolBar = toolBar;
            // The title comes from getDeliveryName, so it is the user's parcel name when one is
            // stored and the formatted number otherwise.
            toolBar.initDefault(mNovaPoshtaActivity, getDeliveryName(mDocumentsTracking), true);
            toolBar.setRightButton(R.drawable.ic_ab_details_mail_forward, null);
            // The right toolbar button shares the delivery; an IllegalStateException thrown while
            // sharing is logged instead of crashing.
            toolBar.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        shareDelivery();
                    } catch (IllegalStateException e) {
                        Crashlytics.logException(e);
                    }
                }
            });
            if (NovaPoshtaApp.isTablet()) {
                toolBar.titleBar.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Two size requests finish in either order. Whichever finishes second brings aiViewSizeInit to
     * 0 and runs the setup, so mPanelHeight and fakeBottomMenuWidth are both known first. The
     * counter is reset for each new view, so the setup runs once per view.
     */
    private void setSlidingUpPanelHeight() {
        fakeBottomMenu = mainView.findViewById(R.id.fakeBottomMenu);

        ViewSizeHelper.requestViewSize(mainView.findViewById(R.id.statusIndicatorDragLayer),
                new ViewSizeHelper.IViewSize() {
                    @Override
                    public void onGotViewSize(int viewHeight, int viewWidth) {
                        if (isAlive()) {
                            // Example: a tab height of 56 px and a measured drag layer of 80 px
                            // give a collapsed panel height of 136 px.
                            mPanelHeight = (int) ResHelper.getDimension(R.dimen.tab_height)
                                    + viewHeight;
                            mSlidingUpPanelLayout.setPanelHeight(mPanelHeight);
                            // Only the callback that brings the counter from 1 to 0 runs the three
                            // setup calls, whichever of the two arrives last.
                            if (aiViewSizeInit.decrementAndGet() == 0) {
                                configureSlidingMenu();
                                configureStatusIndicator();
                                configureAndShowHelpLayout();
                            }
                        }
                    }
                });
        // This callback only records the width; the tablet help pin placement needs it.
        ViewSizeHelper.requestViewSize(fakeBottomMenu, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int viewHeight, int viewWidth) {
                if (isAlive()) {
                    fakeBottomMenuWidth = viewWidth;
                    if (aiViewSizeInit.decrementAndGet() == 0) {
                        configureSlidingMenu();
                        configureStatusIndicator();
                        configureAndShowHelpLayout();
                    }
                }
            }
        });
    }

    private void initView() {
        if (isAlive()) {
            headerView = mainView.findViewById(R.id.header);
            mainContainer = mainView.findViewById(R.id.statusIndicatorMainContainer);
            mSlidingUpPanelLayout = (SlidingUpPanelLayout) mainView.findViewById(R.id.slidingUpMenu);
            mDeliveryStatusIndicatorVertical = (DeliveryStatusIndicatorVertical) mainView.findViewById(R.id.deliveryStatusIndicatorVertical);
            mMask = mainView.findViewById(R.id.mask);
            // Tapping the mask collapses the panel; the mask is bound to the panel by the status
            // indicator in configureStatusIndicator.
            mMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            });
            // Long pressing the header copies the delivery number through
            // mTrackDeliveryLongClickListener.
            headerView.setOnLongClickListener(mTrackDeliveryLongClickListener);
        }
    }

    /**
     * Every view used by setInfo, setSlidingUpPanelHeight and getAndUpdateConfig is looked up
     * here, so this must run before them; the fields stay null when the fragment is not alive.
     */
    private void findViews() {
        if (isAlive()) {
            mParcelNumber = (TextView) mainView.findViewById(R.id.parcelNumber);
            mDeparturesDate = (TextView) mainView.findViewById(R.id.departures_date);
            mDeparturesCity = (TextView) mainView.findViewById(R.id.departures_city);
            mDateOfReceipt = (TextView) mainView.findViewById(R.id.date_of_receipt);
            mCityOfReceipt = (TextView) mainView.findViewById(R.id.city_of_receipt);
            senderWrapper = mainView.findViewById(R.id.senderWrapper);
            mSender = (TextView) mainView.findViewById(R.id.txtSender);
            txtSenderPhone = (TextView) mainView.findViewById(R.id.txtSenderPhone);
            mSenderOrderWrapper = mainView.findViewById(R.id.senderOrderWrapper);
            mSenderOrderNumber = (TextView) mainView.findViewById(R.id.sender_order_number);
            senderOrderBasket = (TextView) mainView.findViewById(R.id.sender_order_cart);
            mReceiver = (TextView) mainView.findViewById(R.id.txtReceiver);
            txtReceiverPhone = (TextView) mainView.findViewById(R.id.txtReceiverPhone);
            deliveryAddressWrapper = mainView.findViewById(R.id.deliveryAddressWrapper);
            deliveryAddress = (TextView) mainView.findViewById(R.id.txtStorage1);
            description = (TextView) mainView.findViewById(R.id.txtCargoDescription);
            redeliveryContainer = mainView.findViewById(R.id.redeliveryContainer);
            reverseDeliveryLabel = (TextView) mainView.findViewById(R.id.reverse_delivery_label);
            reverseDeliveryInfo = (TextView) mainView.findViewById(R.id.txtRedelivery_info);
            deliveryPrice = (TextView) mainView.findViewById(R.id.txtCost);
            redeliveryPayer = (TextView) mainView.findViewById(R.id.txtRedelivery);
            payerType = (TextView) mainView.findViewById(R.id.txtPayer1);
            serviceType = (TextView) mainView.findViewById(R.id.txtServiceType);
            deliveryType = (TextView) mainView.findViewById(R.id.txtDeliveryType);
            mPayerContainer = mainView.findViewById(R.id.PayerContainer);
            mRedeliveryPayerWrapper = mainView.findViewById(R.id.redelivery_payer_wrapper);
            weight = (TextView) mainView.findViewById(R.id.weight);
            payer = mainView.findViewById(R.id.payerContainer);
            recipeContainer = mainView.findViewById(R.id.recipientContainer);
            wareHouseContainer = mainView.findViewById(R.id.wareContainer);
            changedCargo = (TextViewMuseo700) mainView.findViewById(R.id.changed_cargo);
            editParcelNameWrapper = mainView.findViewById(R.id.editParcelNameWrapper);
            editParcelName = (EditTextMuseo300) mainView.findViewById(R.id.editParcelName);
            forspostStatus = (TextView) mainView.findViewById(R.id.forspost_status);
            forpostTransfer = mainView.findViewById(R.id.forpost_transfer);
            descriptionWrapper = mainView.findViewById(R.id.descriptionWrapper);
            deliveryTypeWrapper = mainView.findViewById(R.id.wrapperTxtDeliveryType);
            serviceTypeWrapper = mainView.findViewById(R.id.wrapperTxtServiceType);
            priceWrapper = mainView.findViewById(R.id.wrapperTxtPrice);
            unauthorizedUserMessage = (TextView) mainView.findViewById(R.id.unauthorized_user_message);
            unauthorizedUserDivider = mainView.findViewById(R.id.unauthorized_user_divider);
            paymentByCardWrapper = mainView.findViewById(R.id.payment_by_card_wrapper);
            payOrCancel = (TextView) mainView.findViewById(R.id.pay_or_cancel);
            mPayedBadge = mainView.findViewById(R.id.payed_badge);
        }
    }

    /**
     * Fills every detail field from mDocumentsTracking and sets the access level that decides
     * which personal data, redelivery details and notices are shown. It runs again from updateInfo
     * after a rename.
     */
    private void setInfo() {
        if (isAlive()) {
            Class langClass;
            ServiceType realmServiceType;

            // The holder returns the Realm class for the current language, so descriptions come
            // out in the app's language while the lookup key is always the ref field.
            langClass = ServiceTypeHolder.getInstance().getLangCurrentLangClass();
            realmServiceType = (ServiceType) DBHelper.findObjectInDb(mRealm, langClass,
                    "ref", mDocumentsTracking.getServiceType());

            // The same language class serves both payer lookups, once by payer type and once by
            // redelivery payer.
            langClass = TypeOfPayerHolder.getInstance().getLangCurrentLangClass();
            mRealmPayerType = (TypeOfPayer) DBHelper.findObjectInDb(mRealm, langClass,
                    "ref", mDocumentsTracking.getPayerType());

            mRealmRedeliveryPayerType = (TypeOfPayer) DBHelper.findObjectInDb(mRealm, langClass,
                    "ref", mDocumentsTracking.getRedeliveryPayer());

            mParcelNumber.setText(FourDigitsFormatter.format(mTtnNumber));
            mDeparturesDate.setText(formatDate(mDocumentsTracking.getSendDate()));
            mDeparturesCity.setText(mDocumentsTracking.getCitySender());
            mDateOfReceipt.setText(formatDate(mDocumentsTracking.getDeliveryDate()));
            mCityOfReceipt.setText(mDocumentsTracking.getCityRecipient());
            String senderNameEW = mDocumentsTracking.getSenderFullNameEW();
            String recipientNameEW = mDocumentsTracking.getRecipientFullNameEW();
            // Level 1 wins when a recipient name is present even if a sender name is too; with
            // neither name the level is not changed here, so it stays 0 on first fill and keeps
            // any earlier value on a refill.
            if (mIsUserLoggedIn) {
                if (!TextUtils.isEmpty(recipientNameEW)) {
                    mInfoAccessLevel = 1;
                } else if (!TextUtils.isEmpty(senderNameEW)) {
                    mInfoAccessLevel = 2;
                }
                if (mInfoAccessLevel == 1) {
                    senderWrapper.setVisibility(View.GONE); // hide Sender
                    mReceiver.setText(recipientNameEW); // set fullname EW
                    mReceiver.setVisibility(View.VISIBLE);
                    recipeContainer.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mDocumentsTracking.getPhoneRecipient())) {
                        txtReceiverPhone.setText(mDocumentsTracking.getPhoneRecipient());
                        txtReceiverPhone.setVisibility(View.VISIBLE);
                    }
                } else if (mInfoAccessLevel == 2) {
                    mSender.setText(senderNameEW); // set fullname EW
                    String orderNumber = mDocumentsTracking.getSenderOrderNumber();
                    // ModnaKasta only
                    if ("134e9a63-6938-11e6-a9f2-005056887b8d".equals(mDocumentsTracking.getMarketplacePartnerToken())
                            && !TextUtils.isEmpty(orderNumber)) {
                        mSenderOrderWrapper.setVisibility(View.VISIBLE);
                        mSenderOrderNumber.setText(orderNumber);
                        final String bannerLink = "https://modnakasta.ua/me/orders/" + orderNumber + "/";
                        mSenderOrderWrapper.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!IntentHelper.openUrlInBrowser(getParentActivity(), bannerLink)) {
                                    Crashlytics.log("Can not start browser for MK url: " + bannerLink);
                                }
                            }
                        });
                        GoogleAnalyticsHelper.sendEvent("click", "button Click",
                                ResHelper.getString(R.string.ga_modna_kasta_order_click));
                    }
                    mSender.setVisibility(View.VISIBLE);
                    senderWrapper.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mDocumentsTracking.getPhoneSender())) {
                        txtSenderPhone.setText(mDocumentsTracking.getPhoneSender());
                        txtSenderPhone.setVisibility(View.VISIBLE);
                    }
                } else {
                    recipeContainer.setVisibility(View.GONE);
                    senderWrapper.setVisibility(View.GONE);
                }
            } else {
                senderWrapper.setVisibility(View.GONE);
                recipeContainer.setVisibility(View.GONE);
                reverseDeliveryInfo.setVisibility(View.GONE);
            }

            // With a recipient warehouse the address row opens it on a map, and an
            // IllegalStateException from that is logged; without one the warehouse container is
            // hidden.
            if (!TextUtils.isEmpty(mDocumentsTracking.getWareHouseRecipient())) {
                deliveryAddress.setText(mDocumentsTracking.getWareHouseRecipient());
                deliveryAddressWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            findWarehouseOnMap();
                        } catch (IllegalStateException e) {
                            Crashlytics.logException(e);
                        }
                    }
                });
            } else {
                wareHouseContainer.setVisibility(View.GONE);
            }

            // Cargo description is shown only to a logged-in user and only when not empty.
            if (mIsUserLoggedIn && !TextUtils.isEmpty(mDocumentsTracking.getCargoDescriptionString())) {
                description.setText(mDocumentsTracking.getCargoDescriptionString());
                descriptionWrapper.setVisibility(View.VISIBLE);
            } else {
                descriptionWrapper.setVisibility(View.GONE);
            }
            // Example: a cost of 150.5 is shown as "150.5" followed by a space and the currency
            // tag string; a cost of zero or less hides the price row.
            if (mDocumentsTracking.getDocumentCost() > 0) {
                String price = formatSum(mDocumentsTracking.getDocumentCost(), getResources());
                deliveryPrice.setText(price);
            } else {
                priceWrapper.setVisibility(View.GONE);
            }
            // When no service type is found its text is left unchanged and mServiceType keeps its
            // previous value.
            if (realmServiceType != null) {
                mServiceType = realmServiceType.getRef();
                serviceType.setText(realmServiceType.getDescription());
            }
            String cargoType = mDocumentsTracking.getCargoType();
            // The cargo type string is used as the name of a field in R.string, so a value X shows
            // the text of R.string.X; when no such field exists the exception is caught and the
            // delivery type row is hidden.
            if (!TextUtils.isEmpty(cargoType)) {
                try {
                    Field field = R.string.class.getDeclaredField(cargoType);
                    // The field is static, so the object passed to getInt is ignored.
                    deliveryType.setText(ResHelper.getString(field.getInt(field)));
                } catch (Exception e) {
                    e.printStackTrace();
                    deliveryTypeWrapper.setVisibility(View.GONE);
                }
            } else {
                deliveryTypeWrapper.setVisibility(View.GONE);
            }
            setPayerType();
            setRedeliveryPayerType();
            // The declared weight is written first; setChangeCargoVisibility may overwrite it with
            // the checked weight.
            String formattedWeight = formatWeight(mDocumentsTracking.getDocumentWeight());
            weight.setText(formattedWeight);
            setChangeCargoVisibility();

            // Redelivery info
            float lastCost = mDocumentsTracking.getAfterPaymentOnGoodsCost();
            Log.i("getAfterPaymentOnGoodsCost: " + lastCost);

            // Redelivery flag 1 means a return delivery is attached to this document; the
            // container is shown to everyone, but amounts only to a logged-in user with a nonzero
            // access level.
            if (mDocumentsTracking.getRedelivery() == 1) { // then there is Reversed delivery related
                redeliveryContainer.setVisibility(View.VISIBLE);
                if (mIsUserLoggedIn && mInfoAccessLevel != 0) {
                    redeliveryPayer.setVisibility(View.VISIBLE);
                    // A return money transfer is assumed when the last document created on this
                    // basis is of type RedeliveryGM or when a recipient phone is present.
                    boolean hasReversedGM = "RedeliveryGM".equals(mDocumentsTracking.getLastCreatedOnTheBasisDocumentType())
                            || !TextUtils.isEmpty(mDocumentsTracking.getPhoneRecipient());
                    boolean hasReversedEW = mDocumentsTracking.getRedeliverySum() != 0;
                    if (hasReversedGM || hasReversedEW || lastCost > 0) {
                        setForpostVisibility();
                        // The redelivery sum takes priority; otherwise the after-payment cost is
                        // shown, e.g. 250.0 is passed as "250.0" into grn_format.
                        if (hasReversedEW) {
                            reverseDeliveryInfo.setText(getString(R.string.grn_format, String.valueOf(mDocumentsTracking.getRedeliverySum())));
                        } else {
                            reverseDeliveryInfo.setText(getString(R.string.grn_format, String.valueOf(lastCost)));
                        }
                    } else {
                        // Neither an amount nor a transfer is known, so the amount is hidden and
                        // the label just says a return delivery was ordered.
                        if (!hasReversedGM && !TextUtils.isEmpty(mDocumentsTracking.getLastCreatedOnTheBasisNumber())) {
                            reverseDeliveryInfo.setVisibility(View.GONE);
                            reverseDeliveryLabel.setText(R.string.redelivery_ordered);
                        } else {
                            reverseDeliveryInfo.setVisibility(View.GONE);
                            reverseDeliveryLabel.setText(R.string.redelivery_ordered);
                        }
                    }
                } else {
                    // Public viewers and users without a known role see only that a return
                    // delivery was ordered, with no amount.
                    reverseDeliveryInfo.setVisibility(View.GONE);
                    reverseDeliveryLabel.setText(R.string.redelivery_ordered);
                }
            } else if (mIsUserLoggedIn && lastCost > 0 && mInfoAccessLevel != 0) {
                redeliveryContainer.setVisibility(View.VISIBLE);
                redeliveryPayer.setVisibility(View.VISIBLE);
                reverseDeliveryInfo.setText(getString(R.string.grn_format, String.valueOf(lastCost)));
            }
            // The third-person message text is set only for level 0; for a logged-out user with
            // another level the layout's own text is kept.
            if (mInfoAccessLevel == 0) {
                unauthorizedUserMessage.setText(ResHelper.getString(R.string.third_person_user_message));
            }
            // Message and divider are hidden only for a logged-in user with access level 1 or 2,
            // and shown in every other case.
            unauthorizedUserMessage.setVisibility(mIsUserLoggedIn && mInfoAccessLevel != 0
                    ? View.GONE : View.VISIBLE);
            unauthorizedUserDivider.setVisibility(mIsUserLoggedIn && mInfoAccessLevel != 0
                    ? View.GONE : View.VISIBLE);
            // Tapping either phone number dials the number shown in that text view.
            txtSenderPhone.setOnClickListener(onPhoneClickListener);
            txtReceiverPhone.setOnClickListener(onPhoneClickListener);
        }
    }

    /**
     * Shows the transfer block only when no redelivery number is stored, the after-payment cost is
     * zero and a RedeliveryGM document exists. A status of "Delivery" is shown as the localized
     * delivered text and any other status as its raw value.
     */
    private void setForpostVisibility() {
        // ForPost (FORPOST) RedeliveryNum is null and iAfterPaymentGoodsCost == 0 and there is GM already created
        // now we can show reverse GM transaction status
        if (TextUtils.isEmpty(mDocumentsTracking.getRedeliveryNum())
                && mDocumentsTracking.getAfterPaymentOnGoodsCost() == 0
                && "RedeliveryGM".equals(mDocumentsTracking.getLastCreatedOnTheBasisDocumentType())) {
            forpostTransfer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mDocumentsTracking.getLastTransactionStatusGm())) {
                forspostStatus.setVisibility(View.VISIBLE);
                if (TextUtils.equals(mDocumentsTracking.getLastTransactionStatusGm(), "Delivery")) {
                    forspostStatus.setText(R.string.forpost_delivered_status);
                } else {
                    forspostStatus.setText(mDocumentsTracking.getLastTransactionStatusGm());
                }
            }
        }
    }

    /**
     * A checked weight that is nonzero and differs from the declared one replaces the shown weight
     * and shows the changed badge, e.g. declared 2.0 and checked 2.5 shows "2.5" with the kg tag;
     * floats are compared exactly.
     */
    private void setChangeCargoVisibility() {
        if (mDocumentsTracking.getCheckWeight() != 0
                && mDocumentsTracking.getCheckWeight() != mDocumentsTracking.getDocumentWeight()) {
            weight.setText(formatWeight(mDocumentsTracking.getCheckWeight()));
            changedCargo.setVisibility(View.VISIBLE);
        } else {
            changedCargo.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the panel into an overlay dragged by the status drag layer; the slide listener
     * callbacks are empty, so state changes have no effect here.
     */
    private void configureSlidingMenu() {
        if (isAlive()) {
            mSlidingUpPanelLayout.setOverlayed(true);
            mSlidingUpPanelLayout.setEnableDragViewTouchEvents(true);
            mSlidingUpPanelLayout.setTouchEnabled(true);
            mSlidingUpPanelLayout.setDragView(R.id.statusIndicatorDragLayer);
            mSlidingUpPanelLayout.setPanelSlideListener(
                    new SlidingUpPanelLayout.PanelSlideListener() {

                        @Override
                        public void onPanelSlide(View view, float v) {
                        }

                        @Override
                        public void onPanelCollapsed(View view) {
                        }

                        @Override
                        public void onPanelExpanded(View view) {
                        }

                        @Override
                        public void onPanelAnchored(View view) {
                        }

                        @Override
                        public void onPanelHidden(View view) {
                        }
                    }
            );
        }
    }

    /**
     * Feeds the vertical status indicator the current status and the send and delivery date-time
     * texts, then binds it to the panel and mask. An unknown current code (-1) is replaced by the
     * previous code while unknown is passed as true so the indicator can mark it.
     */
    private void configureStatusIndicator() {
        if (isAlive()) {
            int currStatusCode = DeliveryStatus.getStatusCode(mDocumentsTracking.getStatusCode());
            int prevStatusCode = DeliveryStatus.getStatusCode(mDocumentsTracking.getPreviousStatusCode());
            String statusName = mDocumentsTracking.getStatus();
            boolean unknown = currStatusCode == -1;
            if (unknown) {
                currStatusCode = prevStatusCode;
            }

            mDeliveryStatusIndicatorVertical.setOffset(
                    currStatusCode, statusName, unknown,
                    formatDate(mDocumentsTracking.getSendDate()) + formatTime(mDocumentsTracking.getDateCreated()),
                    formatDate(mDocumentsTracking.getDeliveryDate()) + formatTime(mDocumentsTracking.getRecipientDateTime()))
                    .bindSlidingMenu(mSlidingUpPanelLayout, mMask);

            mDeliveryStatusIndicatorVertical.requestLayout();
        }
    }

    /**
     * Appends the currency tag to the float's default string form, e.g. 100.0 becomes "100.0" plus
     * a space and the tag.
     */
    private String formatSum(float sum, Resources res) {
        return sum + " " + res.getString(R.string.grn_tag);
    }

    /**
     * Returns the stored parcel name, the formatted number when the name is empty, or null when
     * there is no document or the fragment is not alive.
     */
    private String getDeliveryName(StatusDocuments documentsTracking) {
        String deliveryName = null;
        if (documentsTracking != null && isAlive()) {
            deliveryName = !TextUtils.isEmpty(documentsTracking.getDeliveryName()) ? documentsTracking.getDeliveryName() : FourDigitsFormatter.format(mTtnNumber);
        }
        return deliveryName;
    }

    /**
     * Wires the rename flow: a tap on the wrapper starts editing, the Done action drops focus, and
     * losing focus saves (unless back was pressed), resets the field and redraws the screen.
     */
    private void editNameListener(final View rippleView, final EditText editText) {
        if (isAlive()) {
            // The EditText is kept as the wrapper's tag so the click handler can reach it to show
            // the keyboard.
            rippleView.setTag(editText);
            rippleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mIsInEditMode) {
                        NovaPoshtaApp.showSoftKeyboard((EditText) v.getTag());
                        // Reloads the document so editing starts from the name currently stored,
                        // which may have changed since the screen was filled.
                        getDataAndFillView();
                        if (mDocumentsTracking != null && !TextUtils.isEmpty(mDocumentsTracking.getDeliveryName())) {
                            editText.setText(mDocumentsTracking.getDeliveryName());
                        }
                        // Places the cursor after any prefilled name.
                        editText.setSelection(editText.getText().length());
                        editText.setCursorVisible(true);
                        editText.setSingleLine(true);
                        mIsInEditMode = true;
                        mainContainer.setFocusableInTouchMode(true);
                    }
                }
            });
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                    boolean result = false;
                    switch (actionID) {
                        case EditorInfo.IME_ACTION_DONE:
                            // Making the field unfocusable drops its focus, which fires the focus
                            // listener below and saves the name.
                            editText.setFocusable(false);
                            result = true;
                            break;
                        default:
                            // Any other action that carries a back key event marks back mode so
                            // the following focus loss does not save.
                            if (isAdded() && keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                //Back button actually
                                mIsBackMode = true;
                            }
                            break;
                    }
                    return result;
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // The text is saved only when back was not pressed; an empty text is still
                        // saved as an empty name.
                        if (((EditText) v).getText() != null && !mIsBackMode) {
                            updateRealmObject(editText);
                        }
                        hideKeyboard();
                        // updateInfo redraws the toolbar and details, so a saved name appears in
                        // the title before the field is cleared below.
                        updateInfo();
                        editText.setCursorVisible(false);
                        // The field is cleared after every edit; the name lives in the toolbar
                        // title, not in this field.
                        editText.getText().clear();
                        mIsBackMode = false;
                        mIsInEditMode = false;
                        editText.setFocusable(false);
                        mainContainer.setFocusableInTouchMode(false);
                        editText.setSingleLine(false);
                        mNPToolBar.startTextAnimate();
                    }
                }
            });

            // The custom EditText reports the back key directly, setting back mode before focus is
            // lost so the text is discarded.
            editParcelName.setOnBackPressListener(new OnEditTextBackButtonListener() {
                @Override
                public void onBackButton(boolean isBack) {
                    mIsBackMode = isBack;
                }
            });
        }
    }

    private void hideKeyboard() {
        // Hides the keyboard using the main container's window token.
        InputMethodManager inputMethodManager = (InputMethodManager) mAppContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mainContainer.getWindowToken(), 0);
    }

    /**
     * Redraws the title and details without looking up views again, reusing the references from
     * findViews.
     */
    private void updateInfo() {
        if (isAlive()) {
            initToolBar();
            setInfo();
        }
    }

    private String formatDate(long date) {
        // Zero means no date and gives an empty string; other values are epoch milliseconds
        // formatted with the "dd MMM, yyyy" pattern.
        return date != 0 ? DateFormatHelper.getFormattedDateFromMilliseconds(date, "dd MMM, yyyy") : "";
    }

    private String formatTime(String date) {
        // Strings of any other length, or empty ones, give "" so the status indicator shows only
        // the date.
        if (!TextUtils.isEmpty(date) && date.length() == 19) {
            // HH:mm part of a 19-char date-time string
            return " " + date.substring(11, 16);
        } else {
            return "";
        }
    }

    private String formatWeight(float weight) {
        return weight + " " + ResHelper.getString(R.string.kg_tag);
    }

    /**
     * Writes the edited name to both language copies through a separate Realm instance inside one
     * transaction, closes that instance, then posts a sticky UpdateRealmListEvent so subscribers
     * that register later still receive it.
     */
    private void updateRealmObject(EditText editText) {
        if (isAlive()) {
            Realm realm = DBHelper.getRealmInstance();
            realm.beginTransaction();
            mDocumentsTrackingUa.setDeliveryName(editText.getText().toString());
            mDocumentsTrackingRu.setDeliveryName(editText.getText().toString());
            realm.insertOrUpdate(mDocumentsTrackingUa);
            realm.insertOrUpdate(mDocumentsTrackingRu);
            realm.commitTransaction();
            DBHelper.closeRealmInstance(realm);
            EventBus.getDefault().postSticky(new UpdateRealmListEvent());
        }
    }

    /**
     * Builds the share text from the number and a short delivery date and sends it with
     * ACTION_SEND as plain text; for a recipient the recipient phone is added as the address
     * extra.
     */
    private void shareDelivery() {
        if (isAlive()) {
            int currStatusCode = DeliveryStatus.getStatusCode(mDocumentsTracking.getStatusCode());
            String scheduledDeliveryDate = mDocumentsTracking.getRecipientDateTime();
            // The recipient date-time is preferred; the scheduled delivery date is used only when
            // it is empty.
            if (TextUtils.isEmpty(scheduledDeliveryDate)) {
                scheduledDeliveryDate = mDocumentsTracking.getScheduledDeliveryDate();
            }
            if (!TextUtils.isEmpty(scheduledDeliveryDate)) {
                // Keeps the first five characters with dashes turned into dots, e.g. "ab-cd..."
                // becomes "ab.cd"; the string is assumed to be at least five characters long.
                scheduledDeliveryDate = scheduledDeliveryDate.substring(0, 5).replace("-", ".");
            }

            String shareText;

            // Status codes from 9 to 107 inclusive select the past-tense share text; all others
            // select the normal one.
            if (currStatusCode >= 9 && currStatusCode <= 107) {
                shareText = ResHelper.getString(R.string.share_delivery_number_past, mTtnNumber, scheduledDeliveryDate);
            } else {
                shareText = ResHelper.getString(R.string.share_delivery_number, mTtnNumber, scheduledDeliveryDate);
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            if (mInfoAccessLevel == 1) {
                String phoneNumber = mDocumentsTracking.getPhoneRecipient();
                // Whitespace is stripped and a plus is added when missing, e.g. "380 12 345"
                // becomes "+38012345".
                phoneNumber = phoneNumber == null ? null : phoneNumber.replaceAll("\\s", "");
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (phoneNumber.startsWith("+")) {
                        sendIntent.putExtra("address", phoneNumber);
                    } else {
                        sendIntent.putExtra("address", "+" + phoneNumber);
                    }
                }
            }

            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            sendIntent.setType("text/plain");

            // A SecurityException is logged and reported on the event bus with code 4; any other
            // failure to start the chooser is only logged.
            try {
                startActivity(sendIntent);
            } catch (SecurityException e) {
                Crashlytics.logException(e);
                EventBus.getDefault().post(new SecurityExceptionEvent(e, 4));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Keeps the redelivery payer ref for the payment screen bundle; when no payer is found the row
     * is hidden and the earlier ref is kept.
     */
    private void setRedeliveryPayerType() {
        String redeliveryPayerType;
        if (mRealmRedeliveryPayerType != null) {
            redeliveryPayerType = mRealmRedeliveryPayerType.getRef();
            mRedeliveryPayerType = redeliveryPayerType;
            redeliveryPayer.setText(mRealmRedeliveryPayerType.getDescription());
        } else {
            mRedeliveryPayerWrapper.setVisibility(View.GONE);
        }
    }

    private void setPayerType() {
        // The container is made visible first so that a refill after an earlier hide can show it
        // again when a payer is found.
        mPayerContainer.setVisibility(View.VISIBLE);
        if (mRealmPayerType != null) {
            payerType.setText(mRealmPayerType.getDescription());
        } else {
            mPayerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The badge shows when the status code is 9, when the sender pays, or when the recipient pays
     * and the flag is true; getAndUpdateConfig passes the checkIsPayed result as the flag.
     */
    private void setPayedBadgeVisibility(boolean isAllowedUpdate) {
        if (mPayedBadge == null) {
            Crashlytics.log("TrackDeliveryDetails.setPayedBadgeVisibility(): mPayedBadge is null, isAlive: " + isAlive());
        } else {
            String payerType = mRealmPayerType != null ? mRealmPayerType.getRef() : null;
            if (DeliveryStatus.getStatusCode(mDocumentsTracking.getStatusCode()) == 9
                    || ("Recipient".equals(payerType) && isAllowedUpdate)
                    || "Sender".equals(payerType)) {
                mPayedBadge.setVisibility(View.VISIBLE);
            } else {
                mPayedBadge.setVisibility(View.GONE);
            }
        }
    }

    private void setGuideIsSeen() {
        // Hides the overlay and stores that the guide was seen, so configureAndShowHelpLayout does
        // not show it again.
        mDetailTrackDeliveryActivityHelpLayout.hideHelpLayout();
        SharedPrefsHelper.saveDetailTrackDeliveryActivityHelp(true);
    }

    /**
     * Shows the first-run guide once, pinning one hint to the status panel and one to the share
     * button. On phones the status pin sits at half the display width and at status bar height
     * plus display height minus 1.1 panel heights, e.g. 50 + 1920 - (200 + 20) = 1750.
     */
    private void configureAndShowHelpLayout() {
        if (isAlive()) {
            boolean isShown = SharedPrefsHelper.getDetailTrackDeliveryActivityHelp();
            if (!isShown) {
                mDetailTrackDeliveryActivityHelpLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setGuideIsSeen();
                    }
                });
                mDetailTrackDeliveryActivityHelpLayout = (DetailTrackDeliveryActivityHelpLayout) mainView.findViewById(R.id.fragment_detail_track_delivery_help_layout);

                if (NovaPoshtaApp.isTablet()) {
                    mDetailTrackDeliveryActivityHelpLayout.setStatusPinPoint(NovaPoshtaApp
                            .getViewPoint(fakeBottomMenu, -(fakeBottomMenuWidth / 3), getParentActivity().STATUS_BAR_HEIGHT));
                } else {
                    mDetailTrackDeliveryActivityHelpLayout
                            .setStatusPinPoint(new Point(DeviceInfo.displayWidth / 2,
                                    getParentActivity().STATUS_BAR_HEIGHT + (DeviceInfo.displayHeight - (mPanelHeight + mPanelHeight / 10))));
                }
                mDetailTrackDeliveryActivityHelpLayout
                        .setShareTtnPinPoint(NovaPoshtaApp.getViewPoint(mNPToolBar.rightButtonWrapper, 0,
                                getParentActivity().STATUS_BAR_HEIGHT));
                mDetailTrackDeliveryActivityHelpLayout.requestLayout();
                mDetailTrackDeliveryActivityHelpLayout.requestFocus();
                mDetailTrackDeliveryActivityHelpLayout.showHelpLayout();
            }
        }
    }

    /**
     * Finds the recipient warehouse by its text in the description field for the current locale,
     * then shows it on a map: a fragment with return arguments on tablets, an activity on phones.
     * Without a warehouse or its location a toast is shown.
     */
    private void findWarehouseOnMap() {
        if (!isAlive() || mDocumentsTracking.getWareHouseRecipient().isEmpty()) {
            return;
        }
        final String descriptionField = (NovaPoshtaApp.isAppLocaleUa()) ? "description" : "descriptionRu";

        mWareHouse = (WareHouse) DBHelper.findObject(mRealm, WareHouse.class,
                descriptionField, mDocumentsTracking.getWareHouseRecipient());
        // Checked again because the fragment may have been detached during the database lookup.
        if (!isAlive()) {
            return;
        }
        if (mWareHouse != null && mWareHouse.getLocation() != null) {
            mChosenWarehouseLatLng = mWareHouse.getLocation();
            if (NovaPoshtaApp.isTablet()) {
                Bundle bundle = new Bundle();
                bundle.putDouble("doPointToWarehouseLat", mChosenWarehouseLatLng.latitude);
                bundle.putDouble("doPointToWarehouseLng", mChosenWarehouseLatLng.longitude);
                // Tells the map fragment to come back to this screen with the same arguments when
                // it finishes.
                bundle.putSerializable("onFinishReturnTo", TrackDeliveryDetailsFragment.class);
                bundle.putParcelable("onFinishReturnWithExtras", getArguments());
                FindOfficeTabHostFragment findOfficeFragment = new FindOfficeTabHostFragment();

                findOfficeFragment.setArguments(bundle);
                getParentActivity().addLandFragment(findOfficeFragment);
            } else {
                Intent intent = new Intent(getParentActivity(), FindOfficeActivity.class);
                intent.putExtra("doPointToWarehouseLat", mChosenWarehouseLatLng.latitude);
                intent.putExtra("doPointToWarehouseLng", mChosenWarehouseLatLng.longitude);
                startActivity(intent);
            }
        } else {
            NovaPoshtaApp.showToast(getString(R.string.warehouse_is_missing_massage));
        }
    }

    /**
     * An expanded panel is collapsed first; otherwise the listener is removed and the activity
     * navigates back.
     */
    @Override
    public void onBackPressed() {
        if (isAlive()) {
            if (mSlidingUpPanelLayout != null &&
                    mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                getParentActivity().setOnBackPressedListener(null);
                getParentActivity().navigateToPreviousScreen();
            }
        }
    }

    /**
     * Sends the stored warehouse position once the map reports it has loaded; nothing is sent when
     * no warehouse was chosen.
     */
    @Subscribe
    public void onEvent(MapLoadedEvent event) {
        if (mChosenWarehouseLatLng != null) {
            Log.d("Camera", "sended");
            EventBus.getDefault().post(new SendLatLngToMoveCameraEvent(mChosenWarehouseLatLng));
        }
    }

    /**
     * Shows the not-found toast, then goes back on a tablet or starts the tracking list as root
     * when there is no previous screen; on a phone it finishes the activity.
     */
    private void onNoDocumentNumber() {
        NovaPoshtaApp.showToast(R.string.toast_document_not_found);
        if (NovaPoshtaApp.isTablet()) {
            if (mNovaPoshtaActivity.hasLastShownFragment()) {
                mNovaPoshtaActivity.navigateToPreviousScreen();
            } else {
                ((MainTabletActivity) mNovaPoshtaActivity).setRootFragment(new TrackDeliveryFragment());
            }
        } else {
            mNovaPoshtaActivity.finish();
        }
    }

    /**
     * Called when the payment flow finishes: stores the returned payment status, then re-runs the
     * payment checks so the badge and payment button follow it.
     */
    @Subscribe
    public void onEvent(UpdateListAfterFinishEvent event) {
        setLocallyPayedStatusStatus(event.getPayedStatusCode());

        getAndUpdateConfig();
    }

    /**
     * Checks that document was deleted: status "2" or "3", or required fields are empty.
     */
    private boolean isDocumentDeleted(StatusDocuments document) {
        boolean isDeleted = false;
        if (document != null) {
            String statusCode = document.getStatusCode();
            String citySender = document.getCitySender();
            String cityReceiver = document.getCityRecipient();
            String sendDate = document.getDateCreated();
            String cargoType = document.getCargoType();
            String serviceType = document.getServiceType();
            if (TextUtils.equals(statusCode, "2") || TextUtils.equals(statusCode, "3")) {
                isDeleted = true;
            } else if (TextUtils.isEmpty(cargoType) || TextUtils.isEmpty(serviceType)
                    || TextUtils.isEmpty(citySender) || TextUtils.isEmpty(cityReceiver)
                    || TextUtils.isEmpty(sendDate)) {
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    /**
     * Dials only when some app can handle ACTION_DIAL. The number is trimmed, hyphens and en
     * dashes are removed, and a leading plus is dropped before "tel:+" is added, e.g. "+380-12"
     * gives "tel:+38012"; spaces inside the number are kept.
     */
    private void makeCall(String mobilePhone) {
        if (isAlive() && !TextUtils.isEmpty(mobilePhone)) {
            final PackageManager packageManager = getParentActivity().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                String urlCall = "tel:+" + mobilePhone.trim().replaceAll("-", "").replaceAll("\u2013", "").replaceFirst("^\\+", "");
                intent.setData(Uri.parse(urlCall));
                GoogleAnalyticsHelper.sendEvent("click", "call to support", "call to: " + mobilePhone);
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    Crashlytics.logException(e);
                    EventBus.getDefault().post(new SecurityExceptionEvent(e, 5));
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
    }

    /**
     * Uses the remote config held by the base fragment; when it is null nothing is updated, not
     * even the paid badge. International deliveries lose the card payment row. Otherwise it is
     * shown only when payment is not disabled, the recipient pays in Cash, the service check
     * passes, the status is updatable and the document is not yet paid.
     */
    private void getAndUpdateConfig() {
        Log.i("OnFetchConfigEvent -- >> getAndUpdateConfig");
        if (mFBRemoteConfig != null) {
            // disables the ability to pay
            final boolean disablePayment = mFBRemoteConfig.getBoolean(R.string.firebase_mobile_payments_disabled);

            boolean isPayed = checkIsPayed();
            // Door delivery allows payment only at status code 4; other service types need an
            // updatable status.
            boolean additionalServicesOk = checkPaymentAdditionalServices();

            setPayedBadgeVisibility(isPayed);

            // international deliveries
            final boolean isInternational = NumberUtils.isInternationalDelivery(mDocumentsTracking.getClientBarcode());
            // The client barcode decides whether the delivery is international; for those the card
            // row is hidden, disabled and greyed, with the unavailable text set.
            if (isInternational) {
                paymentByCardWrapper.setVisibility(View.GONE);
                paymentByCardWrapper.setEnabled(false);
                paymentByCardWrapper.setBackgroundColor(ResHelper.getColor(R.color.background_screen));
                payOrCancel.setTextColor(ResHelper.getColor(R.color.gray));
                payOrCancel.setText(ResHelper.getString(R.string.payment_by_card_unavailable));

            } else if (!disablePayment && isAlive() && mRealmPayerType != null && TextUtils.equals(mRealmPayerType.getRef(), "Recipient")
                    && !TextUtils.isEmpty(mDocumentsTracking.getPaymentMethod())
                    && TextUtils.equals(mDocumentsTracking.getPaymentMethod(), "Cash")
                    && additionalServicesOk) {
                if (mRealmPayerType != null && DeliveryStatus.isUpdatable(mDocumentsTracking.getStatusCode())
                        && isAlive()) {
                    paymentByCardWrapper.setVisibility(View.VISIBLE);
                    // Once paid, the row is hidden again; the badge already shows the paid state.
                    if (isPayed) {
                        paymentByCardWrapper.setVisibility(View.GONE);
                    } else {
                        payOrCancel.setText(ResHelper.getString(R.string.payment_by_card));
                        paymentByCardWrapper.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The bundle gives the payment screen the payer ref, the number,
                                // the cost and the redelivery payer ref from
                                // setRedeliveryPayerType, with the internet document flag set to
                                // false.
                                String documentNumber = mDocumentsTracking.getNumber();
                                // Store document number in this Bundle
                                Bundle bundle = new Bundle();
                                bundle.putString("PAYER_TYPE_BUNDLE_KEY", mRealmPayerType.getRef());
                                bundle.putString("DOCUMENT_NUMBER_BUNDLE_KEY", documentNumber);
                                bundle.putFloat("DOCUMENT_COST_BUNDLE_KEY", mDocumentsTracking.getDocumentCost());
                                bundle.putString("BACKWARD_DELIVERY_PAYER_TYPE_BUNDLE_KEY", mRedeliveryPayerType);
                                bundle.putBoolean("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY", false);
                                mNovaPoshtaActivity.navigateToNextScreen(ChoosePaymentActivity.class,
                                        new ChoosePaymentFragment(), bundle);
                                // GA Event
                                GoogleAnalyticsHelper.sendEvent("click", "event", ResHelper.getString(R.string.ga_payment_event_choose_payment));
                                // GA eCommerce Start
                                GoogleAnalyticsHelper.sendECommerceStartEvent(documentNumber, GoogleAnalyticsHelper.ECommerceCategory.ElectronicNumber);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Reads the number from the tapped text view, so it dials whatever phone text setInfo placed
     * there.
     */
    private final View.OnClickListener onPhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String phone = String.valueOf(((TextView) view).getText());
            if (!TextUtils.isEmpty(phone)) {
                makeCall(phone);
            }
        }
    };

    /**
     * Stores document payment status in local db (1 - payed, otherwise not payed).
     * Local data can differ from server data.
     */
    private void setLocallyPayedStatusStatus(int payedStatus) {
        if (payedStatus != -1) {
            mRealm.beginTransaction();
            String paymentStatus = "";
            if (payedStatus == 1) {
                paymentStatus = PaymentStatus.STATUS_PAYED;
            }
            mDocumentsTrackingUa.setPaymentStatus(paymentStatus);
            mDocumentsTrackingRu.setPaymentStatus(paymentStatus);
            mDocumentsTrackingUa.setStatusCodePayment(payedStatus);
            mDocumentsTrackingRu.setStatusCodePayment(payedStatus);
            mRealm.commitTransaction();
            SharedPrefsHelper.saveLastUpdateTtnSession(0L);
            SharedPrefsHelper.saveLastUserUpdateTtnSession(0L);
        }
    }

    /**
     * A document counts as paid when its payment status text is a paid status or its payment
     * status code is exactly 1.
     */
    private boolean checkIsPayed() {
        String paymentStatus = mDocumentsTracking.getPaymentStatus();
        int statusCodePayment = mDocumentsTracking.getStatusCodePayment() == 1 ? 1 : 0;
        return PaymentStatus.isPayed(paymentStatus) || statusCodePayment == 1;
    }

    /**
     * Checks whether payment is allowed for the current service type and delivery status.
     *
     * @return true if payment is allowed.
     */
    private boolean checkPaymentAdditionalServices() {
        // With no service type known, payment is not allowed.
        boolean isAllowedUpdate = false;
        if (!TextUtils.isEmpty(mServiceType)) {
            if (TextUtils.equals(mServiceType, "WarehouseDoors")
                    || TextUtils.equals(mServiceType, "DoorsDoors")) {
                // delivery to the door
                isAllowedUpdate = DeliveryStatus.getStatusCode(mDocumentsTracking.getStatusCode()) == 4;
            } else {
                // checking to update only the status that can be updated
                isAllowedUpdate = DeliveryStatus.isUpdatable(mDocumentsTracking.getStatusCode());
            }
        }
        return isAllowedUpdate;
    }

}
