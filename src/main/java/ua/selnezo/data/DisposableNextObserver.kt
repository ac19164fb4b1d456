/*
 * Observer base that ignores completion and errors, so subclasses implement only onNext.
 */
package ua.selnezo.data

import unnamed.BaseDisposableObserver

abstract class DisposableNextObserver<T : Any> : BaseDisposableObserver<T>() {

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {

    }

    override abstract fun onNext(value: T)
}
