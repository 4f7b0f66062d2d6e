/*
 * A coroutine body that makes the given card code the member's default for the configured shop. It
 * first raises the loading flag and then calls the repository. On the success return code, it
 * refreshes member data and saves the code in shared preferences. Any other return code, or any
 * thrown error, posts an empty BindCardState to the error state. The finally block clears the
 * loading flag, so it drops on every path.
 */
package app.membercard

import android.content.SharedPreferences
import config.AppConfig
import app.error.reportOnlyDebugMode
import app.member.MemberDataRefresher
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.CoroutineScope

class SetDefaultCardCoroutine(
    private val reportError: Boolean,
    private val viewModel: MemberCardManagerViewModel,
    private val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.loadingState.postValue(MemberCardManagerLoadingState(true))
            val repository = viewModel.repository
            val body = MemberDefaultCardSettingRequestBody(AppConfig.getShopId(), code)
            val data = repository.setDefaultMemberCard(body)
            when (data.returnCode) {
                MemberDefaultCardSettingData.ReturnCode.API0001 -> {
                    MemberDataRefresher.refresh(viewModel.memberDataSource)
                    val editor: SharedPreferences.Editor = viewModel.repository.localStore.sharedPreferences.edit()
                    editor.putString("com.login.member.default.card.code", code)
                    // apply commits to memory at once but writes to disk in the background, so the
                    // new code is readable right away.
                    editor.apply()
                }
                else -> viewModel.errorState.postValue(BindCardState())
            }
        } catch (e: Throwable) {
            if (reportError) {
                reportOnlyDebugMode(e)
            }
            viewModel.errorState.postValue(BindCardState())
        } finally {
            viewModel.loadingState.postValue(MemberCardManagerLoadingState(false))
        }
    }
}
