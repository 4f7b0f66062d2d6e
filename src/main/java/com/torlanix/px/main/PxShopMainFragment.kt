package com.torlanix.px.main

/** The PX main page (its service tabs) under the name its tab action uses. */
typealias PxShopMainFragment = com.torlanix.px.telremex.PxTelreMexMainFragment
