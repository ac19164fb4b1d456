/*
 * Acts as a read-only contacts directory that names phone numbers from a stored list. onCreate
 * loads that list from app settings, derives the authority from the class's package and registers
 * three URI patterns. For the directory listing, query returns one row naming the account. For a
 * phone lookup it returns a row only when the normalized number is in the list; that row's name
 * and label are the account_manager_type string and its photo points back to this provider.
 * openAssetFile serves that photo from a raw resource, and every write method throws
 * UnsupportedOperationException.
 */
package ua.selnezo.util.callerid

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.Directory
import android.provider.ContactsContract.PhoneLookup
import ua.selnezo.R
import unnamed.AppContextHolder
import unnamed.AppSettings
import unnamed.Logger3
import com.google.gson.Gson

class CallerIdProvider : ContentProvider() {
    private lateinit var callerId: String
    private lateinit var authorityUri: Uri
    /**
     * Read once in onCreate, so later changes to the settings are not seen by this instance.
     */
    private lateinit var phones: Array<String>
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun onCreate(): Boolean {
        // With no context nothing is registered, so every URI misses the matcher and query returns
        // null.
        context?.let {
            // Providers are created before Application.onCreate, so the context holder and logger
            // are set up here before the settings are read.
            AppContextHolder.setContext(it)
            Logger3.init(it)

            val json = AppSettings.getInstance().phonesJson
            // A null Gson result becomes an empty array, so every lookup then matches nothing.
            phones = Gson().fromJson(json, Array<String>::class.java) ?: emptyArray()

            val name = CallerIdProvider::class.java.name
            // The authority is this class's package. For example,
            // "ua.selnezo.util.callerid.CallerIdProvider" gives
            // "ua.selnezo.util.callerid".
            val authority = name.substring(0, name.lastIndexOf("."))

            authorityUri = Uri.parse("content://$authority")
            callerId = it.getString(R.string.account_manager_type)

            // Code 1 is the directory list, code 2 is phone_lookup followed by one number segment,
            // and code 3 is the single photo path that lookup rows point to.
            uriMatcher.addURI(authority, DIRECTORIES, 1)
            uriMatcher.addURI(authority, PHONE_LOOKUP + "/*", 2)
            uriMatcher.addURI(authority, PHOTO + "/" + PRIMARY_PHOTO, 3)
        }

        return true
    }

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        return when (uriMatcher.match(uri)) {
            3 -> context?.resources?.openRawResourceFd(R.raw.system_icon_user)
            else -> null
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        when (uriMatcher.match(uri)) {
            1 -> {
                val callerId = context?.getString(R.string.account_manager_type) ?: return null
                // With a null projection the cursor has no columns and no row is added. Unknown
                // columns get null, and TYPE_RESOURCE_ID gets the resource id itself rather than
                // text.
                val cursor = MatrixCursor(projection ?: emptyArray())

                val row = projection?.map {
                    when (it) {
                        Directory.SHORTCUT_SUPPORT -> Directory.SHORTCUT_SUPPORT_NONE
                        Directory.EXPORT_SUPPORT -> Directory.EXPORT_SUPPORT_SAME_ACCOUNT_ONLY
                        Directory.ACCOUNT_NAME -> callerId
                        Directory.ACCOUNT_TYPE -> callerId
                        Directory.TYPE_RESOURCE_ID -> R.string.account_manager_type
                        Directory.DISPLAY_NAME -> callerId
                        else -> null
                    }
                }

                return cursor.apply {
                    if (row != null) {
                        addRow(row)
                    }
                }
            }

            2 -> {
                val phone = uri.pathSegments[1].replace("+", "").replace(" ", "")
                val cursor = MatrixCursor(projection ?: emptyArray())

                // When no number matches, an empty cursor with the requested columns is returned
                // rather than null.
                phones.find { it == phone }?.let {
                    projection?.map {
                        when (it) {
                            // There is no real contact behind the row, so its id is -1.
                            Data._ID -> -1
                            PhoneLookup.LABEL -> callerId
                            Contacts.DISPLAY_NAME_PRIMARY -> callerId

                            // Both photo columns point at this provider's code 3 URI, which
                            // openAssetFile answers.
                            Contacts.PHOTO_URI,
                            Contacts.PHOTO_THUMBNAIL_URI ->
                                Uri.withAppendedPath(authorityUri, PHOTO + "/" + PRIMARY_PHOTO)

                            else -> null
                        }
                    }?.let {
                        cursor.addRow(it)
                    }

                }

                return cursor
            }
        }

        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    companion object {
        /**
         * These path segments are shared by the matcher patterns in onCreate and the photo URI
         * built in query.
         */
        private val DIRECTORIES = "directories"
        private val PHONE_LOOKUP = "phone_lookup"
        private val PHOTO = "photo"
        private val PRIMARY_PHOTO = "primary_photo"
    }
}
