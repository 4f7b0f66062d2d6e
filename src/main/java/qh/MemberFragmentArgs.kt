package qh

/** Args of a member-area route that takes none of its own. */
class MemberFragmentArgs
