package com.torlanix.module.hotsale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productcard2.ProductCardViewModel
import app.productcard4.MemoryPageStore
import app.rx.ErrorReporter
import cardviewmodel.ProductCardViewModelFactory
import hotsale.ranking.RankingAdapter
import hotsale.ranking.TopOffsetItemDecoration
import kotlinx.coroutines.launch

/** The hot-sale ranking: the shop's best sellers as ranked product cards, loaded when the screen opens. */
class HotSaleRankingFragment : Fragment() {
    /** The ranking's cards by sale page id: the repo fills it, the cards read it. */
    private val pageStore = MemoryPageStore()

    val adapter = RankingAdapter(this, this)

    /** The cards' view model; the cards bound in this screen get the same one. */
    val productCardViewModel: ProductCardViewModel by lazy {
        ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), pageStore))[ProductCardViewModel::class.java]
    }

    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recyclerView = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(TopOffsetItemDecoration(resources.getDimensionPixelSize(com.torlanix.R.dimen.small_margin_left)))
            adapter = this@HotSaleRankingFragment.adapter
        }
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        productCardViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val ranking = HotSaleRankingRepo(pageStore).fetchRanking()
                productCardViewModel.refreshProductCards()
                adapter.submitList(ranking)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }
}
