/*
 * Launches member photo capture and editing for a fragment. launchCamera chooses a target URI,
 * either a MediaStore image entry on Android 10 and above or a FileProvider file in the app's
 * pictures directory below that. It stores the URI in photoUri and passes it to the camera
 * launcher. launchPhotoEdit starts PhotoEditActivity with a URI and its source flag. The launchers
 * are nullable properties the owner assigns, and while one is unset its launch is skipped.
 */
package brivanor

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import app.listeners.StringResources
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import config.AppConfig
import java.io.File

internal class MemberPhotoCaptureHelper(private val fragment: BrivaNorFragmentV3) {
    /**
     * Resolved at construction with requireContext, so the fragment must already be attached.
     */
    private val context: Context = fragment.requireContext()

    /**
     * URI of the last launchCamera target; null before then or when the MediaStore insert fails.
     */
    var photoUri: Uri? = null
    var viewModel: BrivaNorViewModelV3? = null
    var cameraLauncher: ActivityResultLauncher<Uri>? = null
    var editLauncher: ActivityResultLauncher<Intent>? = null
    var photoEditLauncher: ActivityResultLauncher<Intent>? = null
    var galleryLauncher: ActivityResultLauncher<String>? = null

    fun launchCamera() {
        photoUri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val values = ContentValues().apply {
                put("_display_name", "my_photo.jpeg")
                put("mime_type", "image/jpeg")
                put("relative_path", MediaStoreHelper.relativePath())
            }
            // Reuse an existing entry with the same name before inserting a new one
            MediaStoreHelper.findImageUri(context.contentResolver, "my_photo.jpeg")
                ?: context.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            val targetFile =
                File("${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path}/${"my_photo.jpeg"}")
            // An old file with the same fixed name is removed first, so each capture starts from a
            // fresh file.
            if (targetFile.exists()) {
                targetFile.delete()
            }
            FileProvider.getUriForFile(
                context,
                "${AppConfig.getApplicationId()}.provider",
                targetFile
            )
        }
        try {
            // With a launcher set, a null photoUri makes requireNotNull throw, which lands in the
            // same popup as a failed launch.
            cameraLauncher?.launch(requireNotNull(photoUri))
        } catch (e: Exception) {
            showPopup(context.getString(StringResources.member_zone_cannot_open_camera))
        }
    }

    fun launchPhotoEdit(uri: Uri, isFromCamera: Boolean) {
        photoEditLauncher?.let {
            val intent = Intent().apply {
                setClass(context, PhotoEditActivity::class.java)
                putExtra("arg_is_from_camera", isFromCamera)
                putExtra("arg_photo_uri", uri)
            }
            it.launch(intent)
        }
    }

    fun showPopup(msg: String) {
        NormalCustomPopup.newInstance(message = msg).apply {
            onPositiveClick = null
            onDismissError = { this@apply.dismiss() }
            show(fragment.parentFragmentManager, "NormalCustomDialog")
        }
    }
}
