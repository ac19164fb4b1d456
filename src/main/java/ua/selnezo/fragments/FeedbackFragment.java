/*
 * Collects a support message and sends it through APIHelper.sendFeedback. The message has a name,
 * phone, email, a reason chosen from a sliding panel, an optional document number and a comment.
 * onCreateView builds the form in initUI, fills and hides any field the stored UserProfile already
 * covers, and registers the fragment for back presses. The name arrives from a separate screen
 * under request code 501, which onEventMainThread handles, and is kept in fioData. A successful
 * send saves an OnlineOrder to Realm, posts a message-count event and shows a dialog that calls
 * onFinish when it is dismissed.
 */
package ua.selnezo.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.EMailHelper;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activities.InputFioActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.activities.PopUpActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.SecurityExceptionEvent;
import ua.selnezo.event.UpdateMessagesCountEvent;
import ua.selnezo.event.listenrs.DocumentNumberListener;
import ua.selnezo.interfaces.Cleanable;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.FourDigitsFormatter;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.ParseHelper;
import ua.selnezo.views.np.NPToolBar;

/**Fragment for user feedback submit.
 */
public class FeedbackFragment extends NovaPoshtaFragment
        implements View.OnClickListener, Cleanable, OnBackPressedListener {
	/**
	 * Profile singleton read in onCreateView; isProfileSet decides which fields are prefilled and
	 * hidden, and onSendFeedback reads the stored phone, email and card number from it.
	 */
	private UserProfile mUserProfile;
	/**
	 * Only read in initToolBar, where it is ORed with the phone check to form initDefault's last
	 * argument; on phones that argument is true whatever this holds.
	 */
	private boolean isFromMapFragment;
    private NovaPoshtaActivity mNovaPoshtaActivity;
	private EditText writePhone, writeEMail, writeComment, feedbackInvoiceNumber;
	private TextView writeFio;
    /**
     * Row that opens or closes the reason panel through onClick.
     */
    private View btnFeedbackReason;
    /**
     * Shows the chosen reason's display text, while its tag holds the matching API value that
     * onSendFeedback sends as the reason.
     */
    private TextView txtChooseReason;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    /**
     * Visible only while the reason panel is expanded; tapping it collapses the panel, so taps
     * outside the panel cannot reach the form behind it.
     */
    private View clickBlockingView;
    private View send;
    /**
     * Name data that is sent with the feedback: taken from the profile, replaced by a non-null
     * result for request 501, and reset to null by onCleanFormDataClick.
     */
    private InputNameHolder fioData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);

        // mNovaPoshtaActivity must be set before initUI runs, because initUI calls setEditField
        // and startActivityForResult on it.
        mUserProfile = UserProfile.getInstance();
        mNovaPoshtaActivity = getParentActivity();
        setTabletPaddings(rootView.findViewById(R.id.panel_padding_holder));
        // ADJUST_PAN shifts the window so the focused field stays in view instead of resizing the
        // layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mNovaPoshtaActivity.setOnBackPressedListener(this);

        initUI(rootView);
        // Runs after initUI because setClearButton receives the field views that initUI looks up.
        initToolBar(rootView);

        return rootView;
    }

    private void initToolBar(View rootView) {
        NPToolBar toolBar = (NPToolBar) rootView.findViewById(R.id.toolbar);
        // The last argument is true on phones, and on tablets only when isFromMapFragment is set.
        toolBar.initDefault(mNovaPoshtaActivity, R.string.support_center_title, !NovaPoshtaApp.isTablet() || isFromMapFragment);
        toolBar.setClearButton(writeFio, writePhone, writeEMail, txtChooseReason, feedbackInvoiceNumber, writeComment);

        // Both conditions are needed: the POP_UP_ACTIVITY key in the arguments and API 19 or
        // later; otherwise the status bar offset view stays.
        if (getArguments() != null && getArguments().containsKey("POP_UP_ACTIVITY")
            && DeviceInfo.hasAPI19()) {
            toolBar.hideStatusBarOffsetView();
        }
    }

    private void initUI(View rootView) {
        //init feedback panel views
        clickBlockingView = rootView.findViewById(R.id.click_blocking_view);
        clickBlockingView.setOnClickListener(this);

        // On tablets the reason panel is narrowed to the medium tablet width; requestLayout
        // applies the changed layout params.
        if (NovaPoshtaApp.isTablet()) {
            View mSliderPanel = rootView.findViewById(R.id.slider_panel);
            mSliderPanel.getLayoutParams().width = (int) ResHelper.getDimension(R.dimen.tablet_panel_medium_width);
            mSliderPanel.requestLayout();
        }

        slidingUpPanelLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.slidingLayout);
        // With a panel height of 0 the collapsed panel is fully hidden. It can only be dragged by
        // the reason title view set on the next lines.
        slidingUpPanelLayout.setOverlayed(true);
        slidingUpPanelLayout.setClipPanel(true);
        slidingUpPanelLayout.setPanelHeight(0);
        slidingUpPanelLayout.setDragView(R.id.reason_slide_title_feedback_slide_panel);
        // Only collapse and expand do anything here: they hide and show clickBlockingView.
        slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {}

            @Override
            public void onPanelCollapsed(View panel) {
                clickBlockingView.setVisibility(View.GONE);
            }

            @Override
            public void onPanelExpanded(View panel) {
                clickBlockingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPanelAnchored(View panel) {}

            @Override
            public void onPanelHidden(View panel) {}
        });

        txtChooseReason = (TextView) rootView.findViewById(R.id.txt_chose_reason);
        btnFeedbackReason = rootView.findViewById(R.id.chose_reason);
        btnFeedbackReason.setOnClickListener(this);
        initSlideReasonItems(rootView);

        final View fioLayout = rootView.findViewById(R.id.feedback_fio);
        View phoneLayout = rootView.findViewById(R.id.feedback_phone);
        feedbackInvoiceNumber = (EditText) rootView.findViewById(R.id.et_feedback_document_number);

        View feedbackInvoiceLayout = rootView.findViewById(R.id.feedback_document_number);
        mNovaPoshtaActivity.setEditField(feedbackInvoiceLayout, feedbackInvoiceNumber);
        // The document number starts empty and is long-clickable and focusable by touch while not
        // selectable as text.
        feedbackInvoiceNumber.setText(null);
        feedbackInvoiceNumber.setTextIsSelectable(false);
        feedbackInvoiceNumber.setLongClickable(true);
        feedbackInvoiceNumber.setFocusableInTouchMode(true);
        // FourDigitsFormatter formats the number as it is typed; its size callback does nothing
        // here, so spaces it inserts are removed again in onSendFeedback.
        feedbackInvoiceNumber.addTextChangedListener(new FourDigitsFormatter(null, this, feedbackInvoiceNumber,
                new DocumentNumberListener() {
                    @Override public void onCorrectSize(String fourDigitsString) {}
                }));

        writeComment = (EditText) rootView.findViewById(R.id.et_feedback_comment);
        View writeCommentField = rootView.findViewById(R.id.feedback_comment);
        mNovaPoshtaActivity.setEditField(writeCommentField, writeComment);

        writeFio = ((TextView) rootView.findViewById(R.id.feedback_fio_data));
        writePhone = ((EditText) rootView.findViewById(R.id.feedback_et_phone_data));
        // Tags mark the phone and email fields; they do not change how onSendFeedback reads them.
        writePhone.setTag("phoneTag");
        mNovaPoshtaActivity.setEditField(phoneLayout, writePhone);

        writeEMail = ((EditText) rootView.findViewById(R.id.feedback_email_data));
        writeEMail.setTag("emailTag");
        View writeEMailField = rootView.findViewById(R.id.feedback_email_data_layout);
        mNovaPoshtaActivity.setEditField(writeEMailField, writeEMail);

        // For a logged-in user each field with stored data is filled and its layout hidden; fields
        // with no stored data stay visible for manual input.
        if (mUserProfile.isProfileSet()) {
            fioData = mUserProfile.getInputNameHolder();

            if (fioData != null) {
                writeFio.setText(fioData.getFormattedName());
                fioLayout.setVisibility(View.GONE);
            }

            String phoneNumber = mUserProfile.getReducedPhone();

            if (!TextUtils.isEmpty(phoneNumber)) {
                writePhone.setText(phoneNumber);
                phoneLayout.setVisibility(View.GONE);
            }

            String email = mUserProfile.email;

            if (!TextUtils.isEmpty(email)) {
                writeEMail.setText(email);
                writeEMailField.setVisibility(View.GONE);
            }
        }

        // Opens the name input screen: PopUpActivity hosting the FIO fragment on tablets,
        // InputFioActivity on phones. The current fioData is passed along so the screen can start
        // from it.
        fioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAlive()) {
					Intent intent;
					if (NovaPoshtaApp.isTablet()) {
                        intent = new Intent(mNovaPoshtaActivity, PopUpActivity.class);
                        intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_FIO_FRAGMENT);
					} else {
						intent = new Intent(mNovaPoshtaActivity, InputFioActivity.class);
					}
					intent.putExtra(InputFioFragment.FIO_RESULT, fioData);
                    // Code 501 must match the case in onEventMainThread, which stores the returned
                    // name.
                    mNovaPoshtaActivity.startActivityForResult(intent, 501);
				}
            }
        });

        send = rootView.findViewById(R.id.btn_feedback_send);
        // The same listener goes to the button and to mFieldsValidator, so both start the same
        // send path.
        OnClickListener onSendFeedback = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendFeedback();
            }
        };
        send.setOnClickListener(onSendFeedback);

        // The optional document number is not in this list; onSendFeedback checks it on its own.
        mFieldsValidator.setTargetButtonAndFieldsWithShake(send, onSendFeedback, writeFio, writePhone,
                writeEMail, txtChooseReason, writeComment);

        View callView = rootView.findViewById(R.id.header_contacts_back_layout);
        // Header tap dials the support number from resources through makeCall.
        callView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall(ResHelper.getString(R.string.support_center_phone));
            }
        });
    }

    /**Send feedback to the server*/
    private void onSendFeedback() {
		// Guard against a detached fragment, since the code below reads views and shows toasts.
		if (isAdded()) {
			Editable txtFeedbackMsg = writeComment.getText();

			// The comment needs at least 10 characters; a 9-character comment only shows the
			// min_message_info toast and nothing is sent.
			if (!TextUtils.isEmpty(txtFeedbackMsg) && txtFeedbackMsg.length() >= 10) {
				UserProfile user = UserProfile.getInstance();
                String phoneNumber;
                String email;
                String cardNumber;

				// A logged-in user's stored phone and email are sent when present, otherwise the
				// field values, along with the stored card number. Guests must pass the email check
				// and always send an empty card number.
				if (user.isProfileSet()) {
					// If the profile has no reduced phone, the digits of the typed phone are sent;
					// otherwise the profile's number in local digit format.
					phoneNumber = TextUtils.isEmpty(user.getReducedPhone())
							? UserProfile.getOnlyDigitsPhoneNumber(writePhone.getText().toString())
							: user.getOnlyDigitsPhoneNumberInLocalFormat();
					email = TextUtils.isEmpty(user.email) ? writeEMail.getText().toString() : user.email;
                    cardNumber = user.loyaltyCardNumber;
				} else {
                    //user didn't log in so we have to extract data from feedback fields
                    //and make sure it is valid
					phoneNumber = UserProfile.getOnlyDigitsPhoneNumber(writePhone.getText().toString());
					// Guests are the only ones whose email is checked here; an invalid one shows a
					// toast and returns before any progress dialog appears.
					email = writeEMail.getText().toString();

                    if (!EMailHelper.isValidEmail(email)) {
                        NovaPoshtaApp.showToast(R.string.toast_invalid_email);
                        return;
                    }

                    cardNumber = "";
				}

                // All whitespace is removed, so "1234 5678" becomes "12345678"; an empty field
                // sends "" and skips the TTN check below.
                String docNumber = TextUtils.isEmpty(feedbackInvoiceNumber.getText())
                                             ? "" : feedbackInvoiceNumber.getText().toString().replaceAll("\\s", "");

                // A non-empty number that fails NumberUtils.isValidTtn stops the send with a
                // toast; nothing reaches the server.
                if (!TextUtils.isEmpty(docNumber) && !NumberUtils.isValidTtn(docNumber)) {
                    NovaPoshtaApp.showToast(R.string.toast_invalid_document_number);
                } else {
                    // The order gets type 4 and the comment now; its number and creation time are
                    // set in onFeedbackOrderCreated once the server returns a request number.
                    final OnlineOrder order = new OnlineOrder();
                    order.setType(4);
                    order.setAdressComment(txtFeedbackMsg.toString());
                    showProgressDialog();

                    // The reason tag is read into a final local before the call, so the value sent
                    // matches the one passed to onFeedbackOrderCreated even if the user changes it
                    // meanwhile.
                    final String reason = String.valueOf(txtChooseReason.getTag());

                    APIHelper.sendFeedback(new APICallback<APIResponse>() {
                        @Override
                        public void onSuccess(APIResponse result) {
                            hideProgressDialog();
                            Log.i(String.valueOf(result));

                            // A successful response only counts when a request number can be
                            // parsed from its data; an empty result falls into the String
                            // onFailure overload with a tag naming this method.
                            String feedbackRequestNumber = ParseHelper.parseFeedbackResponse(result.data);

                            if (!TextUtils.isEmpty(feedbackRequestNumber)) {
                                onFeedbackOrderCreated(order, reason, feedbackRequestNumber);
                            } else {
                                //we got a response, but it wasn't parse-able
                                onFailure(FeedbackFragment.class.getSimpleName() + "onSendFeedback().sendFeedback()");
                            }
                        }

                        @Override
                        public void onFailure(APIError e) {
                            // The failure toast and hiding the progress dialog only happen while
                            // the fragment is alive; the message falls back to
                            // feedback_server_error.
                            if (isAlive()) {
                                hideProgressDialog();
                                NovaPoshtaApp.showToast(APIError.getErrorMessage(e, R.string.feedback_server_error));
                            }
                        }
                    }, fioData.mLastName,
                            fioData.mFirstName,
                            TextUtils.isEmpty(fioData.mPatroName) ? getString(R.string.empty_paronym_stub) : fioData.mPatroName,
                            phoneNumber, email, cardNumber, docNumber, reason, txtFeedbackMsg.toString());
                }
			} else {
                NovaPoshtaApp.showToast(R.string.min_message_info);
            }
		}
	}

    /**
     * Method to be called if feedback order created successfully
     *
     * @param order order to be stored in DB
     * @param reason subject of feedback request, chosen by user
     * @param requestNumber incoming from response
     */
    void onFeedbackOrderCreated(OnlineOrder order, String reason, String requestNumber) {
        // Fills the fields that only exist after the server has accepted the request: the server
        // number, the current time in milliseconds, and the new flag.
        order.setNumber(requestNumber);
        order.setDateCreated(System.currentTimeMillis());
        order.setIsNew(true);

        // The copy is written inside one Realm transaction, and the instance is closed through
        // DBHelper afterwards.
        Realm realm = DBHelper.getRealmInstance();
        realm.beginTransaction();
        realm.copyToRealm(order);
        realm.commitTransaction();
        DBHelper.closeRealmInstance(realm);

        // Posts a "was added" count event so subscribers can update the message count, then shows
        // the confirmation dialog with the request number.
        EventBus.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
        showFeedbackDialog(requestNumber);

        // The analytics label is the ga_send_feedback string formatted with the API reason value.
        GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_send_feedback, reason));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_reason:
                // When an edit field has focus, the keyboard is hidden first and the toggle waits
                // 300 ms, so the panel opens after the keyboard is closing; writeFio is a TextView
                // and is not checked.
                if (feedbackInvoiceNumber.isFocused() || writeComment.isFocused()
                        || writePhone.isFocused() || writeEMail.isFocused()) {
                    hideKeyBoard();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toggleSlideReasonLayout();
                        }
                    }, 300);
                } else {
                    toggleSlideReasonLayout();
                }

                break;
            case R.id.click_blocking_view:
                // Tapping the blocking view only collapses the panel; the listener in initUI then
                // hides the view again.
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
        }
    }

    private void hideKeyBoard() {
        // The document field is checked on its own; the other three are checked in an else-if
        // chain, so at most one of them is handled.
        if (feedbackInvoiceNumber.isFocused()) {
            mNovaPoshtaActivity.hideSoftKeyboard(feedbackInvoiceNumber);
        }

        if (writeComment.isFocused()) {
            mNovaPoshtaActivity.hideSoftKeyboard(writeComment);
        } else if (writePhone.isFocused()) {
            mNovaPoshtaActivity.hideSoftKeyboard(writePhone);
        } else if (writeEMail.isFocused()) {
            mNovaPoshtaActivity.hideSoftKeyboard(writeEMail);
        }
    }

    /**
     * Each of the three reason rows sets both the display text and the API tag. The update is
     * delayed by the material animation duration and then collapses the panel.
     */
    private void initSlideReasonItems(View rootView) {
        View consultView = rootView.findViewById(R.id.feedback_reason_consult);
        View improveFeature = rootView.findViewById(R.id.feedback_reason_improve_feature);
        View other = rootView.findViewById(R.id.feedback_reason_others);

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                String msgText = null;
                String tag = null;

                // Only these three views get this listener, so msgText and tag are always set by
                // one of the cases.
                switch (v.getId()) {
                    case R.id.feedback_reason_consult:
                        msgText = ResHelper.getString(R.string.feedback_subject_consult);
                        tag = ResHelper.getString(R.string.feedback_subject_consult_api);
                        break;
                    case R.id.feedback_reason_improve_feature:
                        msgText = ResHelper.getString(R.string.feature_issue_title);
                        tag = ResHelper.getString(R.string.feature_issue_title_api);
                        break;
                    case R.id.feedback_reason_others:
                        msgText = ResHelper.getString(R.string.feedback_subject_other);
                        tag = ResHelper.getString(R.string.feedback_subject_other_api);
                        break;
                }

                final String finalText = msgText;
                final String finalTag = tag;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        txtChooseReason.setText(finalText);
                        txtChooseReason.setTag(finalTag);
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                }, ResHelper.getInteger(R.integer.material_animation_duration));
            }
        };

        consultView.setOnClickListener(onClickListener);
        improveFeature.setOnClickListener(onClickListener);
        other.setOnClickListener(onClickListener);
    }

    private void toggleSlideReasonLayout() {
        // Any state other than EXPANDED, such as COLLAPSED, leads to EXPANDED, so a single tap
        // opens a hidden panel.
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Runs on the main thread because it updates writeFio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnActivityResultEvent event) {
        if (isAlive()) {
            switch (event.requestCode) {
                case 501:
                    InputNameHolder data = (InputNameHolder) event.intent.getSerializableExtra(InputFioFragment.FIO_RESULT);

                    // A null result, for example when no name was returned, keeps the previous
                    // fioData and label.
                    if (data != null) {
                        fioData = data;
                        writeFio.setText(data.getFormattedName());
                    }

                    break;
            }
        }
    }

    /**
     * Dials only when some activity handles ACTION_DIAL. The query runs before the tel: data is
     * added, and with no match nothing happens.
     */
    private void makeCall(String phone) {
        if (isAlive()) {
            PackageManager pm = mNovaPoshtaActivity.getPackageManager();
            Intent dial = new Intent(Intent.ACTION_DIAL);
            boolean result = false;
            List<ResolveInfo> list = pm.queryIntentActivities(dial, PackageManager.MATCH_DEFAULT_ONLY);

            if (list != null && list.size() > 0) {
                // The number is trimmed before it is put into the URI, so surrounding spaces in
                // the resource do not reach the dialer.
                String uri = "tel:" + phone.trim();
                dial.setData(Uri.parse(uri));
                GoogleAnalyticsHelper.sendEvent("click", "call to support", "call to: " + phone);
                result = true;
            }

            if (result) {
                try {
                    startActivity(dial);
                } catch (SecurityException e) {
                    Crashlytics.logException(e);
                    EventBus.getDefault().post(new SecurityExceptionEvent(e, 5));
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open reason panel; only a second press leaves the screen.
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (mNovaPoshtaActivity != null) {
            // The back listener is cleared while navigateToPreviousScreen runs and set back
            // afterwards, so the fragment stays registered.
            getParentActivity().setOnBackPressedListener(null);
            getParentActivity().navigateToPreviousScreen();
            mNovaPoshtaActivity.setOnBackPressedListener(this);
        }
    }

    @Override
	public void onCleanFormDataClick(View btnClean) {
		// Only fioData is reset here. The analytics click is sent only when a real button is
		// passed, so a call with null records nothing.
		fioData = null;

        if (btnClean != null) {
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_clear_feedback));
        }
	}

    /**Shows dialog with given request number*/
    public void showFeedbackDialog(String requestNumber) {
        // Shows the dialog only while the fragment is alive and its parent activity is present.
        if (isAlive()) {
            NovaPoshtaActivity mActivity = getParentActivity();

            if (mActivity != null) {
                showFeedbackDialog(requestNumber, mActivity);
            }
        }
    }

    /**Shows dialog with given request number*/
    public void showFeedbackDialog(String requestNumber, NovaPoshtaActivity activity) {
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title(R.string.feedback_dialog_title)
                .content(ResHelper.getString(R.string.feedback_dialog_content, requestNumber))
                .positiveText(R.string.ok_button)
                .titleColorRes(R.color.content_text)
                .positiveColorRes(R.color.blue)
                .contentColorRes(R.color.dialog_text)
                .backgroundColorRes(R.color.divider_grey)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        onFinish();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onFinish();
                    }
                })
                .build();

        dialog.show();
    }

}
