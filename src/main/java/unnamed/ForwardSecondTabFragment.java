package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ua.selnezo.R;

/**
 * Second tab of the delivery forward screen: forwarding to a branch, with a single street field.
 */
public class ForwardSecondTabFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forward_to_storage, container, false);
        EditText street = view.findViewById(R.id.street);
        View sendButton = view.findViewById(R.id.button_send);
        View.OnClickListener sendClickListener = v -> {
        };
        sendButton.setOnClickListener(sendClickListener);
        // The street is the only checked field.
        formValidator.bindTextViewsWithFlag(sendButton, true, sendClickListener, street);
        return view;
    }
}
