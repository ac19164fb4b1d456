/*
 * Predicate over StatusDocuments: test asks DocumentsAdapter3.isDocumentShown whether the held
 * filter shows the document. and, or and negate use the interface defaults.
 */
package unnamed;

import ua.selnezo.db.model.StatusDocuments;

public final class StatusDocumentPredicate implements java.util.function.Predicate {
    public final DocumentsAdapter3 filter;

    public StatusDocumentPredicate(DocumentsAdapter3 filter) {
        this.filter = filter;
    }

    public java.util.function.Predicate and(java.util.function.Predicate other) {
        return java.util.function.Predicate.super.and(other);
    }

    public java.util.function.Predicate negate() {
        return java.util.function.Predicate.super.negate();
    }

    public java.util.function.Predicate or(java.util.function.Predicate other) {
        return java.util.function.Predicate.super.or(other);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The cast throws ClassCastException for any object that is not a StatusDocuments.
        return DocumentsAdapter3.isDocumentShown(filter, (StatusDocuments) obj);
    }
}
