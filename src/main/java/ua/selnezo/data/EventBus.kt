/*
 * Routes app events through two process-wide subjects: a BehaviorSubject that replays its latest
 * event to each new subscriber, and a PublishSubject for one-shot events. Posting pushes straight
 * into the matching subject. Each subscribe method delivers on the Android main thread and passes
 * on only events of the requested subclass, cast to that type.
 */
package ua.selnezo.data

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

object EventBus {

    /**
     * Holds the latest posted BehaviorEvent, so a subscriber that attaches later still receives it
     * if its type matches.
     */
    val behaviorSubject: BehaviorSubject<BehaviorEvent> = BehaviorSubject.create()
    /**
     * Emits only events posted after a subscriber attaches and keeps nothing for late subscribers.
     */
    val publishSubject: PublishSubject<PublishEvent> = PublishSubject.create()

    /**
     * A BehaviorSubject can't drop its last value: a plain BehaviorEvent takes its place, which
     * subscriptions to a subclass don't let through.
     */
    fun removeBehaviorEvent() {
        behaviorSubject.onNext(BehaviorEvent())
    }

    fun post(event: BehaviorEvent) {
        behaviorSubject.onNext(event)
    }

    fun post(event: PublishEvent) {
        publishSubject.onNext(event)
    }

    inline fun <reified ET : BehaviorEvent> subscribeBehavior(): Observable<ET> =
        behaviorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Because ET is reified, this runtime check still sees the real type. Events of
                // any other subclass are dropped here, so the cast below cannot fail.
                it is ET
            }
            .map {
                it as ET
            }


    /**
     * Returns the observer that was passed in, so the caller can dispose it later.
     */
    inline fun <reified ET : BehaviorEvent> subscribeBehavior(observer: DisposableObserver<ET>): DisposableObserver<ET> =
        behaviorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                it is ET
            }
            .map {
                it as ET
            }
            .subscribeWith(observer)

    inline fun <reified ET : PublishEvent> subscribe(): Observable<ET> =
        publishSubject
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                it is ET
            }
            .map {
                it as ET
            }

    /**
     * Unlike the other observer overload, this one returns the Disposable rather than the observer passed in.
     */
    inline fun <reified ET : PublishEvent> subscribe(observer: Consumer<ET>): Disposable =
        publishSubject
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                it is ET
            }
            .map {
                it as ET
            }
            .subscribe(observer)
}
