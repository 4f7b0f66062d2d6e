package brivanor

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

/** The member photo's place in the device's pictures. */
object MediaStoreHelper {
    fun relativePath(): String = Environment.DIRECTORY_PICTURES + "/member"

    /** The picture named [name] already in the pictures, or null. */
    fun findImageUri(resolver: ContentResolver, name: String): Uri? {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        resolver.query(uri, arrayOf(MediaStore.Images.Media._ID), "${MediaStore.Images.Media.DISPLAY_NAME}=?", arrayOf(name), null)?.use {
            if (it.moveToFirst()) return ContentUris.withAppendedId(uri, it.getLong(0))
        }
        return null
    }
}
