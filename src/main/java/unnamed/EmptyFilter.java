/*
 * Supplies an acceptor that rejects every value. Its factory ignores both arguments and always
 * returns the one shared static instance, so every caller gets the same object.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public class EmptyFilter implements ItemAcceptor{

    static final EmptyFilter instance = new EmptyFilter();

    @Override
    public boolean accept(Object value, AcceptContext context) {
        return false;
    }

    public static class DefaultFactory implements ValueFactory {
        @Override
        public ItemAcceptor create(DataSource src, boolean description) {
            return instance;
        }
    };

    private static final ValueFactory factory = new DefaultFactory();

    public static ValueFactory getFactory() {
        return factory;
    }
}
