package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.listeners.RxHelper
import com.torlanix.module.coupon.service.CouponSetupMapper
import com.torlanix.retrofit.TorlaNixApiClient
import couponmodel.Coupon
import io.reactivex.disposables.CompositeDisposable

/**
 * The legacy coupon list page (plain for now: its list comes with the legacy coupon screens):
 * takes a coupon for the member and reloads, showing the outcome.
 */
class CouponListView : Fragment() {
    lateinit var presenter: CouponListPresenter
    lateinit var messageView: TextView
    var reloads = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = CouponListPresenter(this)
        messageView = TextView(requireContext())
        return LinearLayout(requireContext()).apply { addView(messageView) }
    }

    fun reload() {
        reloads++
    }

    override fun onDestroyView() {
        presenter.disposables.clear()
        super.onDestroyView()
    }
}

/** The legacy coupon list's actions: taking one coupon. */
class CouponListPresenter(private val view: CouponListView) {
    val disposables = CompositeDisposable()

    /** Collects the coupon; the list reloads on success, or shows the server's message. */
    fun takeCoupon(coupon: Coupon) {
        disposables.add(
            RxHelper.applySchedulers(TorlaNixApiClient.cyteRoService.setMemberCyteRoByCyteRoId(coupon.couponId, null, 1, "All"))
                .map(CouponSetupMapper)
                .subscribe({ view.reload() }, { view.messageView.text = it.message })
        )
    }
}
