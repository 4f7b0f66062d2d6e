package gl

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.helper.AnalyticsTracker
import app.ui.click.ClickActionListener
import app.ui.click.ClickDispatcher
import com.torlanix.R

/**
 * The order-progress panel over the bottom of [activity]'s content: the member's delivery order
 * in progress, collapsed to its title and an endless progress bar, or expanded to its steps.
 */
class OrderProgressDelegate(val activity: FragmentActivity) {
    val context: Context get() = activity

    lateinit var binding: OrderProgressPanelBinding

    var isAnimating = false

    /** Whether the screen is started, so the panel may change. */
    val isActive: Boolean get() = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    fun viewModel(): OrderProgressViewModel = ViewModelProvider(activity)[OrderProgressViewModel::class.java]

    /** Adds the panel to the activity's content, binds it to its view model and loads the order. */
    fun attach() {
        binding = OrderProgressPanelBinding.inflate(LayoutInflater.from(activity), activity.findViewById(android.R.id.content) as ViewGroup)
        val vm = viewModel()
        vm.title.observe(activity, Observer(TitleTextUpdater(this)))
        vm.subtitle.observe(activity, Observer(SubtitleUpdater(this)))
        vm.description.observe(activity, Observer(TextUpdater(this)))
        vm.message.observe(activity, Observer(MessageUpdater(this)))
        vm.link.observe(activity, Observer(LinkBinder(this)))
        vm.items.observe(activity, Observer(OrderProgressBinder(this)))
        vm.stateEvents.value.observe(activity, Observer(StateChangeHandler(this)))
        vm.reloadEvents.observe(activity, Observer(ReloadHandler(this)))
        vm.actionButton.observe(activity, Observer(ActionButtonUpdater(this)))
        binding.progressPanel.setOnClickListener(ClickDispatcher(this, 3))
        binding.orderListButton.setOnClickListener(ClickActionListener(this, 3))
        vm.refresh()
    }

    /** Brings the panel in; once in, its progress bar runs. */
    fun show() {
        binding.root.visibility = View.VISIBLE
        showHeader(false)
        isAnimating = true
        ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f).apply {
            duration = 300L
            addListener(ProgressAnimationListener(this@OrderProgressDelegate))
        }.start()
    }

    /** Shows the panel collapsed or expanded, or takes it away. */
    fun updatePanel(state: PanelState) {
        when (state) {
            PanelState.Expand -> {
                binding.progressPanel.visibility = View.GONE
                binding.contentView.visibility = View.VISIBLE
                showHeader(true)
            }
            PanelState.Collapse -> {
                binding.contentView.visibility = View.GONE
                binding.progressPanel.visibility = View.VISIBLE
                showHeader(false)
            }
            PanelState.Dismiss -> hide()
        }
    }

    /** The header of the expanded panel: customer service and close; of the collapsed one: expand. */
    private fun showHeader(expanded: Boolean) {
        viewModel().actionButton.value = if (expanded) {
            GetMemberCardInformationGroup(true, activity.getString(R.string.order_progress_customer_service), true)
        } else {
            GetMemberCardInformationGroup(false, "", false)
        }
    }

    /** Tracks a tap on the panel, named by [label]. */
    fun trackClickEvent(label: String) = app.helper.AnalyticsTracker.getInstance().trackClickEvent(label)

    /** Fades the panel out and removes it from the layout. */
    fun hide() {
        isAnimating = true
        ObjectAnimator.ofFloat(binding.root, "alpha", binding.root.alpha, 0f).apply {
            duration = 300L
            addListener(AnimationHideListener(this@OrderProgressDelegate) {
                binding.contentView.visibility = View.GONE
                binding.root.visibility = View.GONE
            })
        }.start()
    }

    /** The panel is to take [state]. */
    fun setState(state: PanelState) {
        viewModel().stateEvents.value.value = StateEvent(state, false)
    }

    /** [setState] under the order confirm's name. */
    fun setPanelState(state: PanelState) = setState(state)

    /** Loads the member's order in progress again. */
    fun refresh() = viewModel().refresh()

    /** Tracks a tap on the panel under [label]. */
    fun showMessage(label: String) {
        AnalyticsTracker.getDefaultInstance().trackEvent(context.getString(R.string.fa_retail_store_delivery), null, null, label, null, null)
    }
}
