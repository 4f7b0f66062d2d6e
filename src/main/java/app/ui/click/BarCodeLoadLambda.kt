/*
 * Reacts to a barcode load state by rendering the member barcode into MemberBarCodeDialogFragment.
 * It first makes sure the member keys listed below have gone through MemberPrefs.save. It then
 * reads the barcode value and type from the BrivaNor preferences and hands them to
 * BarCodeGenerator with a BarCodeCallback. The callback updates the fragment's progress bar and
 * image when generation finishes or fails.
 */
package app.ui.click

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import config.AppConfig
import memberpref.MemberPrefKey
import memberpref.MemberPrefType
import memberpref.MemberPrefs
import brivanor.password.BarCodeGenerator
import preferences.PreferenceType
import preferences.PreferencesHelper
import prefs.ContextHelper

/**
 * Generates the member barcode image shown in the dialog.
 */
internal class BarCodeLoadLambda(
    private val fragment: MemberBarCodeDialogFragment
) : (BarCodeLoadState) -> Unit {
    override fun invoke(state: BarCodeLoadState) {
        val activity = fragment.context
        // Does nothing when the fragment's context is not a FragmentActivity, including when it is
        // null.
        if (activity is FragmentActivity) {

            val context = fragment.context

            val sp: SharedPreferences = PreferencesHelper.getPreferences(
                context, PreferenceType.BrivaNor
            )

            // Runs only until isSaved reports true; the BrivaNor store, the general preferences
            // and these keys go to MemberPrefs.save.
            if (!MemberPrefs.isSaved(sp)) {
                val p2 = ContextHelper.getPreferences(context)
                val keys = java.util.ArrayList<MemberPrefKey>()
                val t = MemberPrefType.String
                keys.add(MemberPrefKey("com.login.member.typedef", t))
                keys.add(MemberPrefKey("com.login.member.fullname", t))
                // Gender is the only key registered as Long; every other key is a String.
                keys.add(MemberPrefKey("com.login.member.gender", MemberPrefType.Long))
                keys.add(MemberPrefKey("com.login.member.barcode", t))
                keys.add(MemberPrefKey("com.login.member.barcodetype", t))
                keys.add(MemberPrefKey("com.login.member.einvoicecarrier", t))
                keys.add(MemberPrefKey("com.login.member.first.name", t))
                keys.add(MemberPrefKey("com.login.member.last.name", t))
                keys.add(MemberPrefKey("com.login.member.email", t))
                keys.add(MemberPrefKey("com.login.member.birthday", t))
                keys.add(MemberPrefKey("com.login.member.cellphone", t))
                keys.add(MemberPrefKey("com.login.member.country.code", t))
                keys.add(MemberPrefKey("com.login.member.country.profile.id", t))
                MemberPrefs.save(sp, p2, keys)
            }

            val b = BarCodeGenerator()
            // One size is passed as both width and height, so the barcode bitmap is requested
            // square.
            val size: Int = BarCodeGenerator.getSize(activity)
            val callback = BarCodeCallback(fragment)

            var barcode: String
            // With member cards enabled, the default card code wins and the plain barcode is only
            // a fallback. For example, an empty default card code falls back to
            // com.login.member.barcode. If both are empty, an empty string is generated.
            if (AppConfig.isMemberCardEnabled) {
                barcode = sp.getString("com.login.member.default.card.code", "") ?: ""
                if (barcode.isEmpty()) {
                    barcode = sp.getString("com.login.member.barcode", "") ?: ""
                }
            } else {
                barcode = sp.getString("com.login.member.barcode", "") ?: ""
            }
            // The barcode type comes from the same BrivaNor store; the callback hides the progress
            // bar on either outcome.
            b.generate(
                callback, size, size, barcode,
                sp.getString("com.login.member.barcodetype", ""),
                99
            )
        }
    }
}
