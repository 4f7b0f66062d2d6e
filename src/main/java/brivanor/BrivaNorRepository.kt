package brivanor

import androidx.lifecycle.MutableLiveData
import api.continuation.ApiServiceHolder
import api.continuation.toResult
import app.helper.LoginHelper
import com.torlanix.data.model.brivanor.RemoveMemberPhotoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import profile.MemberPersonalInfo

/** The member tab's calls and the member data it keeps. */
class BrivaNorRepository {
    /** The member data the tab shows. */
    class DataHolder {
        val memberInfo = MutableLiveData<MemberPersonalInfo?>()
        val memberPersonalInfoWrapper: MemberPersonalInfo? get() = memberInfo.value
    }

    val dataHolder = DataHolder()

    suspend fun deleteMemberPhoto(shopId: Int): RemoveMemberPhotoData =
        ApiServiceHolder.webApiService.deleteMemberPhoto(shopId).toResult()

    fun setMemberPersonalInfo(info: MemberPersonalInfo) = dataHolder.memberInfo.postValue(info)

    /** Ends the session on the backend, then forgets the member here. */
    suspend fun logout() {
        try {
            ApiServiceHolder.webApiService.logout().toResult()
        } finally {
            LoginHelper.logout()
        }
    }

    fun getLineChannelId(shopId: Int): Flow<String?> = flow {
        emit(ApiServiceHolder.webApiService.getLineChannelId(shopId).toResult().data)
    }
}
