/*
 * Builds a DataStoreProvider from a CoroutineContext and a DataStore, both pulled from injected
 * ValueProviders. get reads each provider afresh on every call, so every call yields a new
 * DataStoreProvider. The static create and createInstance let callers skip the constructors.
 */
package unnamed;

import androidx.datastore.core.DataStore;

import kotlin.coroutines.CoroutineContext;

public final class PreferencesStoreFactory implements ValueFactory {
  private final ValueProvider contextProvider;
  private final ValueProvider storeProvider;

  public PreferencesStoreFactory(ValueProvider contextProvider, ValueProvider storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static PreferencesStoreFactory create(ValueProvider contextProvider, ValueProvider storeProvider) {
    return new PreferencesStoreFactory(contextProvider, storeProvider);
  }

  public static DataStoreProvider createInstance(CoroutineContext context,
      DataStore store) {
    return new DataStoreProvider(context, store);
  }

  @Override
  public DataStoreProvider get() {
    // These casts throw ClassCastException if either provider returns an object of another type.
    return createInstance((CoroutineContext) contextProvider.get(), (DataStore) storeProvider.get());
  }
}
