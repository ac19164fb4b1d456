/*
 * Empty marker interface with no members, shared as a common type.
 */
package ua.selnezo.data;

public interface UniversalInternetDocument {}
