/*
 * Abstract raw Iterator base with no members of its own, so subclasses must supply hasNext and
 * next.
 */
package unnamed;

import java.util.Iterator;

abstract class BaseIterator implements Iterator {}
