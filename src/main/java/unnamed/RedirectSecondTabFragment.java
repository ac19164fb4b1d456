package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ua.selnezo.R;

/**
 * Second tab of the delivery redirection pager (DeliveryRedirectActivity): the redirect-to-branch
 * form with its city and branch fields and the add button.
 */
public class RedirectSecondTabFragment extends BaseFragment {

    private EditText cityInput;
    private EditText storageInput;
    private View addButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_redirect_to_storage, container, false);
        cityInput = contentView.findViewById(R.id.redirect_city);
        storageInput = contentView.findViewById(R.id.redirect_storage);
        addButton = contentView.findViewById(R.id.button_add);
        return contentView;
    }
}
