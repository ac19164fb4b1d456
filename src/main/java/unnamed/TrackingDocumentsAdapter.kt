/*
 * A RecyclerView adapter that shows shipment documents from a Realm ordered collection as
 * expandable cards. It also handles the cards' clicks, long clicks and swipes. The row count is a
 * paging counter grown by appendPage, not the collection size, so getDocument returns a
 * placeholder for any position past the data. onBindViewHolder builds one presenter per document
 * number on first bind and keeps it in viewModelCache. Archive, unarchive, delete and open-state
 * changes run inside transactions on the adapter's own realm. After a successful change they drop
 * the cache entry, notify the affected rows and may post an event-bus message, with the optional
 * listeners called before and after.
 */
package unnamed

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.realm.OrderedRealmCollection
import io.realm.Realm

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import ua.selnezo.R
import ua.selnezo.activity.BaseActivity
import ua.selnezo.api.APICallback
import ua.selnezo.api.APIError
import ua.selnezo.api.APIHelper
import ua.selnezo.api.APIResponse
import ua.selnezo.app.NovaPoshtaApp
import ua.selnezo.data.StatusDocumentValidity
import ua.selnezo.data.UserProfile
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.DeletedTtn
import ua.selnezo.db.model.StatusDocuments
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity

/**
 * The adapter is itself the click and long-click listener for every bound view. Each view tells it
 * which row was touched through its tag: an Int position, or, for the expand button, the holder.
 */
class TrackingDocumentsAdapter(private val activityContext: BaseActivity, private var documents: OrderedRealmCollection<StatusDocuments>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener {
    /**
     * Set through setArchiveActionListener; its beforeChange and afterChange calls wrap every
     * toggleArchive call, and both are skipped while it is null.
     */
    private var archiveActionListener: DocumentsAdapter3.DocumentsAdapterCallback? = null
    /**
     * Wraps deleteDocument and unarchiveDocument the same way; the payment toggle in onClick calls
     * only its afterChange. Every call is guarded by a null check.
     */
    private var deleteActionListener: DocumentsAdapter3.DocumentsAdapterCallback? = null
    /**
     * Wrapped in a SwipeListenerWrapper on every bind and cleared in onDetachedFromRecyclerView,
     * so rows bound after detaching get no swipe listener.
     */
    private var swipeListener: SwipeListener? = null

    /**
     * The row count reported to RecyclerView; only appendPage changes it, so it can differ from
     * documents.size.
     */
    private var itemCount: Int = 0
    /**
     * Fixed to true in init, so the archive-button check in onBindViewHolder reduces to
     * isDeliveredRecently, and a delete that leaves under two documents posts ValueHolder4.
     */
    private val isArchiveTab: Boolean
    /**
     * Read once at construction; a profile set or cleared later is not seen until a new adapter is
     * built.
     */
    private val hasProfile: Boolean
    /**
     * Same source as hasProfile; this copy is what each DocumentPresenter receives.
     */
    private val hasProfileSwipe: Boolean
    private var isLightMode: Boolean
    private var locale: Locale
    /**
     * Always true, so the cargo title computed in onBindViewHolder is the empty string and never
     * the presenter's cargo description.
     */
    private val hideSecondaryText: Boolean
    /**
     * Every transaction in this class runs on this instance; a Realm instance may only be used on
     * the thread that opened it, so the adapter must be built and used on that thread.
     */
    private val realm = DBHelper.getRealmInstance()

    /**
     * Keyed by document number. Entries are created lazily in onBindViewHolder and removed after
     * archive, unarchive or delete, so a number that comes back gets a freshly built presenter.
     */
    private val viewModelCache: HashMap<String, DocumentPresenter>

    /**
     * The drawables are resolved once here and reused for every row instead of being looked up per
     * bind.
     */
    private val openIcon: Drawable?
    private val deleteIcon: Drawable?
    private val archiveIcon: Drawable?
    private val copyIcon: Drawable?
    private val shareIcon: Drawable?
    private val returnIcon: Drawable?
    private val openIconAlt: Drawable?
    private val activeStatusIcon: Drawable?
    private val inactiveStatusIcon: Drawable?

    private val archivedLabel: String
    /**
     * The labels are resolved once from the activity's resources, so they follow the locale in
     * force when the adapter was built.
     */
    private val unarchivedLabel: String
    private val offlineLabel: String
    private val deliveringLabel: String
    private val deliveredLabel: String
    private val copiedLabel: String

    /**
     * The four titles are passed in pairs with four icons to applyStatusButton through
     * bindStatusIcons.
     */
    private val statusTitle1: String
    private val statusTitle2: String
    private val statusTitle3: String
    private val statusTitle4: String

    /**
     * The no-argument Handler binds to the looper of the constructing thread; it is handed to
     * bindPaymentAction on every bind.
     */
    private val handler: Handler

    /**
     * Resolves the profile flags, locale, drawables and strings once, so binding does no resource
     * lookups for them.
     */
    init {
        isArchiveTab = true
        isLightMode = NovaPoshtaApp.isSupported()
        hasProfile = UserProfile.getInstance().isProfileSet
        viewModelCache = HashMap()
        hideSecondaryText = true
        handler = Handler()
        hasProfileSwipe = UserProfile.getInstance().isProfileSet
        isLightMode = NovaPoshtaApp.isSupported()
        locale = NovaPoshtaApp.getCurrentLocale()

        openIcon = ResourceStrings.getDrawable(R.drawable.swipe_action_open)
        deleteIcon = ResourceStrings.getDrawable(R.drawable.swipe_action_delete)
        archiveIcon = ResourceStrings.getDrawable(R.drawable.swipe_action_archive)
        copyIcon = ResourceStrings.getDrawable(R.drawable.ic_copy_24dp)
        shareIcon = ResourceStrings.getDrawable(R.drawable.ic_gave_short)
        returnIcon = ResourceStrings.getDrawable(R.drawable.ic_create_return)
        openIconAlt = ResourceStrings.getDrawable(R.drawable.swipe_action_open)
        activeStatusIcon = ResourceStrings.getDrawable(R.drawable.ic_count_on_radius)
        inactiveStatusIcon = ResourceStrings.getDrawable(R.drawable.ic_count_off_radius)

        archivedLabel = activityContext.getString(R.string.forpost_archived)
        unarchivedLabel = activityContext.getString(R.string.forpost_unarchived)
        offlineLabel = activityContext.getString(R.string.forpost_offline_mode)
        deliveringLabel = activityContext.getString(R.string.forpost_delivering_status)
        deliveredLabel = activityContext.getString(R.string.forpost_delivered_status)
        copiedLabel = activityContext.getString(R.string.forpost_copied)

        statusTitle1 = activityContext.getString(R.string.forpost_details_status_1)
        statusTitle2 = activityContext.getString(R.string.forpost_details_status_2)
        statusTitle3 = activityContext.getString(R.string.forpost_details_status_3)
        statusTitle4 = activityContext.getString(R.string.forpost_details_status_4)
    }

    /**
     * The tablet path for opening a document. An invalid number shows StatusDocumentValidity's
     * explanation toast, and a valid one is passed under "DocNumber" to openActivityWithBundle
     * along with a new ModernTrackDetailsActivity instance.
     */
    private fun openTrackingFragment(num: String) {
        val statusDocumentValidity = StatusDocumentValidity(num)

        if (statusDocumentValidity.isValid) {
            val activity = activityContext
            // Nothing is launched while the host activity is finishing.
            if (activity != null && !activity.isFinishing) {
                val args = Bundle()
                args.putString("DocNumber", num)
                activityContext.openActivityWithBundle(TrackDeliveryDetailsActivity::class.java, ModernTrackDetailsActivity(), args)
            }
        } else {
            statusDocumentValidity.showToastWhyNotValid()
        }
    }

    /**
     * Returns view type 2 for documents that isDeliveredRecently accepts and 0 otherwise;
     * onCreateViewHolder forwards this value to createViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (DocumentsAdapter3.isDeliveredRecently(getDocument(position))) 2 else 0
    }

    /**
     * There is no setter here for deleteActionListener; this one feeds only toggleArchive's before
     * and after calls.
     */
    fun setArchiveActionListener(actionListener: DocumentsAdapter3.DocumentsAdapterCallback) {
        archiveActionListener = actionListener
    }

    /**
     * Returns the paging counter, not the size of documents.
     */
    fun getCount(): Int {
        return itemCount
    }

    override fun getItemCount(): Int {
        return getCount()
    }

    /**
     * IDs equal positions, so a document's ID changes when rows above it are removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Never returns null. An index the collection cannot serve is logged with the caller and
     * sizes, and reported to Crashlytics. Then, like a null element, it becomes an unmanaged
     * StatusDocuments numbered "00". Example: itemCount 20 and documents.size 18 give position 19
     * a placeholder.
     */
    fun getDocument(index: Int): StatusDocuments {
        var doc: StatusDocuments? = null
        try {
            doc = documents[index]
        } catch (e: Exception) {
            // The message covers both a null collection and an index past its size.
            Logger3.log(
                if (documents == null)
                    "called from: " + Logger3.getCallerInfo() + " IndexOutOfBoundsException: mDocumentsTrackingRealmResults is null, position: " + index
                else
                    "called from: " + Logger3.getCallerInfo() + " IndexOutOfBoundsException: size: " + documents!!.size + " position: " + index
            )
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // The placeholder is never added to Realm, so changes made to it are not persisted.
        if (doc == null) {
            doc = StatusDocuments()
            doc.setNumber("00")
        }

        return doc
    }

    /**
     * The phone path: after the same validity check as openTrackingFragment, starts
     * TrackDeliveryDetailsActivity with the number in the "DocNumber" extra.
     */
    private fun openTrackingActivity(num: String) {
        val statusDocumentValidity = StatusDocumentValidity(num)

        if (statusDocumentValidity.isValid) {
            if (!activityContext.isFinishing) {
                val intent = Intent(activityContext, TrackDeliveryDetailsActivity::class.java)
                intent.putExtra("DocNumber", num)
                activityContext.startActivity(intent)
            }
        } else {
            statusDocumentValidity.showToastWhyNotValid()
        }
    }

    /**
     * The confirmation toast appears only when ClipboardUtils reports that the copy succeeded.
     */
    private fun copyToClipboard(number: String) {
        if (ClipboardUtils.copyToClipboard(NovaPoshtaApp.getAppContext(), number)) {
            ToastHelper.show(ResourceStrings.getFormattedString(R.string.forpost_copied_number, number))
        }
    }

    /**
     * Rebinds every row from position 0; used after the open state changes because every card
     * reads document.isOpen.
     */
    fun refreshAll() {
        notifyItemsFrom(0)
    }

    /**
     * Marks each position from fromPosition up to and including getCount() as changed, then
     * notifies getCount() once more. Example: fromPosition 3 and count 5 notify 3, 4, 5 and then
     * 5.
     */
    fun notifyItemsFrom(fromPosition: Int) {
        val count = getCount()
        for (i in fromPosition..count) {
            notifyItemChanged(i)
        }
        notifyItemChanged(count)
    }

    /**
     * Called once per loaded page. Page 1 replaces the counter and inserts from 0; a later page
     * adds its item count to the counter and inserts at (currentPage - 1) * pageSize. Example:
     * page 3, pageSize 20, 7 items inserts 7 rows at position 40.
     */
    fun appendPage(currentPage: Int, pageSize: Int, pageItemsCount: Int) {
        // Reloading page 1 resets the counter instead of adding to it.
        if (currentPage == 1) {
            itemCount = pageItemsCount
            notifyItemRangeInserted(0, pageItemsCount)
        } else {
            itemCount += pageItemsCount
            val positionStart = (currentPage - 1) * pageSize
            val itemCount = positionStart + pageItemsCount
            notifyItemRangeInserted(positionStart, pageItemsCount)
        }
    }

    /**
     * Flips the document's archive flag in a transaction, wrapped by the archive listener's before
     * and after calls. With isManual true and a nonzero info access level, it also sends a
     * single-document archive request. archiveAllArchivable passes false because it has already
     * sent one bulk request.
     */
    private fun toggleArchive(document: StatusDocuments?, isManual: Boolean) {
        if (document == null) {
            return
        }

        // The server request does not wait for or affect the local change below.
        if (isManual) {
            if (DocumentUtils2.getInfoAccessLevel(document) != 0) {
                APIHelper.archiveDocument(ArchiveCallback(), document)
            }
        }

        if (archiveActionListener != null) {
            archiveActionListener!!.beforeChange()
        }

        val number = document.number
        val statusCode = StatusCodeUtils.parseStatusCode(document.statusCode)
        // A one-element array lets the transaction lambda report success; it stays false when
        // setArchiveStateInTransaction catches an exception.
        val isSuccess = booleanArrayOf(false)

        // The position is read before the flag flips, while the document still sits where the row
        // being removed is.
        val currPosition = documents!!.indexOf(document)

        realm.executeTransaction { setArchiveStateInTransaction(document, statusCode, number, isSuccess, it) }

        // On success the cached presenter is dropped, the row is removed, the rows after it are
        // rebound and ValueHolder4 is posted; on failure only afterChange runs.
        if (isSuccess[0]) {
            Logger3.debug("archive_isSuccess")

            viewModelCache.remove(number)

            notifyItemRemoved(currPosition)
            notifyItemsFrom(currPosition)

            EventBus2.getDefault().post(ValueHolder4())
        }

        if (archiveActionListener != null) {
            archiveActionListener!!.afterChange()
        }
    }

    /**
     * Deletes or tombstones one document through deleteDocumentInTransaction; that function also
     * removes the row. An exception rethrown from the transaction is printed and swallowed here,
     * so afterChange still runs.
     */
    private fun deleteDocument(document: StatusDocuments?) {
        if (document == null) {
            return
        }

        if (deleteActionListener != null) {
            deleteActionListener!!.beforeChange()
        }

        Logger3.log("Doc number: " + document.getNumber())

        // The fields are copied out before the transaction because the document can be deleted
        // inside it, and a deleted Realm object can no longer be read.
        val number = document.getNumber()
        val statusCode = StatusCodeUtils.parseStatusCode(document.getStatusCode())
        val lastCreatedOnTheBasisNumber = document.getLastCreatedOnTheBasisNumber()
        val deliveryName = document.getDeliveryName()

        // executeTransaction cancels the transaction when its body throws, so a failed delete
        // leaves the stored data unchanged.
        try {
            realm.executeTransaction { deleteDocumentInTransaction(document, statusCode, number, deliveryName, lastCreatedOnTheBasisNumber, this@TrackingDocumentsAdapter, it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (deleteActionListener != null) {
            deleteActionListener!!.afterChange()
        }
    }

    /**
     * Clears the archive flag through unarchiveInTransaction; the document must be non-null.
     * Unlike toggleArchive, it removes the row but does not rebind the rows after it.
     */
    private fun unarchiveDocument(document: StatusDocuments?) {
        if (deleteActionListener != null) {
            deleteActionListener!!.beforeChange()
        }

        // The number and position are read before the transaction changes the document.
        val number = document!!.number
        val currPosition = documents!!.indexOf(document)
        val isSuccess = booleanArrayOf(false)

        realm.executeTransaction { unarchiveInTransaction(document, isSuccess, it) }

        // The cache entry is dropped and the row removed only when the flag was actually cleared.
        if (isSuccess[0]) {
            viewModelCache.remove(number)

            notifyItemRemoved(currPosition)

            EventBus2.getDefault().post(ValueHolder4())
        }

        if (deleteActionListener != null) {
            deleteActionListener!!.afterChange()
        }
    }

    /**
     * The local archive flags are set by toggleArchive whether or not this bulk request succeeds.
     */
    private class BulkArchiveCallback : APICallback<APIResponse>() {
        override fun onSuccess(response: APIResponse?) {

        }

        override fun onFailure(error: APIError?) {

        }
    }

    /**
     * Used for the single-document request in toggleArchive; nothing local depends on its outcome.
     */
    private class ArchiveCallback : APICallback<APIResponse>() {
        override fun onSuccess(response: APIResponse?) {

        }

        override fun onFailure(error: APIError?) {

        }
    }

    /**
     * Passes the status code and four title/icon pairs to applyStatusButton. onBindViewHolder
     * calls it with either the document's parsed code or the fixed value 106.
     */
    private fun bindStatusIcons(statusCode: Int, holder: DocumentViewHolder) {
        DocumentsAdapter3.applyStatusButton(
            statusCode, holder,
            statusTitle1, openIcon,
            statusTitle2, copyIcon,
            statusTitle3, archiveIcon,
            statusTitle4, deleteIcon
        )
    }

    /**
     * Sets the expandable sections together. The route layout and its placeholder are exclusive:
     * the route shows only when isVisible is true and statusCode is not 1, and the placeholder
     * shows in every other case.
     */
    private fun setButtonsVisibility(holder: DocumentViewHolder, isVisible: Boolean, statusCode: Int) {
        holder.detailsLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        holder.cargoLayout.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Example: isVisible true with code 1 hides the route and shows the placeholder.
        holder.routeLayout.visibility = if (isVisible && statusCode != 1) View.VISIBLE else View.GONE
        holder.routePlaceholder.visibility = if (isVisible && statusCode != 1) View.GONE else View.VISIBLE

        // The expand button's icon reflects the same flag.
        holder.expandButton.setImageDrawable(if (isVisible) activeStatusIcon else inactiveStatusIcon)
    }

    /**
     * Delegates payment-button binding, passing this adapter as click listener and the shared
     * handler.
     */
    private fun bindDocumentActions(holder: DocumentViewHolder, document: StatusDocuments) {
        DocumentsAdapter3.bindPaymentAction(holder, document, hideSecondaryText, this, handler)
    }

    /**
     * Holders are reused, so every bind resets swipe state, logos and listeners before filling
     * content. After the common header setup the bind takes one of two paths. Documents added
     * offline or with parsed code 2 or 3 get a reduced card with a label. Every other document
     * gets the full card with cargo, service, light-return and payment sections.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val docHolder = holder as DocumentViewHolder
        // Closes any swipe menu at once, with zero duration, so a reused holder does not show the
        // previous row's open menu.
        docHolder.swipeLayout.smoothCloseMenu(0)
        docHolder.headerSpace.visibility = if (position == 0) View.VISIBLE else View.GONE

        // The local copy of the mutable field allows the null check to smart-cast.
        val listener = swipeListener
        if (listener != null) {
            docHolder.swipeLayout.setSwipeListener(SwipeListenerWrapper(listener))
        } else {
            docHolder.swipeLayout.setSwipeListener(null)
        }

        // Past the loaded data this returns the "00" placeholder, so binding never gets a null
        // document.
        val document = getDocument(position)
        val isOfflineDocument = document.isDocumentAddedOffline
        val docNumber = document.number
        // One presenter per number, so expanded state and derived texts survive rebinds and
        // scrolling until the entry is removed.
        var viewModel = viewModelCache[docNumber]

        if (viewModel == null) {
            viewModel = DocumentPresenter(locale, document, isOfflineDocument, realm, hasProfileSwipe)
            viewModelCache[docNumber] = viewModel
        }

        // Every section starts visible; the branches below then hide route, cargo or service parts
        // as each case requires.
        setButtonsVisibility(docHolder, true, document.statusCodeInt)

        // Only one header shows at a time. Logo and status icon below go into the header that
        // matches isExpanded.
        if (viewModel.isExpanded) {
            docHolder.collapsedHeader.visibility = View.GONE
            docHolder.expandedHeader.visibility = View.VISIBLE
            docHolder.expandedPrimaryText.text = viewModel.primaryText
            docHolder.expandedSecondaryText.text = viewModel.secondaryText
        } else {
            docHolder.collapsedHeader.visibility = View.VISIBLE
            docHolder.expandedHeader.visibility = View.GONE
            docHolder.statusTitle.text = viewModel.statusText
        }

        val statusCode = StatusCodeUtils.parseStatusCode(document.statusCode)
        Logger3.log("${viewModel.statusText} statusCode: $statusCode")

        // Online documents with a parsed code other than 2 or 3 hide the local status line.
        // Anything else, offline or code 2 or 3, gets a reset, reduced card showing a label.
        if (!isOfflineDocument && statusCode != 2 && statusCode != 3) {
            docHolder.localStatusText.visibility = View.GONE
            docHolder.localStatusText.text = offlineLabel
            docHolder.localStatusText.setTextColor(ResourceStrings.getColor(R.color.bg_body))
        } else {
            DocumentsAdapter3.resetCardViews(docHolder)

            docHolder.localStatusText.setTextColor(ResourceStrings.getColor(R.color.state_btn_secondary))
            docHolder.localStatusText.visibility = View.VISIBLE
            docHolder.cargoDescription.visibility = View.GONE
            docHolder.routeLayout.visibility = View.GONE
            docHolder.routePlaceholder.visibility = View.GONE
            docHolder.cargoLayout.visibility = View.GONE

            // Example: code 2 or 3 shows unarchivedLabel; an offline document with any other code
            // shows archivedLabel.
            docHolder.localStatusText.text =
                if (statusCode == 2 || statusCode == 3)
                    unarchivedLabel
                else
                    archivedLabel
        }

        // The icon goes into the expanded header's view or the collapsed one's, whichever is
        // visible.
        DocumentsAdapter3.bindStatusIcon(
            if (viewModel.isExpanded) docHolder.expandedStatusIcon else docHolder.statusIcon,
            document,
            hasProfile,
            shareIcon,
            returnIcon
        )

        // The expand button carries the holder rather than a position; onClick reads the row from
        // deleteButton.tag, which is set two steps below in the same bind.
        docHolder.expandButton.tag = docHolder
        docHolder.expandButton.setOnClickListener(this)

        // This tag is also the source of the expand button's position, so both must be set on
        // every bind.
        docHolder.deleteButton.tag = position
        docHolder.deleteButton.setOnClickListener(this)

        // Requires a non-null status; line breaks are stripped so the status stays on one line.
        docHolder.statusText.text = document.status!!.replace("\n", "")

        // Long clicks on the card are resolved through this Int tag in onLongClick.
        docHolder.card.tag = position
        docHolder.card.setOnLongClickListener(this)

        // Both logos are hidden and their bitmaps cleared before any load, so a reused holder
        // never shows the previous row's partner logo.
        docHolder.partnerLogo.visibility = View.GONE
        docHolder.expandedPartnerLogo.visibility = View.GONE

        val img2 = document.marketplacePartnerToken
        Logger3.log("docNumber: $docNumber partnerToken: $img2")

        docHolder.expandedPartnerLogo.visibility = View.GONE
        docHolder.expandedPartnerLogo.setImageBitmap(null)
        docHolder.partnerLogo.visibility = View.GONE
        docHolder.partnerLogo.setImageBitmap(null)

        // The logo loads only when a partner token exists, and into the logo view of the visible
        // header.
        if (!TextUtils.isEmpty(img2)) {
            StorageImageLoader.loadPartnerLogo(
                img2!!,
                if (viewModel.isExpanded) docHolder.expandedPartnerLogo else docHolder.partnerLogo
            )
        }

        // This is the reduced-card case: the archive button loses its listener and gets a fixed
        // numeric resource as background, and the service card is hidden and detached.
        if (isOfflineDocument || statusCode == 2 || statusCode == 3) {
            docHolder.archiveButton?.let {
                with(it) {
                    setOnClickListener(null)
                    setBackgroundResource(2131100980)
                }
            }
            docHolder.serviceCard.setOnClickListener(null)
            docHolder.serviceCard.setOnLongClickListener(null)
            docHolder.serviceCard.visibility = View.GONE
            docHolder.cargoDescription.visibility = View.GONE
        } else {
            // Tapping the card reaches onClick's main_content case, which opens the details
            // screen.
            docHolder.card.setOnClickListener(this)
            docHolder.infoOne.text = viewModel.infoOne
            docHolder.infoTwo.text = viewModel.infoTwo
            docHolder.citySender.text = document.citySender
            docHolder.cityRecipient.text = document.cityRecipient
            docHolder.expandedCitySender.text = document.citySender
            docHolder.expandedCityRecipient.text = document.cityRecipient

            // Since hideSecondaryText is true, details is always empty; the cargo block therefore
            // shows only when a cargo description exists and a profile is set.
            val details: String? = if (hideSecondaryText) "" else viewModel.cargoDescription
            val cargoDescription = document.cargoDescriptionString

            // Example: a description "Books" with no profile hides the whole cargo layout.
            if (TextUtils.isEmpty(details) && (TextUtils.isEmpty(cargoDescription) || !hasProfile)) {
                docHolder.cargoLayout.visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(details)) {
                    docHolder.cargoTitle.text = details
                } else {
                    docHolder.cargoTitle.text = ""
                }

                if (!TextUtils.isEmpty(cargoDescription) && hasProfile) {
                    docHolder.cargoDescription.text = cargoDescription
                } else {
                    docHolder.cargoDescription.text = null
                }

                if (TextUtils.isEmpty(details) && (TextUtils.isEmpty(cargoDescription) || !hasProfile)) {
                    docHolder.cargoLayout.visibility = View.GONE
                } else {
                    docHolder.cargoLayout.visibility = View.VISIBLE
                }
            }

            // With isArchiveTab fixed to true, only recently delivered documents get a working
            // archive button and the removal-notice text.
            if (isArchiveTab == false || isArchiveTab && DocumentsAdapter3.isDeliveredRecently(
                    document
                )
            ) {
                docHolder.archiveButton?.tag = position
                docHolder.archiveButton?.setOnClickListener(this)
                docHolder.archiveButton?.setBackgroundResource(R.color.state_btn_secondary)

                // The notice replaces the archive text only for recently delivered documents;
                // other rows keep whatever text the holder already had.
                if (DocumentsAdapter3.isDeliveredRecently(document)) {
                    docHolder.archiveText.text = ResourceStrings.getString(R.string.forpost_delivered_will_be_removed_in_day)
                }
            }

            // The service card is detached first; only the details path below attaches listeners
            // again.
            docHolder.serviceCard.tag = position
            docHolder.serviceCard.setOnClickListener(null)
            docHolder.serviceCard.setOnLongClickListener(null)
            // The cargo description line shows only with a profile.
            docHolder.cargoDescription.visibility = (if (hasProfile) View.VISIBLE else View.GONE)
            docHolder.transactionStatus.visibility = (View.GONE)

            // The additional-service code is kept on the title view as its tag.
            docHolder.serviceTitle.tag = document.additionalServiceCode
            Logger3.logTagged("AdditionalServiceCode", " " + document.additionalServiceCode)

            // Redelivery, redirecting status or after-payment on goods cost: without at least one
            // of these the service card is hidden.
            val lastCreatedType = document.lastCreatedOnTheBasisDocumentType
            val isReturn = (document.redelivery == 1)
            val isRedirecting = DocumentsAdapter3.isRedirectingStatus(statusCode, lastCreatedType)
            val hasAfterPayment = document.hasAfterPaymentOnGoodsCost()

            if (!isReturn && !isRedirecting && !hasAfterPayment) {
                docHolder.serviceCard.visibility = View.GONE
                docHolder.serviceCard.setOnClickListener(null)
                docHolder.serviceCard.setOnLongClickListener(null)
            } else {
                // The call option counts as enabled when the basis document type is exactly
                // "RedeliveryGM" or a recipient phone exists.
                val isCallButtonEnabled =
                    TextUtils.equals("RedeliveryGM", lastCreatedType) || !TextUtils.isEmpty(
                        document.phoneRecipient
                    )
                // Hidden only when the redelivery sum is 0, or the code is 102, and there is no
                // after-payment. Example: sum 0 with after-payment still shows it.
                val isAlternativePaymentVisible =
                    !((document.redeliverySum == 0 || statusCode == 102) && !hasAfterPayment)

                // No profile resets the card. No payment section or a redirecting status takes the
                // basis-number details path. Otherwise the payment and transaction path runs.
                val showPaymentSection =
                    isCallButtonEnabled || isAlternativePaymentVisible
                docHolder.serviceCard.visibility = View.VISIBLE

                if (!hasProfile) {
                    DocumentsAdapter3.resetCardViews(docHolder)
                } else if (!showPaymentSection || isRedirecting) {
                    // Without a basis document number the service card is reset and hidden.
                    if (!TextUtils.isEmpty(document.lastCreatedOnTheBasisNumber)) {
                        // The presenter's details fill every service field, with the expanded or
                        // collapsed part chosen by the document's persisted isOpen flag.
                        if (viewModel.hasDetails()) {
                            bindStatusIcons(statusCode, docHolder)

                            docHolder.serviceAction.text = viewModel.actionText
                            docHolder.serviceCollapsedAction.text = viewModel.actionText
                            docHolder.serviceInfoOne.text = viewModel.serviceInfoOne
                            docHolder.serviceInfoTwo.text = viewModel.serviceInfoTwo
                            docHolder.serviceInfoThree.text = viewModel.infoThree
                            docHolder.serviceInfoFour.text = viewModel.infoFour
                            docHolder.serviceTitle.visibility = if (TextUtils.isEmpty(docHolder.serviceTitle.text)) View.GONE else View.VISIBLE

                            docHolder.serviceEmptyText.visibility = View.GONE
                            docHolder.serviceAction.visibility = View.VISIBLE
                            docHolder.serviceInfoOne.visibility = View.VISIBLE
                            docHolder.serviceInfoTwo.visibility = View.VISIBLE
                            docHolder.serviceInfoThree.visibility = View.VISIBLE
                            docHolder.serviceInfoFour.visibility = View.VISIBLE
                            docHolder.serviceDivider.visibility = View.VISIBLE

                            // isOpen is toggled by onClick's payment_info_container_btn case,
                            // which then rebinds all rows.
                            docHolder.serviceExpandedLayout.visibility =
                                if (document.isOpen) View.VISIBLE else View.GONE
                            docHolder.serviceCollapsedAction.visibility =
                                if (document.isOpen) View.GONE else View.VISIBLE

                            docHolder.serviceCard.setOnClickListener(this)
                            docHolder.serviceCard.setOnLongClickListener(this)
                        } else if (!isRedirecting) {
                            DocumentsAdapter3.resetCardViews(docHolder)
                            docHolder.serviceCard.visibility = View.GONE
                        } else if (!TextUtils.isEmpty(viewModel.actionText)) {
                            docHolder.serviceCollapsedAction.text = viewModel.actionText
                            docHolder.serviceExpandedLayout.visibility = View.GONE
                            docHolder.serviceCollapsedAction.visibility = View.VISIBLE
                        } else {
                            DocumentsAdapter3.resetCardViews(docHolder)
                            docHolder.serviceCollapsedAction.visibility = View.GONE
                        }
                    } else {
                        DocumentsAdapter3.resetCardViews(docHolder)
                        docHolder.serviceCard.visibility = View.GONE
                    }
                } else {
                    // Payment details show when there is a positive redelivery sum, positive
                    // after-payment or a masked card number; otherwise the status, divider and
                    // collapsed action are hidden.
                    if (document.redeliverySum > 0 || document.afterPaymentOnGoodsCost > 0 || !TextUtils.isEmpty(
                            document.cardMaskedNumber
                        )
                    ) {
                        // A fixed code of 106 is passed instead of the document's own code.
                        bindStatusIcons(106, docHolder)

                        docHolder.serviceAction.text = deliveringLabel
                        docHolder.serviceCollapsedAction.text = deliveringLabel

                        // An empty transaction status leaves the view hidden from earlier in the
                        // bind. "Delivery" shows deliveredLabel, and any other value is shown as
                        // it is.
                        if (TextUtils.isEmpty(document.lastTransactionStatusGm)) {
                            Logger3.log("holder.status.setVisibility(View.GONE) TTN: " + document.number)
                        } else {
                            if (TextUtils.equals(document.lastTransactionStatusGm, "Delivery")) {
                                Logger3.log("holder.status.setText(forpost_delivered_status) TTN: " + document.number)
                                docHolder.transactionStatus.text = deliveredLabel
                            } else {
                                Logger3.log("item.getLastTransactionStatusGm() TTN: " + document.number)
                                docHolder.transactionStatus.text = document.lastTransactionStatusGm
                            }
                            Logger3.log("holder.status.setVisibility(View.VISIBLE) TTN: " + document.number)
                            docHolder.transactionStatus.visibility = View.VISIBLE
                            docHolder.serviceDivider.visibility = View.GONE
                        }

                        // Expanded and collapsed parts follow the persisted isOpen flag.
                        docHolder.serviceExpandedLayout.visibility = if (document.isOpen) View.VISIBLE else View.GONE
                        docHolder.serviceCollapsedAction.visibility = if (document.isOpen) View.GONE else View.VISIBLE
                        // The divider always ends up hidden on this path.
                        docHolder.serviceDivider.visibility = View.GONE
                    } else {
                        // With no amounts or card, only the card frame remains visible.
                        docHolder.transactionStatus.visibility = View.GONE
                        docHolder.serviceDivider.visibility = View.GONE
                        docHolder.serviceCollapsedAction.visibility = View.GONE
                    }
                }
            }

            // The light-return row needs both a return number and a config whose ew entry is
            // non-null; otherwise it is hidden and detached.
            val consumerConfig = AppSettings.getInstance().getLightReturnConfig()
            if (!TextUtils.isEmpty(document.lightReturnNumber) && consumerConfig != null && consumerConfig.ew != null) {
                docHolder.lightReturnLayout.tag = position
                docHolder.lightReturnLayout.visibility = View.VISIBLE
                docHolder.lightReturnLayout.setOnClickListener(this)
                // Shows the config title followed by the formatted return number.
                docHolder.lightReturnText.text =
                    consumerConfig.ew.title + " " + FormattingTextWatcher.formatNumber(document.lightReturnNumber)
            } else {
                docHolder.lightReturnLayout.visibility = View.GONE
                docHolder.lightReturnLayout.setOnClickListener(null)
            }

            // The payment button's position tag lets onClick's payment case find the document.
            docHolder.paymentLayout.visibility = View.VISIBLE
            docHolder.paymentButton.tag = position

            // Runs last so payment binding sees the fully prepared holder.
            bindDocumentActions(docHolder, document)
        }
    }

    /**
     * The viewType from getItemViewType, 0 or 2, is forwarded together with the flag true.
     */
    public override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DocumentsAdapter3.createViewHolder(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            viewType,
            true
        )
    }

    /**
     * Clearing the listener here means binds after detaching attach none.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        swipeListener = null
    }

    /**
     * The row is resolved from the view's tag, and the action is chosen by the view's id.
     */
    override fun onClick(view: View) {
        val tag = view.tag
        // Only views tagged with an Int position or a holder are handled here, and anything else
        // is ignored.
        if (tag !is Int && tag !is DocumentViewHolder) {
            return
        }

        // The holder tag is turned into a position through deleteButton's Int tag; a plain Int tag
        // is used directly.
        val position = if (tag is DocumentViewHolder) tag.deleteButton.tag as Int else tag as Int

        // An id not listed here does nothing.
        when (view.id) {
            // Phones open an activity and tablets use the fragment path. The click is then logged
            // with the number under "en" and the archive flag as 1 or 0.
            R.id.main_content -> {
                val num = getDocument(position).getNumber()

                // Requires a non-null document number.
                if (!DeviceUtils.isTablet()) {
                    openTrackingActivity(num!!)
                } else {
                    openTrackingFragment(num!!)
                }

                val log_bundle = Bundle()
                log_bundle.putString("en", getDocument(position).getNumber())
                log_bundle.putInt("archive", if (getDocument(position).isArchive) 1 else 0)

                AnalyticsHelper3.logEvent(log_bundle, "click_parcel_card")
            }
            R.id.deleteButton -> deleteDocument(getDocument(position))
            R.id.restoreButton -> unarchiveDocument(getDocument(position))
            // Inverts the document's persisted isOpen flag. afterChange is called before the
            // transaction, and refreshAll rebinds every row so the service sections follow the new
            // state.
            R.id.payment_info_container_btn -> {
                val document = getDocument(position)
                val docNumber = document.number
                val isDocumentOpen = document.isOpen

                if (deleteActionListener != null) {
                    deleteActionListener!!.afterChange()
                }

                realm.executeTransaction { setOpenStateInTransaction(document, isDocumentOpen, it) }

                refreshAll()
            }
            // Opens the basis document when its number passes BasisNumberHelper; otherwise opens
            // the document itself.
            R.id.number_container -> {
                val tmpDocument = getDocument(position)
                val rNumber = tmpDocument.lastCreatedOnTheBasisNumber

                if (BasisNumberHelper.isValidNumber(rNumber)) {
                    if (!DeviceUtils.isTablet()) {
                        openTrackingActivity(rNumber)
                    } else {
                        openTrackingFragment(rNumber)
                    }
                } else {
                    val doNumber = tmpDocument.number
                    if (!DeviceUtils.isTablet()) {
                        openTrackingActivity(doNumber)
                    } else {
                        openTrackingFragment(doNumber)
                    }
                }
            }
            // The same fallback, but for the light-return number.
            R.id.light_mode_sub_title_copy_number -> {
                val document = getDocument(position)
                val returnNumber = document.lightReturnNumber

                if (BasisNumberHelper.isValidNumber(returnNumber)) {
                    if (!DeviceUtils.isTablet()) {
                        openTrackingActivity(returnNumber)
                    } else {
                        openTrackingFragment(returnNumber)
                    }
                } else {
                    val docNumber = document.number
                    if (!DeviceUtils.isTablet()) {
                        openTrackingActivity(docNumber)
                    } else {
                        openTrackingFragment(docNumber)
                    }
                }
            }
        }
    }

    /**
     * Returns true to consume the long click for the two handled ids and false otherwise.
     */
    override fun onLongClick(view: View): Boolean {
        // Requires an Int tag; the card and service card both set one during bind.
        val tag = view.tag as Int

        when (view.id) {
            R.id.number_container -> {
                val document = getDocument(tag)
                // Example: a basis number "12345" is copied; a basis number "AB12", or an empty
                // one, copies the document's own number instead.
                var number = document.getLastCreatedOnTheBasisNumber()
                if (!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number)) {
                    number = document.getLastCreatedOnTheBasisNumber()
                } else {
                    number = document.getNumber()
                }

                copyToClipboard(number)
                return true
            }
            R.id.main_content -> {
                copyToClipboard(getDocument(tag).getNumber())
                return true
            }
        }

        return false
    }

    /**
     * Collects the recently delivered documents and sends one bulk archive request for them. Each
     * one then goes through toggleArchive with isManual false, so no per-document requests are
     * sent.
     */
    fun archiveAllArchivable() {
        val archivableItems = ArrayList<StatusDocuments>()

        // The list is built before any flag changes, so items leaving the collection during the
        // loop do not affect it.
        for (item in documents!!) {
            if (DocumentsAdapter3.isDeliveredRecently(item)) {
                archivableItems.add(item)
            }
        }

        // The collection is spread into a vararg array for the single request.
        APIHelper.archiveDocument(
            BulkArchiveCallback(),
            *archivableItems.toTypedArray<StatusDocuments>()
        )

        // toggleArchive looks up each document's position again, so positions stay correct as
        // earlier rows are removed one by one.
        archivableItems.stream().forEach { this@TrackingDocumentsAdapter.toggleArchive(it, false) }
    }

    fun setSwipeListener(swipeListener: SwipeListener) {
        this.swipeListener = swipeListener
    }

    /**
     * The transaction bodies take all state as parameters; deleteDocumentInTransaction gets the
     * adapter explicitly to update its cache, collection and rows.
     */
    companion object {
        /**
         * Flips the archive flag. Exceptions are caught here, so executeTransaction still commits
         * whatever ran before the failure, and isSuccess stays false.
         */
        private fun setArchiveStateInTransaction(
            document: StatusDocuments,
            statusCode: Int,
            number: String,
            isSuccess: BooleanArray,
            realm: Realm
        ) {
            try {
                // Unarchiving only clears the flag; related records are left in place.
                if (document.isArchive()) {
                    document.setIsArchive(false)
                } else {
                    document.setIsArchive(true)

                    // Related records by this number are removed when archiving, except for parsed
                    // codes 10 and 7.
                    if (statusCode != 10 && statusCode != 7) {
                        DocumentsCleanup.removeRelated(realm, number)
                    }
                }
                // Set only after the flag change, and any cleanup, completed without an exception.
                isSuccess[0] = true
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * Stores the opposite of the value read before the transaction; the realm parameter is not
         * used.
         */
        private fun setOpenStateInTransaction(
            document: StatusDocuments,
            isDocumentOpen: Boolean,
            realm: Realm
        ) {
            document.setOpen(!isDocumentOpen)
        }

        /**
         * Removes the document and updates the adapter inside the caller's transaction. Any
         * exception is reported and rethrown, so the transaction is cancelled and none of the
         * Realm changes are kept.
         */
        private fun deleteDocumentInTransaction(
            document: StatusDocuments,
            statusCode: Int,
            number: String,
            deliveryName: String?,
            lastCreatedOnTheBasisNumber: String?,
            adapter: TrackingDocumentsAdapter,
            realm: Realm
        ) {
            try {
                // Offline documents and codes up to 3 are removed by number outright. Example:
                // code 3 is deleted, while code 9 takes the tombstone path.
                if (document.isDocumentAddedOffline || statusCode <= 3) {
                    DocumentsCleanup.deleteByNumber(realm, number)
                } else {
                    // A DeletedTtn record keeps the number, and the delivery name when one exists,
                    // as a deletion marker.
                    val deletedTtn = DeletedTtn()
                    deletedTtn.setNumber(number)
                    if (!TextUtils.isEmpty(deliveryName)) {
                        deletedTtn.setName(deliveryName)
                    }
                    realm.insertOrUpdate(deletedTtn)

                    // The basis document is removed along with it when a basis number exists.
                    if (!TextUtils.isEmpty(lastCreatedOnTheBasisNumber)) {
                        DocumentUtils2.deleteStatusDocumentByNumber(realm, lastCreatedOnTheBasisNumber)
                    }

                    // Related records are cleaned up only for codes that
                    // StatusCodeUtils.requiresCleanup accepts.
                    if (StatusCodeUtils.requiresCleanup(statusCode)) {
                        DocumentsCleanup.removeRelated(realm, number)
                    }
                }

                // The cache entry is dropped first, so a number that comes back later gets a new
                // presenter.
                adapter.viewModelCache.remove(number)
                val currPosition = adapter.documents.indexOf(document)
                Logger3.log("position: $currPosition number: $number")

                // The position is taken just before deleting by index; the row removal and rebinds
                // then use that same position.
                adapter.documents.deleteFromRealm(currPosition)
                adapter.notifyItemRemoved(currPosition)
                adapter.notifyItemsFrom(currPosition)

                // With fewer than two documents left, a refresh event is posted; because
                // isArchiveTab is true it is ValueHolder4.
                if (adapter.documents.size < 2) {
                    if (adapter.isArchiveTab) {
                        EventBus2.getDefault().post(ValueHolder4())
                    } else {
                        EventBus2.getDefault().post(ArchiveChangedEvent())
                    }
                }
            } catch (e: Exception) {
                // The exception is reported here and again reaches deleteDocument, which prints
                // it.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                // The rethrow makes executeTransaction cancel the transaction.
                throw e
            }
        }

        /**
         * Clears the archive flag and reports success through the array; exceptions are caught, so
         * isSuccess stays false and the caller leaves the row in place.
         */
        private fun unarchiveInTransaction(
            document: StatusDocuments?,
            isSuccess: BooleanArray,
            realm: Realm
        ) {
            try {
                // Requires a non-null document.
                document!!.setIsArchive(false)
                isSuccess[0] = true
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }
    }
}
