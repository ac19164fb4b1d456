/*
 * Read and write contract for an ownership form entry's full name, reference and description.
 */
package ua.selnezo.db;

public interface OwnershipForm {
	String getFullName();
	void setFullName(String fullName);
	String getRef();
	void setRef(String ref);
	String getDescription();
	void setDescription(String description);
}
