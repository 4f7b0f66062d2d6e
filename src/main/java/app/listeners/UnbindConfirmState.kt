package app.listeners

import referee.RefereeResult

/** The result of binding the member to an employee's referral code. */
class UnbindConfirmState(@JvmField val result: RefereeResult)
