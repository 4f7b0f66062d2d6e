package app.cms2

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.continuation.ApiServiceHolder
import api.continuation.toResult
import app.buyagain.BuyAgainProductAttributesResponse
import app.promotion.view.ProductCardAdapter
import app.promotion.view.SpacingDecoration
import config.AppConfig
import kotlinx.coroutines.launch
import resources.R_strings
import app.base.R
import app.cms.CmsAdapter
import app.cms.CmsPageType
import app.cms.banner.CmsBannerPagerAdapter
import app.cms.items.CmsBannerItem
import app.cms.model.CmsLinkItem
import app.listeners.IdResources
import app.salepage.response.ActivityAAttributesResponse
import app.util.ImageLoaderInstance
import board.BoardItem
import catering.CateringReservationAttributesResponse
import cmsitem.CmsBlogItem2
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager
import item.ActivityItem
import quickentry.QuickEntry
import java.text.SimpleDateFormat
import java.util.Locale

private fun View.text(): TextView = findViewById(IdResources.cms_module_text)

/** The carousel's pager over a banner's pictures, [height] tall at most as its tallest picture at full width. */
private fun InfiniteAutoScrollViewPager.showBanner(materials: List<CmsBannerMaterial>, listener: Any?): CmsBannerPagerAdapter {
    val width = resources.displayMetrics.widthPixels
    val height = materials.maxOfOrNull { if (it.imgWidth > 0) it.imgHeight * width / it.imgWidth else (width * 0.57).toInt() } ?: 0
    val adapter = CmsBannerPagerAdapter(context, materials, height)
    adapter.itemClickListener = listener
    setViewHeight(height)
    this.adapter = adapter
    return adapter
}

/** View type 0: a plain carousel. */
class BannerViewHolder(view: View, private val linkListener: CmsAdapter.OnCmsLinkClickListener) : CmsViewHolder<Any>(view) {
    override fun bind(item: Any) {
        val pager = itemView.findViewById<InfiniteAutoScrollViewPager>(IdResources.cms_item_view_carousel_view)
        pager.showBanner((item as CmsBannerItem).banner.cmsBannerMaterial, linkListener)
        itemView.findViewById<OverflowIndicator>(IdResources.cms_item_view_carousel_indicator).setupWithViewPager(pager, true)
    }
}

/** View type 1: a carousel with the pictures before and after the current one at its sides. */
class CarouselTwoImgViewHolder(view: View) : CmsViewHolder<Any>(view) {
    @JvmField var itemClickListener: Any? = null
    lateinit var viewPager: InfiniteAutoScrollViewPager
    lateinit var indicator: OverflowIndicator
    lateinit var leftImageView: ImageView
    lateinit var rightImageView: ImageView

    override fun bind(item: Any) {
        val materials = (item as CmsBannerItem).banner.cmsBannerMaterial
        val adapter = viewPager.showBanner(materials, itemClickListener)
        indicator.setupWithViewPager(viewPager, true)
        listOf(leftImageView to materials.lastOrNull(), rightImageView to materials.getOrNull(1)).forEach { (image, material) ->
            image.visibility = if (material == null) View.INVISIBLE else View.VISIBLE
            material ?: return@forEach
            ImageLoaderInstance.getInstance(image.context).load(material.imgUrl, image, R.drawable.bg_default, R.drawable.bg_default)
            image.setOnClickListener(CmsBannerTapListenerB(adapter, material))
        }
    }
}

/** View type 2: one picture. */
class ColumnsOneViewHolder(view: View) : BindingFavoriteLocationRouteConfig(view) {
    lateinit var imageView: CmsImageView
}

/** View type 12: two pictures a row. */
class ColumnsTwoViewHolder(view: View) : BindingFavoriteLocationRouteConfig(view) {
    override fun tapListener(material: CmsBannerMaterial): View.OnClickListener = CmsActionClickListener(0, this, material)
}

/** View type 3: three pictures a row. */
class ColumnsThreeViewHolder(view: View) : BindingFavoriteLocationRouteConfig(view)

/** View type 23: two rows of three. */
class ColumnsSixViewHolder(view: View) : BindingFavoriteLocationRouteConfig(view) {
    override fun tapListener(material: CmsBannerMaterial): View.OnClickListener = CmsBannerTapListenerE(this, material)
}

/** View type 8: an article, its picture and title; a tap opens its link. */
class BlogViewHolder(
    view: View,
    private val linkListener: CmsAdapter.OnCmsItemClickListener,
    private val titleListener: CmsAdapter.OnBlogTitleClickListener,
) : CmsViewHolder<Any>(view) {
    override fun bind(item: Any) {
        val blog = item as CmsBlogItem2
        itemView.text().text = blog.blogItem.title
        val image = itemView.findViewById<ImageView>(IdResources.cms_module_image)
        ImageLoaderInstance.getInstance(image.context).load(blog.blogItem.imgUrl, image, R.drawable.bg_default, R.drawable.bg_default)
        itemView.setOnClickListener { linkListener.onBlogLinkClick(blog) }
    }
}

/** View type 9: an article's text. */
class BlogTextViewHolder(view: View, private val listener: CmsAdapter.OnBlogTextClickListener) : MemberCardManagerRouteConfig(view)

/** View type 10: the time left until an activity ends. */
class CountdownViewHolder(view: View) : CmsViewHolder<Any>(view) {
    private var endTime: Long? = null

    override fun bind(item: Any) {
        val schedule = ((item as CmsModuleWrapper<*>).data as ActivityAAttributesResponse).scheduleInfo
        endTime = schedule?.endTime?.let { runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(it)?.time }.getOrNull() }
        startCountdown(System.currentTimeMillis(), false)
    }

    /** Shows the time left at [now] (days, hours, minutes and seconds); nothing when the end is unknown. */
    fun startCountdown(now: Long, restart: Boolean) {
        val end = endTime ?: return
        val left = ((end - now) / 1000).coerceAtLeast(0)
        itemView.text().text = String.format(Locale.US, "%dd %02d:%02d:%02d", left / 86400, left / 3600 % 24, left / 60 % 60, left % 60)
    }
}

/** View type 11: a promotion's picture and title. */
class PromotionViewHolder(view: View, private val listener: CmsAdapter.OnPromotionClickListener) : CmsViewHolder<Any>(view) {
    override fun bind(item: Any) {
        val activity = (item as CmsModuleWrapper<*>).data as ActivityItem
        itemView.text().text = activity.title
        val image = itemView.findViewById<ImageView>(IdResources.cms_module_image)
        ImageLoaderInstance.getInstance(image.context).load(activity.imgUrl, image, R.drawable.bg_default, R.drawable.bg_default)
    }
}

/** View type 14: a staff-board work. */
class IxroRixViewHolder(view: View, private val listener: CmsAdapter.OnIxroRixClickListener) : CmsViewHolder<Any>(view) {
    override fun bind(item: Any) {
        val board = (item as CmsModuleWrapper<*>).data as BoardItem
        itemView.text().text = board.title
        val image = itemView.findViewById<ImageView>(IdResources.cms_module_image)
        ImageLoaderInstance.getInstance(image.context).load(board.imgUrl, image, R.drawable.bg_default, R.drawable.bg_default)
    }
}

/** View type 15: the staff board's "see more" footer, shown when the board has a link. */
class CmsIxroRixFooterViewHolder(view: View, private val listener: CmsAdapter.OnStaffFooterClickListener) : CmsViewHolder<Any>(view) {
    override fun bind(item: Any) {
        itemView.visibility = if ((item as CmsModuleWrapper<*>).data == null) View.GONE else View.VISIBLE
    }
}

/** View type 16: the quick entries' names. */
class QuickEntryViewHolder(view: View, private val listener: CmsAdapter.OnQuickEntryClickListener) : CmsViewHolder<Any>(view) {
    override fun bind(item: Any) {
        @Suppress("UNCHECKED_CAST")
        val entries = (item as CmsModuleWrapper<*>).data as List<QuickEntry>
        itemView.text().text = entries.joinToString("   ") { it.name.orEmpty() }
    }
}

/** View type 17: the search box's hint. */
class CmsSearchViewHolder(view: View, private val listener: CmsAdapter.OnSearchClickListener) : CmsViewHolder<Any>(view) {
    override fun bind(item: Any) {
        itemView.text().hint = (item as CmsModuleWrapper<*>).data as String?
    }
}

/**
 * View type 18: the buy-again block, a row of product cards (app.promotion.view's carousel) with
 * the signed-in member's products to buy again, as many as the module lists; hidden without any.
 * A card's tap is tracked and opens the product as the other product blocks do.
 */
class BuyAgainViewHolder(view: View) : CmsViewHolder<Any>(view) {
    var cmsType: CmsPageType? = null
    var onCmsProductClickListener: CmsAdapter.OnCmsProductClickListener? = null
    val cards = ProductCardAdapter()
    private val list: RecyclerView = view.findViewById<RecyclerView>(IdResources.cms_buy_again_list).apply {
        layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        adapter = cards
    }

    override fun bind(item: Any) {
        val attributes = (item as CmsModuleWrapper<*>).data as BuyAgainProductAttributesResponse
        cards.pageType = cmsType ?: CmsPageType.MainPage
        val listener = onCmsProductClickListener
        cards.clickListener = { product ->
            listener?.onProductClick(product, itemView.context.getString(R_strings.fa_cms_buy_again_product))
            listener?.adapter?.handleProductClick(product)
        }
        val owner = listener?.adapter?.lifecycleOwner ?: return
        owner.lifecycleScope.launch {
            val count = attributes.productListInfo?.listDisplayCount ?: 10
            val products = runCatching {
                ApiServiceHolder.webApiService.getBuyAgainProducts(AppConfig.getShopId(), count).toResult()
            }.getOrDefault(emptyList())
            cards.products = products
            cards.notifyDataSetChanged()
            while (list.itemDecorationCount > 0) list.removeItemDecorationAt(0)
            list.addItemDecoration(SpacingDecoration(itemView.context, products.size))
            itemView.visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}

/** View type 19: the catering reservation entry's text. */
class ReservationViewHolder(view: View) : CmsViewHolder<Any>(view) {
    override fun bind(item: Any) {
        itemView.text().text = ((item as CmsModuleWrapper<*>).data as CateringReservationAttributesResponse).text
    }
}

/** View type 20: the member's catering orders, as a list when it may show one. */
class CateringOrdersViewHolder(view: View) : CmsViewHolder<Any>(view) {
    var cmsType: CmsPageType? = null
    var onCmsCateringReservationOrdersClickListener: CmsAdapter.OnCateringOrdersClickListener? = null

    override fun bind(item: Any) {
        val orders = (item as CmsModuleWrapper<*>).data as CmsCateringReservationOrders
        itemView.visibility = if (orders.canShowAsList && orders.orders.isNotEmpty()) View.VISIBLE else View.GONE
        itemView.text().text = orders.orders.size.toString()
    }
}

/** View type 21: the member's card: name and tier, or nothing while it loads. */
class MemberCardViewHolder(view: View) : CmsViewHolder<Any>(view) {
    override fun bind(item: Any) {
        val card = (item as CmsModuleWrapper<*>).data as CmsMemberCard
        itemView.text().text = if (card.loading) "" else listOfNotNull(card.fullName, card.crmMemberTier?.crmMemberTierName).joinToString("  ")
    }
}
