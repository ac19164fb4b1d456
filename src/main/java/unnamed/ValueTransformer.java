/*
 * Startable step that receives a source callback and maps one Value to another.
 */
package unnamed;

public interface ValueTransformer extends Startable {
    void attach(ValueSource.Callback callback);

    Value transform(Value instant);
}
