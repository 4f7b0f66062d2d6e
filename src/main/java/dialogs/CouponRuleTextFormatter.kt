/*
 * Turns a coupon's threshold settings into one localized rule sentence. buildCouponText flattens a
 * possibly null Coupon into flags and thresholds. buildThresholdText then picks a string resource
 * in order of precedence: a price threshold first, then a positive piece count, then the assigned
 * or no-threshold wording, and otherwise an empty string.
 */
package dialogs

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.R

import couponmodel.Coupon

import shophome.CouponTypeParser

import app.price.PriceFormatHelper

import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class CouponRuleTextFormatter(private val context: Context) {

    fun buildCouponText(coupon: Coupon?): String {
        // A null coupon yields all-false and null arguments, which fall through to the empty
        // string.
        return buildThresholdText(
            isPriceThreshold = coupon?.isPriceThreshold ?: false,
            isAssigned = coupon?.isAssigned ?: false,
            pieceThreshold = coupon?.pieceThreshold,
            isNoThresholdType = if (coupon == null) false else CouponTypeParser.isNoThresholdType(coupon.couponType),
            priceThreshold = coupon?.priceThreshold
        )
    }

    fun buildThresholdText(
        isPriceThreshold: Boolean,
        isAssigned: Boolean,
        pieceThreshold: Int?,
        isNoThresholdType: Boolean,
        priceThreshold: BigDecimal?,
    ): String = when {
        isPriceThreshold -> {
            // A null price threshold is formatted as zero with the currency symbol, so the
            // sentence is still produced.
            val thresholdPrice = PriceFormatHelper.createPrice(priceThreshold ?: BigDecimal.ZERO)
                .apply { showCurrencySymbol = true }.toString()
            if (isAssigned) {
                context.getString(R.string.coupon_rule_price_threshold_assigned, thresholdPrice)
            } else {
                context.getString(R.string.coupon_rule_price_threshold_unassigned, thresholdPrice)
            }
        }

        // A piece count of 0 or null skips this branch. For example, pieceThreshold 3 with
        // isAssigned true gives the assigned piece string filled with "3".
        pieceThreshold != null && pieceThreshold > 0 -> {
            val thresholdPiece = pieceThreshold.toString()
            if (isAssigned) {
                context.getString(R.string.coupon_rule_piece_threshold_assigned, thresholdPiece)
            } else {
                context.getString(R.string.coupon_rule_piece_threshold_unassigned, thresholdPiece)
            }
        }

        else -> when {
            // When neither threshold applies, the assigned wording takes priority over the
            // no-threshold type.
            isAssigned -> context.getString(R.string.coupon_rule_assigned)
            isNoThresholdType -> context.getString(R.string.coupon_rule_unassigned)
            else -> ""
        }
    }
}
