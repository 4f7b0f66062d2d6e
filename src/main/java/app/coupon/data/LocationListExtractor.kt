package app.coupon.data

import com.torlanix.data.model.newo2o.LocationListRoot

internal object LocationListExtractor : Function1<LocationListRoot, MutableList<*>?> {

    override fun invoke(response: LocationListRoot): MutableList<*>? {
        // An empty lists is swapped for a new ArrayList. In every other case datum.lists itself is
        // returned (null without a datum).
        return if (response.datum != null && response.datum.lists != null && response.datum
                .lists.isEmpty()
        ) {
            ArrayList<Any?>()
        } else response.datum?.lists
    }
}
