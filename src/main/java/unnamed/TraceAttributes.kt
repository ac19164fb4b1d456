/*
 * Nested objects group the enums by trace: division sync, opening parcel details and waiting on
 * parcel details. No constant holds a string of its own. Each key is read from the matching
 * AnalyticsEvent constant when the enum is first loaded, so a change to a key in AnalyticsEvent
 * carries through here.
 */
package unnamed

/**
 * Trace attribute keys under the names part of the code uses; each key is the one AnalyticsEvent
 * defines for the same attribute or value.
 */
object TraceAttributes {
    object Divisions {
        enum class DivisionSyncResult(val key: String) {
            Updated(AnalyticsEvent.DivisionSyncTrace.DivisionSyncResult.Updated.key),
        }
    }

    object ParcelDetails {
        enum class OpenParcelDetailsParam(val key: String) {
            Initiator(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.key),
            Model(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.key),
        }

        enum class ParcelDetailsOpenSource(val key: String) {
            MoneyTransfer(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.MoneyTransfer.key),
        }

        enum class ParcelDetailsDataSource(val key: String) {
            Local(AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.key),
        }
    }

    object ParcelDetailsWait {
        enum class ParcelDetailsWaitAction(val key: String) {
            CreateRedirecting(AnalyticsEvent.ParcelDetailsWaitUpdateTrace.ParcelDetailsWaitAction.CreateRedirecting.key),
        }

        enum class ParcelDetailsWaitUpdateParam(val key: String) {
            /**
             * Its source is AnalyticsEvent's WaitUpdateParam, not an enum named
             * ParcelDetailsWaitUpdateParam.
             */
            Change(AnalyticsEvent.ParcelDetailsWaitUpdateTrace.WaitUpdateParam.Change.key),
        }
    }
}
