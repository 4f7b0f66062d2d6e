/*
 * A builder block that sets the fragment container id to the login content frame.
 */
package app.login.listener

import fragmentroute.FragmentArgsBuilder
import loginresources.LoginIds

object LoginContentFrameConfig {
    val instance: FragmentArgsBuilder.() -> Unit = { containerId = LoginIds.id_login_conetnt_frame }
}
