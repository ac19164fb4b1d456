package unnamed;

import ua.selnezo.app.NovaPoshtaApp;

/**
 * Injects the members of the application.
 */
public interface AppInjector {
    void injectApplication(NovaPoshtaApp app);
}
