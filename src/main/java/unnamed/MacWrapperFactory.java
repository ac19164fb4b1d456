/*
 * Supplies MacPrimitive objects to PrimitiveRegistry. A single instance is created when the class
 * loads, register hands that instance to the registry, and newPrimitive wraps each
 * PrimitiveEntries set it is given in a new CombinedMac.
 */
package unnamed;

import java.security.GeneralSecurityException;

public class MacWrapperFactory implements PrimitiveFactory {
    private static final MacWrapperFactory instance;

    static {
        instance = new MacWrapperFactory();
    }

    MacWrapperFactory() {
        super();
    }

    public static void register() throws GeneralSecurityException {
        PrimitiveRegistry.registerFactory(MacWrapperFactory.instance);
    }

    @Override
    public Class getPrimitiveClass() {
        return MacPrimitive.class;
    }

    @Override
    public Class getKeyManagerClass() {
        return MacPrimitive.class;
    }

    @Override
    public MacPrimitive newPrimitive(PrimitiveEntries key) throws GeneralSecurityException {
        return new CombinedMac(key);
    }
}
