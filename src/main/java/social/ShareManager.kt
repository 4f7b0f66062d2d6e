package social

import com.facebook.AccessToken
import facebook.FacebookLoginHelper

/** The app's Facebook component: the current access token and the sign-in helper. */
class ShareManager {
    val loginHelper = FacebookLoginHelper()

    val accessToken: String get() = AccessToken.getCurrentAccessToken()?.token ?: ""
}
