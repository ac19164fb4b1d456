/*
 * Collects shipment document numbers that the user types, pastes or has prefilled from the
 * clipboard into a list shown in a RecyclerView, then passes that list to AddTtnHelper when the
 * add button is used. The list is restored from SharedPrefsHelper when the popup is built and
 * saved again on every dismissPopup. Typed numbers go through onAddDocNumber, which normalises
 * them to digits, checks them and then adds them with a flip animation of the entry field.
 * AddTtnHelper reports back through onSuccess and onFailure, which end the progress dialog; on
 * success the list and its saved copy are cleared.
 */
package ua.selnezo.views.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.stanko.tools.ResHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.adapters.AddTtnAdapter;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.FakeEvent;
import ua.selnezo.event.listenrs.DocumentNumberListener;
import ua.selnezo.fragments.AddTTnFragment;
import ua.selnezo.interfaces.OnAddTtn;
import ua.selnezo.util.AddTtnHelper;
import ua.selnezo.util.ClipboardHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.FieldsValidator;
import unnamed.FormattingTextWatcher;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.SharedPrefsHelper;
import unnamed.FieldUtils;

public class AddTtnPopupWindow extends NPPopupWindow implements View.OnClickListener, AddTtnAdapter.IAddTtnAdapterOnRemoveFromList, OnAddTtn {

    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the popup; it
     * debounces the automatic add from the number formatter.
     */
    private final Handler mHandler = new Handler();
    private final FieldsValidator mFieldsValidator = new FieldsValidator();
    private final NovaPoshtaActivity parentActivity;
    private final View contentView;
    private final AddTtnHelper mAddTtnHelper;
    private View mEnterTtnLayout;
    private EditTextBackEvent mEnterTtnNumber;
    private RecyclerView mAddedDocsListView;
    private AddTtnAdapter mAddedDocsListAdapter;
    private MaterialDialog mUserDeletedDocumentDialog;
    private MaterialDialog mAskAboutListClearDialog;
    private View mAddTtnWrapper;
    private View mBackgroundView;
    private FrameLayout pasteContainer;
    private View mBtnClear;

    /**
     * initUI needs contentView, so it must run before attachView. mAddTtnHelper is assigned last,
     * so it is only safe to reach from callbacks fired after construction.
     */
    public AddTtnPopupWindow(NovaPoshtaActivity parentActivity) {
        super();
        this.parentActivity = parentActivity;
        contentView = parentActivity.getLayoutInflater().inflate(R.layout.dialog_create_doc, null, false);
        initUI();
        attachView(parentActivity, contentView);
        mAddTtnHelper = new AddTtnHelper(parentActivity, this);
    }

    private void initUI() {
        mAddedDocsListView = ((RecyclerView) contentView.findViewById(R.id.added_ttn_list));
        mAddedDocsListView.setHasFixedSize(true);
        mAddedDocsListView.setLayoutManager(new LinearLayoutManager(parentActivity));
        mAddedDocsListView.setItemAnimator(new AddTTnFragment.FlipInTopXAnimator());
        mAddedDocsListAdapter = new AddTtnAdapter(parentActivity, this);
        // Restores numbers saved by an earlier dismissPopup, so an unfinished list survives
        // closing and reopening the popup.
        ArrayList<String> storedNumbers = SharedPrefsHelper.getAddDocsList();
        if (storedNumbers != null && storedNumbers.size() > 0) {
            mAddedDocsListAdapter.getAddedDocs().addAll(storedNumbers);
            mAddedDocsListAdapter.notifyDataSetChanged();
        }
        mAddedDocsListView.setAdapter(mAddedDocsListAdapter);
        mEnterTtnLayout = contentView.findViewById(R.id.enter_ttn_layout);
        mEnterTtnNumber = (EditTextBackEvent) mEnterTtnLayout.findViewById(R.id.enter_ttn_number);
        parentActivity.setEditField(mEnterTtnLayout, mEnterTtnNumber);
        mBtnClear = contentView.findViewById(R.id.clear_ttn_number);
        mBtnClear.setOnClickListener(this);
        mBtnClear.setAlpha(0.4f);
        View btnCancelDialog = contentView.findViewById(R.id.btn_cancel_dialog);
        btnCancelDialog.setOnClickListener(this);
        View btnClearDialog = contentView.findViewById(R.id.btn_clear_dialog);
        btnClearDialog.setOnClickListener(this);
        mAddTtnWrapper = contentView.findViewById(R.id.btn_add_ttn_wrapper);
        mBackgroundView = contentView.findViewById(R.id.popup_background);
        mBackgroundView.setOnClickListener(this);
        pasteContainer = (FrameLayout) contentView.findViewById(R.id.paste_layout);
        pasteContainer.setOnClickListener(this);
        Button btnPaste = (Button) contentView.findViewById(R.id.btn_paste);
        btnPaste.setOnClickListener(this);
        // Text selection is off and long click is consumed below, so a long press shows the custom
        // paste panel instead of the system selection menu.
        mEnterTtnNumber.setText("");
        mEnterTtnNumber.setTextIsSelectable(false);
        mEnterTtnNumber.setLongClickable(true);
        mEnterTtnNumber.setFocusableInTouchMode(true);
        mEnterTtnNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The paste panel is shown only when the clipboard has content; returning true
                // stops the default long-click handling either way.
                if (!ClipboardHelper.isEmpty(parentActivity)) {
                    pasteContainer.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        mEnterTtnNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME Done action adds the number; returning false leaves the event to
                // the default editor handling as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onAddDocNumber(v.getText().toString());
                }
                return false;
            }
        });
        mEnterTtnNumber.setOnEditTextImeBackListener(new EditTextBackEvent.EditTextImeBackListener() {
            @Override
            public void onImeBack(EditTextBackEvent ctrl, String text) {
                // Focus moves to the background view before the keyboard is hidden, so the field
                // does not keep focus once the keyboard closes.
                mBackgroundView.requestFocus();
                FieldUtils.hideKeyboard(ctrl);
            }
        });
        // Debounces automatic adds: each onCorrectSize call cancels the pending runnable, keeps
        // the latest number and reposts it 111 ms later. For example, calls at 0 ms and 50 ms give
        // one add, at about 161 ms, with the second number.
        mEnterTtnNumber.addTextChangedListener(new FourDigitsFormatter(mAddTtnWrapper, this, mEnterTtnNumber, new DocumentNumberListener() {
            String docNumber;
            final Runnable delayedClick = new Runnable() {
                @Override
                public void run() {
                    onAddDocNumber(docNumber);
                }
            };

            @Override
            public void onCorrectSize(String s) {
                mHandler.removeCallbacks(delayedClick);
                docNumber = s;
                mHandler.postDelayed(delayedClick, 111);
            }
        }));
        mFieldsValidator.setTargetButtonAndFields(mAddTtnWrapper, this, mAddedDocsListView);
        // Keeps the clear button's alpha in step with the text: fully opaque when there is text,
        // back to the initial 0.4 when it is empty.
        mEnterTtnNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnClearEnabled(s.length() != 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    @Override
    public void showPopup() {
        super.showPopup();
        // The keyboard is shown after a short delay instead of straight away, once the popup has
        // been shown.
        mEnterTtnNumber.postDelayed(new Runnable() {
            @Override
            public void run() {
                NovaPoshtaApp.showKeyboard(mEnterTtnNumber);
            }
        }, 111L);
        // Prefills the field from the clipboard only when it is empty, so text the user already
        // typed is kept.
        checkAndHandleClipboard(parentActivity);
    }

    @Override
    public void dismissPopup() {
        // Every dismiss path saves the current list, including the one inside
        // hideApiRequestDialog.
        super.dismissPopup();
        SharedPrefsHelper.saveAddDocsList(mAddedDocsListAdapter.getAddedDocs());
    }

    /**
     * Uses the same filter as checkAndHandleClipboard but has no empty-field check, so an explicit
     * paste replaces whatever is typed. Numbers that are already tracked are ignored.
     */
    private void paste() {
        String ttnInClipboard = ClipboardHelper.getDocNumberFromClipboard(parentActivity);
        if (!TextUtils.isEmpty(ttnInClipboard) && !DBHelper.isDocNumberTracked(ttnInClipboard)) {
            mEnterTtnNumber.setText(ttnInClipboard);
        }
    }

    private void checkAndHandleClipboard(NovaPoshtaActivity parentActivity) {
        if (TextUtils.isEmpty(mEnterTtnNumber.getText())) {
            String ttnInClipboard = ClipboardHelper.getDocNumberFromClipboard(parentActivity);
            if (!TextUtils.isEmpty(ttnInClipboard) && !DBHelper.isDocNumberTracked(ttnInClipboard)) {
                mEnterTtnNumber.setText(ttnInClipboard);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(FakeEvent event) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from every view that was registered with this listener; ids not listed
        // here are ignored.
        switch (v.getId()) {
            case R.id.paste_layout:
                pasteContainer.setVisibility(View.GONE);
                break;
            case R.id.popup_background:
                dismissPopup();
                break;
            case R.id.btn_clear_dialog:
                askAboutListClear();
                break;
            case R.id.btn_cancel_dialog:
                dismissPopup();
                break;
            case R.id.btn_add_ttn_wrapper:
                onAddTtnButtonClick();
                break;
            case R.id.clear_ttn_number:
                mEnterTtnNumber.setText("");
                break;
            case R.id.btn_paste:
                paste();
                pasteContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setBtnClearEnabled(boolean enable) {
        mBtnClear.animate().alpha(enable ? 1f : .4f).setDuration(150);
    }

    /**
     * When the helper returns true, the local list and its saved copy are cleared as well.
     */
    private void onAddTtnButtonClick() {
        if (mAddTtnHelper.onAddTtnButtonClick(mAddedDocsListAdapter))
            doListClear();
    }

    /**
     * The progress dialog is hidden in both cases. Only on success are deleted-document records
     * processed for the number and the popup closed, which also saves the list.
     */
    private void hideApiRequestDialog(boolean success, String ttnNumber) {
        if (success) {
            DBHelper.proceedDeletedDocuments(ttnNumber);
            dismissPopup();
        }
        parentActivity.hideProgressDialog();
    }

    @Override
    public void onSuccess(String ttnNumber) {
        // Order matters: dismissPopup inside hideApiRequestDialog first saves the still-filled
        // list, and the two calls after it then empty the adapter and remove that saved copy.
        hideApiRequestDialog(true, ttnNumber);
        mAddedDocsListAdapter.clearDocsList();
        SharedPrefsHelper.removeAddDocsList();
    }

    @Override
    public void onFailure(String ttnNumber, APIError error) {
        hideApiRequestDialog(false, ttnNumber);
        parentActivity.showNPServerErrorDialog(error);
    }

    private void onAddDocNumber(final String _docNumber) {
        onAddDocNumber(_docNumber, false);
    }

    private void onAddDocNumber(final String _docNumber, final boolean force) {
        if (!TextUtils.isEmpty(_docNumber)) {
            // Normalises input to digits only before any check, so "12 3456-78" becomes
            // "12345678". An empty or null input does nothing.
            String docNumber = _docNumber.trim().replaceAll("\\D", "");
            if (NumberUtils.isValidTtn(docNumber)) {
                // The checks run in order: a number that is already tracked, then one already in
                // the list, each gives a toast and is not added. A number the user deleted earlier
                // needs confirmation.
                if (DBHelper.isDocNumberTracked(docNumber)) {
                    NovaPoshtaApp.showToast(R.string.already_tracked_ttn);
                } else if (mAddedDocsListAdapter.getAddedDocs().contains(docNumber)) {
                    NovaPoshtaApp.showToast(R.string.already_added_doc_number);
                } else {
                    boolean isDeletedTTn = DBHelper.isDocNumberDeleted(docNumber);
                    if (isDeletedTTn) {
                        // Without force, the user is asked first; confirming re-enters this method
                        // with force true, which removes the number from the deleted records and
                        // then adds it.
                        if (!force) {
                            showDialogUserDeletedDocument(docNumber);
                            return;
                        } else {
                            DBHelper.removeDocNumberFromDeleted(docNumber);
                        }
                    }
                    mAddedDocsListAdapter.addDocNumber(docNumber);
                    // Flips the entry field out to 90 degrees, jumps it to -90, clears the text
                    // and flips it back to 0, so the cleared field seems to rotate in from the
                    // other side. The field is not clickable during the flip.
                    mEnterTtnLayout.animate().setDuration(150).rotationX(90).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mEnterTtnNumber.setClickable(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mEnterTtnLayout.setRotationX(-90);
                            mEnterTtnNumber.setText("");
                            mEnterTtnLayout.animate().rotationX(0).setDuration(150).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    mEnterTtnNumber.setClickable(true);
                                }
                            });
                        }
                    });
                    // Scrolls to the last item, where the new number was just added; the count is
                    // at least 1 at this point.
                    mAddedDocsListView.smoothScrollToPosition(mAddedDocsListAdapter.getCount() - 1);

                }
            }
        }
    }

    @Override
    public void onRemoveDocNumber(int docsCount) {
        // The add button is disabled and greyed out when the list becomes empty. Enabling it again
        // does not restore its colour here.
        mAddTtnWrapper.setEnabled(docsCount > 0);
        if (!mAddTtnWrapper.isEnabled()) {
            mAddTtnWrapper.setBackgroundColor(ResHelper.getColor(R.color.button_grey_clicked));
        }
    }

    /**
     * The dialog only restarts onAddDocNumber with force; it does not change the list itself.
     */
    private void showDialogUserDeletedDocument(final String docNumber) {
        mUserDeletedDocumentDialog = new MaterialDialog.Builder(parentActivity)
                .title(R.string.dialog_sure_undelete_doc_number_title)
                .content(R.string.dialog_sure_undelete_doc_number_message, docNumber)
                .positiveText(R.string.dialog_yes_button)
                .negativeText(R.string.dialog_no_button)
                .negativeColorRes(R.color.colorPrimary)
                .titleColorRes(R.color.dark_text_color)
                .positiveColorRes(R.color.colorPrimary)
                .contentColorRes(R.color.content_text_color)
                .backgroundColorRes(R.color.background_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        onAddDocNumber(docNumber, true);
                    }
                }).build();
        mUserDeletedDocumentDialog.show();
    }

    public void askAboutListClear() {
        // Returns early when there is nothing to clear, when there is no activity, or when the
        // confirmation is already showing and the activity is still alive, so repeated taps do not
        // stack dialogs.
        if (mAddedDocsListAdapter.getCount() == 0 || parentActivity == null || (!parentActivity.isFinishing() && mAskAboutListClearDialog != null && mAskAboutListClearDialog.isShowing())) {
            return;
        }
        mAskAboutListClearDialog = new MaterialDialog.Builder(parentActivity)
                .title(R.string.dialog_sure_clear_added_doc_numbers_title)
                .content(R.string.dialog_sure_clear_added_doc_numbers_message)
                .positiveText(R.string.dialog_yes_button)
                .negativeText(R.string.dialog_no_button)
                .negativeColorRes(R.color.colorPrimary)
                .titleColorRes(R.color.dark_text_color)
                .positiveColorRes(R.color.colorPrimary)
                .contentColorRes(R.color.content_text_color)
                .backgroundColorRes(R.color.background_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        doListClear();
                        SharedPrefsHelper.removeAddDocsList();
                    }
                }).build();
        mAskAboutListClearDialog.show();
    }

    /**
     * Removes the saved list before emptying the adapter and greys the add button, matching the
     * look onRemoveDocNumber gives an empty list.
     */
    void doListClear() {
        SharedPrefsHelper.removeAddDocsList();
        mAddedDocsListAdapter.clearDocsList();
        mAddTtnWrapper.setBackgroundColor(ResHelper.getColor(R.color.button_grey_clicked));
    }
}
