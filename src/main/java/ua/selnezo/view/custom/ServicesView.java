/*
 * Shows a recipient's payment breakdown as a compound view: a services section, a money-transfer
 * section, an after-payment section, an international-delivery line, a grand total and a note.
 * Each public setter stores one input in a field and calls refreshAll with every cached input, so
 * the setters can be called in any order. refreshAll hides the whole view until the data and login
 * state allow it. Otherwise it runs the update helpers, which set visibilities, totals, status
 * labels and per-item rows. The row helpers each inflate the same row layout into a section
 * container.
 */
package ua.selnezo.view.custom;

import com.afollestad.materialdialogs.DialogAction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import ua.selnezo.R;
import ua.selnezo.data.RecipientPaymentInfo;
import ua.selnezo.data.ServicesList;
import ua.selnezo.data.ServicesListMoneyTransfer;
import ua.selnezo.view.np.NPExpandableLayout;

import unnamed.BasisNumberHelper;
import unnamed.ResourceStrings;

public class ServicesView extends LinearLayout {

    /**
     * Positive-button handler for the help dialog. The dialog is built with auto-dismiss off, so
     * this explicit dismiss is what closes it.
     */
    private static void dismissDialog(MaterialDialog dialog, DialogAction buttonType) {
        dialog.dismiss();
    }

    /**
     * These hold the last values handed to the setters. Every setter passes all of them back into
     * refreshAll, so a change to one input redraws the view with the others as they stand.
     */
    private RecipientPaymentInfo paymentInfo = null;
    private String paymentAdvertiseText = null;
    private boolean userLoggedIn = false;
    /**
     * Zero keeps the whole view hidden in refreshAll, as it is at construction.
     */
    private int infoAccessLevel = 0;

    private ViewGroup mainContainer;
    private ViewGroup totalContainer;

    private TextView headerTitle;
    private TextView totalAmountText;
    private TextView noteText;

    private String moneyTransferServiceName = null;
    /**
     * Remembers the showExtraRow choice from setPaymentInfo, so redraws triggered by the other
     * setters keep or drop the extra services row the same way.
     */
    private boolean extraRowEnabled;

    // Services layout
    private NPExpandableLayout servicesLayout;
    private TextView servicesStatus;
    private TextView servicesTotal;
    private ViewGroup servicesContainer;

    // Money transfer layout
    private NPExpandableLayout moneyTransferLayout;
    private TextView moneyTransferStatus;
    private TextView moneyTransferTotal;
    private ViewGroup moneyTransferContainer;

    // After payment layout
    private NPExpandableLayout afterPaymentLayout;
    private TextView afterPaymentStatus;
    private TextView afterPaymentTotal;
    private ViewGroup afterPaymentContainer;

    // International delivery layout
    private ViewGroup internationalDeliveryContainer;
    private TextView internationalDeliveryStatus;
    private TextView internationalDeliveryTotal;

    private View helpView;
    /**
     * Shown and hidden only by setPaymentInProgress, independent of refreshAll.
     */
    private View progressView;

            /**
             * initViews runs here, so every child reference is bound before any setter can reach
             * refreshAll.
             */
            public ServicesView(Context context, AttributeSet attrs) {
            super(context, attrs);
            /*
            * Inflate the XML layout for this View
            */
            initViews();
        }

    /**
     * Inflates one status row into the after-payment container and formats the amount with
     * BasisNumberHelper. When the item is paid, the title gets a green suffix built from the paid
     * string, rendered through HtmlCompat in legacy mode.
     */
    private void addAfterPaymentRow(String title, float value, boolean paid) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View row = inflater.inflate(R.layout.row_delivery_payment_status, null);
        TextView name = row.findViewById(R.id.paymentRowTitle);
        TextView valueView = row.findViewById(R.id.paymentRowValue);
        valueView.setText(BasisNumberHelper.formatAmount(value));
        if (paid) {
            name.setText(HtmlCompat.fromHtml(title + " <font color=\"#009000\">" + getContext().getString(R.string.payment_status_text_paid) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            name.setText(title);
        }

        afterPaymentContainer.addView(row);
    }

    /**
     * Builds the row the same way as addAfterPaymentRow but appends it to the money-transfer
     * container.
     */
    private void addMoneyTransferRow(String title, float value, boolean paid) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View row = inflater.inflate(R.layout.row_delivery_payment_status, null);
        TextView name = row.findViewById(R.id.paymentRowTitle);
        TextView valueView = row.findViewById(R.id.paymentRowValue);
        valueView.setText(BasisNumberHelper.formatAmount(value));
        if (paid) {
            name.setText(HtmlCompat.fromHtml(title + " <font color=\"#009000\">" + getContext().getString(R.string.payment_status_text_paid) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            name.setText(title);
        }

        moneyTransferContainer.addView(row);
    }

    /**
     * Builds the row the same way but appends it to the services container. updateServices clears
     * that container before refilling, so repeated refreshes don't stack rows.
     */
    private void addServiceRow(String title, float value, boolean paid) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View row = inflater.inflate(R.layout.row_delivery_payment_status, null);
        TextView name = row.findViewById(R.id.paymentRowTitle);
        TextView valueView = row.findViewById(R.id.paymentRowValue);
        valueView.setText(BasisNumberHelper.formatAmount(value));
        if (paid) {
            name.setText(HtmlCompat.fromHtml(title + " <font color=\"#009000\">" + getContext().getString(R.string.payment_status_text_paid) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            name.setText(title);
        }

        servicesContainer.addView(row);
    }

    /**
     * Inflates the merge layout directly into this LinearLayout, then caches every child reference
     * the update helpers use.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.merge_view_services, this);
        mainContainer = findViewById(R.id.servicesContainer);
        totalContainer = findViewById(R.id.servicesViewTotalLayout);

        headerTitle = findViewById(R.id.servicesViewHeaderTitle);
        totalAmountText = findViewById(R.id.servicesViewTotal);

        noteText = findViewById(R.id.servicesViewNote);

        servicesLayout = findViewById(R.id.servicesDeliveryServicesLayout);
        servicesStatus = findViewById(R.id.servicesDeliveryServicesLayoutStatus);
        servicesTotal = findViewById(R.id.servicesDeliveryServicesLayoutTotal);
        servicesContainer = findViewById(R.id.servicesDeliveryServicesLayoutValues);

        moneyTransferLayout = findViewById(R.id.servicesDeliveryTransferLayout);
        moneyTransferStatus = findViewById(R.id.servicesDeliveryTransferLayoutStatus);
        moneyTransferTotal = findViewById(R.id.servicesDeliveryTransferLayoutTotal);
        moneyTransferContainer = findViewById(R.id.servicesDeliveryTransferLayoutValues);

        afterPaymentLayout = findViewById(R.id.servicesDeliveryAfterPaymentLayout);
        afterPaymentStatus = findViewById(R.id.servicesDeliveryAfterPaymentLayoutStatus);
        afterPaymentTotal = findViewById(R.id.servicesDeliveryAfterPaymentLayoutTotal);
        afterPaymentContainer = findViewById(R.id.servicesDeliveryAfterPaymentValues);

        internationalDeliveryContainer = findViewById(R.id.servicesDeliveryInternationDeliveryLayout);
        internationalDeliveryStatus = findViewById(R.id.servicesDeliveryInternationDeliveryLayoutStatus);
        internationalDeliveryTotal = findViewById(R.id.servicesDeliveryInternationDeliveryLayoutTotal);

        helpView = findViewById(R.id.servicesDeliveryTransferHelp);

        progressView = findViewById(R.id.uproco);

        // Tells each of these two expandable sections which child is its chevron. The
        // after-payment section gets none here.
        servicesLayout.setChevronId(R.id.chevronServices);
        moneyTransferLayout.setChevronId(R.id.chevronMoneyTransfer);

        // Start hidden until data arrives
        refreshAll(null, null, false, 0, false, null);

    }

    /**
     * Negative-button handler of the help dialog. It opens a fixed web page with an ACTION_VIEW
     * intent started from this view's context. The dialog itself stays open because auto-dismiss
     * is off.
     */
    private void openSafeServicePage(MaterialDialog dialog, DialogAction buttonType) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://delivery.example/safeservice/"));
        getContext().startActivity(intent);
    }

    private void onHelpClick(View v) {
        showMoneyTransferHelpDialog();
    }

    /**
     * Triggers the money-transfer section's header click before showing the dialog. The dialog
     * can't be cancelled by back or an outside touch, so the user leaves it through its buttons.
     */
    private void showMoneyTransferHelpDialog() {
        moneyTransferLayout.performHeaderClick();
        new MaterialDialog.Builder(getContext()).
                title(R.string.servicesView_transferPaymentVia).
                content(R.string.servicesView_transferPaymentAbout).
                positiveText(R.string.roomenu_back).
                negativeText(R.string.other_dialog_error_list_button).
                onPositive((dialog, buttonType) -> dismissDialog(dialog, buttonType)).
                onNegative((dialog, buttonType) -> openSafeServicePage(dialog, buttonType)).
                cancelable(false).
                autoDismiss(false).
                build().show();
    }

    /**
     * The note hides only when the total is exactly zero. A null text leaves the previous note
     * text in place, but the visibility is still updated.
     */
    private void updateNoteText(float totalCost, String moneyTransferText) {
        boolean hide = false;

        if (totalCost == 0) {
            hide = true;
        }

        // Note text
        if (moneyTransferText != null) {
            noteText.setText(moneyTransferText);
        }

        noteText.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * Reads the paymentInfo field, not a parameter, so the field must be stored before this runs.
     * setPaymentInfo does that before calling refreshAll.
     */
    private void updateTotals(float totalCost) {
        totalAmountText.setText(BasisNumberHelper.formatAmount(totalCost));
        servicesTotal.setText(BasisNumberHelper.formatAmount(paymentInfo.getTotalServices()));
        moneyTransferTotal.setText(BasisNumberHelper.formatAmount(paymentInfo.getTotalMoneyTransfer()));
        this.afterPaymentTotal.setText(BasisNumberHelper.formatAmount(paymentInfo.getTotalAfterPayment()));
        // A section counts as paid only when its total is positive and covered by what was paid. A
        // total of 50 with 50 paid gets the green suffix; a total of 0 never does.
        if (paymentInfo.getTotalAfterPayment() > 0 && paymentInfo.getTotalAfterPayment() <= paymentInfo.getAfterPaymentPaid())
            this.afterPaymentStatus.setText(HtmlCompat.fromHtml(getContext().getString(R.string.payment_status_after_payment_action) + " <font color=\"#009000\">" + getContext().getString(R.string.payment_status_text_paid) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        else this.afterPaymentStatus.setText(R.string.payment_status_after_payment_action);
        internationalDeliveryTotal.setText(BasisNumberHelper.formatAmount(paymentInfo.getTotalInternationalDelivery()));
        if (paymentInfo.getTotalInternationalDelivery() > 0 && paymentInfo.getTotalInternationalDelivery() <= paymentInfo.getInternationalDeliveryPaid())
            this.internationalDeliveryStatus.setText(HtmlCompat.fromHtml(getContext().getString(R.string.payment_status_international_delivery_action) + " <font color=\"#009000\">" + getContext().getString(R.string.payment_status_text_paid) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        else this.internationalDeliveryStatus.setText(R.string.payment_status_international_delivery_action);
    }

    /**
     * Also reads the field. Each section shows only when its own total is positive, while the
     * grand-total row follows the summed totalCost.
     */
    private void updateVisibilities(float totalCost) {
        moneyTransferLayout.setVisibility(paymentInfo.getTotalMoneyTransfer() > 0 ? VISIBLE : GONE);
        servicesLayout.setVisibility(paymentInfo.getTotalServices() > 0 ? VISIBLE : GONE);
        afterPaymentLayout.setVisibility(paymentInfo.getTotalAfterPayment() > 0 ? VISIBLE : GONE);
        internationalDeliveryContainer.setVisibility(paymentInfo.getTotalInternationalDelivery() > 0 ? VISIBLE : GONE);

        totalContainer.setVisibility(totalCost > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The status label follows the same rule as in updateTotals. The container is cleared before
     * rows are added, and the section is enabled only if at least one item with a positive cost
     * produced a row.
     */
    private void updateAfterPayment(RecipientPaymentInfo paymentInfo) {
        // After-payment
        if (paymentInfo.getTotalAfterPayment() > 0
                && paymentInfo.getTotalAfterPayment() <= paymentInfo.getAfterPaymentPaid())
            this.afterPaymentStatus.setText(HtmlCompat.fromHtml(getContext().getString(R.string.payment_status_after_payment_action) + " <font color=\"#009000\">" + getContext().getString(R.string.payment_status_text_paid) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        else this.afterPaymentStatus.setText(R.string.payment_status_after_payment_action);
        afterPaymentContainer.removeAllViews();
        afterPaymentContainer.setVisibility(View.VISIBLE);
        if (paymentInfo.getServicesListAfterPayment() != null
                || paymentInfo.getServicesListAfterPayment() != null) {

            // Add after-payment rows
            boolean setExpandable = false;

            if (paymentInfo.getServicesListAfterPayment() != null
                    && paymentInfo.getServicesListAfterPayment().length > 0) {
                for (ServicesListMoneyTransfer paymentPair : paymentInfo.getServicesListAfterPayment()) {
                    // Items with zero or negative cost get no row. An item is marked paid when its
                    // cost is not above its paid amount, for example cost 30 with 30 paid.
                    if (paymentPair.getCost() > 0) {
                        addAfterPaymentRow(paymentPair.getServiceName(),
                                paymentPair.getCost(),
                                paymentPair.getCost() <= paymentPair.getPaid());

                        setExpandable = true;
                    }
                }
            }
            afterPaymentLayout.setEnabled(setExpandable);
        }
    }

    /**
     * Picks the status wording by comparing the given name with the money-transfer action string.
     * On a match, the help link is shown and the name itself becomes the label. Otherwise,
     * including when the name is null, the help link is hidden and the generic transfer label is
     * used.
     */
    private void updateMoneyTransfer(RecipientPaymentInfo paymentInfo, String moneyTransferServiceName) {


        if (ResourceStrings.getString(R.string.payment_status_money_transfer_action)
                .equals(moneyTransferServiceName)) {
            // Set action text and on click listener
            helpView.setVisibility(View.VISIBLE);

            // Each refresh replaces the click listener rather than adding another one.
            helpView.setOnClickListener(v -> onHelpClick(v));

            // Set status
            if (paymentInfo.getTotalMoneyTransfer() > 0
                    && paymentInfo.getTotalMoneyTransfer() <= paymentInfo.getMoneyTransferPaid()) {
                moneyTransferStatus
                        .setText(HtmlCompat.fromHtml(moneyTransferServiceName + " <font color=\"#009000\">" + getContext().getString(R.string.payment_status_text_paid) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                moneyTransferStatus.setText(moneyTransferServiceName);
            }

        } else {
            helpView.setVisibility(View.GONE);

            if (paymentInfo.getTotalMoneyTransfer() > 0
                    && paymentInfo.getTotalMoneyTransfer() <= paymentInfo.getMoneyTransferPaid()) {
                moneyTransferStatus.setText(HtmlCompat.fromHtml(getContext().getString(R.string.payment_status_transfer_paid_action) + " <font color=\"#009000\">" + getContext().getString(R.string.payment_status_text_paid) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                moneyTransferStatus.setText(R.string.payment_status_transfer_paid_action);
            }
        }

        // Cleared before refilling, so repeated refreshes don't duplicate rows.
        moneyTransferContainer.removeAllViews();
        moneyTransferContainer.setVisibility(View.VISIBLE);
        if (paymentInfo.getServicesListMoneyTransfer() != null
                || paymentInfo.getServicesListAfterPayment() != null) {

            // Add money transfers
            boolean setExpandable = false;

            if (paymentInfo.getServicesListMoneyTransfer() != null
                    && paymentInfo.getServicesListMoneyTransfer().length > 0) {
                for (ServicesListMoneyTransfer paymentPair : paymentInfo.getServicesListMoneyTransfer()) {
                    if (paymentPair.getCost() > 0) {
                        addMoneyTransferRow(paymentPair.getServiceName(),
                                paymentPair.getCost(),
                                paymentPair.getCost() <= paymentPair.getPaid());

                        setExpandable = true;
                    }
                }
            }
            // Disabled when no item had a positive cost, even if the list exists.
            moneyTransferLayout.setEnabled(setExpandable);
        }
    }

    /**
     * Rebuilds the services section. The extra row goes after the list items, with a zero amount,
     * and is never marked paid. It does not by itself enable the section.
     */
    private void updateServices(RecipientPaymentInfo paymentInfo, boolean showExtraRow) {
        servicesContainer.removeAllViews();
        servicesContainer.setVisibility(View.VISIBLE);

        // Status
        if (paymentInfo.getTotalServices() > 0
                && paymentInfo.getTotalServices() <= paymentInfo.getServicesPaid()) {
            servicesStatus.setText(HtmlCompat.fromHtml(getContext().getString(R.string.delivery_services) + " <font color=\"#009000\">" + getContext().getString(R.string.payment_status_text_paid) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));

        } else {
            servicesStatus.setText(getContext().getString(R.string.delivery_services));
        }

        if (paymentInfo.getServicesList() != null) {
            // Add service rows
            boolean setExpandable = false;
            if (paymentInfo.getServicesList().length > 0) {
                for (ServicesList paymentPair : paymentInfo.getServicesList()) {
                    // For example, items costing 0 and 40, with 40 paid, give a single row marked
                    // paid, and the section becomes enabled.
                    if (paymentPair.getCost() > 0) {
                        addServiceRow(paymentPair.getServiceName(),
                                paymentPair.getCost(),
                                paymentPair.getCost() <= paymentPair.getPaid());
                        setExpandable = true;
                    }
                }
            }
            // Added only when a services list exists, since this sits inside the null check.
            if (showExtraRow) {
                addServiceRow(ResourceStrings.getString(R.string.payment_status_additional_service_action), 0, false);
            }
            servicesLayout.setEnabled(setExpandable);
        }
    }

    /**
     * Used when any major information about current payment state was changed.
     * Hides view when there is no data,
     * otherwise updates visibilities of data groups and fill them with received data
     */
    private void refreshAll(RecipientPaymentInfo paymentInfo,
                            String paymentAdvertiseText,
                            boolean userLoggedIn,
                            int infoAccessLevel,
                            boolean showExtraRow,
                            String moneyTransferServiceName) {
        // Hide view if no data or services unavailable
        // Hide view if user is not logged in
        if (paymentInfo == null
                || paymentInfo.isAllServicesEmpty()
                || !userLoggedIn
                || infoAccessLevel == 0) {
            // Any one of these conditions hides the whole view and skips every update, so the
            // sections keep whatever they last showed.
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }


        // Total cost
        float totalCost = paymentInfo.getMoneyTransfer()
                + paymentInfo.getServices()
                + paymentInfo.getAfterPayment()
                + paymentInfo.getCommission()
                + paymentInfo.getAfterPaymentCommission()
                + paymentInfo.getInternationalDelivery();

        // The grand total sums six separate amounts: transfer 100, services 20, commission 2 and
        // the rest 0 give 122. It drives the total row and the note, while section visibility uses
        // each section's own total.
        updateVisibilities(totalCost);
        updateTotals(totalCost);
        // These helpers take the parameter, while updateVisibilities and updateTotals read the
        // field. The setters keep the two equal.
        updateServices(paymentInfo, showExtraRow);
        updateMoneyTransfer(paymentInfo, moneyTransferServiceName);
        updateAfterPayment(paymentInfo);
        updateNoteText(totalCost, paymentAdvertiseText);
    }

    public int getInfoAccessLevel() {
        return infoAccessLevel;
    }

    public String getMoneyTransferServiceName() {
        return moneyTransferServiceName;
    }

    public String getPaymentAdvertiseText() {
        return paymentAdvertiseText;
    }

    public RecipientPaymentInfo getRecipientPaymentInfo() {
        return paymentInfo;
    }

    /**
     * Stores the data and the extra-row choice before refreshing. updateTotals reads the field, so
     * it must be set first.
     */
    public void setPaymentInfo(RecipientPaymentInfo paymentInfo, boolean showExtraRow) {
        this.paymentInfo = paymentInfo;
        extraRowEnabled = showExtraRow;
        refreshAll(paymentInfo,
                paymentAdvertiseText,
                userLoggedIn,
                infoAccessLevel,
                showExtraRow,
                moneyTransferServiceName);
    }

    /**
     * Stores the level and redraws with every cached input. The view becomes visible only once
     * data, login and a non-zero access level are all present.
     */
    public void setInfoAccessLevel(int infoAccessLevel) {
        this.infoAccessLevel = infoAccessLevel;
        refreshAll(paymentInfo,
                paymentAdvertiseText,
                userLoggedIn,
                infoAccessLevel,
                extraRowEnabled,
                moneyTransferServiceName);
    }

    public void setMoneyTransferServiceName(String moneyTransferServiceName) {
        this.moneyTransferServiceName = moneyTransferServiceName;
        refreshAll(paymentInfo,
                paymentAdvertiseText,
                userLoggedIn,
                infoAccessLevel,
                extraRowEnabled,
                moneyTransferServiceName);
    }

    public void setPaymentAdvertiseText(String paymentAdvertiseText) {
        this.paymentAdvertiseText = paymentAdvertiseText;
        refreshAll(paymentInfo,
                paymentAdvertiseText,
                userLoggedIn,
                infoAccessLevel,
                extraRowEnabled,
                moneyTransferServiceName);
    }

    /**
     * Toggles only the progress indicator; no refresh happens.
     */
    public void setPaymentInProgress(boolean inProgress) {
        if (inProgress) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Logging out hides the whole view on the refresh this triggers.
     */
    public void setUserLoggedIn(boolean userLoggedIn) {
        this.userLoggedIn = userLoggedIn;
        refreshAll(paymentInfo,
                paymentAdvertiseText,
                userLoggedIn,
                infoAccessLevel,
                extraRowEnabled,
                moneyTransferServiceName);
    }

}
