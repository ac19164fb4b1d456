/*
 * Panel that asks for a phone number to get document information, with visibility driven by an
 * access level and a mode. setInfoAccessLevel and the two access buttons all route through
 * setMode, which adjusts the requested mode to fit the level. On submit, the typed number is
 * stripped of whitespace, checked, prefixed with a dial code and passed to the OnOkListener. With
 * the default level of 2, the access button and panel stay hidden.
 */
package ua.selnezo.view.custom;

import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ua.selnezo.R;
import ua.selnezo.view.museo.EditTextPhone;

import unnamed.PhoneNumberFormatter;
import unnamed.ResourceStrings;

public class GetDocumentInfoView extends RelativeLayout
{
    /**
     * Until setInfoAccessLevel(0) is called, setMode forces mode 2 and both access views stay
     * hidden.
     */
    private int infoAccessLevel = 2;
    private int mode = 2;

    private View accessOneButton;
    private View submitButton;
    private View accessZeroButton;
    private View accessOnePanel;
    private EditTextPhone phoneInput;

    private OnOkListener okListener = null;

    public GetDocumentInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    private void bindListeners()
    {
        accessOneButton.setOnClickListener(this::onAccessOneClick);
        accessZeroButton.setOnClickListener(this::onAccessZeroClick);
        submitButton.setOnClickListener(this::onSubmitClick);
        // Typed text is reformatted by PhoneNumberFormatter, and onSubmitClick strips all
        // whitespace again before validating.
        phoneInput.addTextChangedListener(new PhoneNumberFormatter());
    }

    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.get_document_info_view, this);

        accessOneButton = findViewById(R.id.accessOneButton);
        submitButton = findViewById(R.id.submitButton);
        accessZeroButton = findViewById(R.id.accessZeroButton);
        accessOnePanel = findViewById(R.id.accessOnePanel);
        phoneInput = findViewById(R.id.phoneInput);

        setMode(this.mode);

        bindListeners();
    }

    private void onAccessOneClick(View v)
    {
        setMode(1);
    }

    private void onAccessZeroClick(View v)
    {
        setMode(0);
    }

    private void onSubmitClick(View v)
    {
        // Without a listener the click does nothing, not even validation.
        if (okListener != null)
        {
            String string = phoneInput.getText().toString().replaceAll("\\s", "");
            String phone = ResourceStrings.getString(R.string.otp_phone_dial_code).concat(string).replaceAll("\\s", "");

            // Length is counted on the stripped input before the dial code is added, so nine
            // digits typed with spaces still fail. A value beginning with ten zeros is rejected
            // too.
            if ((string.length() < 10) || (string.startsWith("0000000000")))
            {
                new MaterialDialog.Builder(getContext()).content(R.string.error_required_phone).positiveText(R.string.btn_ok).cancelable(false).canceledOnTouchOutside(false).build().show();
            }
            else
            {
                okListener.onSubmit(phone);
            }
        }
    }

    // mode 0 shows the access button, 1 shows the access panel, 2 hides both
    private void setMode(int mode)
    {
        this.mode = mode;
        // At level 0, a requested mode 2 becomes 0, and requests for 0 or 1 pass through. Any
        // other level forces 2, so button clicks only hide the views again. Example: at level 0
        // with mode 2, an accessOne click calls setMode(1), which keeps 1 and shows the panel.
        if (infoAccessLevel == 0)
        {
            this.mode = (mode == 2) ? 0 : mode;
        }
        else
        {
            this.mode = 2;
        }
        switch (this.mode)
        {
            case 0:
                accessOnePanel.setVisibility(GONE);
                accessOneButton.setVisibility(VISIBLE);
                break;
            case 1:
                accessOnePanel.setVisibility(VISIBLE);
                accessOneButton.setVisibility(GONE);
                break;
            default:
                accessOnePanel.setVisibility(GONE);
                accessOneButton.setVisibility(GONE);
        }
    }

    public int getInfoAccessLevel()
    {
        return infoAccessLevel;
    }

    public void setInfoAccessLevel(int infoAccessLevel)
    {
        this.infoAccessLevel = infoAccessLevel;
        if (infoAccessLevel == 0)
        {
            // Switching to level 0 shows at least the access button; any other level hides both
            // views.
            setMode((this.mode == 2)
                    ? 0 : this.mode);
        }
        else
        {
            setMode(2);
        }
    }

    public void setOnOkBtnListener(OnOkListener listener)
    {
        this.okListener = listener;
    }

    public interface OnOkListener
    {
        void onSubmit(String phone);
    }
}
