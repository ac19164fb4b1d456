/*
 * Looks up a status document by its number in the Realm database once, at construction, and
 * freezes a set of final flags about it: whether the number was empty, whether a record exists,
 * whether its status code allows updating and detailing, whether it counts as deleted, and whether
 * its mandatory fields are filled. The found record is copied out of Realm before the instance is
 * closed, so statusDocument stays readable afterwards. isValid combines existence, detailability
 * and non-deletion, and showToastWhyNotValid picks one message from the same flags.
 */
package ua.selnezo.data;

import android.text.TextUtils;

import io.realm.Realm;

import ua.selnezo.R;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;

import unnamed.Logger3;
import unnamed.ToastHelper;
import unnamed.StatusCodeUtils;
import unnamed.ErrorLogger;

public class StatusDocumentValidity {
    public final boolean isNumberEmpty;
    public final boolean isExisting;
    public final StatusDocuments statusDocument;
    public final boolean isUpdatable;
    public final boolean isDetalizable;
    public final boolean isDeleted;
    public final boolean isDataValid;

    public StatusDocumentValidity(String documentNumber) {
        isNumberEmpty = TextUtils.isEmpty(documentNumber);
        StatusDocuments findedDocument = null;
        if (!isNumberEmpty) {
            Realm realm = DBHelper.getRealmInstance();
            findedDocument = (StatusDocuments) DBHelper.findObjectInDb(realm, StatusDocuments.class, "number", documentNumber);
            // The copy is taken before closeRealmInstance, because the managed object would no
            // longer be readable once its Realm is closed; the flags below all read this detached
            // copy.
            statusDocument = (findedDocument != null) ? realm.copyFromRealm(findedDocument) : null;
            DBHelper.closeRealmInstance(realm);
        } else {
            statusDocument = null;
        }
        // The assignment inside the condition sets isExisting and branches on it in one step;
        // every final flag is then assigned exactly once on each path, with the else branch
        // zeroing the rest.
        if (isExisting = (findedDocument != null)) {
            String statusCode = statusDocument.getStatusCode();
            isUpdatable = StatusCodeUtils.isUpdatable(statusCode);
            // A secure payment whose status type is 1 counts as detalizable even when its status
            // code alone would not.
            isDetalizable = StatusCodeUtils.isDetalizable(statusCode) || isSecurePayment(statusDocument);
            isDeleted = isDocumentDeleted(statusDocument);
            isDataValid = isDocumentValid(statusDocument) || isSecurePayment(statusDocument);
            if (!isDetalizable) {
                Logger3.log("Document is not Detalizable: " + statusDocument.getNumber());
                ErrorLogger.log("Document is not Detalizable: " + statusDocument.getNumber());
            }
            if (isDeleted) {
                Logger3.log("isDocumentDeleted: true");
                ErrorLogger.log("Document deleted");
            }
            if (!isDataValid) {
                Logger3.log("Document data is invalid");
                ErrorLogger.log("Document data is invalid");
            }
        } else {
            isUpdatable = isDetalizable = isDeleted = isDataValid = false;
            // On this path statusDocument is null, whether the number was empty or no record
            // matched, so these logs record null and true.
            Logger3.log("documentTrackingUa: " + statusDocument);
            ErrorLogger.log("mDocumentsTrackingUa is null? " + (statusDocument == null));
        }
    }

    /**
     * Status type 2 from StatusCodeUtils is what this class treats as deleted.
     */
    private static boolean isDocumentDeleted(StatusDocuments statusDocument) {
        int status = StatusCodeUtils.getStatusType(statusDocument.getStatusCode());
        return status == 2;
    }

    // check if the StatusDocuments contains required (mandatory) fields
    private static boolean isDocumentValid(StatusDocuments statusDocument) {
        // Returns false for a null document instead of reading its fields.
        if (statusDocument == null) return false;
        String statusCode = statusDocument.getStatusCode();
        String status = statusDocument.getStatus();
        String citySender = statusDocument.getCitySender();
        String cityRecipient = statusDocument.getCityRecipient();
        String dateCreated = statusDocument.getDateCreated();
        String cargoTypeRef = statusDocument.getCargoType();
        String serviceType = statusDocument.getServiceType();
        // All seven fields must be non-null and non-empty; a single empty field, such as a missing
        // dateCreated, makes the document invalid.
        return !TextUtils.isEmpty(statusCode) &&
                !TextUtils.isEmpty(status) &&
                !TextUtils.isEmpty(cargoTypeRef) &&
                !TextUtils.isEmpty(serviceType) &&
                !TextUtils.isEmpty(citySender) &&
                !TextUtils.isEmpty(cityRecipient) &&
                !TextUtils.isEmpty(dateCreated);
    }

    /**
     * The document is dereferenced at once, so callers must pass a non-null one; true needs both
     * status type 1 and the document's own secure payment flag.
     */
    public static boolean isSecurePayment(StatusDocuments statusDocument) {
        int status = StatusCodeUtils.getStatusType(statusDocument.getStatusCode());
        return (status == 1) && statusDocument.isSecurePayment();
    }

    /**
     * isDataValid is not part of this check, so a document with missing fields can still pass.
     */
    public boolean isValid() {
        return isExisting && isDetalizable && !isDeleted;
    }

    public void showToastWhyNotValid() {
        showToastWhyNotValid(false);
    }


    public void showToastWhyNotValid(boolean messType) {
        // Checks run in a fixed order, so only the first failing flag is shown; when data is
        // valid, detalizable and not deleted, no toast appears.
        if (isExisting && !isNumberEmpty) {
            if (!isDataValid) {
                ToastHelper.showToast(R.string.message_document_not_found);
            } else if (!isDetalizable) {
                ToastHelper.showToast(R.string.message_not_detailed_data_for_current_status);
            } else if (isDeleted) {
                ToastHelper.showToast(R.string.message_document_deleted);
            }
        } else {
            // Reached both for an empty number and for a number with no record; the no-argument
            // overload passes false and so picks the review message.
            int message = messType ? R.string.message_empty_barcode : R.string.message_empty_barcode_review;
            ToastHelper.showToast(message);
        }
    }
}
