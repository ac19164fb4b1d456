/*
 * Keeps a context and two service locators so that callers only pass a URL; each create call hands
 * all four to LinkHandler.create and returns its handler.
 */
package unnamed;

import android.content.Context;

class LinkProcessorFactory {
    private final Context context;
    private final ServiceLocator primaryDependency;
    private final ServiceLocator secondaryDependency;

    LinkProcessorFactory(final Context context, final ServiceLocator primaryDependency, final ServiceLocator secondaryDependency) {
        this.context = context;
        this.primaryDependency = primaryDependency;
        this.secondaryDependency = secondaryDependency;
    }

    LinkHandler create(final String url) {
        return LinkHandler.create(context, primaryDependency, secondaryDependency, url);
    }
}
