/*
 * Holds lazily created SingleLiveEvent streams for the policy html and the loading flag, which
 * PrivacyPolicyLoadJob feeds.
 */
package app.evlalin

import androidx.lifecycle.ViewModel
import app.livedata.once.SingleLiveEvent

class LineBindingPrivacyViewModel constructor(
    val repo: LineBindingPrivacyRepo) : ViewModel() {
    val htmlState by lazy { SingleLiveEvent<String>() }
    val loadingState by lazy { SingleLiveEvent<Boolean>() }
}
