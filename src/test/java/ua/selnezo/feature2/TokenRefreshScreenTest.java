package ua.selnezo.feature2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ua.selnezo.Screens;
import ua.selnezo.data.UserProfile;
import ua.selnezo.oauth.refresh.RefreshTokenActivity;
import ua.selnezo.oauth.refresh.TokenStorage;
import ua.selnezo.feature.FeatureScreens;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshScreenTest {

    @Test
    public void refreshScreenQueuesTheRefreshAndClosesOnceNewTokensAreStored() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        // as TokenStorage.refreshInForeground starts it
        Intent start = new Intent(context, RefreshTokenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("Initiator", "push");
        Activity screen = Screens.open(start);
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("RepRefreshTokenService").get(5, TimeUnit.SECONDS);
        assertEquals(1, work.size());
        assertFalse(screen.isFinishing());

        // the refresh worker's success stores the new tokens
        TokenStorage.saveTokens("access-2", "refresh-2", "id-2", System.currentTimeMillis() + 3_600_000L);
        assertTrue(FeatureScreens.waitFor(screen::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals("refresh-2", UserProfile.getInstance().getRefreshToken());

        // no answer at all: the screen gives up after its 15 minutes, cancelled
        Activity waiting = Screens.open(start);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15));
        assertTrue(FeatureScreens.waitFor(waiting::isFinishing, 5000));
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(waiting).getResultCode());
    }
}
