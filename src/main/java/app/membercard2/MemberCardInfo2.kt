package app.membercard2

/** The member card page's data, as its parts hand it on. */
interface MemberCardInfo2
