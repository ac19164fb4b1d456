/*
 * Hot subject that forwards each onNext, onError and onComplete to the observers subscribed at
 * that moment, with no replay of earlier items. Subscribers live in a copy-on-write array that is
 * swapped by compare-and-set, so add and remove retry until their swap wins. Termination swaps in
 * the shared TERMINATED array, after which a new subscriber at once gets the stored error or a
 * completion. Each subscriber is wrapped in a PublishObserver, whose flag marks disposal and whose
 * dispose removes it from the array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject extends Subject
{
    
    /**
     * TERMINATED and EMPTY are both zero-length, so they are told apart by identity, never by
     * length.
     */
    static final PublishObserver[] TERMINATED = new PublishObserver[0];
    static final PublishObserver[] EMPTY = new PublishObserver[0];
    /**
     * Set before the swap to TERMINATED, so a late subscriber whose add fails can see it and gets
     * onError rather than onComplete.
     */
    Throwable error;
    final AtomicReference<PublishObserver[]> subscribers;
    
    PublishSubject() {
        this.subscribers = new AtomicReference<PublishObserver[]>(PublishSubject.EMPTY);
    }
    
    public static PublishSubject create() {
        return new PublishSubject();
    }
    
    @Override
    protected void subscribeActual(final Observer observer) {
        final PublishObserver publishObserver = new PublishObserver(observer, this);
        // onSubscribe runs before the add so the observer can dispose during it. That early
        // dispose finds nothing to remove yet, which is why isCancelled is checked and remove is
        // called again after adding.
        observer.onSubscribe(publishObserver);
        if (this.add(publishObserver)) {
            if (publishObserver.isCancelled()) {
                this.remove(publishObserver);
            }
        }
        else {
            // The add failed because the subject has already terminated, so the terminal event is
            // replayed, with an error taking precedence over completion.
            final Throwable error = this.error;
            if (error != null) {
                observer.onError(error);
            }
            else {
                observer.onComplete();
            }
        }
    }
    
    @Override
    public void onComplete() {
        if (this.subscribers.get() == PublishSubject.TERMINATED) {
            return;
        }
        // getAndSet hands the current subscribers to a single caller; a racing second call gets
        // the empty TERMINATED array and emits nothing.
        for (final PublishObserver publishObserver : this.subscribers.getAndSet(PublishSubject.TERMINATED)) {
            publishObserver.emitComplete();
        }
    }
    
    @Override
    public void onError(final Throwable error) {
        Preconditions.requireNonNull(error, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (this.subscribers.get() == PublishSubject.TERMINATED) {
            // An error after termination can reach no subscriber, so it goes to the global handler
            // instead of being dropped.
            GlobalErrorHandler.onError(error);
            return;
        }
        this.error = error;
        for (final PublishObserver publishObserver : this.subscribers.getAndSet(PublishSubject.TERMINATED)) {
            publishObserver.emitError(error);
        }
    }
    
    @Override
    public void onNext(final Object o) {
        Preconditions.requireNonNull(o, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Iterates a snapshot, so an observer added during delivery misses this item, while one
        // disposed mid-loop is skipped through its own flag.
        for (final PublishObserver publishObserver : this.subscribers.get()) {
            publishObserver.emitNext(o);
        }
    }
    
    @Override
    public void onSubscribe(final Disposable disposable) {
        if (this.subscribers.get() == PublishSubject.TERMINATED) {
            // An upstream offered after termination is disposed at once; otherwise the subject
            // ignores it.
            disposable.dispose();
        }
    }
    
    boolean add(final PublishObserver publishObserver) {
        while (true) {
            final PublishObserver[] array = this.subscribers.get();
            if (array == PublishSubject.TERMINATED) {
                return false;
            }
            final int length = array.length;
            final PublishObserver[] array2 = new PublishObserver[length + 1];
            System.arraycopy(array, 0, array2, 0, length);
            array2[length] = publishObserver;
            // Copy-on-write append: when the swap loses a race, the whole copy is rebuilt from the
            // fresh array.
            if (this.subscribers.compareAndSet(array, array2)) {
                return true;
            }
        }
    }
    
    void remove(final PublishObserver publishObserver) {
        while (true) {
            final PublishObserver[] array = this.subscribers.get();
            if (array == PublishSubject.TERMINATED || array == PublishSubject.EMPTY) {
                return;
            }
            final int length = array.length;
            int n = -1;
            for (int i = 0; i < length; i++) {
                if (array[i] == publishObserver) {
                    n = i;
                    break;
                }
            }
            if (n < 0) {
                return;
            }
            PublishObserver[] array2;
            if (length == 1) {
                // Removing the only subscriber reuses the shared EMPTY array. In other cases, for
                // example length 3 with n=1, element 0 and then element 2 are copied into a new
                // 2-element array.
                array2 = PublishSubject.EMPTY;
            }
            else {
                array2 = new PublishObserver[length - 1];
                System.arraycopy(array, 0, array2, 0, n);
                System.arraycopy(array, n + 1, array2, n, length - n - 1);
            }
            if (this.subscribers.compareAndSet(array, array2)) {
                return;
            }
        }
    }
    
    /**
     * The inherited boolean is the disposed flag: false while active, true once dispose has run.
     */
    static final class PublishObserver extends AtomicBoolean implements Disposable
    {
        final Observer downstream;
        final PublishSubject parent;
        
        PublishObserver(final Observer downstream, final PublishSubject parent) {
            this.downstream = downstream;
            this.parent = parent;
        }
        
        public boolean isCancelled() {
            return this.get();
        }
        
        public void emitComplete() {
            if (!this.get()) {
                this.downstream.onComplete();
            }
        }
        
        public void emitError(final Throwable t) {
            if (this.get()) {
                // A disposed observer still must not lose the error, so the error goes to the
                // global handler.
                GlobalErrorHandler.onError(t);
            }
            else {
                this.downstream.onError(t);
            }
        }
        
        public void emitNext(final Object o) {
            if (!this.get()) {
                this.downstream.onNext(o);
            }
        }
        
        @Override
        public void dispose() {
            // compareAndSet lets only the first dispose call remove this observer from the parent.
            if (this.compareAndSet(false, true)) {
                this.parent.remove(this);
            }
        }
    }
}
