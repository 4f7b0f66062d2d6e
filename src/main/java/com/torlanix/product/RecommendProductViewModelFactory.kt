/*
 * Factory that builds ProductPageViewModel instances backed by a SalePageRepo made from the given
 * page store and recommendation repository.
 */
package com.torlanix.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.productcard4.MemoryPageStore

class RecommendProductViewModelFactory(
    private val dataSource: MemoryPageStore,
    private val recommendProductARepo: RecommendProductRepository,
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also accepts any superclass of ProductPageViewModel; any other class throws
        // IllegalArgumentException naming it.
        return if (modelClass.isAssignableFrom(ProductPageViewModel::class.java)) {
            ProductPageViewModel(
                repo = SalePageRepo(
                    dataSource,
                    recommendProductARepo,
                ),
            ) as T
        } else throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
