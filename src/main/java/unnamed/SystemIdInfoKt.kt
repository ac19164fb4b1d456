/*
 * Adapts SystemIdInfoDao calls to take a WorkGenerationalId, splitting it into the workSpecId and
 * generation the DAO queries expect.
 */
package unnamed

import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkGenerationalId

internal fun SystemIdInfoDao.findSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? =
    getSystemIdInfo(id.workSpecId, id.generation)

internal fun SystemIdInfoDao.deleteSystemIdInfo(id: WorkGenerationalId)  =
    removeSystemIdInfo(id.workSpecId, id.generation)

/**
 * lookupSystemIdInfo and removeSystemIdInfoFor are aliases of findSystemIdInfo and
 * deleteSystemIdInfo.
 */
internal fun SystemIdInfoDao.lookupSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? =
    findSystemIdInfo(id)

internal fun SystemIdInfoDao.removeSystemIdInfoFor(id: WorkGenerationalId) =
    deleteSystemIdInfo(id)
