/*
 * Observer base that ignores items and completion, so subclasses implement only onError.
 */
package ua.selnezo.data

import unnamed.BaseDisposableObserver

abstract class DisposableErrorObserver<T : Any> : BaseDisposableObserver<T>() {

    override fun onNext(event: T) {

    }

    override fun onComplete() {

    }

    override abstract fun onError(e: Throwable)
}
