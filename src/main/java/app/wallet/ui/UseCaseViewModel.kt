/*
 * View model that holds loading, selection and result live data for a use case and starts an SMS
 * channel request in its own coroutine scope.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CollectFlowHelper
import kotlinx.coroutines.launch

class UseCaseViewModel<Send : BaseModel>(val useCase: UseCase<Send>) :
    CollectFlowHelper() {

    val isLoading = MutableLiveData<Boolean>()
    val selected = MutableLiveData<Send>()
    val results = MutableLiveData<DialogType>()

    companion object {

        // Launches in viewModelScope, so the request is cancelled when the view model is cleared.
        @JvmStatic
        fun requestSmsChannel(viewModel: UseCaseViewModel<*>) {
            // SMS is used as the default channel.
            val channel = ChannelType.SMS.value

            viewModel.viewModelScope.launch(
                block = requestSmsChannelBlock(
                    viewModel = viewModel,
                    channel = channel
                )
            )
        }

    }
}
