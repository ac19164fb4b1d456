/*
 * Photographs something for a card number passed in the intent, previews the shot, uploads it as a
 * JPEG and then activates a promo code for the user. onCreate needs the card number and at least
 * one camera, or it finishes at once; onStart and onStop start and stop whichever camera is
 * active. A shot is saved to a temp file, shown rotated and scaled, and the camera stops;
 * confirming uploads it, and success leads to activatePromoCode, which may first request a code
 * and re-enter itself. Hint visibility, camera choice, file path and rotation are saved so a
 * recreated screen can show the same photo again.
 */
package ua.selnezo.activity;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.FotoapparatBuilder;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.selector.FlashSelectors;
import io.fotoapparat.selector.FocusModeSelectors;
import io.fotoapparat.selector.LensPositionSelectors;
import io.fotoapparat.selector.Selectors;
import io.fotoapparat.selector.SensorSensitivitySelectors;
import io.fotoapparat.view.CameraView;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.PromoCode;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.view.np.NPToolBar;

import unnamed.AnalyticsHelper;
import unnamed.DateFormatUtils;
import unnamed.ImageLoader;
import unnamed.LayoutChangeListener;
import unnamed.PromoCodeCallback;
import unnamed.PromoCodeHolder;
import unnamed.ResourceUtils;

public class CameraActivity extends BaseActivity {
    /**
     * Restored from saved state with a default of true, and applied to the hint view in
     * bindListeners.
     */
    private boolean hintVisible = true;
    /**
     * A restored choice; bindListeners picks the front camera when this is set or when there is no
     * back camera.
     */
    private boolean useFrontCamera;

    private View previewLayout;
    private View takePhotoButton;
    private View switchCameraButton;
    private View hintView;
    private View confirmButton;
    private View retakeButton;

    private ImageView previewImage;
    /**
     * Non-null only while a shot is shown and waiting for confirmation; it gates the upload and
     * the saving of the file path.
     */
    private BitmapPhoto capturedPhoto;
    private CameraView cameraView;

    /**
     * Either one stays null when the device lacks that camera feature.
     */
    private Fotoapparat backCamera, frontCamera;
    private Fotoapparat activeCamera;

    /**
     * Comes from the WAREHOUSE_REF_EXTRA_KEY intent extra; it is required and becomes part of the
     * upload path and the document lookup.
     */
    private String cardNumber;
    /**
     * Temp file of the last shot; it can also be restored from saved state so onStart can show the
     * photo again.
     */
    private File photoFile;
    private int photoDegrees;

    /**
     * Both stay 0 until the preview image has been laid out; showPhoto uses 0/0 to decide whether
     * to wait for layout.
     */
    private int previewHeight = 0, previewWidth = 0;

    private void bindViews() {
        cameraView = (CameraView) findViewById(R.id.cameraView);
        takePhotoButton = findViewById(R.id.take_photo_button);
        switchCameraButton = findViewById(R.id.switch_camera_button);
        hintView = findViewById(R.id.hint_view);
        previewLayout = findViewById(R.id.preview_container);
        previewImage = (ImageView) findViewById(R.id.preview_image);
        confirmButton = findViewById(R.id.confirm_photo_button);
        retakeButton = findViewById(R.id.retake_photo_button);
    }

    /**
     * Returns true when at least one camera was built. Flash is set only on the back camera and
     * only if the device has a flash; for focus, the first available of auto, continuous picture
     * and macro is used.
     */
    private boolean setupCameras() {
        boolean hasBackCamera = false;
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            FotoapparatBuilder builder = Fotoapparat.with(this)
                    .into(cameraView)
                    .previewScaleType(ScaleType.CenterCrop)
                    .sensorSensitivity(SensorSensitivitySelectors.highestSensorSensitivity())
                    .lensPosition(LensPositionSelectors.back());

            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                builder.flash(Selectors.firstAvailable(FlashSelectors.autoRedEye(), FlashSelectors.autoFlash(), FlashSelectors.torch()));
            }

            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
                builder.focusMode(Selectors.firstAvailable(FocusModeSelectors.autoFocus(), FocusModeSelectors.continuousFocusPicture(), FocusModeSelectors.macro()));
            }

            backCamera = builder.build();
            hasBackCamera = true;
        }

        // Once a front camera is built, the result is true whether or not a back camera exists.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            frontCamera = Fotoapparat.with(this)
                    .into(cameraView)
                    .previewScaleType(ScaleType.CenterCrop)
                    .sensorSensitivity(SensorSensitivitySelectors.highestSensorSensitivity())
                    .lensPosition(LensPositionSelectors.front())
                    .focusMode(Selectors.firstAvailable(FocusModeSelectors.autoFocus(), FocusModeSelectors.continuousFocusPicture(), FocusModeSelectors.macro()))
                    .build();
            return true;
        }

        return hasBackCamera;
    }

    /**
     * An absent or empty extra leaves cardNumber unchanged, which is null on a fresh screen, so
     * the result is false and onCreate finishes.
     */
    private boolean readCardNumber(Bundle bundle) {
        if (bundle != null
                && bundle.containsKey(MainActivity.WAREHOUSE_REF_EXTRA_KEY)
                && !TextUtils.isEmpty(bundle.getString(MainActivity.WAREHOUSE_REF_EXTRA_KEY))) {
            cardNumber = bundle.getString(MainActivity.WAREHOUSE_REF_EXTRA_KEY);
        }

        return !TextUtils.isEmpty(cardNumber);
    }

    /**
     * Clearing capturedPhoto also means a later save of the instance state stores no file path.
     */
    private void hidePreview() {
        previewLayout.setVisibility(View.GONE);
        capturedPhoto = null;
        takePhotoButton.setEnabled(true);
    }

    /**
     * Retake is disabled at once so repeated taps do nothing; the preview stays on top for 200 ms
     * after the camera restarts, and hidePreview then turns the take button back on.
     */
    private void retakePhoto() {
        retakeButton.setEnabled(false);
        activeCamera.start();
        NovaPoshtaApp.mainHandler.postDelayed(this::hidePreview, 200);
    }

    private void setupToolbar() {
        NPToolBar toolBar = (NPToolBar) findViewById(R.id.toolbar);
        toolBar.setTitleAndBack(this, getString(R.string.queue_toolbar_title), true);
        toolBar.setLeftButton(this::onToolbarBackClicked);
    }

    private void onToolbarBackClicked(View v) {
        onBackPressed();
    }

    private void onUploadRetry(MaterialDialog dialog, DialogAction action) {
        uploadPhoto();
    }

    private void onPreviewSizeKnown(Bitmap bitmap, int w, int h) {
        previewHeight = h;
        previewWidth = w;

        updatePreviewScale(previewImage, bitmap);
    }

    /**
     * Only the reference is dropped, not the file on disk; the take button stays off until
     * hidePreview turns it on again.
     */
    private void onTakePhotoClicked(View v) {
        if (photoFile != null)
            photoFile = null;

        takePicture();
        takePhotoButton.setEnabled(false);
    }

    /**
     * Both cameras must exist here; bindListeners shows the switch button only when neither is
     * null.
     */
    private void onSwitchCameraClicked(View v) {
        if (activeCamera.equals(backCamera)) {
            backCamera.stop();
            frontCamera.start();
            activeCamera = frontCamera;
        } else {
            frontCamera.stop();
            backCamera.start();
            activeCamera = backCamera;
        }
    }

    private void onHintClicked(View v) {
        hintView.setVisibility(View.GONE);
    }

    private void onConfirmClicked(View v) {
        if (capturedPhoto != null) uploadPhoto();
    }

    private void onRetakeClicked(View v) {
        retakePhoto();
    }

    /**
     * Called inside the library's transform step. The rotation is stored before the file is
     * written; on an IOException the error is printed and the bitmap is still returned, so the
     * preview appears anyway.
     */
    private BitmapPhoto saveCapturedPhoto(PhotoResult photoResult, BitmapPhoto bitmap) {
        try {
            photoFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), "jpg");
            photoDegrees = bitmap.rotationDegrees;
            photoResult.saveToFile(photoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns Unit.INSTANCE because whenDone takes a Kotlin function. Stopping the camera here is
     * why onStop skips stopping it while the preview is visible.
     */
    private Unit onPhotoTaken(BitmapPhoto bitmap) {
        capturedPhoto = bitmap;
        showPhoto(capturedPhoto.bitmap, capturedPhoto.rotationDegrees);
        activeCamera.stop();

        return Unit.INSTANCE;
    }

    /**
     * The dialog's retry action calls uploadPhoto again, which re-sends the photo that is still
     * held in capturedPhoto.
     */
    private void showUploadError() {
        hideProgressOnUi();
        showDialogMessageAction(ResourceUtils.getString(R.string.queue_dialog_error_text),
                this::onUploadRetry);
    }

    /**
     * Must run after setupCameras, because it picks activeCamera from the cameras that were built.
     */
    private void bindListeners() {
        takePhotoButton.setOnClickListener(this::onTakePhotoClicked);
        switchCameraButton.setOnClickListener(this::onSwitchCameraClicked);
        hintView.setOnClickListener(this::onHintClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        retakeButton.setOnClickListener(this::onRetakeClicked);

        activeCamera = backCamera != null && !useFrontCamera ? backCamera : frontCamera;
        switchCameraButton.setVisibility(frontCamera != null && backCamera != null ? View.VISIBLE : View.GONE);
        hintView.setVisibility(hintVisible ? View.VISIBLE : View.GONE);
    }

    // Scales the preview so the photo fills the view in portrait orientation
    private void updatePreviewScale(ImageView previewImage, Bitmap bitmap) {
        // Example: for a 4000x3000 bitmap the short side is 3000, so the factor is 4000/3000 =
        // 1.333; for a 1080x1920 view the shape is 0.5625, the factor is larger, and the scale
        // becomes 1.333/0.5625 = 2.37 on both axes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            float mContrast = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
            float mFactor = (bitmap.getWidth() == mContrast ? bitmap.getHeight() : bitmap.getWidth()) / mContrast;

            float shape = (float) previewWidth / (float) previewHeight;
            if (mFactor > shape)
                mFactor = mFactor / shape;
            else
                mFactor = shape / mFactor;

            previewImage.setScaleX(mFactor);
            previewImage.setScaleY(mFactor);
        }
    }

    /**
     * The file path and rotation are present only if a photo was on screen when the state was
     * saved; the hint default of true covers a missing key.
     */
    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            useFrontCamera = bundle.getBoolean("BUNDLE_SIS_CURRENT_CAMERA");
            if (bundle.containsKey("BUNDLE_SIS_FILE_URL")) {
                photoFile = new File(bundle.getString("BUNDLE_SIS_FILE_URL"));
                photoDegrees = bundle.getInt("BUNDLE_SIS_PHOTO_DEGREES");
            }
            hintVisible = bundle.getBoolean("BUNDLE_SIS_MESSAGE_VISIBILITY", true);
        }
    }

    /**
     * activeCamera has to be set here, which bindListeners does during a normal onCreate.
     */
    private void saveState(Bundle outState) {
        outState.putBoolean("BUNDLE_SIS_MESSAGE_VISIBILITY", hintView.getVisibility() == View.VISIBLE);
        outState.putBoolean("BUNDLE_SIS_CURRENT_CAMERA", activeCamera.equals(frontCamera));

        if (capturedPhoto != null) {
            outState.putString("BUNDLE_SIS_FILE_URL", photoFile.getAbsolutePath());
            outState.putInt("BUNDLE_SIS_PHOTO_DEGREES", photoDegrees);
        }
    }

    /**
     * Returns quietly with no photo. Confirm stays disabled until either callback runs, so a
     * second tap cannot start a second upload. The bitmap is compressed to JPEG at quality 50 and
     * stored under "/" + formatted date + "/" + loyalty card number + "_" + cardNumber.
     */
    private void uploadPhoto() {
        if (capturedPhoto == null || capturedPhoto.bitmap == null) return;
        setProgressVisibility(false);
        confirmButton.setEnabled(false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        capturedPhoto.bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        ImageLoader.uploadDepartmentQueueImage("/" + DateFormatUtils.formatDotDateFromMillis(System.currentTimeMillis()) + "/"
                        + UserProfile.getInstance().loyaltyCardNumber + "_" + cardNumber, baos.toByteArray(),
                taskSnapshot -> {
                    confirmButton.setEnabled(true);
                    activatePromoCode();
                }, e -> {
                    confirmButton.setEnabled(true);
                    showUploadError();
                });
    }

    /**
     * The image is rotated by minus the reported degrees so that it appears upright in the
     * preview.
     */
    private void showPhoto(Bitmap bitmap, int degrees) {
        previewImage.setImageBitmap(bitmap);
        previewImage.setRotation(-degrees);
        previewLayout.setVisibility(View.VISIBLE);
        retakeButton.setEnabled(true);

        if (previewHeight == 0 && previewWidth == 0) {
            // The preview size is only known once the view has been laid out
            LayoutChangeListener.observe(previewImage, (w, h) -> {
                onPreviewSizeKnown(bitmap, w, h);
            });
        } else {
            updatePreviewScale(previewImage, bitmap);
        }
    }

    /**
     * The bitmap is saved to a file first, then passed on to onPhotoTaken.
     */
    private void takePicture() {
        PhotoResult photoResult = activeCamera.takePicture();
        photoResult.toBitmap()
                .transform(bitmap -> saveCapturedPhoto(photoResult, bitmap))
                .whenDone(this::onPhotoTaken);
    }

    /**
     * If there is no current code, or it belongs to another loyalty card, a code is requested and
     * onActivated calls this method again to re-check PromoCodeHolder.currentPromoCode. A request
     * error shows the upload error dialog, whose retry sends the photo again.
     */
    private void activatePromoCode() {
        PromoCode promoCode = PromoCodeHolder.currentPromoCode;
        if (promoCode == null || !TextUtils.equals(promoCode.getLoyaltyCard(),
                UserProfile.getInstance().loyaltyCardNumber)) {
            PromoCodeHolder.requestPromoCode(new PromoCodeCallback() {
                @Override
                public void onActivated(final PromoCode promoCode) {
                    activatePromoCode();
                }

                @Override
                public void onRequestError() {
                    showUploadError();
                }

                @Override
                public void onCheckError() {
                    hideProgressOnUi();
                    showSimpleDialogWithTitle("", ResourceUtils.getString(R.string.general_email_not_sent), null);
                }

                @Override
                public void onActivationError() {
                    hideProgressOnUi();
                    showSimpleDialogWithTitle("", ResourceUtils.getString(R.string.general_email_not_sent), null);
                }
            });

            return;
        }

        // Stamped with today's date. The dialog text depends on the documents found for
        // cardNumber: none, or an active delivery, gives the first message; otherwise their
        // numbers are attached to the code and the third message is used.
        promoCode.setActivatedDate(DateFormatUtils.formatDotDateFromMillis(System.currentTimeMillis()));
        final RealmResults<InternetDocument> documents = DBHelper.checkIfUserHasInternetDocuments(cardNumber);
        final String dialogMessage;

        if (documents.isEmpty() || DBHelper.checkIfUserHasActiveDeliveries(cardNumber)) {
            dialogMessage = ResourceUtils.getString(R.string.queue_dialog_correct_text_first);
        } else {
            ArrayList<String> docNotEmptyList = new ArrayList<>();
            for (InternetDocument doc : documents) {
                docNotEmptyList.add(doc.getNumber());
            }

            promoCode.setDocuments(docNotEmptyList);
            dialogMessage = ResourceUtils.getString(R.string.queue_dialog_correct_text_third);
        }

        // Unlocked before being handed to activate; on success the dialog's confirm navigates back
        // and an analytics event is sent.
        promoCode.setLocked(false);
        PromoCodeHolder.activate(promoCode, new PromoCodeCallback() {
            @Override
            public void onActivated(final PromoCode promoCode) {
                hideProgressOnUi();
                showDialogWithMessage(dialogMessage, this::onDialogConfirmed);
                AnalyticsHelper.sendEvent("success", "event", ResourceUtils.getString(R.string.queue_event_success));
            }

            private void onDialogConfirmed(MaterialDialog dialog, DialogAction which) {
                navigateBack();
            }

            @Override
            public void onRequestError() {
                showUploadError();
            }

            @Override
            public void onCheckError() {
                hideProgressOnUi();
                showSimpleDialogWithTitle("", ResourceUtils.getString(R.string.general_email_not_sent), null);
            }

            @Override
            public void onActivationError() {
                hideProgressOnUi();
                showSimpleDialogWithTitle("", ResourceUtils.getString(R.string.general_email_not_sent), null);
            }
        });
    }

    /**
     * While a photo is shown, back acts as retake and stays on this screen instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (previewLayout.getVisibility() == View.VISIBLE) {
            retakePhoto();

            return;
        }

        super.onBackPressed();
        finish();
    }

    /**
     * State is restored before the views and listeners are set up, so hintVisible and
     * useFrontCamera are already known when bindListeners applies them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
        setContentView(R.layout.activity_camera);

        if (readCardNumber(getIntent().getExtras())) {
            setupToolbar();
            bindViews();

            if (setupCameras()) {
                bindListeners();

                return;
            }
        }

        finish();
    }

    /**
     * Whatever happened on the screen, the holder's current code is unlocked and released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        final PromoCode promoCode = PromoCodeHolder.currentPromoCode;
        if (promoCode != null) {
            promoCode.setLocked(false);
            PromoCodeHolder.release(PromoCodeHolder.currentPromoCode);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    /**
     * Decoding the file also rebuilds capturedPhoto, so confirm and the state save work after
     * recreation, and the camera is not started while the photo is shown. The same path runs when
     * the screen returns from the background with a shot taken.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Show the photo saved before the activity was recreated
        if (photoFile != null && photoFile.length() > 0) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), opt);
            capturedPhoto = new BitmapPhoto(bitmap, photoDegrees);
            showPhoto(bitmap, photoDegrees);
        } else if (activeCamera != null && activeCamera.isAvailable(activeCamera == frontCamera ? LensPositionSelectors.front() : LensPositionSelectors.back())) {
            activeCamera.start();
        }
    }

    /**
     * The camera is stopped only while no preview is shown, because onPhotoTaken already stopped
     * it when the preview appeared.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (activeCamera != null
                && activeCamera.isAvailable(activeCamera == frontCamera ? LensPositionSelectors.front() : LensPositionSelectors.back())
                && previewLayout.getVisibility() != View.VISIBLE) {
            activeCamera.stop();
        }
    }
}
