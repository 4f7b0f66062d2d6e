package io

import android.content.Context
import android.widget.FrameLayout

/** A view that its parts pass their taps to (performClick runs its own click listener). */
open class TappableView(context: Context) : FrameLayout(context)
