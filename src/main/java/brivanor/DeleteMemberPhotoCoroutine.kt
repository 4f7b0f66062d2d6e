/*
 * Deletes the member's photo for the configured shop and reports the outcome through the view
 * model's events. Loading is posted true first and false in finally, so it clears on every path.
 * On success, the cached personal info is rewritten with an empty photo URL before the
 * photo-deleted event is sent.
 */
package brivanor

import app.rx.ErrorReporter
import com.torlanix.data.model.brivanor.RemoveMemberPhotoData
import config.AppConfig
import event.BooleanEvent
import event.LoadingEvent
import kotlinx.coroutines.CoroutineScope
import livedata.sendEvent
import profile.MemberPersonalInfo

internal class DeleteMemberPhotoCoroutine(
    private val logError: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) {
    suspend operator fun invoke(scope: CoroutineScope): Unit = try {
        viewModel.loadingState().postValue(LoadingEvent(true))
        val response: RemoveMemberPhotoData = viewModel.repository.deleteMemberPhoto(AppConfig.getShopId())
        // Only the exact code API0001 counts as success; any other code posts a false photo event,
        // as a thrown error does.
        if (response.returnCode == "API0001") {
            viewModel.memberPhotoEvent.value.postValue(BooleanEvent(true))
            val repository = viewModel.repository
            // Clear the stored photo URL of the cached personal info
            repository.setMemberPersonalInfo(
                MemberPersonalInfo.withPhotoUrl(repository.dataHolder.memberPersonalInfoWrapper, "")
            )
            viewModel.photoDeletedEvent.sendEvent()
        } else {
            viewModel.memberPhotoEvent.value.postValue(BooleanEvent(false))
        }
        Unit
    } catch (throwable: Throwable) {
        if (logError) {
            ErrorReporter.report(throwable)
        }
        viewModel.memberPhotoEvent.value.postValue(BooleanEvent(false))
    } finally {
        viewModel.loadingState().postValue(LoadingEvent(false))
    }
}
