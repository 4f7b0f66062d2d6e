package auth

/** The member types a shop can have (config_member_types). */
enum class MemberType { LocationMember }
