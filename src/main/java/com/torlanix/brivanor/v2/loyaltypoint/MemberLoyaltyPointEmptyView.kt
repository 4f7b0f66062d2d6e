package com.torlanix.brivanor.v2.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** What a loyalty point tab shows when it has no rows: a picture and a line of text. */
class MemberLoyaltyPointEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
