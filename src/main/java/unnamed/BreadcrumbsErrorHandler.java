package unnamed;

/**
 * Fallback registrar: it registers no receiver and only logs that breadcrumb events are
 * unavailable.
 */
public class BreadcrumbsErrorHandler implements BreadcrumbRegistrar {

    @Override
    public void register(BreadcrumbReceiver breadcrumbReceiver) {
        Logger5.getInstance().log("Could not register handler for breadcrumbs events.");
    }

}
