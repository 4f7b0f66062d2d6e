/*
 * Holds three non-final static int values, each referenced by its field name.
 */
package hotsale.ranking;

public final class HotSaleStringIds {
  public static int empty_hot_sale_ranking_title = 2131886914;

  public static int hotsale_top_txt = 2131887684;

  public static int ranking_mall_home_title = 2131888893;
}
