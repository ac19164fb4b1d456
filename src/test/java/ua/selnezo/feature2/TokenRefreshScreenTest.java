/*
 * Checks the token refresh screen started for a push. It must enqueue exactly one unique
 * RepRefreshTokenService work and stay open after that work succeeds without producing a refresh
 * token. Only after the device clock moves on 15 minutes does it finish with RESULT_CANCELED.
 * workState reads a work item's state for the polling lambdas.
 */
package ua.selnezo.feature2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import ua.selnezo.Screens;
import ua.selnezo.data.UserProfile;
import ua.selnezo.oauth.refresh.RefreshTokenActivity;
import ua.selnezo.feature.FeatureScreens;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshScreenTest {

    @Test
    public void refreshScreenRunsTheRefreshAndClosesCancelledWhenNoTokensCome() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        // as TokenStorage.refreshInForeground starts it
        Intent start = new Intent(context, RefreshTokenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("Initiator", "push");
        Activity screen = Screens.open(start);
        // The unique-work lookup blocks on its future for up to 30 seconds; a single entry means
        // the screen enqueued the refresh once.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("RepRefreshTokenService").get(30, TimeUnit.SECONDS);
        assertEquals(1, work.size());

        // the phone is online: the refresh worker runs; the sign-in server isn't rebuilt here, so
        // no tokens come and the screen keeps waiting
        UUID refresh = work.get(0).getId();
        // WorkManager's test driver holds constrained work until told its constraints are met;
        // this call lets the refresh worker run.
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(refresh);
        assertTrue(FeatureScreens.waitFor(() -> workState(context, refresh) == WorkInfo.State.SUCCEEDED, 5000));
        assertFalse(screen.isFinishing());
        assertTrue(TextUtils.isEmpty(UserProfile.getInstance().getRefreshToken()));

        // no answer at all: the screen gives up after its 15 minutes, cancelled
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15));
        assertTrue(FeatureScreens.waitFor(screen::isFinishing, 5000));
        // getResultCode reads what the screen passed to setResult before it finished.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(screen).getResultCode());
    }

    /**
     * Wraps the checked exceptions of Future.get in an IllegalStateException, so the call fits
     * inside a waitFor lambda, which cannot throw them.
     */
    private static WorkInfo.State workState(Context context, UUID id) {
        try {
            return WorkManager.getInstance(context).getWorkInfoById(id).get(30, TimeUnit.SECONDS).getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
