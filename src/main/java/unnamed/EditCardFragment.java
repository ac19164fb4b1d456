/*
 * Shows a credit card's details and lets the user change its description, then sends the new
 * description to the server. The card comes from the fragment arguments under
 * "BUNDLE_KEY_CREDIT_CARD". Without it, the host activity is finished and no views are bound.
 * While the user types, the description label mirrors the edit field, and it falls back to the
 * stored description when the field is empty. Save submits only text that is non-empty and fully
 * matches a pattern from the string resources; otherwise the field shakes. The API result is
 * handled only while the fragment is still attached.
 */
package unnamed;


import ua.selnezo.R;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.CreditCard;
import ua.selnezo.view.np.NPToolBar;

/**
 * Used for editing card settings;
 */
public class EditCardFragment extends BaseFragment {
    /**
     * The pattern is read once, when the class initialises, and String.matches must match the
     * whole description against it.
     */
    private static final String descriptionPattern = ResourceStrings.getString(R.string.card_description_pattern);

    private CreditCard card;

    private ImageView cardImage;
    private TextView descriptionView;
    private TextView bankNameView;
    private TextView cardTypeView;
    private TextView expiryView;
    private TextView statusView;

    private View descriptionContainer;
    private EditText descriptionEdit;
    private View saveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_card_settings, null);
        loadCardArguments(view);
        return view;
    }

    private void loadCardArguments(View view) {
        final Bundle arguments = getArguments();

        // Both presence and a non-null value are required, so a key mapped to null also finishes
        // the activity; card then stays null and no listeners are attached.
        if (arguments == null || !arguments.containsKey("BUNDLE_KEY_CREDIT_CARD") || arguments.getParcelable("BUNDLE_KEY_CREDIT_CARD") == null) {
            getParentActivity2().finish();
        } else {
            card = arguments.getParcelable("BUNDLE_KEY_CREDIT_CARD");

            // Both calls run only after card is assigned, because bindViews reads its fields.
            setupToolbar(view);
            bindViews(view);
        }
    }

    private void bindViews(View view) {
        // Bind information views
        cardImage = view.findViewById(R.id.ImageView_Settings);
        descriptionView = view.findViewById(R.id.TextView_Description);
        bankNameView = view.findViewById(R.id.TextView_BankName);
        cardTypeView = view.findViewById(R.id.TextView_CardType);
        expiryView = view.findViewById(R.id.TextView_Expiry);
        statusView = view.findViewById(R.id.TextView_Status);

        descriptionContainer = view.findViewById(R.id.Wrapper_Description);
        descriptionEdit = view.findViewById(R.id.Edit_Description);

        saveButton = view.findViewById(R.id.TextView_Save);

        // Hide edit status button
        view.findViewById(R.id.Wrapper_Status).setVisibility(View.GONE);

        showTextInputError(descriptionContainer, descriptionEdit);

        // The text is filled before the watcher is added, so this initial setText does not trigger
        // afterTextChanged.
        descriptionEdit.setText(card.getDescription());
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the field is cleared, the label shows the card's saved description rather
                // than an empty line.
                if (TextUtils.isEmpty(s)) {
                    descriptionView.setText(card.getDescription());
                } else {
                    descriptionView.setText(s);
                }
            }
        });

        saveButton.setOnClickListener(this::onSaveClicked);

        // The icon, bank name and card type are all derived from the masked card number.
        cardImage.setImageDrawable(CardFormatter.getCardIcon(card.getMaskedNumber()));

        descriptionView.setText(card.getDescription());
        CardFormatter.bindCardInfo(card.getMaskedNumber(), bankNameView, cardTypeView);
        expiryView.setText(CardFormatter.formatExpiry(card.getExpiresAt()));
        statusView.setText(CardFormatter.formatStatus(card.getStatus()));
    }

    private void setupToolbar(View view) {
        final NPToolBar toolBar = view.findViewById(R.id.Toolbar_CardSettings);
        toolBar.setTitleAndBack(getParentActivity2(), getString(R.string.edit_card_settings_title), true);
    }

    private void onSaveClicked(View view) {
        // Empty text and a pattern mismatch both shake the field instead of saving; only a full
        // match is submitted, keyed by the card's ref.
        if (TextUtils.isEmpty(descriptionEdit.getText())) {
            FormValidator.shakeViews(descriptionEdit);
        } else {
            if (!String.valueOf(descriptionEdit.getText()).matches(descriptionPattern)) {
                FormValidator.shakeViews(descriptionEdit);
            } else {
                submitCardEdit(card.getRef(), String.valueOf(descriptionEdit.getText()));
            }
        }
    }

    private void submitCardEdit(String ref, String description) {
        showProgress();
        APIHelper.editCard(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                // The response can arrive after the fragment has been detached; in that case it is
                // dropped without touching the UI.
                if (EditCardFragment.this.isAttached()) {
                    EditCardFragment.this.startTimer();
                    EditCardFragment.this.handleApiError(error);
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (EditCardFragment.this.isAttached()) {
                    EditCardFragment.this.startTimer();
                    EditCardFragment.this.onFinish();
                }
            }
        }, ref, description);
    }

}
