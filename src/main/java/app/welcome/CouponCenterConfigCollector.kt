/*
 * Given an `AsyncCollector`, registers one async task that fetches the new coupon center switch
 * from the repository and saves its flag, using false when the data is null. If the return code is
 * anything other than "API0001", the task throws an exception built by the view model's error
 * mappers.
 */
package app.welcome

import api.captureApiError
import com.torlanix.data.model.cytero.v2.NewCouponCenterSwitch
import app.util.AsyncCollector

class CouponCenterConfigCollector(
    @JvmField val viewModel: WelcomePageViewModel
) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collectedAsync: AsyncCollector<Any?>) {
        collectedAsync.async {
            val nccs: NewCouponCenterSwitch = viewModel.dependencies.defaultErrorMapper.captureApiError {
                viewModel.repository.getNewCouponCenterSwitch()
            }

            // The switch is stored before the return code is checked
            viewModel.repository.setNewCouponCenterEnabled(nccs.data ?: false)

            val returnCode = nccs.returnCode
            if (returnCode != "API0001") {
                val error = Exception("fetchNewCouponCenterConfig returnCode: ${nccs.returnCode}")
                // Only "API0009" goes to its own mapper, and every other failing code goes to the
                // default mapper, both wrapping an Exception that names the code.
                if (returnCode == "API0009") {
                    throw viewModel.dependencies.api0009ErrorMapper(error)
                } else {
                    throw viewModel.dependencies.defaultErrorMapper(error)
                }
            }
        }
    }
}
