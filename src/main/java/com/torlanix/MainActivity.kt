package com.torlanix

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.listeners.LayoutResources
import com.torlanix.activity.NyBaseDrawerActivity
import config.CmsConfig
import theme.ThemeKeys
import theme.ThemeManager

/**
 * The main screen, which the welcome screen opens once start-up is done. Its action bar takes the
 * shop's theme colour.
 */
class MainActivity : NyBaseDrawerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.main_activity)
        if (CmsConfig.getInstance().isThemeColorEnabled()) {
            ThemeManager.getInstance().getColor(ThemeKeys.mainThemeColor.name)?.let {
                supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(it)))
            }
        }
    }
}
