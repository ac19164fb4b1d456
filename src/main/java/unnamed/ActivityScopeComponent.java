/*
 * Maps two interface methods onto abstract ones, accept to injectActivity and getBuilder to
 * getFactoryBuilder, so a subclass supplies only the abstract members.
 */
package unnamed;

import ua.selnezo.activity.BaseActivity;

/**
 * The component of one activity; accepting an activity injects it.
 */
public abstract class ActivityScopeComponent implements ActivityConsumer, ViewModelFactories.ActivityEntryPoint {
    public abstract ViewModelFactories.FactoryBuilder getFactoryBuilder();

    public abstract void injectActivity(BaseActivity activity);

    public abstract FragmentScopeBuilder fragmentComponentBuilder();

    @Override
    public void accept(BaseActivity baseActivity) {
        injectActivity(baseActivity);
    }

    @Override
    public ViewModelFactories.FactoryBuilder getBuilder() {
        return getFactoryBuilder();
    }
}
