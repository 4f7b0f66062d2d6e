package app.cms.decoration

import android.graphics.Color
import android.view.View
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import ui.DisplayUtils

/** Spacing of a product block's cards, laid [columns] a row: the block's background, gaps between cards, and the block's top and bottom. */
object CmsItemSpacing {
    @JvmStatic
    fun applySpacing(view: View, spaceInfo: CmsSpaceInfo, position: Int, itemCount: Int, isTitleOn: Boolean, columns: Int) {
        val metrics = view.resources.displayMetrics
        val gap = DisplayUtils.dpToPx(5f, metrics)
        val column = position % columns
        val firstRow = position < columns
        val lastRow = position >= itemCount - (itemCount - 1) % columns - 1
        val custom = spaceInfo.spacingSetting.equals("custom", ignoreCase = true)
        // Custom top and bottom paddings are per cent of the screen height; a title row above keeps the default top.
        val top = if (firstRow && custom && !isTitleOn && spaceInfo.paddingTop != null) spaceInfo.paddingTop * metrics.heightPixels / 100 else gap
        val bottom = if (lastRow && custom && spaceInfo.paddingBottom != null) spaceInfo.paddingBottom * metrics.heightPixels / 100 else gap
        val left = if (column == 0) gap * 2 else gap
        val right = if (column == columns - 1) gap * 2 else gap
        view.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))
        view.setPadding(left, top, right, bottom)
    }
}
