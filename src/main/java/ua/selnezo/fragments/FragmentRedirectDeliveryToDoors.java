/*
 * Shows the to-door address form for a redirect, using the forward layout plus a city field filled
 * from a picker screen. Tapping the city wrapper starts a list activity for a result with request
 * code 601. onActivityResult looks the returned reference up in Realm and writes the city's
 * description into cityRedirect. The other fields open the keyboard from their wrappers. The
 * private-house switch collapses or expands the building and apartment inputs and registers
 * mFieldsValidator again with the submit view, its listener and the visible fields, city included.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.util.DBHelper;
import ua.selnezo.view.np.NPSwitch;

public class FragmentRedirectDeliveryToDoors extends NovaPoshtaFragment {

    private View contentView;
    private View cityWrapper;
    private TextView cityRedirect;
    private EditText streetRedirect;
    private EditText houseRedirect;
    private EditText housingRedirect;
    private EditText apartmentRedirect;
    private NPSwitch chkPrivateHouse;
    private View addRedirect;
    private View privateHouseInputsWrapper;


    public FragmentRedirectDeliveryToDoors() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_add_redirect_or_forward_delivery, container, false);
        initUI(contentView);
        return contentView;
    }


    private void initUI(View view) {

        addRedirect = view.findViewById(R.id.add_redirect);

        cityRedirect = (TextView) view.findViewById(R.id.city_redirect_text);
        cityWrapper = view.findViewById(R.id.city_redirect_wrapper);
        cityWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAlive()) {
                    Intent intent;
                    // On tablets the picker runs inside PopUpActivity, and the pop_up_fragment
                    // extra tells it which fragment to host. On phones InputUsingListActivity is
                    // started directly. Both receive from_list set to true.
                    if (NovaPoshtaApp.isTablet()) {
                        intent = new Intent(getParentActivity(), PopUpActivity.class);
                        intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_USING_LIST_FRAGMENT);
                    } else {
                        intent = new Intent(getParentActivity(), InputUsingListActivity.class);
                    }
                    intent.putExtra("from_list", true);
                    // Request code 601 must match the case in onActivityResult, or the chosen city
                    // is never applied.
                    startActivityForResult(intent, 601);

                }
            }
        });

        streetRedirect = (EditText) view.findViewById(R.id.street_redirect);
        View streetRedirectWrapper = view.findViewById(R.id.street_redirect_wrapper);
        setEditField(streetRedirectWrapper, streetRedirect);

        houseRedirect = (EditText) view.findViewById(R.id.house_redirect);
        View houseRedirectWrapper = view.findViewById(R.id.house_redirect_wrapper);
        setEditField(houseRedirectWrapper, houseRedirect);

        housingRedirect = (EditText) view.findViewById(R.id.housing_redirect);
        View housingRedirectWrapper = view.findViewById(R.id.housing_redirect_wrapper);
        setEditField(housingRedirectWrapper, housingRedirect);

        apartmentRedirect = (EditText) view.findViewById(R.id.apartment_redirect);
        View apartmentRedirectWrapper = view.findViewById(R.id.apartment_redirect_wrapper);
        setEditField(apartmentRedirectWrapper, apartmentRedirect);

        // Kept final so the switch callback can pass this exact listener to mFieldsValidator each
        // time the set of checked fields changes.
        final View.OnClickListener addRedirectClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        addRedirect.setOnClickListener(addRedirectClickListener);

        /*
            Если дом частный - скрываем поля корпус и квартира и проверяем только город, улицу и дом,
            иначе показываем их и проверяем все поля
        */
        privateHouseInputsWrapper = view.findViewById(R.id.inputs_wrapper);
        chkPrivateHouse = (NPSwitch) view.findViewById(R.id.private_house_status);
        chkPrivateHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    collapse(privateHouseInputsWrapper);
                    mFieldsValidator.setTargetButtonAndFieldsWithShake(addRedirect, addRedirectClickListener,
                            cityRedirect, streetRedirect, houseRedirect);
                } else {
                    expand(privateHouseInputsWrapper);
                    mFieldsValidator.setTargetButtonAndFieldsWithShake(addRedirect, addRedirectClickListener,
                            cityRedirect, streetRedirect, houseRedirect, housingRedirect, apartmentRedirect);
                }

            }
        }, true);
    }


    /**
     * Measures v at the parent's current width with an unbounded height to get the height its
     * content needs. It then zeroes the height and makes v visible, and grows it over 350 ms.
     * Zeroing first also clears the height that collapse leaves behind.
     */
    public void expand(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // A linear ramp: a target of 300 px at interpolatedTime 0.5 gives 150. The final
                // frame sets WRAP_CONTENT instead of a fixed number so later content changes can
                // still resize the view.
                v.getLayoutParams().height = (interpolatedTime == 1) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // True makes the framework treat the view's bounds as changing, so layout runs on
                // every frame.
                return true;
            }
        };

        a.setDuration(350);
        v.startAnimation(a);
    }

    /**
     * Shrinks v from its last measured height to zero over 350 ms, then sets it GONE. The layout
     * height is left at the last computed frame value, and expand resets it.
     */
    public void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // With initialHeight 300 and interpolatedTime 0.5 the height becomes 300 - 150
                    // = 150.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(350);
        v.startAnimation(a);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only while isAlive() is true. Any request code
        // other than 601 falls through the switch with no effect.
        if (isAlive() && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 601: {
                    String selected = data.getStringExtra("Selected_city");
                    // The extra holds a city reference. It is matched against the CityModel field
                    // named by the ref_tag string resource in mRealm.
                    CityModel selectedFromCity = (CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, ResHelper.getString(R.string.ref_tag), selected);
                    Log.d(this, "onActivityResult() REQUEST_CODE_PICK_CITY: " + selectedFromCity.getDescription());
                    // The field shows the text that DBHelper.getDescriptionByLang returns for the
                    // found city, while the debug log above prints its getDescription value.
                    cityRedirect.setText(DBHelper.getDescriptionByLang(selectedFromCity));
                    break;
                }

            }
        }
    }


    @Override
    public void setEditField(View rippleView, EditText editText) {
        // The wrapper's tag holds its EditText, so one kind of click handler can open the keyboard
        // for whichever field the tapped wrapper belongs to.
        rippleView.setTag(editText);
        rippleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovaPoshtaApp.showKeyboard((EditText) v.getTag());
            }
        });
    }

}
