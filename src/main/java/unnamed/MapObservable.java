/*
 * A reactive map operator. Subscribing wraps the downstream observer in a MapObserver, which
 * applies the mapper to each upstream value before passing it on. When fusion is negotiated,
 * onNext only signals downstream, and values are taken from the shared queue and mapped lazily in
 * poll().
 */
package unnamed;

public final class MapObservable extends UpstreamObservable {

    final MapperFunction mapper;

    public MapObservable(ValueSource source, MapperFunction f) {
        super(source);
        this.mapper = f;
    }

    @Override
    public void subscribeActual(ValueObserver t) {
        source.subscribe(new MapObserver(t, mapper));
    }

    static final class MapObserver extends FusingObserver {

        final MapperFunction mapper;

        MapObserver(ValueObserver actual, MapperFunction mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(Object t) {
            if (done) {
                return;
            }

            // in fused mode the value is pulled through poll()
            if (fusionMode != 0) {
                // In fused mode this null is only a signal. The actual item is mapped later, when
                // downstream calls poll().
                downstream.onNext(null);
                return;
            }

            Object v;

            try {
                // If the mapper throws or returns null, the error goes to fail(ex) and nothing is
                // emitted for this value.
                v = ObjectChecks.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }
            downstream.onNext(v);
        }

        @Override
        public int requestFusion(int mode) {
            return requestUpstreamFusion(mode);
        }

        @Override
        public Object poll() {
            Object t = queue.poll();
            // An empty queue yields null. A null mapper result throws here instead of being passed
            // downstream.
            return t != null ? ObjectChecks.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
