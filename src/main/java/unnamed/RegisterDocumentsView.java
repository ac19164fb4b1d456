package unnamed;

import java.util.Set;

/**
 * A screen listing documents that can be picked for a scan sheet (register): told when the
 * selection starts or ends, with the sender address the picked documents share and their refs.
 */
public interface RegisterDocumentsView {
    void onRegisterParcelsChecked(String senderAddress, Set refs);
}
