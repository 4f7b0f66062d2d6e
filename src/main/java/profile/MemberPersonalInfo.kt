package profile

/** The member's name and photo as the member tab shows them. */
data class MemberPersonalInfo(val name: String?, val photoUrl: String?) {
    companion object {
        /** [info] with another photo (an empty URL: no photo). */
        fun withPhotoUrl(info: MemberPersonalInfo?, url: String): MemberPersonalInfo =
            (info ?: MemberPersonalInfo(null, null)).copy(photoUrl = url)
    }
}
