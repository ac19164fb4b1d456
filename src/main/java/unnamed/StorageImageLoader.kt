/*
 * Loads images from Firebase Storage into ImageViews and uploads queue photos, sharing one lazily
 * created storage instance. Each loader first calls isStorageReady, which retries initialization,
 * then builds a child reference under a fixed folder and makes sure a Firebase user exists. It
 * then asks Storage for a download URL and passes that URL to Glide. Download URLs for partner
 * logos, parcel sizes and service icons are kept in three in-memory maps, so later loads can skip
 * the Storage round trip.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import ua.selnezo.app.NovaPoshtaApp

object StorageImageLoader {
    /**
     * Both roots are built from the same bucket address in initStorage, and readiness requires
     * both, though the loaders below use only storageRoot.
     */
    private var storageRoot: StorageReference? = null
    private var storageRootSecondary: StorageReference? = null
    private var storage: FirebaseStorage? = null
    /**
     * Read from a string resource when the object is first used and inserted as a path segment for
     * partner, parcel-size and services images, but not for teasers.
     */
    private val platformFolder: String = StringResources.getString(2131886915)
    private var currentUser: FirebaseUser? = null
    /**
     * Each cache maps a key to a download URI, and a cached value is passed straight to Glide when
     * the key is present.
     */
    private val partnerLogoUris = HashMap<String, Uri?>()
    private val parcelImageUris = HashMap<String, Uri?>()
    private val servicesImageUris = HashMap<String, Uri?>()

    private fun logPartnerLogoFailure(partnerToken: String, error: Exception) {
        Logger3.warn("loadPartnerLogoPNG FAILED, partnerToken: $partnerToken error: $error")
    }

    @JvmStatic
    fun initStorage(): Boolean {
        // A non-null storage counts as already initialized, so repeat calls return without
        // touching Firebase.
        if (storage != null) return true
        try {
            storage = FirebaseStorage.getInstance()
            storageRoot = storage!!.getReferenceFromUrl("gs://project-bucket.example")
            storageRootSecondary = storage!!.getReferenceFromUrl("gs://project-bucket.example")
        } catch (e: Exception) {
            Logger3.logException(e)
            ErrorLogger.report(Exception(e.message + " FireBaseStorage could not be initialized! Are Google Play Services available? " + AppPreferences2.isGooglePlayServicesAvailable()))
            return false
        }
        return true
    }

    fun isStorageReady(): Boolean {
        // Retries initStorage whenever any of the three fields is missing, so a failed startup can
        // recover on a later load.
        if (storage == null || storageRootSecondary == null || storageRoot == null) initStorage()
        return storage != null && storageRootSecondary != null && storageRoot != null
    }

    // Caches the signed-in user, signing in when there is none yet
    private fun ensureAuthenticated() {
        currentUser = FirebaseAuth.getInstance().currentUser
        // signInAnonymously completes asynchronously: the caller gets its reference immediately,
        // and currentUser is set only when the success listener runs later.
        if (currentUser == null) {
            val authResult = FirebaseAuth.getInstance().signInAnonymously()
            authResult.addOnSuccessListener { authResult1 ->
                setCurrentUser(
                    authResult1.user
                )
            }
        }
    }

    private fun partnerIconRef(url: String): StorageReference {
        ensureAuthenticated()
        // For a token abc the reference is /partners_icons/android/<platformFolder>/abc.png.
        return storageRoot!!.child("/partners_icons/android/$platformFolder/$url")
    }

    private fun parcelSizeRef(url: String): StorageReference {
        ensureAuthenticated()
        return storageRoot!!.child("/postomat_parcel_sizes/android/$platformFolder/$url")
    }

    private fun servicesIconRef(url: String): StorageReference {
        ensureAuthenticated()
        return storageRoot!!.child("/services_icons/android/$platformFolder/$url")
    }

    @JvmStatic
    fun uploadDepartmentQueueImage(
        fileName: String,
        data: ByteArray?,
        onSuccessListener: OnSuccessListener<Any>?,
        onFailureListener: OnFailureListener?,
    ) {
        if (!initStorage()) {
            onFailureListener?.onFailure(Exception("FirebaseStorage is not initialized"))
            return
        }
        // Uploads through the root of the storage instance, not storageRoot, to
        // department_queue/<fileName>.jpg; data and both listeners must be non-null, or the !!
        // operator throws before any upload starts.
        storage!!.reference.child("department_queue/$fileName.jpg").putBytes(data!!)
            .addOnFailureListener(onFailureListener!!).addOnSuccessListener(onSuccessListener!!)
    }

    private fun teaserImageRef(url: String): StorageReference {
        ensureAuthenticated()
        return storageRoot!!.child("/teaser_image/android/$url")
    }

    @JvmStatic
    fun setCurrentUser(user: FirebaseUser?) {
        currentUser = user
    }

    @JvmStatic
    fun getParcelImageUris(): HashMap<String, Uri?> = parcelImageUris

    @JvmStatic
    fun getPartnerLogoUris(): HashMap<String, Uri?> = partnerLogoUris

    @JvmStatic
    fun getServicesImageUris(): HashMap<String, Uri?> = servicesImageUris

    @JvmStatic
    fun loadTeaserImage(imageUrl: String, imgTeaser: ImageView?) {
        loadTeaserImageWithCallback(imageUrl, imgTeaser) {}
    }

    @JvmStatic
    fun loadTeaserImageWithCallback(
        imageUrl: String,
        imgTeaser: ImageView?,
        onSuccessImageLoad: () -> Unit,
    ) {
        // Both guards return silently, so onSuccessImageLoad never runs when storage is
        // unavailable or the view is missing.
        if (!isStorageReady()) return
        if (imgTeaser == null) return
        val imageRef = teaserImageRef(imageUrl)
        val downloadTask = imageRef.downloadUrl
        // Only a success listener is attached, so a failed URL lookup leaves the view's visibility
        // unchanged and skips the callback.
        downloadTask.addOnSuccessListener { uri ->
            loadUriPlain(imgTeaser, uri)
            imgTeaser.visibility = View.VISIBLE
            onSuccessImageLoad()
        }
    }

    fun loadUriPlain(view: ImageView?, uri: Uri?) {
        Glide.with(NovaPoshtaApp.getAppContext()).load(uri).into(view!!)
    }

    fun loadUriIntoView(view: ImageView?, uri: Uri?) {
        // Glide loads the image at the width and height taken from DocumentUtils2, while
        // loadUriPlain sets no explicit size.
        Glide.with(NovaPoshtaApp.getAppContext()).load(uri).apply(
            RequestOptions().override(
                DocumentUtils2.thirdScreenWidth,
                DocumentUtils2.defaultMarginRes
            )
        ).into(view!!)
    }

    @JvmStatic
    fun loadPartnerLogo(partnerToken: String, imgLogo: ImageView?) {
        if (!isStorageReady()) return
        if (imgLogo == null) return
        if (partnerLogoUris.containsKey(partnerToken)) {
            loadUriIntoView(imgLogo, partnerLogoUris[partnerToken])
            imgLogo.visibility = View.VISIBLE
        } else {
            val url = "$partnerToken.png"
            val iconRef = partnerIconRef(url)
            Logger3.debug("loadPartnerLogoPNG partnerToken: $partnerToken storageRef: " + iconRef.path)
            // The view is shown only after a download URL arrives; on failure it keeps its current
            // visibility and the error is only logged.
            iconRef.downloadUrl.addOnSuccessListener { uri ->
                Logger3.debug("loadPartnerLogoPNG succeed, partnerToken: $partnerToken uri: $uri")
                partnerLogoUris[url] = uri
                loadUriIntoView(imgLogo, uri)
                imgLogo.visibility = View.VISIBLE
            }.addOnFailureListener { e: Exception ->
                logPartnerLogoFailure(
                    partnerToken,
                    e
                )
            }
        }
    }

    @JvmStatic
    fun loadParcelImage(parcelSizeName: String, parcelImage: ImageView?) {
        if (!isStorageReady()) return
        Logger3.log("loadParcelImage", parcelSizeName)
        if (parcelImage == null) return
        val url = "$parcelSizeName.png"
        // The cache key includes the .png suffix, so a size name small is looked up and stored as
        // small.png.
        if (parcelImageUris.containsKey(url)) {
            Glide.with(NovaPoshtaApp.getAppContext()).load(parcelImageUris[url])
                .into(parcelImage)
            parcelImage.visibility = View.VISIBLE
        } else {
            // On first use the download URL is fetched and cached before Glide loads it, so the
            // next call for the same name takes the branch above; a failed lookup leaves the view
            // untouched.
            parcelSizeRef(url).downloadUrl.addOnSuccessListener { uri ->
                parcelImageUris[url] = uri
                Glide.with(NovaPoshtaApp.getAppContext()).load(uri)
                    .into(parcelImage)
                parcelImage.visibility = View.VISIBLE
            }
        }
    }

    fun loadServicesImage(parcelSizeName: String?, parcelImage: ImageView?) {
        if (!isStorageReady()) return
        Logger3.log("loadServicesImage", parcelSizeName)
        if (parcelImage == null) return
        // A null name becomes the text null in the template, giving null.png as both the cache key
        // and the object name.
        val url = "$parcelSizeName.png"
        if (servicesImageUris.containsKey(url)) {
            Glide.with(NovaPoshtaApp.getAppContext()).load(servicesImageUris[url])
                .into(parcelImage)
            parcelImage.visibility = View.VISIBLE
        } else {
            servicesIconRef(url).downloadUrl.addOnSuccessListener { uri ->
                servicesImageUris[url] = uri
                Glide.with(NovaPoshtaApp.getAppContext()).load(uri)
                    .into(parcelImage)
                parcelImage.visibility = View.VISIBLE
            }
        }
    }
}
