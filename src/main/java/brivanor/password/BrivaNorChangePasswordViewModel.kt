/*
 * Changes the member's password: fetchRegexSetting launches FetchRegexSettingJob for the password
 * rule, and changePassword raises isLoading before it launches ChangePasswordJob.
 * handleChangePasswordResult and finishLoading use postValue, so they may be called from any
 * thread.
 */
package brivanor.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.ReturnCodeData
import com.torlanix.data.model.login.RegexNumbers
import kotlinx.coroutines.launch

/** Changes the member's password, within the shop's password rule. */
class BrivaNorChangePasswordViewModel(val repository: ChangePasswordRepository) : ViewModel() {
    val isLoading = MutableLiveData(false)
    val regexNumbers = MutableLiveData<RegexNumbers>()
    val regexDescription = MutableLiveData<String?>()
    /** True when the password was changed; false when the backend refused it. */
    val changeResult = MutableLiveData<Boolean>()

    fun fetchRegexSetting(settingId: Int) {
        viewModelScope.launch { FetchRegexSettingJob(true, this@BrivaNorChangePasswordViewModel, settingId).execute() }
    }

    fun changePassword(oldPassword: String, newPassword: String, checkType: Int) {
        // Set through value, so changePassword must run on the main thread; the flag is up before
        // the job starts.
        isLoading.value = true
        viewModelScope.launch { ChangePasswordJob(true, this@BrivaNorChangePasswordViewModel, oldPassword, newPassword, checkType).execute() }
    }

    /**
     * Any other returnCode, null included, posts false.
     */
    fun handleChangePasswordResult(result: ReturnCodeData) = changeResult.postValue(result.returnCode == "API0001")

    fun finishLoading() = isLoading.postValue(false)
}
