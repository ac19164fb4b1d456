/*
 * Holds three public final values that are set once at construction: a listener holder, a
 * generation number and an api object.
 */
package unnamed;

public final class ListenerRegistration {
  public final com.google.android.gms.common.api.internal.k0 listenerHolder;
  public final int generation;
  public final com.google.android.gms.common.api.b api;

  public ListenerRegistration(com.google.android.gms.common.api.internal.k0 listenerHolder, int generation, com.google.android.gms.common.api.b api) {
    this.listenerHolder = listenerHolder;
    this.generation = generation;
    this.api = api;
  }
}
