package denial

/** The permissions the user denied. */
class DeniedPermissions(val permissions: List<String>)
