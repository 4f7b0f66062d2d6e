package com.torlanix.module.hotsale

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class HotSaleRankingActivity : NyActionBarActivity()
