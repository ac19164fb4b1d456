/*
 * A screen that collects shipment details and shows the computed delivery price for each service
 * type. The details are the two cities, cargo or documents, a weight preset or free weight, seats,
 * dimensions, declared value, packaging, redelivery, floor lifting and the send date. A
 * calculation builds a price task and a DeliveryDateTask that share an AtomicInteger starting at
 * 2, and runs them in order on a one-thread executor. Each callback reports through
 * notifyPriceRequestComplete, which retries failures and, once the counter reaches zero, fills the
 * price table and then either slides the result panel in or lets the refresh spinner stop. The
 * flags requestRunning, detailsAnimating and formAnimating are checked before requests, panel
 * toggles and clears. Other screens return results as ActivityResultEvent codes 401, 601, 607, 666
 * and 777. The chosen values go into the shared CreateDocumentModel before the consignment screen
 * opens.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import ua.selnezo.activity.LoginActivity;
import ua.selnezo.activity.LoginTabletActivity;
import ua.selnezo.event.CityByLocationUpdatedEvent;
import ua.selnezo.util.CurrencyInputFilter;

import ua.selnezo.location.GoogleLocationHelper;


import ua.selnezo.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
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

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.CompleteRegisterActivity;
import ua.selnezo.activity.CompleteRegisterTabletActivity;
import ua.selnezo.activity.CourierActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputDimensionsActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.api.EN.BackwardDeliveryData;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.AdditionalPackaging;
import ua.selnezo.data.Cost;
import ua.selnezo.data.InputDimensionsHolder;
import ua.selnezo.data.InputRedeliveryTypeHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputRedeliveryTypeActivity;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.view.custom.TouchTintImageButton;
import ua.selnezo.view.np.NPInfoView;
import ua.selnezo.view.np.NPSliderView;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

public class PriceCalculatorFragment extends BaseFragment implements
        View.OnClickListener,
        View.OnTouchListener,
        DatePickerDialog.OnDateSetListener,
        CompoundButton.OnCheckedChangeListener,
        TextView.OnEditorActionListener,
        BackPressHandler,
        ViewConsumer {
    /**
     * As a color int, -1 is opaque white; setSelection paints every service row with it before
     * highlighting the chosen one.
     */
    private static final Integer NO_COLOR = -1;
    /**
     * These colors are static finals, so they are read once when the class is initialised.
     */
    private static final Integer SELECTED_COLOR = ResourceStrings.getColor(2131100993);
    private static final Integer BLACK_COLOR = Color.BLACK;
    private static final Integer HIGHLIGHT_COLOR = ResourceStrings.getColor(2131099896);
    /** The ordinal of CREATE_FROM_CALCULATOR in the document modes (DEFAULT, CREATE_FROM_CALCULATOR, EDIT). */
    private static final int DOCUMENT_MODE_CREATE_FROM_CALCULATOR = 1;

    /**
     * A single worker thread made by newBackgroundThread. Price tasks, date tasks and their
     * retries therefore run one at a time in submission order. The executor is shut down in
     * onDestroy.
     */
    private final Executor executor = Executors.newSingleThreadExecutor(PriceCalculatorFragment::newBackgroundThread);
    /**
     * Used as the monitor in onPriceRequestComplete, so retry counting and the pending-counter
     * handling of two callbacks do not interleave. refreshPriceTable clears it.
     */
    private final BackgroundLock pendingRequests = new BackgroundLock();
    /**
     * Service prices from the latest cost reply. The two postomat costs are -1 when that service
     * is not offered; then their rows are hidden and they are left out of the displayed range.
     */
    private int costWarehouseWarehouse;
    private int costDoorsDoors;
    private int costDoorsWarehouse;
    private int costWarehouseDoors;
    private int costWarehousePostomat;
    private int costDoorsPostomat;
    /**
     * Redelivery surcharge per service. These are filled only when redelivery is switched on and a
     * holder is set, and are zero otherwise. They are added into the range shown when no service
     * is selected.
     */
    private int redeliveryWarehouseWarehouse;
    private int redeliveryDoorsDoors;
    private int redeliveryDoorsWarehouse;
    private int redeliveryWarehouseDoors;
    private int redeliveryDoorsPostomat;
    private int redeliveryWarehousePostomat;
    /**
     * Packaging cost added to every displayed price. It is set from CostPack in a reply or from
     * the chosen packing list. It is zeroed when packaging is switched off or the parcel type
     * changes.
     */
    private int packCost;
    private NPSwitch packagingSwitch;
    private NPSwitch redeliverySwitch;
    private TextView packagingCostText;
    private NPSwitch warehouseServiceCheck;
    private NPInfoView hintView;
    private NPInfoView inventoryInfoView;
    private RadioButton cargoRadio;
    private RadioButton documentsRadio;
    private EditText seatsEdit;
    private EditText declaredValueEdit;
    private EditText weightEdit;
    private TextView redeliveryDescriptionText;
    private TextView redeliveryAmountText;
    private EditText floorsEdit;
    private View pricePanel;
    private View cargoOptionsRow;
    private View documentsOptionsRow;
    private TextView dateText;
    private View dateButton;
    private TouchTintImageButton swapButton;
    private ButtonGroupController serviceTypeGroup;
    private View detailsPanel;
    private View contentContainer;
    private TextView totalPriceText;
    private TextView totalPriceLabel;
    private TextView toCityText;
    private TextView fromCityText;
    /**
     * Shared instance the form writes into; the consignment screen opened later works from the
     * same instance.
     */
    private final CreateDocumentModel createDocumentModel = CreateDocumentModel.getInstance();
    /**
     * Dimensions sent with cargo requests and packing-list lookups. They are set by the weight
     * preset or by the dimensions screen. The position-7 preset sets them to null when it clears a
     * weight of 30 or less.
     */
    private InputDimensionsHolder dimensionsHolder;
    /**
     * Last dimensions returned by the dimensions screen. They are restored whenever the cargo
     * slider is at position 7, and cleared by accept.
     */
    private InputDimensionsHolder savedDimensionsHolder;
    private InputRedeliveryTypeHolder redeliveryHolder;
    private AdditionalPackaging additionalPackaging;
    private String senderCityRef;
    private String recipientCityRef;
    /**
     * Which city list was opened last, "from_list" or "to_list". Both lists return under request
     * code 601, and this decides whether the result sets the sender or the recipient.
     */
    private String activeListTag;
    /**
     * Chosen send date, also the base for the days-in-transit count. Set by onDateSet, both at
     * start-up and from the picker.
     */
    private long deliveryDateMillis;
    /**
     * Written by DeliveryDateCallback. While it is still 0, refreshPriceTable shows an error
     * instead of the prices.
     */
    private long arrivalDateMillis;
    private TextView deliveryDaysText;
    private ScrollView scrollView;
    private View fromListButton;
    private View toListButton;
    private View declaredValueRow;
    private View calculateButton;
    private View findOfficeButton;
    private View callCourierButton;
    private View createOrderButton;
    private View dimensionsButton;
    private View detailsOverlay;
    private View redeliveryButton;
    private MaterialDialog calcDialog;
    private View senderAddressRow;
    private TextView dimensionsText;
    private View serviceWarehouseWarehouseRow;
    private TextView priceWarehouseWarehouseText;
    private TextView redeliveryWarehouseWarehouseText;
    private View serviceDoorsDoorsRow;
    private TextView priceDoorsDoorsText;
    private TextView redeliveryDoorsDoorsText;
    private View serviceDoorsWarehouseRow;
    private TextView priceDoorsWarehouseText;
    private TextView redeliveryDoorsWarehouseText;
    private View serviceWarehouseDoorsRow;
    private TextView priceWarehouseDoorsText;
    private TextView redeliveryWarehouseDoorsText;
    private View serviceDoorsPostomatRow;
    private TextView priceDoorsPostomatText;
    private TextView redeliveryDoorsPostomatText;
    private View toggleDetailsButton;
    private View serviceWarehousePostomatRow;
    private TextView priceWarehousePostomatText;
    private TextView redeliveryWarehousePostomatText;
    /**
     * Non-null only when the view is recreated from saved state. In that case the date picker's
     * listener is attached again after the picker is shown.
     */
    private Bundle savedInstanceBundle;
    private View uniformCostRow;
    private View detailsContent;
    private ViewFlipper viewFlipper;
    private NPSliderView sliderCargo;
    private NPSliderView sliderDocuments;
    private NPSwitch floorLiftingSwitch;
    private CheckBox elevatorCheck;
    private NPInfoView uniformCostInfoView;
    private NPInfoView liftingInfoView;
    private View warehouseServiceRow;
    private View floorLiftingContainer;
    private View floorLiftingDetails;
    private View floorsInputRow;
    private View dimensionsRow;
    /**
     * View id of the chosen service row, or 0 for none. With 0, the total shows a min–max range
     * instead of one price.
     */
    private int selectedServiceId = 0;
    /**
     * Documents slider position: 0 presets a weight of 0.5 and 1 presets 1.
     */
    private int documentSliderValue;
    /**
     * Cargo slider position: 0–6 are fixed weight presets, and 7 is the free-weight position that
     * enables dimensions, floor lifting and the amount message.
     */
    private int cargoSliderPosition;
    /**
     * Failures seen by onPriceRequestComplete. Each failure while the count stays below 3 is
     * retried. The field is shared by both tasks and by every calculation of this fragment.
     */
    private int queuedRequests;
    /**
     * True while a refresh started from the progress icon is in flight. It blocks new requests,
     * overlay taps and clears. Clearing it stops the spinner at its next repeat.
     */
    private boolean requestRunning;
    private View progressIcon;
    /**
     * True while toggleFormPanel animates; requests and panel changes wait for it.
     */
    private boolean formAnimating;
    /**
     * True while toggleDetailsPanel animates; service-row taps, back presses and new toggles are
     * ignored meanwhile.
     */
    private boolean detailsAnimating;
    /**
     * True only inside onCreateView, so the radio changes made there switch the flipper without
     * setting its slide animations.
     */
    private boolean creatingView;
    /**
     * Mirrors the warehouse-only switch, which is visible only when both cities match. It is sent
     * with price requests and forces WarehouseWarehouse when an order is created.
     */
    private boolean warehouseServiceOnly;
    private final FocusHelper inputFilterHelper = new FocusHelper();
    /**
     * Natural height of the details content, measured on the first toggle; 0 means not yet
     * measured.
     */
    private int detailsContentHeight;
    /**
     * Set by updateUniformCostVisibility. While true, toggleDetailsPanel refuses to open the
     * details.
     */
    private boolean allSameCost;
    /**
     * Loaded from preferences. The seats watcher and the position-7 preset only show the amount
     * message while this is false.
     */
    private boolean termsAccepted = AppPreferences2.isCargoAmountMessageShown();
    /**
     * Height of the result panel, measured on the first calculate click; 0 means not yet measured.
     */
    private int detailsPanelHeight;
    private View termsButton;
    /**
     * A move to a different position unchecks packaging, and its checked-change path clears the
     * packaging state. The same position leaves the switch as it is. In both cases the preset is
     * applied and any chosen packing list is dropped.
     */
    private final NPSliderView.SliderStateListener cargoSliderListener = new NPSliderView.SliderStateListener() {
        @Override
        public void onSliderStateChanged(int progress) {
            if (cargoSliderPosition != progress && packagingSwitch.isChecked()) {
                packagingSwitch.setChecked(false);
            }
            cargoSliderPosition = progress;
            applyWeightPreset();
            additionalPackaging = null;
            packingListText.setText("");
            packagingCostText.setText("");
        }
    };
    /**
     * Applies the documents weight preset and drops any chosen packing list; the packaging switch
     * is not touched here.
     */
    private final NPSliderView.SliderStateListener documentsSliderListener = new NPSliderView.SliderStateListener() {
        @Override
        public void onSliderStateChanged(int progress) {
            documentSliderValue = progress;
            applyDocumentPreset();
            additionalPackaging = null;
            packingListText.setText("");
            packagingCostText.setText("");
        }
    };
    private TextView packingListText;

    /**
     * These static accessors let the task and callback classes in this package read and change the
     * fragment's private state.
     */
    static String getSenderCityRef(PriceCalculatorFragment fragment) {
        return fragment.senderCityRef;
    }

    static String getRecipientCityRef(PriceCalculatorFragment fragment) {
        return fragment.recipientCityRef;
    }

    static InputRedeliveryTypeHolder getRedeliveryHolder(PriceCalculatorFragment fragment) {
        return fragment.redeliveryHolder;
    }

    static boolean isWarehouseServiceOnly(PriceCalculatorFragment fragment) {
        return fragment.warehouseServiceOnly;
    }

    static CheckBox getElevatorCheck(PriceCalculatorFragment fragment) {
        return fragment.elevatorCheck;
    }

    /**
     * Forwards to onPriceRequestComplete. Callers pass the inverse of their task's scrollToTop as
     * isTableView.
     */
    static void notifyPriceRequestComplete(PriceCalculatorFragment fragment, AtomicInteger pendingCounter,
                                           Runnable retryTask, boolean succeeded, boolean isTableView) {
        fragment.onPriceRequestComplete(pendingCounter, retryTask, succeeded, isTableView);
    }

    static void applyCostResponseOf(PriceCalculatorFragment fragment, JsonArray response) {
        fragment.applyCostResponse(response);
    }

    static void setArrivalDateMillis(PriceCalculatorFragment fragment, long arrivalDateMillis) {
        fragment.arrivalDateMillis = arrivalDateMillis;
    }

    static long getArrivalDateMillis(PriceCalculatorFragment fragment) {
        return fragment.arrivalDateMillis;
    }

    static long getDeliveryDateMillis(PriceCalculatorFragment fragment) {
        return fragment.deliveryDateMillis;
    }

    static TextView getDeliveryDaysText(PriceCalculatorFragment fragment) {
        return fragment.deliveryDaysText;
    }

    static ScrollView getScrollView(PriceCalculatorFragment fragment) {
        return fragment.scrollView;
    }

    /**
     * Shows the cargo amount message and records it both in the field and in preferences, so the
     * automatic prompts stop appearing.
     */
    private void acceptTerms() {
        getParentActivity2().showMessageDialog(getString(R.string.cargo_amount_message), null);
        termsAccepted = true;
        AppPreferences2.setCargoAmountMessageShown(true);
    }

    /**
     * With a profile, clears the recipient fields other than the city and opens the consignment
     * screen in calculator-create mode. Without one, it opens login, whose 777 result comes back
     * here.
     */
    private void openConsignment() {
        if (UserProfile.getInstance().isProfileSet()) {
            CreateDocumentModel.getInstance().clearRecipientFieldsExceptCity();
            Bundle bundle = new Bundle();
            bundle.putInt("documentMode", DOCUMENT_MODE_CREATE_FROM_CALCULATOR);
            navigateToNextScreenWithExtras(ConsignmentActivity.class, new CreateDocumentFragment(), bundle);
        } else {
            openLogin();
        }
    }

    /**
     * Refreshes the total first, then sets every row to its service price plus packaging.
     * Redelivery labels appear only while redelivery is on and a holder exists; otherwise they are
     * emptied and hidden.
     */
    private void updatePriceLabels() {
        updateSelectedServiceLabel();

        priceWarehouseWarehouseText.setText(BasisNumberHelper.formatPrice(costWarehouseWarehouse + packCost));
        priceDoorsDoorsText.setText(BasisNumberHelper.formatPrice(costDoorsDoors + packCost));
        priceWarehouseDoorsText.setText(BasisNumberHelper.formatPrice(costWarehouseDoors + packCost));
        priceDoorsWarehouseText.setText(BasisNumberHelper.formatPrice(costDoorsWarehouse + packCost));
        priceWarehousePostomatText.setText(BasisNumberHelper.formatPrice(costWarehousePostomat + packCost));
        priceDoorsPostomatText.setText(BasisNumberHelper.formatPrice(costDoorsPostomat + packCost));

        if (redeliverySwitch.isChecked() && redeliveryHolder != null) {
            redeliveryWarehouseWarehouseText.setVisibility(View.VISIBLE);
            redeliveryWarehouseWarehouseText.setText(ResourceStrings.getString(2131890512,
                    redeliveryWarehouseWarehouse));
            redeliveryDoorsDoorsText.setVisibility(View.VISIBLE);
            redeliveryDoorsDoorsText.setText(ResourceStrings.getString(2131890512,
                    redeliveryDoorsDoors));
            redeliveryWarehouseDoorsText.setVisibility(View.VISIBLE);
            redeliveryWarehouseDoorsText.setText(ResourceStrings.getString(2131890512,
                    redeliveryWarehouseDoors));
            redeliveryDoorsWarehouseText.setVisibility(View.VISIBLE);
            redeliveryDoorsWarehouseText.setText(ResourceStrings.getString(2131890512,
                    redeliveryDoorsWarehouse));
            redeliveryDoorsPostomatText.setVisibility(View.VISIBLE);
            redeliveryDoorsPostomatText.setText(ResourceStrings.getString(
                    2131890512, redeliveryDoorsPostomat));
            redeliveryWarehousePostomatText.setVisibility(View.VISIBLE);
            redeliveryWarehousePostomatText.setText(ResourceStrings.getString(
                    2131890512, redeliveryWarehousePostomat));
        } else {
            redeliveryWarehouseWarehouseText.setText("");
            redeliveryWarehouseWarehouseText.setVisibility(View.GONE);
            redeliveryDoorsDoorsText.setText("");
            redeliveryDoorsDoorsText.setVisibility(View.GONE);
            redeliveryDoorsWarehouseText.setText("");
            redeliveryDoorsWarehouseText.setVisibility(View.GONE);
            redeliveryWarehouseDoorsText.setText("");
            redeliveryWarehouseDoorsText.setVisibility(View.GONE);
            redeliveryWarehousePostomatText.setText("");
            redeliveryWarehousePostomatText.setVisibility(View.GONE);
            redeliveryDoorsPostomatText.setText("");
            redeliveryDoorsPostomatText.setVisibility(View.GONE);
        }
    }

    /**
     * With a service row selected, highlights it and shows its price plus packaging, without
     * redelivery. With no selection (0), shows the range of all totals, redelivery included. Any
     * other id leaves the label as it was. Unhighlighting earlier rows is left to setSelection.
     */
    private void updateSelectedServiceLabel() {
        if (selectedServiceId == R.id.fragment_postamat_warehouse_warehouse) {
            serviceWarehouseWarehouseRow.setBackgroundColor(SELECTED_COLOR);
            totalPriceText.setText(BasisNumberHelper.formatPrice(costWarehouseWarehouse + packCost));
        } else if (selectedServiceId == R.id.fragment_postamat_doors_doors) {
            serviceDoorsDoorsRow.setBackgroundColor(SELECTED_COLOR);
            totalPriceText.setText(BasisNumberHelper.formatPrice(costDoorsDoors + packCost));
        } else if (selectedServiceId == R.id.fragment_postamat_doors_warehouse) {
            serviceDoorsWarehouseRow.setBackgroundColor(SELECTED_COLOR);
            totalPriceText.setText(BasisNumberHelper.formatPrice(costDoorsWarehouse + packCost));
        } else if (selectedServiceId == R.id.fragment_postamat_warehouse_doors) {
            serviceWarehouseDoorsRow.setBackgroundColor(SELECTED_COLOR);
            totalPriceText.setText(BasisNumberHelper.formatPrice(costWarehouseDoors + packCost));
        } else if (selectedServiceId == R.id.fragment_postamat_warehouse_postamat) {
            serviceWarehousePostomatRow.setBackgroundColor(SELECTED_COLOR);
            totalPriceText.setText(BasisNumberHelper.formatPrice(costWarehousePostomat + packCost));
        } else if (selectedServiceId == R.id.fragment_postamat_doors_postamat) {
            serviceDoorsPostomatRow.setBackgroundColor(SELECTED_COLOR);
            totalPriceText.setText(BasisNumberHelper.formatPrice(costDoorsPostomat + packCost));
        } else if (selectedServiceId == 0) {
            int costWarehouseWarehouse = this.costWarehouseWarehouse + redeliveryWarehouseWarehouse + packCost;
            int costDoorsDoors = this.costDoorsDoors + redeliveryDoorsDoors + packCost;
            int costDoorsWarehouse = this.costDoorsWarehouse + redeliveryDoorsWarehouse + packCost;
            int costWarehouseDoors = this.costWarehouseDoors + redeliveryWarehouseDoors + packCost;

            // Example: base costs 100, 150, 120 and 130, no redelivery, packaging 10 and both
            // postomat costs -1 give totals 110–160. So min is 110, max is 160, and the range
            // string below receives those two values.
            int minPrice = minOf(costWarehouseWarehouse, costDoorsDoors, costDoorsWarehouse, costWarehouseDoors);
            // A postomat cost of -1 means the service is unavailable, so it must not pull the
            // minimum down to a near-zero total.
            if (this.costWarehousePostomat != -1) {
                int costWarehousePostomat = this.costWarehousePostomat + redeliveryWarehousePostomat + packCost;
                minPrice = minOf(minPrice, costWarehousePostomat);
            }
            if (this.costDoorsPostomat != -1) {
                int costDoorsPostomat = this.costDoorsPostomat + redeliveryDoorsPostomat + packCost;
                minPrice = minOf(minPrice, costDoorsPostomat);
            }

            int maxPrice = maxOf(costWarehouseWarehouse, costDoorsDoors, costDoorsWarehouse, costWarehouseDoors);
            if (this.costWarehousePostomat != -1) {
                int costWarehousePostomat = this.costWarehousePostomat + redeliveryWarehousePostomat + packCost;
                maxPrice = maxOf(maxPrice, costWarehousePostomat);
            }
            if (this.costDoorsPostomat != -1) {
                int costDoorsPostomat = this.costDoorsPostomat + redeliveryDoorsPostomat + packCost;
                maxPrice = maxOf(maxPrice, costDoorsPostomat);
            }

            // When every total is equal, for example all 110, a single formatted price is shown
            // instead of a range.
            if (maxPrice == minPrice) {
                totalPriceText.setText(BasisNumberHelper.formatPrice(minPrice));
            } else {
                totalPriceText.setText(ResourceStrings.getString(2131887578, minPrice, maxPrice));
            }
        }
    }

    /**
     * Choosing documents always turns packaging off. The sender address row shows only for cargo
     * when the model already holds a sender address.
     */
    private void updateSenderAddressVisibility() {
        if (documentsRadio.isChecked()) {
            packagingSwitch.setChecked(false);
        }
        if (cargoRadio.isChecked() &&
                !TextUtils.isEmpty(createDocumentModel.getSenderAddress())) {
            senderAddressRow.setVisibility(View.VISIBLE);
        } else {
            senderAddressRow.setVisibility(View.GONE);
        }
    }

    /**
     * Compares every pair of costs, and a pair that includes -1 never counts as different. So (80,
     * 80, 80, 80, -1, -1) keeps the flag true and hides the uniform-cost row, while (80, 90, …)
     * sets it false. The break only leaves the inner loop, but once false the flag stays false.
     */
    private void updateUniformCostVisibility(int... data) {
        allSameCost = true;

        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data.length; j++) {
                if (data[i] != data[j]) {
                    if (data[i] != -1 && data[j] != -1) {
                        allSameCost = false;
                        break;
                    }
                }
            }
        }

        uniformCostRow.setVisibility(allSameCost ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs once per finished or failed attempt of either task. When the fragment is detached it
     * does nothing: no retry and no counter decrement.
     */
    private void onPriceRequestComplete(AtomicInteger pendingCounter, Runnable retryTask,
                                        boolean succeeded, boolean isTableView) {
        if (!isAttached()) return;
        synchronized (pendingRequests) {
            // a failed request is repeated while fewer than three retries were queued
            if (!succeeded && ++queuedRequests < 3) {
                // Worked example: the first failure makes the count 1 and is retried, the second
                // makes it 2 and is retried, and the third makes it 3 and falls through to the
                // decrement, so that request ends as failed. Retries go to the same executor,
                // behind any task still waiting.
                executor.execute(retryTask);
            } else {
                // Both tasks share a counter that starts at 2. The second completion, a success or
                // a final failure, brings it to 0.
                int pendingCount = pendingCounter.decrementAndGet();
                if (pendingCount == 0) {
                    refreshPriceTable();
                    // After the first calculation, the guards are checked again. If nothing is
                    // running, the result panel and action buttons appear, the calculate button
                    // hides and the form panel slides in. The create-order button appears only for
                    // users with a profile.
                    if (!isTableView) {
                        if (!isAttached() || requestRunning || detailsAnimating || formAnimating)
                            return;

                        pricePanel.setVisibility(View.VISIBLE);
                        findOfficeButton.setVisibility(View.VISIBLE);
                        callCourierButton.setVisibility(View.VISIBLE);
                        if (UserProfile.getInstance().isProfileSet()) {
                            createOrderButton.setVisibility(View.VISIBLE);
                        }
                        calculateButton.setVisibility(View.GONE);

                        toggleFormPanel(true);
                        updateFloorsVisibility();

                        startTimer();
                    } else {
                        // A refresh from the price table only clears the flag; the spinning icon
                        // stops at its next repeat.
                        requestRunning = false;
                    }
                }
            }
        }
    }

    /**
     * Maximum declared value for a weight tier. Up to 2 gives 50000, up to 100 gives 200000, up to
     * 500 gives 500000, and anything above gives 1000000. For example, 1.5 gives 50000 and 150
     * gives 500000.
     */
    private int getWeightBasedLimit(float weight) {
        return weight <= 2 ? 50000 : weight <= 100 ? 200000 : weight <= 500 ? 500000 : 1000000;
    }

    /**
     * Position 7 maps to TiresWheels, positions 0–2 to Cargo, and every other position to Pallet.
     * This is used only for the courier screen's cargo type.
     */
    private String getCargoTypeTag() {
        if (cargoSliderPosition == 7) {
            return "TiresWheels";
        } else if (cargoSliderPosition >= 0 && cargoSliderPosition < 3) {
            return "Cargo";
        } else {
            return "Pallet";
        }
    }

    /**
     * Sets the title and registers this fragment as the callback of the toolbar's clear button.
     */
    private void setupToolbar(View view) {
        NPToolBar toolBar = (NPToolBar) view.findViewById(R.id.view_toolbar);
        toolBar.setTitleResAndBack(getParentActivity2(), 2131890161, !DeviceUtils.isTablet());
        toolBar.setClearButtonWithCallback(this);
    }

    /**
     * Looks up every view the fragment keeps. This must run before initListeners, which uses them
     * all. The declared value field gets its currency filter here.
     */
    private void bindViews(View view) {
        contentContainer = view.findViewById(2131364881);
        scrollView = (ScrollView) view.findViewById(2131364023);
        detailsOverlay = view.findViewById(R.id.fragment_price_calculator_overlay);
        fromListButton = view.findViewById(R.id.fragment_delivery_design_from_address_button);
        fromCityText = (TextView) view.findViewById(2131364556);
        toListButton = view.findViewById(R.id.fragment_delivery_design_to_address_button);
        toCityText = (TextView) view.findViewById(2131364570);
        swapButton = (TouchTintImageButton) view.findViewById(R.id.btn_calculate_city_swap);
        cargoRadio = (RadioButton) view.findViewById(R.id.fragment_price_calculator_cargo_radio);
        documentsRadio = (RadioButton) view.findViewById(R.id.fragment_price_calculator_documents_radio);
        declaredValueRow = view.findViewById(2131364886);
        declaredValueEdit = (EditText) view.findViewById(R.id.etxt_calculate_estimate_cost);
        declaredValueEdit.setFilters(new InputFilter[]{new CurrencyInputFilter()});
        packagingCostText = (TextView) view.findViewById(2131364558);
        packagingSwitch = (NPSwitch) view.findViewById(2131364034);
        hintView = (NPInfoView) view.findViewById(R.id.fragment_price_calculator_hint_view);
        senderAddressRow = view.findViewById(R.id.calculate_package_ripple_wrapper);
        packingListText = (TextView) view.findViewById(R.id.fragment_price_calculator_reestr_text);
        redeliverySwitch = (NPSwitch) view.findViewById(2131364035);
        inventoryInfoView = (NPInfoView) view.findViewById(R.id.fragment_price_calculator_reestr_help_button);
        redeliveryButton = view.findViewById(R.id.fragment_price_calculator_redelivery_button);
        redeliveryDescriptionText = (TextView) view.findViewById(2131364562);
        redeliveryAmountText = (TextView) view.findViewById(2131364564);
        pricePanel = view.findViewById(2131364885);
        dateButton = view.findViewById(R.id.fragment_price_calculator_date_button);
        dateText = (TextView) view.findViewById(2131364569);
        dimensionsRow = view.findViewById(2131364878);
        weightEdit = (EditText) view.findViewById(R.id.etxt_calculate_cargo_settings_weight);
        dimensionsButton = view.findViewById(R.id.fragment_price_calculator_dimensions_button);
        dimensionsText = (TextView) view.findViewById(2131364541);
        cargoOptionsRow = view.findViewById(2131364877);
        seatsEdit = (EditText) view.findViewById(R.id.etxt_calculate_cargo_place_count);
        floorLiftingContainer = view.findViewById(R.id.floor_up_wrapper);
        floorLiftingDetails = view.findViewById(R.id.floor_up_inner_wrapper);
        floorsInputRow = view.findViewById(R.id.floors_number_wrapper);
        elevatorCheck = (CheckBox) view.findViewById(R.id.cb_got_elevator);
        floorsEdit = (EditText) view.findViewById(R.id.edtx_floor_number);
        findOfficeButton = view.findViewById(R.id.fragment_delivery_design_find_office_button);
        callCourierButton = view.findViewById(R.id.fragment_delivery_design_call_courier_button);
        createOrderButton = view.findViewById(R.id.fragment_delivery_design_create_order_button);
        calculateButton = view.findViewById(R.id.fragment_delivery_design_calculate_button);
        termsButton = view.findViewById(R.id.inform_amount_of_cargo);
        detailsPanel = view.findViewById(2131364882);
        deliveryDaysText = (TextView) view.findViewById(2131364554);
        totalPriceLabel = (TextView) view.findViewById(2131364550);
        totalPriceText = (TextView) view.findViewById(2131364546);
        toggleDetailsButton = view.findViewById(R.id.fragment_price_calculator_details_button);
        uniformCostRow = view.findViewById(R.id.arrow_calculate_toggle);
        progressIcon = view.findViewById(R.id.fragment_delivery_design_progress_icon);
        detailsContent = view.findViewById(2131364883);
        serviceWarehouseWarehouseRow = view.findViewById(R.id.fragment_postamat_warehouse_warehouse);
        serviceDoorsDoorsRow = view.findViewById(R.id.fragment_postamat_doors_doors);
        serviceDoorsWarehouseRow = view.findViewById(R.id.fragment_postamat_doors_warehouse);
        serviceWarehouseDoorsRow = view.findViewById(R.id.fragment_postamat_warehouse_doors);
        serviceWarehousePostomatRow = view.findViewById(R.id.fragment_postamat_warehouse_postamat);
        serviceDoorsPostomatRow = view.findViewById(R.id.fragment_postamat_doors_postamat);
        priceWarehouseWarehouseText = (TextView) view.findViewById(2131364553);
        redeliveryWarehouseWarehouseText = (TextView) view.findViewById(2131364568);
        priceDoorsDoorsText = (TextView) view.findViewById(2131364547);
        redeliveryDoorsDoorsText = (TextView) view.findViewById(2131364559);
        priceDoorsWarehouseText = (TextView) view.findViewById(2131364549);
        redeliveryDoorsWarehouseText = (TextView) view.findViewById(2131364561);
        priceWarehouseDoorsText = (TextView) view.findViewById(2131364551);
        redeliveryWarehouseDoorsText = (TextView) view.findViewById(2131364566);
        priceDoorsPostomatText = (TextView) view.findViewById(2131364548);
        redeliveryDoorsPostomatText = (TextView) view.findViewById(2131364560);
        priceWarehousePostomatText = (TextView) view.findViewById(2131364552);
        redeliveryWarehousePostomatText = (TextView) view.findViewById(2131364567);
        viewFlipper = (ViewFlipper) view.findViewById(2131364840);
        sliderCargo = (NPSliderView) view.findViewById(R.id.cargo_weight_slider_view);
        sliderDocuments = (NPSliderView) view.findViewById(R.id.documents_slider_view);
        warehouseServiceRow = view.findViewById(R.id.general_delivery_wrapper);
        warehouseServiceCheck = (NPSwitch) view.findViewById(2131364039);
        uniformCostInfoView = (NPInfoView) view.findViewById(R.id.fragment_price_calculator_uniform_cost_help_button);
        documentsOptionsRow = view.findViewById(2131364251);
        floorLiftingSwitch = (NPSwitch) view.findViewById(2131364038);
        liftingInfoView = (NPInfoView) view.findViewById(R.id.inform_floor_up);
    }

    /**
     * Only records an analytics flag; the view argument is unused.
     */
    private static void markHintShown(View v) {
        AnalyticsTracker.getInstance().estimatedCostClicked = true;
    }

    /**
     * Bound to the terms button; shows the amount message on demand, even if it was shown before.
     */
    private void onTermsClick(View v) {
        acceptTerms();
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887330));
    }

    /**
     * Stores the switch state. It sets the model's service type to WarehouseWarehouse on both
     * check and uncheck.
     */
    private void onWarehouseServiceChecked(CompoundButton c, boolean checked) {
        warehouseServiceOnly = checked;
        createDocumentModel.setServiceType("WarehouseWarehouse");
    }

    /**
     * Bound to the floor lifting switch. Switching on with a weight above 100 shows a message and
     * switches back off, which re-enters this method with false and clears the floor fields.
     * Otherwise the floor details are shown and a scroll to the bottom is posted after 200 ms.
     */
    private void onDeclaredValueChecked(CompoundButton c, boolean checked) {
        String weightString = String.valueOf(weightEdit.getText());

        if (checked) {
            if (!TextUtils.isEmpty(weightString) &&
                    Float.valueOf(weightString) > 100) {
                getParentActivity2().showMessageDialog(ResourceStrings.getString(2131887236), null);
                floorLiftingSwitch.setChecked(false);
                return;
            }
            floorLiftingDetails.setVisibility(View.VISIBLE);
            NovaPoshtaApp.uiHandler.postDelayed(new ScrollToBottomTask(this), 200);
        } else {
            elevatorCheck.setChecked(false);
            floorLiftingDetails.setVisibility(View.GONE);
            floorsEdit.setText("");
        }
    }

    /**
     * Bound to the floor lifting info view; shows a help dialog built from string resources.
     */
    private void showDeclaredValueHelp(View v) {
        new MaterialDialog.Builder(getParentActivity2())
                .title(ResourceStrings.getString(2131887235))
                .content(ResourceStrings.getString(2131887234))
                .positiveText(2131890244).build().show();
    }

    private static void markDimensionsHintShown(View v) {
        AnalyticsTracker.getInstance().placesCountClicked = true;
    }

    /**
     * Starts the complete-registration screen for result 777 with the extra that the result
     * handler checks before opening the consignment screen.
     */
    private void onCompleteRegisterConfirm(MaterialDialog dialog, DialogAction which) {
        Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(getActivity(), CompleteRegisterTabletActivity.class);
        } else {
            intent = new Intent(getActivity(), CompleteRegisterActivity.class);
        }
        intent.putExtra("calculateCreateInternetDocumentOnLogin", true);
        getParentActivity2().startActivityForResult(intent, 777);
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887366));
    }

    private static void onCompleteRegisterCancel(MaterialDialog dialog, DialogAction which) {
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887365));
    }

    /**
     * Locked: the field is capped at LimitsConfig.MAX_COST, shows the given amount, can't be
     * edited, and its row no longer focuses it on tap. Unlocked: editing and tap-to-focus come
     * back, and the current text is kept.
     */
    private void setDeclaredValueState(boolean locked, String amount) {
        if (locked) {
            inputFilterHelper.setMaxValue(declaredValueEdit, LimitsConfig.MAX_COST);
            declaredValueEdit.setText(amount);
            declaredValueEdit.setEnabled(false);
            declaredValueRow.setOnClickListener(null);
        } else {
            declaredValueEdit.setEnabled(true);
            getParentActivity2().bindEditTextToView(declaredValueRow, declaredValueEdit);
        }
    }

    /**
     * Needs at least one value, because an empty call throws on values[0]. For example, maxOf(3,
     * 9, 4) returns 9 and minOf(3, 9, 4) returns 3.
     */
    public static int maxOf(int... values) {
        int result = values[0];
        for (int i = 1; i < values.length; i++) {
            int value = values[i];
            if (result < value) {
                result = value;
            }
        }
        return result;
    }

    public static int minOf(int... values) {
        int result = values[0];
        for (int i = 1; i < values.length; i++) {
            int value = values[i];
            if (result > value) {
                result = value;
            }
        }
        return result;
    }

    /**
     * Called once both requests of a calculation have finished. A nonzero arrival date is the
     * signal that the date request succeeded at some point. With one, the labels are refreshed;
     * without one, an error toast replaces them.
     */
    private void refreshPriceTable() {
        pendingRequests.clear();
        if (!isAdded()) return;

        if (arrivalDateMillis != 0) {
            updatePriceLabels();
        } else {
            ToastHelper.showError(R.string.calculate_server_error);
        }
    }

    /**
     * Does nothing while detached or while a refresh or an animation is running. It then checks
     * the network and the free-weight minimum before building and queuing one price task and one
     * date task.
     */
    private void requestPrices(final boolean scrollToTop) {
        if (isAttached() && !requestRunning && !detailsAnimating && !formAnimating) {
            if (!NovaPoshtaApp.isNetworkAvailable()) {
                showNoConnection();
                return;
            }
            // At the free-weight position, a weight below 30 stops the request with a message. For
            // example, 25 is rejected and 30 passes. An empty weight skips this check.
            if (cargoRadio.isChecked() && cargoSliderPosition == 7 && !TextUtils.isEmpty(weightEdit.getText())
                    && Float.valueOf(String.valueOf(weightEdit.getText())) < 30.0F) {
                getParentActivity2().showMessageDialog(getString(R.string.less_weight_message), null);
                return;
            }
            // Raises the declared value to the redelivery amount if needed, before the value is
            // read below.
            if (redeliverySwitch.isChecked() && redeliveryHolder != null) {
                clampRedeliveryAmount();
            }
            // The calculate button path hides the keyboard and scrolls to the top. The refresh
            // path instead sets requestRunning and spins the progress icon.
            if (scrollToTop) {
                hideSoftKeyboard();
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, 0);
                        scrollView.requestFocus(View.FOCUS_UP);
                    }
                });
            } else {
                requestRunning = true;
                // One full turn every 350 ms, repeated until a repeat finds requestRunning false.
                ObjectAnimator animator = ObjectAnimator.ofFloat(progressIcon, "rotation", 0.0F, 360.0F);
                animator.setDuration(350L);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);
                        if (!requestRunning) {
                            animation.end();
                        }
                    }
                });
                animator.start();
            }
            // one price request and one delivery date request
            AtomicInteger pendingCounter = new AtomicInteger(2);
            // Empty fields fall back to a weight of 1.0, a declared value of 1 and 1 seat.
            float weight;
            if (TextUtils.isEmpty(weightEdit.getText())) {
                weight = 1.0F;
            } else {
                weight = Float.valueOf(String.valueOf(weightEdit.getText()));
            }
            int declaredValue;
            if (TextUtils.isEmpty(declaredValueEdit.getText())) {
                declaredValue = 1;
            } else {
                declaredValue = BasisNumberHelper.parseInt(declaredValueEdit.getText().toString());
            }
            int seats;
            if (TextUtils.isEmpty(seatsEdit.getText())) {
                seats = 1;
            } else {
                seats = BasisNumberHelper.parseInt(String.valueOf(seatsEdit.getText()));
            }
            // The selected radio's tag, "Cargo" or "Documents" as set in initListeners, picks the
            // price task and is sent as the cargo type.
            String cargoType = (String) serviceTypeGroup.getSelected().getTag();
            String deliveryDate = DateFormatUtils.formatDotDateFromMillis(deliveryDateMillis);
            Runnable priceTask = null;
            JsonObject packaging;
            // Packaging is sent only when a packing list with a nonzero count was chosen; its
            // count is the seat number.
            if (additionalPackaging != null && additionalPackaging.getCount() != 0) {
                packaging = new JsonObject();
                packaging.addProperty("PackRef", additionalPackaging.getRef());
                packaging.addProperty("PackCount", seats);
            } else {
                packaging = null;
            }
            // With floor lifting off, the value is empty. With it on and no floors entered, it is
            // "1".
            String floors = floorLiftingSwitch.isChecked() ?
                    TextUtils.isEmpty(floorsEdit.getText()) ? "1" : String.valueOf(floorsEdit.getText()) :
                    "";
            if (cargoType.equals("Documents")) {
                priceTask = new DocumentPriceTask(this, floors, pendingCounter, scrollToTop, weight, declaredValue,
                        cargoType, deliveryDate, packaging);
            } else if (cargoType.equals("Cargo")) {
                // Cargo requests take their dimensions from the current holder.
                double width = dimensionsHolder.getWidth();
                double length = dimensionsHolder.getLength();
                double height = dimensionsHolder.getHeight();
                priceTask = new CargoPriceTask(this, floors, pendingCounter, scrollToTop, weight, declaredValue,
                        cargoType, deliveryDate, seats, width, length, height, packaging);
            }
            DeliveryDateTask dateTask = new DeliveryDateTask(this, pendingCounter, scrollToTop, deliveryDate);
            // The price task is queued before the date task; on the single thread they run in that
            // order.
            if (priceTask != null) {
                executor.execute(priceTask);
            }
            executor.execute(dateTask);
        }
    }

    /**
     * Clears the recipient and returns the form to its initial cargo state: switches off, panels
     * hidden and the calculate button visible. If redelivery is still set, the declared value may
     * be locked to its amount instead of being cleared.
     */
    private void resetForm() {
        recipientCityRef = null;
        toCityText.setText("");
        // Clicking the cargo radio sends the type change through its normal checked-change path.
        cargoRadio.performClick();
        if (redeliveryHolder != null) {
            clampRedeliveryAmount();
        } else {
            declaredValueEdit.setText("");
        }
        packagingSwitch.setChecked(false);
        redeliverySwitch.setChecked(false);
        detailsOverlay.setVisibility(View.GONE);
        pricePanel.setVisibility(View.GONE);
        detailsPanel.setVisibility(View.GONE);
        findOfficeButton.setVisibility(View.GONE);
        callCourierButton.setVisibility(View.GONE);
        createOrderButton.setVisibility(View.GONE);
        calculateButton.setVisibility(View.VISIBLE);
    }

    /**
     * Needs a non-null redeliveryHolder. For types other than Documents, if the redelivery amount
     * exceeds the declared value (an empty field counts as 0), the field is locked to that amount.
     * For example, amount "500" with declared "300" locks it at 500, and declared "600" is left
     * alone.
     */
    private void clampRedeliveryAmount() {
        if (TextUtils.equals(redeliveryHolder.getType(), "Documents")) {
            return;
        }
        if (Float.parseFloat(redeliveryHolder.getAmount()) > (TextUtils.isEmpty(declaredValueEdit.getText()) ?
                0f : Float.valueOf(String.valueOf(declaredValueEdit.getText())))) {
            setDeclaredValueState(true, redeliveryHolder.getAmount());
        }
    }

    /**
     * Hiding is allowed whenever no details animation runs; showing is also refused while all
     * costs are the same. Over 300 ms, it fades the overlay and details, blends the total's color
     * from black to the highlight color, rotates the arrow and moves the progress icon.
     */
    private void toggleDetailsPanel(final boolean show) {
        if (!detailsAnimating && (!show || !allSameCost)) {
            // The first call measures the content's natural height while it is briefly visible,
            // then hides it at zero alpha for the animation.
            if (detailsContentHeight == 0) {
                detailsContent.setVisibility(View.VISIBLE);
                detailsContent.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                detailsContentHeight = detailsContent.getMeasuredHeight();
                detailsContent.setAlpha(0.0F);
                detailsContent.setVisibility(View.GONE);
            }
            float from = show ? 0.0F : 1.0F;
            float to = show ? 1.0F : 0.0F;
            final ArgbEvaluator evaluator = new ArgbEvaluator();
            ValueAnimator animator = new ValueAnimator();
            animator.setFloatValues(from, to);
            animator.setDuration(300L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    detailsAnimating = false;
                    if (!show) {
                        detailsContent.setVisibility(View.GONE);
                        detailsOverlay.setClickable(false);
                        detailsOverlay.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    detailsAnimating = true;
                    if (show) {
                        detailsContent.setVisibility(View.VISIBLE);
                        detailsOverlay.setClickable(true);
                        detailsOverlay.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Progress icon margins come from two dimension resources and are read once per
            // toggle.
            final int startMargin = ResourceStrings.getDimension(2131166186);
            final float endOffset = ResourceStrings.getDimension(2131166234);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    int color = (Integer) evaluator.evaluate(value, BLACK_COLOR, HIGHLIGHT_COLOR);
                    detailsOverlay.setAlpha(value);
                    totalPriceLabel.setTextColor(color);
                    totalPriceText.setTextColor(color);
                    // The arrow turns from 90 to 270 degrees; halfway through, at a value of 0.5,
                    // it is at 180.
                    uniformCostRow.setRotation(180.0F * value + 90.0F);
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) progressIcon.getLayoutParams();
                    // Moves the icon's right margin linearly from startMargin at 0 to -endOffset
                    // at 1. At 0.5 it is startMargin minus half of (endOffset + startMargin).
                    layoutParams.rightMargin = startMargin + (int) ((-endOffset - startMargin) * value);
                    progressIcon.requestLayout();
                    ((ViewGroup.MarginLayoutParams) detailsContent.getLayoutParams()).height =
                            (int) (detailsContentHeight * value);
                    detailsContent.setAlpha(value);
                    detailsContent.requestLayout();
                }
            });
            animator.start();
        }
    }

    /**
     * Slides the result panel down from above the screen over 300 ms and pushes the scroll view
     * down by the same amount. Hiding reverses this and ends with resetForm. A second call during
     * the animation is ignored.
     */
    private void toggleFormPanel(final boolean show) {
        if (formAnimating) {
            return;
        }
        float from = show ? 0.0F : 1.0F;
        float to = !show ? 0.0F : 1.0F;
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(from, to);
        animator.setDuration(300L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                formAnimating = false;
                detailsOverlay.setClickable(false);
                if (!show) {
                    resetForm();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                formAnimating = true;
                // Each run starts with the panel fully above view and the overlay transparent but
                // clickable, so taps are caught while it moves.
                detailsPanel.setTranslationY(-detailsPanelHeight);
                detailsPanel.setVisibility(View.VISIBLE);
                detailsOverlay.setAlpha(0.0F);
                detailsOverlay.setClickable(true);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // At a value of 0.5, the panel sits at minus half its height and the scroll view's
                // top margin is half the height.
                detailsPanel.setTranslationY(-detailsPanelHeight + detailsPanelHeight * value);
                ((ViewGroup.MarginLayoutParams) scrollView.getLayoutParams()).topMargin =
                        (int) (detailsPanelHeight * value);
                scrollView.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Controls the dimensions button. It shows when the result panel is hidden and the cargo
     * slider is past position 2, or when the panel is visible and cargo is selected.
     */
    private void updateFloorsVisibility() {
        dimensionsButton.setVisibility(detailsPanel.getVisibility() == View.GONE && cargoSliderPosition > 2
                || detailsPanel.getVisibility() == View.VISIBLE && cargoRadio.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignored when detached. A non-empty reply's first element is mapped to Cost, and the service
     * prices, redelivery surcharges and packaging cost are read from it. An empty array shows only
     * the error toast and changes nothing.
     */
    private void applyCostResponse(JsonArray response) {
        if (!isAttached()) {
            return;
        }
        if (response.size() > 0) {
            JsonObject costJson = response.get(0).getAsJsonObject();
            Cost cost = JsonMapper.fromJson(costJson, Cost.class);
            costWarehouseWarehouse = cost.getCostWarehouseWarehouse();
            costDoorsDoors = cost.getCostDoorsDoors();
            costDoorsWarehouse = cost.getCostDoorsWarehouse();
            costWarehouseDoors = cost.getCostWarehouseDoors();
            costWarehousePostomat = cost.getCostWarehousePostomat();
            costDoorsPostomat = cost.getCostDoorsPostomat();
            // A postomat row is hidden when its cost is -1.
            if (costWarehousePostomat == -1) {
                serviceWarehousePostomatRow.setVisibility(View.GONE);
            } else {
                serviceWarehousePostomatRow.setVisibility(View.VISIBLE);
            }
            if (costDoorsPostomat == -1) {
                serviceDoorsPostomatRow.setVisibility(View.GONE);
            } else {
                serviceDoorsPostomatRow.setVisibility(View.VISIBLE);
            }
            // With redelivery on, the postomat rows' visibility is decided again from the
            // redelivery costs, replacing the choice made above.
            if (redeliverySwitch.isChecked() && redeliveryHolder != null) {
                redeliveryWarehouseWarehouse = cost.getCostRedeliveryWarehouseWarehouse();
                redeliveryDoorsDoors = cost.getCostRedeliveryDoorsDoors();
                redeliveryDoorsWarehouse = cost.getCostRedeliveryDoorsWarehouse();
                redeliveryWarehouseDoors = cost.getCostRedeliveryWarehouseDoors();
                redeliveryWarehousePostomat = cost.getCostRedeliveryWarehousePostomat();
                redeliveryDoorsPostomat = cost.getCostRedeliveryDoorsPostomat();
                if (redeliveryDoorsPostomat == -1) {
                    serviceDoorsPostomatRow.setVisibility(View.GONE);
                } else {
                    serviceDoorsPostomatRow.setVisibility(View.VISIBLE);
                }
                if (redeliveryWarehousePostomat == -1) {
                    serviceWarehousePostomatRow.setVisibility(View.GONE);
                } else {
                    serviceWarehousePostomatRow.setVisibility(View.VISIBLE);
                }
            } else {
                redeliveryWarehouseWarehouse = 0;
                redeliveryDoorsDoors = 0;
                redeliveryDoorsWarehouse = 0;
                redeliveryWarehouseDoors = 0;
                redeliveryWarehousePostomat = 0;
                redeliveryDoorsPostomat = 0;
            }
            // Without CostPack in the reply, the previous packaging cost is kept, for example one
            // taken from a chosen packing list.
            if (costJson.has("CostPack")) {
                packCost = costJson.get("CostPack").getAsInt();
            }
            if (packCost == 0) {
                packagingCostText.setVisibility(View.GONE);
                packagingCostText.setText("");
            } else {
                packagingCostText.setVisibility(View.VISIBLE);
                packagingCostText.setText(ResourceStrings.getString(2131890509, packCost));
            }
            // Only base costs take part in the uniform check; redelivery and packaging do not.
            updateUniformCostVisibility(costWarehouseWarehouse, costDoorsDoors, costDoorsWarehouse,
                    costWarehouseDoors, costWarehousePostomat, costDoorsPostomat);
        } else {
            Logger3.debug("getDocument ataArray.size()==0 -> toast.error ");
            if (isAttached()) {
                ToastHelper.showError(R.string.calculate_server_error);
            }
        }
    }

    /**
     * Removes every highlight, then toggles the selection. A second tap on the same row returns to
     * 0, and setSelection(0) always leaves no selection.
     */
    private void setSelection(int serviceId) {
        serviceWarehouseWarehouseRow.setBackgroundColor(NO_COLOR);
        serviceDoorsDoorsRow.setBackgroundColor(NO_COLOR);
        serviceDoorsWarehouseRow.setBackgroundColor(NO_COLOR);
        serviceWarehouseDoorsRow.setBackgroundColor(NO_COLOR);
        serviceWarehousePostomatRow.setBackgroundColor(NO_COLOR);
        serviceDoorsPostomatRow.setBackgroundColor(NO_COLOR);
        // selecting the same service again clears the selection
        if (selectedServiceId == serviceId) {
            selectedServiceId = 0;
        } else {
            selectedServiceId = serviceId;
        }
        updateSelectedServiceLabel();
    }

    /**
     * Sets the send date to today through the same path as a picker choice, with a null picker.
     */
    private void applyDefaultDate() {
        Calendar now = Calendar.getInstance();
        onDateSet(null, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Ignores an empty ref and a detached fragment. It looks up the city's description in the
     * local database. If the description is empty, the stored sender ref is dropped again, while
     * the model still receives the ref.
     */
    private void setSenderCity(String cityRef) {
        if (isAttached() && !TextUtils.isEmpty(cityRef)) {
            senderCityRef = cityRef;
            if (fromCityText != null) {
                String description = ((CityModel) DBHelper.findObjectInDb(realm, CityModel.class,
                        ResourceStrings.getString(2131890523), cityRef)).getDescription();
                fromCityText.setText(description);
                if (TextUtils.isEmpty(description)) {
                    senderCityRef = null;
                }
            }
            createDocumentModel.setCitySender(cityRef);
            updateWarehouseServiceVisibility();
        }
    }

    /**
     * The warehouse-only row shows only when both cities are set and equal. Hiding it unchecks the
     * switch, and the switch listener then clears warehouseServiceOnly.
     */
    private void updateWarehouseServiceVisibility() {
        boolean sameCity = !TextUtils.isEmpty(senderCityRef) && !TextUtils.isEmpty(recipientCityRef)
                && TextUtils.equals(senderCityRef, recipientCityRef);
        warehouseServiceRow.setVisibility(sameCity ? View.VISIBLE : View.GONE);
        if (warehouseServiceRow.getVisibility() == View.GONE) {
            warehouseServiceCheck.setChecked(false);
        }
    }

    /**
     * An empty weight is treated as 600, which gives the top limit of 1000000. A declared value
     * above the limit is cut down to it. For example, weight 1.5 and declared 80000 become 50000.
     * Afterwards, the redelivery amount may push the value back up and lock it.
     */
    private void updateMaxCod(String weight) {
        int limit = getWeightBasedLimit(TextUtils.isEmpty(weight) ? 600.0F : Float.valueOf(weight));
        inputFilterHelper.setMaxValue(declaredValueEdit, limit);
        if (!TextUtils.isEmpty(declaredValueEdit.getText())
                && Integer.valueOf(String.valueOf(declaredValueEdit.getText())) > limit) {
            declaredValueEdit.setText(String.valueOf(limit));
        }
        if (redeliveryHolder != null) {
            clampRedeliveryAmount();
        }
    }

    /**
     * The cargo variant passes dimensionsText together with the cities and the weight; the
     * documents variant leaves it out. Both set the same background color on the progress icon.
     */
    private void setServiceButtonsEnabled(boolean enabled) {
        if (enabled) {
            ViewUtils.bindActionButton(progressIcon, this,
                    fromCityText, toCityText,
                    dimensionsText,
                    weightEdit);
            progressIcon.setBackgroundColor(ResourceStrings.getColor(2131101011));
            ViewUtils.bindActionButton(calculateButton, this,
                    fromCityText, toCityText,
                    dimensionsText,
                    weightEdit);

        } else {
            ViewUtils.bindActionButton(progressIcon, this,
                    fromCityText, toCityText,
                    weightEdit);
            progressIcon.setBackgroundColor(ResourceStrings.getColor(2131101011));

            ViewUtils.bindActionButton(calculateButton, this,
                    fromCityText, toCityText,
                    weightEdit);

        }
    }

    /**
     * Needs recipientCityRef to be set. It shows the city's description, stores the name in the
     * model, and clears the service selection, since the old prices no longer apply.
     */
    private void setRecipientCity() {
        String description = ((CityModel) DBHelper.findObjectInDb(realm, CityModel.class,
                ResourceStrings.getString(2131890523), recipientCityRef)).getDescription();
        toCityText.setText(description);
        createDocumentModel.setRecipientCityName(description);
        selectedServiceId = 0;
        updateSelectedServiceLabel();
        updateWarehouseServiceVisibility();
    }

    /**
     * The order matters here: radio tags and listeners are set before the radios are checked and
     * clicked, and slider listeners before setProgress(0). This way the cargo setup and the weight
     * preset run through their normal paths. The send date and the sender city from the profile
     * are applied last.
     */
    private void initListeners() {
        applyTabletPadding(contentContainer);
        detailsOverlay.setVisibility(View.GONE);
        detailsOverlay.setAlpha(0.0F);
        detailsOverlay.setClickable(false);
        detailsOverlay.setOnClickListener(this);
        serviceWarehouseWarehouseRow.setOnClickListener(this);
        serviceDoorsDoorsRow.setOnClickListener(this);
        serviceDoorsWarehouseRow.setOnClickListener(this);
        serviceWarehouseDoorsRow.setOnClickListener(this);
        serviceWarehousePostomatRow.setOnClickListener(this);
        serviceDoorsPostomatRow.setOnClickListener(this);
        hintView.setOnClickListener(this);
        inventoryInfoView.setOnClickListener(this);
        toggleDetailsButton.setOnClickListener(this);
        fromListButton.setOnClickListener(this);
        toListButton.setOnClickListener(this);
        swapButton.setOnTouchListener(this);
        // These tags are what requestPrices, the redelivery screen and the courier screen read as
        // the parcel type.
        cargoRadio.setTag("Cargo");
        documentsRadio.setTag("Documents");
        // Both radios start unchecked without listeners, so the check below is a real change that
        // reaches onCheckedChanged.
        cargoRadio.setChecked(false);
        documentsRadio.setChecked(false);
        cargoRadio.setOnCheckedChangeListener(this);
        documentsRadio.setOnCheckedChangeListener(this);
        List buttons = new ArrayList<>(2);
        buttons.add(cargoRadio);
        buttons.add(documentsRadio);
        // Groups the two radios; requestPrices and onClick read getSelected() from it.
        serviceTypeGroup = new ButtonGroupController(buttons, getParentActivity2());
        sliderCargo.setVisibility(View.VISIBLE);
        cargoRadio.setChecked(true);
        cargoRadio.performClick();
        documentsRadio.setChecked(false);
        sliderCargo.setOnSliderState(cargoSliderListener);
        sliderCargo.setProgress(0);
        sliderDocuments.setMode(NPSliderView.Mode.DOCUMENTS);
        sliderDocuments.setOnSliderState(documentsSliderListener);
        sliderDocuments.setProgress(0);
        getParentActivity2().bindEditTextWithListener(declaredValueRow, declaredValueEdit, v -> markHintShown(v));
        getParentActivity2().bindEditTextToView(floorsInputRow, floorsEdit);
        floorsEdit.addTextChangedListener(new NumberTextWatcher());
        declaredValueEdit.addTextChangedListener(new NumberTextWatcher());
        declaredValueEdit.setOnEditorActionListener(this);
        packagingSwitch.setListener(this, true);
        redeliverySwitch.setListener(this, true);
        packagingSwitch.setChecked(false);
        redeliverySwitch.setChecked(false);
        packagingSwitch.setSwitchId(R.id.fragment_price_calculator_packaging_check);
        redeliverySwitch.setSwitchId(R.id.fragment_price_calculator_declared_value_check);
        senderAddressRow.setOnClickListener(this);
        redeliveryButton.setOnClickListener(this);
        uniformCostInfoView.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        getParentActivity2().bindEditTextToView(dimensionsRow, weightEdit);
        inputFilterHelper.setupDecimalInput(weightEdit);
        weightEdit.addTextChangedListener(new NumberTextWatcher());
        weightEdit.setOnEditorActionListener(this);
        // After each weight edit, the declared value cap is updated. At position 7, the floor
        // lifting block appears only when the weight is empty or below 100 and the "floor_up"
        // setting is on; at other positions it stays hidden.
        weightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateMaxCod(String.valueOf(editable));
                if (cargoSliderPosition == 7) {
                    if (!TextUtils.isEmpty(editable) && Float.valueOf(String.valueOf(editable)) >= 100.0F
                            || !AppSettings.getInstance().getBoolean("floor_up", false)) {
                        floorLiftingContainer.setVisibility(View.GONE);
                    } else {
                        floorLiftingContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    floorLiftingContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // At position 7, entering more than one seat shows the amount message once, unless it was
        // already shown.
        seatsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (cargoRadio.isChecked() && cargoSliderPosition == 7 && !TextUtils.isEmpty(editable)
                        && Integer.valueOf(String.valueOf(editable)) > 1 && !termsAccepted) {
                    acceptTerms();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        termsButton.setOnClickListener(v -> onTermsClick(v));
        warehouseServiceCheck.setOnCheckedChangeListener((button, checked) -> onWarehouseServiceChecked(button, checked));
        floorLiftingSwitch.setOnCheckedChangeListener((button, checked) -> onDeclaredValueChecked(button, checked));
        // A weight above 100 switches floor lifting off, which clears the floor fields through the
        // switch listener.
        weightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable) && Float.valueOf(String.valueOf(editable)) > 100.0F
                        && floorLiftingSwitch.isChecked()) {
                    floorLiftingSwitch.setChecked(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        liftingInfoView.setOnClickListener(v -> showDeclaredValueHelp(v));
        dimensionsButton.setOnClickListener(this);
        getParentActivity2().bindEditTextWithListener(cargoOptionsRow, seatsEdit, v -> markDimensionsHintShown(v));
        seatsEdit.addTextChangedListener(new NumberTextWatcher());
        seatsEdit.setOnEditorActionListener(this);
        callCourierButton.setOnClickListener(this);
        findOfficeButton.setOnClickListener(this);
        createOrderButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        // Runs after all listeners exist, so the date label and the sender city are filled through
        // their normal paths.
        applyDefaultDate();
        setSenderCity(UserProfile.getInstance().cityRef);
        setServiceButtonsEnabled(true);
        // Focus goes to the scroll view, so no text field opens the keyboard at start.
        scrollView.clearFocus();
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocusFromTouch();
        scrollView.scrollTo(0, 0);
    }

    /**
     * Shows at most one registration dialog at a time. It can't be dismissed by back or by an
     * outside tap, only by its two buttons.
     */
    public void showCompleteRegisterDialog() {
        if (!isAttached()) return;
        if (calcDialog == null || !calcDialog.isShowing()) {
            calcDialog = new MaterialDialog.Builder(getParentActivity2())
                    .title(R.string.attention_title)
                    .content(2131890003)
                    .positiveText(2131887255)
                    .negativeText(R.string.cancel_button)
                    .onPositive((dialog, which) -> onCompleteRegisterConfirm(dialog, which))
                    .onNegative((dialog, which) -> onCompleteRegisterCancel(dialog, which))
                    .cancelable(false).canceledOnTouchOutside(false)
                    .build();
            calcDialog.show();
        }
    }

    /**
     * Positions 0–6 set fixed weights of 0.5, 1, 2, 5, 10, 20 and 30, with matching default
     * dimensions, and hide and switch off floor lifting. Position 7 keeps a weight above 30 and
     * shows floor lifting. Afterwards, the dimensions row, the dimensions label and the declared
     * value cap follow the new position.
     */
    public void applyWeightPreset() {
        if (cargoSliderPosition > 0)
            AnalyticsTracker.getInstance().parcelWeightClicked = true;
        switch (cargoSliderPosition) {
            case 0:
                AnalyticsTracker.getInstance().parcelWeight = 0.5;
                floorLiftingContainer.setVisibility(View.GONE);
                floorLiftingSwitch.setChecked(false);
                weightEdit.setText("0.5");
                dimensionsHolder = InputDimensionsHolder.byWeight(0.5);
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887352));
                break;
            case 1:
                AnalyticsTracker.getInstance().parcelWeight = 1;
                floorLiftingContainer.setVisibility(View.GONE);
                floorLiftingSwitch.setChecked(false);
                weightEdit.setText(String.valueOf(1));
                dimensionsHolder = InputDimensionsHolder.byWeight(1.0);
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887347));
                break;
            case 2:
                AnalyticsTracker.getInstance().parcelWeight = 2;
                floorLiftingContainer.setVisibility(View.GONE);
                floorLiftingSwitch.setChecked(false);
                weightEdit.setText(String.valueOf(2));
                dimensionsHolder = InputDimensionsHolder.byWeight(2.0);
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887349));
                break;
            case 3:
                AnalyticsTracker.getInstance().parcelWeight = 5;
                floorLiftingContainer.setVisibility(View.GONE);
                floorLiftingSwitch.setChecked(false);
                weightEdit.setText(String.valueOf(5));
                dimensionsHolder = InputDimensionsHolder.byWeight(5.0);
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887353));
                break;
            case 4:
                AnalyticsTracker.getInstance().parcelWeight = 10;
                floorLiftingContainer.setVisibility(View.GONE);
                floorLiftingSwitch.setChecked(false);
                weightEdit.setText(String.valueOf(10));
                dimensionsHolder = InputDimensionsHolder.byWeight(10.0);
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887345));
                break;
            case 5:
                AnalyticsTracker.getInstance().parcelWeight = 20;
                floorLiftingContainer.setVisibility(View.GONE);
                floorLiftingSwitch.setChecked(false);
                weightEdit.setText(String.valueOf(20));
                dimensionsHolder = InputDimensionsHolder.byWeight(20.0);
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887348));
                break;
            case 6:
                AnalyticsTracker.getInstance().parcelWeight = 30;
                floorLiftingContainer.setVisibility(View.GONE);
                floorLiftingSwitch.setChecked(false);
                weightEdit.setText(String.valueOf(30));
                dimensionsHolder = InputDimensionsHolder.byWeight(30.0);
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887350));
                break;
            case 7: {
                AnalyticsTracker.getInstance().parcelWeight = 31;
                floorLiftingContainer.setVisibility(View.VISIBLE);
                String weightString = String.valueOf(weightEdit.getText());
                // A leftover preset weight of 30 or less is cleared so a larger one is entered;
                // "30" is cleared and "45" is kept.
                if (!TextUtils.isEmpty(weightString) &&
                        Float.valueOf(weightString) <= 30.0f) {
                    weightEdit.setText("");
                    dimensionsHolder = null;
                }
                // More than one seat at the free-weight position triggers the amount message while
                // it has not been shown.
                if (!TextUtils.isEmpty(seatsEdit.getText()) &&
                        Integer.valueOf(String.valueOf(seatsEdit.getText())) > 1 &&
                        termsAccepted == false) {
                    acceptTerms();
                }
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887351));
            }
            break;
            default:
                break;
        }
        updateFloorsVisibility();
        dimensionsRow.setVisibility(cargoSliderPosition == 7 ? View.VISIBLE : View.GONE);
        // Dimensions returned earlier from the dimensions screen take priority at position 7.
        if (cargoSliderPosition == 7 && savedDimensionsHolder != null)
            dimensionsHolder = savedDimensionsHolder;
        dimensionsText.setText(dimensionsHolder == null ? "" : dimensionsHolder.getFormattedDimensions());
        // Runs after the weight text is set, so the cap matches the new preset.
        updateMaxCod(String.valueOf(weightEdit.getText()));
    }

    /**
     * Position 0 sets the weight to 0.5 and position 1 to 1; other positions leave the weight text
     * unchanged. The dimensions button is always hidden for documents.
     */
    public void applyDocumentPreset() {
        if (documentSliderValue > 0)
            AnalyticsTracker.getInstance().parcelWeightClicked = true;
        switch (documentSliderValue) {
            case 0:
                AnalyticsTracker.getInstance().parcelWeight = 0.5;
                weightEdit.setText("0.5");
                break;
            case 1:
                AnalyticsTracker.getInstance().parcelWeight = 1;
                weightEdit.setText("1");
                break;
        }
        dimensionsButton.setVisibility(View.GONE);
    }

    /**
     * The calendar starts from the current moment, so the stored millis keep the current time of
     * day on the chosen date. The label shows a today or tomorrow string, or otherwise a dotted
     * date. The model receives the date formatted from the millis.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, monthOfYear, dayOfMonth);
        deliveryDateMillis = cal.getTimeInMillis();
        if (DateUtils.isToday(deliveryDateMillis)) {
            dateText.setText(2131890836);
        } else if (DateUtils.isTomorrow(deliveryDateMillis)) {
            dateText.setText(2131890838);
        } else {
            dateText.setText(DateFormatUtils.formatDotDateFromParts(dayOfMonth, monthOfYear, year));
        }
        createDocumentModel.setDateTime(DateFormatUtils.formatDotDateFromMillis(deliveryDateMillis));
    }

    /**
     * Ignored while the details animate. Open details are collapsed first; otherwise the model is
     * cleared and the screen is left.
     */
    @Override
    public void onBackPressed() {
        if (detailsAnimating) return;
        if (detailsContent.getVisibility() == View.VISIBLE) {
            toggleDetailsPanel(false);
        } else {
            createDocumentModel.clear();
            navigateBack();
        }
    }

    /**
     * Handles three groups: the packaging switch, the switch bound to the declared-value id (the
     * redelivery switch), and the two radios, which act only when checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.fragment_price_calculator_packaging_check) {
            if (!isChecked) {
                additionalPackaging = null;
                packingListText.setText("");
                packagingCostText.setText("");
                packagingCostText.setVisibility(View.GONE);
                packCost = 0;
                packingListText.setVisibility(View.GONE);
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887339));
            } else {
                AnalyticsTracker.getInstance().packagingClicked = true;
                packingListText.setOnClickListener(this);
                // Checking packaging opens the packing list screen (607) right away by clicking
                // the list text.
                packingListText.callOnClick();
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887340));
            }

        } else if (id == R.id.fragment_price_calculator_declared_value_check) {
            // Switching redelivery off clears the holder, its labels, all surcharges and the floor
            // lifting state. It then refreshes the prices, re-applies the weight cap and unlocks
            // the declared value.
            if (!isChecked) {
                redeliveryHolder = null;
                redeliveryDescriptionText.setText("");
                redeliveryAmountText.setText("");
                redeliveryAmountText.setVisibility(View.GONE);
                redeliveryWarehouseWarehouseText.setText("");
                redeliveryWarehouseWarehouseText.setVisibility(View.GONE);
                redeliveryDoorsDoorsText.setText("");
                redeliveryDoorsDoorsText.setVisibility(View.GONE);
                redeliveryDoorsWarehouseText.setText("");
                redeliveryDoorsWarehouseText.setVisibility(View.GONE);
                redeliveryWarehouseDoorsText.setText("");
                redeliveryWarehouseDoorsText.setVisibility(View.GONE);
                redeliveryDoorsPostomatText.setText("");
                redeliveryDoorsPostomatText.setVisibility(View.GONE);
                redeliveryWarehousePostomatText.setText("");
                redeliveryWarehousePostomatText.setVisibility(View.GONE);
                redeliveryWarehouseWarehouse = 0;
                redeliveryDoorsDoors = 0;
                redeliveryDoorsWarehouse = 0;
                redeliveryWarehouseDoors = 0;
                redeliveryWarehousePostomat = 0;
                redeliveryDoorsPostomat = 0;
                floorLiftingContainer.setVisibility(View.GONE);
                floorLiftingSwitch.setChecked(false);
                floorsEdit.setText("");
                updatePriceLabels();
                updateMaxCod(String.valueOf(weightEdit.getText()));
                setDeclaredValueState(false, "");
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887342));
            } else {
                AnalyticsTracker.getInstance().backwardDeliveryClicked = true;
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887343));
            }
            redeliveryButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else if (isChecked) {
            additionalPackaging = null;
            packingListText.setText("");
            packagingCostText.setText("");
            packagingCostText.setVisibility(View.GONE);
            packCost = 0;
            if (id == R.id.fragment_price_calculator_cargo_radio) {
                cargoOptionsRow.setVisibility(View.VISIBLE);
                createDocumentModel.setCargoType("Parcel");
                // While the view is being created, the flipper changes without setting its slide
                // animations.
                if (!creatingView) {
                    viewFlipper.setInAnimation(getContext(), 2130772024);
                    viewFlipper.setOutAnimation(getContext(), 2130772027);
                }
                viewFlipper.showPrevious();
                documentsOptionsRow.setVisibility(View.GONE);
                // Restores the remembered slider position for the type being shown.
                sliderCargo.setProgress(cargoSliderPosition);
                setServiceButtonsEnabled(true);
                updateSenderAddressVisibility();
                AnalyticsTracker.getInstance().parcelType = "Cargo";
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887327));
            } else if (id == R.id.fragment_price_calculator_documents_radio) {
                cargoOptionsRow.setVisibility(View.GONE);
                createDocumentModel.setCargoType("Documents");
                if (!creatingView) {
                    viewFlipper.setInAnimation(getContext(), 2130772025);
                    viewFlipper.setOutAnimation(getContext(), 2130772026);
                }
                viewFlipper.showNext();
                documentsOptionsRow.setVisibility(View.VISIBLE);
                floorsEdit.setText("");
                sliderDocuments.setProgress(documentSliderValue);
                setServiceButtonsEnabled(false);
                updateSenderAddressVisibility();
                AnalyticsTracker.getInstance().parcelTypeClicked = true;
                AnalyticsTracker.getInstance().parcelType = "Document";
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887328));
            }
        }
    }

    /**
     * Ignored when detached. Each branch is chosen by the view id; several branches open another
     * screen whose result returns under the request code noted in ActivityResultEvent handling.
     */
    @Override
    public void onClick(View v) {
        if (!isAttached()) return;
        int viewId = v.getId();

        // An overlay tap collapses the details, unless a refresh or an animation is running.
        if (viewId == R.id.fragment_price_calculator_overlay) {
            if (requestRunning || detailsAnimating || formAnimating) return;
            toggleDetailsPanel(false);
        } else if (viewId == R.id.fragment_postamat_warehouse_warehouse) {
            if (detailsAnimating) return;
            setSelection(v.getId());
            toggleDetailsPanel(false);
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887334));
        } else if (viewId == R.id.fragment_postamat_doors_doors) {
            if (detailsAnimating) return;
            setSelection(v.getId());
            toggleDetailsPanel(false);
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887332));
        } else if (viewId == R.id.fragment_postamat_doors_warehouse) {
            if (detailsAnimating) return;
            setSelection(v.getId());
            toggleDetailsPanel(false);
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887333));
        } else if (viewId == R.id.fragment_postamat_warehouse_doors) {
            if (detailsAnimating) return;
            setSelection(v.getId());
            toggleDetailsPanel(false);
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887335));
        } else if (viewId == R.id.fragment_postamat_warehouse_postamat) {
            if (detailsAnimating) return;
            setSelection(v.getId());
            toggleDetailsPanel(false);
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887336));
        } else if (viewId == R.id.fragment_postamat_doors_postamat) {
            if (detailsAnimating) return;
            setSelection(v.getId());
            toggleDetailsPanel(false);
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887331));
        } else if (viewId == R.id.fragment_price_calculator_hint_view) {
            new MaterialDialog.Builder(getParentActivity2())
                    .title(ResourceStrings.getString(2131890843))
                    .content(ResourceStrings.getString(2131890842))
                    .positiveText(2131890244).build().show();
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887338));
        } else if (viewId == R.id.fragment_price_calculator_uniform_cost_help_button) {
            new MaterialDialog.Builder(getParentActivity2())
                    .title(ResourceStrings.getString(2131887555))
                    .content(ResourceStrings.getString(2131887556))
                    .positiveText(2131890244).build().show();
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887337));
        } else if (viewId == R.id.fragment_price_calculator_reestr_help_button) {
            new MaterialDialog.Builder(getParentActivity2())
                    .title(ResourceStrings.getString(2131890841))
                    .content(ResourceStrings.getString(2131890840))
                    .positiveText(2131890244).build().show();
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887341));
        } else if (viewId == R.id.fragment_price_calculator_date_button) {
            AnalyticsTracker.getInstance().deliveryDateClicked = true;
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH),
                    true
            );
            dpd.setLocale(NovaPoshtaApp.getAppLocale());
            dpd.setAutoDismiss(true);
            dpd.setDateRange(now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH),
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH) + 5
            );
            dpd.show(getFragmentManager(), "datepicker");
            // After recreation from saved state, the picker registered under the tag gets this
            // fragment as its listener again.
            if (savedInstanceBundle != null) {
                DatePickerDialog picker = (DatePickerDialog) getFragmentManager().findFragmentByTag("datepicker");
                if (picker != null) {
                    picker.setOnDateSetListener(this);
                }
            }
            AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(2131887321));
        } else if (viewId == R.id.fragment_price_calculator_dimensions_button) {
            Intent intent;
            if (DeviceUtils.isTablet()) {
                intent = new Intent(getParentActivity2(), PopUpActivity.class);
                intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_DIMENSIONS_FRAGMENT);
            } else {
                intent = new Intent(getParentActivity2(), InputDimensionsActivity.class);
            }
            intent.putExtra("dimensions_result", dimensionsHolder);
            getParentActivity2().startActivityForResult(intent, 401);
            AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(2131887320));
        } else if (viewId == R.id.fragment_delivery_design_from_address_button) {
            AnalyticsTracker.getInstance().fromClicked = true;
            Intent intent;
            if (DeviceUtils.isTablet()) {
                intent = new Intent(getParentActivity2(), PopUpActivity.class);
                intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
            } else {
                intent = new Intent(getParentActivity2(), InputUsingListActivity.class);
            }
            intent.putExtra("from_list", true);
            intent.putExtra("SenderReceiverMode", AddressType.SENDER);
            getParentActivity2().startActivityForResult(intent, 601);
            activeListTag = "from_list";
            AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(2131887326));
        } else if (viewId == R.id.fragment_delivery_design_to_address_button) {
            AnalyticsTracker.getInstance().destinationClicked = true;
            Intent intent;
            if (DeviceUtils.isTablet()) {
                intent = new Intent(getParentActivity2(), PopUpActivity.class);
                intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
            } else {
                intent = new Intent(getParentActivity2(), InputUsingListActivity.class);
            }
            intent.putExtra("to_list", true);
            intent.putExtra("SenderReceiverMode", AddressType.RECEIVER);
            getParentActivity2().startActivityForResult(intent, 601);
            activeListTag = "to_list";
            AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(2131887325));
        } else if (viewId == R.id.fragment_price_calculator_reestr_text) {
            Intent intent;
            if (DeviceUtils.isTablet()) {
                intent = new Intent(getParentActivity2(), PopUpActivity.class);
                intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
            } else {
                intent = new Intent(getParentActivity2(), InputUsingListActivity.class);
            }

            intent.putExtra("volumetricWeight", String.valueOf(dimensionsHolder.getVolumetricWeight()));
            intent.putExtra("warehouseRef", createDocumentModel.getSenderAddress());
            intent.putExtra("packing_list", true);
            getParentActivity2().startActivityForResult(intent, 607);
            AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(2131887324));
        } else if (viewId == R.id.fragment_price_calculator_redelivery_button) {
            Intent intent;
            if (DeviceUtils.isTablet()) {
                intent = new Intent(getParentActivity2(), PopUpActivity.class);
                intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_REDELIVERY_TYPE_FRAGMENT);
            } else {
                intent = new Intent(getParentActivity2(), InputRedeliveryTypeActivity.class);
            }
            intent.putExtra(RedeliveryInputFragment.TAG, redeliveryHolder);
            intent.putExtra("selected_cargo_type", (String) serviceTypeGroup.getSelected().getTag());
            getParentActivity2().startActivityForResult(intent, 666);
            AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(2131887329));
        } else if (viewId == R.id.fragment_delivery_design_find_office_button) {
            if (!isAttached()) return;
            navigateToNextScreen(FindOfficeActivity.class, new WarehouseMapFragment2());
            FunnelTracker.getInstance().trackStep("find_warehouse");
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887316));
        } else if (viewId == R.id.fragment_delivery_design_call_courier_button) {
            Bundle extras = new Bundle();
            extras.putString("selected_cargo_type", this.serviceTypeGroup.getSelected().getTag().equals("Documents")
                    ? "Documents" : getCargoTypeTag());
            navigateToNextScreenWithExtras(CourierActivity.class, new CourierFragment(), extras);
            FunnelTracker.getInstance().trackStep("call_courier");
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887317));
        } else if (viewId == R.id.fragment_price_calculator_details_button) {
            if (detailsContent.getVisibility() == View.GONE) {
                toggleDetailsPanel(true);
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887314));
            } else {
                toggleDetailsPanel(false);
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887313));
            }
        } else if (viewId == R.id.fragment_delivery_design_calculate_button) {
            if (detailsPanelHeight == 0) {
                detailsPanel.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) detailsPanel.getLayoutParams();
                detailsPanel.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                detailsPanelHeight = detailsPanel.getMeasuredHeight();
                detailsPanel.setVisibility(View.GONE);
                detailsPanel.setLayoutParams(params);
                detailsPanel.setTranslationY(-detailsPanelHeight);
            }
            // Requests with scrollToTop true, which makes the completion reveal the result panel
            // instead of acting as a table refresh.
            requestPrices(true);
            AnalyticsTracker.alreadyLogged = true;
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887311));
        } else if (viewId == R.id.fragment_delivery_design_progress_icon) {
            requestPrices(false);
            FunnelTracker.getInstance().refreshCount++;
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887318));
        } else if (viewId == R.id.fragment_delivery_design_create_order_button) {
            // Warehouse-only overrides the selection. The postomat rows map to WarehouseWarehouse
            // and DoorsWarehouse. With nothing selected, the model's service type is left as it
            // was.
            if (warehouseServiceOnly) {
                createDocumentModel.setServiceType("WarehouseWarehouse");
            } else if (selectedServiceId == R.id.fragment_postamat_warehouse_warehouse) {
                createDocumentModel.setServiceType("WarehouseWarehouse");
            } else if (selectedServiceId == R.id.fragment_postamat_doors_doors) {
                createDocumentModel.setServiceType("DoorsDoors");
            } else if (selectedServiceId == R.id.fragment_postamat_doors_warehouse) {
                createDocumentModel.setServiceType("DoorsWarehouse");
            } else if (selectedServiceId == R.id.fragment_postamat_warehouse_doors) {
                createDocumentModel.setServiceType("WarehouseDoors");
            } else if (selectedServiceId == R.id.fragment_postamat_warehouse_postamat) {
                createDocumentModel.setServiceType("WarehouseWarehouse");
            } else if (selectedServiceId == R.id.fragment_postamat_doors_postamat) {
                createDocumentModel.setServiceType("DoorsWarehouse");
            }
            createDocumentModel.setWeight(String.valueOf(weightEdit.getText()));
            // Backward delivery holds one entry when redelivery was chosen and none otherwise.
            List<BackwardDeliveryData> dataList = new ArrayList<>();
            if (redeliveryHolder != null) {
                dataList.add(new BackwardDeliveryData(redeliveryHolder.getType(), redeliveryHolder.getAmount()));
            }
            createDocumentModel.setBackwardDeliveryData(dataList.toArray(new BackwardDeliveryData[0]));
            List<OptionsSeat> optionsSeats = new ArrayList<>();
            // One seat entry is built from the dimensions and the typed weight when dimensions
            // exist.
            if (dimensionsHolder != null) {
                OptionsSeat seat = new OptionsSeat(String.valueOf(dimensionsHolder.getVolumetricVolume()),
                        dimensionsHolder.getWidthString(), dimensionsHolder.getLengthString(), dimensionsHolder.getHeightString(),
                        String.valueOf(weightEdit.getText()));
                optionsSeats.add(seat);
                Logger3.debugTagged("optionsSeat", seat.getVolumetricHeight() + " " + seat.getVolumetricLength()
                        + " " + seat.getVolumetricWidth());
            }
            createDocumentModel.setOptionsSeats(optionsSeats.toArray(new OptionsSeat[0]));
            // The seats amount is written only when seats were entered, so the model keeps its
            // earlier value otherwise.
            if (!TextUtils.isEmpty(seatsEdit.getText())) {
                createDocumentModel.setSeatsAmount(String.valueOf(seatsEdit.getText()));
            }
            createDocumentModel.setCost(String.valueOf(declaredValueEdit.getText()));
            String floors = floorLiftingSwitch.isChecked() ?
                    TextUtils.isEmpty(floorsEdit.getText()) ? "1" : String.valueOf(floorsEdit.getText()) :
                    "";

            createDocumentModel.setNumberOfFloorsLifting(floors);
            createDocumentModel.setElevator(elevatorCheck.isChecked());

            if (UserProfile.getInstance().isProfileSet()) {
                openConsignment();
            } else {
                showCompleteRegisterDialog();
            }

            FunnelTracker.getInstance().trackStep("create_en");
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887315));
        }
    }

    /**
     * creatingView stays true while views are bound and listeners set up, so the initial radio
     * change skips the flipper animations. Soft input is set to pan, and the fragment becomes the
     * activity's back handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedInstanceBundle = savedInstanceState;
        creatingView = true;
        View view = inflater.inflate(2131558430, container, false);
        if (getParentActivity2() != null) {
            getParentActivity2().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            getParentActivity2().setBackPressHandler(this);
        }

        bindViews(view);
        setupToolbar(view);
        initListeners();

        // Starts a location lookup; the city-by-location event handler below fills the sender only
        // when none is set.
        GoogleLocationHelper.getInstance().getLocation();

        // Analytics and funnel trackers start fresh for each created view.
        AnalyticsTracker.reset();
        AnalyticsTracker.getInstance();
        FunnelTracker.reset();
        FunnelTracker.getInstance();

        creatingView = false;

        return view;
    }

    @Override
    public void onDestroy() {
        ((ExecutorService) executor).shutdown();
        // Stops the executor first. If calculate was clicked, the funnel is sent; otherwise the
        // interaction is logged. Both trackers are then reset.
        if (AnalyticsTracker.alreadyLogged) {
            FunnelTracker.getInstance().send();
        } else {
            AnalyticsTracker.getInstance().logInteraction();
        }
        AnalyticsTracker.reset();
        FunnelTracker.reset();
        super.onDestroy();
    }

    /**
     * On Done, hides the keyboard and drops focus. Returning false leaves any further handling to
     * the view.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && isAttached()) {
            getParentActivity2().hideKeyboard((EditText) v);
            v.clearFocus();
        }
        return false;
    }

    /**
     * Fills the sender city from location only when none is set yet, so a chosen city is never
     * replaced.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityByLocationUpdatedEvent event) {
        if (!isAttached()) {
            return;
        }
        if (TextUtils.isEmpty(senderCityRef)) {
            setSenderCity(event.cityRef);
        }
    }

    /**
     * Swaps the icon on press and release. On release it swaps the city texts and refs. Returning
     * true consumes every touch, so the button gets no click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                swapButton.setImageDrawable(ResourceStrings.getDrawable(R.drawable.btn_swap_pressed));
                break;

            case MotionEvent.ACTION_UP:
                swapButton.setImageDrawable(ResourceStrings.getDrawable(R.drawable.btn_swap_normal));
                CharSequence cityFrom = fromCityText.getText();
                CharSequence cityTo = toCityText.getText();

                // The text may be a plain String or a SpannableStringBuilder; each is cast back to
                // its type before setting it.
                if (cityTo instanceof String) {
                    fromCityText.setText((String) cityTo);
                } else {
                    fromCityText.setText((SpannableStringBuilder) cityTo);
                }

                if (cityFrom instanceof String) {
                    toCityText.setText((String) cityFrom);
                } else {
                    toCityText.setText((SpannableStringBuilder) cityFrom);
                }

                // Refs are swapped before the lookups below re-read the descriptions.
                String tempCityRef = senderCityRef;
                senderCityRef = recipientCityRef;

                recipientCityRef = tempCityRef;
                // If the old recipient was empty, senderCityRef is already null here and
                // setSenderCity returns without doing anything.
                setSenderCity(senderCityRef);

                if (!TextUtils.isEmpty(recipientCityRef)) {
                    setRecipientCity();
                }

                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887319));
                break;

            case MotionEvent.ACTION_CANCEL:
                swapButton.setImageDrawable(ResourceStrings.getDrawable(R.drawable.btn_swap_normal));
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Checks and clicks the cargo radio again once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cargoRadio.setChecked(true);
        cargoRadio.performClick();
    }

    /**
     * Called by the toolbar's clear button. It is ignored while a refresh or animation runs. Open
     * details are only collapsed. Otherwise the result panel slides out and resets, or the form
     * resets directly. Then the sliders, date, seats, redelivery and selection go back to
     * defaults.
     */
    @Override
    public void accept(View v) {
        if (!isAttached() || requestRunning || detailsAnimating || formAnimating) return;

        if (detailsContent.getVisibility() == View.VISIBLE) {
            toggleDetailsPanel(false);
            return;
        } else if (detailsPanel.getVisibility() == View.VISIBLE) {
            toggleFormPanel(false);
        } else {
            resetForm();
        }
        documentSliderValue = 0;
        cargoSliderPosition = 0;
        savedDimensionsHolder = null;
        sliderCargo.setProgress(0);
        sliderCargo.setProgress(documentSliderValue);
        dimensionsButton.setVisibility(View.GONE);
        applyDefaultDate();
        seatsEdit.setText("");
        redeliveryHolder = null;
        redeliveryDescriptionText.setText("");
        setSelection(0);
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887312));
    }

    /**
     * Ignored when detached. Each request code matches a screen opened from onClick: 401
     * dimensions, 601 city list, 607 packing list, 666 redelivery and 777 login or registration.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent event) {
        if (!isAttached()) return;

        switch (event.requestCode) {
            case 401: {
                if (event.resultCode != Activity.RESULT_OK) break;

                savedDimensionsHolder = (InputDimensionsHolder) event.data.getSerializableExtra("dimensions_result");
                // A larger new volume than the current one switches packaging off, since the
                // chosen pack may no longer fit.
                if (dimensionsHolder != null && dimensionsHolder.getVolumetricVolume()
                        < savedDimensionsHolder.getVolumetricVolume() && packagingSwitch.isChecked()) {
                    packagingSwitch.setChecked(false);
                }
                dimensionsHolder = savedDimensionsHolder;
                dimensionsText.setText(dimensionsHolder.getFormattedDimensions());
            }
            break;

            case 601: {
                if (event.resultCode != Activity.RESULT_OK) break;

                // The remembered tag decides whether the returned city becomes the sender or the
                // recipient.
                if (activeListTag.contains("from_list")) {
                    setSenderCity(event.data.getStringExtra("Selected_city"));
                } else if (activeListTag.contains("to_list")) {
                    recipientCityRef = event.data.getStringExtra("Selected_city");
                    setRecipientCity();
                }
            }
            break;

            case 607: {
                // Cancelling before any packing list was chosen switches packaging off and
                // disables the list text. Cancelling a later change keeps the earlier choice.
                if (event.resultCode != Activity.RESULT_OK) {
                    if (additionalPackaging == null) {
                        packagingSwitch.setChecked(false);
                        packingListText.setVisibility(View.GONE);
                        packingListText.setOnClickListener(null);
                    }
                    break;
                }

                // The chosen pack's cost becomes packCost and is shown, and the list text stays
                // clickable for changing it.
                additionalPackaging = (AdditionalPackaging) event.data.getParcelableExtra("packing_list");
                int cost = additionalPackaging.getCost();
                packCost = cost;
                packagingCostText.setText(String.valueOf(cost));
                packingListText.setText(additionalPackaging.getDescriptionByLang());
                packingListText.setVisibility(View.VISIBLE);
                packingListText.setOnClickListener(this);
            }
            break;

            case 666: {
                if (event.resultCode != Activity.RESULT_OK) break;

                redeliveryHolder = (InputRedeliveryTypeHolder) event.data.getSerializableExtra(RedeliveryInputFragment.TAG);
                // A Documents redelivery has no amount, so the amount label is hidden and the
                // declared value is unlocked. Other types show the amount and may lock the
                // declared value to it.
                if (redeliveryHolder.getType().equals("Documents")) {
                    redeliveryAmountText.setVisibility(View.GONE);
                    redeliveryAmountText.setText("");
                } else {
                    redeliveryAmountText.setVisibility(View.VISIBLE);
                    redeliveryAmountText.setText(BasisNumberHelper.formatAmount(redeliveryHolder.getAmount()));
                }
                redeliveryDescriptionText.setText(redeliveryHolder.getDescription());

                if (!TextUtils.equals(redeliveryHolder.getType(), "Documents")) {
                    clampRedeliveryAmount();
                } else {
                    setDeclaredValueState(false, "");
                }
            }
            break;

            case 777: {
                // Continues only when the returned intent carries the extra set by openLogin or
                // the registration dialog.
                if (event.resultCode != Activity.RESULT_OK) return;
                Intent data = event.data;
                if (data != null && data.hasExtra("calculateCreateInternetDocumentOnLogin")) {
                    openConsignment();
                }
            }
            break;
        }
    }

    /**
     * Named, minimum-priority thread for the executor, so price work yields to the UI thread.
     */
    private static Thread newBackgroundThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "price-calculator");
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }

    /** Sends a user without a profile to login; the 777 result opens the consignment afterwards. */
    private void openLogin() {
        Intent intent = new Intent(getActivity(), DeviceUtils.isTablet() ? LoginTabletActivity.class : LoginActivity.class);
        intent.putExtra("calculateCreateInternetDocumentOnLogin", true);
        getParentActivity2().startActivityForResult(intent, 777);
    }

    private void showNoConnection() {
        getParentActivity2().showTitledMessageDialog(getString(R.string.connection_error_title),
                getString(R.string.connection_error_description), null);
    }

    /**
     * Hides the keyboard only when the focused view is an EditText.
     */
    private void hideSoftKeyboard() {
        View focused = getActivity() != null ? getActivity().getCurrentFocus() : null;
        if (focused instanceof EditText) {
            getParentActivity2().hideKeyboard((EditText) focused);
        }
    }
}
