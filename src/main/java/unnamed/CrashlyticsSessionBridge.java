/*
 * A session listener that is enabled or disabled by the collection settings. On each session
 * change it logs the new session and stores its id in a SessionIdStore built over the given
 * FileStore. getProperty and setProperty pass straight through to that same store, and the
 * reported session kind is fixed.
 */
package unnamed;

public class CrashlyticsSessionBridge implements SessionListener {

    private final CollectionSettings settings;
    private final SessionIdStore controller;

    public CrashlyticsSessionBridge(CollectionSettings settings, FileStore core) {
        this.settings = settings;
        controller = new SessionIdStore(core);
    }

    @Override
    public boolean isEnabled() {
        return settings.isEnabled();
    }

    @Override
    public void onSessionChanged(SessionListener.SessionInfo sessionInfo) {
        Logger5.getLogger().debug("App Quality Sessions session changed: " + sessionInfo);
        controller.setSessionId(sessionInfo.getId());
    }

    @Override
    public SessionListener.Kind getSessionType() {
        return SessionListener.Kind.CRASHLYTICS;
    }

    public String getProperty(String key) {
        return controller.getValue(key);
    }

    public void setProperty(String key) {
        controller.setValue(key);
    }
}
