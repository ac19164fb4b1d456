/*
 * Empty class; receivers respond only to its type, since it holds nothing.
 */
package ua.selnezo.event;

public class OnBackPressedForInfoWindow {
}
