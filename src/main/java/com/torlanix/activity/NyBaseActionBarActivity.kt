package com.torlanix.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * Base of the app's screens: an action-bar activity that holds the in-app update manager.
 */
open class NyBaseActionBarActivity : AppCompatActivity() {
    lateinit var appUpdateManager: AppUpdateManager

    /** False on screens that must not run the app-status check (the welcome screen). */
    var shouldCheckAppStatus = true

    override fun onCreate(savedInstanceState: Bundle?) {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        super.onCreate(savedInstanceState)
    }
}
