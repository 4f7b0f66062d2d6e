package app.listeners

import app.appmain.model.AppInfo
import com.torlanix.data.model.appinfo.AppInfoRoot

/** Reads the app info out of the backend's reply. */
object AppInfoLoader {
    object LoadFunction : (AppInfoRoot) -> AppInfo {
        override fun invoke(root: AppInfoRoot): AppInfo {
            val data = root.data ?: throw IllegalStateException("no app info: ${root.returnCode}")
            return AppInfo(data.packageName ?: "", data.isNonGooglePlay)
        }
    }
}
