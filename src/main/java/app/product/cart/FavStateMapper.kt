package app.product.cart

import soldout.SoldOutAction

import java.util.Calendar

fun FavStateMapper(viewModel: FavButtonViewModel): (ProductCardEntity?) -> Triple<Boolean, Boolean, SoldOutAction> = mapper@ { productCardEntity: ProductCardEntity? ->
    
    // ComingSoon
    val isComingSoon = if (productCardEntity != null && productCardEntity.isComingSoon) {
        // Once the start time passes this reads false, even if isComingSoon is still set.
        Calendar.getInstance().timeInMillis < productCardEntity.sellingStartDateTime.timeMillis
    } else false
    
    // SoldOut
    val soldOutState = Triple(
        isComingSoon,
        productCardEntity?.isSoldOut ?: false,
        productCardEntity?.soldOutActionType ?: SoldOutAction.OUT_OF_STOCK
    )
    // A null entity maps to not coming soon, not sold out, OUT_OF_STOCK (the entity's default action).
    viewModel.favEnabledState = soldOutState
    soldOutState
}
