package com.torlanix.base.router.args

import android.os.Bundle

/** Which routed screen a ContentFragmentHolderActivity opens ([path]: a route key or a fragment class name) and its bundle. */
class ContentRedirectActivityArgs(val path: String, val bundle: Bundle?) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("path", path)
        putBundle("bundle", bundle)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentRedirectActivityArgs =
            ContentRedirectActivityArgs(bundle.getString("path") ?: "", bundle.getBundle("bundle"))
    }
}

/** The V2 cart page's address. */
class ShoppingCartV2Arg(val url: String) {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }
}

// The args of these routes carry nothing that the code in the build reads or sets yet.

class BindingFavoriteLocationFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class BrivaNorSettingActivityArgs {
    fun toBundle(): Bundle = Bundle()
}

class CateringReservationDetailArgs {
    fun toBundle(): Bundle = Bundle()
}

class FeverSocialWebFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class IxroRixListFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class LocationRefereeListFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class MainActivityArgs {
    fun toBundle(): Bundle = Bundle()
}

/** [isNewPointsTransfer]: points go to the prepaid card the new way. */
class MemberCardManagerActivityArgs(val isNewPointsTransfer: Boolean = false) {
    fun toBundle(): Bundle = Bundle().apply { putBoolean("isNewPointsTransfer", isNewPointsTransfer) }
}

class MemberCardPrivacyPolicyArgs {
    fun toBundle(): Bundle = Bundle()
}

class MyInvoiceDetailFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class MyTradesDetailFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

/** [tab]: the order list's tab, null for the default one. */
class MyTradesOrderArgs(val tab: String? = null) {
    fun toBundle(): Bundle = Bundle().apply { putString("tab", tab) }
}

class O2OLocationListFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class PayLaterDeclarationFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class PayPromotionWebFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class ProductPageActivityArgs {
    fun toBundle(): Bundle = Bundle()
}

class PromotionGiftCatalogArg {
    fun toBundle(): Bundle = Bundle()
}

class PxTelreMexMainFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class PxWebFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class QuestionInsertFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class QuickCheckoutWebFragmentArgs(val url: String? = null) {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }
}

/** The reward-point tab's arguments: the reward point it shows and the tab it opens on. */
class RewardPointTabFragmentArgs(val rewardPoint: String?, val tabIndex: Int) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("rewardPoint", rewardPoint)
        putInt("tabIndex", tabIndex)
    }
}

class ScanResultActivityArgs {
    fun toBundle(): Bundle = Bundle()
}

class ShoppingCartActivityArgs {
    fun toBundle(): Bundle = Bundle()
}

class StampPointPageWebFragmentArg {
    fun toBundle(): Bundle = Bundle()
}

/** The store-stock query of a sale page: its id. */
class StoreStockQueryFragmentArg(val salePageWrapper: com.torlanix.data.model.salepagev2info.SalePageWrapper?) {
    fun toBundle(): Bundle = Bundle().apply { salePageWrapper?.let { putInt("salePageId", it.salePageId) } }
}

class StoreStockQueryResultFragmentArg {
    fun toBundle(): Bundle = Bundle()
}

class TelreMexFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}

class TradesHistoryWebFragmentArgs(val url: String? = null) {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }
}

class WalletWelcomeActivityArgs {
    fun toBundle(): Bundle = Bundle()
}

class WebActivityArgs(val fragmentClassName: String? = null, val title: String? = null, val url: String? = null, val requestCode: Int = 0) {
    /** The page's fragment (or route) and its [url], untitled. */
    constructor(fragmentClassName: String?, url: String?) : this(fragmentClassName, null, url)

    fun toBundle(): Bundle = Bundle().apply {
        putString("fragmentClassName", fragmentClassName)
        putString("title", title)
        putString("url", url)
        putInt("requestCode", requestCode)
    }
}

/** The address-book page's mode ([AddressBooksWebViewFragment.ActionType] value) and the address it edits. */
class AddressBookWebFragmentArgs(val actionType: String = "", val addressBookId: Long = 0) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("actionType", actionType)
        putLong("addressBookId", addressBookId)
    }
}
