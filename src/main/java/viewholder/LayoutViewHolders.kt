/*
 * Binds the home screen's layout rows. Every holder calls the base bind first, then casts the
 * row's content to the type it shows and fills the views LayoutAdapter set on its lateinit fields.
 * All pictures go through one helper, which sets the view's description and loads the URL, and all
 * prices go through another, which forces the currency symbol on. The banner holder rebuilds its
 * pager on each bind and keeps the item's templateData on the page on screen, so a tap opens the
 * visible banner. An unset lateinit field, or content of another type, makes bind throw.
 */
package viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.price.PriceFormatHelper
import app.util.ImageLoaderInstance
import com.torlanix.R
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.layout.ItemClickListener
import com.torlanix.layout.LayoutAdapter
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollPagerIndicator
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager
import hotsale.ProductCategoryItem
import i5.ProductInfo
import items.LayoutItem
import items.LayoutTemplateItem
import java.math.BigDecimal

/*
 * The shop home's row holders (view types 1001–1012): LayoutAdapter inflates each one's layout and
 * sets the views it binds; a tap on the row (or its picture) reports the bound row to the adapter.
 */

private fun ImageView.showPicture(url: String?, description: String?) {
    // The description is set before the load starts, so the view has its text whatever the loader
    // does with the URL.
    contentDescription = description
    // A null url is passed to the loader as it is, with bg_default given in both drawable
    // positions.
    ImageLoaderInstance.getInstance(context).load(url, this, R.drawable.bg_default, R.drawable.bg_default)
}

/**
 * A null price stays null, so a TextView given it shows nothing rather than zero. Any other value
 * is formatted with its currency symbol forced on.
 */
private fun price(value: BigDecimal?): String? = value?.let { PriceFormatHelper.createPrice(it).apply { showCurrencySymbol = true }.toString() }

/**
 * A checked cast: it throws when content.value is null or holds any type other than
 * LayoutTemplateData. Only the template-based holders use it.
 */
private val LayoutItem.template: LayoutTemplateData get() = content.value as LayoutTemplateData

/** The top banner (1001): one page per banner template; the page shown is the one a tap opens. */
class BannerViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback) {
    /**
     * LayoutAdapter sets all five fields before the first bind, and reading one that is unset
     * throws. bannerData is one list reused across binds, and pageListener indexes into it.
     */
    lateinit var bannerData: MutableList<LayoutTemplateData>
    lateinit var bannerPages: MutableList<View>
    lateinit var pageListener: BannerPagerListener
    lateinit var viewPager: InfiniteAutoScrollViewPager
    lateinit var indicator: InfiniteAutoScrollPagerIndicator

    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        // Cleared and refilled in place rather than replaced, so the page listener, which reads
        // holder.bannerData, always sees the current pages.
        bannerData.clear()
        // Throws for a row that is not a LayoutTemplateItem.
        bannerData.addAll((item as LayoutTemplateItem).pages)
        bannerPages.clear()
        // Builds one ImageView per banner from scratch on each bind, in the same order as
        // bannerData, so page n shows bannerData[n].
        bannerData.forEach { data ->
            bannerPages.add(ImageView(itemView.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                showPicture(data.picturePath?.fullUrl, data.title)
                // Every page dispatches the whole row; which banner opens depends on
                // item.templateData, not on which view was tapped.
                setOnClickListener { dispatchClick() }
            })
        }
        // Removed before the adapter swap and added back after it, so a holder that is bound again
        // never holds the listener twice.
        viewPager.removeOnPageChangeListener(pageListener)
        // A new adapter on each bind. Each page is its own key, so isViewFromObject compares
        // identity and destroyItem removes that same view.
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = bannerPages.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any = bannerPages[position].also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        viewPager.addOnPageChangeListener(pageListener)
        // Called after the new adapter is set, so the indicator is tied to the pager that holds
        // the new pages.
        indicator.setViewPager(viewPager)
        // Sets templateData from the page now shown, because onPageSelected fires only on a
        // change. For example, currentItem 2 picks bannerData[2]. There must be at least one page.
        item.templateData = bannerData[viewPager.currentItem]
    }

    /** Keeps the row's template at the page shown. */
    class BannerPagerListener(private val holder: BannerViewHolder) : ViewPager.SimpleOnPageChangeListener() {
        /**
         * Runs on each page change. It updates the bound row only when that row is a
         * LayoutTemplateItem, and it uses position directly as an index into bannerData.
         */
        override fun onPageSelected(position: Int) {
            (holder.item as? LayoutTemplateItem)?.templateData = holder.bannerData[position]
        }
    }
}

/** The shop's signboard picture (1003). */
class SignboardViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback), View.OnClickListener {
    lateinit var imageView: ImageView

    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        // The template title serves as both the picture's description and its alt text.
        imageView.showPicture(item.template.picturePath?.fullUrl, item.template.title)
    }
}

/** A picture banner (1004). */
class ImageBannerViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback), View.OnClickListener {
    lateinit var imageView: ImageView

    /**
     * Binds exactly as SignboardViewHolder does; the two differ only in their view type.
     */
    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        imageView.showPicture(item.template.picturePath?.fullUrl, item.template.title)
    }
}

/** A theme's ad (1005): only its picture takes taps. */
class ThemeAdViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback), View.OnClickListener {
    lateinit var adImage: ImageView

    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        // Only the picture is bound; the template title becomes its description.
        adImage.showPicture(item.template.picturePath?.fullUrl, item.template.title)
    }
}

/** A theme's product (1006), three a row: picture, title and price. */
class ThemeProductViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback), View.OnClickListener {
    lateinit var productImage: ImageView
    lateinit var titleText: TextView
    lateinit var priceText: TextView

    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        productImage.showPicture(item.template.picturePath?.fullUrl, item.template.title)
        titleText.text = item.template.title
        // A template with no price leaves this text empty.
        priceText.text = price(item.template.price)
    }
}

/** A hotspot ad (1007), two a row. */
class HotspotAdViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback), View.OnClickListener {
    lateinit var imageView: ImageView

    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        // Binds the same way as the picture banners, from the row's template.
        imageView.showPicture(item.template.picturePath?.fullUrl, item.template.title)
    }
}

/** A text link (1008). */
class TextViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback), View.OnClickListener {
    lateinit var titleText: TextView

    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        // Only the title is bound; a null title shows as empty.
        titleText.text = item.template.title
    }
}

/** An official content of the shop (1009): picture and title. */
class RecommendationImageViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback), View.OnClickListener {
    lateinit var image: ImageView
    lateinit var typeImage: ImageView
    lateinit var titleText: TextView

    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        // This content is an InfoModuleItemOfficial, not a template, so item.template would throw
        // here and is not used.
        val content = item.content.value as InfoModuleItemOfficial
        image.showPicture(content.PicUrl, content.Title)
        titleText.text = content.Title
    }
}

/** A ranked best seller (1010): its rank (the first three with the rank picture), picture, title and price. */
class HotSaleRankingViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback), View.OnClickListener {
    lateinit var context: Context
    lateinit var rankImage: ImageView
    lateinit var rankingText: TextView
    lateinit var itemImage: ImageView
    lateinit var infoLayout: ProductInfoTitleAndPriceLayout

    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        val product = item.content.value as ProductCategoryItem
        // Set both ways because holders are reused. For example, rank 3 shows the rank picture and
        // rank 4 hides it; the number text is set for every rank.
        rankImage.visibility = if (product.rank <= 3) View.VISIBLE else View.GONE
        rankingText.text = product.rank.toString()
        itemImage.showPicture(product.picUrl, product.title)
        // The same product.price is passed in both of ProductInfo's price positions.
        infoLayout.setData(ProductInfo(product.title, product.salePageId, product.price, product.price, null, product.picUrl))
    }
}

/** A recommended product (1011), two a row. */
class ProductRecommendViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback), View.OnClickListener {
    lateinit var productImage: ProductInfoSmallImageView
    lateinit var titleText: TextView
    lateinit var priceText: TextView
    lateinit var favoriteButton: FavoriteButton

    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        val salePage = item.content.value as SalePageShort
        // showPicture is an ImageView extension, so ProductInfoSmallImageView must be an
        // ImageView.
        productImage.showPicture(salePage.PicUrl, salePage.Title)
        titleText.text = salePage.Title
        priceText.text = price(salePage.Price)
        // Bound again on every bind, so the button follows the sale page id of the row it now
        // shows.
        favoriteButton.bindSalePage(salePage.SalePageId, false)
    }
}

/** A block's header (1012): its title and "see more". */
class SectionHeaderViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback), View.OnClickListener {
    lateinit var titleText: TextView
    lateinit var seeMoreText: TextView

    override fun bind(item: LayoutItem, pos: Int) {
        super.bind(item, pos)
        // The content is the title string itself: null shows as empty, and any other type throws.
        titleText.text = item.content.value as String?
    }
}

/** A row of an unknown type: shows nothing. */
class EmptyViewHolder(view: View, callback: ItemClickListener?) : LayoutAdapter.LayoutViewHolder<LayoutItem>(view, callback)
