/*
 * Component for one fragment: it injects a BaseFragment and supplies the view-model factory
 * builder. getBuilder returns that builder through the FragmentEntryPoint interface.
 */
package unnamed;

/**
 * The component of one fragment.
 */
public abstract class FragmentScopeComponent implements ViewModelFactories.FragmentEntryPoint {
    public abstract void inject(BaseFragment fragment);

    public abstract ViewModelFactories.FactoryBuilder getFactoryBuilder();

    @Override
    public ViewModelFactories.FactoryBuilder getBuilder() {
        return getFactoryBuilder();
    }
}
