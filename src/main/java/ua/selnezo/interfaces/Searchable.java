/*
 * Single hook that receives a query string to run a search.
 */
package ua.selnezo.interfaces;

public interface Searchable {
	void performSearch(String query);
}
