/*
 * Data-free marker; its class alone is the whole message it delivers.
 */
package ua.selnezo.event;

public class AppInitializedEvent {
}
