/*
 * Base for request types that are never restricted: isRestricted always returns false.
 */
package unnamed;

public abstract class AbstractNode extends BaseRequest {

    @Override
    public boolean isRestricted() {
        return false;
    }
}
