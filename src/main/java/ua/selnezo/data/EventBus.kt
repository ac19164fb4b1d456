package ua.selnezo.data

import unnamed.Oy
import unnamed.Pt0
import unnamed.Sy
import unnamed.X5
import unnamed.nd
import unnamed.wi0
import unnamed.wp

object EventBus {

    val behaviorSubject: nd<BehaviorEvent> = nd.q()
    val publishSubject: Pt0<PublishEvent> = Pt0.q()

    fun removeBehaviorEvent() {
        behaviorSubject.i(1)
    }

    /**
     * The overload is chosen by the argument's static type, so BehaviorEvent values reach
     * behaviorSubject and PublishEvent values reach publishSubject.
     */
    fun post(event: BehaviorEvent) {
        behaviorSubject.onNext(event)
    }

    fun post(event: PublishEvent) {
        publishSubject.onNext(event)
    }

    /**
     * Reified ET lets `is ET` and `as ET` run at runtime; `as ET` throws ClassCastException for
     * any value that is not ET.
     */
    inline fun <reified ET : BehaviorEvent> subscribeBehavior(): wi0 =
        behaviorSubject
            .g(X5.c())
            .d {
                it is ET
            }
            .f {
                it as ET
            }


    inline fun <reified ET : BehaviorEvent> subscribeBehavior(observer: Sy): Sy =
        behaviorSubject
            .g(X5.c())
            .d {
                it is ET
            }
            .f {
                it as ET
            }
            .n(observer)

    inline fun <reified ET : PublishEvent> subscribe(): wi0 =
        publishSubject
            .g(X5.c())
            .d {
                it is ET
            }
            .f {
                it as ET
            }

    /**
     * Unlike the other observer overload, this one returns Oy rather than the observer passed in.
     */
    inline fun <reified ET : PublishEvent> subscribe(observer: wp): Oy =
        publishSubject
            .g(X5.c())
            .d {
                it is ET
            }
            .f {
                it as ET
            }
            .j(observer)
}
