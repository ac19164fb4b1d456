/*
 * Holds the views of one tracking list row, so an adapter can bind a recycled row without
 * searching its view tree again. Every field is final and is filled once in the constructor by
 * findViewById on the row view. findViewById returns null for an id the inflated layout lacks, so
 * code that binds these fields has to match the layout it inflates.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

import ua.selnezo.R;

/**
 * Views of one document row of the tracking lists (DocumentsAdapter3, TrackingDocumentsAdapter):
 * the collapsed and expanded headers, the route and cargo blocks, the additional service card,
 * the light return and payment rows, and the swipe menu buttons.
 */
public class DocumentViewHolder extends RecyclerView.ViewHolder {
    /**
     * findViewById casts to the field's type, so a view of another class at this id fails with a
     * ClassCastException when the holder is built.
     */
    public final SwipeHorizontalMenuLayout swipeLayout;
    public final TextView serviceTitle;
    public final TextView serviceCollapsedAction;
    public final TextView serviceEmptyText;
    public final TextView serviceAction;
    public final TextView serviceInfoOne;
    public final TextView serviceInfoTwo;
    public final TextView serviceInfoThree;
    public final TextView serviceInfoFour;
    public final TextView expandedPrimaryText;
    public final TextView expandedSecondaryText;
    public final TextView statusTitle;
    public final TextView localStatusText;
    public final TextView cargoDescription;
    public final TextView statusText;
    public final TextView infoOne;
    public final TextView infoTwo;
    public final TextView citySender;
    public final TextView cityRecipient;
    public final TextView expandedCitySender;
    public final TextView expandedCityRecipient;
    public final TextView cargoTitle;
    public final TextView archiveText;
    public final TextView transactionStatus;
    public final TextView lightReturnText;
    public final TextView paymentText;
    /**
     * The ImageView fields need ImageView views at their ids for the same reason, while the plain
     * View fields accept any widget.
     */
    public final ImageView expandButton;
    public final ImageView expandedStatusIcon;
    public final ImageView statusIcon;
    public final ImageView partnerLogo;
    public final ImageView expandedPartnerLogo;
    public final View detailsLayout;
    public final View cargoLayout;
    public final View routeLayout;
    public final View routePlaceholder;
    public final View serviceDivider;
    public final View serviceCard;
    public final View lightReturnLayout;
    public final View headerSpace;
    public final View collapsedHeader;
    public final View expandedHeader;
    /**
     * The swipe menu and action targets are plain Views, so click handling is the only thing
     * expected of them here.
     */
    public final View deleteButton;
    public final View card;
    public final View archiveButton;
    public final View paymentButton;
    public final View paymentLayout;
    public final View serviceExpandedLayout;

    /**
     * The lookups run on the row view passed in, which super also keeps as itemView.
     */
    public DocumentViewHolder(View view) {
        super(view);
        swipeLayout = view.findViewById(R.id.doc_swipe_layout);
        serviceTitle = view.findViewById(R.id.doc_service_title);
        serviceCollapsedAction = view.findViewById(R.id.doc_service_collapsed_action);
        serviceEmptyText = view.findViewById(R.id.doc_service_empty_text);
        serviceAction = view.findViewById(R.id.doc_service_action);
        serviceInfoOne = view.findViewById(R.id.doc_service_info_one);
        serviceInfoTwo = view.findViewById(R.id.doc_service_info_two);
        serviceInfoThree = view.findViewById(R.id.doc_service_info_three);
        serviceInfoFour = view.findViewById(R.id.doc_service_info_four);
        expandedPrimaryText = view.findViewById(R.id.doc_expanded_primary_text);
        expandedSecondaryText = view.findViewById(R.id.doc_expanded_secondary_text);
        statusTitle = view.findViewById(R.id.doc_status_title);
        localStatusText = view.findViewById(R.id.doc_local_status_text);
        cargoDescription = view.findViewById(R.id.doc_cargo_description);
        statusText = view.findViewById(R.id.doc_status_text);
        infoOne = view.findViewById(R.id.doc_info_one);
        infoTwo = view.findViewById(R.id.doc_info_two);
        citySender = view.findViewById(R.id.doc_city_sender);
        cityRecipient = view.findViewById(R.id.doc_city_recipient);
        expandedCitySender = view.findViewById(R.id.doc_expanded_city_sender);
        expandedCityRecipient = view.findViewById(R.id.doc_expanded_city_recipient);
        cargoTitle = view.findViewById(R.id.doc_cargo_title);
        archiveText = view.findViewById(R.id.doc_archive_text);
        transactionStatus = view.findViewById(R.id.doc_transaction_status);
        lightReturnText = view.findViewById(R.id.doc_light_return_text);
        paymentText = view.findViewById(R.id.doc_payment_text);
        // Here the field name and the id differ: expandButton is the view with id
        // payment_info_container_btn, so search the layout by that id.
        expandButton = view.findViewById(R.id.payment_info_container_btn);
        expandedStatusIcon = view.findViewById(R.id.doc_expanded_status_icon);
        statusIcon = view.findViewById(R.id.doc_status_icon);
        partnerLogo = view.findViewById(R.id.doc_partner_logo);
        expandedPartnerLogo = view.findViewById(R.id.doc_expanded_partner_logo);
        detailsLayout = view.findViewById(R.id.doc_details_layout);
        cargoLayout = view.findViewById(R.id.doc_cargo_layout);
        routeLayout = view.findViewById(R.id.doc_route_layout);
        routePlaceholder = view.findViewById(R.id.doc_route_placeholder);
        serviceDivider = view.findViewById(R.id.doc_service_divider);
        // serviceCard is the view with id number_container.
        serviceCard = view.findViewById(R.id.number_container);
        // lightReturnLayout is the view with id light_mode_sub_title_copy_number.
        lightReturnLayout = view.findViewById(R.id.light_mode_sub_title_copy_number);
        headerSpace = view.findViewById(R.id.doc_header_space);
        collapsedHeader = view.findViewById(R.id.doc_collapsed_header);
        expandedHeader = view.findViewById(R.id.doc_expanded_header);
        deleteButton = view.findViewById(R.id.deleteButton);
        // card is the view with id main_content.
        card = view.findViewById(R.id.main_content);
        // archiveButton is the view with id restoreButton.
        archiveButton = view.findViewById(R.id.restoreButton);
        // paymentButton is the view with id express_cash_pay_button.
        paymentButton = view.findViewById(R.id.express_cash_pay_button);
        paymentLayout = view.findViewById(R.id.doc_payment_layout);
        serviceExpandedLayout = view.findViewById(R.id.doc_service_expanded_layout);
    }
}
