/*
 * Loads images from Firebase Cloud Storage through Glide: a custom-promo warehouse icon cached
 * once in a static drawable, and partner logos placed directly into an ImageView. init lazily
 * creates the storage handle, registers FireBaseImageLoader so Glide can turn a StorageReference
 * into an InputStream, and builds the two root references. Every load goes through init or
 * isAvailable first. Paths are built under a platform folder and a directory name taken from a
 * string resource.
 */
package ua.selnezo.firebase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.stanko.image.ImageUtils;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import java.io.InputStream;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.TrackDeliveryHelper;

public class FireBaseStorageHelper {

    /**
     * Read from resources once, when the class is first loaded; it forms the directory segment of
     * every image path.
     */
    private static final String NP_DRAWABLE_DIRECTORY_URL = ResHelper.getString(R.string.directory);
    private static FirebaseStorage sFirebaseStorage;
    private static StorageReference sStorageWarehouseReference;
    private static StorageReference sStorageMarketPlacePartnerReference;
    private static Drawable mCustomDrawableIcon;
    public static FireBaseImageLoader sFireBaseImageLoader;

    /**
     * Returns true when storage already exists or was just set up. The Glide registration must
     * come before any load of a StorageReference, which is why it happens here together with
     * creating the references. On any exception, the error is logged and reported with the stored
     * Google Play Services availability, and false is returned.
     */
    public static boolean init() {
        boolean isInitialized = true;
        if (sFirebaseStorage == null) {
            isInitialized = false;

            try {
                sFirebaseStorage = FirebaseStorage.getInstance();
                sFireBaseImageLoader = new FireBaseImageLoader();
                Glide.get(NovaPoshtaApp.getAppContext()).getRegistry().append(StorageReference.class, InputStream.class, sFireBaseImageLoader);
                sStorageMarketPlacePartnerReference = sFirebaseStorage.getReferenceFromUrl("gs://YOUR_PROJECT_ID.appspot.com");
                sStorageWarehouseReference = sFirebaseStorage.getReferenceFromUrl("gs://YOUR_PROJECT_ID.appspot.com");
                isInitialized = true;
            } catch (Exception e) {
                Log.e(e);
                Crashlytics.logException(new Exception(e.getMessage() + " FireBaseStorage could not be initialized! Are Google Play Services available? " + SharedPrefsHelper.getGooglePlayServicesAvailable()));
            }
        }
        return isInitialized;
    }

    /**
     * Retries init when any of the three handles is missing, and returns true only when all three
     * are set.
     */
    public static boolean isAvailable() {
        if (sFirebaseStorage == null || sStorageWarehouseReference == null || sStorageMarketPlacePartnerReference == null) {
            init();
        }
        return sFirebaseStorage != null && sStorageWarehouseReference != null && sStorageMarketPlacePartnerReference != null;
    }

    private static StorageReference getCustomPromoStorage() {
        // With the directory string D, this resolves to /warehouse_icons/android/D/custompromo.png
        // under the warehouse root.
        String reference = "/warehouse_icons/android/" + NP_DRAWABLE_DIRECTORY_URL + "/custompromo.png";
        return sStorageWarehouseReference.child(reference);
    }

    private static StorageReference getMarketPlaceTokenStorage(String iconName){
        // For token abc, loadPartnerLogo passes abc.png, which gives
        // /partners_icons/android/D/abc.png under the partner root.
        String reference = "/partners_icons/android/" + NP_DRAWABLE_DIRECTORY_URL + "/" + iconName;
        return sStorageMarketPlacePartnerReference.child(reference);
    }

    /**
     * Starts an asynchronous load only while no icon is cached, so a successful load happens once
     * per process. A failed load leaves the field null, and the next call tries again.
     */
    public static void getAndCacheCustomPromoIcon() {
        if (sStorageWarehouseReference == null) {
            init();
            if (sStorageWarehouseReference == null) {
                Crashlytics.logException(new Exception("FireBaseStorage could not be initialized! Are Google Play Services available? " + SharedPrefsHelper.getGooglePlayServicesAvailable()));
                return;
            }
        }

        if (mCustomDrawableIcon == null) {
            Glide.with(NovaPoshtaApp.getAppContext()).asBitmap().load(getCustomPromoStorage())
                    .format(DecodeFormat.PREFER_ARGB_8888).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The bitmap is scaled to the custom_promo_big_image_icon_size dimension in
                    // pixels before being wrapped, so later users get a ready-sized drawable.
                    if (resource != null)
                        mCustomDrawableIcon = new BitmapDrawable (NovaPoshtaApp.getAppContext ().getResources (), ImageUtils.getScaledBitmap (resource, ResHelper.getDimensPx (R.dimen.custom_promo_big_image_icon_size), true));
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                }
            });
        }

    }

    /**
     * Returns null until the asynchronous load started by getAndCacheCustomPromoIcon has finished.
     */
    public static Drawable getCustomDrawableIcon() {
        return mCustomDrawableIcon;
    }

    /**
     * Does nothing to the view when storage is unavailable. On success, the bitmap is resized with
     * TrackDeliveryHelper.getResizedLogo and the view is shown. A null bitmap or a failed load
     * hides the view and clears its image, so no stale logo remains.
     */
    public static void loadPartnerLogo(Context context, String partnerToken, final ImageView targetImageView) {
        if (isAvailable()) {

            Glide.with(context).asBitmap().load(getMarketPlaceTokenStorage(partnerToken + ".png"))
                    .format(DecodeFormat.PREFER_ARGB_8888).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if(resource == null){
                        targetImageView.setVisibility(View.GONE);
                        targetImageView.setImageBitmap(null);
                    }else {
                        targetImageView.setImageBitmap (TrackDeliveryHelper.getResizedLogo(resource));
                        targetImageView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    targetImageView.setVisibility(View.GONE);
                    targetImageView.setImageBitmap(null);
                }
            });
        }
    }

}
