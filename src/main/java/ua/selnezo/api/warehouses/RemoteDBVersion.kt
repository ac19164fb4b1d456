package ua.selnezo.api.warehouses

import unnamed.ApiFieldName

/**
 * Describes a downloadable warehouse database. The zstd and zip archives each have their own URL
 * and hash, and version comes from the timestamp key.
 */
data class RemoteDBVersion(
    @field:ApiFieldName("timestamp")
    val version: Long,
    @field:ApiFieldName("language")
    val language: String,
    @field:ApiFieldName("sha256Hash")
    val zstdHash: String,
    @field:ApiFieldName("url")
    val zstdUrl: String,
    @field:ApiFieldName("zip_url")
    val zipUrl: String,
    @field:ApiFieldName("hash")
    val zipHash: String,
    @field:ApiFieldName("update_warehouse_db_space_needed")
    val requiredStorageSpace: Int
)
