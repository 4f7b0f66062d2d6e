package com.torlanix.data.model.salepage

/** How a card shows its price: money, or money plus points. */
enum class PriceDisplayType { Price, PairsPoints }
