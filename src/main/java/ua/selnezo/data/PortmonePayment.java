/*
 * Two public string fields, Document and Sum, read and written directly without accessors.
 */
package ua.selnezo.data;

public class PortmonePayment {

    public String Document;
    public String Sum;
}
