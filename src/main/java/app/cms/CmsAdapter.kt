/*
 * Renders a mixed list of CMS modules in a RecyclerView. Each item's type number picks the view
 * holder built in onCreateViewHolder, and onBindViewHolder binds the item and asks the data source
 * for more once a bound position is among the last ten. Holders receive the adapter's listener
 * objects. The link and blog listeners decode the URL, send analytics for any link not starting
 * with "tel:", and then hand the link to handleLinkClick for routing. The product listener only
 * sends tracking events; handleProductClick and navigateToSalePage open the product page, and a
 * restricted product may first show a dialog. The public, mutable items list is read on every
 * count, type and bind call, so it must stay in step with the notifications sent to the
 * RecyclerView.
 */
package app.cms

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.cms.views.CmsTitleView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.RestrictedProductDialog
import app.cms2.BannerViewHolder
import app.cms2.BannerColumnsViewHolder
import app.cms2.BlogTextViewHolder
import app.cms2.BlogViewHolder
import app.cms2.BuyAgainViewHolder
import app.cms2.CarouselTwoImgViewHolder
import app.cms2.CardLifecycleCallbacks
import app.cms2.CateringOrdersViewHolder
import app.cms2.ColumnsOneViewHolder
import app.cms2.ColumnsSixViewHolder
import app.cms2.ColumnsThreeViewHolder
import app.cms2.ColumnsTwoViewHolder
import app.cms2.CmsBannerViewHolder
import app.cms2.CmsSearchViewHolder
import app.cms2.CmsIxroRixFooterViewHolder
import app.cms2.CmsTitleViewHolder
import app.cms2.CmsViewHolder
import app.cms2.CountdownViewHolder
import app.cms2.MemberCardViewHolder
import app.cms2.ProductAViewHolder
import app.cms2.ProductBViewHolder
import app.cms2.ProductCViewHolder
import app.cms2.PromotionViewHolder
import app.cms2.QuickEntryViewHolder
import app.cms2.ReservationViewHolder
import app.cms2.IxroRixViewHolder
import base.BaseRecyclerAdapter
import app.cms.productview.ProductSectionView
import navigation.ProductNavigator
import app.listeners.IdResources
import app.listeners.LayoutResources
import app.links.UrlOpener
import app.widgets.LoadMoreScrollListener
import cmsitem.CmsBlogItem2
import cmsitem.CmsItemBase
import app.helper.AnalyticsTracker
import app.util.LoginLauncher
import link.LinkRouterHolder
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern
import strings.R_strings
import config.AppConfig
import app.navi.NaviInfoClassifier
import browser.ExternalBrowserLauncher
import browser.UrlTypeChecker

/**
 * CMS 列表適配器
 *
 * 此類別負責管理和渲染 CMS 首頁中所有不同樣式的項目
 *
 */
class CmsAdapter(
    /**
     * Context 物件，用於存取資源和啟動 Activity 等
     */
    val context: Context,

    /**
     * 此適配器所在的 CMS 頁面類型
     */
    var pageType: CmsPageType,

    /**
     * CMS 頁面的標籤名稱
     */
    var tagName: String?,

    /**
     * 用於載入更多項目的資料來源
     */
    val dataSource: LoadMoreScrollListener.LoadMoreListener?,

    /**
     * 用於管理子項（ViewModel）範圍的 Owner
     */
    val viewModelStoreOwner: ViewModelStoreOwner?,

    /**
     * 用於處理卡片生命週期的 Owner
     */
    val lifecycleOwner: LifecycleOwner?
) : BaseRecyclerAdapter() {

    /**
     * 儲存所有 CMS 項目資料的列表
     */
    val items: ArrayList<CmsItemBase> = ArrayList()

    /**
     * CMS 頁面的標題，用於 Google Analytics 追蹤
     */
    val pageTitle: String

    /**
     * 手動指定的螢幕名稱（可選）
     */
    var screenName: String? = null

    /**
     * pageTitle is computed once, from the pageType passed at construction. Assigning pageType
     * later does not change it, and any page type other than the three listed gets an empty title.
     */
    init {
        pageTitle = when (pageType) {
            CmsPageType.MainPage -> context.getString(R_strings.fa_home)
            CmsPageType.HiddenPage -> context.getString(R_strings.fa_hidden_page)
            CmsPageType.CustomPage -> context.getString(R_strings.fa_custom_page)
            else -> ""
        }
    }

    /**
     * 商品項目點擊時送出追蹤訊息的回調介面
     *
     * @param cmsProduct 被點擊的 CMS 商品
     * @param category   追蹤用的分類
     */
    interface OnCmsProductClickListener {
        /**
         * Gives implementers a path back to the owning adapter. The productListener below returns
         * this@CmsAdapter here.
         */
        val adapter: CmsAdapter

        fun onProductClick(cmsProduct: CmsProduct, category: String?)
    }

    /**
     * CMS 連結點擊監聽器
     */
    val linkListener: OnCmsLinkClickListener = object : OnCmsLinkClickListener {
        // Order of work: reject a null or empty target, decode it, track it unless it is a phone
        // link, then route the decoded link. A null material only logs an error and returns.
        override fun onClick(o: CmsBannerMaterial?) {
            if (o == null) {
                Log.e("CmsAdapter", "onClick: CmsBannerMaterial is NULL")
                return
            }
            val link = o.naviTargetUrl
            if (link == null || link.isEmpty()) {
                return
            }

            val decodeUrl = decodeUrl(link)
            // The check runs on the decoded text, so an encoded "tel%3A123" becomes "tel:123" and
            // also skips tracking. Phone links still reach handleLinkClick at the end.
            if (!decodeUrl.startsWith("tel:")) {
                val context = context
                AnalyticsTracker.getInstance().sendGaEvent(
                    o.getGaCategory(context),
                    o.getGaAction(context),
                    o.getGaLabel(context)
                )

                // Only Brand002 gets a different tracking ID. Brand001 passes its own materialId,
                // so it reports the same values as the general branch below.
                if ("Brand001" == o.materialId || "Brand002" == o.materialId) {
                    // Brand002 依是否為輪播區分追蹤用的 ID
                    val materialId = o.materialId
                    AnalyticsTracker.getInstance().trackCmsItemClick(
                        if ("Brand002" == o.materialId) {
                            // A null strCarousel selects the static label; any non-null value,
                            // even an empty one, selects the carousel label.
                            if (o.strCarousel == null) context.getString(R_strings.fa_cms_brand002_static)
                            else context.getString(R_strings.fa_cms_brand002_carousel)
                        } else {
                            materialId
                        },
                        null,
                        o.altText,
                        pageTitle,
                        tagName,
                        decodeUrl
                    )

                } else {
                    // Every other material is tracked under its own materialId, with its alt text
                    // as the label and the decoded URL.
                    AnalyticsTracker.getInstance().trackCmsItemClick(
                        o.materialId, null, o.altText,
                        pageTitle, tagName, decodeUrl
                    )
                }
            }
            // Runs for every non-empty link, whether or not it was tracked.
            handleLinkClick(decodeUrl)
        }
    }

    /**
     * 部落格標題點擊監聽器
     */
    val blogTitleListener: OnBlogTitleClickListener = object : OnBlogTitleClickListener {}

    /**
     * 文章點擊事件監聽器
     */
    val blogLinkListener: OnCmsItemClickListener = object : OnCmsItemClickListener {
        // A null linkUrl only logs an error, with no tracking or navigation. Otherwise the link
        // follows the same decode, track and route path as banner links.
        override fun onBlogLinkClick(o: CmsBlogItem2) {
            val linkUrl = o.blogItem.linkUrl
            if (linkUrl != null) {
                val decodeUrl = decodeUrl(linkUrl)

                if (!decodeUrl.startsWith("tel:")) {
                    val blogTitle = o.title
                    // Only an exact "video" media type uses the video label; any other value,
                    // including null, is tracked as an image.
                    if (o.blogItem.mediaType == "video") {
                        AnalyticsTracker.getInstance().trackCmsItemClick(
                            context
                                .getString(R_strings.fa_cms_blog001_video), null,
                            "" + Objects.toString(blogTitle.title, ""),
                            pageTitle, tagName, decodeUrl
                        )
                    } else {
                        AnalyticsTracker.getInstance().trackCmsItemClick(
                            context
                                .getString(R_strings.fa_cms_blog001_image), null,
                            "" + Objects.toString(blogTitle.title, ""), pageTitle, tagName, decodeUrl
                        )
                    }
                }
                handleLinkClick(decodeUrl)
            } else {
                Log.e("CmsAdapter", "onClick: Link url is NULL")
            }
        }
    }

    /**
     * 部落格文章組件 點擊監聽器
     */
    val blogTextListener: OnBlogTextClickListener = object : OnBlogTextClickListener {}


    /**
     * 促銷項目點擊監聽器
     */
    val promotionListener: OnPromotionClickListener = object : OnPromotionClickListener {}

    /**
     * 店員板項目點擊監聽器
     */
    val ixroRixListener: OnIxroRixClickListener = object : OnIxroRixClickListener {}

    /**
     * 店員板底部按鈕點擊監聽器
     */
    val staffFooterListener: OnStaffFooterClickListener = object : OnStaffFooterClickListener {}

    /**
     * 快速入口項目點擊監聽器
     */
    val quickEntryListener: OnQuickEntryClickListener = object : OnQuickEntryClickListener {}

    /**
     * 搜尋點擊監聽器
     */
    val searchListener: OnSearchClickListener = object : OnSearchClickListener {}

    /**
     * 預約訂單點擊監聽器
     */
    val cateringOrdersListener: OnCateringOrdersClickListener = object : OnCateringOrdersClickListener {}

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * The unchecked cast relies on onCreateViewHolder having built, for this item's type, a holder
     * that can bind this kind of item. If the type and item class are mismatched, the failure
     * surfaces inside bind.
     */
    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CmsViewHolder<CmsItemBase>)
            .bind(items[position])
        // 接近列表底部時載入更多
        if (items.size - position < 10) {
            // Example: with 50 items, positions 41 to 49 trigger this (50 − 41 = 9), and position
            // 40 does not (50 − 40 = 10). The call goes through the base class's loadMore, and if
            // dataSource is null the lambda does nothing.
            loadMore { dataSource?.onLoadMore() }
        }
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the branches that set holder properties inside apply assign this variable; the
        // other branches return directly. viewType must be one of the numbers handled below,
        // because any other value leaves this null and the final !! throws.
        var holder: CmsViewHolder<*>? = null
        val productListener = productListener
        val linkListener = linkListener

        val pageType = pageType

        val lifecycleOwner = lifecycleOwner
        val viewModelStoreOwner = viewModelStoreOwner

        when (viewType) {
            0 -> {
                // Type 0 is the carousel layout. The holder gets the link listener through its
                // constructor, with no further setup here.
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.cms_item_view_carousel, parent, false)
                return BannerViewHolder(view, linkListener)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.cms_item_view_carousel_with_two_img, parent, false)
                // The holder's view references are looked up and assigned here, before the holder
                // is returned, so binding can rely on them.
                holder = CarouselTwoImgViewHolder(view).apply {
                    this.itemClickListener = linkListener

                    this.viewPager = view.findViewById(IdResources.cms_item_view_carousel_view)
                    this.indicator = view.findViewById(IdResources.cms_item_view_carousel_indicator)
                    this.leftImageView = view.findViewById(IdResources.cms_item_view_carousel_img_left)
                    this.rightImageView = view.findViewById(IdResources.cms_item_view_carousel_img_right)
                }
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.cms_item_view_columns, parent, false)
                // Type 2 is a 1×1 grid. Its single image view is inflated into the grid and also
                // kept on the holder.
                holder = ColumnsOneViewHolder(view).apply {

                    this.itemClickListener = linkListener

                    val cmsColumnsView: CmsColumnsView = view.findViewById(IdResources.cms_item_view_columns_columnsview)
                    this.columnsView = cmsColumnsView
                    cmsColumnsView.setColumn(1)
                    cmsColumnsView.setRow(1)

                    this.imageView = LayoutInflater.from(view.context).inflate(
                        LayoutResources.cms_item_view_columns_img,
                        cmsColumnsView, false
                    ) as CmsImageView

                    cmsColumnsView.addView(this.imageView)
                }
            }

            12 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.cms_item_view_columns, parent, false)
                // Types 12, 3, 4 and 23 reuse the same columns layout. Each adds exactly column ×
                // row image cells: 2×1 = 2 here, 3×1 = 3, 2×2 = 4 and 3×2 = 6. If the grid size
                // changes, the number of addView calls must change with it.
                holder = ColumnsTwoViewHolder(view).apply {
                    this.itemClickListener = linkListener
                    this.columnsView = view.findViewById(IdResources.cms_item_view_columns_columnsview) as CmsColumnsView

                    val columns = columnsView
                    columns.setColumn(2)
                    columns.setRow(1)

                    columns.addView(LayoutInflater.from(view.context)
                            .inflate(LayoutResources.cms_item_view_columns_img, columns, false)
                    )
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                }
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.cms_item_view_columns, parent, false)
                holder = ColumnsThreeViewHolder(view).apply {

                    this.itemClickListener = linkListener

                    this.columnsView = view.findViewById(IdResources.cms_item_view_columns_columnsview) as CmsColumnsView
                    val columns = this.columnsView
                    columns.setColumn(3)
                    columns.setRow(1)

                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                }
            }

            4 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.cms_item_view_columns, parent, false)
                // This holder takes the link listener through its bannerListener property, unlike
                // the itemClickListener used by the other grid holders.
                holder = BannerColumnsViewHolder(view).apply {

                    this.bannerListener = linkListener

                    this.columnsView = view.findViewById(IdResources.cms_item_view_columns_columnsview) as CmsColumnsView
                    val columns = columnsView
                    columns.setColumn(2)
                    columns.setRow(2)

                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                }
            }

            23 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.cms_item_view_columns, parent, false)
                holder = ColumnsSixViewHolder(view).apply {
                    this.itemClickListener = linkListener

                    this.columnsView = view.findViewById(IdResources.cms_item_view_columns_columnsview) as CmsColumnsView
                    val columns = columnsView
                    columns.setColumn(3)
                    columns.setRow(2)

                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                    columns.addView(LayoutInflater.from(view.context).inflate(LayoutResources.cms_item_view_columns_img, columns, false))
                }
            }

            5 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.cms_item_view_carousel, parent, false)
                // Type 5 inflates the same carousel layout as type 0, but wires the pager,
                // indicator and container into a different holder type.
                holder = CmsBannerViewHolder(view).apply {
                    this.clickListener = linkListener
                    this.pager = view.findViewById(IdResources.cms_item_view_carousel_view)
                    this.indicator = view.findViewById(IdResources.cms_item_view_carousel_indicator)
                    this.container = view.findViewById(IdResources.cms_item_view_carousel) as ConstraintLayout
                }
            }

            6 -> {
                // Product sections (types 6, 13 and 22) build their view in code from the
                // adapter's context rather than the parent's. They also receive owners that may be
                // null.
                val view = ProductSectionView(context)
                return ProductAViewHolder(view, productListener, viewModelStoreOwner, lifecycleOwner)
            }

            7 -> {
                val view = CmsTitleView(context)
                return CmsTitleViewHolder(view)
            }

            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.cms_blog_view, parent, false)
                return BlogViewHolder(view,blogLinkListener, blogTitleListener)
            }

            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.cms_blog_text_view, parent, false)
                return BlogTextViewHolder(view, blogTextListener)
            }

            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.cms_countdown_timer_view, parent, false)
                return CountdownViewHolder(view)
            }

            11 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.cms_promotion, parent, false)
                return PromotionViewHolder(view, promotionListener)
            }

            13 -> {
                val view = ProductSectionView(context)
                return ProductBViewHolder(view, productListener, viewModelStoreOwner, lifecycleOwner)
            }

            14 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.ixrorix_layout, parent, false)
                return IxroRixViewHolder(view, ixroRixListener)
            }

            15 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.cms_staff_board_footer, parent, false)
                return CmsIxroRixFooterViewHolder(view, staffFooterListener)
            }

            16 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.cms_quick_entry_module, parent, false)
                return QuickEntryViewHolder(view, quickEntryListener)
            }

            17 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.cms_search_module, parent, false)
                return CmsSearchViewHolder(view, searchListener)
            }

            18 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.cms_buy_again_module, parent, false)
                // The buy-again module is told the page type and uses the shared product tracking
                // listener.
                return BuyAgainViewHolder(view).apply {
                    this.cmsType = pageType
                    this.onCmsProductClickListener = productListener
                }
            }

            19 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.cms_item_view_reservation, parent, false)
                return ReservationViewHolder(view)
            }

            20 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.cms_catering_reservation_orders_module,
                    parent, false
                )
                // The catering-orders module is also told the page type, and gets the
                // catering-orders listener object.
                return CateringOrdersViewHolder(view).apply {
                    this.cmsType = pageType
                    this.onCmsCateringReservationOrdersClickListener = cateringOrdersListener

                }
            }

            21 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.cms_item_view_member_card,
                    parent, false
                )
                return MemberCardViewHolder(view)
            }

            22 -> {
                val view = ProductSectionView(context)
                return ProductCViewHolder(view, productListener, viewModelStoreOwner, lifecycleOwner)
            }

        }
        // Reached only by types 1, 2, 3, 4, 5, 12 and 23, which assigned holder above.
        return holder!!
    }

    /**
     * Each holder type calls super first and then its own hook. The countdown is restarted from
     * the current time on every attach. The CountdownViewHolder check comes first, so a holder of
     * that type never gets attach() here even if it also implements CardLifecycleCallbacks.
     */
    override fun onViewAttachedToWindow(@NonNull holder: RecyclerView.ViewHolder) {
        if (holder is CountdownViewHolder) {
            super.onViewAttachedToWindow(holder)
            (holder as CountdownViewHolder ).startCountdown(System.currentTimeMillis(), true)
        } else if (holder is CardLifecycleCallbacks) {
            super.onViewAttachedToWindow(holder)
            (holder as CardLifecycleCallbacks).attach()
        } else {
            super.onViewAttachedToWindow(holder)
        }
    }

    /**
     * Only card-lifecycle holders get a detach() callback, and it runs after the base handling.
     */
    override fun onViewDetachedFromWindow(@NonNull holder: RecyclerView.ViewHolder) {
        if (holder is CardLifecycleCallbacks) {
            super.onViewDetachedFromWindow(holder)
            (holder as CardLifecycleCallbacks).detach()
        } else {
            super.onViewDetachedFromWindow(holder)
        }
    }

    /**
     * 依連結類型開啟對應的頁面
     */
    private fun handleLinkClick(link: String?) {
        // A null or empty link is ignored, with no navigation.
        if (link == null || link.isEmpty()) {
            return
        }

        var uri = Uri.parse(link)
        val path = uri.path
        val context = context

        if (path != null) {
            // The full path must equal the built string, because matches() tests the whole path.
            // For example, appName "Shop" and appgenId "123" give
            // "/appgen/shop/public/123/apk/android_app_shop123.apk". The name is lowercased with
            // the default locale.
            val pattern = Pattern.compile(
                "/appgen/" +
                        AppConfig.appName.lowercase(Locale.getDefault()) +
                        "/public/" +
                        AppConfig.appgenId() +
                        "/apk/android_app_" +
                        AppConfig.appName.lowercase(Locale.getDefault()) +
                        AppConfig.appgenId() +
                        ".apk"
            )

            val match = pattern.matcher(path).matches()
            if (match) {
                // The adapter's context must be a FragmentActivity here, otherwise the cast
                // throws. A matching path opens the login launcher and stops.
                LoginLauncher(context as FragmentActivity).launch()
                return
            }
        }
        // If no handler is registered, links that did not match the APK path do nothing. A
        // registered handler is assumed to be a NaviInfoClassifier.
        val handler = LinkRouterHolder.handler

        handler?.let {
            // Routing order: an action resolved from the URL wins, then URLs recognized as browser
            // URLs open in the in-app opener, and anything else goes to the external browser
            // launcher.
            val action = (handler as NaviInfoClassifier).resolveUrl(link)

            if (action != null) {
                action.execute(context)
                return
            }

            if (UrlTypeChecker.isBrowserUrl(link)) {
                // This also casts the context to FragmentActivity, with the same requirement as
                // the login branch.
                UrlOpener.openUrl(context as FragmentActivity, link)
                return
            }

            ExternalBrowserLauncher.open(context, link, false)
        }
    }

    /**
     * 橫幅項目點擊事件監聽器
     */
    fun interface OnCmsLinkClickListener {
        /**
         * The parameter is nullable; the adapter's implementation logs and ignores null.
         */
        fun onClick(cmsBannerMaterial: CmsBannerMaterial?)
    }

    /**
     * 文章點擊事件監聽器
     */
    fun interface OnCmsItemClickListener {
        /**
         * Called with the whole blog item; the adapter reads its link, media type and title from
         * it.
         */
        fun onBlogLinkClick(item: CmsBlogItem2)
    }

    /**
     * 部落格標題點擊事件監聽器
     */
    interface OnBlogTitleClickListener

    /**
     * 部落格文字監聽器
     */
    interface OnBlogTextClickListener

    /**
     * 促銷項目點擊事件監聽器
     */
    interface OnPromotionClickListener

    /**
     * 店員板項目點擊事件監聽器
     */
    interface OnIxroRixClickListener

    /**
     * 店員板底部按鈕點擊事件監聽器
     */
    interface OnStaffFooterClickListener

    /**
     * 快速入口點擊事件監聽器
     */
    interface OnQuickEntryClickListener

    /**
     * 搜尋點擊事件監聽器
     */
    interface OnSearchClickListener

    /**
     * 預約訂單點擊事件監聽器
     */
    interface OnCateringOrdersClickListener

    /**
     * 商品項目點擊時送出追蹤訊息的監聽器
     */
    val productListener: OnCmsProductClickListener = object : OnCmsProductClickListener {
        override val adapter: CmsAdapter get() = this@CmsAdapter

        override fun onProductClick(cmsProduct: CmsProduct, category: String?) {
            // Hidden sale pages are tracked by salePageCode, and all others by salePageId
            // converted to a string. A missing value becomes "". For example, a non-hidden product
            // with salePageId 42 is tracked as "42".
            val productId = if (SalePageKindDef.Hidden.name == cmsProduct.statusDef) {
                if (cmsProduct.salePageCode != null) {
                    cmsProduct.salePageCode
                } else {
                    ""
                }
            } else {
                if (cmsProduct.salePageId != null) {
                    Objects.toString(cmsProduct.salePageId, "")
                } else {
                    ""
                }
            }
            val tracker = AnalyticsTracker.getInstance()
            // The same event goes to both senders. Either sender may be absent, and the safe call
            // then skips it.
            tracker.firebaseSender?.sendCmsProductClick(
                category, productId, cmsProduct.title,
                pageTitle, tagName, screenName, null
            )
            tracker.gaSender?.sendCmsProductClick(
                category, productId, cmsProduct.title,
                pageTitle, tagName, screenName, null
            )
        }
    }

    /**
     * 商品項目點擊事件處理器。
     *
     * 受限商品且尚未確認時顯示 RestrictedProductDialog，否則直接導向商品頁。
     */
    internal fun handleProductClick(item: CmsProduct) {
        // isRestricted is compared against TRUE, so a null value counts as unrestricted.
        val isRestrictedProduct = java.lang.Boolean.TRUE == item.isRestricted

        // The dialog is shown only when the state value is exactly FALSE. A null state goes
        // straight to navigation. The dialog's listener receives this adapter and the item.
        if (isRestrictedProduct && java.lang.Boolean.FALSE == RestrictedProductDialog.restrictedStateAlias.value) {
                RestrictedProductDialog.showRestrictedDialogDefault(
                    context,
                    RestrictedProductClickListener(this, item)
                )
                return
        }

        navigateToSalePage(item)
    }

    /**
     * 導向商品頁面
     *
     * @param item CMS 商品資料
     */
    fun navigateToSalePage(item: CmsProduct) {
        // Hidden products navigate by salePageCode, and others by salePageId. If the needed
        // identifier is null, nothing happens and no error is raised.
        val itemContext = context

        if (SalePageKindDef.Hidden.name == item.statusDef) {
            if (item.salePageCode != null) {
                ProductNavigator.toSalePageByCode(item.salePageCode, false).navigate(itemContext, null)
            }
        } else {
            if (item.salePageId != null) {
                val salePageId = item.salePageId
                ProductNavigator.toSalePage(salePageId).navigate(itemContext, null)
            }
        }
    }

    /**
     * 以 UTF-8 解碼 URL，解碼失敗時回傳原字串。
     *
     * @param url 原始 URL
     * @return 解碼後的 URL，url 為 null 時回傳空字串
     */
    private fun decodeUrl(url: String?): String {
        // Percent escapes and '+' are decoded, so "a%20b+c" becomes "a b c". Malformed escapes
        // throw IllegalArgumentException, which is caught and the original string is returned.
        if (url == null) {
            return ""
        }
        var result = url

        try {
            result = URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Log.e("CmsAdapter", "Url decode error: $e")
        } catch (e: IllegalArgumentException) {
            Log.e("CmsAdapter", "Url decode error: $e")
        }

        return result
    }
}
