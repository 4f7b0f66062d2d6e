package com.torlanix.px.telremex

/** A PX page tab: one service's sale-page list ([data.ServicePageWrapper], the adapter's pages). */
typealias TabData = com.torlanix.px.telremex.data.ServicePageWrapper
