/*
 * Converts one CMS module from the GraphQL CmsModule fragment into a typed CmsModuleItem.
 * fromBffModule first maps the module id to a CmsModuleEnum. Each handled module type then
 * deserializes the attributes JSON with the shared JsonHelper.gson into its own attributes class.
 * ProductA–C, ActivityB and BoardA also parse each entry of the module's data list into a
 * ProductItem, ActivityItem or BoardItem. The item keeps the enum, key, attributes and optional
 * data, so callers read the enum to know which classes attributes and data hold.
 */
package app.cms.model

import app.buyagain.BuyAgainProductAttributesResponse
import app.buyagain.ProductAttributesResponse
import app.salepage.response.ActivityAAttributesResponse
import app.salepage.response.ActivityBAttributesResponse
import banner.BannerAAttributesResponse
import banner.BannerBAttributesResponse
import banner.BannerFAttributesResponse
import banner.BindingFavoriteLocationRouteConfig
import banner.CouponProductView
import banner.ExpireDateUtils
import blog.BlogAAttributesResponse
import blog.BlogBAttributesResponse
import board.BoardAttributesResponse
import board.BoardItem
import catering.CateringReservationAttributesResponse
import catering.CateringReservationOrdersAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.graphql.api.fragment.CmsModule
import header.HeaderAttributesResponse
import item.ActivityItem
import item.ProductItem
import json.JsonHelper
import quickentry.QuickEntryAAttributesResponse
import search.SearchAAttributesResponse

/**
 * Returns null in three cases: an id that is not a CmsModuleEnum name, a module without
 * attributes, or an enum value with no branch below, which includes a null id. Only the enum
 * lookup is guarded, so exceptions thrown while parsing JSON are not caught here.
 */
fun fromBffModule(bffCmsModule: CmsModule): CmsModuleItem<*, *>? {
    var result: CmsModuleItem<*, *>? = null
    // valueOf needs the exact constant name, so an id like "bannera" throws, and any throwable
    // from the lookup ends the call with null.
    val cmsModuleEnum = try {
        bffCmsModule.id?.let { CmsModuleEnum.valueOf(it) }
    } catch (e: Throwable) {
        return null
    }
    val key = bffCmsModule.moduleKey
    // Checked before the when, so no branch runs without attributes; data may still be null and
    // each branch handles that itself.
    val bffCmsModuleAttribute = bffCmsModule.attributes ?: return null
    val attributeJson = bffCmsModuleAttribute.json
    val data = bffCmsModule.data
    // Each branch assigns exactly one non-null item to result; result stays null only through the
    // else branch.
    when (cmsModuleEnum) {
        // HeaderA and HeaderB share one attributes class and differ only in the type stored on the
        // item.
        CmsModuleEnum.HeaderA,
        CmsModuleEnum.HeaderB -> {
            val model: HeaderAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, HeaderAttributesResponse::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }
        CmsModuleEnum.BannerA -> {
            val model: BannerAAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, BannerAAttributesResponse::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }
        CmsModuleEnum.BannerB -> {
            val model: BannerBAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, BannerBAttributesResponse::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }
        // BannerC, BannerD and BannerE use BindingFavoriteLocationRouteConfig, ExpireDateUtils and
        // CouponProductView as their attributes classes; the stored type still tells them apart.
        CmsModuleEnum.BannerC -> {
            val model: BindingFavoriteLocationRouteConfig =
                JsonHelper.gson.fromJson(
                    attributeJson, BindingFavoriteLocationRouteConfig::class.java
                )
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }
        CmsModuleEnum.BannerD -> {
            val model: ExpireDateUtils =
                JsonHelper.gson.fromJson(attributeJson, ExpireDateUtils::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }

        CmsModuleEnum.BannerE -> {
            val model: CouponProductView =
                JsonHelper.gson.fromJson(attributeJson, CouponProductView::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }

        CmsModuleEnum.BannerF -> {
            val model: BannerFAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, BannerFAttributesResponse::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }

        // The three product modules share ProductAttributesResponse and carry a parsed product
        // list as data.
        CmsModuleEnum.ProductA,
        CmsModuleEnum.ProductB,
        CmsModuleEnum.ProductC,
        -> {
            val model: ProductAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, ProductAttributesResponse::class.java)
            data?.let {
                // mapNotNull drops both null wrappers and null parse results, so three wrappers
                // with the second one null give a two-item list. An empty data list gives an empty
                // list, not null data.
                val list: List<ProductItem?> = it.mapNotNull { product ->
                    product?.let { wrapper ->
                        JsonHelper.gson.fromJson(wrapper.json, ProductItem::class.java)
                    }
                }
                result = CmsModuleItem(
                    type = cmsModuleEnum,
                    key = key,
                    attributes = model,
                    data = list
                )
            }
            // Result is still null here only when data was null; the item is then built with null
            // data rather than dropped.
            if (result == null) {
                result = CmsModuleItem(
                    type = cmsModuleEnum,
                    key = key,
                    attributes = model,
                    data = null
                )
            }
        }

        CmsModuleEnum.BlogA -> {
            val model: BlogAAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, BlogAAttributesResponse::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }

        CmsModuleEnum.BlogB -> {
            val model: BlogBAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, BlogBAttributesResponse::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }

        CmsModuleEnum.ActivityA -> {
            val model: ActivityAAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, ActivityAAttributesResponse::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }
        CmsModuleEnum.ActivityB -> {
            val model: ActivityBAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, ActivityBAttributesResponse::class.java)
            // Same outcome as the product branch, written with an elvis: a missing data list gives
            // data = null, and any present list, even an empty one, is parsed into ActivityItem
            // objects.
            result = data?.let {
                val list: List<ActivityItem> = it.mapNotNull { product ->
                    product?.let { wrapper ->
                        JsonHelper.gson.fromJson(wrapper.json, ActivityItem::class.java)
                    }
                }
                CmsModuleItem(
                    type = cmsModuleEnum,
                    key = key,
                    attributes = model,
                    data = list
                )
            } ?: CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }
        CmsModuleEnum.BoardA -> {
            val model: BoardAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, BoardAttributesResponse::class.java)
            // Parses each non-null board entry into a BoardItem; the check below covers a null
            // data list.
            result = data?.let {
                val list: List<BoardItem> = it.mapNotNull { board ->
                    board?.let { wrapper ->
                        JsonHelper.gson.fromJson(wrapper.json, BoardItem::class.java)
                    }
                }
                CmsModuleItem(
                    type = cmsModuleEnum,
                    key = key,
                    attributes = model,
                    data = list
                )
            }
            if (result == null) {
                result = CmsModuleItem(
                    type = cmsModuleEnum,
                    key = key,
                    attributes = model,
                    data = null
                )
            }
        }
        CmsModuleEnum.QuickEntryA -> {
            val model: QuickEntryAAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, QuickEntryAAttributesResponse::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }

        CmsModuleEnum.SearchA -> {
            val model: SearchAAttributesResponse =
                JsonHelper.gson.fromJson(attributeJson, SearchAAttributesResponse::class.java)
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }

        // Only attributes are read in this branch; the module's data list is not parsed.
        CmsModuleEnum.BuyAgainProductA -> {
            val model: BuyAgainProductAttributesResponse =
                JsonHelper.gson.fromJson(
                    attributeJson, BuyAgainProductAttributesResponse::class.java
                )
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }
        // Both catering modules carry only attributes, and any data list is ignored.
        CmsModuleEnum.CateringReservation -> {
            val model: CateringReservationAttributesResponse =
                JsonHelper.gson.fromJson(
                    attributeJson, CateringReservationAttributesResponse::class.java
                )
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }
        CmsModuleEnum.CateringReservationOrders -> {
            val model: CateringReservationOrdersAttributesResponse =
                JsonHelper.gson.fromJson(
                    attributeJson, CateringReservationOrdersAttributesResponse::class.java
                )
            result = CmsModuleItem(
                type = cmsModuleEnum,
                key = key,
                attributes = model,
                data = null
            )
        }
        else -> {
        }
    }
    // Null for unrecognized enum values, non-null for every handled type.
    return result
}
