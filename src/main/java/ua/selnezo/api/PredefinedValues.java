/*
 * Holds dotted object-link names as static constants. The class is abstract, so it cannot be
 * instantiated directly and serves only as a holder for these strings.
 */
package ua.selnezo.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link PredefinedValues} Τα προκαθορισμένα ονόματα που αποστέλονται στο API.
 */
public abstract class PredefinedValues {
    public static final String OBJECT_LINK_DOCUMENT_EXPRESS_WAYBILL = "Document.ExpressWaybill";
    public static final String OBJECT_LINK_ADDRESSES = "Catalog.Addresses";
    public static final String OBJECT_LINK_CONTACT_PERSONS = "Catalog.ContactPersons";
    public static final String OBJECT_LINK_COUNTER_PARTIES = "Catalog.Counterparties";
    public static final String OBJECT_LINK_CITIES = "Catalog.Cities";
    public static final String OBJECT_LINK_REQUEST_FOR_TRANSPORTATION_TEMPLATES = "Catalog.RequestForTransportationTemplates";
    public static final String OBJECT_LINK_REQUEST_FOR_TRANSPORTATION = "Document.RequestForTransportation";

    /**
     * SOURCE retention means ObjectLink is discarded before run time. It only documents which
     * strings belong to the object-link set, and nothing enforces that while the program runs.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ObjectLink {
    }

    private static final String DOCUMENTS = "Documents";

    private static final String REF = "Ref";

}
