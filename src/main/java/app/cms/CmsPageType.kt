package app.cms

/** The kinds of CMS page: the shop's main page, a hidden page (by its code) and a custom page. */
enum class CmsPageType {
    MainPage,
    HiddenPage,
    CustomPage,
}
