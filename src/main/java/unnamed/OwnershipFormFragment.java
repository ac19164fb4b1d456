/*
 * Shows a list of ownership forms and hands the one the user taps back to the caller. onCreateView
 * inflates the layout, sets up the toolbar with a back action and then builds the list. A click
 * packs the form's ref, description and full name into an InputOwnerShipFormHolder, places it in
 * an Intent and finishes the fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ua.selnezo.R;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.data.InputOwnerShipFormHolder;
import ua.selnezo.db.model.OwnershipForm;
import ua.selnezo.view.np.NPToolBar;

public class OwnershipFormFragment extends BaseFragment {

    private RecyclerView list;
    private OwnershipFormAdapter adapter;

    private void initList(View fragmentView) {
        list = fragmentView.findViewById(R.id.lv);
        list.setLayoutManager(new LinearLayoutManagerWorkaround(getContext()));
        // The adapter is built with the parent activity, and the click listener is attached after
        // the adapter is set on the list.
        adapter = new OwnershipFormAdapter(getParentActivity2());
        list.setAdapter(adapter);
        adapter.setOnFormClickListener(new OwnershipFormAdapter.OnFormClickListener() {
            @Override
            public void onFormClick(OwnershipForm ownershipForm) {
                final InputOwnerShipFormHolder formHolder = new InputOwnerShipFormHolder(ownershipForm.getRef(), ownershipForm.getDescription(), ownershipForm.getFullName());
                final Intent result = new Intent();
                result.putExtra("BUNDLE_KEY_INPUT_OWNERSHIP_FORM", formHolder);
                // On tablets the result goes through EventBus2 as an ActivityResultEvent2 with
                // request code 5556 instead of the activity's setResult. In both cases onFinish
                // runs afterwards.
                if (DeviceUtils.isTablet()) {
                    EventBus2.getDefault().post(new ActivityResultEvent2(5556, Activity.RESULT_OK, result));
                }
                else {
                    getParentActivity2().setResult(Activity.RESULT_OK, result);
                }
                onFinish();
            }
        });
    }

    private void initToolbar(View fragmentView) {
        final NPToolBar toolBar = fragmentView.findViewById(R.id.bToolbar);
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.registration_onwership_title_app, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params declared on the layout's root are not
        // resolved against a container.
        final View fragmentView = inflater.inflate(R.layout.fragment_owner_ship_form, null);
        initToolbar(fragmentView);
        initList(fragmentView);
        return fragmentView;
    }

}
