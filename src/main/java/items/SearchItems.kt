package items

import recommend.RecommendProductWrapper

/** A keyword of the search history or the hot keywords. */
class KeywordItem(val keyword: String) : ListItem

/** A product tag offered for the search. */
class ProductTagItem(val tag: String) : ListItem

/** A suggestion for the keyword being typed. */
class SuggestItem(val suggestion: String) : ListItem

/** The header of a search list section. */
class SearchHeaderItem(val title: String) : ListItem

/** The search list's recommended products, as a carousel when horizontal sliding is on. */
class RecommendProductItem(val horizontalSlideEnabled: Boolean, val recommendData: RecommendProductWrapper) : ListItem
