package com.torlanix.product

/** One row of the product page's detail list. */
interface ProductListItem
