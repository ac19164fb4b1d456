/*
 * Gson fills this read-only record from the JSON keys in each @SerializedName, so wire names
 * differ from property names: "timestamp" lands in version, "sha256Hash" in zstdHash and "hash" in
 * zipHash.
 */
package ua.selnezo.api.warehouses

import com.google.gson.annotations.SerializedName


data class RemoteDBVersion(
    @field:SerializedName("timestamp")
    val version: Long,
    @field:SerializedName("language")
    val language: String,
    @field:SerializedName("sha256Hash")
    val zstdHash: String,
    @field:SerializedName("url")
    val zstdUrl: String,
    @field:SerializedName("zip_url")
    val zipUrl: String,
    @field:SerializedName("hash")
    val zipHash: String,
    @field:SerializedName("update_warehouse_db_space_needed")
    val requiredStorageSpace: Int
)
