/*
 * Shows a document's sender, recipient and payer data and lets the user request a change to it, or
 * shows the stored before-change and after-change values read-only. onCreateView reads a document
 * number and an optional change order from the arguments, binds the views, and then runs
 * showChangeData followed by showChangeAction. With a change order, the sender and recipient rows
 * are filled from editable holders. Tapping a row opens a name/phone input screen, whose result
 * returns through onEventMainThread, and the change button calls submitChange, which on success
 * stores refreshed order info and shows a confirmation dialog. Without a change order, the stored
 * values are shown and the server is asked whether a change is possible; if it is, this fragment
 * is relaunched with the returned order as its argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.ChangeDataServiceActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputFioFromServerActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CreateReturnOrder;
import ua.selnezo.data.InputNamePhoneHolder;
import ua.selnezo.data.PossibilityChangeDataEWOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.view.museo.RadioButtonMuseo300;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.JsonArray;

/**
 * Acts as the checked-change listener for all four payer radios, so that each before/after pair
 * behaves as a mutually exclusive group even though the radios are not grouped in code.
 */
public class ChangeEwServiceFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Both keys are written by showChangeOption when it relaunches this fragment and read back by
     * loadArguments.
     */
    private static final String CHANGE_EW_SERVICE_DATA_BUNDLE_KEY = "CHANGE_EW_SERVICE_DATA_BUNDLE_KEY";
    private static final String CHANGE_EW_SERVICE_DOCUMENT_NUMBER_BUNDLE_KEY = "CHANGE_EW_SERVICE_DOCUMENT_NUMBER_BUNDLE_KEY";
    /**
     * Request codes passed to startActivityForResult in openFioInput and matched again in
     * onEventMainThread to tell the sender result from the recipient result.
     */
    private static final int INPUT_SENDER_FIO = 501;
    private static final int INPUT_RECIPIENT_FIO = 502;

    /**
     * These are the two values changeInitiator can hold; it is sent as-is to createChangeEWOrder.
     */
    private static final String SENDER = "Sender";
    private static final String RECIPIENT = "Recipient";

    /**
     * Starts as SENDER in the constructor. Only the first pair of payer radios changes it, through
     * onCheckedChanged.
     */
    private String changeInitiator;

    /**
     * Looked up by document number in loadArguments. checkChangeAvailability treats null as
     * meaning no change is possible.
     */
    private StatusDocuments documentStatus;

    private View beforeContainer;
    private View emptyContainer;
    private TextView statusLabel;
    private TextView statusValue;
    private RippleView senderRipple;
    private TextView senderNameView;
    private TextView senderPhoneView;
    private View changeSeparator;
    private RippleView recipientRipple;
    private TextView recipientNameView;
    private TextView recipientOrgView;
    private TextView recipientPhoneView;
    private View payerDivider;
    private RippleView payerRipple;
    private RadioButtonMuseo300 senderPayerRadio;
    private RadioButtonMuseo300 recipientPayerRadio;
    private View changeButtonView;
    private TextView changeButtonLabel;
    private ImageView senderPhoneIcon;
    private ImageView recipientPhoneIcon;
    private ImageView senderEditIcon;
    private ImageView recipientEditIcon;
    private View afterSenderIconView;
    private View afterRecipientIconView;

    /**
     * senderHolder is the copy the user edits. originalSenderHolder keeps the values first loaded,
     * so submitChange can send only the sender fields that differ. The recipient has no original
     * copy, so its fields are sent every time.
     */
    private InputNamePhoneHolder senderHolder;
    private InputNamePhoneHolder originalSenderHolder;
    private InputNamePhoneHolder recipientHolder;

    /**
     * Its presence selects edit mode in showChangeData and showChangeAction; when it is absent the
     * screen is read-only.
     */
    private PossibilityChangeDataEWOrder changeOrder;

    /**
     * Loaded once and reused as the phone icon on every before-change row that has a number.
     */
    private final Drawable phoneIconDrawable;

    private TextView beforeSection;
    private TextView afterSection;
    private View afterChangeGroup;
    private RippleView afterSenderRipple;
    private TextView afterSenderNameView;
    private TextView afterSenderPhoneView;
    private RippleView afterRecipientRipple;
    private TextView afterRecipientNameView;
    private TextView afterRecipientPhoneView;
    private RadioButtonMuseo300 afterSenderPayerRadio;
    private RadioButtonMuseo300 afterRecipientPayerRadio;
    private RippleView afterPayerRipple;

    public ChangeEwServiceFragment() {
        changeInitiator = SENDER;
        phoneIconDrawable = ResourceStrings.getDrawable(R.drawable.svg_calling_phone);

    }

    /**
     * The sender flag decides everything that is passed on. The organization flag is its inverse,
     * so only the recipient input can take an organization. The current holder is passed to
     * prefill the form, and the request code tells onEventMainThread which row to update. Tablets
     * get PopUpActivity hosting the input fragment; phones get the dedicated activity.
     */
    private void openFioInput(boolean sender) {
        // Without an attached activity there is no context to start the input screen from.
        if (!isAttached()) return;
        final Activity activity = getParentActivity2();
        final Intent inputFioIntent;
        if (DeviceUtils.isTablet()) {
            inputFioIntent = new Intent(activity, PopUpActivity.class);
            inputFioIntent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_FIO_FROM_NP_SERVER_FRAGMENT);
        } else {
            inputFioIntent = new Intent(activity, InputFioFromServerActivity.class);
        }
        inputFioIntent.putExtra("BUNDLE_ORGANIZATION_KEY", !sender);
        inputFioIntent.putExtra("BUNDLE_SENDER_MODE_KEY", sender);
        inputFioIntent.putExtra("BUNDLE_INPUT_FIO_HOLDER_KEY", sender ? senderHolder : recipientHolder);
        startActivityForResult(inputFioIntent, sender ? INPUT_SENDER_FIO : INPUT_RECIPIENT_FIO);
        AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(sender ? R.string.screen_change_ew_sender_edit : R.string.screen_change_ew_recipient_edit));
    }

    /**
     * Runs after a change order is created. It reloads the change-order list and stores it through
     * DBHelper, stamped with the current time. The dialog's OK button then navigates back. On
     * failure it navigates back directly, without the dialog.
     */
    private void fetchChangeEwOrders(final CreateReturnOrder order) {
        APIHelper.getChangeEWOrdersList(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                if (isAttached()) {
                    startTimer();
                    navigateBack();
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                JsonArray jsonArray = response.data;
                if (jsonArray != null) {
                    // The data is stored even if the fragment has already detached; only the UI
                    // steps depend on isAttached.
                    DBHelper.insertAdditionalServiceInfo(jsonArray, 4, System.currentTimeMillis());
                    if (isAttached()) {
                        startTimer();
                        showConfirmDialog(order.getNumber(), (dialog, which) -> navigateBack());
                    }
                    // The analytics event carries the new order number and is logged whether or
                    // not the fragment is still attached.
                    final Bundle bundle = new Bundle();
                    bundle.putString("en", order.getNumber());
                    AnalyticsHelper3.logEvent(bundle, "successful_change_en_data");
                } else {
                    startTimer();
                }
            }
        });
    }

    /**
     * Returns true only when the document number is non-empty, and in that case documentStatus has
     * been looked up. changeOrder is read even when the number is missing. A false result makes
     * onCreateView navigate back before any views are bound.
     */
    private boolean loadArguments() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            String documentNumber = bundle.getString(CHANGE_EW_SERVICE_DOCUMENT_NUMBER_BUNDLE_KEY);
            changeOrder = bundle.getParcelable(CHANGE_EW_SERVICE_DATA_BUNDLE_KEY);
            if (!TextUtils.isEmpty(documentNumber)) {
                documentStatus = DBHelper.findStatusDocumentByNumber(realm, documentNumber);
                return true;
            }
        }
        return false;
    }

    /**
     * The request is sent only when all three hold: documentStatus exists, a profile is set, and
     * the config group is enabled. Every negative outcome hides the button and clears its
     * listener. These outcomes are a failed precondition, a network error, an unsuccessful or
     * empty response, and an element that cannot be parsed.
     */
    private void checkChangeAvailability(final String documentNumber) {
        if (documentStatus != null && UserProfile.getInstance().isProfileSet() && AppConfigHolder.isEnabled(ResourceStrings.getString(R.string.group_el_ID))) {
            APIHelper.checkPossibilityChangeEW(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    if (isAttached()) {
                        changeButtonView.setVisibility(View.GONE);
                        changeButtonView.setOnClickListener(null);
                    }
                }

                @Override
                public void onSuccess(APIResponse response) {
                    if (isAttached()) {
                        // Only the first element of the returned array is used; any further
                        // elements are ignored.
                        if (response.success && response.data.size() != 0) {
                            PossibilityChangeDataEWOrder order = GsonUtils.fromJsonElement(response.data.get(0), PossibilityChangeDataEWOrder.class);
                            if (order != null) showChangeOption(order, documentNumber);
                            else {
                                changeButtonView.setVisibility(View.GONE);
                                changeButtonView.setOnClickListener(null);
                            }
                        } else {
                            changeButtonView.setVisibility(View.GONE);
                            changeButtonView.setOnClickListener(null);
                        }
                    }
                }
            }, documentNumber);
        } else {
            changeButtonView.setVisibility(View.GONE);
            changeButtonView.setOnClickListener(null);
        }
    }

    /**
     * The create flag chooses the request. True sends createChangeEWOrder and, on success, chains
     * to fetchChangeEwOrders with the parsed order. False deletes the order by documentStatus's
     * order ref and navigates back. Through the button the flag comes from the view tag, which
     * showChangeAction sets to true.
     */
    private void submitChange(final boolean create) {
        final APICallback callback = new APICallback() {
            @Override
            public void onFailure(APIError error) {
                if (isAttached()) {
                    startTimer();
                    handleApiError(error);
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (isAttached()) {
                    if (response != null && response.success) {
                        if (create) {
                            CreateReturnOrder order = GsonUtils.fromJsonElement(response.data.get(0), CreateReturnOrder.class);
                            if (order != null)
                                fetchChangeEwOrders(order);
                            else
                                onFailure("");
                        } else {
                            startTimer();
                            navigateBack();
                        }
                        AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(create ? R.string.screen_change_ew_edit : R.string.cancel_last_change_ew));
                    } else onFailure("");
                }
            }
        };
        // The loading indicator is shown before either request is sent.
        setLoadingVisible(true);
        if (create) {
            // TextUtils.equals compares null-safely. An unchanged value stays null, so it is left
            // out of the change. For example, if only the phone went from X to Y, consigneeName is
            // null and consigneePhone is Y.
            String consigneeName = null;
            if (!TextUtils.equals(senderHolder.getFormattedName(), originalSenderHolder.getFormattedName()))
                consigneeName = senderHolder.getFormattedName();
            String consigneePhone = null;
            if (!TextUtils.equals(senderHolder.phone, originalSenderHolder.phone))
                consigneePhone = senderHolder.phone;

            // The recipient ref, name and phone are always sent, together with the current
            // changeInitiator and the original order.
            APIHelper.createChangeEWOrder(callback, documentStatus.getNumber(), consigneeName, consigneePhone, recipientHolder.ref,
                    recipientHolder.getFormattedName(), recipientHolder.phone, changeInitiator, changeOrder);
        } else APIHelper.deleteReturnOrder(callback, documentStatus.getOrderRef());
    }

    private void setupToolbar(final View rootView) {
        final NPToolBar toolBar = (NPToolBar) rootView.findViewById(R.id.toolbar);
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.title_change_data, true);
    }

    /**
     * Must run before setupListeners, because showChangeData and showChangeAction use these
     * fields.
     */
    private void bindViews(final View rootView) {
        beforeContainer = rootView.findViewById(R.id.beforeChangeContainer);
        emptyContainer = rootView.findViewById(R.id.emptyChangeContainer);
        statusLabel = (TextView) rootView.findViewById(R.id.statusLabel);
        statusValue = (TextView) rootView.findViewById(R.id.statusValue);
        senderRipple = (RippleView) rootView.findViewById(R.id.senderRipple);
        senderNameView = (TextView) rootView.findViewById(R.id.senderName);
        senderPhoneView = (TextView) rootView.findViewById(R.id.senderPhone);
        changeSeparator = rootView.findViewById(R.id.changeSeparator1);
        recipientRipple = (RippleView) rootView.findViewById(R.id.recipientRipple);
        recipientNameView = (TextView) rootView.findViewById(R.id.recipientName);
        recipientOrgView = (TextView) rootView.findViewById(R.id.recipientOrg);
        recipientPhoneView = (TextView) rootView.findViewById(R.id.recipientPhone);
        payerDivider = rootView.findViewById(R.id.payerDivider);
        payerRipple = (RippleView) rootView.findViewById(R.id.payerRipple);
        senderPayerRadio = (RadioButtonMuseo300) rootView.findViewById(R.id.senderPayerRadios);
        recipientPayerRadio = (RadioButtonMuseo300) rootView.findViewById(R.id.recipientPayerRadios);
        changeButtonView = rootView.findViewById(R.id.changeButton);
        changeButtonLabel = (TextView) rootView.findViewById(R.id.changeButtonLabel);
        senderPhoneIcon = (ImageView) rootView.findViewById(R.id.senderPhoneIcon);
        recipientPhoneIcon = (ImageView) rootView.findViewById(R.id.recipientPhoneIcon);
        senderEditIcon = (ImageView) rootView.findViewById(R.id.senderEditIcon);
        recipientEditIcon = (ImageView) rootView.findViewById(R.id.recipientEditIcon);
        afterSenderIconView = rootView.findViewById(R.id.afterSenderEditIcon);
        afterRecipientIconView = rootView.findViewById(R.id.afterRecipientEditIcon);
        beforeSection = (TextView) rootView.findViewById(R.id.beforeChangeSectionLabel);
        afterSection = (TextView) rootView.findViewById(R.id.afterChangeSectionLabel);
        afterChangeGroup = rootView.findViewById(R.id.afterChangeContainer);
        afterSenderRipple = (RippleView) rootView.findViewById(R.id.afterSenderRipple);
        afterSenderNameView = (TextView) rootView.findViewById(R.id.afterSenderName);
        afterSenderPhoneView = (TextView) rootView.findViewById(R.id.afterSenderPhone);
        afterRecipientRipple = (RippleView) rootView.findViewById(R.id.afterRecipientRipple);
        afterRecipientNameView = (TextView) rootView.findViewById(R.id.afterRecipientName);
        afterRecipientPhoneView = (TextView) rootView.findViewById(R.id.afterRecipientPhone);
        afterSenderPayerRadio = (RadioButtonMuseo300) rootView.findViewById(R.id.afterSenderPayerRadios);
        afterRecipientPayerRadio = (RadioButtonMuseo300) rootView.findViewById(R.id.afterRecipientPayerRadios);
        afterPayerRipple = (RippleView) rootView.findViewById(R.id.afterPayerRipple);
    }

    /**
     * Reads the Boolean tag that showChangeAction puts on the change button.
     */
    final View.OnClickListener submitClickListener = v -> submitChange((Boolean) v.getTag());

    /**
     * The tag holds the unformatted phone number that showBeforeChangeData stored on the row.
     */
    final View.OnClickListener callClickListener = v -> {
        String number = (String) v.getTag();
        PhoneCaller.call(getParentActivity2(), number);
    };

    /**
     * The row tag is true for the sender row and false for the recipient row, set in
     * configureSender and configureRecipient.
     */
    final View.OnClickListener editClickListener = v -> openFioInput((Boolean) v.getTag());

    /**
     * Relabels the button. A click closes the current screen, popping the back stack on tablets
     * and finishing the activity on phones. It then opens a new instance of this fragment whose
     * arguments carry the order, so that instance's loadArguments enters edit mode.
     */
    private void showChangeOption(final PossibilityChangeDataEWOrder order, final String documentNumber) {
        changeButtonView.setVisibility(View.VISIBLE);
        changeButtonLabel.setText(ResourceStrings.getString(R.string.edit_data));
        final FormValidator validator = new FormValidator();
        validator.bindTextViews(changeButtonView, v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable(CHANGE_EW_SERVICE_DATA_BUNDLE_KEY, order);
            bundle.putString(CHANGE_EW_SERVICE_DOCUMENT_NUMBER_BUNDLE_KEY, documentNumber);
            if (DeviceUtils.isTablet()) {
                getParentActivity2().popFragmentStack();
            } else {
                getParentActivity2().finish();
            }
            navigateToNextScreenWithExtras(ChangeDataServiceActivity.class, new ChangeEwServiceFragment(), bundle);
        }, statusValue);
    }

    /**
     * Checks just one radio. onCheckedChanged then unchecks the other and sets changeInitiator;
     * for example, a sender payer type ends with changeInitiator equal to SENDER.
     */
    private void applyPayerType(PossibilityChangeDataEWOrder order) {
        if (DocumentUtils2.isSenderType(order.getPayerType()))
            senderPayerRadio.setChecked(true);
        else
            recipientPayerRadio.setChecked(true);
    }

    /**
     * Read-only view. The before-change values fill the main rows and the after-change values fill
     * the after rows. All rows stay non-clickable except that a row with a phone number is
     * clickable to call.
     */
    private void showBeforeChangeData() {
        final String beforeSenderName = documentStatus.getBeforeChangeSenderContactPerson();
        final String beforeSenderPhone = documentStatus.getBeforeChangeSenderPhone();
        final String beforeRecipientName = documentStatus.getBeforeChangeRecipientContactPerson();
        final String beforeRecipientPhone = documentStatus.getBeforeChangeRecipientPhone();
        final String beforePayerType = documentStatus.getBeforeChangePayerType();

        final String afterSenderName = documentStatus.getAfterChangeSenderContactPerson();
        final String afterSenderPhone = documentStatus.getAfterChangeSenderPhone();
        final String afterRecipientName = documentStatus.getAfterChangeRecipientContactPerson();
        final String afterRecipientPhone = documentStatus.getAfterChangeRecipientPhone();
        final String afterPayerType = documentStatus.getAfterChangePayerType();

        // This is the reverse of initHolders, which shows beforeContainer and hides
        // emptyContainer.
        beforeContainer.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        changeSeparator.setVisibility(View.GONE);
        payerDivider.setVisibility(View.GONE);

        statusLabel.setText(ResourceStrings.getString(R.string.line_order_status_new));
        statusValue.setText(documentStatus.getOrderStatus());

        // A row is hidden only when both its name and phone are empty; otherwise each missing part
        // is hidden on its own. The edit icon is always hidden here, because nothing can be edited
        // in this mode.
        if (TextUtils.isEmpty(beforeSenderName) && TextUtils.isEmpty(beforeSenderPhone)) {
            senderRipple.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(beforeSenderName))
                senderNameView.setText(beforeSenderName);
            else senderNameView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(beforeSenderPhone)) {
                senderPhoneView.setText(PhoneUtils2.formatNationalNumber(beforeSenderPhone));
                senderPhoneIcon.setImageDrawable(phoneIconDrawable);
                // The raw number goes into the tag, while the text view shows the nationally
                // formatted one.
                senderRipple.setTag(beforeSenderPhone);
                senderRipple.setOnClickListener(callClickListener);
            } else {
                senderPhoneView.setVisibility(View.GONE);
                senderPhoneIcon.setVisibility(View.GONE);
            }
            senderEditIcon.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(beforeRecipientName) && TextUtils.isEmpty(beforeRecipientPhone)) {
            recipientRipple.setVisibility(View.GONE);
            changeSeparator.setVisibility(View.GONE);
        } else {
            if (! TextUtils.isEmpty(beforeRecipientName))
                recipientNameView.setText(beforeRecipientName);
            else
                recipientNameView.setVisibility(View.GONE);

            // The organization line depends on the document's own flag, not on whether a name or
            // phone is present.
            if (documentStatus.isRecipientOrganization()) {
                recipientOrgView.setText(documentStatus.getCounterpartyRecipientDescription());
                recipientOrgView.setVisibility(View.VISIBLE);
            } else {
                recipientOrgView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(beforeRecipientPhone)) {
                recipientPhoneView.setText(PhoneUtils2.formatNationalNumber(beforeRecipientPhone));
                recipientPhoneIcon.setImageDrawable(phoneIconDrawable);
                recipientRipple.setTag(beforeRecipientPhone);
                recipientRipple.setOnClickListener(callClickListener);
            } else {
                recipientPhoneIcon.setVisibility(View.GONE);
                recipientPhoneView.setVisibility(View.GONE);
            }
            recipientEditIcon.setVisibility(View.GONE);
        }

        // Checking a radio here still fires onCheckedChanged, because setupListeners registered it
        // earlier. The pair is then disabled, made non-clickable and dimmed to half opacity, so it
        // only displays the value.
        if (!TextUtils.isEmpty(beforePayerType)) {
            if (DocumentUtils2.isSenderType(beforePayerType))
                senderPayerRadio.setChecked(true);
            else recipientPayerRadio.setChecked(true);
            senderPayerRadio.setEnabled(false);
            senderPayerRadio.setClickable(false);
            recipientPayerRadio.setEnabled(false);
            recipientPayerRadio.setClickable(false);
            payerRipple.setAlpha(0.5f);
        } else {
            payerRipple.setVisibility(View.GONE);
            payerDivider.setVisibility(View.GONE);
        }

        // The after rows keep their own icon views; when there is no phone, the whole
        // afterSenderIconView is hidden.
        if (TextUtils.isEmpty(afterSenderName) && TextUtils.isEmpty(afterSenderPhone)) {
            afterSenderRipple.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(afterSenderName))
                afterSenderNameView.setText(afterSenderName);
            else
                afterSenderNameView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(afterSenderPhone)) {
                afterSenderRipple.setTag(afterSenderPhone);
                afterSenderRipple.setOnClickListener(callClickListener);
                afterSenderPhoneView.setText(PhoneUtils2.formatNationalNumber(afterSenderPhone));
            } else {
                afterSenderPhoneView.setVisibility(View.GONE);
                afterSenderIconView.setVisibility(View.GONE);
            }
        }

        // Handled the same way as the after-sender row.
        if (TextUtils.isEmpty(afterRecipientName) && TextUtils.isEmpty(afterRecipientPhone)) {
            afterRecipientRipple.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(afterRecipientName))
                afterRecipientNameView.setText(afterRecipientName);
            else
                afterRecipientNameView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(afterRecipientPhone)) {
                afterRecipientPhoneView.setText(PhoneUtils2.formatNationalNumber(afterRecipientPhone));
                afterRecipientRipple.setTag(afterRecipientPhone);
                afterRecipientRipple.setOnClickListener(callClickListener);
            } else {
                afterRecipientPhoneView.setVisibility(View.GONE);
                afterRecipientIconView.setVisibility(View.GONE);
            }
        }

        // Unlike the before section, no divider is hidden when the after payer type is empty.
        if (!TextUtils.isEmpty(afterPayerType)) {
            if (DocumentUtils2.isSenderType(afterPayerType))
                afterSenderPayerRadio.setChecked(true);
            else
                afterRecipientPayerRadio.setChecked(true);
            afterSenderPayerRadio.setEnabled(false);
            afterSenderPayerRadio.setClickable(false);
            afterRecipientPayerRadio.setEnabled(false);
            afterRecipientPayerRadio.setClickable(false);
            afterPayerRipple.setAlpha(0.5f);
        } else {
            afterPayerRipple.setVisibility(View.GONE);
        }

        // Section headers are shown only when at least one of their rows is visible
        beforeSection.setVisibility(senderRipple.getVisibility() != View.VISIBLE && recipientRipple.getVisibility() != View.VISIBLE && payerRipple.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
        // This recomputes the visibility that showChangeData set just before calling this method,
        // so it replaces those values.
        afterSection.setVisibility(afterSenderRipple.getVisibility() != View.VISIBLE && afterRecipientRipple.getVisibility() != View.VISIBLE && afterPayerRipple.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
        // The whole after-change group follows its header, so it disappears when none of its rows
        // is shown.
        afterChangeGroup.setVisibility(afterSection.getVisibility());
    }

    /**
     * Each contact person splits into parts; a missing second part gives "". A third part is used
     * only when there are exactly three. For example, "A B C" gives parts A, B and C, "A B" gives
     * A, B and "", and "A" gives A, "" and "".
     */
    private void initHolders(PossibilityChangeDataEWOrder order) {
        final String[] senderFio = splitName(order.getContactPersonSender());
        final String senderPhone = PhoneUtils2.formatNationalNumber(order.getSenderPhone());
        final String[] recipientFio = splitName(order.getContactPersonRecipient());
        final String recipientPhone = PhoneUtils2.formatNationalNumber(order.getRecipientPhone());
        // The original holder and the sender holder are separate objects built from the same
        // values, so later edits leave the original intact for comparison. Phones are nationally
        // formatted first, so submitChange compares formatted numbers. A four-part name such as "A
        // B C D" gives A, B and "", and D is dropped.
        originalSenderHolder = new InputNamePhoneHolder(senderPhone, senderFio[0], senderFio.length > 1 ? senderFio[1] : "", senderFio.length == 3 ? senderFio[2] : "");
        senderHolder = new InputNamePhoneHolder(senderPhone, senderFio[0], senderFio.length > 1 ? senderFio[1] : "", senderFio.length == 3 ? senderFio[2] : "");
        recipientHolder = new InputNamePhoneHolder(recipientPhone, recipientFio[0], recipientFio.length > 1 ? recipientFio[1] : "", recipientFio.length == 3 ? recipientFio[2] : "");

        // A non-empty EDRPOU is what marks the recipient as an organization; configureRecipient
        // checks the same field to show the organization line.
        if (!TextUtils.isEmpty(order.getEdrpouRecipient())) {
            recipientHolder.EDRPOU = order.getEdrpouRecipient();
            recipientHolder.organizationName = order.getRecipientCounterparty();
            recipientHolder.isOrganization = true;
        }
        beforeContainer.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * In edit mode the button is tagged true and bound to submit. In read-only mode with short
     * info available, the server is asked whether a change is possible. Otherwise nothing is
     * bound.
     */
    private void showChangeAction() {
        changeButtonView.setVisibility(View.VISIBLE);
        if (changeOrder != null) {
            changeButtonView.setTag(true);
            new FormValidator().bindTextViews(changeButtonView, submitClickListener, senderNameView, senderPhoneView, recipientNameView, recipientPhoneView);
        } else if (documentStatus.isShortChangeEWOrderInfoAvailable())
            checkChangeAvailability(documentStatus.getNumber());
    }

    /**
     * Three outcomes. With a change order, the holders are built and the rows configured as
     * editable according to the order's flags. Otherwise, with short info available, the stored
     * values are shown read-only. Otherwise the activity is finished.
     */
    private void showChangeData() {
        if (changeOrder != null) {
            final boolean isSenderEditable = changeOrder.isCanChangeSender();
            final boolean isRecipientEditable = changeOrder.isCanChangeRecipient();
            final boolean isPayerEditable = changeOrder.isCanChangePayerTypeOrPaymentMethod();

            initHolders(changeOrder);
            configureSender(isSenderEditable);
            configureRecipient(isRecipientEditable);
            configurePayerSection(isPayerEditable, changeOrder);
        } else {
            if (documentStatus.isShortChangeEWOrderInfoAvailable()){
                beforeSection.setVisibility(View.VISIBLE);
                afterSection.setVisibility(View.VISIBLE);
                showBeforeChangeData();
            } else
                getParentActivity2().finish();
        }
    }

    private void configurePayerSection(boolean isPayerEditable, PossibilityChangeDataEWOrder order) {
        // The payer radio is set 200 ms later on the main handler, so changeInitiator stays SENDER
        // until that post runs.
        NovaPoshtaApp.mainHandler.postDelayed(() -> applyPayerType(order), 200);
        ViewLocker.setLocked(payerRipple, !isPayerEditable);
    }

    /**
     * Also called from onEventMainThread with true after the user edits the recipient. With a
     * false flag the listener is cleared, so the locked row does not respond to taps.
     */
    private void configureRecipient(boolean isRecipientEditable) {
        recipientNameView.setText(recipientHolder.getFormattedName());
        if (!TextUtils.isEmpty(recipientHolder.EDRPOU)) {
            recipientOrgView.setText(recipientHolder.organizationName);
            recipientOrgView.setVisibility(View.VISIBLE);
        } else {
            recipientOrgView.setVisibility(View.GONE);
        }
        recipientPhoneView.setText(recipientHolder.phone);
        ViewLocker.setLocked(recipientRipple, !isRecipientEditable);
        recipientRipple.setTag(false);
        recipientRipple.setOnClickListener(isRecipientEditable ? editClickListener : null);
    }

    /**
     * The true tag makes editClickListener open the sender input. Also called from
     * onEventMainThread after an edit.
     */
    private void configureSender(boolean isSenderEditable) {
        senderNameView.setText(senderHolder.getFormattedName());
        senderPhoneView.setText(senderHolder.phone);
        ViewLocker.setLocked(this.senderRipple, !isSenderEditable);
        this.senderRipple.setTag(true);
        this.senderRipple.setOnClickListener(isSenderEditable ? editClickListener : null);
    }

    /**
     * Radio listeners are registered before showChangeData, so programmatic checks there also run
     * onCheckedChanged and keep each pair exclusive.
     */
    private void setupListeners() {
        senderPayerRadio.setOnCheckedChangeListener(this);
        recipientPayerRadio.setOnCheckedChangeListener(this);
        afterSenderPayerRadio.setOnCheckedChangeListener(this);
        afterRecipientPayerRadio.setOnCheckedChangeListener(this);
        showChangeData();
        showChangeAction();
    }

    /**
     * Trims the name and splits it on single spaces, so doubled spaces produce empty parts. For
     * example, "A  B" gives A, "" and B, and "" gives a single empty part.
     */
    private String[] splitName(String fullName) {
        String nameRemove = fullName.trim();
        return nameRemove.split(" ");
    }

    /**
     * Only a check event acts; unchecking the partner fires this again with false, which is
     * ignored, so there is no loop. Only the first pair changes changeInitiator, and it sends the
     * analytics event only in edit mode.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int id = buttonView.getId();
            if (id == R.id.senderPayerRadios) {
                recipientPayerRadio.setChecked(false);
                changeInitiator = SENDER;
                if (changeOrder != null)
                    AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(R.string.screen_change_ew_payer));
            } else if (id == R.id.recipientPayerRadios) {
                senderPayerRadio.setChecked(false);
                changeInitiator = RECIPIENT;
                if (changeOrder != null)
                    AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(R.string.screen_change_ew_payer));
            }
            else if (id == R.id.afterSenderPayerRadios)
                afterRecipientPayerRadio.setChecked(false);
            else if (id == R.id.afterRecipientPayerRadios)
                afterSenderPayerRadio.setChecked(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the view is returned even when the arguments are invalid and
        // navigateBack has been called.
        final View view = inflater.inflate(R.layout.change_ew_service_fragment_layout, null);

        // The arguments must be loaded first, because showChangeData relies on documentStatus and
        // changeOrder.
        if (loadArguments()) {
            setupToolbar(view);
            bindViews(view);
            setupListeners();
        } else navigateBack();

        return view;
    }

    // Receives the result of the name/phone input screen started by openFioInput
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent result) {
        if (isAttached()) {
            // Results other than RESULT_OK leave the holders and rows unchanged.
            if (result.resultCode == Activity.RESULT_OK) {
                switch (result.requestCode) {
                    case INPUT_SENDER_FIO:
                        // Only senderHolder is replaced; originalSenderHolder keeps the loaded
                        // values, so submitChange can detect the edit.
                        senderHolder = (InputNamePhoneHolder) result.data.getSerializableExtra(CounterpartyInputFragment.HOLDER_EXTRA);
                        if (senderHolder != null) {
                            configureSender(true);
                        }
                        break;
                    case INPUT_RECIPIENT_FIO:
                        recipientHolder = (InputNamePhoneHolder) result.data.getSerializableExtra(CounterpartyInputFragment.HOLDER_EXTRA);
                        if (recipientHolder != null) {
                            configureRecipient(true);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The dialog is shown only when the activity exists and its window is visible; otherwise
     * finishListener never runs. It cannot be cancelled, so only the OK button closes it and runs
     * the callback.
     */
    public void showConfirmDialog(String orderNumber, MaterialDialog.SingleButtonCallback finishListener) {
        final BaseActivity activity = getParentActivity2();
        if (activity != null && activity.isWindowVisible()) {
            final MaterialDialog confirmDialog = new MaterialDialog.Builder(activity)
                    .content(ResourceStrings.getFormattedString(R.string.change_ew_confirm_message, orderNumber))
                    .positiveText(R.string.alert_ok)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onPositive(finishListener).build();
            confirmDialog.show();
        }
    }
}
