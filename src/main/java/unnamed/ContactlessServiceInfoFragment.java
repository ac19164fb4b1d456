package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.selnezo.R;
import ua.selnezo.activity.ContactlessScanQRActivity;
import ua.selnezo.view.np.NPToolBar;

/**
 * What the contactless service is (ContactlessServiceInfoActivity, MainActivity's contactless
 * entry). Its button scans the office's QR code (ContactlessScanQRActivity), which leads on to the
 * contactless cargo search of that office.
 */
public class ContactlessServiceInfoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_contactless_service_info, container, false);
        applyTabletPadding(rootView.findViewById(R.id.main_layout));
        final NPToolBar toolBar = rootView.findViewById(R.id.toolbar);
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.contactless_servise, true);

        rootView.findViewById(R.id.bottom_contactless_alert).setOnClickListener(v ->
                startActivity(new Intent(getParentActivity2(), ContactlessScanQRActivity.class)));
        return rootView;
    }
}
