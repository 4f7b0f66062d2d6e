package permissions

/** One runtime permission, by its manifest name. */
data class Permission(val name: String)
