/*
 * Holds the nine text views of a count-down display: for each of hours, minutes and seconds, two
 * digit views and a name label, all found under one root view. Static helpers sort a remaining
 * time into a display band and write a digit into a view.
 */
package promotion.detail;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.countdown.PromoteCountDown;
import app.promotionres.PromotionIds;

public final class CountDownViewHolder {

    /**
     * Bands run from longest remaining time to finished; resolveCountDownState picks exactly one.
     */
    public enum CountDownState {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_3_HOUR,
        FROM_3_HOUR_TO_60_MIN,
        FROM_60_MIN_TO_60_SEC,
        FROM_60_SEC_TO_FINISH,
        FINISH
    }

    @NonNull
    public final TextView hourDigit0View;
    @NonNull
    public final TextView hourDigit1View;
    @NonNull
    public final TextView hourNameView;
    @NonNull
    public final TextView minDigit0View;
    @NonNull
    public final TextView minDigit1View;
    @NonNull
    public final TextView minNameView;
    @NonNull
    public final TextView secDigit0View;
    @NonNull
    public final TextView secDigit1View;
    @NonNull
    public final TextView secNameView;

    @NonNull
    public final View rootView;

    /**
     * Only looks views up in the given itemView; it inflates nothing, so the layout must already
     * contain every id.
     */
    public CountDownViewHolder(@NonNull View itemView) {
        rootView = itemView;
        hourDigit0View = itemView.findViewById(PromotionIds.promote_count_down_hour_digit_0);
        hourDigit1View = itemView.findViewById(PromotionIds.promote_count_down_hour_digit_1);
        hourNameView = itemView.findViewById(PromotionIds.promote_count_down_hour_name);

        minDigit0View = itemView.findViewById(PromotionIds.promote_count_down_min_digit_0);
        minDigit1View = itemView.findViewById(PromotionIds.promote_count_down_min_digit_1);
        minNameView = itemView.findViewById(PromotionIds.promote_count_down_min_name);

        secDigit0View = itemView.findViewById(PromotionIds.promote_count_down_sec_digit_0);
        secDigit1View = itemView.findViewById(PromotionIds.promote_count_down_sec_digit_1);
        secNameView = itemView.findViewById(PromotionIds.promote_count_down_sec_name);
    }

    /**
     * Checks run top to bottom and the first match wins. For example, days 2 gives OVER_24_HOUR
     * whatever the other parts are; days 0 and hours 5 gives FROM_24_HOUR_TO_3_HOUR; hours 0 and
     * minutes 1 gives FROM_60_MIN_TO_60_SEC; hours 0, minutes 0 and seconds 30 gives
     * FROM_60_SEC_TO_FINISH; all zero gives FINISH.
     */
    public static CountDownState resolveCountDownState(PromoteCountDown.RemainingTime countDownInfo) {
        if (countDownInfo.days >= 1) {
            return CountDownState.OVER_24_HOUR;
        } else if (countDownInfo.hours < 24 && countDownInfo.hours >= 3) {
            return CountDownState.FROM_24_HOUR_TO_3_HOUR;
        } else if (countDownInfo.hours < 3 && countDownInfo.hours >= 1) {
            return CountDownState.FROM_3_HOUR_TO_60_MIN;
        } else if (countDownInfo.hours < 1 && countDownInfo.minutes >= 1) {
            return CountDownState.FROM_60_MIN_TO_60_SEC;
        } else if (countDownInfo.hours == 0 && countDownInfo.minutes == 0 && countDownInfo.seconds > 0) {
            return CountDownState.FROM_60_SEC_TO_FINISH;
        } else {
            return CountDownState.FINISH;
        }
    }

    /**
     * Writes only the tens part of digitNumber. 37 shows "3" and stays visible. 5 gives 0, so the
     * view is hidden with GONE even though its text is still set to "0". 123 would show "12".
     */
    @SuppressLint("SetTextI18n")
    public static void setDigitText(@NonNull TextView view, long digitNumber) {
        long firstDigit = digitNumber / 10;
        if (firstDigit == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        view.setText(firstDigit + "");
    }
}
