package unnamed;

/**
 * Receives the items of a stream, then either its error or its completion.
 */
public abstract class BaseDisposableObserver<T> {

    public abstract void onNext(T value);

    public abstract void onError(Throwable e);

    public abstract void onComplete();
}
