/*
 * Inflates the not-installed prompt layout into itself and wires its three buttons to the given
 * actions object. The download button calls onGoDownload directly. The next-time and close buttons
 * go through RouteClickListener, each with its own number argument. The buttons are looked up once
 * during construction and exposed read-only through getters. The nested interface lists the
 * callbacks that PxPayNotInstallActions implements.
 */
package com.torlanix.px

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.IdResources
import app.listeners.LayoutResources
import app.melrabex.RouteClickListener

@StabilityInferred(parameters = 0)
class PxPayNotInstallView(context: Context, listener: PxPayNotInstallActions) : ConstraintLayout(context, null, 0) {

    private val goDownloadButton: View
    private val nextTimeButton: View
    private val closeButton: View

    init {
        // With attachToRoot set to true, the layout's views become children of this
        // ConstraintLayout, so the findViewById calls below must come after this line.
        LayoutInflater.from(context).inflate(LayoutResources.custom_view_pxpay_not_install, this, true)

        goDownloadButton = findViewById<View>(IdResources.custom_view_pxpay_not_install_go_download).apply {
            setOnClickListener {
                listener.onGoDownload()
            }
        }
        nextTimeButton = findViewById<View>(IdResources.custom_view_pxpay_not_install_next_time).apply {
            setOnClickListener(RouteClickListener(listener, 3))
        }
        // Closing the view dismisses it the same way as "next time"
        closeButton = findViewById<View>(IdResources.custom_view_pxpay_not_install_close).apply {
            setOnClickListener(RouteClickListener(listener, 4))
        }
    }

    val goDownload: View
        get() = goDownloadButton
    val nextTime: View
        get() = nextTimeButton
    val close: View
        get() = closeButton

    /**
     * Callback contract implemented by PxPayNotInstallActions, which opens the store or dismisses
     * the dialog.
     */
    interface PxPayNotInstallListener {
        fun onGoDownload()
        fun onNextTime()
    }
}
