package unnamed

/**
 * One row of a debug log list: three texts shown one under another.
 */
data class DebugLogEntry(val firstText: String, val secondText: String, val thirdText: String)
