package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

/**
 * Creates and caches the component for an {@link Activity}.
 */
public class ActivityComponentManager implements Holder {

    protected final Activity activity;
    private final Holder generatedComponentManager;
    // Marked as volatile to enable "double-checked" lazy initialization.
    private volatile Object component;
    // Used for the synchronized block for lazy initialization.
    private final Object lock = new Object();

    /**
     * Constructs the {@link ActivityComponentManager}.
     *
     * @param activity The activity that owns this
     */
    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException for an Activity that isn't a ComponentActivity.
        this.generatedComponentManager = new ActivityComponentProvider((ComponentActivity) activity);

    }

    @Override
    public Object generatedComponent() {
        // Double-checked so the component is built at most once, with no locking after that.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * <p>Creates the activity component. The activity's application has to implement {@link Holder}.
     *
     * @return The activity component
     */
    protected Object createComponent() {
        // Fails fast with a hint when the Application doesn't implement Holder. The message names
        // the found class, or points at the manifest when it's the base Application.
        if (!(activity.getApplication() instanceof Holder)) {
            throw new IllegalStateException(
                    "Hilt Activity must be attached to an @HiltAndroidApp Application. "
                            + (Application.class.equals(activity.getApplication().getClass())
                            ? "Did you forget to specify your Application's class name in your manifest's "
                            + "<application />'s android:name attribute?"
                            : "Found: " + activity.getApplication().getClass()));
        }
        ActivityComponentBuilder builder = ComponentHelper.getEntryPoint(
                generatedComponentManager, ActivityEntryPoint.class).getActivityComponentBuilder();
        return builder.activity(activity).build();
    }

    /**
     * An entry point for fetching the {@link ActivityComponentBuilder}.
     */
    public interface ActivityEntryPoint {
        ActivityComponentBuilder getActivityComponentBuilder();
    }

    /**
     * Returns the holder kept by the generated component manager.
     */
    public final ViewModelExtrasHolder getComponentManager() {
        // Throws ClassCastException if the held manager isn't an ActivityComponentProvider.
        return ((ActivityComponentProvider) this.generatedComponentManager).getViewModelExtras();
    }
}
