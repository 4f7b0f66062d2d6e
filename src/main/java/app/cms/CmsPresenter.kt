/*
 * Loads CMS page modules from CmsRepository, turns them into display wrappers on
 * Dispatchers.Default and hands them to CmsView. refresh loads the first page (the main page
 * through its own repository call), then rebuilds cmsItems and the per-module updaters; onStart
 * appends the page at pageIndex. Both launch on a scope bound to Dispatchers.Main, so their
 * changes to pageIndex, loading, cmsItems and moduleHandlers run on the main thread; only
 * parseModules switches threads. Catering-order and member-card modules each get one
 * ModuleDataUpdater that also observes the view state, and each load calls updateData only after
 * setModules. cleanUp cancels the shared job, and the isActive checks then keep a cancelled load
 * from touching the view.
 */
package app.cms

import android.util.Log
import androidx.lifecycle.Lifecycle
import app.rx.ErrorReporter
import app.util.CoroutineUtils
import com.torlanix.base.retrofit.DisplayCodeException
import app.cms.model.CmsModuleItem
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.parser.CmsActivityAParser
import com.torlanix.data.model.cms.parser.CmsActivityBParser
import com.torlanix.data.model.cms.parser.CmsBannerAParser
import com.torlanix.data.model.cms.parser.CmsBannerBParser
import com.torlanix.data.model.cms.parser.CmsBannerCParser
import com.torlanix.data.model.cms.parser.CmsBannerDParser
import com.torlanix.data.model.cms.parser.CmsBannerEParser
import com.torlanix.data.model.cms.parser.CmsBannerFParser
import com.torlanix.data.model.cms.parser.CmsBlogAParser
import com.torlanix.data.model.cms.parser.CmsBlogBParser
import com.torlanix.data.model.cms.parser.CmsBoardAParser
import com.torlanix.data.model.cms.parser.CmsBuyAgainProductAParser
import com.torlanix.data.model.cms.parser.CmsCateringReservationOrdersParser
import com.torlanix.data.model.cms.parser.CmsCateringReservationParser
import com.torlanix.data.model.cms.parser.QuaveTecAParser
import com.torlanix.data.model.cms.parser.QuaveTecBParser
import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import com.torlanix.data.model.cms.parser.CmsProductAParser
import com.torlanix.data.model.cms.parser.CmsProductBParser
import com.torlanix.data.model.cms.parser.CmsProductCParser
import com.torlanix.data.model.cms.parser.CmsQuickEntryModuleParser
import com.torlanix.data.model.cms.parser.CmsSearchAParser
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import config.CmsConfig
import util.JobFactory
import app.favorite.FavoriteListRequest
import member.MemberCardSource
import membercard.MemberCardRepository
import app.cms.helper.CateringReservationOrderModuleDataUpdater
import app.cms.helper.MemberCardModuleDataUpdater
import app.cms.helper.ModuleDataUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CmsPresenter(
    private val cmsType: CmsPageType,
    private val pageId: String?,
    private val cmsRepo: CmsRepository,
    internal val cmsView: CmsView,
    private val cmsConfig: CmsConfig,
    private val memberCardSource: MemberCardSource?,
    private val cmsMemberCardRepo: MemberCardRepository
) : CmsLifecycleCallbacks {

    /**
     * Index of the next page to request, taken from each response's nextPageIndex. onStart does
     * nothing while it is negative, and onStop resets it to 0.
     */
    private var pageIndex: Int = 0

    private var pageCursor: String? = null

    /**
     * Set before a load is launched and cleared by finishLoading. onStart returns while it is
     * true, so two page loads never overlap; refresh does not check it.
     */
    private var loading: Boolean = false

    /**
     * Makes setPageCode run only once, on the first successful refresh of a page other than the
     * main page.
     */
    private var titleApplied: Boolean = false

    /**
     * Every wrapper currently shown. refresh returns at once while this is non-empty, so a full
     * reload only happens after onStop clears it.
     */
    internal val cmsItems: MutableList<Any> = mutableListOf()

    private val coroutineJob = JobFactory.create()

    private val scope = CoroutineScope(coroutineJob + Dispatchers.Main)

    /**
     * Holds at most one updater per module type, because bindModule reuses an existing updater
     * before it creates a new one.
     */
    private val moduleHandlers = mutableListOf<ModuleDataUpdater>()

    /**
     * Loads one more page and appends it to the existing list rather than replacing it.
     */
    override fun onStart() {
        if (pageIndex < 0 || loading) {
            return
        }

        loading = true
        scope.launch {
            try {
                val cmsResponse = cmsRepo.loadModules(pageIndex, cmsType, pageId)
                pageIndex = cmsResponse.nextPageIndex
                pageCursor = cmsResponse.cursor
                val items = withContext(Dispatchers.Default) {
                    parseModules(cmsResponse.modules, pageId)
                }
                // Updaters are bound before setModules and updateData, so updaters created for
                // this page are refreshed in the same pass.
                cmsResponse.modules.forEach { module -> bindModule(module) }
                cmsItems.addAll(items)
                cmsView.setModules(items)
                moduleHandlers.forEach { handler -> handler.updateData() }
            } catch (throwable: Throwable) {
                ErrorReporter.report(throwable)
                // After cleanUp cancels the scope the view is left alone. Only a
                // DisplayCodeException shows a toast; any other error is only reported.
                if (isActive) {
                    cmsView.hideLoading()
                    when (throwable) {
                        is DisplayCodeException -> {
                            cmsView.showToast(throwable.displayCode)
                        }
                    }
                }
            } finally {
                // When the scope is cancelled, finishLoading is skipped and loading stays true, so
                // a later onStart returns without loading.
                if (isActive) {
                    finishLoading()
                }
            }
        }
    }

    /**
     * Clearing the items and resetting pageIndex makes refresh pass its isNotEmpty guard and
     * reload from page 0.
     */
    override fun onStop() {
        cmsItems.clear()
        pageIndex = 0
        refresh()
    }

    override fun cleanUp() {
        CoroutineUtils.cancel(coroutineJob)
    }

    /**
     * A failure in the favorites fetch skips the whole load, because it is inside the outer try.
     */
    override fun refresh() {
        if (cmsItems.isNotEmpty()) {
            return
        }

        loading = true
        val headerModels = mutableListOf<CmsModuleItem<*, *>>()
        scope.launch {
            try {
                val favIdList = FavoriteListRequest().fetch()
                cmsView.setupMemberCollectionIds(favIdList)
                // On ApiErrorException, pages other than the main page rethrow to the outer catch.
                // The main page uses the saved theme config as its items, and headerModels stays
                // empty in that case, so no updaters are rebound.
                val items = try {
                    val cmsResponse = when (cmsType) {
                        CmsPageType.MainPage -> cmsRepo.loadMainPageModules(cmsType, pageId)
                        else -> cmsRepo.loadModules(0, cmsType, pageId)
                    }
                    if (!this@CmsPresenter.titleApplied && cmsType != CmsPageType.MainPage) {
                        cmsView.setPageCode(cmsResponse.title ?: "")
                        this@CmsPresenter.titleApplied = true
                    }
                    pageIndex = cmsResponse.nextPageIndex
                    pageCursor = cmsResponse.cursor

                    cmsView.setTitle(cmsResponse.title ?: "")
                    cmsView.setPageDesc(cmsResponse.pageDesc ?: "")
                    cmsView.setTopMsgView(cmsResponse.topMessage ?: TopMessageData())
                    // The raw modules are kept here so that bindModule can run after the old
                    // updaters are removed further down.
                    headerModels.addAll(cmsResponse.modules)
                    withContext(Dispatchers.Default) {
                        parseModules(cmsResponse.modules, pageId)
                    }
                } catch (e: ApiErrorException) {
                    Log.e("CmsPresenterV2", "loadFirstPage: load module failed. " + e.message, e)
                    if (cmsType != CmsPageType.MainPage) {
                        throw e
                    }
                    // The main page falls back to the last saved modules
                    cmsConfig.getThemeConfig()
                }
                // The list and the view are cleared only once new items exist, so a failed load
                // leaves the current content in place.
                cmsItems.clear()
                cmsView.clearList()
                // Old updaters must go before rebinding, or bindModule would find them and append
                // the new responses to stale handlers. They also stop observing the view state (a
                // catering one stopping its poller first), so they no longer react.
                moduleHandlers.filterIsInstance<CmsViewStateSource.Listener>().forEach { old ->
                    old.onLifecycleEvent(Lifecycle.Event.ON_STOP)
                    cmsView.getViewStateObservable().removeObserver(old)
                }
                moduleHandlers.clear()

                headerModels.forEach { module -> bindModule(module) }

                cmsItems.addAll(items)
                // Saving happens on every successful pass, including when the items came from the
                // fallback.
                cmsConfig.saveThemeConfig(items)
                cmsView.setModules(items)

                moduleHandlers.forEach { handler -> handler.updateData() }
            } catch (throwable: Throwable) {
                // Unlike onStart, errors here are not sent to ErrorReporter. Pages other than the
                // main page ask the view to refresh its list.
                if (isActive) {
                    if (cmsType != CmsPageType.MainPage) {
                        cmsView.refreshList()
                    }
                    if (throwable is DisplayCodeException) {
                        cmsView.showToast(throwable.displayCode)
                    }
                }
            } finally {
                if (isActive) {
                    finishLoading()
                }
            }
        }
    }

    /**
     * Only catering-order and member-card modules need live data. The first module of each type
     * creates an updater, registers it in moduleHandlers and adds it as a view-state observer;
     * later modules of the same type are added to that updater. For example, a page with two
     * MemberCard modules gets one MemberCardModuleDataUpdater holding both responses.
     */
    private fun bindModule(module: CmsModuleItem<*, *>) {
        when (module.type) {
            CmsModuleEnum.CateringReservationOrders -> {
                val handler = moduleHandlers.find {
                    it.type == CmsModuleEnum.CateringReservationOrders
                }
                if (handler != null) {
                    handler.addModuleResponse(module)
                } else {
                    val callback = CateringReservationOrdersCallback(this)
                    val controller = CateringReservationOrderModuleDataUpdater(cmsRepo, callback)
                    controller.addModuleResponse(module)
                    moduleHandlers.add(controller)

                    cmsView.getViewStateObservable().addObserver(controller)
                }
            }
            CmsModuleEnum.MemberCard -> {
                val handler = moduleHandlers.find { it.type == CmsModuleEnum.MemberCard }
                if (handler != null) {
                    handler.addModuleResponse(module)
                } else {
                    val callback = MemberCardUpdateCallback(this)
                    val controller = MemberCardModuleDataUpdater(memberCardSource, cmsMemberCardRepo, callback)
                    controller.addModuleResponse(module)
                    moduleHandlers.add(controller)

                    cmsView.getViewStateObservable().addObserver(controller)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Picks a parser for each module by its type and concatenates the results in input order. One
     * module may produce several wrappers. The when has no else branch, so every CmsModuleEnum
     * value needs a branch here.
     */
    private suspend fun parseModules(list: List<CmsModuleItem<*, *>>, pageId: String?): List<CmsModuleWrapper<*>> =
        suspendCancellableCoroutine { continuation ->
            val items = mutableListOf<CmsModuleWrapper<*>>()
            list.map { item ->
                // Reports cancellation and stops parsing
                if (continuation.isCancelled) {
                    continuation.resumeWithException(CancellationException())
                    return@suspendCancellableCoroutine
                }
                val parser = when (item.type) {
                    CmsModuleEnum.HeaderA -> QuaveTecAParser(pageId)
                    CmsModuleEnum.HeaderB -> QuaveTecBParser(pageId)
                    CmsModuleEnum.BannerA -> CmsBannerAParser(cmsType, pageId)
                    CmsModuleEnum.BannerB -> CmsBannerBParser(cmsType, pageId)
                    CmsModuleEnum.BannerC -> CmsBannerCParser(cmsType, pageId)
                    CmsModuleEnum.BannerD -> CmsBannerDParser(cmsType, pageId)
                    CmsModuleEnum.BannerE -> CmsBannerEParser(cmsType, pageId)
                    CmsModuleEnum.BannerF -> CmsBannerFParser(cmsType, pageId)
                    CmsModuleEnum.ProductA -> CmsProductAParser()
                    CmsModuleEnum.ProductB -> CmsProductBParser()
                    CmsModuleEnum.ProductC -> CmsProductCParser()
                    CmsModuleEnum.BlogA -> CmsBlogAParser(pageId)
                    CmsModuleEnum.BlogB -> CmsBlogBParser()
                    CmsModuleEnum.ActivityA -> CmsActivityAParser()
                    CmsModuleEnum.ActivityB -> CmsActivityBParser()
                    CmsModuleEnum.BoardA -> CmsBoardAParser()
                    CmsModuleEnum.QuickEntryA -> CmsQuickEntryModuleParser(pageId)
                    CmsModuleEnum.SearchA -> CmsSearchAParser()
                    CmsModuleEnum.BuyAgainProductA -> CmsBuyAgainProductAParser()
                    CmsModuleEnum.CateringReservation -> CmsCateringReservationParser(pageId)
                    // These two types are parsed from empty defaults, an empty list and a blank
                    // CmsMemberCard. Their updaters are the ones bindModule creates.
                    CmsModuleEnum.CateringReservationOrders -> CmsCateringReservationOrdersParser(emptyList(), true)
                    CmsModuleEnum.MemberCard -> CmsMemberCardParser(CmsMemberCard())
                }
                // The unchecked cast lets any parser accept the item. The type-to-parser pairing
                // in the when above is what keeps each item and its parser matched.
                val result = parser.parse(item as CmsModuleItem<Nothing, Nothing>)
                items.addAll(result)
            }
            continuation.resume(items)
        }

    /**
     * Called only from the finally blocks while the scope is still active, so hideLoading and the
     * reset of loading always happen together.
     */
    private fun finishLoading() {
        cmsView.hideLoading()
        loading = false
    }
}
