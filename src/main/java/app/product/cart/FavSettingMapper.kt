package app.product.cart

/**
 * 從 ProductCardEntity 映射到 FavButtonSetting 的 mapper。
 */
val FavSettingMapper: (ProductCardEntity) -> FavButtonViewModel.FavButtonSetting = { productCardEntity ->
    val isFavoriteButtonVisible = productCardEntity.isFavButtonVisible
    val imageUrl = productCardEntity.multiplePicUrls?.firstOrNull() ?: productCardEntity.singlePicUrl
    
    FavButtonViewModel.FavButtonSetting(
        isEnable = isFavoriteButtonVisible,
        itemTitle = productCardEntity.title,
        itemPrice = productCardEntity.price,
        imageUrl = imageUrl
    )
}
