package denial

/** The permissions a request did not get. */
class DeniedPermissions(val permissions: List<String>)
