package ua.selnezo.data;

/**
 * A money transfer or after-payment line; read like a service line.
 */
public class ServicesListMoneyTransfer extends ServicesList {
}
