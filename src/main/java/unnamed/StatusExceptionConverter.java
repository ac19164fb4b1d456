package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Stateless adapter that exposes StatusExceptions.fromStatus as an ExceptionConverter.
 */
public class StatusExceptionConverter implements ExceptionConverter {

    @Override
    public final Exception toException(@NonNull Status status) {
        return StatusExceptions.fromStatus(status);
    }
}
