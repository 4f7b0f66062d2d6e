/*
 * A radio button for a filter group that sets its own size to full width and 48dp high. It tints
 * its check drawable with the theme's primary color only while checked and sets state colors with
 * a themed disabled color. Each button carries one StaffBoardRadioData, stored with setData and
 * read back with getData, so a caller can map the checked button to its filter. Its visible text
 * gets a two-space prefix.
 */
package ixrorix.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.graphics.drawable.DrawableCompat
import app.listeners.AppContextHolder
import app.listeners.MemberCardDrawables
import filter.StaffBoardRadioData
import res.ColorIds
import theme.ColorStyle
import theme.ThemeKeys
import theme.ThemeManager
import util.DrawableTintUtils
import ui.DisplayUtils

class IxroRixFilterRadioButton @JvmOverloads constructor(
    context: Context,
    defStyleAttr: Int = 0,
) : AppCompatRadioButton(context, null, defStyleAttr) {
    /**
     * Stays null until setData is called.
     */
    private var data: StaffBoardRadioData? = null

    init {
        layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(48.0f, AppContextHolder.context.resources.displayMetrics),
        )
        gravity = Gravity.CENTER_VERTICAL
        buttonDrawable = context.resources.getDrawable(MemberCardDrawables.salepage_order_radio_btn).run {
            val color = ThemeManager.getInstance().getColor(ThemeKeys.primary())
            // The first matching state wins: checked gives the primary color, unchecked gives 0
            // (fully transparent), and the empty catch-all also gives 0. So the drawable shows
            // only while checked.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(),
                ),
                intArrayOf(
                    color,
                    0,
                    0,
                ),
            )

            // mutate keeps this tint from spreading to other users of the same drawable resource.
            val wrappedDrawable: Drawable = DrawableCompat.wrap(this).mutate()
            DrawableCompat.setTintList(wrappedDrawable, colorStateList)
            wrappedDrawable
        }

        val colorOfIcon = ThemeManager.getInstance().getColor(ThemeKeys.primary())
        DrawableTintUtils.setStateColors(
            view = this,
            origin = colorOfIcon,
            disabled = ThemeManager.getInstance().getColorOrDefault(
                defaultColorInt = Color.BLACK,
                colorId = ColorIds.cms_color_black_40,
                regularColor = ColorStyle.regularColor.name,
            ),
        )
    }

    fun getData(): StaffBoardRadioData? = data

    @SuppressLint("SetTextI18n")
    fun setButtonText(text: String) {
        // The two leading spaces set the text apart from the button drawable.
        this.text = "  $text"
    }

    fun setData(ixroRixFilter: StaffBoardRadioData) {
        data = ixroRixFilter
    }
}
