/*
 * Groups the enums by trace or screen: opening parcel details, opening from a push, paying online
 * and the warehouse map. Several groups hold the same keys under different names. For example,
 * ParcelDetails.Attribute and OpenParcelDetailsTrace.OpenParcelDetailsParam both read Initiator
 * and Model, so either one gives the same strings. Every key is read from AnalyticsEvent when its
 * enum loads.
 */
package unnamed

/**
 * Trace attribute keys under the names part of the code uses; each key is the one AnalyticsEvent
 * defines for the same attribute or value.
 */
object TraceConstants {
    /**
     * The open-source values here (DeepLink, Payment, DebugMenu, AddToTrack) are the ones a caller
     * passes for the Initiator attribute.
     */
    object OpenParcelDetailsTrace {
        enum class OpenParcelDetailsParam(val key: String) {
            Initiator(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.key),
            Model(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.key),
        }

        enum class ParcelDetailsOpenSource(val key: String) {
            DeepLink(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.DeepLink.key),
            Payment(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.Payment.key),
            DebugMenu(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.DebugMenu.key),
            AddToTrack(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.AddToTrack.key),
        }

        enum class ParcelDetailsDataSource(val key: String) {
            Local(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.key),
        }
    }

    /**
     * Attribute names the two parameters. The Initiator and Model enums hold values for them,
     * drawn from ParcelDetailsOpenSource and ParcelDetailsDataSource.
     */
    object ParcelDetails {
        enum class Attribute(val key: String) {
            Initiator(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.key),
            Model(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.key),
        }

        enum class Initiator(val key: String) {
            Tracking(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.Tracking.key),
        }

        enum class Model(val key: String) {
            Local(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.key),
        }
    }

    object OpenFromPushTrace {
        enum class OpenFromPushParam(val key: String) {
            Target(AnalyticsEvent.OpenFromPushTrace.OpenFromPushParam.Target.key),
        }
    }

    /**
     * Target is the same key as OpenFromPushTrace.OpenFromPushParam.Target.
     */
    object Notification {
        enum class Attribute(val key: String) {
            Target(AnalyticsEvent.OpenFromPushTrace.OpenFromPushParam.Target.key),
        }
    }

    /**
     * Attribute.From is the parameter. The From enum holds its value, which comes from
     * PaymentLoadStep rather than from a parameter enum.
     */
    object PayOnline {
        enum class Attribute(val key: String) {
            From(AnalyticsEvent.PaymentLoadTrace.PaymentLoadParam.From.key),
        }

        enum class From(val key: String) {
            MainScreen(AnalyticsEvent.PaymentLoadTrace.PaymentLoadStep.MainScreen.key),
        }
    }

    object WarehouseMap {
        enum class Attribute(val key: String) {
            /**
             * Its key comes from AnalyticsEvent's DivisionsScreenResult enum.
             */
            Updated(AnalyticsEvent.DivisionsScreenTrace.DivisionsScreenResult.Updated.key),
        }
    }
}
