package app.coupon.data;

/** Opens a page of the app by its link. */
public interface CouponNavigatorApi {
    void navigate(String url);

    /** Opens the coupon page named by its link name (a StopByPage scheme) on a sub tab, by its link. */
    default void navigate(String page, String subTab) {
        navigate("https://" + config.AppConfig.getDefaultHost() + "/v2/cytero/" + page + "/" + subTab);
    }
}
