/*
 * Shows the photographed pages of a credit order in a three-column grid, lets the user open a page
 * for editing, and uploads every page once all pages are recognized and the consent box is
 * checked. uploadDocuments encodes each picture on a background thread and sends it through
 * APIHelper. A shared AtomicInteger counts outstanding photos, and whichever callback brings it to
 * zero posts to the main handler to hide progress and show either a success dialog or the
 * collected error text. EventBus events close the screen, or toggle progress while the order is
 * being updated.
 */
package ua.selnezo.activity.credit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.adapter.DocumentPhotosAdapter;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CreditOrder;
import ua.selnezo.data.OnlineCreditPhoto;
import ua.selnezo.data.PredictionHelper;
import ua.selnezo.data.UserProfile;
import ua.selnezo.view.np.NPToolBar;

import unnamed.AnalyticsHelper;
import unnamed.CloseScreensEvent;
import unnamed.ErrorEvent;
import unnamed.ResourceUtils;
import unnamed.UpdateEvent;

public class CreditDocumentTypeUploadActivity extends BaseActivity
{
    
    /**
     * Comes from the intent extras. In documentsPicturesEntries, each key is sent as the photo
     * identifier and each value is the local file path that gets encoded and checked for
     * recognition.
     */
    private CreditOrder order;
    private RecyclerView recyclerView;
    private View uploadButton;
    private CheckBox agreeCheckBox;
    private DocumentPhotosAdapter adapter;

    private TextView termsText;

    /**
     * Collects distinct upload error messages, one per line, shared by all photo callbacks of one
     * upload. It is replaced with a new builder at the start of each upload and whenever a result
     * dialog is dismissed.
     */
    private StringBuilder errors;

    public CreditDocumentTypeUploadActivity()
    {
        this.errors = new StringBuilder();
    }

    /**
     * Returns false when the extras are null or lack the order, so onCreate finishes the screen
     * instead of building views around a null order.
     */
    private boolean loadOrderFromBundle(final Bundle bundle)
    {
        if (bundle != null && bundle.containsKey("BUNDLE_KEY_CREDIT_ORDER")) {
            this.order = bundle.getParcelable("BUNDLE_KEY_CREDIT_ORDER");
        }
        return this.order != null;
    }
    
    /**
     * A page passes only when PredictionHelper holds a result for its file path and that result is
     * true, so a missing entry fails just like a false one. An empty map returns true.
     */
    private boolean allDocumentsRecognized() {
        for (final String path : this.order.documentsPicturesEntries.values()) {
            if (!PredictionHelper.getInstance().predictionResult.containsKey(path)) {
                return false;
            }
            if (!PredictionHelper.getInstance().predictionResult.get(path)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Any exception from the sweep is swallowed, so leaving the screen by back is never
     * interrupted by cache cleanup.
     */
    public static void clearCache(final Context context) {
        try {
            deleteCachedJpgs(context.getCacheDir());
        }
        catch (Exception ex) {
            return;
        }
    }
    
    /**
     * Only files directly inside dir are checked; subdirectories are not descended into, and a
     * null or non-directory argument does nothing.
     */
    public static void deleteCachedJpgs(final File dir) {
        if (dir != null && dir.isDirectory()) {
            final String[] names = dir.list();
            for (int i = 0; i < names.length; ++i) {
                final File child = new File(dir, names[i]);
                if (child.isFile()) {
                    // The suffix has no dot, so both "page.jpg" and "pagejpg" match.
                    if (child.getAbsolutePath().endsWith("jpg")) {
                        child.delete();
                    }
                }
            }
        }
    }
    
    /**
     * Returns "" when the file is missing or empty, and the caller skips such photos. The picture
     * is re-encoded as JPEG at quality 100, and Base64.DEFAULT inserts line breaks in the
     * output.
     */
    private String encodeImageBase64(final String path) {
        final File file = new File(path);
        if (file.exists() && file.length() > 0L) {
            final Bitmap bitmap = BitmapFactory.decodeFile(path);
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        }
        return "";
    }
    
    /**
     * Must run after the order is loaded, because the adapter is built from
     * order.documentsPicturesEntries.
     */
    private void initViews() {
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
        this.agreeCheckBox = (CheckBox)this.findViewById(R.id.agree_checkbox);
        this.uploadButton = this.findViewById(R.id.upload_button);
        this.termsText = (TextView)this.findViewById(R.id.terms_text);
        // Three columns, vertical orientation, not reversed.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        this.adapter = new DocumentPhotosAdapter(this, this.order.documentsPicturesEntries);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // The tag holds the index of the clicked page
                final int selectedPage = (int)view.getTag();
                final Intent intent = new Intent(CreditDocumentTypeUploadActivity.this, CreditDocumentTypeEditActivity.class);
                // The whole order goes along with the page index, so the edit screen works on the
                // same entries.
                intent.putExtra("BUNDLE_KEY_CREDIT_ORDER", CreditDocumentTypeUploadActivity.this.order);
                intent.putExtra("BUNDLE_KEY_CREDIT_ORDER_SELECTED_PAGE", selectedPage);
                CreditDocumentTypeUploadActivity.this.startActivity(intent);
            }
        });
        this.uploadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                CreditDocumentTypeUploadActivity.this.uploadDocuments();
            }
        });

        setupTermsLink(termsText);
    }
    
    private void initToolbar() {
        ((NPToolBar)this.findViewById(R.id.toolbar)).setTitleAndBack(this, this.getString(R.string.credit_document_type_title), true);
    }
    
    /**
     * Runs once per successful upload; only the call that takes the counter to zero acts. Example
     * with three pages where one fails: the failure appends its message and takes the counter from
     * 3 to 2, then two successes bring it to 0, and because errors is non-empty the error dialog
     * appears instead of the success one.
     */
    private void onPhotoUploaded(final AtomicInteger atomicInteger) {
        if (atomicInteger.decrementAndGet() == 0) {
            if (TextUtils.isEmpty(this.errors)) {
                // UI calls are posted to the main handler rather than made directly, since the
                // caller's thread is not assumed to be the main one.
                NovaPoshtaApp.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CreditDocumentTypeUploadActivity.this.hideProgressOnUi();
                        CreditDocumentTypeUploadActivity.this.showTitledMessageDialog("", CreditDocumentTypeUploadActivity.this.getString(R.string.credit_document_type_upload_msg), new MaterialDialog.SingleButtonCallback() {
                            public void onClick(@NonNull final MaterialDialog materialDialog, @NonNull final DialogAction which) {
                                // Cleared before finishing so no stale text survives if the screen
                                // is reused.
                                CreditDocumentTypeUploadActivity.this.errors = new StringBuilder();
                                CreditDocumentTypeUploadActivity.this.finish();
                            }
                        });
                    }
                });
            }
            else {
                NovaPoshtaApp.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CreditDocumentTypeUploadActivity.this.hideProgressOnUi();
                        CreditDocumentTypeUploadActivity.this.showErrors();
                    }
                });
            }
        }
    }
    
    /**
     * Records the message only when it is non-empty and not already in the builder, then
     * decrements the shared counter; reaching zero shows the errors.
     */
    private void onPhotoUploadFailed(final APIError apiError, final AtomicInteger atomicInteger) {
        // contains is a substring test, so a message that appears inside an earlier one is also
        // skipped.
        if (this.errors != null && apiError != null && !TextUtils.isEmpty(apiError.getMessage()) && !this.errors.toString().contains(apiError.getMessage())) {
            this.errors.append(apiError.getMessage()).append("\n");
        }
        if (atomicInteger.decrementAndGet() == 0) {
            NovaPoshtaApp.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CreditDocumentTypeUploadActivity.this.hideProgressOnUi();
                    CreditDocumentTypeUploadActivity.this.showErrors();
                }
            });
        }
    }

    /**
     * Each photo reports to the counter exactly once, through either onSuccess or onFailure. The
     * analytics event is sent after the counter is updated.
     */
    private void uploadPhoto(final AtomicInteger atomicInteger, final OnlineCreditPhoto onlineCreditPhoto) {
        APIHelper.sendOnlineCreditPhoto(new APICallback<APIResponse>() {
            @Override
            public void onFailure(final APIError apiError) {
                CreditDocumentTypeUploadActivity.this.onPhotoUploadFailed(apiError, atomicInteger);
                AnalyticsHelper.sendEvent("success", "event", ResourceUtils.getString(R.string.event_uploading_file_error));
            }
            @Override
            public void onSuccess(APIResponse response) {
                CreditDocumentTypeUploadActivity.this.onPhotoUploaded(atomicInteger);
                AnalyticsHelper.sendEvent("success", "event", ResourceUtils.getString(R.string.event_uploading_file_success));
            }
        }, onlineCreditPhoto);
    }
    
    /**
     * Recognition is checked before consent; either failure shows a dialog and nothing is sent.
     */
    private void uploadDocuments() {
        if (!this.allDocumentsRecognized()) {
            this.showTitledMessageDialog("", ResourceUtils.getString(R.string.error_all_documents_are_not_recognouzed), null);
            return;
        }
        if (!this.agreeCheckBox.isChecked()) {
            this.showTitledMessageDialog("", ResourceUtils.getString(R.string.error_agree_with_its_necessary_to_check), null);
            return;
        }
        this.showProgress();
        // A fresh builder keeps messages from a previous attempt out of this one.
        this.errors = new StringBuilder("");
        // Photos are encoded off the main thread; the counter tracks pending uploads
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts at the page count. Every page decrements it once, either through the
                // upload callback or through an immediate failure, so the final dialog appears
                // only after the last page resolves.
                final AtomicInteger atomicInteger = new AtomicInteger(CreditDocumentTypeUploadActivity.this.order.documentsPicturesEntries.size());
                for (final String s : CreditDocumentTypeUploadActivity.this.order.documentsPicturesEntries.keySet()) {
                    // Spaces are stripped from the phone number, for example "050 123 45 67"
                    // becomes "0501234567".
                    final OnlineCreditPhoto onlineCreditPhoto = new OnlineCreditPhoto(CreditDocumentTypeUploadActivity.this.order.documentNumber, s, CreditDocumentTypeUploadActivity.this.encodeImageBase64(CreditDocumentTypeUploadActivity.this.order.documentsPicturesEntries.get(s)), UserProfile.getInstance().phoneNumber.replace(" ", ""));
                    if (!TextUtils.isEmpty(onlineCreditPhoto.getImageSource())) {
                        CreditDocumentTypeUploadActivity.this.uploadPhoto(atomicInteger, onlineCreditPhoto);
                    }
                    else {
                        // A missing or empty file yields an empty image string and is counted as a
                        // failed page with the generic message.
                        CreditDocumentTypeUploadActivity.this.onPhotoUploadFailed(new APIError("sendOnlineCreditPhoto", ResourceUtils.getString(R.string.unknown_error)), atomicInteger);
                    }
                }
            }
        }).start();
    }
    
    /**
     * When nothing was collected, the generic unknown-error text is used, so the dialog is never
     * blank; dismissing it clears the builder.
     */
    private void showErrors() {
        if (this.errors != null && TextUtils.isEmpty(this.errors)) {
            this.errors.append(ResourceUtils.getString(R.string.unknown_error));
        }
        this.showTitledMessageDialog("", this.errors.toString(), new MaterialDialog.SingleButtonCallback() {
            public void onClick(@NonNull final MaterialDialog materialDialog, @NonNull final DialogAction which) {
                CreditDocumentTypeUploadActivity.this.errors = new StringBuilder();
            }
        });
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. A SecurityException is recorded to Crashlytics and
     * also posted as an ErrorEvent with code 3; any other exception, for example when no app can
     * handle the intent, is only recorded.
     */
    public void openUrl(String url, Context context) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (SecurityException exc) {
            FirebaseCrashlytics.getInstance().recordException(exc);
            EventBus.getDefault().post(new ErrorEvent(exc, 3));
        } catch (Exception exc) {
            FirebaseCrashlytics.getInstance().recordException(exc);
        }
    }

    /**
     * Colours the privacy-policy text and makes the part matching the link text clickable. The
     * link text is compiled as a regex, so metacharacters in it take effect. If there is no match,
     * start and end stay 0 and the spans cover an empty range.
     */
    public void setupTermsLink(TextView textView) {
        textView.setTextColor(ResourceUtils.getColor(R.color.socials_menu));
        String privacyPolicyRes = ResourceUtils.getString(R.string.privacy_policy);
        String linkRes = ResourceUtils.getString(R.string.link_terms);
        SpannableString s = new SpannableString(privacyPolicyRes);

        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl("http://app.parcel-service.example/static/terms_pd.html",CreditDocumentTypeUploadActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour but drops the default underline.
                ds.setUnderlineText(false);
            }
        };

        // The link covers the last occurrence of the link text
        Pattern pattern = Pattern.compile(linkRes);
        Matcher matcher = pattern.matcher(privacyPolicyRes);
        int start = 0;
        int end = 0;
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
        }

        s.setSpan(clickableSpan,start,end,0);
        s.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.toolbar_background)),start,end,0);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(s, TextView.BufferType.SPANNABLE);
    }
    
    /**
     * Deletes cached JPEG files before leaving by back.
     */
    public void onBackPressed() {
        clearCache(this);
        super.onBackPressed();
    }
    
    /**
     * When the order cannot be loaded, the screen finishes without setting any content. Otherwise
     * the views are built and the screen is registered on EventBus once, guarded by isRegistered.
     * Progress is shown immediately if the order is flagged as still updating.
     */
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.loadOrderFromBundle(this.getIntent().getExtras())) {
            this.setContentView(R.layout.activity_credit_document_type);
            this.initToolbar();
            this.initViews();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (this.order.showProggress) {
                this.setProgressVisibility(true);
            }
        }
        else {
            this.finish();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CloseScreensEvent event) {
        this.finish();
    }
    
    /**
     * FINISH_UPDATE clears the order's progress flag, hides progress and refreshes the grid in
     * case the entries changed. Any other state shows progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UpdateEvent event) {
        if (event.state == UpdateEvent.Type.FINISH_UPDATE) {
            if (this.order != null) {
                this.order.showProggress = false;
            }
            this.hideProgressOnUi();
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
        else {
            this.setProgressVisibility(true);
        }
    }
}
