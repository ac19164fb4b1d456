/*
 * Adapts DocumentsAdapter3's static archiveDocumentFromCallback to a raw Consumer, passing each
 * accepted StatusDocuments together with the adapter given at construction.
 */
package unnamed;

import java.util.function.Consumer;

import ua.selnezo.db.model.StatusDocuments;

public final class StatusDocumentsConsumer implements Consumer
{
    public final DocumentsAdapter3 adapter;

    public StatusDocumentsConsumer(final DocumentsAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(final Object o) {
        // Any argument that is not a StatusDocuments throws ClassCastException.
        DocumentsAdapter3.archiveDocumentFromCallback(this.adapter, (StatusDocuments)o);
    }

    public Consumer andThen(final Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
