package app.salepage.setup

/** A row of a PX service page's paged list: the list's [evnenex.TelreMexItem]. */
typealias PxSalePageEntity = evnenex.TelreMexItem<*>
