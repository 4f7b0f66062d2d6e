/*
 * Builds the checksum page in code as a vertical stack: the code field, an error line and a
 * spinner that start hidden, a consent group, the confirm button, the "no SMS" hint and a hidden
 * verify board. The presenter is made with this fragment. It drives the page through the error and
 * loading show/hide methods. It also reads the phone args, the token holder and the host activity
 * from here. The page reports the member's confirmation through a LiveData, and proceed pops the
 * page off the back stack.
 */
package com.torlanix.module.login.checksum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.photoedit.listener.ViewClickDispatcher
import app.ui.listitem.DispatchingClickListener
import auth.LoginCallback
import com.torlanix.R
import com.torlanix.views.OptionsCheckGroup
import results.ResultHolder

/** The login checksum page (its content comes with its area): the member confirms, then the login goes on. */
class LoginChecksumFragment : Fragment() {
    /** The phone the code went to, and whether the member asked to stay signed in. */
    class LoginArgs(val countryCode: String, val cellPhone: String, val rememberMe: Boolean)

    lateinit var mEtChecksum: EditText
    lateinit var mVerifyBoard: View
    lateinit var mTvNoReceiveSMS: TextView
    lateinit var submitButton: Button
    lateinit var errorText: TextView
    lateinit var loading: ProgressBar
    var optionsCheckGroup: OptionsCheckGroup? = null
    var confirmed = false
    /**
     * The presenter only stores this fragment when it is built. It reads the args, the token
     * holder and the lifecycle scope later, when its methods run, so creating it before the
     * fragment is attached is fine.
     */
    val presenter = LoginChecksumPresenter(this)
    /**
     * This is lazy because requireContext throws until the fragment is attached.
     */
    val loginCallback by lazy { LoginCallback(requireContext()) }
    /**
     * One holder serves the page's whole life, and each code request reads its token from it.
     */
    private val tokenManager = ResultHolder()

    /**
     * Missing string args become empty strings and a missing rememberMe becomes false.
     * requireArguments throws when the fragment has no arguments at all.
     */
    fun getLoginArgs(): LoginArgs {
        val args = requireArguments()
        return LoginArgs(args.getString("countryCode").orEmpty(), args.getString("cellPhone").orEmpty(), args.getBoolean("rememberMe"))
    }

    fun getTokenManager(): ResultHolder = tokenManager

    /**
     * requireActivity throws once the fragment is detached.
     */
    fun getHostActivity() = requireFragmentActivity()

    /** The code field, the board that slides in to verify it, and the "no SMS received" hint. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        mEtChecksum = EditText(context)
        mVerifyBoard = LinearLayout(context).apply { visibility = View.GONE }
        mTvNoReceiveSMS = TextView(context).apply {
            setText(R.string.wallet_verify_no_sms)
            setOnClickListener(ViewClickDispatcher(this@LoginChecksumFragment, 2))
        }
        errorText = TextView(context).apply { visibility = View.GONE }
        loading = ProgressBar(context).apply { visibility = View.GONE }
        optionsCheckGroup = OptionsCheckGroup(context)
        submitButton = Button(context).apply {
            setText(R.string.ok)
            setOnClickListener(DispatchingClickListener(this@LoginChecksumFragment, 4))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mEtChecksum)
            addView(errorText)
            addView(loading)
            addView(optionsCheckGroup)
            addView(submitButton)
            addView(mTvNoReceiveSMS)
            addView(mVerifyBoard)
        }
    }

    fun requireFragmentActivity() = requireActivity()

    fun showErrorMessage(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    fun hideErrorMessage() {
        errorText.visibility = View.GONE
    }

    fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading.visibility = View.GONE
    }

    val confirmation = MutableLiveData<Boolean>()

    /**
     * Publishes confirmed as it stands, so observers see false unless confirmed was set to true
     * first. setValue must be called on the main thread.
     */
    fun onConfirmed() {
        confirmation.value = confirmed
    }

    /** The login goes on: the page leaves. */
    fun proceed() {
        // The isAdded guard makes a call after the page is detached do nothing, since
        // parentFragmentManager would throw then.
        if (isAdded) parentFragmentManager.popBackStack()
    }
}
