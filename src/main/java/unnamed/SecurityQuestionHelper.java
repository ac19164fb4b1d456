package unnamed;

import android.app.Activity;

/**
 * The security question asks for the birth day, so one must be set first: this picks it (see
 * {@link BirthDayPicker}, which stores it in the profile) and hands the date on.
 */
public final class SecurityQuestionHelper {

    public interface Callback {
        boolean canProceed();

        void onAnswered(String answer);
    }

    private SecurityQuestionHelper() {
    }

    public static void show(Activity activity, Callback callback) {
        if (!callback.canProceed()) {
            return;
        }
        BirthDayPicker.show(activity, callback::onAnswered);
    }
}
