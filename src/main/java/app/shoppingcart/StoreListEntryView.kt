package app.shoppingcart

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The cart's entry to a store list (plain: the cart area lays it out); a tap opens the list through CmsActionClickListener 2. */
class StoreListEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
