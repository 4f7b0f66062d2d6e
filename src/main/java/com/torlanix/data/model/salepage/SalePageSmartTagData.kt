package com.torlanix.data.model.salepage

import com.torlanix.graphql.api.Android_smartTagDataQuery

/** A sale page's smart tags and the products they lead to. */
class SalePageSmartTagData(val tags: List<Android_smartTagDataQuery.Tag?>, val products: List<Android_smartTagDataQuery.ProductList?>) {
    constructor(page: Android_smartTagDataQuery.Page) : this(page.tags.orEmpty(), page.productInfo?.productList.orEmpty())
}
