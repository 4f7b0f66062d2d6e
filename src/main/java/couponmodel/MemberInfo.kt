package couponmodel

/** The member as MemberInfoTransformFunction casts it (plain: no first-commit file reads one). */
class MemberInfo
