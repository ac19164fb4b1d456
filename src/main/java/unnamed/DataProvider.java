/*
 * Contract giving a source descriptor and resolving a value through a supplied decoder.
 */
package unnamed;

public interface DataProvider {
    SourceDescriptor getSource();

    Object resolve(ValueDecoder decoder);
}
