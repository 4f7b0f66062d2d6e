package salepagemodel

import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery

/** A sale page's main info from its two queries: the base and the extra one. */
class MainInfoPair(val mainInfo: Android_salePageQuery.MainInfo, val mainInfoExtra: Android_salePage_extraQuery.MainInfo)

/** A sale page's live data as its query gives it. */
class RealTimeDataHolder(val realTimeData: Android_salePage_realtime_infoQuery.RealTimeData)

/** A sale page's sub info: its description and specification. */
class SalePageAdditionalInfo(val subInfo: Android_salePage_extraQuery.SubInfo?)

/** The shop's hot sale pages shown on a sale page. */
class SalePageHotList(val hotList: List<Android_salePage_extraQuery.HotListItem?>?)

/** The categories a sale page is listed in: its main category and the others. */
class RelatedCategoryBundle(val salePageId: Int?, val category: RelatedCategory?, val categories: List<RelatedCategory>)
