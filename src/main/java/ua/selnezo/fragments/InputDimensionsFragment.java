/*
 * Collects a parcel's length, width and height and returns them as an InputDimensionsHolder.
 * Creating the view reads the post-machine flag, builds the fields and toolbar, then restores
 * saved text. In post-machine mode a focus listener keeps swapping the 55 and 30 limits between
 * length and width, and height is capped at 33; otherwise VolumeHelper handles all three fields
 * and the add button. Clicking add hands the holder back, through EventBus on tablets or as the
 * activity result on phones, under the same "dimensions_result" key used to prefill the fields.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.stanko.tools.DeviceInfo;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputDimensionsHolder;
import ua.selnezo.event.OnActivityResultEvent;
import unnamed.NumberTextWatcher;
import ua.selnezo.util.FieldsValidator;
import ua.selnezo.util.OnFinishListener;
import ua.selnezo.util.VolumeHelper;
import ua.selnezo.view.np.NPToolBar;

public class InputDimensionsFragment extends NovaPoshtaFragment implements View.OnClickListener, OnFinishListener {
    private EditText edtLength;
    private EditText edtHeight;
    private EditText edtWidth;
    private final VolumeHelper mVolumeHelper = new VolumeHelper();
    private final FieldsValidator mFieldsValidator = new FieldsValidator();
    private View addWrapper;
    private View rootView;

    /**
     * Stays false unless the arguments carry "BUNDLE_KEY_IS_POSTMAT", and must be set before
     * initUI, which branches on it.
     */
    private boolean isPostMat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_input_dimensions, container, false);

        Bundle args = getArguments();
        // The flag is read before initUI so the limits chosen there match the mode.
        if(args != null && args.containsKey("BUNDLE_KEY_IS_POSTMAT")) {
            isPostMat = args.getBoolean("BUNDLE_KEY_IS_POSTMAT");
        }

        // initUI must run before initToolBar, because the toolbar's clear button takes the
        // EditTexts that initUI looks up.
        initUI();
        initToolBar();
        // This runs after initUI, so saved text replaces any values prefilled from the intent.
        restoreData(savedInstanceState);
        return rootView;
    }

    private void initToolBar() {
        NPToolBar toolBar = (NPToolBar) rootView.findViewById(R.id.tool_bar);
        toolBar.setTitleResAndBack(getParentActivity(), R.string.dimensions_short_title, true);
        toolBar.setClearButton(edtHeight, edtLength, edtWidth);
    }

    private void initUI() {
        View lengthWrapper = rootView.findViewById(R.id.length_wrapper);
        View widthWrapper = rootView.findViewById(R.id.width_wrapper);
        View heightWrapper = rootView.findViewById(R.id.height_wrapper);

        edtLength = (EditText) rootView.findViewById(R.id.edt_length_holder);
        // Each field gets its own NumberTextWatcher instance.
        edtLength.addTextChangedListener(new NumberTextWatcher());
        edtWidth = (EditText) rootView.findViewById(R.id.edt_width_holder);
        edtWidth.addTextChangedListener(new NumberTextWatcher());
        edtHeight = (EditText) rootView.findViewById(R.id.edt_height_holder);
        edtHeight.addTextChangedListener(new NumberTextWatcher());
        addWrapper = rootView.findViewById(R.id.add_wrapper);
        addWrapper.setOnClickListener(this);

        // setLocaleEditField only forwards to the inherited setEditField.
        setLocaleEditField(lengthWrapper, edtLength);
        setLocaleEditField(widthWrapper, edtWidth);
        setLocaleEditField(heightWrapper, edtHeight);

        NovaPoshtaApp.showKeyboard(edtLength);

        if(isPostMat) {

            // Length and width each keep their own helper, and the focus listener calls the same
            // instance again every time the limits swap.
            final VolumeHelper volumeHelperWidth = new VolumeHelper();
            final VolumeHelper volumeHelperLength = new VolumeHelper();

            // the larger of length/width may be up to 55, the other one up to 30
            View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Limits are recomputed only when a field gains focus, using the other field's
                    // current text.
                    if(hasFocus) {
                        String width = String.valueOf(edtWidth.getText());
                        String length = String.valueOf(edtLength.getText());

                        switch (v.getId()) {
                            case R.id.edt_length_holder:
                                // Entering length with width at 40 sets length to 30 and width to
                                // 55, while an empty width or one of 20 gives length 55 and width
                                // 30. The break in each branch keeps control from falling into the
                                // width case.
                                if (!TextUtils.isEmpty(width) && Double.valueOf(width) > 30) {
                                    volumeHelperLength.checkMaxValueByFieldMultipleTimes(edtLength, 30);
                                    volumeHelperWidth.checkMaxValueByFieldMultipleTimes(edtWidth, 55);
                                    break;
                                } else {
                                    volumeHelperLength.checkMaxValueByFieldMultipleTimes(edtLength, 55);
                                    volumeHelperWidth.checkMaxValueByFieldMultipleTimes(edtWidth, 30);
                                    break;
                                }
                            case R.id.edt_width_holder:
                                // This mirrors the length case: length at 40 keeps length 55 and
                                // width 30, and otherwise width gets 55 and length 30.
                                if (!TextUtils.isEmpty(length) && Double.valueOf(length) > 30) {
                                    volumeHelperLength.checkMaxValueByFieldMultipleTimes(edtLength, 55);
                                    volumeHelperWidth.checkMaxValueByFieldMultipleTimes(edtWidth, 30);
                                    break;
                                } else {
                                    volumeHelperLength.checkMaxValueByFieldMultipleTimes(edtLength, 30);
                                    volumeHelperWidth.checkMaxValueByFieldMultipleTimes(edtWidth, 55);
                                    break;
                                }
                        }
                    }
                }
            };
            edtLength.setOnFocusChangeListener(onFocusChangeListener);
            edtWidth.setOnFocusChangeListener(onFocusChangeListener);

            // These are the starting limits before any focus change, the same as the length case
            // with an empty width.
            volumeHelperLength.checkMaxValueByFieldMultipleTimes(edtLength, 55);
            volumeHelperWidth.checkMaxValueByFieldMultipleTimes(edtWidth, 30);

            // Height has a fixed limit of 33 through the shared helper, and the validator ties the
            // add button to all three fields.
            mVolumeHelper.checkMaxValueByField(edtHeight, 33);
            mFieldsValidator.setTargetButtonAndFieldsWithShake(addWrapper, this, edtLength, edtWidth, edtHeight);
        } else {
            // Outside post-machine mode, all field limits and the button state are left to
            // VolumeHelper.
            mVolumeHelper.setVolumeFields(edtLength, edtWidth, edtHeight, this, addWrapper);
        }

        // The key is the one onClick writes, so an existing result passed back in the intent
        // prefills the fields.
        InputDimensionsHolder dimensionsHolder = (InputDimensionsHolder) getParentActivity().getIntent().getSerializableExtra("dimensions_result");
        if (dimensionsHolder != null) {
            edtLength.setText(dimensionsHolder.mLengthString);
            edtWidth.setText(dimensionsHolder.mWidthString);
            edtHeight.setText(dimensionsHolder.mHeightString);
        }
    }

    private void setLocaleEditField(View layout, EditText editText) {
        setEditField(layout, editText);
    }

    @Override
    public void onClick(View view) {
        // The holder is built straight from the three Editable values, with no check in this
        // method.
        Intent dimensionIntent = new Intent().putExtra("dimensions_result", new InputDimensionsHolder(edtLength.getText(), edtWidth.getText(), edtHeight.getText()));
        // Tablets get the result as an OnActivityResultEvent with code 401 on EventBus, and phones
        // get it through setResult on the parent activity. Both paths then finish through
        // onFinish.
        if (NovaPoshtaApp.isTablet()) {
            EventBus.getDefault().post(new OnActivityResultEvent(401, Activity.RESULT_OK, dimensionIntent));
        } else {
            getParentActivity().setResult(Activity.RESULT_OK, dimensionIntent);
        }
        onFinish();
    }

    @Override
    public void onFinish() {
        NovaPoshtaActivity parentActivity = getParentActivity();
        if (parentActivity != null) {
            // The keyboard is hidden from whichever field has focus, checked in order length,
            // width, height, before the base finish runs.
            if (edtLength.isFocused()) {
                parentActivity.hideSoftKeyboard(edtLength);
            } else if (edtWidth.isFocused()) {
                parentActivity.hideSoftKeyboard(edtWidth);
            } else if (edtHeight.isFocused()) {
                parentActivity.hideSoftKeyboard(edtHeight);
            }
        }
        super.onFinish();
    }

    /**
     * save entered values of the fragment
     *
     * @param savedInstanceState Bundle that save fragment's resource
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only non-empty fields are saved, so a field with no key keeps whatever initUI put in it,
        // such as the value from the intent.
        if (edtLength != null && !TextUtils.isEmpty(edtLength.getText()))
            savedInstanceState.putString("edtLength", edtLength.getText().toString());
        if (edtWidth != null && !TextUtils.isEmpty(edtWidth.getText()))
            savedInstanceState.putString("edtWidth", edtWidth.getText().toString());
        if (edtHeight != null && !TextUtils.isEmpty(edtHeight.getText()))
            savedInstanceState.putString("edtHeight", edtHeight.getText().toString());
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * call method restoreData if have data into savedInstanceState
     *
     * @param savedInstanceState Bundle that save fragment's resource
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This writes the same saved strings into the fields a second time, now after the activity
        // has been created.
        if (savedInstanceState != null) {
            restoreData(savedInstanceState);
        }
    }

    /**
     * restore data into views that saved into savedInstanceState
     *
     * @param savedInstanceState Bundle that save fragment's resource
     */
    private void restoreData(Bundle savedInstanceState) {
        // A null bundle, as on first creation, leaves the fields untouched.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("edtLength")) {
                edtLength.setText(savedInstanceState.getString("edtLength"));
            }
            if (savedInstanceState.containsKey("edtWidth")) {
                edtWidth.setText(savedInstanceState.getString("edtWidth"));
            }
            if (savedInstanceState.containsKey("edtHeight")) {
                edtHeight.setText(savedInstanceState.getString("edtHeight"));
            }
        }
    }

}
