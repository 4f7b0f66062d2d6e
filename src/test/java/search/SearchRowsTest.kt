/*
 * Checks that search rows report clicks to their host listener. A suggestion row handles the click
 * on its own row view, while a product tag row reports only once its listener and click handler
 * are set from outside. Host records each callback as a string, so both clicks are checked in one
 * ordered list.
 */
package search

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.torlanix.R
import com.torlanix.search.SearchListeners
import items.KeywordItem
import items.ProductTagItem
import items.SuggestItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search.viewholder.ProductTagViewHolder
import search.viewholder.SuggestViewHolder

@RunWith(RobolectricTestRunner::class)
class SearchRowsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private class Host : SearchListeners.ItemClickListener {
        val told = mutableListOf<String>()
        override fun onKeywordClick(item: KeywordItem, position: Int) { told += "keyword ${item.keyword} $position" }
        override fun onProductTagClick(item: ProductTagItem, position: Int) { told += "tag ${item.tag} $position" }
        override fun onSuggestClick(item: SuggestItem?, position: Int) { told += "suggest ${item?.suggestion} $position" }
    }

    @Test
    fun aSuggestionRowTellsItsHostTheTappedSuggestionAndATagRowItsTag() {
        val host = Host()
        val row = LinearLayout(activity).apply { addView(TextView(activity).apply { id = R.id.search_suggest_title }) }
        SuggestViewHolder(row, host).apply { item = SuggestItem("scarf"); position = 2 }
        row.performClick()
        // a tag row's click is set by its host; without a listener it tells nothing
        val tag = ProductTagViewHolder(View(activity)).apply { item = ProductTagItem("冬季"); position = 0 }
        // Called while the listener is still unset, so it must record nothing.
        tag.onClick(tag.itemView)
        tag.listener = host
        tag.itemView.setOnClickListener(tag)
        tag.itemView.performClick()
        // The order shows the suggestion click came first, and the click made without a listener
        // added no entry.
        assertEquals(listOf("suggest scarf 2", "tag 冬季 0"), host.told)
    }
}
