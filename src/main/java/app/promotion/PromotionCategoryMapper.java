/*
 * Sorts promotions into four sets of target IDs by condition and discount type, then walks a
 * category tree and labels each node by its membership in those sets. classifyPromotions has to
 * run before assignPromotionLabel, since labels only reflect promotions already classified. The
 * maps accumulate across calls, and no shown method clears them. IDs are stored as decimal strings
 * with key equal to value, so each map acts as a set.
 */
package app.promotion;

import app.category.CategoryItem;
import app.category.CategoryNode;
import app.label.PromotionLabel;
import app.matcher.PromotionTypeMatcher;

import androidx.annotation.NonNull;

import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;
import java.util.HashMap;

public final class PromotionCategoryMapper {
    public final HashMap<String, String> reachQtyTargets = new HashMap<>();
    public final HashMap<String, String> totalQtyTargets = new HashMap<>();
    public final HashMap<String, String> totalPriceTargets = new HashMap<>();
    public final HashMap<String, String> categoryTargets = new HashMap<>();

    /**
     * Adds each target ID as a string key and keeps repeated IDs once: targets [12, 12, 7] leave
     * keys "12" and "7".
     */
    public static void addPromotionTargets(Promotion promotion, HashMap<String, String> map) {
        for (Long targetId : promotion.PromotionTargetList) {
            String key = String.valueOf(targetId);
            if (!map.containsKey(key)) {
                map.put(key, key);
            }
        }
    }

    public final void classifyPromotions(@NonNull ArrayList<Promotion> promotions) {
        for (Promotion promo : promotions) {
            String conditionType = promo.PromotionConditionType;
            String discountType = promo.PromotionConditionDiscountType;
            String discountTargetType = promo.PromotionTargetType;

            // The checks are ordered and exclusive, so a promotion matching several matchers lands
            // only in the first matching set.
            if (PromotionTypeMatcher.isReachQty(conditionType, discountType)) {
                addPromotionTargets(promo, reachQtyTargets);
            } else if (PromotionTypeMatcher.isTotalQty(conditionType, discountType)) {
                addPromotionTargets(promo, totalQtyTargets);
            } else if (PromotionTypeMatcher.isTotalPrice(conditionType, discountType)) {
                addPromotionTargets(promo, totalPriceTargets);
            } else if (PromotionTypeMatcher.isFreeGift(conditionType, discountType)) {
                // Free-gift promotions count only when their target type is exactly "Category",
                // case-sensitive; a null target type throws NullPointerException on this path.
                if (discountTargetType.equals("Category")) {
                    addPromotionTargets(promo, categoryTargets);
                }
            }
        }
    }

    /**
     * Labels by the most specific match: a quantity promotion plus a category free gift gives
     * PromotionAndFreeGift, a free gift alone gives FreeGift, a quantity promotion alone gives
     * Promotion, and anything else gives None. Only the two quantity sets and the category set
     * affect labels. For ID 5 in reachQtyTargets and categoryTargets, the label is
     * PromotionAndFreeGift.
     */
    public final void assignPromotionLabel(CategoryNode category) {
        int categoryId = category.data.getCategoryId();

        // handle promotion and free gift
        if ((totalQtyTargets.containsKey(String.valueOf(categoryId)) ||
                reachQtyTargets.containsKey(String.valueOf(categoryId))) &&
                categoryTargets.containsKey(String.valueOf(categoryId))) {
            category.label = PromotionLabel.PromotionAndFreeGift.name();
        } else {
            if (categoryTargets.containsKey(String.valueOf(category.data.getCategoryId()))) {
                category.label = PromotionLabel.FreeGift.name();
            } else if (totalQtyTargets.containsKey(String.valueOf(category.data.getCategoryId())) ||
                    reachQtyTargets.containsKey(String.valueOf(category.data.getCategoryId()))) {
                category.label = PromotionLabel.Promotion.name();
            } else { // no discount
                category.label = PromotionLabel.None.name();
            }
        }

        // Recurses depth-first into children that are CategoryNode; other CategoryItem kinds are
        // skipped and keep their labels, and null or empty children end the branch.
        if (category.children != null && category.children.size() > 0) {
            for (CategoryItem nextCate : category.children) {
                if (nextCate instanceof CategoryNode) {
                    assignPromotionLabel((CategoryNode) nextCate);
                }
            }
        }
    }
}
