package com.torlanix.brivanor.membersetting

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class BrivaNorSettingActivity : NyActionBarActivity()
