/*
 * Builds one domain Coupon for each coupon list item by copying the item's fields into a
 * CouponBuilder. When a status row with the same CyteRoId exists, fields from that row are laid
 * over the item's fields. Status rows are first indexed by CyteRoId. Each item then looks up its
 * row and takes its using window from the row or from the item. Finally it asks the service's
 * coupon manager for a status string, with every item judged against one shared timestamp.
 */
package app.coupon.data

/**
 * Pairs each CyteRoListItem with its status row (when available) and
 * builds a domain Coupon via CouponBuilder + CouponManager.
 */
internal class BuildCouponsFromStatus(
    private val service: com.torlanix.module.coupon.service.CouponRepository,
) : kotlin.jvm.functions.Function2<List<com.torlanix.data.model.cytero.CyteRoListItem>, com.torlanix.data.model.cytero.CyteRoStatusList, List<model.Coupon>> {
    override fun invoke(
        cyteRoList: List<com.torlanix.data.model.cytero.CyteRoListItem>,
        cyteRoStatusList: com.torlanix.data.model.cytero.CyteRoStatusList,
    ): List<model.Coupon> {
        // Keyed by CyteRoId. The EMPTY_STATUS_LIST sentinel, which CyteRoListToFlowable emits when
        // no request is made, skips indexing, so every lookup below returns null.
        val statusMap: Map<Long, com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList>
        if (cyteRoStatusList == com.torlanix.module.coupon.service.CouponRepository.EMPTY_STATUS_LIST) {
            statusMap = HashMap()
        } else {
            val built = HashMap<Long, com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList>()
            // A null status list leaves the map empty. If an CyteRoId repeats, the last row wins.
            cyteRoStatusList.MemberCyteRoStatusList?.forEach { status1 ->
                built[status1.CyteRoId] = status1
            }
            statusMap = built
        }
        val out = ArrayList<model.Coupon>()
        // Taken once so every coupon in the batch is judged against the same instant.
        val now = java.util.Date()
        // The output keeps the order and size of cyteRoList, one Coupon per item.
        for (item in cyteRoList) {
            val status = statusMap[item.CyteRoId]
            val couponManager = service.couponManager
            val builder = model.Coupon.CouponBuilder()
            builder.id = item.CyteRoId
            builder.name = item.Name
            builder.type = item.CyteRoTypeDef
            builder.discountPrice = item.DiscountPrice
            builder.startDateTime = item.StartDateTime
            builder.endDateTime = item.EndDateTime
            // endTime holds the using start and statTime holds the using end, and both are passed
            // to statusOf in that order.
            var endTime = item.UsingStartDateTime
            builder.usingStartDateTime = endTime
            var statTime = item.UsingEndDateTime
            builder.usingEndDateTime = statTime
            builder.isOnline = item.IsOnline
            builder.isOffline = item.IsOffline
            builder.hasUsingMinPrice = item.HasCyteRoUsingMinPrice
            builder.usingMinPrice = item.CyteRoUsingMinPrice
            val couponTypeDef = item.CyteRoTypeDef
            builder.couponTypeDef = couponTypeDef
            builder.totalCount = item.CouponTotalCount
            builder.discountTypeDef = item.DiscountTypeDef
            builder.discountPercent = item.DiscountPercent
            builder.ticketDisplayText = item.TicketDisplayText
            val applicableForSomeProducts = item.IsApplicableForSomeProducts
            val useDurationType = item.UseDurationType
            builder.useDurationType = useDurationType
            builder.imgUrl = item.ImgUrl
            builder.hasMemberTierLevel = item.HasMemberTierLevel
            builder.pieceThreshold = item.pieceThreshold
            builder.isApplicableForSomeProducts = applicableForSomeProducts
            if (status != null) {
                // With a status row and useDurationType "Relative", the using window comes from
                // the status row. Any other type keeps the item's own window.
                if ("Relative" == useDurationType) {
                    statTime = status.UsingEndDateTime
                    builder.usingEndDateTime = statTime
                    endTime = status.UsingStartDateTime
                    builder.usingStartDateTime = endTime
                } else {
                    statTime = item.UsingEndDateTime
                    builder.usingEndDateTime = statTime
                    endTime = item.UsingStartDateTime
                    builder.usingStartDateTime = endTime
                }
                // The slave id, exchange location and channel fields come only from the status
                // row, so a coupon without a row leaves them unset here.
                builder.slaveId = status.CyteRoSlaveId
                builder.hasNormalCoupon = status.HasNormalCoupon
                builder.exchangeLocationId = status.ExchangeLocationId
                builder.isExchangeLocation = status.IsExchangeLocation
                val channelType =
                    com.torlanix.module.coupon.service.CouponManager.exchangeChannelType(
                        status.CyteRoSlaveExchangeChannelType,
                    )
                builder.exchangeChannelType = channelType
            } else {
                // Without a status row the item's using window stays and hasNormalCoupon is set to
                // false.
                builder.usingEndDateTime = statTime
                builder.usingStartDateTime = endTime
                builder.hasNormalCoupon = false
            }
            // Receives the item's sale window and the chosen using window as timeLong values, plus
            // the status row (possibly null) and the shared now. The last argument is true when
            // the item has no member tier level or matches its tier condition. For example,
            // HasMemberTierLevel false gives true whatever IsMatchMemberTierCondition holds.
            val statusString = couponManager.statusOf(
                item.CyteRoTypeDef,
                item.StartDateTime.timeLong,
                item.EndDateTime.timeLong,
                endTime.timeLong,
                statTime.timeLong,
                item.HasRemainedCyteRo,
                status,
                now,
                "arg_from_other",
                !item.HasMemberTierLevel || item.IsMatchMemberTierCondition,
            )
            builder.status = statusString
            // The Coupon is built only after every field, status included, has been set on the
            // builder.
            out.add(model.Coupon(builder))
        }
        return out
    }
}
