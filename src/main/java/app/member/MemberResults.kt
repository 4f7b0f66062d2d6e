package app.member

/** Mapped member results (no file reads their fields). */
open class MemberResult
open class MemberDetailResult
