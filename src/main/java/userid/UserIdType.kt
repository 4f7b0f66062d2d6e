package userid

/** Which member id the recommendations get as the user id: the member code (the default) or the outer id. */
enum class UserIdType {
    MemberCode, OuterId;

    companion object {
        fun from(name: String?): UserIdType = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: MemberCode
    }
}
