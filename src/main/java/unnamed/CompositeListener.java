/*
 * Joins BaseListener and Startable into one type, adding no members.
 */
package unnamed;

public interface CompositeListener extends BaseListener, Startable {

}
