/*
 * Has no fields or methods; its type by itself is the message.
 */
package ua.selnezo.event;

public class OnMoneyTransferSeen {
}
