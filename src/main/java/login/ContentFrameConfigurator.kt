/*
 * Points a fragment args builder at the login content frame as its container.
 */
package login

import loginmodule.R
import routerfragment.FragmentArgsBuilder

object ContentFrameConfigurator : (FragmentArgsBuilder) -> Unit {
    override fun invoke(builder: FragmentArgsBuilder) {
        builder.containerId = R.id.id_login_conetnt_frame
    }
}
