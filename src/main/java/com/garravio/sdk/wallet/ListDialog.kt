package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import core.R

/** The wallet's dialogs (DismissDialogAction2 closes one). */
typealias WalletDialog = DialogFragment

/**
 * The wallet's choice from a list: [title], one row per item ([items], [selected] marked); OK hands the
 * chosen row's index to [onConfirm], cancel (DismissDialogAction2) closes it.
 */
class ListDialog : DialogFragment() {
    // The title, rows and the marked row are kept in the arguments, so a recreated dialog shows them again.
    private val args get() = arguments ?: Bundle().also { arguments = it }
    var title: String?
        get() = args.getString("title")
        set(value) = args.putString("title", value)
    var selected: Int
        get() = args.getInt("selected")
        set(value) = args.putInt("selected", value)
    var items: List<String>
        get() = args.getStringArrayList("items").orEmpty()
        set(value) = args.putStringArrayList("items", ArrayList(value))
    /** Not kept: the host page hands a recreated dialog its confirm again. */
    var onConfirm: ((Int) -> Unit)? = null

    val rows = mutableListOf<Button>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
            items.forEachIndexed { index, item ->
                addView(Button(context).apply {
                    text = item
                    isSelected = index == selected
                    setOnClickListener {
                        selected = index
                        rows.forEachIndexed { i, row -> row.isSelected = i == index }
                    }
                }.also { rows += it })
            }
            addView(Button(context).apply {
                setText(R.string.ok)
                setOnClickListener {
                    onConfirm?.invoke(selected)
                    dismiss()
                }
            })
            addView(Button(context).apply {
                setText(R.string.cancel)
                setOnClickListener { DismissDialogAction2(this@ListDialog).invoke() }
            })
        }
    }
}
