package unnamed;

import java.util.List;

/**
 * Immutable value holder for a non-null list of log requests, with equality and hashing based only
 * on that list.
 */
final class LogRequestBatchImpl extends LogRequestBatch {
    private final List requests;

    LogRequestBatchImpl(List requests) {
        if (requests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.requests = requests;
    }

    @Override
    public List logRequests() {
        return this.requests;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equal to any LogRequestBatch, not only this class, whose logRequests() list is equal
        // element by element.
        if (object instanceof LogRequestBatch) {
            LogRequestBatch that = (LogRequestBatch) object;
            return this.requests.equals(that.logRequests());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixing in only the list's hash keeps hashCode consistent with equals.
        return (1000003 ^ this.requests.hashCode());
    }

    public String toString() {
        return "BatchedLogRequest{logRequests=" + this.requests + "}";
    }
}
