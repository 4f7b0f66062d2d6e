/*
 * Routes clicks by kind: 0 binds the selected forgotten cards, 1 opens a product video link built
 * by YoutubeUrlBuilder, and any other value posts a chosen area to a search view model. target and
 * data are cast to the types each kind expects, so a mismatched pair throws ClassCastException on
 * click.
 */
package app.brivanor.forgetcard

import android.view.View
import androidx.lifecycle.viewModelScope
import app.helper.AnalyticsTracker
import area.AreaWrapper
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaHolder
import core.R
import firstscreen.FirstScreenVideoCallback
import kotlinx.coroutines.launch
import navigation.ExternalBrowserLauncher
import productmedia.ProductVideoInfo
import productvideo.ProductShareHost
import storearea.AreaIdEvent
import storearea.AreaNameEvent
import youtube.YoutubeUrlBuilder

// Shared click listener; `kind` selects which target/data pair is handled.
class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val data: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as ForgottenCardAdapter
                val fragment = data as ForgottenMemberCardBindFragment
                // Only selected items count; with none selected the click does nothing.
                val codeList = adapter.items
                    .filter { it.isSelected }
                    .map { it.code }
                if (codeList.isNotEmpty()) {
                    // The suffix length comes from the Binding operation only if its rule is
                    // SuffixMembershipCardCode and its value parses as an Int, e.g. "4" gives 4. A
                    // missing operation, another rule or text like "abc" makes the chain null and
                    // posts an error that asks to go back; launch returns a Job, so the elvis
                    // never fires after a launch.
                    val viewModel = fragment.viewModel

                    (fragment.memberCardManagerViewModel)
                        .findOperation(MembershipCardOperationType.Binding)
                        ?.takeIf { it.validateRule == MembershipCardOperationValidateRule.SuffixMembershipCardCode }
                        ?.ruleValue?.let {
                            it.toIntOrNull()
                        }?.let { suffixLength ->
                            viewModel.viewModelScope.launch {
                                BindForgottenMemberCardsCoroutine(false, viewModel, codeList, suffixLength)
                            }
                        } ?: viewModel.showErrorMessage.postValue(
                        ShowErrorMessage(
                            shouldGoBack = true
                        )
                    )
                }
            }

            1 -> {
                val host = target as ProductShareHost
                val videoInfo = data as ProductVideoInfo
                val callback = host.videoClickListener
                if (callback != null) {
                    // videoUrl wins; backupVideoUrl is used only when videoUrl is null.
                    val url = (videoInfo.videoUrl ?: videoInfo.backupVideoUrl)!!
                    val fragment = (callback as FirstScreenVideoCallback).fragment
                    // Nothing is tracked or opened unless the fragment is attached to an activity,
                    // and that activity is the context the link opens with.
                    fragment.activity?.let {
                        AnalyticsTracker.getInstance().trackEvent(
                            fragment.getString(R.string.ga_category_product_page),
                            fragment.getString(R.string.ga_action_product_page_click_youtube)
                        )
                        YoutubeUrlBuilder(url).build()?.let { link ->
                            ExternalBrowserLauncher.openVideo(it, link)
                        }
                    }
                }
            }

            else -> {
                val host = target as SelectAreaHolder
                val areaWrapper = data as AreaWrapper
                val searchViewModel = host.viewModel
                // postValue can be called from any thread; observers receive the id and the name
                // later on the main thread.
                searchViewModel.areaIdLiveData.value.postValue(AreaIdEvent(areaWrapper.areaId))
                searchViewModel.areaNameLiveData.value.postValue(AreaNameEvent(areaWrapper.areaName))
            }
        }
    }
}
