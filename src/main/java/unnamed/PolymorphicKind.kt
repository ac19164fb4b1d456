/*
 * Kinds for sealed and open polymorphic descriptors.
 */
package unnamed

public sealed class PolymorphicKind : SerialKind() {
    public object Sealed : PolymorphicKind()
    public object Open : PolymorphicKind()
}
