/*
 * Shows the trusted devices from APIHelper.getTrustedDevices in a RecyclerView, requesting ten per
 * page and appending each page to the adapter. page holds the next page to request, and totalCount
 * holds the server's total, which decides whether the show-more footer is visible. Choosing a
 * device sends a delete request, and on success the list is reloaded from page 1; onResume also
 * clears the list and reloads from page 1. showProgress shows the progress layout before each
 * request, and startTimer hides it once that request succeeds or fails.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.TrustedDevice;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class TrustedDevicesFragment extends BaseFragment implements TrustedDeviceAdapter.OnDeviceSelectedListener {

    private RecyclerView recyclerView;
    private View progressView;
    private TrustedDeviceAdapter deviceAdapter;

    private View loadMoreView;

    /**
     * totalCount starts at -1 so the footer stays hidden until a response arrives; the first
     * request asks for page 1.
     */
    private int totalCount = -1, page = 1;

    private void setupToolbar(View view) {
        NPToolBar toolBar = view.findViewById(R.id.toolBar);
        toolBar.setTitleAndBack(this.getParentActivity(), ResourceUtils.getString(R.string.trusted_devices), true);
    }

    private void setupViews(View view) {
        deviceAdapter = new TrustedDeviceAdapter(this::onDeviceSelected);
        progressView = view.findViewById(R.id.progress_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        loadMoreView = view.findViewById(R.id.show_more);

        recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(getContext()));
        recyclerView.setAdapter(deviceAdapter);
        loadMoreView.setOnClickListener(this::onFooterClick);
    }

    private void updateFooterVisibility() {
        // E.g. with a total of 23, ten loaded items show the footer and all 23 hide it; a
        // totalCount of 0 or -1 always hides it.
        if (totalCount > deviceAdapter.getItemCount()) {
            loadMoreView.setVisibility(View.VISIBLE);
        } else {
            loadMoreView.setVisibility(View.GONE);
        }
    }

    private void onFooterClick(View view) {
        loadTrustedDevices();
    }

    private void loadTrustedDevices() {
        showProgress();

        APIHelper.getTrustedDevices(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                startTimer();
                handleApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                try {
                    // Reset to 0 before the scan, so a response without a totalCount entry, or one
                    // that throws while it is read, hides the footer after this page.
                    totalCount = 0;
                    for (JsonElement elem : response.info) {
                        if (elem.isJsonObject()) {
                            JsonObject obj = (JsonObject) elem;
                            if (obj.has("totalCount")) {
                                totalCount = obj.get("totalCount").getAsInt();
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {}

                // A TypeToken keeps the generic element type, which a plain class literal would
                // lose to erasure.
                Type type = new TypeToken<ArrayList<TrustedDevice>>(){}.getType();
                List<TrustedDevice> devices = (List<TrustedDevice>) new Gson().fromJson(response.data, type);
                // New devices are appended, so pages add up in the list until onResume or a deletion
                // clears it.
                deviceAdapter.addDevices(devices);
                startTimer();
                updateFooterVisibility();
                // Advanced only on success, so after a failure the footer requests the same page
                // again.
                ++page;
            }
        }, page, 10);
    }

    @Override
    public void onDeviceSelected(TrustedDevice item) {
        showProgress();
        TrustedDevice device = item;
        APIHelper.deleteTrustedDevices(new APICallback(){
            @Override
            public void onFailure(APIError error) {
                startTimer();
                handleApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                deviceAdapter.removeDevice(device);
                startTimer();
                // Server pages shift after a deletion, so the list is reloaded from page 1.
                page = 1;
                deviceAdapter.clearDevices();
                loadTrustedDevices();
            }
        }, device.ref);
    }

    @Override
    public void startTimer() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trusted_devices, container, false);
        applyTabletPadding(view.findViewById(R.id.container));

        setupToolbar(view);
        // Must run here rather than later, because onResume, which follows onCreateView, uses
        // loadMoreView and deviceAdapter.
        setupViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden until a loaded page reports a total larger than the items held.
        loadMoreView.setVisibility(View.GONE);
        page = 1;
        deviceAdapter.clearDevices();
        loadTrustedDevices();
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

}
