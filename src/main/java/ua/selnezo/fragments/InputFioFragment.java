/*
 * Edits a person's last, first and middle name and returns them as an InputNameHolder. Intent
 * extras set receiver and register modes, and register mode changes the toolbar, labels, hints,
 * the fields the button depends on and the regex used for validation. On click each name is
 * trimmed, has look-alike Latin letters turned into Cyrillic, is checked, and is written back in
 * turn. The first failure shows a mode-specific toast and stops. Once all pass, the holder goes
 * back through EventBus on tablets or as the activity result on phones.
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
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.view.np.NPToolBar;

public class InputFioFragment extends NovaPoshtaFragment implements View.OnClickListener {
    /**
     * The key is InputNameHolder's simple class name, used both to read the arguments and to
     * return the result.
     */
    public static final String FIO_RESULT = InputNameHolder.class.getSimpleName();
    /**
     * Both regexes come from string resources and are compiled once, when the class is
     * initialised.
     */
    private static final String USERNAME_PATTERN = ResHelper.getString(R.string.regexp_name);
    private static final String USERNAME_PATTERN_RU = ResHelper.getString(R.string.regexp_name_ru);
    private static final Pattern pattern = Pattern.compile(USERNAME_PATTERN);
    private static final Pattern pattern_ru = Pattern.compile(USERNAME_PATTERN_RU);

    private View btnAdd;
    private EditText edtFirstName;
    private EditText edtLastName;
    private EditText edtPatroName;
    private boolean mReceiverMode;
    /**
     * This is static, so it is shared by every instance, and the static isNameValid reads whatever
     * the last getData call stored in it.
     */
    private static boolean mRegisterMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_fio, container, false);
        // getData must come first, because initUI, initToolBar and tryToSetRegisterMode all branch
        // on the modes it sets.
        getData();
        initUI(view);
        initToolBar(view);
        tryToSetRegisterMode(view);
        // Saved text is applied last, so it wins over names prefilled from the arguments.
        restoreData(savedInstanceState);
        return view;
    }


    private void initToolBar(View rootView) {
        NPToolBar toolBar = (NPToolBar) rootView.findViewById(R.id.tool_bar);

        // Register mode shows a two-line title: the register text plus a step label formatted with
        // 1.
        if (mRegisterMode) {
            toolBar.setDoubleTitleAndBackCentered(getParentActivity(), R.string.register_text, ResHelper.getString(R.string.step_text, 1), true);
        } else {
            toolBar.setTitleResAndBack(getParentActivity(), R.string.fio_title, true);
        }
        toolBar.setClearButton(edtFirstName, edtPatroName, edtLastName);
    }

    private void initUI(View rootView) {
        edtLastName = (EditText) rootView.findViewById(R.id.edt_last_name);
        edtFirstName = (EditText) rootView.findViewById(R.id.edt_first_name);
        edtPatroName = (EditText) rootView.findViewById(R.id.edt_patro_name);

        View lastNameWrapper = rootView.findViewById(R.id.last_name_wrapper);
        View firstNameWrapper = rootView.findViewById(R.id.first_name_wrapper);
        View patroNameWrapper = rootView.findViewById(R.id.patro_name_wrapper);


        getParentActivity().setEditField(lastNameWrapper, edtLastName);
        getParentActivity().setEditField(firstNameWrapper, edtFirstName);
        getParentActivity().setEditField(patroNameWrapper, edtPatroName);

        // getArguments() must not be null here, and a stored holder prefills all three fields.
        InputNameHolder inputNameHolder = (InputNameHolder) getArguments().getSerializable(FIO_RESULT);
        if (inputNameHolder != null) {
            edtLastName.setText(inputNameHolder.mLastName);
            edtFirstName.setText(inputNameHolder.mFirstName);
            edtPatroName.setText(inputNameHolder.mPatroName);
        }

        btnAdd = rootView.findViewById(R.id.btn_add_holder);
        btnAdd.setOnClickListener(this);

        // In register mode the button depends on all three fields; otherwise only on first and
        // last name.
        if (mRegisterMode) {
            mFieldsValidator.setTargetButtonAndFieldsWithShake(btnAdd, this, edtFirstName, edtLastName, edtPatroName);
        } else {
            mFieldsValidator.setTargetButtonAndFieldsWithShake(btnAdd, this, edtFirstName, edtLastName);
        }

        // When the last-name wrapper has been measured, a ripple is played from its centre. The
        // wrapper must be a RippleView for the cast, and isAlive() skips the animation if the
        // fragment is gone by then.
        ViewSizeHelper.requestViewSize(lastNameWrapper, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int height, int width) {
                if (isAlive()) {
                    ((RippleView) lastNameWrapper).animateRipple(width / 2, height / 2);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        Log.i("clickedView == btnAdd: " + (view == btnAdd));
        // Clicks count only from btnAdd while it is enabled.
        if (view == btnAdd && btnAdd.isEnabled()) {
            String nameString;

            // An empty field becomes "", and the regex then decides whether that passes. For
            // example, "  Koval " trims to "Koval", and K, o and a turn Cyrillic while v and l
            // stay Latin.
            if (TextUtils.isEmpty(edtLastName.getText())) {
                nameString = "";
            } else {
                nameString = convertLatinToCyrillic(String.valueOf(edtLastName.getText()).trim());
            }
            if (!isNameValid(nameString)) {
                if (mRegisterMode) {
                    NovaPoshtaApp.showToast(R.string.toast_second_name_invalid_reg);
                } else {
                    NovaPoshtaApp.showToast(R.string.toast_second_name_invalid);
                }
            } else {
                // The converted text is written back even if a later field fails, so the user sees
                // the corrected spelling.
                edtLastName.setText(nameString);

                if (TextUtils.isEmpty(edtFirstName.getText())) {
                    nameString = "";
                } else {
                    nameString = convertLatinToCyrillic(String.valueOf(edtFirstName.getText()).trim());
                }
                if (!isNameValid(nameString)) {
                    if (mRegisterMode) {
                        NovaPoshtaApp.showToast(R.string.toast_first_name_invalid_reg);
                    } else {
                        NovaPoshtaApp.showToast(R.string.toast_first_name_invalid);
                    }
                } else {

                    edtFirstName.setText(nameString);

                    if (TextUtils.isEmpty(edtPatroName.getText())) {
                        nameString = "";
                    } else {
                        nameString = convertLatinToCyrillic(String.valueOf(edtPatroName.getText()).trim());
                    }
                    // middle name is optional, only a non-empty one is validated
                    if (!TextUtils.isEmpty(nameString) && !isNameValid(nameString)) {
                        // Register mode uses its own set of toast messages.
                        if (mRegisterMode) {
                            NovaPoshtaApp.showToast(R.string.toast_middle_name_invalid_reg);
                        } else {
                            NovaPoshtaApp.showToast(R.string.toast_middle_name_invalid);
                        }
                    } else {

                        edtPatroName.setText(nameString);

                        // The holder is built from the fields after every write-back, so it
                        // carries the trimmed and converted text.
                        InputNameHolder inputNameHolder = new InputNameHolder(edtLastName, edtFirstName, edtPatroName);

                        Intent nameHolderIntent = new Intent().putExtra(FIO_RESULT, inputNameHolder);
                        if (NovaPoshtaApp.isTablet()) {
                            // Tablets get result code 502 in receiver mode and 501 otherwise.
                            EventBus.getDefault().post(new OnActivityResultEvent(mReceiverMode ? 502 : 501, Activity.RESULT_OK, nameHolderIntent));
                        } else {
                            getParentActivity().setResult(Activity.RESULT_OK, nameHolderIntent);
                        }
                        onFinish();
                    }
                }
            }
        }
    }

    @Override
    public void onFinish() {
        NovaPoshtaActivity parentActivity = getParentActivity();
        if (parentActivity != null) {
            // The keyboard is hidden from the focused field, checked in order first, last, middle.
            if (edtFirstName.isFocused()) {
                parentActivity.hideSoftKeyboard(edtFirstName);
            } else if (edtLastName.isFocused()) {
                parentActivity.hideSoftKeyboard(edtLastName);
            } else if (edtPatroName.isFocused()) {
                parentActivity.hideSoftKeyboard(edtPatroName);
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
        // Only non-empty fields are saved, and an empty field keeps its prefilled value when
        // restored.
        if (edtFirstName != null && !TextUtils.isEmpty(edtFirstName.getText()))
            savedInstanceState.putString("edtFirstName", edtFirstName.getText().toString());
        if (edtLastName != null && !TextUtils.isEmpty(edtLastName.getText()))
            savedInstanceState.putString("edtLastName", edtLastName.getText().toString());
        if (edtPatroName != null && !TextUtils.isEmpty(edtPatroName.getText()))
            savedInstanceState.putString("edtPatroName", edtPatroName.getText().toString());
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * restore data if have data into savedInstanceState
     *
     * @param savedInstanceState Bundle that save fragment's resource
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This applies the saved names again after the activity has been created.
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
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("edtFirstName")) {
                edtFirstName.setText(savedInstanceState.getString("edtFirstName"));
            }
            if (savedInstanceState.containsKey("edtLastName")) {
                edtLastName.setText(savedInstanceState.getString("edtLastName"));
            }
            if (savedInstanceState.containsKey("edtPatroName")) {
                edtPatroName.setText(savedInstanceState.getString("edtPatroName"));
            }
        }
    }

    public static boolean isNameValid(String name) {

        // Outside register mode the _ru pattern is used; in register mode the other one is. Either
        // way, matches() requires the whole string to fit.
        if (!mRegisterMode) {
            final Matcher matcher = pattern_ru.matcher(name);
            return matcher.matches();
        } else {
            final Matcher matcher = pattern.matcher(name);
            return matcher.matches();
        }
    }

    private void getData() {
        Intent incomingIntent = getParentActivity().getIntent();
        if (incomingIntent != null) {
            // Only whether each key is present matters, not its value.
            mReceiverMode = incomingIntent.getExtras().containsKey("receiver_key");
            mRegisterMode = incomingIntent.getExtras().containsKey("register_key");
        }
    }


    private void tryToSetRegisterMode(View rootView) {
        // This runs after initUI because it sets hints on the fields that initUI looked up. It
        // shows the extra info block and swaps the labels, button text and hints for their
        // register versions.
        if (mRegisterMode) {
            rootView.findViewById(R.id.additional_info).setVisibility(View.VISIBLE);

            ((TextView) rootView.findViewById(R.id.first_name_label)).setText(R.string.first_name_register_title);
            ((TextView) rootView.findViewById(R.id.last_name_label)).setText(R.string.second_name_register_title);
            ((TextView) rootView.findViewById(R.id.patro_name_label)).setText(R.string.middle_name_register_title);

            ((TextView) rootView.findViewById(R.id.name_button)).setText(R.string.submit_register_title);

            edtFirstName.setHint(R.string.necessarily_register_title);
            edtLastName.setHint(R.string.necessarily_register_title);
            edtPatroName.setHint(R.string.necessarily_register_title);
        }
    }

    /**
     * replaces Latin letters that look like Cyrillic ones with their Cyrillic counterparts
     */
    public static String convertLatinToCyrillic(String nameString) {
        // Null or empty input is returned unchanged. Each pattern is a single literal letter, and
        // every replacement is a non-Latin character, so no step feeds the next and the order has
        // no effect. Only these 20 letters change: "Petro" converts P, e and o, but t and r stay
        // Latin.
        if (!TextUtils.isEmpty(nameString)) {
            nameString = nameString.replaceAll("a", "\u0430");
            nameString = nameString.replaceAll("A", "\u0410");
            nameString = nameString.replaceAll("B", "\u0412");
            nameString = nameString.replaceAll("e", "\u0435");
            nameString = nameString.replaceAll("E", "\u0415");
            nameString = nameString.replaceAll("H", "\u041d");
            nameString = nameString.replaceAll("K", "\u041a");
            nameString = nameString.replaceAll("p", "\u0440");
            nameString = nameString.replaceAll("P", "\u0420");
            nameString = nameString.replaceAll("o", "\u043e");
            nameString = nameString.replaceAll("O", "\u041e");
            nameString = nameString.replaceAll("c", "\u0441");
            nameString = nameString.replaceAll("C", "\u0421");
            nameString = nameString.replaceAll("M", "\u041c");
            nameString = nameString.replaceAll("T", "\u0422");
            nameString = nameString.replaceAll("y", "\u0443");
            nameString = nameString.replaceAll("x", "\u0445");
            nameString = nameString.replaceAll("X", "\u0425");
            nameString = nameString.replaceAll("i", "\u0456");
            nameString = nameString.replaceAll("I", "\u0406");
        }

        return nameString;
    }

}
