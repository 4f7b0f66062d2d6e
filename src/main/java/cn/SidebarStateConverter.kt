/*
 * Merges sidebar state updates into a single ContentType held by this object. Each call overwrites
 * only the fields the update carries as non-null, then returns that same instance. Every caller
 * therefore shares one object and sees later merges, and a field that has been set can never go
 * back to null.
 */
package cn

internal object SidebarStateConverter {

    /**
     * Created once with the object and never replaced; toSidebarState only mutates it.
     */
    private val sharedState = ContentType()

    // Copies only the non-null values onto the shared state, keeping earlier ones otherwise.
    fun toSidebarState(otherState: CouponProductView): ContentType {
        otherState.attributes?.let {
            sharedState.attributes = otherState.attributes
        }
        otherState.couponList?.let {
            sharedState.couponList = otherState.couponList
        }
        otherState.activityList?.let {
            sharedState.activityList = otherState.activityList
        }
        otherState.shopCategoryListV2?.let {
            sharedState.shopCategoryListV2 = otherState.shopCategoryListV2
        }
        otherState.cmsSidebarInfo?.let {
            sharedState.cmsSidebarInfo = otherState.cmsSidebarInfo
        }
        otherState.shopIntroduction?.let {
            sharedState.shopIntroduction = otherState.shopIntroduction
        }
        otherState.isSidebarRefereeEnabled?.let {
            sharedState.isSidebarRefereeEnabled = otherState.isSidebarRefereeEnabled
        }

        return sharedState
    }
}
