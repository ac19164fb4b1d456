/*
 * Four access decision values, declared from ALLOW to BLOCK_ALL.
 */
package unnamed;

public enum AccessDecision {
    ALLOW,
    INDECISIVE,
    BLOCK_INACCESSIBLE,
    BLOCK_ALL,
}
