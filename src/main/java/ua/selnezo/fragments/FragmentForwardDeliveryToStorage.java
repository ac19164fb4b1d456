/*
 * Builds a form with one street field and a send button for forwarding a delivery to a storage
 * point. initUi registers the button and its click listener with mFieldsValidator, with street as
 * the only field it checks.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ua.selnezo.R;

public class FragmentForwardDeliveryToStorage extends NovaPoshtaFragment {

    EditText street;
    View buttonSend;
    View contentView;


    public FragmentForwardDeliveryToStorage() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_forward_to_storage, container, false);
        initUi(contentView);
        return contentView;
    }


    private void initUi(View contentView) {

        street = (EditText) contentView.findViewById(R.id.street);
        buttonSend = contentView.findViewById(R.id.button_send);
        View.OnClickListener buttonSendClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        buttonSend.setOnClickListener(buttonSendClickListener);
        // The validator gets the same listener instance that was set on the button on the line
        // above.
        mFieldsValidator.setTargetButtonAndFieldsWithShake(buttonSend, buttonSendClickListener, street);

    }

}
