package unnamed

/**
 * Trace attribute keys under the names part of the code uses; each key is the one AnalyticsEvent
 * defines for the same attribute or value.
 */
object TraceParams {
    object OpenParcelDetailsTrace {
        enum class Attribute(val key: String) {
            Initiator(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.key),
            Model(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.key),
        }

        enum class InitiatorType(val key: String) {
            CreateParcel(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.CreateParcel.key),
        }

        enum class ModelType(val key: String) {
            Local(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.key),
        }
    }
}
