/*
 * Describes a request by id, payload, scheduler, transformer and priority. The factories create an
 * AutoRequest from a payload, a DEFAULT or HIGHEST priority and, in one case, a transformer,
 * passing null for the remaining arguments.
 */
package unnamed;

public abstract class Request2 {
    public abstract Integer getId();
    public abstract Object getPayload();
    public abstract RequestScheduler getScheduler();
    public abstract PayloadTransformer getTransformer();
    public abstract RequestPriority getPriority();

    public static Request2 ofDefault(Object payload) {
        return new AutoRequest(null, payload, RequestPriority.DEFAULT, null, null);
    }

    public static Request2 ofWithTransformer(Object payload, PayloadTransformer responseTransformer) {
        return new AutoRequest(null, payload, RequestPriority.DEFAULT, responseTransformer, null);
    }

    public static Request2 ofHighest(Object payload) {
        return new AutoRequest(null, payload, RequestPriority.HIGHEST, null, null);
    }
}
