/*
 * Builds the argument bundles for the login password, third-party web, third-party phone-verify,
 * social sign-in and register pages. Each context is a function on RouteInfoBuilder that sets the
 * builder's bundle to its own toBundle result. RouteContextObject.create passes a RegisterContext
 * to addParam on the register fragment's route.
 */
package routes

import android.os.Bundle
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteInfoBuilder
import com.torlanix.nineyirouter.RouteMeta
import navigation.RouteNames

/** A login page's arguments, put in its route's bundle. */
abstract class LoginRouteContext : (RouteInfoBuilder) -> Unit {
    abstract fun toBundle(): Bundle

    override fun invoke(builder: RouteInfoBuilder) {
        // Assignment replaces any bundle already on the builder instead of merging, so keys an
        // earlier option put there are lost.
        builder.bundle = toBundle()
    }
}

/** The password page: the member's country and phone. */
class LoginPasswordContext(val countryCode: String, val countryId: Int, val cellPhone: String) : LoginRouteContext() {
    /**
     * Bundle keys are matched exactly by the receiving page; countryId is stored as an int and the
     * other two values as strings.
     */
    override fun toBundle() = Bundle().apply {
        putString("countryCode", countryCode)
        putInt("countryId", countryId)
        putString("cellPhone", cellPhone)
    }
}

class ThirdPartyReadyWebContext(val url: String) : LoginRouteContext() {
    override fun toBundle() = Bundle().apply { putString("url", url) }
}

class ThirdPartyPhoneVerifyContext(val token: String) : LoginRouteContext() {
    /**
     * Marks the registration as third-party, carries the token under thirdPartyToken, and sets
     * verifyType to the cell-phone verify page's value.
     */
    override fun toBundle() = Bundle().apply {
        putString("thirdPartyToken", token)
        putBoolean("isThirdPartyRegister", true)
        putInt("verifyType", page.LoginPage.CellPhoneVerify.value)
    }
}

class SocialSignInContext(val verifyType: Int) : LoginRouteContext() {
    /**
     * Like the phone-verify context but with a verifyType chosen by the caller and no token.
     */
    override fun toBundle() = Bundle().apply {
        putInt("verifyType", verifyType)
        putBoolean("isThirdPartyRegister", true)
    }
}

/** The register page's route: the phone the SMS code went to and what the page does. */
class RegisterContext(
    val countryCode: String,
    val countryId: Int,
    val cellPhone: String,
    val verifyType: Int,
    val isSetPassword: Boolean,
    val isModeResendVerifyCode: Boolean,
    val thirdPartyToken: String,
    val isResendVerifySms: Boolean,
) : LoginRouteContext() {
    /**
     * Writes all eight constructor values under their own names, so the register page receives the
     * phone identity along with every mode flag.
     */
    override fun toBundle() = Bundle().apply {
        putString("countryCode", countryCode)
        putInt("countryId", countryId)
        putString("cellPhone", cellPhone)
        putInt("verifyType", verifyType)
        putBoolean("isSetPassword", isSetPassword)
        putBoolean("isModeResendVerifyCode", isModeResendVerifyCode)
        putString("thirdPartyToken", thirdPartyToken)
        putBoolean("isResendVerifySms", isResendVerifySms)
    }
}

object RouteContextObject {
    /**
     * Lets Java call create on the object directly; the eight arguments go, in the same order,
     * into RegisterContext.
     */
    @JvmStatic
    fun create(
        countryCode: String,
        countryId: Int,
        cellPhone: String,
        verifyType: Int,
        isSetPassword: Boolean,
        isModeResendVerifyCode: Boolean,
        thirdPartyToken: String,
        isResendVerifySms: Boolean,
    ): RouteMeta = RouteFactory.create(RouteNames.routingLoginRegisterFragment).addParam(
        RegisterContext(countryCode, countryId, cellPhone, verifyType, isSetPassword, isModeResendVerifyCode, thirdPartyToken, isResendVerifySms),
    )
}
