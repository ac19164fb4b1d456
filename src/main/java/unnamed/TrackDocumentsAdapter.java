/*
 * Binds one tracked shipment document, a StatusDocuments item, into a row of views, and opens
 * document details when a row or its action area is clicked. bindDocument wraps the view in a
 * DocumentViewHolder, takes its texts from a DocumentPresenter, and chooses among three forms.
 * Offline-saved documents and mapped statuses 2 and 3 get an inert placeholder. Other documents
 * get a clickable row, and redelivery or redirect cases also get an action section. The helper
 * methods each set a fixed group of views, and bindDocument calls them in an order that lets later
 * calls override earlier ones.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;

public class TrackDocumentsAdapter extends BaseFragment {
    public TrackDocumentsAdapter() {
        // One listener is shared by the row content and the action area, and bindDocument stores
        // the target document number in that view's tag. Field initializers run before this body,
        // so the drawables and strings below are already loaded.
        this.mItemClickListener = view -> onDocumentClick(view);
    }

    /**
     * Resources are resolved once per instance, at construction, and then reused by every bind.
     */
    final Drawable mIconStatusOne = ResourceStrings.getDrawable(R.drawable.ic_shipping_return);
    final Drawable mIconStatusTwo = ResourceStrings.getDrawable(R.drawable.ic_shipping_back);
    final Drawable mIconStatusThree = ResourceStrings.getDrawable(R.drawable.ic_shipping_redirect);
    final Drawable mIconStatusFour = ResourceStrings.getDrawable(R.drawable.ic_en_rerouting);
    final Drawable mIconSender = ResourceStrings.getDrawable(R.drawable.ic_incoming);
    final Drawable mIconRecipient = ResourceStrings.getDrawable(R.drawable.ic_outgoing);

    final String mTextUnused = ResourceStrings.getString(2131887604);
    final String mTextUnusedSecond = ResourceStrings.getString(2131887605);
    final String mTextPlaceholder = ResourceStrings.getString(2131890925);
    final String mTextDelivered = ResourceStrings.getString(2131890084);
    final String mTextForpostDelivered = ResourceStrings.getString(2131887245);
    final String mTextNoStatus = ResourceStrings.getString(2131890507);
    final String mTextRedirect = ResourceStrings.getString(R.string.additional_status_document_return);
    final String mTextRedirectCourier = ResourceStrings.getString(2131890521);
    final String mTextReturn = ResourceStrings.getString(R.string.additional_status_document_redirecting);
    final String mTextRedelivery = ResourceStrings.getString(R.string.additional_status_document_backward_delivery);

    protected final View.OnClickListener mItemClickListener;

    /**
     * Each click starts the parcel-details trace and adds its initiator and model params before
     * the tag is checked. A click whose tag is empty still records the trace but returns without
     * navigating.
     */
    private void onDocumentClick(View view) {
        AnalyticsEvent2 event = BannerRegistry.getOpenParcelDetailsTrace();
        event.start();
        event.addParam(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(),
                AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.AdditionalServices.getKey());
        event.addParam(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(),
                AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey());
        // The tag must be a String or null. bindDocument sets it to the document number on
        // contentView, or to the basis document number on actionView.
        String doc = (String) view.getTag();

        if (TextUtils.isEmpty(doc)) {
            return;
        }

        Bundle bundle = new Bundle();
        // The number travels under the "DocNumber" key in the extras handed to
        // navigateToNextScreenWithExtras.
        bundle.putString("DocNumber", doc);
        navigateToNextScreenWithExtras(TrackDeliveryDetailsActivity.class, new ModernTrackDetailsActivity(), bundle);
    }

    /**
     * Matches on either condition, using the mapped status code. For example, code 104 with a null
     * type is true, code 100 with type "Redirecting" is true, and code 100 with type "Redelivery"
     * is false. TextUtils.equals also handles a null type.
     */
    protected boolean isRedirecting(int statusCode, String type) {

        return statusCode == 102
                || statusCode == 104
                || statusCode == 106
                || TextUtils.equals("Redirecting", type);
    }

    /**
     * Sets the service text and a right-hand drawable on serviceText, and puts the same drawable
     * on redeliveryStatusText. Codes other than 102, 104 and 106 change nothing, so callers that
     * need cleared views must clear them first.
     */
    protected void applyStatusIcon(int statusCode, TrackDocumentsAdapter.DocumentViewHolder holder) {
        switch (statusCode) {
            case 102: // redirect
                holder.serviceText.setText(mTextRedirect);
                holder.serviceText.setCompoundDrawablesWithIntrinsicBounds(null, null, mIconStatusOne, null);
                holder.redeliveryStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, mIconStatusOne, null);
                break;
            case 104: // return
                // The serviceText tag holds the additional service code that bindDocument stores
                // before this runs. It is unboxed as an int, and the value 2 switches to the
                // courier text and mIconStatusFour.
                if (holder.serviceText.getTag() != null && ((int) holder.serviceText.getTag() == 2)) {
                    holder.serviceText.setText(mTextRedirectCourier);
                    holder.serviceText.setCompoundDrawablesWithIntrinsicBounds(null, null, mIconStatusFour, null);
                    holder.redeliveryStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, mIconStatusFour, null);
                } else {
                    holder.serviceText.setText(mTextReturn);
                    holder.serviceText.setCompoundDrawablesWithIntrinsicBounds(null, null, mIconStatusThree, null);
                    holder.redeliveryStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, mIconStatusThree, null);
                }
                break;
            case 106: // redelivery
                holder.serviceText.setText(mTextRedelivery);
                holder.serviceText.setCompoundDrawablesWithIntrinsicBounds(null, null, mIconStatusTwo, null);
                holder.redeliveryStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, mIconStatusTwo, null);
                break;
        }
    }

    /**
     * Sender data takes precedence: any sender name or phone shows mIconSender. Otherwise any
     * recipient name or phone shows mIconRecipient, and otherwise the view is hidden. For example,
     * an empty sender with recipient phone set shows the recipient icon.
     */
    protected void bindSenderIcon(ImageView view, StatusDocuments item) {
        if (TextUtils.isEmpty(item.getSenderFullNameEW()) && TextUtils.isEmpty(item.getPhoneSender())) {
            if (TextUtils.isEmpty(item.getRecipientNameDescription()) && TextUtils.isEmpty(item.getPhoneRecipient())) {
                view.setImageDrawable(null);
                view.setVisibility(View.GONE);
            } else {
                view.setImageDrawable(mIconRecipient);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            view.setImageDrawable(mIconSender);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up all row views through a new holder on each call, so the passed view must contain
     * every id that DocumentViewHolder reads. The same test, offline-saved or mapped status 2 or
     * 3, picks the branch at both the warning step and the click step.
     */
    protected void bindDocument(StatusDocuments item, View view) {
        final boolean isSavedDocument = item.isDocumentAddedOffline();
        final String documentNumber = item.getNumber();
        final DocumentPresenter presenter = new DocumentPresenter(NovaPoshtaApp.getCurrentLocale(), item, isSavedDocument, realm, true);
        final DocumentViewHolder holder = new DocumentViewHolder(view);
        // Starts with infoRow and rowTop shown and rowBottom hidden. The placeholder branch below
        // hides infoRow and rowTop again.
        setSectionVisibility(holder, true);
        holder.numberText.setText(presenter.getStatusText());

        // The rest of the method compares this mapped value, not the raw status code.
        final int statusCode = StatusCodeUtils.mapStatusCode(item.getStatusCode());
        Logger3.debug(presenter.getStatusText() + " statusCode: " + statusCode);

        // Both branches set the warning colour, so the view never keeps the colour from an earlier
        // state. Here the text is prefilled but hidden.
        if (!isSavedDocument && statusCode != 2 && statusCode != 3) {
            holder.warningText.setVisibility(View.GONE);
            holder.warningText.setText(mTextPlaceholder);
            holder.warningText.setTextColor(ResourceStrings.getColor(R.color.cloudy_blue));
        } else {
            // Saved or status 2 or 3: this shows the no-status text, then the warning in marigold,
            // and hides cargo and both info rows.
            showPlaceholder(holder);

            holder.warningText.setTextColor(ResourceStrings.getColor(R.color.marigold));
            holder.warningText.setVisibility(View.VISIBLE);
            holder.cargoDescText.setVisibility(View.GONE);
            holder.rowTop.setVisibility(View.GONE);
            holder.rowBottom.setVisibility(View.GONE);
            holder.infoRow.setVisibility(View.GONE);
        }

        bindSenderIcon(holder.recipientIcon, item);

        // getStatus must not be null, because replace is called on it directly. Line breaks are
        // removed before display.
        holder.statusText.setText(item.getStatus().replace("\n", ""));
        holder.qrCodeImage.setVisibility(View.GONE);

        final String partnerToken = item.getMarketplacePartnerToken();
        Logger3.debug("docNumber: " + documentNumber + " partnerToken: " + partnerToken);
        holder.qrCodeImage.setVisibility(View.GONE);
        // The logo view is hidden and emptied first, so an item without a partner token shows
        // nothing. Only a non-empty token starts a load into this view.
        holder.qrCodeImage.setImageBitmap(null);

        if (!TextUtils.isEmpty(partnerToken)) {
            StorageImageLoader.loadPartnerLogo(partnerToken, holder.qrCodeImage);
        }

        // Same condition as the warning step: every click and long-click listener is removed so
        // the row is inert. backgroundView is null-checked because findViewById may not find it.
        if (isSavedDocument || statusCode == 2 || statusCode == 3) {
            // draw placeholder for saved item
            if (holder.backgroundView != null) {
                holder.backgroundView.setOnClickListener(null);
                holder.backgroundView.setBackgroundResource(R.color.swipe_background_container);
            }

            holder.contentView.setOnClickListener(null);
            holder.actionView.setOnClickListener(null);
            holder.actionView.setOnLongClickListener(null);
            holder.actionView.setVisibility(View.GONE);
            holder.cargoDescText.setVisibility(View.GONE);
        } else {
            // This tag is the number onDocumentClick reads when the row content is tapped.
            holder.contentView.setTag(item.getNumber());
            holder.contentView.setOnClickListener(mItemClickListener);
            holder.titleText.setText(presenter.getInfoOne());
            holder.subtitleText.setText(presenter.getInfoTwo());
            holder.citySenderText.setText(item.getCitySender());
            holder.cityRecipientText.setText(item.getCityRecipient());
            holder.citySenderSecondaryText.setText(item.getCitySender());
            holder.cityRecipientSecondaryText.setText(item.getCityRecipient());

            final String cargoType = presenter.getCargoDescription();
            final String cargoDesc = item.getCargoDescriptionString();

            // The cargo row is hidden only when both texts are empty. Otherwise each text is set
            // or cleared on its own. For example, cargo type "Parcel" with an empty description
            // shows the type and clears the description.
            if (TextUtils.isEmpty(cargoType) && TextUtils.isEmpty(cargoDesc)) {
                holder.infoRow.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(cargoType)) {
                    holder.cargoTypeText.setText(cargoType);
                } else {
                    holder.cargoTypeText.setText(null);
                }

                if (!TextUtils.isEmpty(cargoDesc)) {
                    holder.cargoDescText.setText(cargoDesc);
                } else {
                    holder.cargoDescText.setText(null);
                }
            }

            // Listeners are removed first, and only the details path below attaches one again.
            // deliveryStatusText starts hidden and is shown only in the delivered path.
            holder.actionView.setOnClickListener(null);
            holder.actionView.setOnLongClickListener(null);
            holder.cargoDescText.setVisibility(View.VISIBLE);
            holder.deliveryStatusText.setVisibility(View.GONE);

            boolean showFarploy;
            int redeliverySum;
            // Stored here for applyStatusIcon to read in its code-104 case, which needs it to be
            // an Integer.
            holder.serviceText.setTag(item.getAdditionalServiceCode());
            Logger3.error("AdditionalServiceCode", " " + item.getAdditionalServiceCode());
            String type = item.getLastCreatedOnTheBasisDocumentType();
            int redelivery = item.getRedelivery();
            boolean isRedirecting = isRedirecting(statusCode, type);

            // The action section appears only when redelivery equals 1 or the document is
            // redirecting. Otherwise it is hidden at the end.
            if (redelivery == 1 || isRedirecting) {
                // The flag is set when the basis document type is exactly "RedeliveryGM" or the
                // recipient phone is present.
                if (TextUtils.equals("RedeliveryGM", type) || !TextUtils.isEmpty(item.getPhoneRecipient())) {
                    showFarploy = true;
                } else {
                    showFarploy = false;
                }

                // A non-zero redelivery sum counts only when the mapped status is not 102.
                if (item.getRedeliverySum() != 0 && statusCode != 102) {
                    redeliverySum = 1;
                } else {
                    redeliverySum = 0;
                }

                holder.actionView.setVisibility(View.VISIBLE);

                // Redirecting always takes the details path. Otherwise the details path needs both
                // flags unset. For example, redelivery 1, status 100 and a recipient phone set
                // flag showFarploy, so the row goes to the delivered path below.
                if ((!showFarploy && redeliverySum == 0) || isRedirecting) {
                    if (!TextUtils.isEmpty(item.getLastCreatedOnTheBasisNumber())) {
                        // The service text and both drawables are cleared before applyStatusIcon,
                        // because that method leaves them untouched for other codes. serviceText
                        // is then shown only if applyStatusIcon gave it text.
                        if (presenter.hasDetails()) {
                            holder.serviceText.setText(null);
                            holder.serviceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            holder.redeliveryStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            applyStatusIcon(statusCode, holder);

                            holder.primaryInfoText.setText(presenter.getActionText());
                            holder.redeliveryStatusText.setText(presenter.getActionText());
                            holder.secondaryInfoText.setText(presenter.getServiceInfoOne());
                            holder.tertiaryInfoText.setText(presenter.getServiceInfoTwo());
                            holder.quaternaryInfoText.setText(presenter.getInfoThree());
                            holder.quinaryInfoText.setText(presenter.getInfoFour());
                            holder.serviceText.setVisibility(TextUtils.isEmpty(holder.serviceText.getText()) ? View.GONE : View.VISIBLE);
                            holder.emptyText.setVisibility(View.GONE);
                            holder.primaryInfoText.setVisibility(View.VISIBLE);
                            holder.redeliveryStatusText.setVisibility(View.GONE);
                            holder.secondaryInfoText.setVisibility(View.VISIBLE);
                            holder.tertiaryInfoText.setVisibility(View.VISIBLE);
                            holder.quaternaryInfoText.setVisibility(View.VISIBLE);
                            holder.quinaryInfoText.setVisibility(View.VISIBLE);
                            holder.dividerView.setVisibility(View.VISIBLE);
                            holder.redeliveryRow.setVisibility(View.VISIBLE);
                            final String basisNumber = item.getLastCreatedOnTheBasisNumber();
                            // The action area opens the basis document, not the row's own
                            // document, through the shared listener.
                            holder.actionView.setTag(basisNumber);
                            holder.actionView.setOnClickListener(mItemClickListener);
                        } else {
                            // Without details, a redirect that has action text shows only
                            // redeliveryStatusText and hides its row, and the action area stays
                            // visible. Every other case falls back to the placeholder.
                            if (isRedirecting) {
                                if (!TextUtils.isEmpty(presenter.getActionText())) {
                                    holder.redeliveryStatusText.setText(presenter.getActionText());
                                    holder.redeliveryRow.setVisibility(View.GONE);
                                    holder.redeliveryStatusText.setVisibility(View.VISIBLE);
                                } else {
                                    showPlaceholder(holder);
                                }
                            } else {
                                showPlaceholder(holder);
                                holder.actionView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        showPlaceholder(holder);
                        // No basis document to open, so the action area is hidden along with the
                        // placeholder.
                        holder.actionView.setVisibility(View.GONE);
                    }
                } else {
                    // The delivered path always uses the code-106 text and icon, whatever the
                    // actual status.
                    applyStatusIcon(106, holder);

                    holder.primaryInfoText.setText(mTextDelivered);
                    holder.redeliveryStatusText.setText(mTextDelivered);

                    if (TextUtils.isEmpty(item.getLastTransactionStatusGm())) {
                        Logger3.debug("holder.status.setVisibility(View.GONE) TTN: " + item.getNumber());
                    } else {
                        // Only the exact value "Delivery" is replaced with mTextForpostDelivered.
                        // Any other non-empty value is shown as received.
                        if (TextUtils.equals(item.getLastTransactionStatusGm(), "Delivery")) {
                            Logger3.debug("holder.status.setText(forpost_delivered_status) TTN: " + item.getNumber());
                            holder.deliveryStatusText.setText(mTextForpostDelivered);
                        } else {
                            Logger3.debug("item.getLastTransactionStatusGm() TTN: " + item.getNumber());
                            holder.deliveryStatusText.setText(item.getLastTransactionStatusGm());
                        }
                        Logger3.debug("holder.status.setVisibility(View.VISIBLE) TTN: " + item.getNumber());
                        holder.deliveryStatusText.setVisibility(View.VISIBLE);
                        holder.dividerView.setVisibility(View.GONE);
                    }

                    holder.redeliveryRow.setVisibility(View.VISIBLE);
                    holder.redeliveryStatusText.setVisibility(View.GONE);
                    holder.dividerView.setVisibility(View.GONE);
                    holder.emptyText.setVisibility(View.GONE);
                    holder.primaryInfoText.setVisibility(View.VISIBLE);
                    holder.serviceText.setVisibility(View.VISIBLE);
                }
            } else {
                // No redelivery and no redirect: the action area is hidden and has no listeners.
                holder.actionView.setVisibility(View.GONE);
                holder.actionView.setOnClickListener(null);
                holder.actionView.setOnLongClickListener(null);
            }
        }
    }

    /**
     * rowBottom always gets the opposite of rowTop, and iconView is hidden in every case. With
     * visible false, infoRow and rowTop are GONE and rowBottom is VISIBLE.
     */
    protected void setSectionVisibility(TrackDocumentsAdapter.DocumentViewHolder holder, boolean visible) {
        holder.infoRow.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.rowTop.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.rowBottom.setVisibility(visible ? View.GONE : View.VISIBLE);
        holder.iconView.setVisibility(View.GONE);
    }

    /**
     * Shows mTextNoStatus and hides every service and info text and the divider, and removes the
     * action listeners. It leaves the visibility of actionView and redeliveryRow unchanged, so
     * callers hide actionView themselves when needed.
     */
    protected void showPlaceholder(TrackDocumentsAdapter.DocumentViewHolder holder) {
        holder.emptyText.setText(mTextNoStatus);
        holder.emptyText.setVisibility(View.VISIBLE);
        holder.serviceText.setVisibility(View.GONE);
        holder.primaryInfoText.setVisibility(View.GONE);
        holder.redeliveryStatusText.setVisibility(View.GONE);
        holder.secondaryInfoText.setVisibility(View.GONE);
        holder.tertiaryInfoText.setVisibility(View.GONE);
        holder.quaternaryInfoText.setVisibility(View.GONE);
        holder.quinaryInfoText.setVisibility(View.GONE);
        holder.dividerView.setVisibility(View.GONE);
        holder.actionView.setOnClickListener(null);
        holder.actionView.setOnLongClickListener(null);
    }

    /**
     * Resolves every row view by id once, in the constructor. If an id is missing from the given
     * view, its field is null.
     */
    static class DocumentViewHolder extends RecyclerView.ViewHolder {
        DocumentViewHolder(View view) {
            super(view);
            System.nanoTime();
            itemRoot = view.findViewById(R.id.documentItemRoot);
            swipeLayout = view.findViewById(R.id.swipeLayout);
            contentView = view.findViewById(R.id.contentContainerLayout);
            backgroundView = view.findViewById(R.id.background);
            menuButton = view.findViewById(R.id.menuButton);
            numberText = view.findViewById(R.id.number);
            titleText = view.findViewById(R.id.title);
            subtitleText = view.findViewById(R.id.subtitle);
            citySenderText = view.findViewById(R.id.citySender);
            cityRecipientText = view.findViewById(R.id.cityRecipient);
            cargoTypeText = view.findViewById(R.id.cargoType);
            cargoDescText = view.findViewById(R.id.cargoDescription);
            actionView = view.findViewById(R.id.actionContainerLayout);
            serviceText = view.findViewById(R.id.doctService);
            emptyText = view.findViewById(R.id.empty);
            primaryInfoText = view.findViewById(R.id.primaryInfo);
            secondaryInfoText = view.findViewById(R.id.secondaryInfo);
            tertiaryInfoText = view.findViewById(R.id.tertiaryInfo);
            quaternaryInfoText = view.findViewById(R.id.quaternaryInfo);
            quinaryInfoText = view.findViewById(R.id.quinaryInfo);
            statusText = view.findViewById(R.id.status);
            deliveryStatusText = view.findViewById(R.id.deliveryStatus);
            dividerView = view.findViewById(R.id.divider);
            infoRow = view.findViewById(R.id.infoRow);
            iconView = view.findViewById(R.id.moreServiceIcon);
            rowTop = view.findViewById(R.id.rowTop);
            rowBottom = view.findViewById(R.id.rowBottom);
            citySenderSecondaryText = view.findViewById(R.id.citySenderSecondary);
            cityRecipientSecondaryText = view.findViewById(R.id.cityRecipientSecondary);
            redeliveryStatusText = view.findViewById(R.id.redeliveryStatusText);
            redeliveryRow = view.findViewById(R.id.redeliveryRow);
            warningText = view.findViewById(R.id.waitText);
            recipientIcon = view.findViewById(R.id.recipientIcon);
            qrCodeImage = view.findViewById(R.id.logoImage);
        }

        final View itemRoot;
        final SwipeHorizontalMenuLayout swipeLayout;
        final View contentView;
        final View backgroundView;
        final View menuButton;
        final TextView numberText;
        final TextView titleText;
        final TextView subtitleText;
        final TextView citySenderText;
        final TextView cityRecipientText;
        final TextView cargoTypeText;
        public final TextView cargoDescText;
        final View actionView;
        final TextView serviceText;
        final TextView primaryInfoText;
        final TextView secondaryInfoText;
        final TextView tertiaryInfoText;
        final TextView quaternaryInfoText;
        final TextView quinaryInfoText;
        final TextView statusText;
        public final TextView deliveryStatusText;
        final ImageView iconView;
        final TextView warningText;
        final View dividerView;
        final TextView emptyText;
        final View infoRow;
        final View rowTop;
        final View rowBottom;
        final TextView citySenderSecondaryText;
        final TextView cityRecipientSecondaryText;
        final TextView redeliveryStatusText;
        final View redeliveryRow;
        final ImageView recipientIcon, qrCodeImage;

    }
}
