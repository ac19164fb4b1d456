/*
 * Holds a function that maps one state of type S to the next.
 */
package unnamed

abstract class ReducerHolder<S>(val reduce: (S) -> S)
