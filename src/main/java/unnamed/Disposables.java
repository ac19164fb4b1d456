/*
 * Static factories for Disposable: a shared empty instance, or a wrapper around a non-null
 * Runnable.
 */
package unnamed;

public abstract class Disposables
{
    public static Disposable empty()
    {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable fromRunnable(Runnable run)
    {
        Preconditions.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
