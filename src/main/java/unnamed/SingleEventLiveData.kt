/*
 * Each setValue arms one pending flag, including calls that postValue makes. Every observer is
 * wrapped, so the first wrapper to see the value clears the flag and delivers it. Other observers,
 * and redeliveries after a lifecycle restart, are skipped until the next setValue.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Single event LiveData that dispatch event only the first time
 */
public class SingleEventLiveData<T> : MutableLiveData<T>() {

    /**
     * One flag shared by all wrapped observers.
     */
    private val pendingDispatch = AtomicBoolean(false)

    private inner class DispatchObserver(private val observer: Observer<in T>) : Observer<T> {
        override fun onChanged(value: T) {
            dispatchIfPending(value)
        }

        private fun dispatchIfPending(value: T) {
            if (pendingDispatch.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()
        super.observe(owner, DispatchObserver(observer))
    }

    override fun setValue(value: T) {
        pendingDispatch.set(true)
        super.setValue(value)
    }
}
