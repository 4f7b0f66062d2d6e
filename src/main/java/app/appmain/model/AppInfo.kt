/*
 * Identifies an app by package name plus a non-Google-Play flag, with value equality so two
 * instances with the same pair match in sets and map keys.
 */
package app.appmain.model

class AppInfo(@JvmField val packageName: String, @JvmField val isNonGooglePlay: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false
        if (packageName != other.packageName) return false
        if (isNonGooglePlay != other.isNonGooglePlay) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes both fields as 31 times the name hash plus the flag hash, so equal objects always
        // hash alike.
        var result = packageName.hashCode()
        result = 31 * result + isNonGooglePlay.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppInfo(packageName=$packageName, isNonGooglePlay=$isNonGooglePlay)"
    }
}
