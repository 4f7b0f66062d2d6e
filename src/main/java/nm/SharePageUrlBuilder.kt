package nm

import android.net.Uri
import config.AppConfig

/** The shop's web address of a sale page, tagged with where it was shared from. */
class SharePageUrlBuilder {
    /** [salePageId]'s page; [code] and [memberId] name a referrer when given. */
    fun build(utm: UtmSource, salePageId: String, code: String, memberId: Int): String =
        Uri.Builder().scheme("https").authority(AppConfig.getPrimaryHost())
            .path("SalePage/Index/$salePageId")
            .appendQueryParameter("utm_source", utm.source)
            .appendQueryParameter("utm_medium", utm.medium)
            .appendQueryParameter("utm_campaign", utm.campaign)
            .apply {
                if (code.isNotEmpty()) appendQueryParameter("code", code)
                if (memberId != 0) appendQueryParameter("memberId", memberId.toString())
            }
            .build().toString()
}
