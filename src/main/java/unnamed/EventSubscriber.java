/*
 * A runtime-retained EventBus subscription marker; by default it delivers on the posting thread,
 * is not sticky, and has priority zero.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus subscribe annotation
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventSubscriber {
	ThreadMode threadMode() default ThreadMode.POSTING;
	boolean sticky() default false;
	int priority() default 0;
}
