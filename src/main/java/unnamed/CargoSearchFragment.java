/*
 * Android screen that lists stored shipment documents for one warehouse and asks the server to
 * start a cargo search for them. The warehouse and workplace come from the fragment arguments. On
 * every resume, loadDocuments picks matching StatusDocuments from Realm and sends their numbers to
 * the payment-info API. Only those whose payment info reports isAllPayed stay, in the shared
 * documents list, and they are shown. Pressing the search button sends those numbers with the
 * warehouse ref and workplace. The code that comes back replaces the button.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;


import ua.selnezo.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.ContactlessCode;
import ua.selnezo.data.RecipientPaymentInfo;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.reflect.TypeToken;

public class CargoSearchFragment extends BaseFragment {

    private View resultContainer;
    private View progressView;
    private TextView messageText;
    private View searchButton;
    private RecyclerView recyclerView;
    private DocumentsAdapter adapter;

    /**
     * Resolved from the WAREHOUSE_REF argument in setupToolbar; if that lookup or argument reading
     * fails it stays null, and onResume then skips loading.
     */
    private WareHouse warehouse;
    private String workplace;

    /**
     * Written by the payment-info callback and read by searchCargo, so a search sends whatever
     * this list holds at click time; each load clears it first.
     */
    private ArrayList<StatusDocuments> documents = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_for_search, container, false);
        setupToolbar(root);
        initViews(root);

        return root;
    }

    private void setupToolbar(View root) {
        NPToolBar toolbar = root.findViewById(R.id.toolbar);
        try {
            // Missing arguments (including a null Bundle) surface as exceptions here; the catch
            // finishes the activity and returns before the title is set.
            String warehouseRef = getArguments().getString("WAREHOUSE_REF");
            workplace = getArguments().getString("WORKPLACE");

            warehouse = DBHelper.findWareHouseByRef(realm, warehouseRef);
            if (warehouse == null) {
                throw new NullPointerException();
            }

            if (workplace == null) {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            getParentActivity2().finish();
            return;
        }

        toolbar.setTitleAndBack(getParentActivity2(), getString(R.string.shipment_list_title) + warehouse.getNumber(), true);
    }

    private void initViews(View root) {
        adapter = new DocumentsAdapter(this);
        progressView = root.findViewById(R.id.progress);
        recyclerView = root.findViewById(R.id.list);
        searchButton = root.findViewById(R.id.search);
        resultContainer = root.findViewById(R.id.result_cont);
        messageText = root.findViewById(R.id.msg);

        // Search results are shown in a vertical list driven by DocumentsAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManagerWorkaround(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        searchButton.setOnClickListener(this::onSearchClicked);
    }

    private void onSearchClicked(View v) {
        searchCargo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is refreshed even when the warehouse could not be resolved; only the loading
        // below depends on it.
        adapter.refresh();
        if (warehouse == null) {
            return;
        }
        // Reloading on every resume restarts the whole local filter and network lookup, replacing
        // the previous list.
        loadDocuments();
    }

    private void loadDocuments() {
        showProgress();
        documents.clear();

        // Candidates are the locally stored documents whose recipient warehouse ref equals this
        // warehouse's ref.
        RealmResults<StatusDocuments> localResult = DBHelper.findAllOf(realm, StatusDocuments.class,
                "warehouseRecipientInternetAddressRef", warehouse.getRef());
        ArrayList<StatusDocuments> statusDocumentsList = new ArrayList<>();


        for (StatusDocuments sd : localResult) {
            String number = sd.getNumber();
            int statusCode = sd.getStatusCodeInt();
            String ownerNumber = sd.getOwnerDocumentNumber();
            boolean hasAccess = DocumentUtils2.isInfoAccessLevelRecipient(sd);
            Logger3.debug(CargoSearchFragment.class.getSimpleName(), "sd: " + number + " status: " + statusCode + " owner: " + ownerNumber + " has access: " + hasAccess);
            // A document is kept only if all three hold: status code exactly 7, an owner document
            // number that is null or empty (TextUtils.isEmpty accepts both), and recipient-level
            // info access.
            if (sd.getStatusCodeInt() == 7
                    && TextUtils.isEmpty(sd.getOwnerDocumentNumber())
                    && DocumentUtils2.isInfoAccessLevelRecipient(sd)) {
                statusDocumentsList.add(sd);
            }
        }



        // With no local candidates no request is sent; the not-found dialog appears at once.
        if (statusDocumentsList.isEmpty()) {
            showNotFound();
            return;
        }
        ArrayList<String> docArry = new ArrayList<>();
        for (StatusDocuments statusDocument : statusDocumentsList) {
            docArry.add(statusDocument.getNumber());
        }


        APICallback searchPaymentInfo = new APICallback() {
            @Override
            public void onFailure(APIError error) {
                // Once the fragment is detached, failures are ignored; otherwise the timer
                // restarts before the error is handled.
                if (!isAttached()) {
                    return;
                }
                startTimer();
                handleApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                // A null or empty data array returns without touching the views or restarting the
                // timer.
                if (response.data == null || response.data.isEmpty()) {
                    return;
                }
                Type listType = new TypeToken<ArrayList<RecipientPaymentInfo>>() {}.getType();
                ArrayList<RecipientPaymentInfo> docs = GsonUtils.fromJsonList(response.data, listType);

                // Each paid entry is matched to candidates by document number, and every matching
                // candidate is added. Example: candidates A, B, C; the response marks A paid and B
                // unpaid; documents becomes [A].
                documents.clear();
                for (RecipientPaymentInfo doc : docs) {
                    if (!doc.isAllPayed()) {
                        continue;
                    }

                    for (StatusDocuments sd : statusDocumentsList) {
                        if (sd.getNumber().equals(doc.getNumber())) {
                            documents.add(sd);
                        }
                    }
                }

                // The attachment check comes after documents is rebuilt, so the list updates even
                // when the views are no longer shown.
                if (!isAttached()) {
                    return;
                }
                if(documents.isEmpty()) {
                    showNotFound();
                } else {
                    showDocuments(documents);
                }
                startTimer();
            }
        };
        APIHelper.tlGetRecipientPaymentInfoArray(searchPaymentInfo, docArry);
    }


    /**
     * The request carries the numbers collected by the latest successful payment-info response.
     */
    private void searchCargo() {
        ArrayList<String> docArry = new ArrayList<>();
        for (StatusDocuments statusDocument : documents) {
            docArry.add(statusDocument.getNumber());
        }

        APICallback searchCargoCallback = new APICallback() {

            @Override
            public void onSuccess(APIResponse response) {
                if (!isAttached()) {
                    return;
                }
                if (response != null && response.success) {
                    // Only the first element of the response data is read as the contactless code.
                    ContactlessCode contactlessCode = GsonUtils.fromJsonElement(response.data.get(0), ContactlessCode.class);
                    showCode(contactlessCode.getCode());
                } else {
                    onFailure("");
                }
            }

            @Override
            public void onFailure(APIError error) {
                if (!isAttached()) {
                    return;
                }
                startTimer();
                // Confirming the error dialog navigates back from this screen.
                getParentActivity2().showErrorMessage(error, this::onBackDialogConfirmed);
            }

            private void onBackDialogConfirmed(MaterialDialog materialDialog, DialogAction buttonType) {
                getParentActivity2().onBackPressed();
            }
        };
        APIHelper.createTaskToSearchingCargo(searchCargoCallback, warehouse.getRef(), docArry, workplace);
    }

    private void showCode(String code) {
        // Hiding the button leaves the code shown and stops the search from being sent again from
        // this view.
        searchButton.setVisibility(View.GONE);
        resultContainer.setVisibility(View.VISIBLE);
        messageText.setText(code);
    }

    /**
     * Confirming the not-found dialog navigates back, so an empty result always leaves the screen.
     */
    private void showNotFound() {
        startTimer();
        showMessageDialog(getString(R.string.dlg_msg_not_found), this::onBackDialogConfirmed);
    }

    private void onBackDialogConfirmed(MaterialDialog materialDialog, DialogAction buttonType) {
        getParentActivity2().onBackPressed();
    }

    private void showDocuments(List<StatusDocuments> sdList) {
        // Repeats the emptiness check so any caller gets the not-found path instead of an empty
        // list.
        if (sdList.isEmpty()) {
            showNotFound();
            return;
        }

        adapter.setItems(sdList);
        // The search button becomes visible only once there is at least one document to search
        // for.
        searchButton.setVisibility(View.VISIBLE);
    }
}
