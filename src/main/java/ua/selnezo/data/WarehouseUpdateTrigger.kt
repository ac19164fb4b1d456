/*
 * Causes of a warehouse update, each carrying the key that the log writes as its trigger.
 */
package ua.selnezo.data

enum class WarehouseUpdateTrigger(val key: String) {
    Init("init"),
    Main("main"),
    Map("map"),
    Details("details"),
    Create("create"),
    Worker("timer"),
    EnvChange("env_change")
    ;
}
