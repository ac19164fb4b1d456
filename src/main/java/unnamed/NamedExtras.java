/*
 * Exposes a name and an extras byte array.
 */
package unnamed;

public interface NamedExtras {
    byte[] getExtras();

    String getName();
}
