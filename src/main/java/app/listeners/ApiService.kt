package app.listeners

import app.appmain.model.AppInfo
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import utils.SchedulerTransformer

/** The main screen's announcement calls. */
class ApiService {
    companion object {
        /** The app that the shop's announcement is about (its package, and whether it is sold outside Google Play). */
        @JvmStatic
        fun getAnnouncement(shopId: Int): Flowable<AppInfo> =
            TorlaNixApiClient.mainService.getAppInfo(shopId).map(RxFunctionAdapter(AppInfoLoader.LoadFunction)).map { it as AppInfo }
                .compose(SchedulerTransformer())
    }
}
