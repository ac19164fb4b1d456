/*
 * Shows three number fields for a parcel's length, width and height and sends what the user typed
 * back to the caller. onCreateView inflates the layout and wires the fields and the confirm
 * button. It then pre-fills the fields from the activity intent's "dimensions_result" holder, sets
 * up the toolbar and applies any saved state, so saved text wins over the intent values.
 * Confirming packs the three strings into a new holder under the same key. That holder goes out as
 * an event on tablets or as the activity result otherwise, and then the fragment finishes after
 * hiding the keyboard. onDestroyView clears the view fields, and the next onCreateView fills them
 * again.
 */
package unnamed;

import java.util.Objects;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.data.InputDimensionsHolder;
import ua.selnezo.view.np.NPToolBar;

public class DimensionsInputFragment extends BaseFragment implements View.OnClickListener, OnFinishListener {

    private EditText lengthInput;
    private EditText widthInput;
    private EditText heightInput;
    private View confirmButton;
    private boolean isPostmat;

    private final FocusHelper focusHelper = new FocusHelper();
    private final FormValidator viewReleaser = new FormValidator();

    private View rootView;

    /**
     * Must run after rootView is inflated, since every lookup goes through it. The intent pre-fill
     * comes last, so the number watchers are already attached when setText runs.
     */
    private void initViews() {

        final View groupLayoutLength = rootView.findViewById(R.id.group_layout_length);
        final View groupLayoutWidth = rootView.findViewById(R.id.group_layout_width);
        final View groupLayoutHeight = rootView.findViewById(R.id.group_layout_height);

        lengthInput = rootView.findViewById(R.id.edt_length);
        lengthInput.addTextChangedListener(new NumberTextWatcher());

        widthInput = rootView.findViewById(R.id.edt_width);
        widthInput.addTextChangedListener(new NumberTextWatcher());

        heightInput = rootView.findViewById(R.id.edt_height);
        heightInput.addTextChangedListener(new NumberTextWatcher());

        confirmButton = rootView.findViewById(R.id.btn_parcel_dimensions_confirm);
        confirmButton.setOnClickListener(this);

        bindInput(groupLayoutLength, lengthInput);
        bindInput(groupLayoutWidth, widthInput);
        bindInput(groupLayoutHeight, heightInput);

        Objects.requireNonNull(lengthInput);
        // The fragment itself is passed as the OnFinishListener argument, and the helper is
        // detached again in onDestroyView.
        focusHelper.attach(lengthInput, widthInput, heightInput, this, confirmButton);
        focusHelper.attach(lengthInput, widthInput, heightInput, this, confirmButton);

        BaseActivity activity = getParentActivity2();
        // If the intent has no such extra, the cast yields null and the fields keep their inflated
        // contents.
        InputDimensionsHolder inputDimensionsHolder = (InputDimensionsHolder) activity.getIntent().getSerializableExtra("dimensions_result");

        if (inputDimensionsHolder != null) {
            lengthInput.setText(inputDimensionsHolder.mLengthString);
            widthInput.setText(inputDimensionsHolder.mWidthString);
            heightInput.setText(inputDimensionsHolder.mHeightString);
        }

    }

    /**
     * onSaveInstanceState writes a key only for a non-empty field. A missing key therefore leaves
     * that field's current text untouched, for example a value pre-filled from the intent.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey("edtLength")) {
            lengthInput.setText(savedInstanceState.getString("edtLength"));
        }

        if (savedInstanceState.containsKey("edtWidth")) {
            widthInput.setText(savedInstanceState.getString("edtWidth"));
        }

        if (savedInstanceState.containsKey("edtHeight")) {
            heightInput.setText(savedInstanceState.getString("edtHeight"));
        }
    }

    private void bindInput(View groupLayout, EditText editText) {
        showTextInputError(groupLayout, editText);
    }

    private void setupToolbar() {
        NPToolBar npToolBar = rootView.findViewById(R.id.toolbar);
        npToolBar.setTitleResAndBack(getParentActivity2(), R.string.title_parcel_size_set_parameters, true);
        npToolBar.setClearButton(heightInput, lengthInput, widthInput);

        // The toolbar container is hidden only when the arguments carry the POP_UP_ACTIVITY key
        // and the SDK check passes; if either is missing, it stays visible.
        if (getArguments() != null && getArguments().containsKey("POP_UP_ACTIVITY") && VersionUtils.checkSdkVersion(Build.VERSION_CODES.KITKAT)) {
            npToolBar.hideToolBarContainer();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the saved text once more after the activity is created; onCreateView has already
        // applied the same keys to the same fields.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the fragment is not attached, before any field is read or any
        // result is sent.
        if(!isAttached()){
            return;
        }

        // The raw field text is passed as it is, including empty strings; no parsing or range
        // check happens here.
        final Intent data = new Intent().putExtra("dimensions_result", new InputDimensionsHolder(lengthInput.getText().toString(), widthInput.getText().toString(), heightInput.getText().toString()));

        // On tablets the result travels on the event bus as an ActivityResultEvent with code 401
        // and RESULT_OK; on other devices it becomes the parent activity's result.
        if (DeviceUtils.isTablet()) {
            EventBus2.getDefault().post(new ActivityResultEvent(401, Activity.RESULT_OK, data));
        } else {
            getParentActivity2().setResult(Activity.RESULT_OK, data);
        }
        // onFinish runs only after the result has been posted or set.
        onFinish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_parcel_dimensions, container, false);
        Bundle bundle = getArguments();
        // isPostmat stays false unless this argument is present.
        if (bundle != null && bundle.containsKey("BUNDLE_KEY_IS_POSTMAT")) {
            isPostmat = bundle.getBoolean("BUNDLE_KEY_IS_POSTMAT");
        }
        initViews();
        setupToolbar();
        // Runs after initViews, so saved text replaces values pre-filled from the intent.
        restoreState(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onFinish reads the inputs without null checks, so it relies on running while the view
        // still exists, before these references are cleared.
        focusHelper.detach();
        viewReleaser.reset();
        lengthInput = null;
        widthInput = null;
        heightInput = null;
        confirmButton = null;
        rootView = null;
    }

    @Override
    public void onFinish() {
        BaseActivity activity = getParentActivity2();
        if (activity != null) {
            // Only the first focused field, checked in length, width, height order, gets its
            // keyboard hidden; if none is focused, nothing is hidden.
            if (lengthInput.isFocused()) {
                activity.hideKeyboard(lengthInput);
            } else if (widthInput.isFocused()) {
                activity.hideKeyboard(widthInput);
            } else if (heightInput.isFocused()) {
                activity.hideKeyboard(heightInput);
            }
        }
        super.onFinish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The null checks cover a save after onDestroyView has cleared the fields. Empty fields
        // are skipped, so restoreState leaves them alone.
        if (lengthInput != null && !TextUtils.isEmpty(lengthInput.getText())) {
            outState.putString("edtLength", lengthInput.getText().toString());
        }

        if (widthInput != null && !TextUtils.isEmpty(widthInput.getText())) {
            outState.putString("edtWidth", widthInput.getText().toString());
        }

        if (heightInput != null && !TextUtils.isEmpty(heightInput.getText())) {
            outState.putString("edtHeight", heightInput.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }
}
