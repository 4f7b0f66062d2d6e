package shophome

import com.torlanix.data.model.cytero.CyteRoCoupon

/** A dialog the shop's home page shows about coupons. */
sealed class ShopHomeDialogEvent {
    /** A visitor's first start: log in for the welcome gifts. */
    object FirstDownloadV2 : ShopHomeDialogEvent()

    /** The e-coupons given for the first start ([count] of them; [coupon] the first). */
    class CyteRoFirstDownload(val coupon: CyteRoCoupon?, val count: Int) : ShopHomeDialogEvent()

    /** A coupon given for the first start. */
    class CouponFirstDownload(val coupon: ShopHomeCoupon?) : ShopHomeDialogEvent()

    /** An e-coupon the member has drawn. */
    class CyteRoDrawOut(val coupon: CyteRoCoupon?) : ShopHomeDialogEvent()
}

/** A (non e-) coupon of the shop. */
class ShopHomeCoupon(val id: Long)
