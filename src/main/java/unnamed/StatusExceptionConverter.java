/*
 * Converts a failed Play services Status into an exception by delegating to
 * ApiExceptionUtil.fromStatus.
 */
package unnamed;

import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.common.internal.ApiExceptionUtil;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class StatusExceptionConverter implements StatusExceptionMapper {

    @Override
    public final Exception getException(@NonNull Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
