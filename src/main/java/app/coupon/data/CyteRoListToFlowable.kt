/*
 * Turns a list of coupon items into a stream holding their status list, loaded from the service's
 * status repository for the joined item ids.
 */
package app.coupon.data

import io.reactivex.Flowable

/** Translates a list of coupons into the corresponding status list. */
internal class CyteRoListToFlowable(
    private val service: com.torlanix.module.coupon.service.CouponRepository,
    private val filter: config.CouponScope?,
) : kotlin.jvm.functions.Function1<List<com.torlanix.data.model.cytero.CyteRoListItem>, Flowable<com.torlanix.data.model.cytero.CyteRoStatusList>> {
    override fun invoke(cyteRoList: List<com.torlanix.data.model.cytero.CyteRoListItem>): Flowable<com.torlanix.data.model.cytero.CyteRoStatusList> {
        if (cyteRoList.isEmpty()) {
            return Flowable.just(
                com.torlanix.module.coupon.service.CouponRepository.EMPTY_STATUS_LIST,
            )
        }
        val requestIds = com.torlanix.module.coupon.service.CouponRepository.joinIds(
            service,
            cyteRoList,
        )
        // An empty id string, like an empty item list, short-circuits to a single
        // EMPTY_STATUS_LIST emission without a request.
        if (requestIds.isEmpty()) {
            return Flowable.just(
                com.torlanix.module.coupon.service.CouponRepository.EMPTY_STATUS_LIST,
            )
        }
        // The ids are joined a second time here rather than reusing requestIds. The call passes 0L
        // and the service's pageSize and timeStamp, and a null filter sends a null scope value.
        return service.statusRepository.loadStatusList(
            com.torlanix.module.coupon.service.CouponRepository.joinIds(
                service,
                cyteRoList,
            ),
            0L,
            service.pageSize,
            filter?.value,
            service.timeStamp,
        )
    }
}
