package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.api.APIError;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.ClipboardHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.np.NPToolBar;

/**
 * Collects tracking numbers into a list (AddTtnActivity) and adds them all with the add button
 * (InternetDocumentAdder). A complete number typed into the field joins the list by itself; a
 * number taken from the clipboard prefills the field. The list is kept in shared prefs while the
 * screen is away. On success the lists are told to refresh and the screen closes.
 */
public class AddTtnFragment extends BaseFragment
        implements NumbersCallback, RemovableStringAdapter.OnItemRemovedListener {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private EditText numberInput;
    private View clearButton;
    private View inputLayout;
    private View addButton;
    private RecyclerView listView;
    private RemovableStringAdapter adapter;
    private InternetDocumentAdder documentAdder;
    private MaterialDialog deletedDocumentDialog;
    private MaterialDialog clearListDialog;

    private String pendingNumber;
    // Reads pendingNumber when it runs, so only the latest complete number is added.
    private final Runnable delayedAdd = () -> onAddDocNumber(pendingNumber, false);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.add_ttn_fragment, container, false);

        listView = rootView.findViewById(R.id.added_doc_numbers_listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getParentActivity2()));
        adapter = new RemovableStringAdapter(getParentActivity2(), this);
        final ArrayList<String> storedNumbers = SharedPrefsHelper.getAddDocsList();
        if (storedNumbers != null) {
            for (String number : storedNumbers) {
                adapter.addItem(number);
            }
        }
        listView.setAdapter(adapter);

        numberInput = rootView.findViewById(R.id.add_ttn_number_value);
        inputLayout = rootView.findViewById(R.id.add_ttn_layout);
        clearButton = rootView.findViewById(R.id.add_ttn_number_btn_clear);
        clearButton.setAlpha(0.4f);
        clearButton.setOnClickListener(v -> numberInput.setText(""));
        addButton = rootView.findViewById(R.id.add_ttn_number_btn_wrapper);

        numberInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onAddDocNumber(v.getText().toString(), false);
            }
            return false;
        });
        // Groups the digits by four; each complete number restarts the short delay before it is
        // added, so quick edits end in a single add.
        numberInput.addTextChangedListener(new FormattingTextWatcher(null, null, numberInput, number -> {
            handler.removeCallbacks(delayedAdd);
            pendingNumber = number;
            handler.postDelayed(delayedAdd, 111);
        }));
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.animate().alpha(s.length() != 0 ? 1.0f : 0.4f).setDuration(150L);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final NPToolBar toolBar = rootView.findViewById(R.id.tool_bar);
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.add_ttn, !DeviceUtils.isTablet());
        toolBar.setClearButtonWithCallback(v -> askAboutListClear(), numberInput);

        if (savedInstanceState != null && savedInstanceState.containsKey("ttn_number_bundle_key")) {
            numberInput.setText(savedInstanceState.getString("ttn_number_bundle_key"));
        }
        fillFromClipboard();
        documentAdder = new InternetDocumentAdder(getParentActivity2(), this);
        updateAddButton();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The entered number that is not in the list yet.
        if (numberInput != null && !TextUtils.isEmpty(numberInput.getText())) {
            outState.putString("ttn_number_bundle_key", numberInput.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(delayedAdd);
        SharedPrefsHelper.saveAddDocsList(new ArrayList<String>(adapter.getItems()));
        super.onDestroyView();
    }

    /**
     * Prefills an empty field with a clipboard number that is not tracked yet.
     */
    private void fillFromClipboard() {
        if (!isAttached() || !TextUtils.isEmpty(numberInput.getText())) {
            return;
        }
        final String clipboardNumber = ClipboardHelper.getDocNumberFromClipboard(getParentActivity2());
        if (!TextUtils.isEmpty(clipboardNumber) && !DBHelper.isDocNumberTracked(clipboardNumber)) {
            numberInput.setText(clipboardNumber);
        }
    }

    private void updateAddButton() {
        FormValidator.bindButton(addButton, v -> onAddTtnButtonClick(), adapter.getDataCount() > 0);
    }

    private void onAddTtnButtonClick() {
        // The adder takes a copy of the numbers, so the list is emptied once they are handed on.
        if (documentAdder.addNumbersFrom(adapter)) {
            clearList();
        }
    }

    /**
     * Invalid numbers are ignored. A number the user deleted before is added only once the user
     * agrees to restore it; a tracked one or one already listed is refused with a toast.
     */
    private void onAddDocNumber(String formattedNumber, boolean restoreDeleted) {
        if (TextUtils.isEmpty(formattedNumber) || !isAttached()) {
            return;
        }
        final String docNumber = formattedNumber.trim().replaceAll("\\D", "");
        if (!NumberValidator.isValid(docNumber)) {
            return;
        }
        if (DBHelper.isDocNumberDeleted(docNumber)) {
            if (!restoreDeleted) {
                showRestoreDialog(docNumber);
                return;
            }
            DBHelper.removeDocNumberFromDeleted(docNumber);
        }
        if (DBHelper.isDocNumberTracked(docNumber)) {
            ToastUtils.showToast(R.string.already_tracked_ttn);
        } else if (!adapter.addItem(docNumber)) {
            ToastUtils.showToast(R.string.already_added_doc_number);
        } else {
            updateAddButton();
            flipInputAndClear();
            listView.smoothScrollToPosition(adapter.getDataCount() - 1);
        }
    }

    // The field folds away, comes back empty and unfolds again.
    private void flipInputAndClear() {
        inputLayout.animate().setDuration(150L).rotationX(90).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                numberInput.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                inputLayout.setRotationX(-90);
                numberInput.setText("");
                inputLayout.animate().rotationX(0).setDuration(150L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        numberInput.setClickable(true);
                    }
                });
            }
        });
    }

    private void showRestoreDialog(String docNumber) {
        deletedDocumentDialog = new MaterialDialog.Builder(getParentActivity2())
                .title(R.string.dialog_sure_undelete_doc_number_title)
                .content(R.string.dialog_sure_undelete_doc_number_message, docNumber)
                .positiveText(R.string.dialog_yes_button)
                .negativeText(R.string.dialog_no_button)
                .onPositive((dialog, which) -> onAddDocNumber(docNumber, true))
                .build();
        deletedDocumentDialog.show();
    }

    /**
     * Asks before the whole list is dropped; nothing is asked for an empty list or while the
     * question is already shown.
     */
    private void askAboutListClear() {
        if (adapter.getDataCount() == 0 || !isAttached()
                || (clearListDialog != null && clearListDialog.isShowing())) {
            return;
        }
        clearListDialog = new MaterialDialog.Builder(getParentActivity2())
                .title(R.string.dialog_sure_clear_added_doc_numbers_title)
                .content(R.string.dialog_sure_clear_added_doc_numbers_message)
                .positiveText(R.string.dialog_yes_button)
                .negativeText(R.string.dialog_no_button)
                .onPositive((dialog, which) -> clearList())
                .build();
        clearListDialog.show();
    }

    private void clearList() {
        SharedPrefsHelper.removeAddDocsList();
        adapter.clear();
        FieldUtils.hideKeyboard(numberInput);
        updateAddButton();
    }

    @Override
    public void onItemCountChanged(int count) {
        updateAddButton();
    }

    // The adder may report from its background thread.
    @Override
    public void onSuccess(NumbersCallback.NumbersToAdd numbers) {
        runOnUiThreadSafely(() -> {
            if (!isAttached()) return;
            startTimer();
            EventBus2.getDefault().post(new ArchiveChangedEvent());
            getParentActivity2().finish();
        });
    }

    @Override
    public void onError(String number, APIError error) {
        runOnUiThreadSafely(() -> {
            if (!isAttached()) return;
            startTimer();
            handleApiError(error);
        });
    }
}
