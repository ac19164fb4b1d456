/*
 * Payment screen for an NPBundle passed in the arguments as a Serializable. It shows the bundle
 * type, a description with the savings, the prices of the two service options and a buy message
 * whose first character is red. The two checkboxes behave as a radio pair: onCheckedChanged
 * unchecks the other box when one becomes checked, and tapping a wrapper row can only check its
 * box, never uncheck it. onCreateView must call tryToGetData, then initToolBar and initUI, before
 * setUI, because setUI needs the found views and mNPBundle. The pay buttons only show a toast.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.NPBundle;
import ua.selnezo.view.np.NPToolBar;

public class BuyBundleFragment extends NovaPoshtaFragment implements CompoundButton.OnCheckedChangeListener {

    private NPBundle mNPBundle;

    private TextView mTxtBundleType;
    private TextView mTxtBundleTypeDescription;
    private TextView mTxtBundleTypeWWPrice;
    private TextView mTxtBundleTypeWDPrice;
    private TextView mTxtBundleTypeMessage;
    private CheckBox mCbBundleTypeWW;
    private CheckBox mCbBundleTypeWD;
    private View mWrapperBundleTypeWW;
    private View mWrapperBundleTypeWD;
    private View mBtnPayByCard;
    private View mBtnPayByBonuses;

    private final View.OnClickListener mPayByCardListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NovaPoshtaApp.showToast("Pay By Card");
        }
    };

    private final View.OnClickListener mPayByBonusesListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NovaPoshtaApp.showToast("Pay By Bonuses");
        }
    };

    /**
     * Reads the checkbox stored in the wrapper's tag by initUI. An already checked box stays
     * checked, so one option always remains selected.
     */
    private final View.OnClickListener mCbWrapperClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CheckBox checkBox = (CheckBox) view.getTag();
            if (!checkBox.isChecked()) {
                checkBox.setChecked(true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bundle_pay, container, false);

        // Requires non-null arguments, because tryToGetData calls containsKey on them directly.
        tryToGetData(getArguments());
        initToolBar(view);
        initUI(view);

        setUI();

        return view;
    }

    private void initToolBar(View rooView) {
        NPToolBar toolBar = (NPToolBar) rooView.findViewById(R.id.view_np_toolbar);

        toolBar.setTitleAndBack(getParentActivity(), ResHelper.getString(R.string.bundle_pay_by_card_title), true);
    }

    private void initUI(View rooView) {
        mTxtBundleTypeDescription = (TextView) rooView.findViewById(R.id.txt_bundle_type_description);
        mTxtBundleType = (TextView) rooView.findViewById(R.id.txt_bundle_type);

        mWrapperBundleTypeWW = rooView.findViewById(R.id.wrapper_bundle_type_ww);
        mWrapperBundleTypeWD = rooView.findViewById(R.id.wrapper_bundle_type_wd);

        mCbBundleTypeWW = (CheckBox) rooView.findViewById(R.id.cb_bundle_type_ww);
        mCbBundleTypeWD = (CheckBox) rooView.findViewById(R.id.cb_bundle_type_wd);

        mTxtBundleTypeWWPrice = (TextView) rooView.findViewById(R.id.txt_bundle_type_ww_price);
        mTxtBundleTypeWDPrice = (TextView) rooView.findViewById(R.id.txt_bundle_type_wd_price);

        mTxtBundleTypeMessage = (TextView) rooView.findViewById(R.id.txt_bundle_type_message);

        mBtnPayByCard = rooView.findViewById(R.id.btn_pay_by_card);
        mBtnPayByBonuses = rooView.findViewById(R.id.btn_pay_by_bonuses);

        // These tags link each wrapper row to its checkbox for mCbWrapperClick.
        mWrapperBundleTypeWW.setTag(mCbBundleTypeWW);
        mWrapperBundleTypeWD.setTag(mCbBundleTypeWD);
    }

    private void setUI() {
        mBtnPayByCard.setOnClickListener(mPayByCardListener);
        mBtnPayByBonuses.setOnClickListener(mPayByBonusesListener);

        mWrapperBundleTypeWW.setOnClickListener(mCbWrapperClick);
        mWrapperBundleTypeWD.setOnClickListener(mCbWrapperClick);

        // The listeners are attached before performClick, so the initial selection also goes
        // through onCheckedChanged.
        mCbBundleTypeWW.setOnCheckedChangeListener(this);
        mCbBundleTypeWD.setOnCheckedChangeListener(this);

        setFormattedMessages();

        // Simulates a tap on the WW row, so WW starts checked and WD unchecked.
        mWrapperBundleTypeWW.performClick();
    }

    private void setFormattedMessages() {
        mTxtBundleType.setText(mNPBundle.getType());

        StringBuilder promoMessage = new StringBuilder(mNPBundle.getTypeDescription());
        // The description text is followed by the economy message, formatted with the bundle's
        // discount cost and discount.
        promoMessage.append(ResHelper.getString(R.string.bundle_economy_message_format, mNPBundle.getDiscountCost(), mNPBundle.getDiscount()));
        mTxtBundleTypeDescription.setText(promoMessage);

        mTxtBundleTypeWWPrice.setText(ResHelper.getString(R.string.grn_format, mNPBundle.getServiceTypeWWPrice()));
        mTxtBundleTypeWDPrice.setText(ResHelper.getString(R.string.grn_format, mNPBundle.getServiceTypeWDPrice()));

        String message = ResHelper.getString(R.string.bundle_buy_message);
        Spannable colorSpannable = new SpannableString(message);
        // Only the first character is coloured, so the message string must be non-empty; otherwise
        // setSpan with end 1 throws.
        colorSpannable.setSpan(new ForegroundColorSpan(ResHelper.getColor(R.color.red_4)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTxtBundleTypeMessage.setText(colorSpannable);
    }

    private void tryToGetData(Bundle bundle) {
        // Both the key and a non-null value are required; otherwise the activity is asked to
        // finish.
        if (bundle.containsKey("NPBUNDLE_BUNDLE_KEY")
                && bundle.getSerializable("NPBUNDLE_BUNDLE_KEY") != null) {
            mNPBundle = (NPBundle) bundle.getSerializable("NPBUNDLE_BUNDLE_KEY");
        } else {
            getParentActivity().finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only check events act here. Example: tapping WD while WW is checked checks WD, which
        // sets WW to false; that fires this listener again with isChecked false, and it does
        // nothing, so there is no loop.
        if (isChecked) {
            switch(compoundButton.getId()) {
                case R.id.cb_bundle_type_ww:
                    mCbBundleTypeWD.setChecked(false);
                    break;

                case R.id.cb_bundle_type_wd:
                    mCbBundleTypeWW.setChecked(false);
                    break;
            }
        }
    }
}
