/*
 * Stand-in for the analytics SDK behind the app's tracker: keeps what it is given (the member
 * item of the last update), in memory.
 */
package app.helper

import android.content.Context
import com.torlanix.data.model.brivanor.VipMemberItemData

class AnalyticsTracker(context: Context? = null) {
    fun update(item: VipMemberItemData) {
        lastMemberItem = item
    }

    /** The cart and product events tracked, each as its name and values, in order. */
    val events: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun trackClickEvent(label: String) {
        events.add("click $label")
    }

    /** A click with its category, label and screen (the coupon list's "claim all"). */
    fun trackClickEvent(category: String, action: String?, label: String, screen: String, value: String?, id: String?) {
        events.add("click $category $label $screen")
    }

    fun trackCartEvent() {
        events.add("cart")
    }

    fun trackSalePage(salePageId: Int, title: String) {
        events.add("salePage $salePageId $title")
    }

    fun trackAddToCart(context: Context, price: Double, salePageId: Int, title: String, quantity: Int, sessionKey: String?) {
        events.add("addToCart $salePageId $quantity $price")
    }

    fun trackFaAddToCart(
        quantity: Long, salePageId: String, title: String, price: Double, skuId: String, variant: String,
        addToCartType: String, category: String, imageUrl: String, categoryId: String, sessionKey: String?,
    ) {
        events.add("faAddToCart $salePageId $quantity $addToCartType")
    }

    fun logAddToCartClick(salePageId: Int, title: String) {
        events.add("addToCartClick $salePageId")
    }

    fun logAddToWishlist(context: Context, price: Double, salePageId: Int, title: String, currency: String?, sessionKey: String?) {
        events.add("addToWishlist $salePageId $price")
    }

    fun logFaAddToWishlist(
        price: Double, salePageId: String, title: String, addToCartType: String, currency: String?, imageUrl: String, sessionKey: String?,
    ) {
        events.add("faAddToWishlist $salePageId $addToCartType")
    }

    fun logFaRemoveFromWishlist(salePageId: String, title: String, price: Double, currency: String?, imageUrl: String) {
        events.add("faRemoveFromWishlist $salePageId")
    }

    fun trackAction(action: String, label: String) {
        events.add("action $action $label")
    }

    fun trackOrderSelected(orderType: String, screen: String) {
        events.add("order $orderType $screen")
    }

    /** An event with its category, action and label (the shop home's "see more"). */
    fun logEvent(context: Context?, category: String?, action: String?, label: String?) {
        events.add("event $category $action $label")
    }

    /** A share: the button's label, the shared item's id and name, the screen. */
    fun sendShareEvent(label: String, itemId: String, itemName: String?, screen: String, value: String?, extra: String?) {
        events.add("share $label $itemId $itemName $screen")
    }

    fun sendGaEvent(category: String, action: String, label: String) {
        events.add("ga $category $action $label")
    }

    /** A CMS block's tap: the block, its picture's text, the page and the link. */
    fun trackCmsItemClick(itemId: String?, value: String?, label: String?, pageTitle: String?, tagName: String?, url: String?) {
        events.add("cms $itemId $label $pageTitle $url")
    }

    /** One of the SDK's senders (Firebase Analytics, Google Analytics): keeps the CMS product taps. */
    class Sender(private val name: String, private val events: MutableList<String>) {
        fun sendCmsProductClick(category: String?, productId: String?, title: String?, pageTitle: String?, tagName: String?, screenName: String?, extra: String?) {
            events.add("$name cmsProduct $category $productId $title $pageTitle")
        }
    }

    val firebaseSender: Sender? = Sender("fa", events)
    val gaSender: Sender? = Sender("ga", events)

    /** A page of the app the tracker is told the app opens (the coupon navigator's links). */
    fun navigateTo(url: String) {
        events.add("navigate $url")
    }

    companion object {
        /** The SDK's event bus. */
        @JvmField
        val eventBus = app.event.EventBus()

        @JvmStatic
        var lastMemberItem: VipMemberItemData? = null
            private set

        private val shared by lazy { AnalyticsTracker() }

        /** The shared tracker, made on first use. */
        @JvmField
        val trackerLazy: Lazy<AnalyticsTracker> = lazy { shared }

        @JvmField
        val lazyInstance: lazy.LazyValue<AnalyticsTracker> = lazy.LazyValue { shared }

        @JvmStatic
        fun getInstance(): AnalyticsTracker = shared

        @JvmStatic
        fun getDefaultInstance(): AnalyticsTracker = shared

        @JvmStatic
        fun getTracker(): AnalyticsTracker = shared

        @get:JvmName("instanceProperty")
        val instance: AnalyticsTracker get() = shared

        fun instance(): AnalyticsTracker = shared

        private var sessionKey: String = java.util.UUID.randomUUID().toString()

        /** The analytics session's key. */
        @JvmStatic
        fun getSessionKey(): String = sessionKey
    }

    /** The holder the SDK is reached through. */
    class AnalyticsTrackerHolder {
        companion object {
            @JvmStatic
            fun getInstance(): AnalyticsTracker = shared
        }
    }

    /** The login events the app traced: (method, status). */
    val loginEvents: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(ArrayList())

    fun traceFaLogin(context: Context?, method: String, status: String) {
        loginEvents.add(method to status)
    }

    /** The tracked events: (category, action). */
    val trackedEvents: MutableList<Pair<String?, String?>> = java.util.Collections.synchronizedList(ArrayList())

    fun trackEvent(category: String?, label: String?, value: String?, action: String?, extra: String?, screen: String?) {
        trackedEvents.add(category to action)
    }

    /** A Firebase event: its name, the item's id, its label, category and value. */
    fun trackFirebaseEvent(name: String?, itemId: String?, label: String?, category: String?, value: String?, screen: String?) {
        trackedEvents.add(name to itemId)
    }

    fun trackEvent(category: String?, action: String?, label: String? = null) {
        trackedEvents.add(category to action)
    }

    fun trackCategoryAction(category: String?, action: String?) {
        trackedEvents.add(category to action)
    }

    /** The logged clicks: (category, label, action). */
    val clickEvents: MutableList<Triple<String?, String?, String?>> = java.util.Collections.synchronizedList(ArrayList())

    fun logClickEvent(category: String?, screen: String?, label: String?, action: String?, value: String?, url: String?) {
        clickEvents.add(Triple(category, label, action))
    }

    fun logLoginEvent(context: Context?, method: String, status: String) {
        loginEvents.add(method to status)
    }

    fun traceFaManualScreen(method: String, status: String, extra: String?, session: String) {
        loginEvents.add(method to status)
    }

    /** The brand filters tracked: sort, order, price range, brand and account. */
    val brandFilters: MutableList<List<Any?>> = java.util.Collections.synchronizedList(ArrayList())

    fun trackProductBrandFilter(sortType: String, orderBy: String, minPrice: Double?, maxPrice: Double?, brandId: String, accountId: String, extra: String?) {
        brandFilters.add(listOf(sortType, orderBy, minPrice, maxPrice, brandId, accountId))
    }

    /** The favourite-list events and items sent: (category, action, label) and (id, name, price, category). */
    val sentEvents: MutableList<Triple<String?, String?, String?>> = java.util.Collections.synchronizedList(ArrayList())
    val sentItems: MutableList<List<Any?>> = java.util.Collections.synchronizedList(ArrayList())

    fun sendEvent(category: String?, action: String?, label: String?) {
        sentEvents.add(Triple(category, action, label))
    }

    fun sendItemEvent(itemId: String?, itemName: String?, itemPrice: Double, itemCategory: String?, imageUrl: String?) {
        sentItems.add(listOf(itemId, itemName, itemPrice, itemCategory))
    }

    fun trackItem(itemId: String?, itemName: String?, itemPrice: Double, itemCategory: String?, imageUrl: String?) =
        sendItemEvent(itemId, itemName, itemPrice, itemCategory, imageUrl)

    fun setSessionKey(context: Context, session: String) {
        sessionKey = session
    }
}
