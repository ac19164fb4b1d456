/*
 * Guides the user through photographing each page of an identity document for a credit order, one
 * step per launch of this activity. onCreate reads the order from the intent and either forwards
 * to the upload screen when creditOrder.isReadyToUpload() is true or builds the capture screen.
 * onResume asks for camera permission; once it is granted, setupCapture builds the camera, wires
 * the buttons and configures the current step's key, target size, labels and frame overlay. A shot
 * is rotated upright, cropped to the on-screen frame, passed to BitmapUtils.cropToSize, saved as a
 * JPEG temp file and shown for confirmation. Confirming records the file on the order, starts
 * validation and relaunches this activity with the updated order. The cameraStarted flag keeps
 * Fotoapparat start and stop calls paired across lifecycle events, the preview and back handling.
 */
package ua.selnezo.activity.credit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.FotoapparatBuilder;
import io.fotoapparat.log.Loggers;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.selector.FlashSelectors;
import io.fotoapparat.selector.FocusModeSelectors;
import io.fotoapparat.selector.ResolutionSelectors;
import io.fotoapparat.selector.Selectors;
import io.fotoapparat.view.CameraView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.autoML.AutoMLCallback;
import ua.selnezo.api.autoML.AutoMLResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CreditOrder;
import ua.selnezo.data.PredictionHelper;
import ua.selnezo.view.custom.RectangleClearView;
import ua.selnezo.view.np.NPToolBar;

import unnamed.BitmapUtils;
import unnamed.CameraPermissions;
import unnamed.LayoutChangeListener;
import unnamed.PermissionHelper;
import unnamed.ResourceUtils;
import unnamed.UpdateEvent;
import retrofit2.Call;

public class CreditDocumentScanTypeActivity extends BaseActivity {
    /**
     * Saved-state keys for a pending photo, so a recreated activity shows the preview again
     * instead of the live camera.
     */
    private static final String BUNDLE_SIS_FILE_URL = "BUNDLE_SIS_FILE_URL";
    private static final String BUNDLE_SIS_PHOTO_DEGREES = "BUNDLE_SIS_PHOTO_DEGREES";
    private CreditOrder creditOrder;
    private CameraView cameraView;
    private File photoFile;

    private PhotoResult pendingResult;
    private View captureButton;
    private View confirmButton;
    private View retryButton;
    private View previewLayout;
    private ImageView previewImage;
    private ImageView documentImage;
    private RectangleClearView rectangleClearView;
    /**
     * Set once the permission request has been made, so later onResume calls only restart the
     * preview. The denial dialog's first button clears it, so the next onResume asks again.
     */
    private boolean permissionRequested;
    private int photoDegrees;
    /**
     * Set per step by setupDocumentStep. It is used as the temp file prefix, as the key passed to
     * creditOrder.onDone, and to decide whether remote validation is skipped.
     */
    private String documentKey;
    private Fotoapparat fotoapparat;

    private TextView stepLabel;
    private TextView hintText;
    private TextView titleText;
    private TextView stepLabelPreview;

    /**
     * Output size for the saved photo. The defaults match a passport page, and setupDocumentStep
     * overwrites them for each step.
     */
    private int targetWidth = 640;
    private int targetHeight = 384;
    /**
     * Bounds of documentImage in its parent's coordinates, shared by the two layout listeners in
     * setupDocumentStep and shrunk by applyClearRect before the overlay gets it.
     */
    private RectF clearRect = new RectF();
    /**
     * The dp_2 dimension in pixels; cropToFrame reads the same dimension so the saved crop follows
     * the inset overlay edge.
     */
    final int clearRectInset = (int) ResourceUtils.dimen(R.dimen.dp_2);
    private boolean cameraStarted = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because it only sets fields; a restored path makes
        // setupCapture show the preview rather than start the camera.
        restoreState(savedInstanceState);
        setContentView(R.layout.activity_picture_capture);

        Bundle extras = getIntent()
                .getExtras();
        // False covers both a missing order and a forward to the upload screen; in either case
        // this activity finishes without binding views.
        if (openUploadIfReady(extras)) {
            setupToolbar();
            bindViews();
        } else {
            finish();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // stopCameraPreview does nothing unless the camera is running, so this call and the one in
        // onStop never stop it twice.
        stopCameraPreview();
    }

    /**
     * Open CreditDocumentTypeUpload activity if all pictures for credit order are captured.
     *
     * @return true if need to capture pictures
     */
    private boolean openUploadIfReady(Bundle extras) {
        // The same extra key is used by the upload, scan and edit screens to pass the order along.
        if ((extras != null) && extras.containsKey("BUNDLE_KEY_CREDIT_ORDER")) {
            creditOrder = extras.getParcelable("BUNDLE_KEY_CREDIT_ORDER");
        }
        if (creditOrder != null) {
            // When ready, the upload screen is started and false is returned, so onCreate finishes
            // this activity right away.
            if (creditOrder.isReadyToUpload()) {
                Intent intent = new Intent(this, CreditDocumentTypeUploadActivity.class);
                intent.putExtra("BUNDLE_KEY_CREDIT_ORDER", creditOrder);
                startActivity(intent);
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the first call asks for permission, and later calls only restart a
        // preview that onStop stopped.
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        if (permissionRequested) {
            // fotoapparat is non-null only after setupCapture has run, so the preview cannot be
            // started before the camera is built.
            if ((fotoapparat != null) && CameraPermissions.isGranted(this) && !this.cameraStarted) {
                startCameraPreview();
            }
            return;
        }
        permissionRequested = true;
        PermissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                setupCapture();
            }

            @Override
            public void onPermissionsDenied(String[] permissions) {
                // A non-empty denied list triggers a second system request whose result map
                // decides the outcome. An empty list goes straight to setupCapture.
                if (permissions.length > 0) {
                    requestPermissionsWithCallback(map -> {
                        // A null or empty result, or any result other than granted for CAMERA,
                        // shows the failure dialog instead of building the capture screen.
                        if (map == null || map.isEmpty() || map.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            showTitledTwoButtonDialog(ResourceUtils.string(R.string.nova_poshta), ResourceUtils.string(R.string.credits_permission_failure),
                                    (dialog, which) -> permissionRequested = false,
                                    null);
                        } else {
                            setupCapture();
                        }
                    }, permissions);
                } else {
                    setupCapture();
                }
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    // region Lifecycle
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }


    @Override
    public void onStop() {
        super.onStop();
        stopCameraPreview();
    }

    @Override
    public void onBackPressed() {
        // While a captured photo is shown, back returns to the live camera instead of leaving the
        // screen.
        if (previewLayout.getVisibility() == View.VISIBLE) {
            resetPreview();
        } else {
            // Clears the pending photo and the order's retake step before the screen closes.
            resetCapture();
            super.onBackPressed();
            finish();
        }
    }
    // endregion

    // region implementation
    private void setupToolbar() {
        NPToolBar toolbar = (NPToolBar) findViewById(R.id.toolBar);
        toolbar.setTitleAndBack(this, getString(R.string.nova_poshta), true);
        // The toolbar back button goes through onBackPressed, so it follows the same preview-first
        // handling.
        toolbar.setLeftButton(v -> onBackPressed());
    }

    /**
     * Find and bind views after activity inflated
     */
    private void bindViews() {
        cameraView = (CameraView) findViewById(R.id.cameraView);
        captureButton = findViewById(R.id.captureButton);
        rectangleClearView = (RectangleClearView) findViewById(R.id.rectangleClearView);
        documentImage = (ImageView) findViewById(R.id.documentImage);
        previewLayout = findViewById(R.id.previewLayout);
        previewImage = (ImageView) findViewById(R.id.previewImage);
        confirmButton = findViewById(R.id.confirm);
        retryButton = findViewById(R.id.retry);
        stepLabel = (TextView) findViewById(R.id.stepLabel);
        hintText = (TextView) findViewById(R.id.hintText);
        stepLabelPreview = (TextView) findViewById(R.id.stepLabelPreview);
        titleText = (TextView) findViewById(R.id.titleText);
    }

    /**
     * Reset capture activity state and show camera view
     */
    private void recaptureDocument() {
        // Clears the capture data, then relaunches this activity with the order updated by onDone.
        // The new instance takes its step from creditOrder.getActiveStep() again, or forwards to
        // upload when the order reports ready.
        resetCapture();
        stopCameraPreview();

        Intent intent = new Intent(this, CreditDocumentScanTypeActivity.class);
        intent.putExtra("BUNDLE_KEY_CREDIT_ORDER", creditOrder);
        startActivity(intent);
        finish();
    }

    /**
     * Reset capture data to retake picture
     */
    private void resetCapture() {
        photoFile = null;
        pendingResult = null;
        // Clears any step chosen for a retake; the edit screen sets recaptureStep before opening
        // this screen.
        creditOrder.recaptureStep = -1;
    }

    /**
     * Load and restore capture data
     */
    private void restoreState(Bundle bundle) {
        // Only restores when a path was saved; otherwise photoFile stays null and photoDegrees
        // stays 0.
        if (bundle != null && bundle.containsKey(BUNDLE_SIS_FILE_URL)) {
            photoFile = new File(bundle.getString(BUNDLE_SIS_FILE_URL));
            photoDegrees = bundle.getInt(BUNDLE_SIS_PHOTO_DEGREES);
        }
    }

    /**
     * Save capture data if there is pending photo
     */
    private void saveState(Bundle bundle) {
        // Nothing is saved without a photo, so a recreated activity starts on the live camera.
        if (photoFile != null) {
            bundle.putString(BUNDLE_SIS_FILE_URL, photoFile.getAbsolutePath());
            bundle.putInt(BUNDLE_SIS_PHOTO_DEGREES, photoDegrees);
        }
    }

    /**
     * Show preview with captured image.
     */
    private void showPreview(Bitmap bmp) {
        previewImage.setImageBitmap(bmp);
        previewLayout.setVisibility(View.VISIBLE);
        // Retry is enabled only while a preview is visible; resetPreview disables it again.
        retryButton.setEnabled(true);
    }

    private void applyClearRect(RectF rect) {
        // Shrinks every side by the inset. For example, bounds 40..680 with a 4 px inset become
        // 44..676 before being handed to the overlay.
        rect.left = rect.left + clearRectInset;
        rect.right = rect.right - clearRectInset;
        rect.top = rect.top + clearRectInset;
        rect.bottom = rect.bottom - clearRectInset;
        rectangleClearView.setClearRect(rect);
    }

    private void setupDocumentStep() {
        // document type 0 is a passport, 1 is an ID card
        boolean passport = creditOrder.documentType == 0;
        Drawable documentDrawable = null;
        String title = "";
        String hint = "";
        // Picks the key, target size, sample drawable and texts for each step from 0 to 5. Steps 3
        // to 5 set passport or tax-number keys whatever the document type. Any other value leaves
        // documentKey unchanged, the drawable null and the texts empty.
        int activeStep = creditOrder.getActiveStep();

        switch (activeStep) {
            case 1:
                documentKey = "IdCardBackSide";
                if (passport) {
                    documentKey = "PassportSecondPage";
                }
                targetWidth = 640;
                // A passport page targets 640x384, while an ID card side targets 640x360.
                targetHeight = passport ? 384 : 360;
                documentDrawable = ResourceUtils.drawable(passport ? R.drawable.reverse_photo : R.drawable.reserve_photo_id_card);
                title = ResourceUtils.string(passport ? R.string.cred_add_second_page_passport : R.string.cred_add_header_reverse_side_passport);
                hint = ResourceUtils.string(passport ? R.string.cred_add_second_page_passport_hint : R.string.cred_add_reverse_side_passport_hint);
                break;
            case 2:
                documentKey = "IdCardIdentificationDocument";
                if (passport) {
                    documentKey = "PassportThirdPage";
                }
                // The ID card's identification document step uses a portrait target of 425x465;
                // the passport's third page keeps 640x384.
                targetWidth = passport ? 640 : 425;
                targetHeight = passport ? 384 : 465;
                documentDrawable = ResourceUtils.drawable(passport ? R.drawable.reverse_photo : R.drawable.id_card_back_side_);
                title = ResourceUtils.string(passport ? R.string.cred_add_third_page_passport : R.string.cred_add_header_for_id_card);
                hint = ResourceUtils.string(passport ? R.string.cred_add_third_page_passport_hint : R.string.cred_add_hint_for_id_card);
                break;
            case 3:
                documentKey = "PassportFourthPage";
                targetWidth = 640;
                targetHeight = 384;
                documentDrawable = ResourceUtils.drawable(R.drawable.passport_resistance);
                title = ResourceUtils.string(R.string.cred_add_fourth_page_passport);
                hint = ResourceUtils.string(R.string.cred_add_fourth_page_passport_hint);
                break;
            case 4:
                documentKey = "PassportLocationPage";
                targetWidth = 640;
                targetHeight = 384;
                documentDrawable = ResourceUtils.drawable(R.drawable.passport_resistance);
                title = ResourceUtils.string(R.string.cred_add_fourth_page_fifth_passport);
                hint = ResourceUtils.string(R.string.cred_add_fifth_page_passport_hint);
                break;
            case 5:
                documentKey = "IdentificationNumber";
                targetWidth = 640;
                targetHeight = 384;
                documentDrawable = ResourceUtils.drawable(R.drawable.registred_adress_photo);
                title = ResourceUtils.string(R.string.cred_add_identification_number);
                hint = ResourceUtils.string(R.string.cred_add_identification_number_hint);
                break;
            case 0:
                documentKey = "IdCardFrontSide";
                if (passport) {
                    documentKey = "PassportFirstPage";
                }
                targetWidth = 640;
                targetHeight = passport ? 384 : 360;
                if (!passport) {
                    documentDrawable = ResourceUtils.drawable(R.drawable.id_card_front_side_);
                } else {
                    documentDrawable = ResourceUtils.drawable(R.drawable.first_passport_page);
                }
                title = ResourceUtils.string(passport ? R.string.cred_add_first_page_passport : R.string.cred_add_first_page_id_card);
                hint = ResourceUtils.string(passport ? R.string.cred_add_first_page_passport_hint : R.string.cred_add_first_page_id_card_hint);
                break;
        }
        // The page number is capped at the step count, so for example activeStep 5 with 5 steps is
        // shown as page 5 of 5, not 6.
        int pageNum = Math.min(activeStep + 1, creditOrder.documentsStepsEntries.size());
        stepLabel.setText(ResourceUtils.formatString(R.string.activity_capture_page_number, pageNum, creditOrder.documentsStepsEntries.size()));
        stepLabelPreview.setText(ResourceUtils.formatString(R.string.activity_capture_page_number, pageNum, creditOrder.documentsStepsEntries.size()));
        hintText.setText(hint);
        titleText.setText(title);
        documentImage.setImageDrawable(documentDrawable);

        // clear rect is applied once both the document image and the camera view are laid out
        final AtomicInteger layoutCount = new AtomicInteger(2);
        // documentImage bounds are read only when it reports a layout, and the shared counter
        // makes sure the camera view has also been laid out before the overlay is set.
        LayoutChangeListener.observe(documentImage, (width, height) -> {
            clearRect.left = documentImage.getLeft();
            clearRect.right = documentImage.getRight();
            clearRect.top = documentImage.getTop();
            clearRect.bottom = documentImage.getBottom();

            // The rect is applied only when the counter reaches exactly zero, that is, on the
            // second layout callback counted from either view.
            if (layoutCount.decrementAndGet() == 0) {
                applyClearRect(clearRect);
            }
        });

        LayoutChangeListener.observe(cameraView, (width, height) -> {
            if (layoutCount.decrementAndGet() == 0) {
                applyClearRect(clearRect);
            }
        });
    }


    /**
     * Setup views for capture screen
     */
    private void setupCapture() {
        // Without a camera feature the screen closes, since nothing can be captured.
        if (!initCamera()) {
            finish();
            return;
        }

        // A non-empty photo restored from saved state is decoded and shown as the preview, and the
        // camera is not started.
        if ((photoFile != null) && (photoFile.length() > 0)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
            showPreview(bitmap);
        } else {
            if ((fotoapparat != null) && CameraPermissions.isGranted(this) && !this.cameraStarted) {
                startCameraPreview();
            }
        }

        captureButton.setOnClickListener(v -> {
            // Dropping the old file keeps confirm from submitting a previous photo while a new one
            // is processed on the background thread.
            if (photoFile != null) {
                photoFile = null;
            }
            setProgressVisibility(true);
            takePhoto();
            // Capture stays disabled until resetPreview or a failed save enables it again.
            captureButton.setEnabled(false);
        });
        confirmButton.setOnClickListener(v -> {
            resetPreview();

            if ((photoFile != null) && (photoFile.length() > 0)) {
                // The file is recorded under documentKey before validation starts; validation runs
                // asynchronously while this activity is relaunched.
                creditOrder.onDone(documentKey, photoFile);
                // True for every step when documentType is 1. storePrediction uses it to pick the
                // ID card score rather than the passport score.
                boolean frontSideIdCard = (creditOrder.documentType == 1);
                // Tax-number and ID card identification document steps are not sent for remote
                // checking and are marked valid at once.
                boolean skipValidation = documentKey.contains("IdentificationNumber") || documentKey.contains("IdCardIdentificationDocument");

                // The saved JPEG is decoded and re-encoded for the request, and its path is the
                // key under which the result is stored.
                validateDocument(encodeImageBase64(photoFile.getAbsolutePath()), photoFile.getAbsolutePath(), frontSideIdCard, skipValidation);

                recaptureDocument();
            }
        });
        retryButton.setOnClickListener(v -> resetPreview());
        setupDocumentStep();
    }

    private void startCameraPreview() {
        fotoapparat.start();
        // The flag pairs this start with one later stop and keeps onResume and resetPreview from
        // starting the camera twice.
        cameraStarted = true;
    }

    private void stopCameraPreview() {
        // The flag is cleared after stopping, so onResume and resetPreview can start the camera
        // again.
        if ((fotoapparat != null) && CameraPermissions.isGranted(this) && cameraStarted) {
            fotoapparat.stop();
            cameraStarted = false;
        }

    }

    /**
     * Reshows camera preview
     */
    private void resetPreview() {
        retryButton.setEnabled(false);
        // Restarts the camera that was stopped once the captured preview was shown.
        if ((fotoapparat != null) && CameraPermissions.isGranted(this) && !this.cameraStarted) {
            startCameraPreview();
        }
        // The preview is hidden and capture is re-enabled 200 ms later, on the main handler.
        NovaPoshtaApp.mainHandler.postDelayed(() -> {
            previewLayout.setVisibility(View.GONE);
            captureButton.setEnabled(true);
        }, 200);
    }


    /**
     * Initializes camera for capturing
     *
     * @return true if the device has a camera, otherwise - false
     */
    private boolean initCamera() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            FotoapparatBuilder configBuilder = Fotoapparat.with(this);
            configBuilder.into(cameraView);
            configBuilder.previewScaleType(ScaleType.CenterInside);
            // firstAvailable uses the first selector that finds a match: the highest resolution,
            // otherwise the lowest.
            configBuilder.photoResolution(Selectors.firstAvailable(
                    ResolutionSelectors.highestResolution(),
                    ResolutionSelectors.lowestResolution()
            ));
            configBuilder.logger(Loggers.logcat());
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // Flash prefers always-on, then auto, then torch, whichever the camera supports
                // first.
                configBuilder.flash(Selectors.firstAvailable(
                        FlashSelectors.on(),
                        FlashSelectors.autoFlash(),
                        FlashSelectors.torch()));
            }
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
                configBuilder.focusMode(Selectors.firstAvailable(
                        FocusModeSelectors.continuousFocusPicture(),
                        FocusModeSelectors.fixed(),
                        FocusModeSelectors.autoFocus()));
            }
            fotoapparat = configBuilder.build();
            return true;
        }
        return false;
    }

    /**
     * Crops the upright photo to the area under documentImage, scaling view sizes to bitmap pixels
     * by the camera view's size. For example, with a 1080x1920 bitmap, a 540x960 camera view, a
     * 500x300 image view, a 4 px inset and a 70 px top margin, extraOffset is 8 and the crop is
     * 1000x602. The bitmap is drawn at (-40, -515), so rows 515 to 1116 are kept, horizontally
     * centred.
     */
    public Bitmap cropToFrame(Bitmap bitmap) {

        int cameraViewHeight = cameraView.getHeight();
        int cameraViewWidth = cameraView.getWidth();

        int imageViewHeight = documentImage.getHeight();
        int imageViewWidth = documentImage.getWidth();

        //Add extra offset to crop bitmap by inset in px
        //Crop line is moved by this inset
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float imageViewMarginTop = ResourceUtils.dimen(R.dimen.dp_35);
        float clearRectInsetPx = ResourceUtils.dimen(R.dimen.dp_2);
        // Converts the view-pixel inset to bitmap pixels by the height ratio, so the crop line
        // moves with the overlay's inset edge.
        float extraOffset = (clearRectInsetPx / (float) cameraViewHeight * bitmapHeight);


        // Despite the names, these are the crop width and height: the image view's share of the
        // camera view applied to the bitmap, with the height enlarged by extraOffset.
        int cropXOffset = (int) (bitmapWidth * ((float) imageViewWidth / (float) cameraViewWidth));
        int cropYOffset = (int) ((bitmapHeight + extraOffset) * ((float) imageViewHeight / (float) cameraViewHeight));

        Bitmap croppedBitmap = Bitmap.createBitmap(cropXOffset, cropYOffset, Bitmap.Config.ARGB_8888);

        //Get margin of cropping origin by width and height
        float cropMarginX = -(float) (bitmap.getWidth() - croppedBitmap.getWidth()) * 0.5f;
        float cropMarginY = (float) (bitmap.getHeight() - croppedBitmap.getHeight()) * 0.5f;
        // The vertical origin starts from the centred position and moves up by the top margin,
        // scaled to bitmap pixels, plus half of extraOffset; the result is negated to become a
        // draw offset.
        cropMarginY = -(cropMarginY - (imageViewMarginTop / (float) cameraViewHeight * bitmapHeight + extraOffset / 2));

        Canvas canvas = new Canvas(croppedBitmap);
        canvas.drawBitmap(bitmap, cropMarginX, cropMarginY, null);
        return croppedBitmap;
    }


    /**
     * Rotates the whole bitmap by the given angle with filtering, then crops it to the frame;
     * takePhoto passes the negated camera rotation so the image ends upright.
     */
    public Bitmap rotateAndCrop(Bitmap source, float angle) {
        int width = source.getWidth();
        int height = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        return cropToFrame(rotatedBitmap);
    }

    /**
     * Request camera to take photo, save it to a temp file and show the preview
     */
    private void takePhoto() {
        // The picture arrives asynchronously. Rotating, cropping and writing the file run on a new
        // thread so the main thread is not blocked, and the callback returns Unit as the Kotlin
        // callback type requires.
        fotoapparat.takePicture().toBitmap()
                .whenDone(photo -> {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The order is rotate, then crop to the on-screen frame, then
                                // cropToSize with targetHeight before targetWidth.
                                Bitmap bm = BitmapUtils.cropToSize(rotateAndCrop(photo.bitmap, -photo.rotationDegrees), targetHeight, targetWidth);

                                // photoFile is written on this background thread and later read by
                                // the confirm handler on the main thread.
                                photoFile = File.createTempFile(documentKey, ".jpg");
                                BitmapUtils.saveAsJpeg(bm, photoFile, 60);
                                hideProgressOnUi();
                                // The preview is shown and the camera stopped on the main thread;
                                // capture stays disabled until resetPreview.
                                NovaPoshtaApp.mainHandler.post(() -> {
                                    showPreview(bm);
                                    stopCameraPreview();
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                hideProgressOnUi();
                                NovaPoshtaApp.mainHandler.post(() -> captureButton.setEnabled(true));
                            }
                        }
                    }
                            .start();
                    return Unit.INSTANCE;
                });
    }

    /**
     * @param encodeImage     - Base64 representation of captured image
     * @param imagePath       - image path for caching prediction result
     * @param skipValidation  - flag for skipping validation
     * @param frontSideIdCard - flag to differentiate the ID card from passport
     */
    private void validateDocument(String encodeImage, String imagePath, boolean frontSideIdCard, boolean skipValidation) {
        // The skip branch stores true for the image path right away and posts no update event.
        if (skipValidation) {
            PredictionHelper.getInstance().predictionResult.put(imagePath, Boolean.TRUE);
            creditOrder.showProggress = false;
        } else {
            // showProggress stays true while the request runs; both callbacks clear it and post
            // FINISH_UPDATE so subscribers refresh.
            creditOrder.showProggress = true;
            APIHelper.validatePicture(new AutoMLCallback<AutoMLResponse>() {

                @Override
                public void onFailure(Call<AutoMLResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    // A failed request counts as an invalid picture.
                    PredictionHelper.getInstance().predictionResult.put(imagePath, Boolean.FALSE);
                    creditOrder.showProggress = false;
                    EventBus.getDefault().post(new UpdateEvent(UpdateEvent.Type.FINISH_UPDATE));
                }

                @Override
                public void onSuccess(AutoMLResponse autoMLResponse) {
                    storePrediction(autoMLResponse, imagePath, frontSideIdCard);
                    creditOrder.showProggress = false;
                    EventBus.getDefault().post(new UpdateEvent(UpdateEvent.Type.FINISH_UPDATE));
                }
            }, encodeImage);
        }
    }

    /**
     * Reads the scores of three labels; labels that are absent stay 0, and a repeated label keeps
     * its last score. A wrong score above 0.6 rejects the picture outright. Otherwise the score
     * matching the document type must exceed 0.51. For example, wrong 0.3 with id_card 0.65 on an
     * ID card gives true, while a passport score of exactly 0.51 gives false.
     */
    private void storePrediction(AutoMLResponse autoMLResponse, String imagePath, boolean frontSideIdCard) {
        double idCardPrediction = 0;
        double passportPrediction = 0;
        double wrongPrediction = 0;

        // An empty or missing payload counts as invalid.
        if ((autoMLResponse == null) || (autoMLResponse.getPayload() == null) || autoMLResponse.getPayload().isEmpty()) {
            PredictionHelper.getInstance().predictionResult.put(imagePath, Boolean.FALSE);
            return;
        }

        for (AutoMLResponse.PayloadBean bean :
                autoMLResponse.getPayload()) {
            if (!TextUtils.isEmpty(bean.getDisplayName())) {
                if (TextUtils.equals(bean.getDisplayName(), "Pasport_p1")) {
                    passportPrediction = bean.getClassification()
                            .getScore();
                } else if (TextUtils.equals(bean.getDisplayName(), "id_card")) {
                    idCardPrediction = bean.getClassification()
                            .getScore();
                } else if (TextUtils.equals(bean.getDisplayName(), "wrong")) {
                    wrongPrediction = bean.getClassification()
                            .getScore();
                }
            }
        }

        if (wrongPrediction > 0.6) {
            PredictionHelper.getInstance().predictionResult.put(imagePath, Boolean.FALSE);
        } else if ((idCardPrediction > 0.51) && frontSideIdCard) {
            PredictionHelper.getInstance().predictionResult.put(imagePath, Boolean.TRUE);
        } else if ((passportPrediction > 0.51) && !frontSideIdCard) {
            PredictionHelper.getInstance().predictionResult.put(imagePath, Boolean.TRUE);
        } else {
            PredictionHelper.getInstance().predictionResult.put(imagePath, Boolean.FALSE);
        }
    }

    /**
     * Decodes the file and re-compresses it as a quality-100 JPEG in unwrapped Base64. A missing
     * or empty file returns an empty string.
     */
    private String encodeImageBase64(String path) {
        File file = new File(path);
        if (file.exists() && (file.length() > 0)) {
            Bitmap bm = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
            byte[] byteArrayImage = baos.toByteArray();

            return Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
        }
        return "";
    }
    // endregion
}
