/*
 * Writes one WorkTag row per tag, each linking that tag to the given work id, through the given
 * DAO.
 */
package unnamed

import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao

object WorkTagInserter {
    @JvmStatic
    fun insertTags(workTagDao: WorkTagDao, id: String, tags: Set<String>) {
        for (tag in tags) {
            val workTag = WorkTag(tag, id)
            workTagDao.insert(workTag)
        }
    }

    /**
     * Does the same as insertTags, with the id parameter under another name.
     */
    @JvmStatic
    fun insertTagsAgain(workTagDao: WorkTagDao, workMetadataId: String, tags: Set<String>) {
        insertTags(workTagDao, workMetadataId, tags)
    }
}
