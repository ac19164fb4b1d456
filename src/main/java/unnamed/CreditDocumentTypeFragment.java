package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.selnezo.R;
import ua.selnezo.activity.credit.CreditDocumentScanTypeActivity;
import ua.selnezo.data.CreditOrder;
import ua.selnezo.view.np.NPToolBar;

/**
 * First step of the credit document upload (CreditDocumentTypeActivity): the user picks the
 * identity document to photograph, an ID card (front, back, identification number) or a passport
 * book (four pages, place of residence, identification number). The order, for the document
 * number of the "DocNumber" argument, then goes to the capture screen.
 */
public class CreditDocumentTypeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_credit_document_type, container, false);
        final NPToolBar toolBar = rootView.findViewById(R.id.toolbar);
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.credit_document_type_title, true);

        rootView.findViewById(R.id.cv_new_passport).setOnClickListener(v -> startCapture(true));
        rootView.findViewById(R.id.cv_old_passport).setOnClickListener(v -> startCapture(false));
        return rootView;
    }

    private void startCapture(boolean idCard) {
        final CreditOrder order = new CreditOrder();
        final Bundle args = getArguments();
        if (args != null && args.getString("DocNumber") != null) {
            order.documentNumber = args.getString("DocNumber");
        }
        if (idCard) {
            order.prepareNewPassportFlow(0, 1, 2);
        } else {
            order.prepareOldPassportFlow(0, 1, 2, 3, 4, 5);
        }
        final Intent intent = new Intent(getParentActivity2(), CreditDocumentScanTypeActivity.class);
        intent.putExtra("BUNDLE_KEY_CREDIT_ORDER", order);
        startActivity(intent);
    }
}
