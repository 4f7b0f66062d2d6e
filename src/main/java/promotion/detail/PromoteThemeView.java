/*
 * Screen contract; PromoteDetailMapper calls setThemeColor with the current theme's main color on
 * each successful load.
 */
package promotion.detail;

import androidx.annotation.ColorInt;

import app.display.DisplayData;

public interface PromoteThemeView {
    void setThemeColor(@ColorInt int color);

    void setPromotionData(DisplayData promotionData);
}
