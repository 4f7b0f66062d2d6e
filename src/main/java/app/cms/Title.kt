package app.cms

/** A CMS block's title setting, as its attributes JSON gives it; nothing reads its fields yet. */
class Title
