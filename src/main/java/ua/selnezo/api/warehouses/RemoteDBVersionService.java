package ua.selnezo.api.warehouses;

import unnamed.ApiCall;
import unnamed.Endpoint;

/**
 * A single request with no parameters, answered with a RemoteDBVersion.
 */
public interface RemoteDBVersionService {
    @Endpoint("divisions/versions/mobileoldzstd")
    ApiCall<RemoteDBVersion> getRemoteDBVersion();
}
