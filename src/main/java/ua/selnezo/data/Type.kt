/*
 * Four plain constants with no fields or methods attached.
 */
package ua.selnezo.data

enum class Type {
    EMPTY, PASSED, NOW, FUTURE
}
