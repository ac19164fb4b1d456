/*
 * Inflates the redirect-to-storage layout and keeps references to its city field, storage field
 * and add button. initUi only looks these views up. It attaches no listeners and registers nothing
 * with mFieldsValidator.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ua.selnezo.R;

public class FragmentRedirectToStorage extends NovaPoshtaFragment {

    private EditText redirect_city;
    private EditText redirect_storage;
    private View buttonAdd;
    private View contentView;

    public FragmentRedirectToStorage() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_redirect_to_storage, container, false);
        initUi(contentView);
        return contentView;
    }


    private void initUi(View contentView) {

        redirect_city = (EditText) contentView.findViewById(R.id.redirect_city);
        redirect_storage = (EditText) contentView.findViewById(R.id.redirect_storage);
        buttonAdd = contentView.findViewById(R.id.button_add);

    }

}
