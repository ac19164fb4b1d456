package unnamed;

import ua.selnezo.event.SyncMainDataFinishedEvent;

/**
 * Posted when the stored data of one model class was refreshed; a null class ends the refresh.
 */
public class ActivityRestrictionEvent extends SyncMainDataFinishedEvent {
    public final Class activityClass;

    public ActivityRestrictionEvent(Class activityClass) {
        super(activityClass);
        this.activityClass = activityClass;
    }
}
