package identity

import com.facebook.AccessToken

/** The signed-in Facebook user's id, or null. */
class IdManager {
    fun getId(): String? = AccessToken.getCurrentAccessToken()?.userId
}
