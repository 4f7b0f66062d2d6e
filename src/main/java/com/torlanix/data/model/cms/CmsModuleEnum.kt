package com.torlanix.data.model.cms

/** The CMS module kinds the BFF names by id (`CmsModule.id`). */
enum class CmsModuleEnum {
    HeaderA, HeaderB,
    BannerA, BannerB, BannerC, BannerD, BannerE, BannerF,
    ProductA, ProductB, ProductC,
    BlogA, BlogB,
    ActivityA, ActivityB,
    BoardA,
    QuickEntryA,
    SearchA,
    BuyAgainProductA,
    CateringReservation,
    CateringReservationOrders,
    MemberCard,
}
