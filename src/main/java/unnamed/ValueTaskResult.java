/*
 * Carries a string value and an optional Firebase exception. success takes the label from a
 * TimedLabel and stores no exception; failure stores a fixed placeholder string together with the
 * given non-null exception.
 */
package unnamed;

import com.google.firebase.FirebaseException;

public final class ValueTaskResult extends TaskResult {
    private final String value;
    private final FirebaseException exception;

    private ValueTaskResult(String value, FirebaseException exception) {
        // Both factories must supply a non-empty value, which is why failure passes a constant
        // instead of an empty string.
        ArgumentChecks.checkNotEmpty(value);
        this.value = value;
        this.exception = exception;
    }

    public static ValueTaskResult success(TimedLabel timedLabel) {
        ArgumentChecks.checkNotNull(timedLabel);

        return new ValueTaskResult(timedLabel.getLabel(), null);
    }

    public static ValueTaskResult failure(FirebaseException exception) {
        final String failureValue = "eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==";

        return new ValueTaskResult(failureValue, (FirebaseException) ArgumentChecks.checkNotNull(exception));
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public String getValue() {
        return value;
    }

}
