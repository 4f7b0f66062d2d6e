/*
 * Holds one non-final static int, read by its field name.
 */
package hotsale.ranking;

public final class HotSaleLayoutIds {
  public static int hot_sale_ranking_product_card_v2 = 2131558673;
}
