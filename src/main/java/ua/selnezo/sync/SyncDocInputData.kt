/*
 * Parcelable holder for a mutable track-number list; SyncScheduler uses one as its pending set and
 * lock.
 */
package ua.selnezo.sync

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyncDocInputData(
    val trackNumbers: ArrayList<String>
) : Parcelable
