/*
 * Shows content in a bottom-sheet styled dialog that closes on back or an outside touch. When
 * attached to its window, it rewrites the window's layout attributes by sheetHeightMode: either a
 * full-width sheet three quarters of the screen tall, or a full-width sheet that wraps its
 * content, sits at the bottom and uses its own animation.
 */
package com.torlanix.product

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.listeners.AppContextHolder
import app.listeners.StyleResourceIds

open class ProductBottomSheetDialog(context: FragmentActivity) : Dialog(context, dialogStyle) {
    enum class SheetHeightMode {
        FixHeight,
        WrapHeight,
    }

    val sheetHeightMode: SheetHeightMode = SheetHeightMode.FixHeight

    final override fun onAttachedToWindow() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.run {
            when (sheetHeightMode) {
                SheetHeightMode.FixHeight -> {
                    val dm = (AppContextHolder.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    val size = Point()
                    dm.getSize(size)
                    // Worked example: a 2000 px tall display gives a 1500 px sheet, and the y
                    // offset below becomes 500.
                    val fixSheetHeight = (size.y * 0.75).toInt()

                    val wlp = WindowManager.LayoutParams()
                    // Copying first keeps the attributes already set on the window, so only the
                    // fields below change.
                    wlp.copyFrom(attributes)
                    wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    wlp.height = fixSheetHeight
                    wlp.x = 0
                    wlp.y = size.y - fixSheetHeight
                    attributes = wlp
                }

                SheetHeightMode.WrapHeight -> {
                    val wlp = WindowManager.LayoutParams()
                    wlp.copyFrom(attributes)
                    wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    wlp.x = 0
                    wlp.y = 0
                    // Bottom gravity with a zero y offset anchors the wrapped sheet to the
                    // screen's lower edge.
                    wlp.gravity = Gravity.BOTTOM
                    wlp.windowAnimations = StyleResourceIds.NormalSkuDialogAnimation
                    attributes = wlp
                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion because the constructor passes it to Dialog before any instance
         * exists.
         */
        private val dialogStyle = StyleResourceIds.TorlaNixBottomSheetDialogStyle
    }
}
