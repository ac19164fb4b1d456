/*
 * Minimal read and write contract for a packaging entry's reference and description.
 */
package ua.selnezo.db;

public interface PackInterface {
	void setRef(String ref);
	void setDescription(String description);
	String getRef();
	String getDescription();
}
