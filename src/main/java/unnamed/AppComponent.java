/*
 * Application component: an injector that also exposes a key set and an activity-retained
 * component builder.
 */
package unnamed;

import java.util.Set;

/**
 * The application-level component.
 */
public abstract class AppComponent implements AppInjector {
    public abstract Set getKeySet();

    public abstract RetainedScopeBuilder activityRetainedComponentBuilder();
}
