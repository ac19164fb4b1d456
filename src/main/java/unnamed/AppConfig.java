package unnamed;

/**
 * The app's remote settings; the one instance of {@link AppSettings}.
 */
public class AppConfig extends AppSettings {

    AppConfig() {
    }

    public static AppConfig getInstance() {
        return (AppConfig) obtain();
    }
}
