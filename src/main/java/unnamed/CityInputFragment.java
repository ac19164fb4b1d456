/*
 * Collects an address made of a city picked from a separate list screen plus street, building and
 * apartment text fields, each field with its own clear button. bindViews wires every listener once
 * after inflation. The street switch then decides, on each change, whether toggleBlock is animated
 * closed or open and which inputs are passed to formValidator. Tapping the city button starts a
 * picker with request code 601. onActivityResult looks the returned reference up in the database
 * and shows that city's description.
 */
package unnamed;


import ua.selnezo.R;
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

import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.view.np.NPSwitch;

/**
 * Address input screen. The switch collapses toggleBlock and narrows which fields are passed to
 * formValidator.bindTextViews.
 */
public class CityInputFragment
        extends BaseFragment {

    private View cityContainer;
    private TextView cityNameView;
    private View cityButton;
    private EditText cityInput;
    private EditText streetInput;
    private EditText buildingInput;
    private EditText apartmentInput;
    private NPSwitch switchView;
    /**
     * Animated closed or open by the street switch through collapseView and expandView.
     */
    private View toggleBlock;

    private View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.s_city_input, container, false);

        bindViews(rootView);

        return rootView;
    }

    private void bindViews(final View view) {
        cityContainer = view.findViewById(R.id.city_input_container);
        cityNameView = (TextView) view.findViewById(R.id.city_input_name);
        cityButton = view.findViewById(R.id.city_input_button);
        cityButton.setOnClickListener(v -> onCityClick(v));
        cityInput = (EditText) view.findViewById(R.id.city_input_view);
        // Each clear button stores its EditText as a tag, so one shared static handler can clear
        // whichever field the button belongs to.
        showTextInputError(view.findViewById(R.id.city_input_clear_city), cityInput);
        streetInput = (EditText) view.findViewById(R.id.street_input_view);
        showTextInputError(view.findViewById(R.id.street_input_clear_street), streetInput);
        buildingInput = (EditText) view.findViewById(R.id.city_input_house_number);
        showTextInputError(view.findViewById(R.id.city_house_input_clear), buildingInput);
        apartmentInput = (EditText) view.findViewById(R.id.city_input_flat_number);
        showTextInputError(view.findViewById(R.id.city_flat_input_clear), apartmentInput);
        // One do-nothing listener, reused for cityContainer and for both formValidator bindings.
        View.OnClickListener voidClickListener = CityInputFragment::noOpClick;

        cityContainer.setOnClickListener(voidClickListener);
        toggleBlock = view.findViewById(R.id.city_street_elements_block);
        switchView = (NPSwitch) view.findViewById(R.id.fragment_city_input_street_switch);
        switchView.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Checked: the block is collapsed and only the city name, city and street views go
                // to formValidator, so building and apartment are left out.
                if (isChecked) {
                    collapseView(toggleBlock);
                    formValidator.bindTextViews(
                            cityContainer,
                            voidClickListener,
                            cityNameView,
                            cityInput,
                            streetInput
                    );
                } else {
                    // Unchecked: the block is expanded again and all four text inputs are bound
                    // together with the city name.
                    expandView(toggleBlock);
                    formValidator.bindTextViews(
                            cityContainer,
                            voidClickListener,
                            cityNameView,
                            cityInput,
                            streetInput,
                            buildingInput,
                            apartmentInput
                    );
                }
            }
        }, true);
    }

    private void onCityClick(final View view) {
        // Ignores clicks once the fragment is detached, since building the intent needs the parent
        // activity.
        if (!isAttached()) {
            return;
        }
        Intent intent;
        // Tablets show the list picker inside PopUpActivity, which is told which fragment to host
        // by the pop_up_fragment extra; phones open InputUsingListActivity directly.
        if (DeviceUtils.isTablet()) {
            intent = new Intent(getParentActivity2(), PopUpActivity.class);
            intent.putExtra("pop_up_fragment",
                    PopUpActivity.FragmentType.INPUT_USING_LIST_FRAGMENT);
        } else {
            intent = new Intent(getParentActivity2(), InputUsingListActivity.class);
        }
        intent.putExtra("from_list", true);
        // Request code 601 is matched in onActivityResult to route the chosen city back to
        // cityNameView.
        startActivityForResult(intent, 601);
    }

    private static void noOpClick(final View view) {
    }

    private static void onClearClick(final View view) {
        // Reads the EditText that showTextInputError attached to this button as its tag.
        final EditText inputView = (EditText) view.getTag();
        FieldUtils.clearText(inputView);
    }

    @Override
    public void showTextInputError(final View clearButton, final EditText input) {
        // Wires a clear button: the button is tagged with its input and given onClearClick, which
        // reads that tag back.
        clearButton.setTag(input);
        clearButton.setOnClickListener(CityInputFragment::onClearClick);
    }

    public void collapseView(final View view) {
        // The starting height comes from the last measurement, so the view must already be laid
        // out; an unmeasured view gives 0 and nothing visibly shrinks.
        final int initialHeight = view.getMeasuredHeight();
        final Animation anim = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                // On the last frame the view is hidden with GONE instead of being left at a zero
                // height.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Height shrinks linearly: with initialHeight 200 and interpolatedTime 0.25 it
                    // becomes 200 - 50 = 150.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the animation framework that the view's bounds change on
                // every frame.
                return true;
            }
        };
        anim.setDuration(350);
        view.startAnimation(anim);
    }

    public void expandView(final View view) {
        // Measures the natural height at the parent's exact width with an unbounded height, so
        // wrapped content is counted before the view is shown.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        // Height is forced to 0 before the view is made visible, so the first frame does not flash
        // at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Grows linearly, e.g. targetHeight 300 at 0.5 gives 150; the last frame switches
                // to WRAP_CONTENT so later content changes still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(350);
        view.startAnimation(a);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!isAttached()) {
            return;
        }

        // Cancelled or failed results are ignored, leaving the shown city unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 601:
                    final String cityRef = data.getStringExtra("Selected_city");
                    // The returned reference is matched against the field named by
                    // R.string.c_d_key; the result is used without a null check, so the reference
                    // has to exist in the database.
                    final CityModel citySelected = (CityModel) DBHelper.findObjectInDb(realm, CityModel.class, ResourceStrings.getString(R.string.c_d_key), cityRef);
                    Logger3.log(this, "onActivityResult() REQUEST_CODE_PICK_CITY: " + citySelected.getDescription());
                    cityNameView.setText(citySelected.getDescription());
                    break;
                default:
                    break;
            }
        }
    }
}
