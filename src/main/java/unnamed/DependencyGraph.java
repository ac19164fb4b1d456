/*
 * Wires a fixed provider graph at construction and serves one value from it. The app module is
 * wrapped first, then the cache, repository, network, service and store providers are built in
 * that order, each from providers made before it. getAdIdInfo asks the store provider for its
 * value and casts it to AdIdInfo.
 */
package unnamed;

final class DependencyGraph implements AdIdInfoSource {
    private final DependencyGraph self;
    private final ProviderRef applicationModule;
    private final ProviderRef cacheProvider;
    private final ProviderRef repositoryProvider;
    private final ProviderRef networkProvider;
    private final ProviderRef serviceProvider;
    private final ProviderRef storeProvider;

    DependencyGraph(final AppModule appModule, final ComponentArgs componentArgs) {
        self = this;
        applicationModule = new AppModuleRef(appModule);
        cacheProvider = ProviderRefs.wrap(new CacheModule(applicationModule));
        repositoryProvider = ProviderRefs.wrap(new RepositoryModule(applicationModule, cacheProvider));
        networkProvider = ProviderRefs.wrap(new NetworkModule(applicationModule));
        serviceProvider = ProviderRefs.wrap(new ServiceModule(repositoryProvider, networkProvider, applicationModule));
        storeProvider = ProviderRefs.wrap(new StoreModule(serviceProvider));
    }

    @Override
    public final AdIdInfo getAdIdInfo() {
        return (AdIdInfo) storeProvider.get();
    }
}
