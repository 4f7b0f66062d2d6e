package banner

import app.cms.SpaceInfo
import app.cms.Title

/** One picture of a banner module's attributes. */
class BannerMaterialResponse(
    val materialId: String? = null,
    val imgUrl: String? = null,
    val imgWidth: Int? = null,
    val imgHeight: Int? = null,
    val linkUrl: String? = null,
    val altText: String? = null,
    val isPresetImage: Boolean? = null,
)

/** What every banner module's attributes hold: title, spacing and pictures. */
open class BannerAttributes(
    val title: Title? = null,
    val spaceInfo: SpaceInfo? = null,
    val materials: List<BannerMaterialResponse>? = null,
)

/** BannerA: a carousel. */
class BannerAAttributesResponse : BannerAttributes()

/** BannerB: one picture a row. */
class BannerBAttributesResponse : BannerAttributes()

/** BannerC's attributes (two pictures a row), under the name the module factory gives them. */
class BindingFavoriteLocationRouteConfig : BannerAttributes()

/** BannerD's attributes (three pictures a row). */
class ExpireDateUtils : BannerAttributes()

/** BannerE's attributes (two rows of two). */
class CouponProductView : BannerAttributes()

/** BannerF: two rows of three pictures. */
class BannerFAttributesResponse : BannerAttributes()
