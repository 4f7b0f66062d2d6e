/*
 * Groups six non-final static int values by field name; because none are final, any code may
 * reassign them.
 */
package hotsale.ranking;

public final class HotSaleRankingIds {
  public static int bg_common_rank = 2131362055;

  public static int hot_sale_item_ranking_text = 2131362985;

  public static int hot_sale_rank_img = 2131362986;

  public static int hot_sale_ranking_container = 2131362987;

  public static int hot_sale_ranking_product_card = 2131362988;

  public static int hot_sale_top_txt = 2131362990;
}
