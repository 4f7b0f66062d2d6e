package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The dimmed layer behind a bottom sheet; a tap on it closes the sheet (NyBottomSheetDialog.setScrimView). */
class ScrimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
