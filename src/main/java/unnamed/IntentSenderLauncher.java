package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * Launches an {@link IntentSender} with the given request code, fill-in intent, flags and options.
 */
public interface IntentSenderLauncher {
    /**
     * Throws SendIntentException when the sender can no longer send; callers must handle it.
     */
    void startIntentSender(IntentSender intent,
                           int requestCode, Intent intentFillIn,
                           int flagsMask, int flagsValues, int extraFlags,
                           Bundle options) throws IntentSender.SendIntentException;
}
