package com.torlanix.nineyirouter

import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData

/** Makes route metas by key, and looks up the routes that links, layout items and messages name. */
class RouteFactory {
    fun create(key: String): RouteMeta = RouteMeta(key)

    /** A registered route under [path], or an empty meta. */
    object Lookup {
        fun routeOf(path: String?): RouteMeta = if (RouteTable.get(path) != null) RouteMeta(path!!) else RouteMeta("")
    }

    companion object {
        @JvmStatic
        val instance = RouteFactory()

        @JvmStatic
        fun build(key: String): RouteMeta = instance.create(key)

        fun create(key: String): RouteMeta = instance.create(key)

        /** A sale page's product page (its id the item's target id), else the registered route whose key the item's target type names, or an empty meta. */
        @JvmStatic
        fun metaOf(data: LayoutTemplateData): RouteMeta? = salePageOf(data.targetInfo?.targetType, data.targetInfo?.targetId) ?: Lookup.routeOf(data.targetInfo?.targetType)

        /** A sale page's product page (its id the message's CustomField1), else the registered route whose key the message's target type names, or null. */
        @JvmStatic
        fun metaOf(message: NotifyMessage): RouteMeta? = salePageOf(message.TargetType, message.CustomField1) ?: Lookup.routeOf(message.TargetType).takeUnless { it.isEmpty() }

        /** A non-numeric id throws NumberFormatException, which the classifier catches. */
        private fun salePageOf(type: String?, id: String?): RouteMeta? =
            if (type == "SalePage") navigation.ProductNavigator.createSalePageRoute(Integer.parseInt(id?.trim()), false) else null
    }
}
