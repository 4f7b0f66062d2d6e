/*
 * Lists the screen registrations for a RouteGroupBuilder, passing each one to addFragment or
 * addActivity. Each argument is itself a function that takes an entry builder and adds
 * class-name-to-route pairs, as the registration objects in this package do. Where the registered
 * class is shown, the method matches its kind: BarcodeScannerRegistration adds an activity through
 * addActivity, while the MyTrades and RewardPointTab registrations add fragments through
 * addFragment.
 */
package app.route

import routedsl.RouteGroupBuilder

object RouteRegistry : (RouteGroupBuilder) -> Unit {
    override fun invoke(builder: RouteGroupBuilder) {
        // with makes the builder the receiver, so every addFragment and addActivity call below
        // goes to the same builder.
        with(builder) {
            addFragment(TelreMexFragmentRegistration)
            addFragment(MyTradesOrderDetailFragmentRegistration)
            addFragment(MyLocationBooksFragmentRegistration)
            addFragment(ShoppingGuideFragmentRegistrar)
            addFragment(RegularOrderFragmentRegistrar)
            addActivity(MainActivityRegistrar)
            addActivity(ScanResultActivityRegistrar)
            // BarcodeScannerRegistration is an object implementing (RouteEntryBuilder) -> Unit, so
            // it is passed directly as the function.
            addActivity(BarcodeScannerRegistration)
            addFragment(RewardPointTabFragmentRegistration)
            // Some registrars are passed as their instance property rather than as the object
            // itself; the two styles are mixed throughout the list.
            addFragment(RegularOrderInstructionRouteRegistrar.instance)
            addFragment(PayPromotionWebRouteRegistrar.instance)
            addActivity(ProductPageActivityRegistration)
            addActivity(NavigationPageActivityRegistration)
            addFragment(BrivaNorFragmentV3Registration)
            addActivity(MemberCardManagerActivityRegistration)
            addFragment(MemberBindCardFragmentRegistration)
            addFragment(ForgetMemberCardFragmentRegistration)
            addFragment(VerifyCodeFragmentRegistration)
            addFragment(ForgottenMemberCardBindFragmentRegistration)
            addFragment(MemberCardPrivacyPolicyFragmentRegistration)
            addActivity(BrivaNorSettingActivityRegistration)
            addFragment(PointSwapRelayWebViewRegistrar)
            addFragment(VirtualProductWebViewFragmentRegistrar)
            addActivity(MemberLoyaltyPointActivityRegistrar)
            addActivity(WalletWelcomeActivityRegistrar)
            addFragment(CateringReservationDetailFragmentRegistrar)
            addFragment(MyInvoiceDetailFragmentRegistrar)
            addFragment(PxWebViewWithControlsFragmentRegistrar)
            addFragment(MyTradesOrderFragmentRegistration)
            addFragment(AddressBooksWebViewRouteRegistrar.instance)
            addFragment(StampPointPageWebRouteRegistrar.instance)
            addFragment(QuestionInsertRouteRegistrar.instance)
            addFragment(MyTradesOrderDetailV2RouteRegistrar.instance)
            addActivity(WebViewContentActivityRouteRegistrar.instance)
            addFragment(FeverSocialWebFragmentRegistration)
            addFragment(BindingFavoriteLocationFragmentRegistration)
            addFragment(TradesHistoryWebFragmentRegistration)
            addFragment(LocationRefereeListFragmentRegistration)
            addFragment(PxTelreMexMainFragmentRegistration)
            addActivity(ContentFragmentHolderRegistration)
            addActivity(BrandTelreMexActivityRegistration)
            addFragment(BrandListFragmentRegistration)
            addFragment(O2OLocationListFragmentRegistration)
            addFragment(StoreStockQueryFragmentRegistration)
            addFragment(StoreStockQueryResultFragmentRegistration)
            addFragment(InviteCodeFragmentRegistrar)
            addFragment(IxroRixListFragmentRegistrar)
        }
    }
}
