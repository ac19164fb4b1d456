package unnamed;

/**
 * The component that outlives configuration changes of one activity.
 */
public abstract class RetainedScopeComponent implements ActivityComponentManager.ActivityEntryPoint {
    public abstract ActivityScopeBuilder activityComponentBuilder();

    public abstract ActivityHolder getActivityHolder();

    @Override
    public ActivityComponentBuilder getActivityComponentBuilder() {
        return activityComponentBuilder();
    }
}
