package ua.selnezo.api.EN;

/**
 * The draft of a document being edited: the same fields as a new document (the document's Ref
 * among them), held as its own shared instance so editing leaves the new-document draft alone.
 */
public class UpdateDocumentModel extends CreateDocumentModel {

    private static UpdateDocumentModel sInstance;

    public static UpdateDocumentModel getInstance() {
        if (sInstance == null) {
            sInstance = new UpdateDocumentModel();
        }
        return sInstance;
    }
}
