package app.promotionres;

/** The app's view ids. */
public final class PromotionIds extends com.torlanix.R.id {
}
