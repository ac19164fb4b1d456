/*
 * Crashlytics breadcrumb source that does not keep or call the handler it is given: a registration
 * only writes one debug log line, so the receiver gets no breadcrumb events from here.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

public class BreadcrumbsErrorHandler implements BreadcrumbSource {

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbReceiver) {
        Logger.getLogger().d("Could not register handler for breadcrumbs events.");
    }

}
