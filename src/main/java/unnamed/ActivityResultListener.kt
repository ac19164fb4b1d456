package unnamed

/**
 * Marks a screen that takes the results of the input screens it starts (they arrive as
 * ActivityResultEvent on EventBus2).
 */
interface ActivityResultListener
