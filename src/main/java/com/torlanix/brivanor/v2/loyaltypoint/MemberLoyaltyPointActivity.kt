package com.torlanix.brivanor.v2.loyaltypoint

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class MemberLoyaltyPointActivity : NyActionBarActivity()
