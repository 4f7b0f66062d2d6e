package com.torlanix.activity

import android.os.Bundle
import android.widget.Button
import app.helper.LoginHelper
import app.ui.clicks.SwitchClickListener
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity

/** A routed screen, plain for now: its content comes with its area; a logged-out member logs in from it. */
class ActivityDetailActivity : NyActionBarActivity() {
    lateinit var loginButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginButton = Button(this).apply {
            setText(R.string.login_password_login)
            setOnClickListener(SwitchClickListener(this@ActivityDetailActivity, 0))
        }
        setContentView(loginButton)
    }

    companion object {
        /** Opens the login screen for a logged-out member. */
        @JvmStatic
        fun bindLoginView(activity: ActivityDetailActivity) {
            if (!LoginHelper.isLogin()) {
                activity.startActivity(android.content.Intent(activity, LoginMainActivity::class.java))
            }
        }
    }
}
