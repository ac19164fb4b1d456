/*
 * Builds a feedback form where the user picks a topic from a sliding bottom panel, types a comment
 * and contact details and an optional loyalty card, then sends it through APIHelper.sendFeedback
 * and shows a dialog with the returned ticket number. onCreateView sets up every view through
 * initViews and registers the fragment as the host activity's back-press handler. When the
 * UserProfile singleton has a profile, contact fields are filled from it and their containers
 * hidden. The name is edited on a separate screen started with request code 501, and its result
 * comes back as an EventBus ActivityResultEvent. A topic click stores the topic value in the
 * subject view's tag, which sendFeedback later sends as the subject code.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputFioActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.UserProfile;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener, BackPressHandler, ViewConsumer {

    private TextView nameText;
    private EditText reducedPhoneEdit;
    private EditText emailEdit;
    private TextView subjectText;
    /**
     * The text of this field is sent as the feedback comment and must be at least 10 characters
     * long.
     */
    private EditText phoneEdit;
    
    private EditText cardEdit;
    private View toggleButton;
    private View sendButton;
    private View closeButton;

    /**
     * Name parts sent with the feedback: sendFeedback reads lastName, firstName and patroName. Set
     * from the profile or from the 501 result, and cleared by accept.
     */
    private InputNameHolder nameHolder;

    private BaseActivity hostActivity;
    private SlidingUpPanelLayout slidingPanel;

    private UserProfile userProfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        userProfile = UserProfile.getInstance();
        // initViews uses hostActivity to bind fields and start the name screen, so it must be set
        // before initViews runs.
        hostActivity = getParentActivity2();

        applyTabletPadding(view.findViewById(R.id.main_container));

        // pan the window so the focused field stays visible when the keyboard opens
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // onBackPressed unsets this handler for the duration of a forwarded press and then sets it
        // again.
        hostActivity.setBackPressHandler(this); // track back button presses

        initViews(view);

        return view;
    }

    /**
     * Hides the soft keyboard for whichever of the four text fields has focus. onClick calls it
     * before toggling the topic panel.
     */
    private void hideKeyboard() {
        if (cardEdit.isFocused()) {
            hostActivity.hideKeyboard(cardEdit);
        }

        if (phoneEdit.isFocused()) {
            hostActivity.hideKeyboard(phoneEdit);
        } else if (reducedPhoneEdit.isFocused()) {
            hostActivity.hideKeyboard(reducedPhoneEdit);
        } else if (emailEdit.isFocused()) {
            hostActivity.hideKeyboard(emailEdit);
        }
    }

    private void bindCategoryClicks(View feedbackPanel) {
        View feedback01Button = feedbackPanel.findViewById(R.id.feedback01_button);
        View feedback02Button = feedbackPanel.findViewById(R.id.feedback02_button);
        View feedback03Button = feedbackPanel.findViewById(R.id.feedback03_button);
        // The three topic buttons share one listener, and onCategoryClick tells them apart by view
        // id.
        final View.OnClickListener listener = view -> FeedbackFragment.this.onCategoryClick(view);
        feedback01Button.setOnClickListener(listener);
        feedback02Button.setOnClickListener(listener);
        feedback03Button.setOnClickListener(listener);
    }

    private void initViews(View view) {

        closeButton = view.findViewById(R.id.bottom_panel_close_button);
        closeButton.setOnClickListener(this);

        // On tablets the bottom panel gets a fixed width from resources, and requestLayout applies
        // the changed params.
        if (DeviceUtils.isTablet()) {
            View bottomPanel = view.findViewById(R.id.bottom_panel);
            ViewGroup.LayoutParams params = bottomPanel.getLayoutParams();
            params.width = ResourceStrings.getDimension(R.dimen.bottom_panel_width_tablet);
            bottomPanel.requestLayout();
        }

        slidingPanel = view.findViewById(R.id.sliding_layout);

        slidingPanel.setOverlayed(true);
        slidingPanel.setClipPanel(true);
        // With a height of 0 the collapsed panel takes no space, so it shows only when expanded,
        // for example by toggleButton.
        slidingPanel.setPanelHeight(0);
        slidingPanel.setDragView(R.id.panel_drag_view);

        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelStateChanged(final View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The close button shows only while the panel is fully expanded. Other states,
                // such as dragging, leave its visibility unchanged.
                switch (newState) {
                    case EXPANDED:
                        closeButton.setVisibility(View.VISIBLE);
                        break;
                    case COLLAPSED:
                        closeButton.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPanelSlide(final View panel, float slideOffset) {
            }
        });

        subjectText = view.findViewById(R.id.topic_edittext);

        toggleButton = view.findViewById(R.id.feedback_button);
        toggleButton.setOnClickListener(this);

        bindCategoryClicks(view);

        //NAME
        final View nameContainer = view.findViewById(R.id.name_container);

        //PHONE
        final View phoneContainer1 = view.findViewById(R.id.phone_container1);

        //P_CARD
        cardEdit = view.findViewById(R.id.loyalty_card_number_edit_text);
        final View cardContainer = view.findViewById(R.id.loyalty_card_container);

        hostActivity.bindEditTextToView(cardContainer, cardEdit);
        // The card field always starts empty, even when a profile is set.
        cardEdit.setText(null);
        cardEdit.setTextIsSelectable(false);
        cardEdit.setLongClickable(true);
        cardEdit.setFocusableInTouchMode(true);
        cardEdit.addTextChangedListener(new FormattingTextWatcher(null, this, cardEdit, null));

        //PHONE
        phoneEdit = view.findViewById(R.id.phone_edit_text);
        final View phoneContainer2 = view.findViewById(R.id.phone_container2);
        hostActivity.bindEditTextToView(phoneContainer2, phoneEdit);

        //NAME
        nameText = view.findViewById(R.id.name_text);
        reducedPhoneEdit = view.findViewById(R.id.phone_reduced_edit_text);
        reducedPhoneEdit.setTag("phoneTag");

        //PHONE
        hostActivity.bindEditTextToView(phoneContainer1, reducedPhoneEdit);

        //EMAIL
        emailEdit = view.findViewById(R.id.email_edit_text);
        emailEdit.setTag("emailTag");
        final View emailContainer = view.findViewById(R.id.email_container);
        hostActivity.bindEditTextToView(emailContainer, emailEdit);

        // With a profile, the fields are filled in and their containers hidden. The phone
        // container stays visible only when the profile has no phone number, so one can still be
        // typed.
        if (userProfile.isProfileSet()) {

            nameHolder = userProfile.getInputNameHolder();
            if (nameHolder != null) {
                nameText.setText(nameHolder.getFormattedName());
            }
            reducedPhoneEdit.setText(userProfile.getReducedPhone());
            emailEdit.setText(userProfile.email);

            nameContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(userProfile.phoneNumber)) {
                phoneContainer1.setVisibility(View.GONE);
            }
            emailContainer.setVisibility(View.GONE);
        }

        nameContainer.setOnClickListener(v -> FeedbackFragment.this.openNameInput(v));

        sendButton = view.findViewById(R.id.send_button);
        final View.OnClickListener sendListener = v -> FeedbackFragment.this.onSendClick(v);
        sendButton.setOnClickListener(sendListener);
        // sendListener is handed to ViewUtils.bindActionButton together with the name, phone,
        // email, subject and comment views.
        ViewUtils.bindActionButton(sendButton, sendListener, nameText, reducedPhoneEdit, emailEdit, subjectText, phoneEdit);
    }

    /**
     * The text shows the topic name. The tag holds the topic value that sendFeedback sends as
     * subjectCode.
     */
    private void showSubject(String categoryName, String categoryValue) { // tag contains category value;
        subjectText.setText(categoryName);
        subjectText.setTag(categoryValue);
        // collapse the sliding panel
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    private void onCategoryClick(View view) {
        final int id = view.getId();

        // If the id matches none of the three buttons these stay null, and showSubject then sets a
        // null text and a null tag.
        String clickedSubject = null;
        String clickedSubjectValue = null;

        if (id == R.id.feedback01_button) {
            clickedSubject = ResourceStrings.getString(R.string.feedback_topic01_name);
            clickedSubjectValue = ResourceStrings.getString(R.string.feedback_topic01_value);
        } else if (id == R.id.feedback02_button) {
            clickedSubject = ResourceStrings.getString(R.string.feedback_topic02_name);
            clickedSubjectValue = ResourceStrings.getString(R.string.feedback_topic02_value);
        } else if (id == R.id.feedback03_button) {
            clickedSubject = ResourceStrings.getString(R.string.feedback_topic03_name);
            clickedSubjectValue = ResourceStrings.getString(R.string.feedback_topic03_value);
        }

        final String finalClickedSubject = clickedSubject;
        final String finalClickedSubjectValue = clickedSubjectValue;
        // Runs on the current thread's handler after the little_delay resource interval; the panel
        // collapses at the same time inside showSubject.
        new Handler().postDelayed(() -> showSubject(finalClickedSubject, finalClickedSubjectValue), ResourceStrings.getInteger(R.integer.little_delay));
    }

    private void openNameInput(View view) {

        // Returns early when not attached, because hostActivity is needed to build and start the
        // intent.
        if (!isAttached()) return;

        final Intent intent;
        // Tablets open the name form inside PopUpActivity and phones use InputFioActivity. Both
        // receive the current nameHolder under InputNameFragment.TAG.
        if (DeviceUtils.isTablet()) {
            intent = new Intent(hostActivity, PopUpActivity.class);
            intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_FIO_FRAGMENT);
        } else {
            intent = new Intent(hostActivity, InputFioActivity.class);
        }
        intent.putExtra(InputNameFragment.TAG, nameHolder);
        // Request code 501 must match the case in onEventMainThread, which receives the chosen
        // name.
        hostActivity.startActivityForResult(intent, 501);
    }

    private void onSendClick(View view) {
        sendFeedback();
    }

    /**
     *  Success dialog callbacks
     */
    private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
        // Confirming the success dialog and dismissing it both end with onFinish.
        onFinish();
    }

    private void onExitDismissed(DialogInterface dialog) {
        onFinish();
    }

    private void sendFeedback() {
        if (!isAdded()) return;

        final CharSequence comment = phoneEdit.getText();
        // A comment shorter than 10 characters is rejected with a toast and nothing is sent. For
        // example, "too short" has 9 characters and fails.
        if ((TextUtils.isEmpty(comment)) || (comment.length() < 10)) {
            ToastHelper.showToast(R.string.error_empty_fb);
            return;
        }
        final UserProfile profile = UserProfile.getInstance();
        final boolean isProfileSet = profile.isProfileSet();

        final String phone;
        final String email;
        final String card;

        // With a profile, email and card come from the profile, and so does the phone unless the
        // profile has none; the email is not validated. Without one, the typed email must pass
        // EmailValidator.
        if (isProfileSet) {
            // The profile phone is used when present, in digits-only local form. Otherwise the
            // typed phone goes through PhoneUtils.toLocalDigits.
            phone = TextUtils.isEmpty(profile.phoneNumber)
                    ? PhoneUtils.toLocalDigits(reducedPhoneEdit.getText().toString())
                    : profile.getOnlyDigitsPhoneNumberInLocalFormat();
            email = profile.email;
            card = profile.loyaltyCardNumber;
        } else {
            phone = PhoneUtils.toLocalDigits(reducedPhoneEdit.getText().toString());
            email = emailEdit.getText().toString();
            if (!EmailValidator.isValid(email)) {
                ToastHelper.showToast(R.string.incorrect_email);
                return;
            }
            // Without a profile the card argument is empty, and the typed card is sent separately
            // as loyaltyCard.
            card = "";
        }
        // Whitespace is stripped before validation, so "1234 5678" becomes "12345678". An empty
        // field skips validation and sends an empty string.
        final String loyaltyCard = TextUtils.isEmpty(cardEdit.getText()) ? "" : cardEdit.getText().toString().replaceAll("\\s", "");

        if (!TextUtils.isEmpty(loyaltyCard) && !BasisNumberHelper.isValidCardNumber(loyaltyCard)) {
            ToastHelper.showToast(R.string.empty_bad_card_balance);
            return;
        }

        // Both callbacks below call startTimer once the request returns.
        showProgress();
        // String.valueOf turns a missing tag into the text "null", which is what gets sent when no
        // topic was picked.
        final String subjectCode = String.valueOf(subjectText.getTag());
        APIHelper.sendFeedback(new APICallback() {

            @Override
            public void onFailure(APIError error) {
                // A failure shows a toast only while the fragment is still attached.
                if (isAttached()) {
                    startTimer();
                    ToastHelper.showToastText(APIError.getErrorMessage(error, R.string.error_feedback));
                }
            }

            @Override
            public void onSuccess(APIResponse response) {

                startTimer();
                Logger3.d(String.valueOf(response));

                // A response without a ticket number counts as a failure, and the callback's
                // onFailure is called with a label string instead of an APIError.
                final String ticket = GsonUtils.extractIncidentTicketNumber(response.data);
                if (!TextUtils.isEmpty(ticket)) {
                    onFeedbackSent(subjectCode, ticket);
                } else {
                    onFailure(FeedbackFragment.class.getSimpleName() + "onSendFeedback().sendFeedback()");
                }
            }
        }, nameHolder.lastName,
                nameHolder.firstName, TextUtils.isEmpty(nameHolder.patroName) ? getString(R.string.empty_name_patronymic) : nameHolder.patroName,
                phone, email, card, loyaltyCard, subjectCode, comment.toString());
    }

    void onFeedbackSent(String subjectCode, String ticket) {
        showSuccessDialog(ticket);
        // The analytics event name is formatted with the subject code.
        AnalyticsHelper.trackButtonClick(ResourceStrings.getFormattedString(R.string.string_tracking_send_feedback, subjectCode));
    }

    private void togglePanel() {
        // Any state other than EXPANDED, collapsed or mid-drag, expands the panel.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    //Handle back button pressing

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded panel. The press is forwarded to the activity only when
        // the panel is not expanded.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            if (hostActivity != null) {
                // The handler is unset while the press is forwarded and set again afterwards, so
                // this fragment stays the handler for later presses.
                hostActivity.setBackPressHandler(null);
                hostActivity.onBackPressed();
                hostActivity.setBackPressHandler(this);
            }
        }
    }

    //Handle clicks

    @Override
    public void onClick(View view) {

        if (!isAttached()) return;

        final int id = view.getId();

        if (id == R.id.bottom_panel_close_button) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        } else if (id == R.id.feedback_button) {

            // If a text field has focus, the keyboard is hidden first and the toggle runs 300 ms
            // later.
            if (cardEdit.isFocused() || phoneEdit.isFocused() || reducedPhoneEdit.isFocused() || emailEdit.isFocused()) {
                hideKeyboard();
                // toggle panel after keyboard is hidden
                new Handler().postDelayed(FeedbackFragment.this::togglePanel, 300);
            } else {
                togglePanel();
            }
        }
    }

    //Handle events from EventBus

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResultEvent event) {

        if (!isAttached()) return;

        switch (event.requestCode) {
            case 501:

                // The result replaces nameHolder only when it carries one. A null extra keeps the
                // previous name. The local variable shadows the field.
                final InputNameHolder nameHolder = (InputNameHolder) event.data.getSerializableExtra(InputNameFragment.TAG);
                if (nameHolder != null) {
                    this.nameHolder = nameHolder;
                    nameText.setText(nameHolder.getFormattedName());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void accept(View view) {
        // Any view passed in clears the stored name; the view itself is not used.
        nameHolder = null;
    }

    public void showSuccessDialog(final String ticket) {
        // Does nothing when the fragment is detached or getParentActivity2 returns null.
        if (!isAttached()) return;
        BaseActivity activity = getParentActivity2();
        if (activity != null)
            buildSuccessDialog(ticket, activity);
    }

    public void buildSuccessDialog(String ticket, BaseActivity activity) {

        // The message is formatted with the ticket number from the API response.
        new MaterialDialog.Builder(activity)
                .title(R.string.feedback_success_title)
                .content(ResourceStrings.getFormattedString(R.string.feedback_success_message, ticket))
                .positiveText(R.string.good).onPositive(FeedbackFragment.this::onExitConfirmed)
                .dismissListener(FeedbackFragment.this::onExitDismissed)
                .build().show();
    }
}
