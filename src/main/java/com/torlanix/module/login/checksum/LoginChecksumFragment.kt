package com.torlanix.module.login.checksum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** The login checksum page (its content comes with its area): the member confirms, then the login goes on. */
class LoginChecksumFragment : Fragment() {
    lateinit var mEtChecksum: EditText
    lateinit var mVerifyBoard: View
    lateinit var mTvNoReceiveSMS: TextView
    var confirmed = false

    /** The code field, the board that slides in to verify it, and the "no SMS received" hint. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        mEtChecksum = EditText(context)
        mVerifyBoard = LinearLayout(context).apply { visibility = View.GONE }
        mTvNoReceiveSMS = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mEtChecksum)
            addView(mTvNoReceiveSMS)
            addView(mVerifyBoard)
        }
    }

    fun requireFragmentActivity() = requireActivity()

    val confirmation = MutableLiveData<Boolean>()

    fun onConfirmed() {
        confirmation.value = confirmed
    }

    /** The login goes on: the page leaves. */
    fun proceed() {
        if (isAdded) parentFragmentManager.popBackStack()
    }
}
