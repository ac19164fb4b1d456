/*
 * Lets Referenceable build a Ref from an object through getObjectName alone; getRequestPath and
 * getRef are for implementers to supply.
 */
package ua.selnezo.api;

public interface Objectable {
	String getObjectName();

	String getRequestPath();

	Ref getRef();
}
