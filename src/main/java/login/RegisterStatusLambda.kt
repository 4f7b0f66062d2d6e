/*
 * Given a token, builds the member register status query and returns it wrapped by FlowableHelper.
 * The fixed "AndroidApp" and "Mobile" arguments are sent with every call. authMode is a String
 * here, not an Int.
 */
package login

import com.torlanix.retrofit.TorlaNixApiClient
import network.FlowableHelper

class RegisterStatusLambda(
    private val presenter: LoginRequestParams,
    private val cellPhone: String,
    private val alias: String,
    private val authMode: String,
) : Function1<String, Any?> {

    override fun invoke(token: String): Any? {
        return FlowableHelper.wrap(
            TorlaNixApiClient.instance.service.getTorlaNixMemberRegisterStatus(
                presenter.requestType,
                cellPhone,
                alias,
                authMode,
                "AndroidApp",
                "Mobile",
                token,
            )
        )
    }
}
