package ua.selnezo.links;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.Screens;
import ua.selnezo.activity.RegisterActivity;
import ua.selnezo.activity.RegisterLinkActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.data.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class RegisterLinkTest {

    @Test
    public void registrationLinkSendsANewUserToRegistration() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        UserProfile.getInstance().clearUserData();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/register?utm_campaign=registration_request"))
                .setClass(context, RegisterLinkActivity.class);
        Screens.open(link);
        Intent next = Screens.nextStarted(10000);

        assertEquals(StarterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RegisterActivity.class, next.getSerializableExtra("targetActivity"));
    }
}
