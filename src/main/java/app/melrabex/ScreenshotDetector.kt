/*
 * Watches MediaStore image changes and reports screenshots to detectListener. register launches a
 * coroutine that turns content observer callbacks into a Flow of URIs, debounces them, and hands
 * each surviving URI to ScreenshotUriCollector. On Android 10 and later, the collector queries the
 * file name and relative path directly; on older versions it first requests permissions, and
 * ScreenshotPermissionCallback then runs queryDataColumn. Cancelling registerJob ends the
 * collection, which unregisters the observer.
 */
package app.melrabex

import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.util.CrashLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import permission.PermissionRequester

class ScreenshotDetector(
    val context: Context,
    val detectListener: MelraBexListener,
    val permissionRequester: PermissionRequester?
) {

    /**
     * Set by register; each call replaces it with a new job, so only the latest job is reachable
     * through it.
     */
    var registerJob: Job? = null

    @OptIn(FlowPreview::class)
    fun register() {
        // The coroutine runs in a fresh scope on the main dispatcher, so it lives until
        // registerJob is cancelled; a burst of URIs arriving within 1000 ms of each other yields
        // only the last one.
        registerJob = CoroutineScope(Dispatchers.Main).launch {
            createContentObserverFlow()
                .debounce(1000L)
                .collect(ScreenshotUriCollector(this@ScreenshotDetector))
        }
    }

    private fun createContentObserverFlow(): Flow<Uri> = callbackFlow {
        val handler = Handler(Looper.getMainLooper())
        val observer = MediaStoreObserver(this, handler)

        // Passing true also reports changes to URIs beneath the external images URI, such as a
        // single new image.
        context.contentResolver?.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)

        // flow 結束收集時註銷 observer
        awaitClose {
            context.contentResolver?.unregisterContentObserver(observer)
        }
    }

    class MediaStoreObserver(
        private val producerScope: ProducerScope<Uri>,
        handler: Handler
    ) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            // trySend does not suspend the observer; a failed send is dropped, and null URIs are
            // ignored.
            uri?.let { producerScope.trySend(it) }
        }
    }

    class ScreenshotUriCollector<T>(private val detector: ScreenshotDetector) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The value is cast to Uri whatever T is, so this collector only works on a Flow of
            // Uri.
            val uri = value as Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // queryRelativeDataColumn for Android 10+ (API 29+)
                // check file name and path for screenshot upon new uri announced
                val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH)
                try {
                    detector.context.contentResolver.query(uri, projection, null, null, null)?.use {
                        val colPath = it.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                        val colName = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                        while (it.moveToNext()) {
                            val filePath: String = it.getString(colPath)
                            val fileName: String = it.getString(colName)
                            // isScreenshotFile treats both strings alike, so the order of the
                            // arguments does not change the result.
                            if (isScreenshotFile(fileName, filePath)) {
                                detector.detectListener.onScreenshotDetected()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in the query or in the cursor reads is logged, and that URI is
                    // skipped.
                    CrashLogger.getInstance().recordException(Exception("ScreenShot Detector, queryRelativeDataColumn exception: $e"))
                }
            } else {
                // Below Android 10 the query waits on the permission result; the context must be
                // an Activity here, and a null requester skips detection.
                detector.permissionRequester?.requestPermissions(
                    detector.context as Activity,
                    ScreenshotPermissionCallback(detector = detector, uri = uri),
                    *PermissionRequester.requiredPermissions
                )
            }
        }
    }

    companion object {
        /**
         * Return is a screenShot or not.
         */
        fun isScreenshotFile(filePath: String, fileName: String): Boolean {
            // True when either string contains "screenshot" and either contains ".png" or ".jpg",
            // ignoring case; "Screenshot_01.png" matches and "IMG_1.JPG" does not.
            val isKeyword: Boolean = filePath.contains(other = "screenshot", ignoreCase = true)
            val isImage: Boolean = filePath.contains(other = ".png", ignoreCase = true) ||
                filePath.contains(other = ".jpg", ignoreCase = true)
            val isFileKeyword: Boolean = fileName.contains(other = "screenshot", ignoreCase = true)
            val isFileImage: Boolean = fileName.contains(other = ".png", ignoreCase = true) ||
                fileName.contains(other = ".jpg", ignoreCase = true)
            // Example: a path "Pictures/Screenshots/" with the name "a.png" passes, since the
            // keyword and the extension may come from different strings.
            return (isKeyword || isFileKeyword) && (isImage || isFileImage)
        }

        /**
         * 一開始的方法, 用來給 API 小於 Android 10 使用.
         */
        fun queryDataColumn(detector: ScreenshotDetector, uri: Uri) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            detector.context.contentResolver.query(uri, projection, null, null, null)?.use {
                val columnIndex: Int = it.getColumnIndex(MediaStore.Images.Media.DATA)
                // The query above sits outside this try, so its exceptions reach the caller; only
                // failures while reading rows are logged here.
                try {
                    while (it.moveToNext()) {
                        // photoPath 路徑
                        val photoPath: String = it.getString(columnIndex)
                        if (isScreenshotFile(photoPath, "")) {
                            detector.detectListener.onScreenshotDetected()
                        }
                    }
                } catch (e: Exception) {
                    CrashLogger.getInstance().recordException(Exception("ScreenShot Detector, queryDataColumn exception: $e"))
                }
            }
        }
    }
}
