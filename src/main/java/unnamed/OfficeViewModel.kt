/*
 * Keeps the office page URL and the origin that the auth cookie is for, restoring both from
 * SavedStateHandle so they outlive the process. It also parses JSON messages into PostMessage
 * values for observers. setUrls stores the default URL and, when asked to continue, takes the
 * cookie origin from the given URL or else the default one. getAuthCookie builds a cookie string
 * from the current user's id token.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ua.selnezo.data.PostMessage
import ua.selnezo.data.UserProfile
import com.google.gson.reflect.TypeToken

class OfficeViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    private var url: String? = savedStateHandle.get(URL)
    private var authCookieUrl: String? = savedStateHandle.get(AUTH_COOKIE_URL)
    private val messageLiveData = MutableLiveData<PostMessage>()

    fun getAuthCookieUrl() = authCookieUrl

    fun getAuthCookie(cookieUrl: String): String? {
        // With no id token, no cookie is produced.
        val token = UserProfile.getInstance().idToken ?: return null
        val cookieHost = Uri.parse(cookieUrl).host
        // Only the host of cookieUrl is used, so the cookie covers that host at path /.
        return """authorization=Bearer $token;domain=$cookieHost;path=/"""
    }

    fun getMessageLiveData(): LiveData<PostMessage> {
        return messageLiveData
    }

    fun getUrl(): String? {
        return url
    }

    fun setUrls(continueToOfficePage: Boolean, defOfficeUrl: String?, url: String?) {
        // The stored page URL is always defOfficeUrl; url only chooses the cookie origin.
        setUrl(defOfficeUrl)
        if (continueToOfficePage) {
            (url ?: defOfficeUrl)?.let {
                val uri = Uri.parse(it)
                // Keeps only the scheme and host, dropping any port, path and query.
                val authCookieUrl = "${uri.scheme}://${uri.host}"
                setAuthCookieUrl(authCookieUrl)
            }
        }
    }

    fun setAuthCookieUrl(authCookieUrl: String?) {
        this.authCookieUrl = authCookieUrl
        // A null is not written, so an earlier saved value stays in the handle.
        authCookieUrl?.let { savedStateHandle.set(AUTH_COOKIE_URL, it) }
    }

    fun parseAndPostMessage(message: String) {
        val postMessage: PostMessage =
            JsonParser.fromJson(message, TypeToken.get(PostMessage::class.java).type)
        // postValue can be called from any thread; observers get the value on the main thread, and
        // quick successive posts may reach them only as the last one.
        messageLiveData.postValue(postMessage)
    }

    fun setUrl(url: String?) {
        this.url = url
        url?.let { savedStateHandle.set(URL, it) }
    }

    companion object {
        private const val URL = "url"
        private const val AUTH_COOKIE_URL = "authCookieUrl"
    }
}
