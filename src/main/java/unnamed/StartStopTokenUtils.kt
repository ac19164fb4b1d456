/*
 * Helpers around WorkManager's StartStopTokens: lookup or removal by a WorkSpec's generational id,
 * and creation of token stores.
 */
package unnamed

import androidx.work.impl.StartStopToken
import androidx.work.impl.StartStopTokens
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

object StartStopTokenUtils {
    init {
        // Touching Companion forces its class initialization when this object loads.
        StartStopTokens.Companion
    }
        /**
         * Keyed by id and generation, so a token of an older generation is not matched.
         */
        fun removeToken(startStopTokens: StartStopTokens, workSpec: WorkSpec): StartStopToken? {
            return startStopTokens.remove(workSpec.generationalId())
        }

        fun getToken(startStopTokens: StartStopTokens, workSpec: WorkSpec): StartStopToken? {
            return startStopTokens.tokenFor(workSpec.generationalId())
        }

        fun createTokens(): StartStopTokens {
            return StartStopTokens.Companion.create()
        }

        fun createTokensWithMode(mode: Boolean): StartStopTokens {
            return StartStopTokens.Companion.create(mode)
        }
    }
