package unnamed

/** One finished trace as the debug metrics list shows it. */
data class MetricEntity(
    val name: String,
    val description: String?,
)
