/*
 * Target kinds; PromoteDetailMapper matches response strings to these names, ignoring case.
 */
package promotion.detail;

public enum PromoteTargetType {
    Shop,
    PromotionSalePage
}
