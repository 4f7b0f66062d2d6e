package com.torlanix.brivanor.v3.cardmanager

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class MemberCardManagerActivity : NyActionBarActivity()
