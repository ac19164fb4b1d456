package unnamed;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ua.selnezo.app.NovaPoshtaApp;

/**
 * The app's readiness for the application: the remote config is in (or there is no Firebase to
 * fetch it from) and the network is up. load() reads both again.
 */
public class AppViewModel extends ViewModel {

    private final MutableLiveData<ResourceState.Status> resourceState = new MutableLiveData<>();

    public LiveData<ResourceState.Status> getResourceState() {
        return resourceState;
    }

    public void load() {
        ResourceState.Status status = new ResourceState.Status(isConfigReady(), NovaPoshtaApp.isNetworkAvailable());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resourceState.setValue(status);
        } else {
            resourceState.postValue(status);
        }
    }

    private static boolean isConfigReady() {
        if (FirebaseApp.getApps(NovaPoshtaApp.getAppContext()).isEmpty()) {
            return true;
        }
        return FirebaseRemoteConfig.getInstance().getInfo().getLastFetchStatus()
                == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS;
    }
}
