/*
 * Shows the to-door address form for a forward delivery, with street, house, building and
 * apartment inputs and a private-house switch. onCreateView inflates a layout that
 * FragmentRedirectDeliveryToDoors also uses, then calls initUI. initUI makes each field's wrapper
 * open the keyboard and gives mFieldsValidator the submit view, its click listener and the
 * required fields. Flipping the switch runs collapse or expand on the inputs wrapper and registers
 * the validator again with the field list that matches the visible inputs.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.EditText;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.view.np.NPSwitch;

public class FragmentForwardDeliveryToDoors extends NovaPoshtaFragment {

    private View contentView;
    private View forward;
    private EditText streetForward;
    private EditText houseForward;
    private EditText casingForward;
    private EditText apartmentForward;
    private View privateHouseInputsWrapper;
    private NPSwitch chkPrivateHouse;


    public FragmentForwardDeliveryToDoors() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_add_redirect_or_forward_delivery, container, false);
        initUI(contentView);
        return contentView;
    }


    private void initUI(View view) {

        forward = view.findViewById(R.id.add_redirect);

        streetForward = (EditText) view.findViewById(R.id.street_redirect);
        View streetWrapper = view.findViewById(R.id.street_redirect_wrapper);
        setEditField(streetWrapper, streetForward);

        houseForward = (EditText) view.findViewById(R.id.house_redirect);
        View houseWrapper = view.findViewById(R.id.house_redirect_wrapper);
        setEditField(houseWrapper, houseForward);

        casingForward = (EditText) view.findViewById(R.id.housing_redirect);
        View corpusWrapper = view.findViewById(R.id.housing_redirect_wrapper);
        setEditField(corpusWrapper, casingForward);

        apartmentForward = (EditText) view.findViewById(R.id.apartment_redirect);
        View apartmentWrapper = view.findViewById(R.id.apartment_redirect_wrapper);
        setEditField(apartmentWrapper, apartmentForward);

        // The listener is kept in a final local so the switch callback below can pass this exact
        // instance to mFieldsValidator on each toggle.
        final View.OnClickListener forwardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        forward.setOnClickListener(forwardClickListener);

        /*
            Если дом частный - скрываем поля корпус и квартира и проверяем только улицу и дом,
            иначе показываем их и проверяем все четыре поля
        */
        privateHouseInputsWrapper = view.findViewById(R.id.inputs_wrapper);
        chkPrivateHouse = (NPSwitch) view.findViewById(R.id.private_house_status);
        chkPrivateHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    collapse(privateHouseInputsWrapper);
                    mFieldsValidator.setTargetButtonAndFieldsWithShake(forward, forwardClickListener,
                            streetForward, houseForward);
                } else {
                    expand(privateHouseInputsWrapper);
                    mFieldsValidator.setTargetButtonAndFieldsWithShake(forward, forwardClickListener,
                            streetForward, houseForward, casingForward, apartmentForward);
                }

            }
        }, true);

    }


    /**
     * Animates v from zero to its natural height over 350 ms. It first measures v at the parent's
     * current width (EXACTLY) with an unbounded height, so targetHeight is the height its content
     * needs. It then zeroes the height and makes v visible so growth starts from nothing. Zeroing
     * here also discards whatever height collapse left behind.
     */
    public void expand(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame sets the height to targetHeight * interpolatedTime, so 200 px at 0.5
                // gives 100. On the last frame it switches to WRAP_CONTENT so the view can still
                // resize if its content changes later.
                v.getLayoutParams().height = (interpolatedTime == 1) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(350);
        v.startAnimation(a);
    }


    /**
     * Shrinks v to zero over 350 ms, starting from its last measured height, then sets it GONE so
     * it takes no space. The layout height stays at the final frame's value until expand resets
     * it.
     */
    public void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // The height falls linearly: with initialHeight 200 and interpolatedTime 0.25
                    // it becomes 200 - 50 = 150.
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
    public void setEditField(View rippleView, EditText editText) {
        rippleView.setTag(editText);
        rippleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NovaPoshtaApp.showKeyboard((EditText) v.getTag());
            }
        });
    }

}
