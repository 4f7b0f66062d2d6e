package com.torlanix.navigationpage

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class NavigationPageActivity : NyActionBarActivity()
