/*
 * Values sit in a two-level map keyed by GF0 then CacheKey; CacheKey has no equals override, so
 * lookups match by instance identity.
 */
package unnamed

/**
 * Caches values per descriptor and key.
 */
internal class DescriptorValueCache {
    class CacheKey

    private val cache: MutableMap<GF0, MutableMap<CacheKey, Any>> = newCacheMap(16)

    operator fun get(descriptor: GF0, key: CacheKey): Any? = cache[descriptor]?.get(key)

    fun getOrPut(descriptor: GF0, key: CacheKey, defaultValue: () -> Any): Any {
        get(descriptor, key)?.let { return it }

        val value = defaultValue()
        set(descriptor, key, value)
        return value
    }

    /**
     * Inner maps are created only on the first set for a descriptor.
     */
    operator fun set(descriptor: GF0, key: CacheKey, value: Any) = cache.getOrPut(descriptor) { newCacheMap(2) }.set(key, value)
}
