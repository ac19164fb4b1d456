/*
 * Observer base that ignores items and errors, so subclasses implement only onComplete.
 */
package ua.selnezo.data

import unnamed.BaseDisposableObserver

abstract class DisposableCompleteObserver<T : Any> : BaseDisposableObserver<T>() {

    override fun onNext(event: T) {

    }

    override fun onError(e: Throwable) {

    }

    override abstract fun onComplete()
}
