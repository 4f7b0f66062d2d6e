package hotsale.ranking

import app.result.MappedResult

/** Turns the ranking's answer into the list's result; the ranking's data source (and so its shape) is not in the first commit. */
interface HotSaleRankingTransform : (Any?) -> MappedResult
