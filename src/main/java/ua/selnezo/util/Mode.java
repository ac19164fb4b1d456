/*
 * Lists three modes, DEFAULT, SENDER and RECEIVER, with no attached behaviour.
 */
package ua.selnezo.util;

public enum Mode {

    DEFAULT,
    SENDER,
    RECEIVER,


}
