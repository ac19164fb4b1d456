/*
 * Gives campaign identifier strings their own type, usually unboxed at runtime.
 */
package unnamed

@JvmInline
value class CampaignId(val value: String)
