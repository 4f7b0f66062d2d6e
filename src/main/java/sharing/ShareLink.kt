package sharing

/** A share link of a list screen; [Platform] is where it is shared (the first commit names none). */
class ShareLink {
    enum class Platform
}
