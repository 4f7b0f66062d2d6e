/*
 * Given a token, builds the member reset-password request, wrapped by FlowableHelper. It uses the
 * authInfoId, the fixed "AndroidApp" and "Mobile" values, and requestType read when invoked.
 */
package login

import com.torlanix.retrofit.TorlaNixApiClient
import network.FlowableHelper

class ResetPasswordLambda(
    private val cellPhone: String,
    private val authInfoId: Int,
    private val alias: String,
    private val presenter: LoginRequestParams,
) : Function1<String, Any?> {

    override fun invoke(token: String): Any? {
        return FlowableHelper.wrap(
            TorlaNixApiClient.instance.service.createTorlaNixMemberResetPasswordRequest(
                cellPhone,
                authInfoId,
                alias,
                presenter.requestType,
                "AndroidApp",
                "Mobile",
                token,
            )
        )
    }
}
