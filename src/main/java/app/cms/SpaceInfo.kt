package app.cms

/** A CMS block's spacing setting, as its attributes JSON gives it; nothing reads its fields yet. */
class SpaceInfo
