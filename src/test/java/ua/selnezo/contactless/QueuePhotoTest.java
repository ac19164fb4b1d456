package ua.selnezo.contactless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.CameraActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class QueuePhotoTest {

    private static final String OFFICE = "1ec09d88-e1c2-11e3-8c4a-0050568002cf";

    /**
     * The queue photo for the scanned office (as ScanQrFragment opens it). The camera is a device: the photo it
     * took is handed over as its file, the way the screen itself gets it back when it is re-created. Confirm
     * uploads it; the photo store is not reachable here (Storage stand-in), so the screen offers to retry;
     * back over the photo goes back to the camera.
     */
    @Test
    public void takenPhotoIsUploadedOrRetryOffered() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380671110005");
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        File photo = File.createTempFile("queue", ".jpg", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Bundle taken = new Bundle();
        taken.putString("BUNDLE_SIS_FILE_URL", photo.getAbsolutePath());
        taken.putInt("BUNDLE_SIS_PHOTO_DEGREES", 0);

        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, opening(context)).setup(taken).get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.preview_container).getVisibility());
        assertNotNull(((ImageView) screen.findViewById(R.id.preview_image)).getDrawable());

        View confirm = screen.findViewById(R.id.confirm_photo_button);
        Ui.click(confirm);
        MaterialDialog error = Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(context.getString(R.string.queue_dialog_error_text), error.getContentView().getText().toString());
        assertTrue(confirm.isEnabled());
        error.dismiss();

        screen.onBackPressed();
        Ui.idle(300);
        assertEquals("back over the photo retakes it", View.GONE, screen.findViewById(R.id.preview_container).getVisibility());
        assertTrue(screen.findViewById(R.id.take_photo_button).isEnabled());
        assertTrue(!screen.isFinishing());
    }

    /** Without a camera, or without the office's ref, the screen closes at once. */
    @Test
    public void noCameraOrNoOfficeClosesAtOnce() throws Exception {
        Context context = Ui.phone();
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, false);
        assertTrue(Screens.open(opening(context)).isFinishing());

        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        assertTrue(Screens.open(new Intent(context, CameraActivity.class)).isFinishing());
        assertTrue(!Screens.open(opening(context)).isFinishing());
    }

    /** As ScanQrFragment (and MainActivity for a known office) opens it. */
    private static Intent opening(Context context) {
        return new Intent(context, CameraActivity.class).putExtra(MainActivity.WAREHOUSE_REF_EXTRA_KEY, OFFICE);
    }
}
