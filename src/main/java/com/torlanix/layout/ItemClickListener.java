package com.torlanix.layout;

import items.LayoutItem;

/** Takes a tapped shop-home row. */
public interface ItemClickListener {
    void onItemClick(LayoutItem item);
}
