package referee

import com.torlanix.data.model.referee.RefereeRegisterType

/**
 * The result of binding the member to a referral: on failure the name and code it is already bound
 * to.
 */
class RefereeResult(
    @JvmField val success: Boolean,
    @JvmField val boundName: String = "",
    @JvmField val boundCode: String = "",
    @JvmField val registerType: RefereeRegisterType = RefereeRegisterType.None,
)
