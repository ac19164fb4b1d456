package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.view.np.NPSwitch;

/**
 * First tab of the delivery forward screen: forwarding to a door address. A private house needs
 * only street and house; otherwise housing and apartment are asked too.
 */
public class ForwardFirstTabFragment extends BaseFragment {

    private View forwardButton;
    private EditText streetInput;
    private EditText houseInput;
    private EditText housingInput;
    private EditText apartmentInput;
    private View apartmentInputsWrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_redirect_or_forward_delivery, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        forwardButton = view.findViewById(R.id.add_redirect);

        streetInput = view.findViewById(R.id.street_redirect);
        bindRow(view.findViewById(R.id.street_redirect_wrapper), streetInput);
        houseInput = view.findViewById(R.id.house_redirect);
        bindRow(view.findViewById(R.id.house_redirect_wrapper), houseInput);
        housingInput = view.findViewById(R.id.housing_redirect);
        bindRow(view.findViewById(R.id.housing_redirect_wrapper), housingInput);
        apartmentInput = view.findViewById(R.id.apartment_redirect);
        bindRow(view.findViewById(R.id.apartment_redirect_wrapper), apartmentInput);

        final View.OnClickListener forwardClickListener = v -> {
        };
        forwardButton.setOnClickListener(forwardClickListener);

        apartmentInputsWrapper = view.findViewById(R.id.inputs_wrapper);
        NPSwitch privateHouseSwitch = view.findViewById(R.id.private_house_status);
        privateHouseSwitch.setListener((buttonView, isChecked) -> {
            // The checked fields follow what is shown: housing and apartment only for a block of flats.
            if (isChecked) {
                apartmentInputsWrapper.setVisibility(View.GONE);
                formValidator.bindTextViewsWithFlag(forwardButton, true, forwardClickListener,
                        streetInput, houseInput);
            } else {
                apartmentInputsWrapper.setVisibility(View.VISIBLE);
                formValidator.bindTextViewsWithFlag(forwardButton, true, forwardClickListener,
                        streetInput, houseInput, housingInput, apartmentInput);
            }
        }, true);
    }

    /**
     * A tap anywhere on the row opens the keyboard for its field.
     */
    private void bindRow(View row, EditText editText) {
        row.setTag(editText);
        row.setOnClickListener(v -> NovaPoshtaApp.showKeyboard((EditText) v.getTag()));
    }
}
