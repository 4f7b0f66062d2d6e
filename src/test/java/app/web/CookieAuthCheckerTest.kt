/*
 * Checks that CookieAuthChecker finds an auth cookie for a URL only when an Auth cookie's value
 * equals the checker's authToken.
 */
package app.web

import android.webkit.CookieManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieAuthCheckerTest {
    @Test
    fun theAuthCookieMustCarryTheToken() {
        // A second, unrelated cookie sits on the same URL, so the check must pick out the Auth
        // one.
        CookieManager.getInstance().setCookie("https://shop.example", "a=1")
        CookieManager.getInstance().setCookie("https://shop.example", "Auth=TOKEN1")
        val checker = CookieAuthChecker()
        assertEquals(false, checker.hasAuthCookie("https://shop.example"))
        checker.authToken = "token1"
        // "token1" differs from "TOKEN1" only in case and is still rejected, so the match is
        // case-sensitive.
        assertEquals(false, checker.hasAuthCookie("https://shop.example"))
        checker.authToken = "TOKEN1"
        assertEquals(true, checker.hasAuthCookie("https://shop.example"))
        checker.authToken = "token2"
        assertEquals(false, checker.hasAuthCookie("https://shop.example"))
    }
}
