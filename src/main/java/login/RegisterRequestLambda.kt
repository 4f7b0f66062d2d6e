/*
 * Given a token, builds the member register request from the stored cell phone, auth mode and
 * alias, plus presenter.requestType read at call time. It returns the request wrapped by
 * FlowableHelper, typed Any?.
 */
package login

import com.torlanix.retrofit.TorlaNixApiClient
import network.FlowableHelper

class RegisterRequestLambda(
    private val cellPhone: String,
    private val authMode: Int,
    private val alias: String,
    private val presenter: LoginRequestParams,
) : Function1<String, Any?> {

    override fun invoke(token: String): Any? {
        return FlowableHelper.wrap(
            TorlaNixApiClient.instance.service.createTorlaNixMemberRegisterRequest(
                cellPhone,
                authMode,
                alias,
                presenter.requestType,
                token,
            )
        )
    }
}
