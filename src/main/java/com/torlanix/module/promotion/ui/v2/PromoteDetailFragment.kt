/*
 * Loads a promotion's v2 detail and shows it as a grid with a countdown and a basket bar.
 * onViewCreated requests the detail and starts the countdown from the raw detail. It then
 * flat-maps the detail through PromoteDetailMapper and subscribes PromoteSalePageSubscriber; both
 * receive this fragment, whose public @JvmField fields such as items, salePageItems, adapter and
 * gridSpacing are open to them. A Timer runs CountDownTask every second, and countDownRunnable
 * redraws through showCountDown. onDestroyView cancels the timer, drops pending runnables and
 * clears the subscriptions.
 */
package com.torlanix.module.promotion.ui.v2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.countdown.PromoteCountDown
import app.helper.AnalyticsTracker
import app.listeners.ComposeLayoutHelper
import app.promoteitem.PromoteItem
import app.promoteitem.PromoteSalePageItem
import app.display.DisplayData
import com.torlanix.R
import com.torlanix.data.model.promotion.v2.PromotionV2Detail
import com.torlanix.module.promotion.ui.basket.view.BasketLayout
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.DisposableSubscriber
import promotion.detail.CountDownTask
import promotion.detail.CountDownViewHolder
import promotion.detail.PromoteDetailAdapter
import promotion.detail.PromoteDetailMapper
import promotion.detail.PromoteDialogFinishListener
import promotion.detail.PromoteGridSpacing
import promotion.detail.PromoteSalePageSubscriber
import promotion.detail.PromoteTargetType
import promotion.detail.PromoteThemeView
import java.util.Timer

/**
 * A promotion's detail page (extra [EXTRA_PROMOTION_ID]): the header rows and the promotion's sale pages
 * (PromoteDetailMapper, then PromoteSalePageSubscriber), its countdown to the end and its basket bar.
 */
class PromoteDetailFragment : Fragment() {
    @JvmField val items = ArrayList<PromoteItem>()
    @JvmField val salePageItems = ArrayList<PromoteSalePageItem>()
    @JvmField var adapter = PromoteDetailAdapter()
    @JvmField var hasPromotionImage = false
    @JvmField var promotionId = 0
    @JvmField var basketEnabled = false
    @JvmField var targetType = PromoteTargetType.PromotionSalePage
    @JvmField var selectedPosition = -1
    /**
     * One object serves as the item decoration and as the source of gridStartPosition for the span
     * lookup below.
     */
    @JvmField val gridSpacing = PromoteGridSpacing()
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val basketState = BasketState()
    lateinit var recyclerView: RecyclerView
    lateinit var basketLayout: BasketLayout
    lateinit var themeView: PromoteThemeView
    private lateinit var progress: ProgressBar
    private lateinit var countDown: CountDownViewHolder
    /**
     * Stays 0 until a detail with an end time arrives.
     */
    private var endTime = 0L
    private var timer: Timer? = null
    private val disposables = CompositeDisposable()

    /** Whether the basket changed since the page opened. */
    class BasketState {
        @JvmField var isChanged = false
    }

    @JvmField
    val countDownRunnable = Runnable { showCountDown() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.promote_detail_fragment, container, false)
        recyclerView = root.findViewById(R.id.promote_detail_list)
        basketLayout = root.findViewById(R.id.promote_basket)
        progress = root.findViewById(R.id.promote_progress)
        countDown = CountDownViewHolder(root.findViewById(R.id.promote_count_down))
        recyclerView.layoutManager = GridLayoutManager(inflater.context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Two columns: positions before gridStartPosition span both, and later ones take
                // one each. With gridStartPosition 3, rows 0 to 2 are full width and rows from 3
                // onward sit two per line.
                override fun getSpanSize(position: Int) = if (position >= gridSpacing.gridStartPosition) 1 else 2
            }
        }
        recyclerView.addItemDecoration(gridSpacing)
        // Only the theme color is used, to color promote_theme_bar; setPromotionData does nothing
        // with its data.
        themeView = object : PromoteThemeView {
            override fun setThemeColor(color: Int) {
                root.findViewById<View>(R.id.promote_theme_bar).setBackgroundColor(color)
            }

            override fun setPromotionData(promotionData: DisplayData) {}
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give promotion 0 and no basket.
        promotionId = arguments?.getInt(EXTRA_PROMOTION_ID) ?: 0
        basketEnabled = arguments?.getBoolean(EXTRA_BASKET_ENABLED) ?: false
        showLoading()
        val detail = ComposeLayoutHelper.composeFlowable(
            TorlaNixApiClient.instance.promotionService.getPromotionV2Detail(AppConfig.getShopId(), promotionId)) as Flowable<Any>
        // doOnNext runs before the flatMap, so the countdown starts from the raw
        // PromotionV2Detail; the cast there throws ClassCastException if the flow emits another
        // type.
        disposables.add(detail
            .doOnNext { startCountDown(it as PromotionV2Detail) }
            .flatMap(PromoteDetailMapper(this) as io.reactivex.functions.Function<Any, Flowable<Any>>)
            .subscribeWith(PromoteSalePageSubscriber(this) as DisposableSubscriber<Any>))
    }

    private fun startCountDown(detail: PromotionV2Detail) {
        // Null data or a null end time returns before any Timer is made, so no countdown runs.
        endTime = detail.data?.endDateTime ?: return
        // The first run is immediate, then one every 1000 ms; the field keeps only the latest
        // Timer, which is the one onDestroyView cancels.
        timer = Timer().apply { schedule(CountDownTask(this@PromoteDetailFragment), 0L, 1000L) }
    }

    /** The countdown's digits and names, as the time left asks. */
    private fun showCountDown() {
        // A tick after the fragment is detached does nothing.
        if (!isAdded) return
        val left = PromoteCountDown.remaining(endTime, System.currentTimeMillis())
        val state = CountDownViewHolder.resolveCountDownState(left)
        countDown.rootView.visibility = if (state == CountDownViewHolder.CountDownState.FINISH) View.GONE else View.VISIBLE
        // Over 24 hours the first digit pair shows days under the day label, otherwise hours: with
        // 2 days 5 hours left, the pair is fed 2 and the day label is shown.
        val hours = if (state == CountDownViewHolder.CountDownState.OVER_24_HOUR) left.days else left.hours
        countDown.hourNameView.setText(if (state == CountDownViewHolder.CountDownState.OVER_24_HOUR) R.string.promote_count_down_day else R.string.promote_count_down_hour)
        showDigits(countDown.hourDigit0View, countDown.hourDigit1View, hours)
        showDigits(countDown.minDigit0View, countDown.minDigit1View, left.minutes)
        showDigits(countDown.secDigit0View, countDown.secDigit1View, left.seconds)
    }

    private fun showDigits(tens: android.widget.TextView, ones: android.widget.TextView, value: Long) {
        CountDownViewHolder.setDigitText(tens, value)
        // The ones digit is the value mod 10, so 37 shows 7; the tens view is set by setDigitText
        // from the whole value.
        ones.text = (value % 10).toString()
    }

    fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    fun dismissLoading() {
        progress.visibility = View.GONE
    }

    fun trackScreen(name: String) {
        AnalyticsTracker.getInstance().trackClickEvent(name)
    }

    override fun onDestroyView() {
        timer?.cancel()
        handler.removeCallbacks(countDownRunnable)
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val EXTRA_PROMOTION_ID = "com.torlanix.extra.promotionId"
        const val EXTRA_BASKET_ENABLED = "com.torlanix.extra.basketEnabled"

        /** The backend's message; OK closes the page. */
        @JvmStatic
        fun showErrorDialog(fragment: PromoteDetailFragment, message: String?) {
            // The progress bar is hidden first; the dialog cannot be cancelled, so it closes only
            // through OK, whose listener gets this fragment.
            fragment.dismissLoading()
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, PromoteDialogFinishListener(fragment))
                .show()
        }
    }
}
