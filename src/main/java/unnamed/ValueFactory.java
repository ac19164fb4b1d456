/*
 * Creates an ItemAcceptor from a data source and an archive flag.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public interface ValueFactory {

    ItemAcceptor create(DataSource documentType, boolean isNotArchived);
}
