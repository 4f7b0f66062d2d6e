/*
 * Returns a location detail response's data, or a new empty list when the response is null or its
 * data is empty.
 */
package app.coupon.data

import com.torlanix.data.model.newo2o.LocationDetailListResponse

internal object LocationDetailListExtractor : ListTransform<LocationDetailListResponse?> {

    override fun invoke(response: LocationDetailListResponse?): List<*>? {
        return if (response != null && !response.data.isEmpty()) {
            response.data
        } else ArrayList<Any?>()
    }
}
