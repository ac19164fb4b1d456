/*
 * Collects a support message and sends it to the server, then stores a local order record once the
 * server returns a request number. The form gathers a name, phone, e-mail, optional invoice
 * number, a reason chosen from a slide-up panel, and the message text. A set user profile prefills
 * the form and hides the name and e-mail rows, and the phone row too when the profile has a phone.
 * Name editing happens in a separate screen whose result comes back as an OnActivityResultEvent
 * with request code 501. On success the order is saved to Realm, a count-update event is posted
 * and a confirmation dialog finishes the screen.
 */
package ua.selnezo.fragments.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stanko.tools.EMailHelper;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.input.InputFioActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.UpdateMessagesCountEvent;
import ua.selnezo.event.listenrs.DocumentNumberListener;
import ua.selnezo.fragments.InputFioFragment;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.interfaces.Cleanable;
import ua.selnezo.util.DBHelper;
import unnamed.FormattingTextWatcher;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.ParseHelper;

public class SupportCenterMessageFragment extends NovaPoshtaFragment implements View.OnClickListener, Cleanable, OnBackPressedListener {

	/**
	 * The name sent with the feedback. It comes from the profile or from the name-input result and
	 * is cleared by onCleanFormDataClick. While it is null, sending does nothing.
	 */
	private InputNameHolder fioData;

	/**
	 * Its text shows the chosen reason label; its tag holds the matching API value read at send
	 * time.
	 */
	private TextView txtChooseReason;
	private View send;
	/**
	 * Visible only while the reason panel is expanded; tapping it collapses the panel.
	 */
	private View clickBlockingView;
	private View btnFeedbackReason;
	private EditText feedbackInvoiceNumber, writeComment, writePhone, writeEMail;
	private TextView writeFio;
	private SlidingUpPanelLayout slidingUpPanelLayout;
	private UserProfile mUserProfile;
	private NovaPoshtaActivity mNovaPoshtaActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_support_center_message, container, false);
		mUserProfile = UserProfile.getInstance();
		// Cached before initUI, which uses it to register edit fields and start the name screen.
		mNovaPoshtaActivity = getParentActivity();
		setTabletPaddings(view.findViewById(R.id.relSupportCenterMessage));
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Registers this fragment so back presses first collapse the reason panel.
		mNovaPoshtaActivity.setOnBackPressedListener(this);
		initUI(view);
		return view;
	}

	private void initUI(View rootView) {

		clickBlockingView = rootView.findViewById(R.id.click_blocking_view_support);
		clickBlockingView.setOnClickListener(this);

		if (NovaPoshtaApp.isTablet()) {
			final View slider = rootView.findViewById(R.id.slidingViewTablet);
			slider.getLayoutParams().width = (int) ResHelper.getDimension(R.dimen.select_language_width);
			slider.requestLayout();
		}

		slidingUpPanelLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout_support_fragment);
		slidingUpPanelLayout.setOverlayed(true);
		slidingUpPanelLayout.setClipPanel(true);
		// A zero panel height hides the collapsed panel completely, so it appears only when
		// toggled open.
		slidingUpPanelLayout.setPanelHeight(0);
		slidingUpPanelLayout.setDragView(R.id.slidingViewMobile);
		slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View view, float v) {
			}

			@Override
			public void onPanelCollapsed(View view) {
				clickBlockingView.setVisibility(View.GONE);
			}

			@Override
			public void onPanelExpanded(View view) {
				clickBlockingView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPanelAnchored(View view) {
			}

			@Override
			public void onPanelHidden(View view) {
			}
		});

		txtChooseReason = (TextView) rootView.findViewById(R.id.txtChooseReason);
		btnFeedbackReason = rootView.findViewById(R.id.btnFeedbackReason);
		btnFeedbackReason.setOnClickListener(this);
		initSlideReasonItems(rootView);

		final View writeFioLayout = rootView.findViewById(R.id.wrapWriteFio);
		final View writePhoneLayout = rootView.findViewById(R.id.wrapWritePhone);

		feedbackInvoiceNumber = (EditText) rootView.findViewById(R.id.feedbackInvoiceNumber);
		final View wrapFeedbackInvoiceNumber = rootView.findViewById(R.id.wrapFeedbackInvoiceNumber);
		mNovaPoshtaActivity.setEditField(wrapFeedbackInvoiceNumber, feedbackInvoiceNumber);
		feedbackInvoiceNumber.setText(null);
		feedbackInvoiceNumber.setTextIsSelectable(false);
		feedbackInvoiceNumber.setLongClickable(true);
		feedbackInvoiceNumber.setFocusableInTouchMode(true);
		// The formatter's size callback does nothing here; the invoice number is checked only when
		// sending.
		feedbackInvoiceNumber.addTextChangedListener(new FourDigitsFormatter(null, this, feedbackInvoiceNumber, new DocumentNumberListener() {
			@Override
			public void onCorrectSize(String trackingNumber) {}
		}));

		writeComment = (EditText) rootView.findViewById(R.id.writeComment);
		final View wrapWriteComment = rootView.findViewById(R.id.wrapWriteComment);
		mNovaPoshtaActivity.setEditField(wrapWriteComment, writeComment);

		writeFio = (TextView) rootView.findViewById(R.id.writeFio);

		writePhone = (EditText) rootView.findViewById(R.id.writePhone);
		writePhone.setTag("phoneTag");
		mNovaPoshtaActivity.setEditField(writePhoneLayout, writePhone);
		writeEMail = (EditText) rootView.findViewById(R.id.writeEMail);
		writeEMail.setTag("emailTag");
		View writeEMailLayout = rootView.findViewById(R.id.wrapWriteEMail);
		mNovaPoshtaActivity.setEditField(writeEMailLayout, writeEMail);

		// With a set profile, the name and e-mail rows are always hidden. The phone row hides only
		// when the profile holds a non-empty phone.
		if (mUserProfile.isProfileSet()) {
			fioData = mUserProfile.getInputNameHolder();
			if (fioData != null) {
				writeFio.setText(fioData.getFormattedName());
			}
			writePhone.setText(mUserProfile.getReducedPhone());
			writeEMail.setText(mUserProfile.email);
			writeFioLayout.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(mUserProfile.phoneNumber)) {
				writePhoneLayout.setVisibility(View.GONE);
			}
			writeEMailLayout.setVisibility(View.GONE);
		}
		writeFioLayout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (isAlive()) {
					final Intent intent;
					if (NovaPoshtaApp.isTablet()) {
						intent = new Intent(mNovaPoshtaActivity, PopUpActivity.class);
						intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_FIO_FRAGMENT);
					} else {
						intent = new Intent(mNovaPoshtaActivity, InputFioActivity.class);
					}
					// The current name, possibly null, is passed so the input screen starts from
					// it.
					intent.putExtra(InputFioFragment.FIO_RESULT, fioData);
					// Started on the activity, so the result arrives through the
					// OnActivityResultEvent subscriber. Its request code must stay equal to the
					// 501 case there.
					mNovaPoshtaActivity.startActivityForResult(intent, 501);
				}
			}
		});

		send = rootView.findViewById(R.id.btnSend);
		final View.OnClickListener sendOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSendFeedback();
			}
		};
		send.setOnClickListener(sendOnClickListener);
		mFieldsValidator.setTargetButtonAndFields(send, sendOnClickListener, writeFio, writePhone, writeEMail, txtChooseReason, writeComment);
	}

	private void onSendFeedback() {
		// Requires the fragment to be added and a name to be set; otherwise the tap is ignored
		// without any message.
		if (isAdded() && fioData != null) {
			final Editable feedbackMsg = writeComment.getText();
			// The message needs at least 10 characters; a 9-character text only shows a toast.
			if (TextUtils.isEmpty(feedbackMsg) || feedbackMsg.length() < 10) {
				NovaPoshtaApp.showToast(R.string.min_message_info);
			} else {
				final String phoneNumber;
				final String email;
				final String loyaltyCardNumber;
				final UserProfile userProfile = UserProfile.getInstance();
				// With a set profile, the stored phone, e-mail and loyalty card are used and the
				// typed fields are ignored. Otherwise the typed values are used, the e-mail must
				// be valid, and the card number is sent empty.
				if (userProfile.isProfileSet()) {
					phoneNumber = userProfile.getOnlyDigitsPhoneNumberInLocalFormat();
					email = userProfile.email;
					loyaltyCardNumber = userProfile.loyaltyCardNumber;
				} else {
					phoneNumber = UserProfile.getOnlyDigitsPhoneNumber(writePhone.getText().toString());
					email = writeEMail.getText().toString();
					if (!EMailHelper.isValidEmail(email)) {
						NovaPoshtaApp.showToast(R.string.toast_invalid_email);
						return;
					}
					loyaltyCardNumber = "";
				}

				final String invoiceNumber;
				if (TextUtils.isEmpty(feedbackInvoiceNumber.getText())) {
					invoiceNumber = "";
				} else {
					// All whitespace is stripped, for example "1234 5678" becomes "12345678".
					invoiceNumber = feedbackInvoiceNumber.getText().toString().replaceAll("\\s", "");
				}

				// Validation applies only to a non-empty number, so omitting the invoice number is
				// allowed.
				if (!TextUtils.isEmpty(invoiceNumber) && !NumberUtils.isValidTtn(invoiceNumber)) {
					NovaPoshtaApp.showToast(R.string.toast_invalid_document_number);
					return;
				}

				// The order is built now but stored only after the server returns a request
				// number.
				final OnlineOrder onlineOrder = new OnlineOrder();
				onlineOrder.setType(4);
				onlineOrder.setAdressComment(feedbackMsg.toString());
				showProgressDialog();
				// If no reason was chosen the tag is null, and String.valueOf turns that into the
				// text "null".
				final String reason = String.valueOf(txtChooseReason.getTag());
				APIHelper.sendFeedback(new APICallback<APIResponse>() {
					@Override
					public void onSuccess(APIResponse response) {
						hideProgressDialog();
						Log.i(String.valueOf(response));
						final String requestNumber = ParseHelper.parseFeedbackResponse(response.data);
						// An empty request number creates no order and is routed to the callback's
						// string failure path.
						if (!TextUtils.isEmpty(requestNumber)) {
							onFeedbackOrderCreated(onlineOrder, reason, requestNumber);
						} else {
							onFailure(SupportCenterMessageFragment.class.getSimpleName() + "onSendFeedback().sendFeedback()");
						}
					}

					@Override
					public void onFailure(APIError error) {
						// The response can arrive after the fragment has gone, so the UI is
						// touched only while alive.
						if (isAlive()) {
							hideProgressDialog();
							NovaPoshtaApp.showToast(APIError.getErrorMessage(error, R.string.feedback_server_error));
						}
					}
				}, fioData.mLastName, fioData.mFirstName,
				   (TextUtils.isEmpty(fioData.mPatroName) ? getString(R.string.empty_paronym_stub) : fioData.mPatroName),
				   phoneNumber, email, loyaltyCardNumber, invoiceNumber, reason, feedbackMsg.toString());
			}
		}
	}

	/**
	 * Stamps the server number, the current time and the new flag, then copies the order into
	 * Realm inside one transaction before closing the instance. The posted event lets listeners
	 * refresh the message count. The analytics label includes the reason's API value.
	 */
	void onFeedbackOrderCreated(final OnlineOrder onlineOrder, final String reason, final String requestNumber) {
		onlineOrder.setNumber(requestNumber);
		onlineOrder.setDateCreated(System.currentTimeMillis());
		onlineOrder.setIsNew(true);
		final Realm realm = DBHelper.getRealmInstance();
		realm.beginTransaction();
		realm.copyToRealm(onlineOrder);
		realm.commitTransaction();
		DBHelper.closeRealmInstance(realm);
		EventBus.getDefault().post(UpdateMessagesCountEvent.getWasAdded());
		showFeedbackDialog(requestNumber);
		GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_send_feedback, reason));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnFeedbackReason:
				// If a text field has focus, the keyboard is hidden first and the panel toggles
				// 300 ms later instead of at once.
				if (feedbackInvoiceNumber.isFocused() || writeComment.isFocused()
						|| writePhone.isFocused() || writeEMail.isFocused()) {
					hideKeyBoard();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							toggleSlideReasonLayout();
						}
					}, 300L);
				} else {
					toggleSlideReasonLayout();
				}
				break;
			case R.id.click_blocking_view_support:
				slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
				break;
		}
	}

	private void hideKeyBoard() {
		// The invoice field is checked on its own; the other three form an else-if chain, so at
		// most two hide calls run.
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

	private void initSlideReasonItems(View rootView) {
		final View rlConsult = rootView.findViewById(R.id.rlConsult);
		final View rlFeature = rootView.findViewById(R.id.rlFeature);
		final View rlOther = rootView.findViewById(R.id.rlOther);
		final View.OnClickListener slideReasonOnItemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String chosenReason = null;
				String chosenReason4Api = null;
				switch (v.getId()) {
					case R.id.rlConsult:
						chosenReason = ResHelper.getString(R.string.feedback_subject_consult);
						chosenReason4Api = ResHelper.getString(R.string.feedback_subject_consult_api);
						break;
					case R.id.rlFeature:
						chosenReason = ResHelper.getString(R.string.feature_issue_title);
						chosenReason4Api = ResHelper.getString(R.string.feature_issue_title_api);
						break;
					case R.id.rlOther:
						chosenReason = ResHelper.getString(R.string.feedback_subject_other);
						chosenReason4Api = ResHelper.getString(R.string.feedback_subject_other_api);
						break;
				}
				final String reasonText = chosenReason;
				final String reasonApiText = chosenReason4Api;
				// The label and tag update only after the animation-duration delay, and then the
				// panel collapses. The tag set here is what onSendFeedback sends as the reason.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						txtChooseReason.setText(reasonText);
						txtChooseReason.setTag(reasonApiText);
						slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
					}
				}, ResHelper.getInteger(R.integer.animation_toggle_duration_millis));
			}
		};

		rlConsult.setOnClickListener(slideReasonOnItemClickListener);
		rlFeature.setOnClickListener(slideReasonOnItemClickListener);
		rlOther.setOnClickListener(slideReasonOnItemClickListener);
	}

	private void toggleSlideReasonLayout() {
		if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
			slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		} else {
			slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(OnActivityResultEvent event) {
		if (isAlive()) {
			switch (event.requestCode) {
				case 501:
					// A missing extra, such as from a cancelled input screen, keeps the previous
					// name.
					final Serializable inputFioAnswer = event.intent.getSerializableExtra(InputFioFragment.FIO_RESULT);
					if (inputFioAnswer != null) {
						final InputNameHolder inputNameHolder = (InputNameHolder) inputFioAnswer;
						fioData = inputNameHolder;
						writeFio.setText(inputNameHolder.getFormattedName());
					}
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// An expanded panel absorbs the back press. Otherwise the listener is cleared around the
		// activity's own back handling and set again afterwards.
		if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
			slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		} else if (mNovaPoshtaActivity != null) {
			mNovaPoshtaActivity.setOnBackPressedListener(null);
			mNovaPoshtaActivity.onBackPressed();
			mNovaPoshtaActivity.setOnBackPressedListener(this);
		}
	}

	@Override
	public void onCleanFormDataClick(View calledFromView) {
		// Clears the stored name and its shown text. Other field texts are left as they are.
		fioData = null;
		writeFio.setText(null);
	}

	public void showFeedbackDialog(final String number) {
		// The dialog is built only while the fragment is alive and has a parent activity.
		if (isAlive()) {
			final NovaPoshtaActivity mActivity = getParentActivity();
			if (mActivity != null) {
				showFeedbackDialog(number, mActivity);
			}
		}
	}

	public void showFeedbackDialog(final String number, final NovaPoshtaActivity mActivity) {
		new MaterialDialog.Builder(mActivity)
				.title(R.string.feedback_dialog_title)
				.content(ResHelper.getString(R.string.feedback_dialog_content, number))
				.positiveText(R.string.ok_button)
				.titleColorRes(R.color.black)
				.positiveColorRes(R.color.colorPrimary)
				.contentColorRes(R.color.black_50)
				.backgroundColorRes(R.color.white)
				.onAny(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
						// Any button and a cancel both end in onFinish, so the screen closes
						// however the dialog is dismissed.
						onFinish();
					}
				})
				.cancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						onFinish();
					}
				})
				.build()
				.show();
	}

}
