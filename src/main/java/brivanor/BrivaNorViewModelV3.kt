package brivanor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.ApiErrorInfo
import event.BooleanEvent
import event.DialogEvent
import event.LoadingEvent
import kotlinx.coroutines.launch
import profile.MemberPersonalInfo

/** The member tab: the member's photo, LINE channel and session. */
class BrivaNorViewModelV3 : ViewModel() {
    val repository = BrivaNorRepository()

    private val loading = MutableLiveData<LoadingEvent>()
    fun loadingState(): MutableLiveData<LoadingEvent> = loading

    val memberPhotoEvent: Lazy<MutableLiveData<BooleanEvent>> = lazy { MutableLiveData<BooleanEvent>() }
    val photoDeletedEvent = MutableLiveData<Unit>()
    val endSessionEvent = MutableLiveData<Unit>()
    val dialogEvent = MutableLiveData<DialogEvent>()
    val lineChannelId = MutableLiveData<String?>()
    val memberInfo: MutableLiveData<MemberPersonalInfo?> get() = repository.dataHolder.memberInfo

    fun deleteMemberPhoto() {
        viewModelScope.launch { DeleteMemberPhotoCoroutine(true, this@BrivaNorViewModelV3).invoke(this) }
    }

    fun logout() {
        viewModelScope.launch { EndSessionCoroutine(true, this@BrivaNorViewModelV3).invoke(this) }
    }

    fun fetchLineChannelId() {
        viewModelScope.launch { LineChannelIdCoroutine(true, this@BrivaNorViewModelV3).invoke(this) }
    }

    /** An error of a failed call, as the member tab reports it. */
    class ApiError(val info: ApiErrorInfo) : Exception("${info.source} ${info.code}")

    companion object {
        /** The error for a failed call from [source] with the shown [code]; the tab shows the busy dialog. */
        fun apiError(viewModel: BrivaNorViewModelV3, source: ApiErrorInfo.Source, code: String): Throwable {
            viewModel.dialogEvent.postValue(DialogEvent)
            return ApiError(ApiErrorInfo(source, code))
        }
    }
}
