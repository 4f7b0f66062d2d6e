/*
 * Shows a member's coupons of one scope as tickets. The layout is a message line above a
 * RecyclerView, and CouponTicketAdapter feeds that RecyclerView. onViewCreated reads the scope
 * argument and builds a CouponFragmentComponent, then a MyCouponPresenter with this fragment as
 * its view. The presenter's results come back through showEmpty, showTickets and showError, and
 * all three pass through one helper. That helper sets the message and replaces the adapter's
 * tickets. One CountdownManager runs only while the page is resumed. One CompositeDisposable is
 * shared with the component and the presenter.
 */
package com.torlanix.module.coupon.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.di.CouponComponent
import app.coupon.di.CouponFragmentComponent
import app.coupon.di.CouponModule
import app.coupon.ui.CouponPresenter
import app.coupon.ui.CouponTicketAdapter
import app.coupon.ui.CouponView
import app.coupon.ui.MyCouponPresenter
import app.rx.DisposableHolder
import com.torlanix.R
import config.CouponScope
import countdown.CountdownManager
import couponkeyin.CouponKeyInView
import io.reactivex.disposables.CompositeDisposable
import ticketitem.TicketItem

/** The legacy my-coupon page of one coupon scope (argument "scope"): the member's coupons as tickets, loaded by [MyCouponPresenter]. */
class MyCouponFragment : Fragment(), CouponView {
    /**
     * This field is set only through setPresenter, and it is null until then. While it is null,
     * onResume does not call a presenter.
     */
    private var couponPresenter: CouponPresenter? = null
    /**
     * This field is set only through setFragmentType. It is kept apart from the "scope" argument
     * that onViewCreated reads.
     */
    private var scope: CouponScope? = null
    /**
     * The component and the presenter share this CompositeDisposable. onDestroyView clears it, and
     * clear() leaves it usable for a recreated view.
     */
    private val disposables = CompositeDisposable()
    private val countdownManager = CountdownManager()
    lateinit var adapter: CouponTicketAdapter
    lateinit var messageView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Each new view gets a new adapter, but all of them share the fragment's countdown
        // manager.
        adapter = CouponTicketAdapter(context, countdownManager, CouponKeyInView(context))
        messageView = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(messageView)
            addView(RecyclerView(context).also {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = adapter
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument holds an enum name that page() wrote. If the argument is missing, the type
        // is null. valueOf throws IllegalArgumentException when a name matches no CouponScope.
        val type = arguments?.getString(ARG_SCOPE)?.let { CouponScope.valueOf(it) }
        val component = CouponFragmentComponent(CouponComponent(CouponModule()), this, false, DisposableHolder(), disposables, type)
        // This fragment does not keep the constructed presenter. It holds a presenter only once
        // setPresenter is called.
        MyCouponPresenter(component.component.couponManager.get(), this, disposables, type, component.createCouponRepository())
    }

    override fun onResume() {
        super.onResume()
        // The countdown runs only between onResume and onPause.
        countdownManager.start()
        couponPresenter?.onResume()
    }

    override fun onPause() {
        countdownManager.stop()
        super.onPause()
    }

    override fun onDestroyView() {
        disposables.clear()
        // The countdowns are dropped together with the subscriptions whenever the view goes away.
        countdownManager.clear()
        super.onDestroyView()
    }

    override fun getPresenter(): CouponPresenter? = couponPresenter

    override fun setPresenter(presenter: CouponPresenter?) {
        couponPresenter = presenter
    }

    override fun getFragmentType(): CouponScope? = scope

    override fun setFragmentType(fragmentType: CouponScope?) {
        scope = fragmentType
    }

    override fun showEmpty() = show(emptyList(), R.string.my_coupon_empty)

    override fun showTickets(tickets: List<TicketItem>) = show(tickets, null)

    override fun showError() = show(emptyList(), R.string.coupon_list_error)

    private fun show(tickets: List<TicketItem>, message: Int?) {
        // When there is no message, the text is cleared, so showTickets removes an earlier empty
        // or error message.
        messageView.text = message?.let { getString(it) }.orEmpty()
        // The adapter's whole list is replaced and redrawn; nothing is merged.
        adapter.tickets = tickets
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * page() stores scope.name under this key, and onViewCreated turns it back into the enum.
         */
        const val ARG_SCOPE = "scope"

        /** The page of [scope]'s coupons under [title]. */
        fun page(title: String, scope: CouponScope): CouponPage =
            CouponPage(title, MyCouponFragment::class.java.name, Bundle().apply { putString(ARG_SCOPE, scope.name) })
    }
}
