/*
 * Abstract base that gives subclasses one shared protected string value.
 */
package unnamed;

public abstract class KeyValueHolder {

    protected String value;
}
